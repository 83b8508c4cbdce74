package com.eltetec.offerwall.core;

/**
 * Adds nothing to ServerError; both constructors only pass through to it.
 */
public class DefaultOfferDialog extends ServerError {
    public DefaultOfferDialog(NetworkResponse response) {
        super(response);
    }

    public DefaultOfferDialog() {
        super();
    }
}
