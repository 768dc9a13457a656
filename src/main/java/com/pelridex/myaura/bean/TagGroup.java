/*
 * Groups tags under one type from JSON. getTagsWithType writes that type into every tag it holds
 * and returns the same list, which is null when absent.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;
import java.util.List;

public class TagGroup implements Serializable {
	@JsonField(key = "type")
	private String type;

	@JsonField(key = "tags", valueType = 3)
	private List<Tag> tags;
	
	public final List<Tag> getTagsWithType() {
		if (tags != null) {
			for (Tag t : tags) {
				t.setType(type);
			}
		}
		return tags;
	}

}
