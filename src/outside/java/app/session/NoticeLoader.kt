/*
 * Fetches a notice JSON file over HTTP and publishes the parsed notice on AppState.noticeSubject.
 * The call is queued through FirebasePerfOkHttpClient, so NoticeCallback runs later; a parse
 * result of null emits nothing, and a transport failure is reported to
 * PacketClient.onNetworkError.
 */
package app.session

import app.currency.JsonAdapters
import app.net.PacketClient
import app.network.Call
import app.network.Callback
import app.network.HttpClient
import app.network.Request
import app.network.Response
import app.protocol.request.AppState
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException

object NoticeLoader {
    private val httpClient = HttpClient()
    fun loadNotice() {
        val request =
            Request.Builder()
                .url("https://notice.example/english/notice.json")
                .build()
        val call = httpClient.newCall(request)
        FirebasePerfOkHttpClient.enqueue(call, NoticeCallback())
    }

    class NoticeCallback : Callback {
        override fun onResponse(call: Call, response: Response) {
            JsonAdapters.parseNotice(response.body!!.string())?.let {
                AppState.noticeSubject().emit(it)
            }
        }

        override fun onFailure(call: Call, e: IOException) {
            PacketClient.onNetworkError()
        }
    }
}
