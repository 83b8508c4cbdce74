/*
 * A ServerError subtype, built from a network response or with none.
 */
package com.eltetec.offerwall.core;

public class ClientError extends ServerError {
    public ClientError(NetworkResponse response) {
        super(response);
    }

    public ClientError() {
        super();
    }
}
