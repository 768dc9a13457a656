package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;

/**
 * A place's news item or special offer: a title, a summary and the page that shows it.
 */
public class PoiEvent implements Serializable {
	@JsonField(key = "title")
	private String title;
	@JsonField(key = "summary")
	private String summary;
	@JsonField(key = "url")
	private String url;

	public final String getTitle() {
		return title;
	}

	public final String getSummary() {
		return summary;
	}

	public final String getUrl() {
		return url;
	}
}
