/*
 * Resolves type parameters listed in typeParameterIndices, giving each an index of
 * typeParameterIndexOffset plus its mapped value, and passes all others to the parent context's
 * resolver.
 */
package resolve.lazy

class LazyTypeParameterResolver(
    private val c: LazyResolverContext,
    private val containingDeclaration: hu.m_2,
    typeParameterOwner: xu.z_2,
    private val typeParameterIndexOffset: Int
) : TypeParameterResolver {

    private val typeParameterIndices: Map<xu.y_2, Int> = iw.a_2.d(typeParameterOwner.typeParameters)
    private val typeParameterCache = c.storageManager.g { typeParameter: xu.y_2 -> createTypeParameterDescriptor(typeParameter) }

    private fun createTypeParameterDescriptor(typeParameter: xu.y_2): uu.b1_2? {
        // Example: mapped value 1 with offset 2 gives index 3; the descriptor's context uses this
        // resolver and qualifiers from the declaration's annotations.
        val typeParameterIndex = typeParameterIndices[typeParameter] ?: return null
        return uu.b1_2(
            c.withTypeParameterResolver(this).copyWithNewDefaultTypeQualifiers(containingDeclaration.annotations),
            typeParameter, typeParameterIndexOffset + typeParameterIndex, containingDeclaration
        )
    }

    override fun resolveTypeParameter(
        javaTypeParameter: xu.y_2,
    ): hu.l1_2? {
        return typeParameterCache.invoke(javaTypeParameter) ?: c.typeParameterResolver.resolveTypeParameter(javaTypeParameter)
    }
}
