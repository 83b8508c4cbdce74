/*
 * Holds one title, description and AiFeatureType entry whose beforeOpen and isNew flags default to
 * false.
 */
package app.highlight

data class MoreHighlightFeature(
    val title: String,
    val description: String,
    val type: AiFeatureType,
    val beforeOpen: Boolean = false,
    val isNew: Boolean = false
)
