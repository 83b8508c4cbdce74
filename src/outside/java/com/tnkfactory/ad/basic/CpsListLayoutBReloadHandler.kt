/*
 * Callback that passes a reload index to the B layout's onClickReload, after converting it with
 * toInt.
 */
package com.tnkfactory.ad.basic

internal class CpsListLayoutBReloadHandler(private val layout: TnkAdListLayoutCpsB) :
    Function1<Number, Unit> {

    override fun invoke(index: Number) {
        layout.onClickReload(index.toInt())
    }
}
