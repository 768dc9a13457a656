/*
 * Read-only holder of a version string, its type, a link and a remark, each filled from the JSON
 * key of the same name; there are no setters.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;

public class Version implements Serializable {
	@JsonField(key = "version")
	private String version;
	@JsonField(key = "type")
	private String type;
	@JsonField(key = "link")
	private String link;
	@JsonField(key = "remark")
	private String remark;
	
	public final String getVersion() {
		return version;
	}

	public final String getType() {
		return type;
	}

	public final String getLink() {
		return link;
	}

	public final String getRemark() {
		return remark;
	}

}
