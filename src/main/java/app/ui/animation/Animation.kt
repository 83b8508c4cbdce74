/*
 * Holds four animation resource ids for a transition. Only enterAnim is required; the other three
 * default to 0.
 */
package app.ui.animation

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes

data class Animation(
    @AnimRes @AnimatorRes val enterAnim: Int,
    @AnimRes @AnimatorRes val exitAnim: Int = 0,
    @AnimRes @AnimatorRes val popEnterAnim: Int = 0,
    @AnimRes @AnimatorRes val popExitAnim: Int = 0
)
