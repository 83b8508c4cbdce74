/*
 * Callback that stops work, taking and returning nothing.
 */
package functional;

public interface Cancelable {
    public abstract void cancel();
}
