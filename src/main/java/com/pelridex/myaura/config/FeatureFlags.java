/*
 * Holds four mutable public switches: preview, sound, vibration and light.
 */
package com.pelridex.myaura.config;

public final class FeatureFlags {
	public boolean previewEnabled;	
	public boolean soundEnabled;
    public boolean vibrateEnabled;
	public boolean lightEnabled;
}
