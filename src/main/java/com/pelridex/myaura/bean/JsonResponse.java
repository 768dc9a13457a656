/*
 * Result holder for a request: data, a numeric code, detail, message and any thrown error, each
 * set separately through setters.
 */
package com.pelridex.myaura.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class JsonResponse implements Serializable {
    private Object data;
    private int code;
    private String detail;
    private String message;
    private Throwable error;

    public final Object getData() {
        return this.data;
    }

    public final void setData(Object val) {
        this.data = val;
    }

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int val) {
        this.code = val;
    }

    public final void setDetail(String val) {
        this.detail = val;
    }

    /**
     * Success needs both code 0 and no error. For example, code 0 with an error set is a failure,
     * as is any nonzero code with no error.
     */
    public final boolean isSuccess() {
        return (this.code == 0) && (this.error == null);
    }

    public final void setError(Throwable error) {
        this.error = error;
    }

    public final Throwable getError() {
        return this.error;
    }

    public final boolean hasError() {
        return this.error != null;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String val) {
        this.message = val;
    }
}
