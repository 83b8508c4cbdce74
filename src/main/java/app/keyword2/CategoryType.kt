/*
 * Lists keyword category kinds, each with a text label and a numeric code.
 */
package app.keyword2

/**
 * Codes do not follow declaration order (Series is 4 but listed third, and Etc is -1), so code
 * cannot be derived from ordinal.
 */
enum class CategoryType(val label: String, val code: Int) {
    GenreOrBackground("genre_or_background", 0),
    PlotOrRelationship("plot_or_relationship", 1),
    Series("series", 4),
    MaleLeadPersonality("male_lead_personality", 2),
    FemaleLeadPersonality("female_lead_personality", 3),
    Etc("etc", -1);

    companion object {
        /**
         * Matches exactly and case-sensitively, and returns null for a null or unknown label
         * rather than Etc.
         */
        fun fromLabel(s: String?) = entries.firstOrNull { it.label == s }
    }
}
