package com.eltetec.offerwall.core;

public class RetryPolicy implements BackoffPolicy {
    /**
     * The default timeout in milliseconds
     */
    public static final int DEFAULT_TIMEOUT_MS = 2500;

    /**
     * The default number of retries
     */
    public static final int DEFAULT_MAX_RETRIES = 1;

    /**
     * The default backoff multiplier
     */
    public static final float DEFAULT_BACKOFF_MULTIPLIER = 1f;
    /**
     * The current timeout in milliseconds.
     */
    private int timeoutMs;
    /**
     * The current retry count.
     */
    private int retryCount;
    /**
     * The maximum number of retries.
     */
    private final int maxRetries;
    /**
     * The backoff multiplier for the policy.
     */
    private final float backoffMultiplier;

    public RetryPolicy() {
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULTIPLIER);
    }

    public RetryPolicy(int initialTimeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = initialTimeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public int getCurrentTimeout() {
        return timeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return retryCount;
    }

    public float getBackoffMultiplier() {
        return backoffMultiplier;
    }

    /**
     * Returns true if this policy has attempts remaining, false otherwise.
     */
    protected boolean hasAttemptsLeft() {
        return retryCount <= maxRetries;
    }

    @Override
    public void retry(OfferwallException error) throws OfferwallException {
        retryCount++;
        timeoutMs += (int) (timeoutMs * backoffMultiplier);
        if (!hasAttemptsLeft()) {
            throw error;
        }
    }
}
