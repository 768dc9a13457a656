/*
 * A plain holder for one network picker row, filled through its setters. Until they are set, name
 * and source are null and icon is 0.
 */
package com.pelridex.myaura.invite;

/**
 * One row of the network picker: its name, icon and the network's source key.
 */
public class InviteItem {

	private String name;

	private int icon;

	private String source;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final int getIcon() {
		return icon;
	}

	public final void setIcon(int icon) {
		this.icon = icon;
	}

	public final String getSource() {
		return source;
	}

	public final void setSource(String source) {
		this.source = source;
	}
}
