/*
 * Defines a callback that takes a request and a response, with a default instance a that always
 * returns null.
 */
package yg

interface b_2 {
    fun a(request: e0_2?, response: c0_2): a0_2?

    companion object {
        @JvmField
        val a: b_2 = object : b_2 {
            override fun a(request: e0_2?, response: c0_2): a0_2? {
                return null
            }
        }

        init {
            // the created instance is not kept
            ah.b_2()
        }
    }
}
