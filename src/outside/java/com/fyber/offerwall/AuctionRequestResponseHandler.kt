/*
 * Turns an auction HTTP exchange into the result of completionFuture. process records the status,
 * skips parsing for a 204 and otherwise parses the JSON body, turning parse errors into
 * AuctionBodyParseException. onSuccess completes the future with the status, the flattened headers
 * and the body. onError fails the future with a body-parse exception for 2xx codes and with
 * AuctionFailureException for all other codes.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.http.FairBidHttpUtils
import com.fyber.fairbid.http.responses.JsonObjectResponseHandler
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream

internal class AuctionRequestResponseHandler(private val completionFuture: SettableFuture<AuctionRequestResponse>) :
    JsonObjectResponseHandler {
    
    private var errorMessage: String? = null
    private var statusCode = -1

    override fun process(statusCode: Int, message: String?, inputStream: InputStream): JSONObject? {
        this.statusCode = statusCode
        // A 204 carries no content, so parsing is skipped and null is returned as the body.
        if (statusCode == 204) {
            return null
        }
        return try {
            super.process(statusCode, message, inputStream)
        } catch (e: JSONException) {
            Logger.error("AuctionRequestResponseHandler - There was an error while parsing the response - " + e.message, e)
            errorMessage = e.message
            // The parse failure is rethrown as AuctionBodyParseException, carrying the status and
            // a "code message" text such as "200 OK".
            throw AuctionBodyParseException(statusCode, "$statusCode $message")
        } catch (e: IOException) {
            errorMessage = e.message
            throw e
        }
    }

    override fun onSuccess(
        statusCode: Int,
        headers: MutableMap<String?, MutableList<String?>?>,
        body: JSONObject?
    ) {
        Logger.debug("AuctionRequestResponseHandler - onSuccess")
        val responseHeaders = FairBidHttpUtils.concatenateListIntoString(headers)
        if (statusCode == 204) {
            Logger.debug("Auction replied with a 204 (no fill)")
        }
        // A null body, as after a 204, becomes an empty JSONObject, so the response always holds
        // an object.
        completionFuture.set(AuctionRequestResponse(statusCode, responseHeaders, body ?: JSONObject()))
    }

    override fun onError(
        statusCode: Int,
        headers: MutableMap<String?, MutableList<String?>?>,
        body: JSONObject?,
        errorMessage: String?
    ) {
        Logger.debug("AuctionRequestResponseHandler - onError")
        Logger.error(
            """
            AuctionRequestResponseHandler - auction request Failed: 
            Status code: $statusCode
            Error message: $errorMessage
            Server response:
            ${Utils.safeJsonPrettyPrint(body)}
            """.trimIndent()
        )
        @Suppress("UNUSED_VARIABLE") val flattenedHeaders = FairBidHttpUtils.concatenateListIntoString(headers)

        // A 2xx status here is treated as a body problem: 200 yields AuctionBodyParseException,
        // while 404 or 500 yields AuctionFailureException.
        if (statusCode in 200..299) {
            completionFuture.setException(AuctionBodyParseException(statusCode, errorMessage))
        } else {
            completionFuture.setException(AuctionFailureException(statusCode, errorMessage))
        }
    }
}
