package remoteconfig;

public class ThrottledFetchException extends RemoteConfigException {
    private final long throttleEndTime;

    /**
     * Falls back to the fixed message "Fetch was throttled." when no message is given.
     */
    public ThrottledFetchException(long throttleEndTime) {
        this("Fetch was throttled.", throttleEndTime);
    }

    public ThrottledFetchException(String msg, long throttleEndTime) {
        super(msg);
        this.throttleEndTime = throttleEndTime;
    }
}
