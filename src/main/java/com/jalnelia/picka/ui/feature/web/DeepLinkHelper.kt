/*
 * Recognizes special link formats by prefix or content and pulls fields out of Android intent
 * URLs. Null or empty input never matches, and openMarket opens a store listing through an
 * ACTION_VIEW intent.
 */
package com.jalnelia.picka.ui.feature.web

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import app.util.LanguageManager

object DeepLinkHelper {

  fun isAbrUrl(url: String?): Boolean {
    if (url.isNullOrEmpty()) return false
    return url.startsWith("https://abr.ge/")
  }

  fun isIntentUrl(url: String?): Boolean {
    // True only when the URL starts with "intent:" and text remains once every "intent:" is
    // removed, so a bare "intent:" fails.
    if (url.isNullOrEmpty()) return false
    val path = url.replace("intent:", "")
    return (url.startsWith("intent:") && path.isNotEmpty())
  }

  fun isKakaoLinkUrl(url: String?): Boolean {
    if (url.isNullOrEmpty()) return false
    val path = url.replace("kakaolink://send", "")
    // The marker may appear anywhere in the string, not only at the start.
    return (url.contains("kakaolink://send") && path.isNotEmpty())
  }

  fun isDynamicLink(buildFlavor: String, url: String?): Boolean {
    val dynamicLinkPrefix = when {
      buildFlavor == LanguageManager.Flavor.KO_PROD.value -> "https://link-ko.example"
      buildFlavor == LanguageManager.Flavor.EN_PROD.value -> "https://link-en.example"
      buildFlavor == LanguageManager.Flavor.JP_PROD.value -> "https://link-jp.example"
      buildFlavor == LanguageManager.Flavor.KO_DEV.value -> "https://link-ko-dev.example"
      buildFlavor == LanguageManager.Flavor.EN_DEV.value -> "https://link-en-dev.example"
      buildFlavor == LanguageManager.Flavor.JP_DEV.value -> "https://link-jp-dev.example"
      else -> return false
    }
    return if (url.isNullOrEmpty()) {
      false
    } else url.startsWith(dynamicLinkPrefix)
  }

  fun openMarket(context: Context, targetPackageName: String) {
    val i = Intent(Intent.ACTION_VIEW)
    i.data = "market://details?id=$targetPackageName".toUri()
    context.startActivity(i)
  }

  fun extractIntentPath(url: String?): String? {
    val regex = Regex("intent:([^#]+)")
    if (url == null) return null
    return regex.find(url)?.groupValues?.get(1)
  }

  fun extractPackageParam(url: String?): String? {
    // The value runs until ';' or '&': "...;package=a.b;end" gives "a.b".
    val regex = Regex("package=([^;&]+)")
    if (url == null) return null
    return regex.find(url)?.groupValues?.get(1)
  }
}
