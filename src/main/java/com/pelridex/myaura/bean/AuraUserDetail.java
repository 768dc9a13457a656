/*
 * Extends the people detail bean with a list of authorizations and a completion flag, both filled
 * from the JSON keys named in their annotations and read only through getters.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;
import java.util.List;

public class AuraUserDetail extends PeopleDetail implements Serializable {

	@JsonField(key = "auths", valueType = 3)
	private List<Authorization> authorizations;

	@JsonField(key = "isCompleted")
	private boolean completed;

	// ---------------GETTER----------------------------------
	public final List<Authorization> getAuthorizations() {
		return authorizations;
	}

	public final boolean isCompleted() {
		return completed;
	}
}
