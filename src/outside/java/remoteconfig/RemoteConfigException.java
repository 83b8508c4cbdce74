package remoteconfig;

/**
 * Common parent of the fetch exceptions here, so callers can catch all of them as one type.
 */
public class RemoteConfigException extends oa.i_2 {
    public RemoteConfigException(String msg) {
        super(msg);
    }

    public RemoteConfigException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
