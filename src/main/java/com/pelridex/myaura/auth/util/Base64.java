/*
 * Thin wrapper over android.util.Base64 that returns the encoded bytes.
 */
package com.pelridex.myaura.auth.util;

public final class Base64 {

	private Base64() {
	}

	/** Standard Base64 with padding and no line breaks. */
	public static byte[] encode(byte[] data) {
		return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
	}
}
