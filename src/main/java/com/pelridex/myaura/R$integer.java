/*
 * Holds the IDs of the app's integer resources, type byte 0x0c, entries 0x0000 to 0x000a; the
 * numbers themselves are not stored here but are read at run time through the platform's Resources
 * lookup, for example getInteger.
 */
package com.pelridex.myaura;

public final class R$integer {
    public static final int abs__max_action_buttons=0x7f0c0000;
    public static final int config_activityDefaultDur=0x7f0c0002;
    public static final int config_activityShortDur=0x7f0c0001;
    public static final int config_longAnimTime=0x7f0c0005;
    public static final int config_maxResolverActivityColumns=0x7f0c0006;
    public static final int config_mediumAnimTime=0x7f0c0004;
    public static final int config_shortAnimTime=0x7f0c0003;
    public static final int preference_fragment_scrollbarStyle=0x7f0c0008;
    public static final int preference_screen_header_scrollbarStyle=0x7f0c0007;
    public static final int preferences_left_pane_weight=0x7f0c0009;
    public static final int preferences_right_pane_weight=0x7f0c000a;
}
