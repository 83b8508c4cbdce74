/*
 * Fetches two JSON documents over HTTP without blocking the caller: a set of app links and a
 * maintenance message. Each fetch builds a request for the given URL and wraps the caller's two
 * lambdas in a Callback. It then enqueues the call through FirebasePerfOkHttpClient. The callback
 * reads the body, decodes it with a Moshi adapter and reports to one of the lambdas. parseAppLinks
 * runs the same decoding synchronously on a string the caller already has. The client, the Moshi
 * instance and both adapters are created once with the object and shared by every call.
 */
package app.notice

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.jalnelia.picka.model.notice.AppLinks
import com.jalnelia.picka.model.notice.MaintenanceMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * 앱 링크와 점검 메시지를 받아오는 객체입니다.
 */
object NoticeApi {
    // OkHttp 싱글톤 객체
    private val httpClient = OkHttpClient()

    private val moshi: Moshi = Moshi.Builder()
        .build()

    /**
     * Both adapters are reused by the callbacks and by parseAppLinks. fromJson returns null when
     * the input is the JSON literal null, and every caller treats that as a failure.
     */
    private val appLinksAdapter: JsonAdapter<AppLinks> = moshi.adapter(AppLinks::class.java)
    private val maintenanceAdapter: JsonAdapter<MaintenanceMessage> = moshi.adapter(MaintenanceMessage::class.java)

    fun fetchAppLinks(
        appLinksUrl: String,
        onResponse: (AppLinks) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // The builder defaults to GET. An invalid URL string makes url() throw
        // IllegalArgumentException to the caller of fetchAppLinks rather than reaching onFailure.
        val appLinksRequest = Request.Builder()
            .url(appLinksUrl)
            .build()

        val appLinksCall = httpClient.newCall(appLinksRequest)
        // The call returns at once, and the lambdas are invoked later on an OkHttp worker thread,
        // not the caller's thread.
        FirebasePerfOkHttpClient.enqueue(appLinksCall, AppLinksCallback(onFailureHandler = onFailure, onResponseHandler = onResponse))
    }

    /**
     * Parses AppLinks JSON string into object.
     */
    fun parseAppLinks(
        jsonText: String,
        onResponse: (AppLinks) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Exceptions thrown by onResponse at the end of this block are also caught, so onFailure
        // can run after onResponse has already been called.
        try {
            val appLinks = appLinksAdapter.fromJson(jsonText)
            // For example, jsonText "null" decodes without error to null and is reported here.
            if (appLinks == null) {
                onFailure(RuntimeException("Fail to parse app links json"))
                return
            }
            onResponse(appLinks)
        } catch (error: Exception) {
            onFailure(error)
        }
    }

    /**
     * App Links 응답 처리 콜백입니다.
     */
    private class AppLinksCallback(
        private val onFailureHandler: (Throwable) -> Unit,
        private val onResponseHandler: (AppLinks) -> Unit
    ) : Callback {

        /**
         * Connection errors, timeouts and cancellation arrive here, and the IOException is passed
         * on unchanged.
         */
        override fun onFailure(call: Call, e: IOException) {
            onFailureHandler(e)
        }

        override fun onResponse(call: Call, response: Response) {
                // string() reads the whole body into memory as one String.
                val responseString = response.body?.string()
                if (responseString != null) {
                    // On a decode error the handler gets the exception, and the early return keeps
                    // onResponseHandler from running. Unlike parseAppLinks, an exception thrown by
                    // onResponseHandler at the end is not caught here.
                    val appLinks = try { appLinksAdapter.fromJson(responseString) } catch (error: Exception) { onFailureHandler(error); return }
                    if (appLinks == null) {
                        onFailureHandler(RuntimeException("Fail to parse app links json"))
                        return
                    }
                    onResponseHandler(appLinks)
                } else {
                    onFailureHandler(RuntimeException("AppLinks response.body is null"))
                }
            }
        }

    /**
     * 서버에서 점검 정보를 가져옵니다.
     */
    fun fetchMaintenanceMessage(
        url: String,
        onResponse: (MaintenanceMessage) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        val noticeRequest = Request.Builder().url(url).build()

        val noticeCall = httpClient.newCall(noticeRequest)

        FirebasePerfOkHttpClient.enqueue(noticeCall, MaintenanceCallback(onFailureHandler = onFailure, onResponseHandler = onResponse))
    }

    /**
     * 점검 응답 처리 콜백입니다.
     */
    private class MaintenanceCallback(
        private val onFailureHandler: (Throwable) -> Unit,
        private val onResponseHandler: (MaintenanceMessage) -> Unit
    ) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            onFailureHandler(e)
        }

        /**
         * This follows the same steps as AppLinksCallback.onResponse, but uses maintenanceAdapter
         * and its own error messages.
         */
        override fun onResponse(call: Call, response: Response) {
            val responseString = response.body?.string()
            if (responseString != null) {
                val maintenanceMessage = try { maintenanceAdapter.fromJson(responseString) } catch (error: Exception) { onFailureHandler(error); return }
                if (maintenanceMessage == null) {
                    onFailureHandler(RuntimeException("Fail to parse notice json"))
                    return
                }
                onResponseHandler(maintenanceMessage)
            } else {
                onFailureHandler(RuntimeException("Maintenance message response.body is null"))
            }
        }
    }
}
