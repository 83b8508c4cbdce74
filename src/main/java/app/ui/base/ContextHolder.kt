/*
 * Base type that keeps a Context that subclasses can read but cannot reassign.
 */
package app.ui.base

import android.content.Context

abstract class ContextHolder(
    context: Context
) {
    protected val context: Context = context
}
