/*
 * Holds one sticker's asset file name, URL and label, all set once in the constructor and only
 * read afterwards. getResourceId derives a raw resource id from the same file name by reflection.
 */
package com.pelridex.myaura.bean;

import java.io.Serializable;

/**
 * One animated sticker of GifCatalog: the gif file in the assets, its short URL (sent in place of
 * the image) and the label that is shown as "[label]" and keys GifCatalog.gifsByName.
 */
public class GifInfo implements Serializable {

	private final String file;
	private final String url;
	private final String name;

	public GifInfo(String file, String url, String name) {
		this.file = file;
		this.url = url;
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final String getUrl() {
		return url;
	}

	/** The gif's file name in the assets. */
	public final String getPath() {
		return file;
	}

	public final String getAssetPath() {
		return file;
	}

	/**
	 * The raw resource of the same gif (file name without ".gif", lower case), or 0 when the
	 * build holds none.
	 */
	public final int getResourceId() {
		// The name is lower-cased and cut at its last dot, so "Smile.gif" looks up the field
		// smile. A name with no dot, or whose only dot comes first, is used whole.
		String res = file.toLowerCase();
		int dot = res.lastIndexOf('.');
		if (dot > 0) {
			res = res.substring(0, dot);
		}
		try {
			return Class.forName("com.pelridex.myaura.R$raw").getField(res).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}
}
