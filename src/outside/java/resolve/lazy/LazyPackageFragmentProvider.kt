/*
 * Provides package fragments on demand. Each request looks the name up through qu.u.a and returns
 * nothing if that yields null. Otherwise the fragment is built through packageCache.a, keyed by
 * fqName. The shared context has no type-parameter resolver and null default qualifiers.
 */
package resolve.lazy

internal class LazyPackageFragmentProvider(
    components: tu.d_2
) : hu.t0_2 {
    private val context = LazyResolverContext (
            components ,
            TypeParameterResolver.NoTypeParameterResolver,
            lazyOf(null)
    )
    private val packageCache: xv.a_2<gv.c_2, uu.d0_2> = context.storageManager.a()

    private fun createPackageFragment(
            fqName: gv.c_2
    ): uu.d0_2? {
        // The lookup runs on every call, before packageCache is consulted.
        val jPackage = qu.u.a ( context . components . d () , fqName ) ?: return null
        return packageCache.a ( fqName ) { uu.d0_2 ( context , jPackage ) }
    }

    override fun a(fqName: gv.c_2): List<uu.d0_2?> {
        // Holds zero or one fragment.
        val empty = listOfNotNull(createPackageFragment(fqName))
        return empty
    }

    override fun b(
            fqName: gv.c_2,
            packageFragments: MutableCollection<uu.d0_2?>
    ) {
        iw . a_2 . a ( packageFragments , createPackageFragment ( fqName ) )
    }

    override fun c(fqName: gv.c_2): Boolean {
        // True when the lookup finds no package.
        val isMissingPackage = qu.u . a ( context . components . d () , fqName ) == null
        return isMissingPackage
    }

    override fun n(
            fqName: gv.c_2,
            nameFilter: (Name) -> Boolean
    ): List<gv.c_2> {
        // Empty when the package is not found.
        val subFqNames = createPackageFragment(fqName)?.J0() ?: emptyList()
        return subFqNames
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("LazyJavaPackageFragmentProvider of module ")
        val components = context.components
        stringBuilder.append(components.m())
        return stringBuilder.toString()
    }
}
