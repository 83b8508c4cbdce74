/*
 * Untyped function taking five Objects and returning one Object.
 */
package functional;

public interface QuintFunction {
    Object apply(Object p1,Object p2,Object p3,Object p4,Object p5);
}
