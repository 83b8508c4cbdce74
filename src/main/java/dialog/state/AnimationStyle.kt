package dialog.state

/** How the typing dots of a dialog message animate: bouncing up and down, or fading in. */
enum class AnimationStyle {
    BOUNCE,
    FADE_IN
}
