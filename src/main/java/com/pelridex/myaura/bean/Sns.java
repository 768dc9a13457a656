/*
 * Describes one linked external account as read from JSON, with a static helper that picks the
 * accounts that apply to a given scope.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Sns implements Serializable {
	
	@JsonField(key = "type")
	private String type;

	@JsonField(key = "name")
	private String name;
	@JsonField(key = "url")
	private String url;
	@JsonField(key = "state")
	private int state;
	@JsonField(key = "source")
	private String source;
	@JsonField(key = "scope")
	private String scope;
	@JsonField(key = "tel")
	private String tel;

	/**
	 * Builds a new list in input order. An entry passes when its scope is "all" or equals the
	 * requested scope, so with scope "share" both the "all" and the "share" entries are kept.
	 */
	public static ArrayList<Sns> filterByScope(List<Sns> list, String scope) {
		ArrayList<Sns> filterList = new ArrayList<Sns>();
		for(Sns sns : list) {
			if("all".equals(sns.scope) || scope.equals(sns.scope)) {
				filterList.add(sns);
			}
		}
		return filterList;
	}

	public final String getSource() {
		return source;
	}

	public final void setSource(String source) {
		this.source = source;
	}

	public final String getName() {
		return name;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final int getState() {
		return state;
	}

	/**
	 * Sets state to 1; no method here sets any other value.
	 */
	public final void markAuthorized() {
		this.state = 1;
	}

	public final String getType() {
		return type;
	}

	public final String getTel() {
		return tel;
	}

	public final String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		return name;
	}
}
