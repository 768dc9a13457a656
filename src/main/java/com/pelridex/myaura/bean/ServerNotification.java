/*
 * Carries a server notification whose data field arrives as a string holding JSON.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class ServerNotification implements Serializable {
	@JsonField(key = "size")
	private int size;
	@JsonField(key = "type")
	private String type;
	@JsonField(key = "subType")
	private String subType;
	@JsonField(key = "data")
	private String data;

	/**
	 * Parses data anew on every call, so each call returns a fresh JSONArray. The result is null
	 * when data is absent or is not a valid JSON array, in which case the parse error is printed.
	 */
	public final JSONArray getDataArray() {
		JSONArray dataArray = null;
		if(data != null) {
			try {
				dataArray = new JSONArray(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return dataArray;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final int getSize() {
		return size;
	}

	public final String getType() {
		return type;
	}

	public final String getSubType() {
		return subType;
	}
}
