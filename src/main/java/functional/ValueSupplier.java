/*
 * Gives an untyped value on demand, with no arguments.
 */
package functional;

public interface ValueSupplier {
    Object get();
}
