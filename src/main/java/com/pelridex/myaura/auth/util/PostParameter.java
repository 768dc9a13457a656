/*
 * Immutable name-value pair whose fields HttpClient reads directly through package access.
 */
package com.pelridex.myaura.auth.util;

/**
 * One request parameter. A parameter made from a name alone is sent as a bare flag.
 */
public final class PostParameter {

	final String name;

	final String value;

	public PostParameter(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public PostParameter(String name) {
		this(name, null);
	}
}
