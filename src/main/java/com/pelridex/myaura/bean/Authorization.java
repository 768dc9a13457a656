/*
 * JSON-mapped pair of a source and a foreign id. It has getters only, so nothing here changes it
 * after mapping.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;

/**
 * 授权
 */
public class Authorization implements Serializable {
	@JsonField(key = "source")
	private String source;
	@JsonField(key = "foreignId")
	private String foreignId;

	public final String getSource() {
		return source;
	}

	public final String getForeignId() {
		return foreignId;
	}

}
