/*
 * Base HTTP response handler that passes each outcome on to registered listeners. Errors first go
 * to the subclass's handleError hook, and then every listener hears onFailure. Responses that
 * arrive through onSuccess are first judged by the subclass's isSuccess, and listeners then hear
 * onSuccess or onFailure.
 */
package com.fyber.offerwall

import com.fyber.fairbid.http.responses.ResponseHandler
import org.json.JSONException

abstract class AbstractResponseHandler<T>: ResponseHandler<T> {

    /**
     * Because this is a set, a listener registered twice is notified only once per response.
     */
    private val callbacks = HashSet<ResponseListener>()

    fun addCallback(callback: ResponseCallback){
        callbacks.add(callback)
    }

    override fun onError(statusCode: Int, headers: MutableMap<String, MutableList<String>>, body: T, error: String?) {
        handleError(statusCode, body, error)
        for (callback in callbacks){
            callback.onFailure()
        }
    }

    @Throws(JSONException::class)
    override fun onSuccess(
        statusCode: Int,
        headers: MutableMap<String, MutableList<String>>,
        body: T
    ) {
        // A JSONException thrown by isSuccess propagates before any listener is notified.
        if (isSuccess(statusCode, body)) {
            for (callback in callbacks) {
                callback.onSuccess()
            }
        } else {
            for (callback in callbacks) {
                callback.onFailure()
            }
        }
    }

    abstract fun handleError(statusCode: Int, body: T, error: String?)

    @Throws(JSONException::class)
    abstract fun isSuccess(statusCode: Int, body: T): Boolean

    interface ResponseListener{
        fun onSuccess()
        fun onFailure()
    }

}
