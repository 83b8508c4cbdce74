/*
 * Writes debug messages to Android's log. Each tag is "PCI_" plus the simple class name found on
 * the call stack, so callers never pass a tag.
 */
package logging;

import android.util.Log;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class DebugLog {
    private static final Locale locale = Locale.getDefault();
    /**
     * Matches only a trailing run of anonymous-class markers: "a.b.Foo$1$2" becomes "Foo", but
     * "a.b.Outer$Inner" stays "Outer$Inner".
     */
    private static final Pattern anonymousSuffix = Pattern.compile("(\\$\\d+)+$");

    private static String simplifyClassName(final StackTraceElement stackTraceElement) {
        String className = stackTraceElement.getClassName();
        final Matcher m = anonymousSuffix.matcher(className);

        if (m.find()) {
            className = m.replaceAll("");
        }

        return className.substring(className.lastIndexOf('.') + 1);
    }

    public static void debug(final String message) {
        // A null message is dropped without logging.
        if (message == null) {
            return;
        }

        Log.println(Log.DEBUG, buildTag(), message);
    }

    private static String buildTag() {
        final Throwable t = new Throwable();
        final StackTraceElement[] stackTrace = t.getStackTrace();
        final StringBuilder tagBuilder = new StringBuilder("PCI_");
        // 跳过 buildTag()、debug() 及其直接调用者
        final StackTraceElement element = stackTrace.length > 3 ? stackTrace[3] : null;
        if (element == null) {
            tagBuilder.append("Anonymous");

        } else {
            tagBuilder.append(simplifyClassName(element));
        }

        return tagBuilder.toString();
    }
}
