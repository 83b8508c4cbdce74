// Stand-in for the LINE SDK response codes (not served by any registry).
package com.linecorp.linesdk

enum class LineApiResponseCode {
    SUCCESS,
    CANCEL,
    AUTHENTICATION_AGENT_ERROR,
    SERVER_ERROR,
    NETWORK_ERROR,
    INTERNAL_ERROR,
}
