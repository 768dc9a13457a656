/*
 * Extends BaseContent with an image, the tweet this one came from, and a place. sourceTweet is
 * itself a TweetContent, so tweets can nest. poi has no JSON key and is set only through setPoi.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;

public class TweetContent extends BaseContent implements Serializable {
    @JsonField(key = "img", valueType = 2)
    private Image img;
    @JsonField(key = "sourceTweet", valueType = 2)
    private TweetContent sourceTweet;
    private Poi poi;

    public final void setPoi(Poi poi) {
        this.poi = poi;
    }

    public final TweetContent getSourceTweet() {
        return sourceTweet;
    }

    public final Image getImg() {
        return img;
    }

    public final Poi getPoi() {
        return poi;
    }

    /** Drops what the tweet carries once a reply has been built from it. */
    public final void clear() {
        img = null;
        sourceTweet = null;
        poi = null;
    }
    
}
