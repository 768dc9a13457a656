/*
 * Checked exception that carries only a message; PeopleApi's parse methods declare it.
 */
package com.pelridex.myaura.base;

/**
 * 数据转换异常,在Api解析自定义的结构时使用
 *
 */
public class DataConvertException extends Exception {

	public DataConvertException(String msg) {
		super(msg);
	}

}
