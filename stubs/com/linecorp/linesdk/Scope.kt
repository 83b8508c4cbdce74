// Stand-in for the LINE SDK login scopes (not served by any registry).
package com.linecorp.linesdk

class Scope private constructor(val code: String) {
    companion object {
        @JvmField
        val PROFILE = Scope("profile")
    }
}
