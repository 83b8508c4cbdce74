/*
 * Callback that passes a reload index to the F layout's onClickReload, after converting it with
 * toInt.
 */
package com.tnkfactory.ad.basic

internal class CpsListLayoutFReloadHandler(private val layout: TnkAdListLayoutCpsF) :
    Function1<Number, Unit> {

    override fun invoke(index: Number) {
        layout.onClickReload(index.toInt())
    }
}
