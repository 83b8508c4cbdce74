/*
 * Bundles resolution dependencies; defaultTypeQualifiers is read through its lazy delegate, while
 * typeParameterScope is built at construction.
 */
package resolve.lazy

class LazyResolverContext(
        val components: tu.d_2,
        val typeParameterResolver: TypeParameterResolver,
        val delegateForDefaultTypeQualifiers: Lazy<qu.e0_2?>
) {
    val defaultTypeQualifiers: qu.e0_2? by delegateForDefaultTypeQualifiers
    val typeParameterScope = vu.e_2(this, typeParameterResolver)

    val module: hu.h0_2
        get() = components.m()

    val storageManager: xv.n_2
        get() = components.u()
}
