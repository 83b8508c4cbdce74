/*
 * Takes one untyped item and may throw StateMessageException.
 */
package functional;

import app.errors.StateMessageException;

public interface ThrowingConsumer {
    void accept(Object item) throws StateMessageException;
}
