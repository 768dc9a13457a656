/*
 * Paging info mapped from JSON: a total count and an offset, where an offset of -1 marks the end.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Pagination implements Serializable {
	@JsonField(key = "total")
	private int total;

    @JsonField(key = "offset")
    private int offset;

    public final int getTotal() {
        return this.total;
    }

    /** 分页结束标记 */
    public final boolean isExhausted() {
        // Only exactly -1 counts as the end, so an offset of 0 or any other value means more pages
        // may follow.
        return this.offset == -1;
    }
}
