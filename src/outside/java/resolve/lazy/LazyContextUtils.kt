/*
 * Derives new LazyResolverContext values from an existing one. Each keeps the same components,
 * type-parameter resolver and default-qualifier delegate, except the one it replaces. Default
 * qualifiers stay lazy delegates, so resolveAnnotations runs only when a context's
 * defaultTypeQualifiers is first read.
 */
package resolve.lazy

private fun LazyResolverContext.createChildContext(
        containingDeclaration: hu.m_2,
        typeParameterOwner: xu.z_2?,
        ownerIndexOffset: Int,
        delegateForDefaultTypeQualifiers: Lazy<qu.e0_2?>
): LazyResolverContext {
    // A new LazyTypeParameterResolver falls back to this context's resolver; with no owner the
    // parent's resolver is reused.
    val resolver = if (typeParameterOwner != null) {
        LazyTypeParameterResolver(this, containingDeclaration, typeParameterOwner, ownerIndexOffset)
    } else {
        typeParameterResolver
    }
    return LazyResolverContext(components, resolver, delegateForDefaultTypeQualifiers)
}

internal fun LazyResolverContext.withTypeParameterResolver(
        typeParameterResolver: TypeParameterResolver
): LazyResolverContext {
    return LazyResolverContext(components, typeParameterResolver, delegateForDefaultTypeQualifiers)
}

internal fun LazyResolverContext.childForClassOrPackage(
        containingDeclaration: hu.g_2,
        typeParameterOwner: xu.z_2? = null,
        ownerIndexOffset: Int = 0
): LazyResolverContext {
    // Qualifiers are recomputed from the declaration's annotations on top of this parent context's
    // qualifiers; NONE mode adds no locking around that computation.
    return createChildContext(containingDeclaration, typeParameterOwner, ownerIndexOffset, lazy(LazyThreadSafetyMode.NONE) { resolveAnnotations(containingDeclaration.annotations) })
}

internal fun LazyResolverContext.childForMember(
        containingDeclaration: hu.m_2,
        typeParameterOwner: xu.z_2,
        ownerIndexOffset: Int = 0
): LazyResolverContext {
    // Members share the parent's qualifier delegate instead of recomputing it.
    return createChildContext(containingDeclaration, typeParameterOwner, ownerIndexOffset, delegateForDefaultTypeQualifiers)
}

internal fun LazyResolverContext.resolveAnnotations(
        additionalAnnotations: iu.h_2
): qu.e0_2? {
    return components.a().d(defaultTypeQualifiers, additionalAnnotations)
}

internal fun LazyResolverContext.copyWithNewDefaultTypeQualifiers(
        additionalAnnotations: iu.h_2
): LazyResolverContext {
    // Empty annotations return the same instance, so no new delegate is made.
    return if (additionalAnnotations.isEmpty()) this else LazyResolverContext(components, typeParameterResolver, lazy(LazyThreadSafetyMode.NONE) { resolveAnnotations(additionalAnnotations) })
}

internal fun LazyResolverContext.withComponents(
        components: tu.d_2
): LazyResolverContext {
    return LazyResolverContext(components, typeParameterResolver, delegateForDefaultTypeQualifiers)
}
