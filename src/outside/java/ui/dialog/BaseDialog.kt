/*
 * Common Dialog base whose type parameter names the binding a subclass inflates.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context

abstract class BaseDialog<T>(context: Context) : Dialog(context){
    companion object Marker
}
