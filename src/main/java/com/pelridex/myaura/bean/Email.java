/*
 * Serializable pair of an e-mail address and a display name. Neither field carries a JsonField
 * annotation, so both are set through the setters.
 */
package com.pelridex.myaura.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Email implements Serializable {

	private String address;
	private String displayName;

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getDisplayName() {
		return displayName;
	}

	public final void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

}
