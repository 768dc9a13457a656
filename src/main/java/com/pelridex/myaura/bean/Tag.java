/*
 * A named tag with a type, whose identity is the name alone. collectTags flattens tag groups into
 * one list, stamping each group's type onto its tags on the way.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Tag implements Serializable {
	private static String defaultType = "USER_TYPE";
	@JsonField(key = "type")
	private String type;
	@JsonField(key = "name")
	private String name;

	public Tag() {
	}

	/**
	 * Tags made from a name get the type "USER_TYPE"; the no-argument constructor leaves both
	 * fields null.
	 */
	public Tag(String name) {
		this.name = name;
		this.type = defaultType;
	}

	public final String getName() {
		return name;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getType() {
		return type;
	}

	public static List<Tag> collectTags(ArrayList<TagGroup> tagGroups) {
		List<Tag> tagsWithType = new ArrayList<Tag>();
		if (tagGroups != null) {
			for (TagGroup group : tagGroups) {
				tagsWithType.addAll(group.getTagsWithType());
			}
		}
		return tagsWithType;
	}
	
	/**
	 * Compares names only, with two null names counting as equal. Type is ignored, so tags of the
	 * same name from different groups are equal, and a set keeps just one of them.
	 */
	@Override
	  public boolean equals(Object obj) {
	    if (this == obj)
	      return true;
	    if (obj == null)
	      return false;
	    if (getClass() != obj.getClass())
	      return false;
	    Tag other = (Tag) obj;
	    if (name == null) {
	      if (other.name != null)
	        return false;
	    } else if (!name.equals(other.name))
	      return false;
	    return true;
	  }

	  @Override
	  public int hashCode() {
	    final int prime = 31;
	    int result = 1;
	    result = prime * result + ((name == null) ? 0 : name.hashCode());
	    return result;
	  }
}
