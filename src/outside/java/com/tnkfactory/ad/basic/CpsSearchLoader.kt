/*
 * Starts a CPS search with the filter dialog's current keyword.
 */
package com.tnkfactory.ad.basic

import com.tnkfactory.ad.rwd.TnkCore

internal class CpsSearchLoader(private val dialog: TnkFilterDialog) {

    fun load() {
        TnkCore.cpsSearch(dialog.mKeyword)
    }
}
