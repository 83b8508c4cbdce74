/*
 * Untyped test of one item, giving true or false.
 */
package functional;

public interface ItemPredicate {
    boolean test(Object item);
}
