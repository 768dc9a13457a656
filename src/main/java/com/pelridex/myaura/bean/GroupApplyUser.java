/*
 * A People plus the application message mapped from "applyContent", read through a getter.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

/**
 * 申请加入俱乐部的用户
 */
@SuppressWarnings("serial")
public class GroupApplyUser extends People {

    @JsonField(key = "applyContent")
    private String applyContent;

    public final String getApplyContent() {
        return this.applyContent;
    }
}
