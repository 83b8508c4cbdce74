/*
 * Reports the select list as at its top only when it can still scroll down.
 */
package app.play.select

import app.binding.ActivityPlayBinding

fun ActivityPlayBinding.isAtTop(): Boolean {
    with(listSelect) {
        return canScrollVertically(1) && !canScrollVertically(-1)
    }
}
