/*
 * Formats a Date for display in the pattern and locale of LanguageManager.currentLanguage(),
 * building a new SimpleDateFormat on every call, which uses the default time zone.
 */
package com.jalnelia.picka.component.extension.util

import app.util.LanguageManager

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The pattern follows LanguageManager.currentLanguage(). KO and JP show only the hour with an AM/PM marker, while
 * EN also shows minutes. Other languages fall back to the Korean pattern.
 */
fun Date.formatTicketExpiredAt(): String = when (LanguageManager.currentLanguage()) {
    LanguageManager.Language.KO -> SimpleDateFormat("yy/MM/dd a h", Locale.KOREA).format(this)
    LanguageManager.Language.EN -> SimpleDateFormat("yy/MM/dd hh:mm a", Locale.ENGLISH).format(this)
    LanguageManager.Language.JP -> SimpleDateFormat("yy/MM/dd a h", Locale.JAPAN).format(this)
    else -> SimpleDateFormat("yy/MM/dd a h", Locale.KOREA).format(this)
}

/**
 * KO and JP use year-month-day order with their own suffix characters, while EN writes the weekday
 * and month name first; with no else branch, the when covers every Language value.
 */
fun Date.toDateLineDateFormat(): String = when (LanguageManager.currentLanguage()) {
    LanguageManager.Language.KO -> {
        SimpleDateFormat("yyyy년 MM월 dd일 EEEE", Locale.KOREAN).format(this)
    }
    LanguageManager.Language.EN -> {
        SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.ENGLISH).format(this)
    }
    LanguageManager.Language.JP -> {
        SimpleDateFormat("yyyy年M月d日 (E)", Locale.JAPAN).format(this)
    }
}

/**
 * All three languages give the same 24-hour HH:mm text, and only the locale differs.
 */
fun Date.toTimeDateFormat(): String = when (LanguageManager.currentLanguage()) {
    LanguageManager.Language.KO -> SimpleDateFormat("HH:mm", Locale.KOREAN).format(this)
    LanguageManager.Language.EN -> SimpleDateFormat("HH:mm", Locale.ENGLISH).format(this)
    LanguageManager.Language.JP -> SimpleDateFormat("HH:mm", Locale.JAPAN).format(this)
}
