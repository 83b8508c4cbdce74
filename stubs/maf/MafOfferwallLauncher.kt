// Stand-in for the MAF (MyChips) offerwall launcher (not served by any registry): shows nothing.
package maf

import android.content.Context

class MafOfferwallLauncher(private val context: Context) {
    /** Shows nothing. */
    fun launch(adUnitId: String) {
    }
}
