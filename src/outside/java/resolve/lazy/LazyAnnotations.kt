/*
 * Exposes an owner's annotations, converting each through annotationsByFqName only when it is
 * looked up or iterated.
 */
package resolve.lazy

internal class LazyAnnotations(
        private val c: LazyResolverContext,
        private val annotationOwner: xu.d_2,
        private val targetedAnnotations: Boolean = false
) : iu.h_2 {
    private val annotationsByFqName = c.components.u().g { annotation: xu.a_2 ->
        ru.d_2.a.e(annotation, c, targetedAnnotations)
    }

    /**
     * Falls back to ru.d_2.a.a when the owner has no match for fqName or the mapped result is
     * null.
     */
    override fun c(fqName: gv.c_2): iu.c_2? {
        return annotationOwner.c(fqName)?.let { annotationsByFqName(it) }
                ?: ru.d_2 . a . a ( fqName , annotationOwner , c )
    }

    override fun isEmpty(): Boolean {
        // Not empty when owner.B() is true, even with no annotations.
        val any = annotationOwner.annotations.isEmpty() && !annotationOwner.B()
        return any
    }

    /**
     * The sequence is lazy; after the owner's own annotations, one extra element from ru.d_2.a.a
     * is appended, and null results are dropped.
     */
    override fun iterator(): Iterator<iu.c_2> {
        val sequenceOf = annotationOwner.annotations.asSequence()
                .map(annotationsByFqName)

        val elementOrNull =
                ru.d_2.a . a ( eu.o_2.a_2.y , annotationOwner , c )
        return ( sequenceOf + elementOrNull ) . filterNotNull () . iterator ()
    }
}
