package com.tnkfactory.ad.basic

import androidx.lifecycle.lifecycleScope
import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.rwd.TnkCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads news ad list from the server for the embed new list.
 * On error, shows an error dialog in a coroutine on the list's lifecycle scope.
 */
internal class NewsAdLoader(
    private val list: TnkEmbedNewList,
) {

    fun load() {
        val success = TnkCore.getOffRepository()
            .loadNewsAdData()
            .setOnSuccess(NewsAdSuccessHandler(list))
            .setOnError { e -> onError(list, e) }
        success.execute()
    }

    companion object {
        /**
         * The dialog is shown on Main, inside the list's lifecycle scope, because it touches UI.
         */
        fun onError(list: TnkEmbedNewList, e: TnkError) {
            list.lifecycleScope.launch(Dispatchers.Main) {
                EmbedNewListErrorDialog(list, e).show()
            }
        }
    }
}
