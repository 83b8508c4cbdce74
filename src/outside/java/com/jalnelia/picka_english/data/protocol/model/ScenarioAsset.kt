/*
 * Describes one scenario resource by key, index and resource type, with a nullable description.
 */
package com.jalnelia.picka_english.data.protocol.model

data class ScenarioAsset(
    val key: String,
    val index: Int,
    val title: String,
    val description: String?,
    val resourceType: Int,
    val resourceKey: String,
    val resourceUrl: String
)
