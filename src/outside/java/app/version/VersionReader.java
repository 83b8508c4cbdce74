package app.version;

import ag.g_2;

/**
 * Reads the version string from {@link g_2}, and returns null if that class is not available
 * at runtime.
 */
public final class VersionReader {
    public static String readVersion() {
        try {
            return g_2.e.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
