/*
 * Callback that converts a reload position with toInt and forwards it to the popular list layout's
 * onClickReload.
 */
package com.tnkfactory.ad.basic

internal class PopularListLayoutReloadHandler(private val layout: TnkAdListLayoutCpsPopular) :
    Function1<Number, Unit> {

    override fun invoke(position: Number) {
        layout.onClickReload(position.toInt())
    }
}
