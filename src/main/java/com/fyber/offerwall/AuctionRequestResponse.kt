/*
 * Carries the status code, headers and JSON body of one auction reply as a value whose equality,
 * hash and text form cover all three fields.
 */
package com.fyber.offerwall

import org.json.JSONObject

class AuctionRequestResponse(
    val statusCode: Int,
    val headers: Map<String, String>,
    val response: JSONObject,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AuctionRequestResponse) {
            return false
        }
        if (headers != other.headers) {
            return false
        }
        if (response != other.response) {
            return false
        }
        return statusCode == other.statusCode
    }

    override fun hashCode(): Int {
        // Combines the three field hashes with the usual 31 multiplier, in headers, response,
        // statusCode order, so objects equal under equals get equal hashes.
        val headersHash = headers.hashCode() * 31
        val responseHash = (response.hashCode() + headersHash) * 31
        return statusCode.hashCode() + responseHash
    }

    override fun toString(): String {
        return "AuctionRequestResponse(headers=$headers, response=$response, statusCode=$statusCode)"
    }
}
