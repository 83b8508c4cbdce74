/*
 * Wraps an owner's annotations in LazyAnnotations, with targetedAnnotations left false.
 */
package resolve.lazy

fun LazyResolverContext.createLazyAnnotations(
        annotationsOwner: xu.d_2
): iu.h_2 {
    val lazyAnnotations =
            LazyAnnotations(this, annotationsOwner)
    return lazyAnnotations
}
