/*
 * Builds a config whose defaults come from a fixed store holding the given defaults. Each
 * top-level JSON key gets its own nested config, and every nested config shares those same
 * defaults.
 */
package com.fyber.offerwall

import org.json.JSONObject

internal class DefaultValueMap(
    json: JSONObject?,
    private val defaults: ConfigDefaults
) : BaseConfig() {
    init {
        defaultValueProvider = FixedDefaultStore(defaults)

        // A null JSON leaves the map empty. Every value must be a JSON object, or getJSONObject
        // throws.
        json?.let { rootJson ->
            rootJson.keys()?.forEach { key ->
                put(
                    key,
                    ConfigDefaults.ConfigDefaultsFactory.create(
                        rootJson.getJSONObject(key),
                        defaults
                    )
                )
            }
        }
    }

    object Factory {
        @JvmStatic
        fun create(json: JSONObject?, defaults: ConfigDefaults) =
            DefaultValueMap(json, defaults)
    }
}
