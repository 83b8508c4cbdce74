package remoteconfig;

/**
 * Immutable fetch options; the constructor is private, so instances come only from
 * FetchSettingsBuilder.
 */
public class FetchSettings {
    private final long fetchTimeout;
    private final long minimumFetchInterval;

    public long getFetchTimeout() {
        return this.fetchTimeout;
    }

    public long getMinimumFetchInterval() {
        return this.minimumFetchInterval;
    }

    /**
     * Copies the builder's values at build time, so later builder calls don't change an instance
     * already built.
     */
    private FetchSettings(FetchSettingsBuilder builder) {
        this.fetchTimeout = builder.fetchTimeout;
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static class FetchSettingsBuilder {
        /**
         * Used when setFetchTimeout is never called.
         */
        private long fetchTimeout = 60;
        private long minimumFetchInterval = com.google.firebase.remoteconfig.internal.j_2.j;

        public FetchSettings build() {
            return new FetchSettings(this);
        }

        public FetchSettingsBuilder setFetchTimeout(long fetchTimeout) {
            // Zero is accepted; only a negative value throws, and the builder then keeps its
            // previous value.
            if (fetchTimeout < 0) {
                throw new IllegalArgumentException(String.format("Fetch connection timeout has to be a non-negative number. %d is an "
                        + "invalid argument", fetchTimeout));
            }

            this.fetchTimeout = fetchTimeout;
            return this;
        }

        public FetchSettingsBuilder setMinimumFetchInterval(long minimumFetchInterval) {
            // Same rule as the timeout: zero passes, a negative value throws and nothing is
            // stored.
            if (minimumFetchInterval < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be"
                        + " a non-negative number. " + minimumFetchInterval + " is an invalid "
                        + "argument");
            }

            this.minimumFetchInterval = minimumFetchInterval;
            return this;
        }
    }
}
