/*
 * A checked exception for offerwall failures that can carry the server's NetworkResponse and a
 * numeric code.
 */
package com.eltetec.offerwall.core;

public class OfferwallException extends Exception {
    private long code;
    public final NetworkResponse response;

    public OfferwallException() {
        this.response = null;
    }

    /**
     * Only code in this package can set the code; until then getCode returns 0.
     */
    void setCode(long code) {
        this.code = code;
    }

    public long getCode() {
        return this.code;
    }

    /**
     * Only this constructor keeps a response; every other constructor leaves response null.
     */
    public OfferwallException(NetworkResponse response) {
        this.response = response;
    }

    public OfferwallException(String message) {
        super(message);
        this.response = null;
    }

    public OfferwallException(String message, Throwable cause) {
        super(message, cause);
        this.response = null;
    }

    public OfferwallException(Throwable cause) {
        super(cause);
        this.response = null;
    }
}
