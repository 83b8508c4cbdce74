/*
 * Collects interceptor reports as parsed JSON keyed by interceptor kind, and skips any report
 * whose content is null.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import org.json.JSONObject

internal class InterceptorMetadataProvider(private val metadataReport: MetadataReport) :
    InterceptorDataSource {
    override fun getInterceptorData(): Map<String, JSONObject> {
        // A linked map keeps insertion order, so webview data, when present, comes before load
        // data. Content that is not valid JSON makes JSONObject throw.
        val interceptorData = linkedMapOf<String, JSONObject>()

        metadataReport.webviewInterceptorContent?.let { content ->
            interceptorData["webview_interceptor"] = JSONObject(content)
        }

        metadataReport.loadInterceptorContent?.let { content ->
            interceptorData["load_interceptor"] = JSONObject(content)
        }

        return interceptorData
    }
}
