/*
 * A config whose lookups ignore key and default value, always returning the wrapped config.
 */
package com.fyber.offerwall

internal class FixedDefaultStore(private val default: BaseConfig) : BaseConfig() {
    override operator fun get(key: String): Any? {
        return default
    }

    override operator fun get(key: String, defaultValue: Any?): Any? {
        return default
    }
}
