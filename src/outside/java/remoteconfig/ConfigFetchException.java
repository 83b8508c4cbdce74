package remoteconfig;

/**
 * Raised when a config fetch fails; the two-argument constructor keeps the underlying cause.
 */
public class ConfigFetchException extends RemoteConfigException {
    public ConfigFetchException(String msg) {
        super(msg);
    }

    public ConfigFetchException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
