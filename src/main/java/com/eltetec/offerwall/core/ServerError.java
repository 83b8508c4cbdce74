/*
 * Failure type for server errors, optionally carrying the received response.
 */
package com.eltetec.offerwall.core;

public class ServerError extends OfferwallException {

    public ServerError(NetworkResponse response) {
        super(response);
    }

    public ServerError() {
    }
}
