/*
 * A People extended with JSON-mapped authorizations, a profile-completed flag and groups, filled
 * through JsonField annotations. It overrides getAuthorizations to return its own list.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;
import java.util.List;

/**
 * 用户
 */
public class AuraUser extends People implements Serializable {
	@JsonField(key = "auths", valueType = 3)
	private List<Authorization> authorizations;
	@JsonField(key = "isCompleted")
	private boolean completed;

	@JsonField(key = "groups", valueType = 3)
	private List<Group> groups;

	@Override
	public final List<Authorization> getAuthorizations() {
		return authorizations;
	}

	public final boolean isCompleted() {
		return completed;
	}

	public final List<Group> getGroups() {
		return groups;
	}

}
