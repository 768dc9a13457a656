/*
 * Wraps an AuraUser mapped from the nested JSON object under "ua", exposed only through a getter.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;

@SuppressWarnings("serial")
public class InviteResponse implements Serializable {
	@JsonField(key = "ua", valueType = 2)
	private AuraUser user;

	public final AuraUser getUser() {
		return this.user;
	}
}
