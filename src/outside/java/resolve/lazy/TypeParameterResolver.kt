/*
 * Resolves a type parameter or returns null; NoTypeParameterResolver always returns null, ending
 * fallback chains.
 */
package resolve.lazy

interface TypeParameterResolver {
    fun resolveTypeParameter(javaTypeParameter: xu.y_2): hu.l1_2?
    object NoTypeParameterResolver : TypeParameterResolver {
        override fun resolveTypeParameter(
                javaTypeParameter: xu.y_2
        ): hu.l1_2? {
            return null
        }
    }
}
