/*
 * Dialog base: subclasses must show a title, while the contents and text setters default to doing
 * nothing.
 */
package app.dialog3

import android.app.Dialog
import android.content.Context

abstract class BaseDialog(context: Context) : Dialog(context) {
    abstract fun showTitle(title: String)
    open fun setContents(contents: String) {}
    open fun setText(text: String) {}
}
