/*
 * Lists story genres, each tied to a snake_case label; fromLabel resolves a label to its genre by
 * exact, case-sensitive match and returns Unknown for null or unrecognized input.
 */
package app.story.catalog

enum class Genre(val label: String) {
    Romance("romance"),
    RomanticFantasy("romantic_fantasy"),
    SfOrVirtualReality("sf_or_virtual_reality"),
    Mystery("mystery"),
    Campus("campus"),
    PsychologicalTest("psychological_test"),
    DramaOrSliceOfLife("drama_or_slice_of_life"),
    Comedy("comedy"),
    ActionOrMartialArts("action_or_martial_arts"),
    Sports("sports"),
    Horror("horror"),
    SchoolLife("school_life"),
    DetectiveOrCrime("detective_or_crime"),
    EmotionalOrHealing("emotional_or_healing"),
    Isekai("isekai"),
    OrientalBackground("oriental_background"),
    Thriller("thriller"),
    FuturisticBackground("futuristic_background"),
    ModernBackground("modern_background"),
    WesternBackground("western_background"),
    BoysLove("boys_love"),
    GirlsLove("girls_love"),
    Fantasy("fantasy"),
    Variety("variety"),
    Unknown("unknown");

    companion object {
        /**
         * Scans entries in declaration order, so the lookup is linear in the number of genres; for
         * example "horror" gives Horror and "Horror" gives Unknown.
         */
        fun fromLabel(value: String?) = entries.find { it.label == value } ?: Unknown
    }
}
