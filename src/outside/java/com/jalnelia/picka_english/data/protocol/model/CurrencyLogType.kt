/*
 * Currency log kinds, each paired with a lowercase string exposed through value.
 */
package com.jalnelia.picka_english.data.protocol.model

enum class CurrencyLogType(val value: String) {
    GOT("got"),
    EXPIRED("expired"),
}
