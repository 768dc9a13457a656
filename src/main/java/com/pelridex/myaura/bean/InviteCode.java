/*
 * Holds one invite code string mapped from the JSON key "code", readable only through its getter.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;

@SuppressWarnings("serial")
public class InviteCode implements Serializable {
	@JsonField(key = "code")
	private String code;

	public final String getCode() {
		return this.code;
	}
}
