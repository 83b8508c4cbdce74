/*
 * Failure type for network-level errors, optionally carrying a cause or the received response.
 */
package com.eltetec.offerwall.core;

public class NetworkError extends OfferwallException {
    public NetworkError() {
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }

    public NetworkError(NetworkResponse response) {
        super(response);
    }
}
