package com.eltetec.offerwall.core;

/**
 * Timeout and retry rule of a request.
 */
public interface BackoffPolicy {
    int getCurrentTimeout();

    int getCurrentRetryCount();

    /**
     * Prepares the next attempt, or throws the error when no attempt is left.
     */
    void retry(OfferwallException error) throws OfferwallException;
}
