/*
 * Forwards each a call to resolver.b; resolver is lateinit, so use before assignment throws.
 */
package resolve.lazy

class DeferredClassResolver : tu.n_2 {
    lateinit var resolver: pv.c_2

    override fun a(javaClass: xu.g_2): hu.e_2? {
        return resolver.b(javaClass)
    }
}
