package com.eltetec.offerwall.core;

/**
 * Runs one request over the network and returns its response.
 */
public interface Network {
    NetworkResponse performRequest(Request<?> request) throws OfferwallException;
}
