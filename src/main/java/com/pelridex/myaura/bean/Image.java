/*
 * Small, big and original image URLs mapped from JSON, compared and hashed by all three. The
 * original URL is read from the key "orginal" and has no setter, so only mapping fills it.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.FieldIndex;
import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Image implements Serializable {

    @FieldIndex(0)
    @JsonField(key = "small")
    private String smallUrl;

    @FieldIndex(0)
    @JsonField(key = "big")
    private String bigUrl;

    @FieldIndex(0)
    @JsonField(key = "orginal")
    private String originalUrl;

    public final String getSmallUrl() {
        return this.smallUrl;
    }

    public final void setSmallUrl(String val) {
        this.smallUrl = val;
    }

    public final String getBigUrl() {
        return this.bigUrl;
    }

    public final void setBigUrl(String val) {
        this.bigUrl = val;
    }

    public final String getOriginalUrl() {
        return this.originalUrl;
    }

	/**
	 * Each URL is compared null-safely, so two Images with all three URLs null are equal. For
	 * example, the empty placeholder from Channel.getImage equals any other empty Image.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;

		Image other = (Image) obj;

		if (bigUrl == null) {
			if (other.bigUrl != null)
				return false;
		} else if (!bigUrl.equals(other.bigUrl))
			return false;
		if (smallUrl == null) {
			if (other.smallUrl != null)
				return false;
		} else if (!smallUrl.equals(other.smallUrl))
			return false;
		if (originalUrl == null) {
			if (other.originalUrl != null)
				return false;
		} else if (!originalUrl.equals(other.originalUrl))
			return false;

		return true;
	}

	/**
	 * Hashes big, small and original in that order, the same fields equals compares. All three
	 * null gives 29791.
	 */
	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + (bigUrl == null ? 0 : bigUrl.hashCode());
		result = 31 * result + (smallUrl == null ? 0 : smallUrl.hashCode());
		result = 31 * result + (originalUrl == null ? 0 : originalUrl.hashCode());
		return result;
	}

}
