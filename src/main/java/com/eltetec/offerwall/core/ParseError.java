package com.eltetec.offerwall.core;

/**
 * The response could not be parsed.
 */
public class ParseError extends OfferwallException {
    public ParseError() {
    }

    public ParseError(NetworkResponse response) {
        super(response);
    }

    public ParseError(Throwable cause) {
        super(cause);
    }
}
