/*
 * Untyped function taking three Objects and returning one Object.
 */
package functional;

public interface TriFunction {
    Object apply(Object p1,Object p2,Object p3);
}
