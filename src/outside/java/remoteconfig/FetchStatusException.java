package remoteconfig;

/**
 * Carries the numeric status code of a failed fetch alongside the message, readable through
 * getStatusCode.
 */
public class FetchStatusException extends RemoteConfigException {
    private final int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public FetchStatusException(int code, String msg) {
        super(msg);
        this.statusCode = code;
    }

    public FetchStatusException(int code, String msg, Throwable cause) {
        super(msg, cause);
        this.statusCode = code;
    }
}
