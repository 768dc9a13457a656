/*
 * Immutable OAuth parameter with a fixed ordering used for signing.
 */
package com.pelridex.myaura.auth.util;

/**
 * One OAuth 1.0 parameter. Parameters sort by name, then by value, as the signature base string
 * requires.
 */
public final class QParameter implements Comparable<QParameter> {

	private final String name;

	private final String value;

	public QParameter(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	@Override
	public int compareTo(QParameter other) {
		int result = name.compareTo(other.name);
		// Example: (a,2) sorts before (b,1), and (a,1) before (a,2). String.compareTo orders by
		// UTF-16 code unit, so "B" comes before "a".
		return result != 0 ? result : value.compareTo(other.value);
	}
}
