// Stand-in for the Kakao SDK Utility (not served by any registry): the key hash is the base64 SHA-1 of the app's signing certificate.
package com.kakao.sdk.common.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import java.security.MessageDigest

object Utility {
    /** An unsigned package has no certificate and so no key hash: the result is then empty. */
    fun getKeyHash(context: Context): String {
        val pm = context.packageManager
        val signatures: Array<Signature>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                .signingInfo?.apkContentsSigners
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        }
        val signature = signatures?.firstOrNull() ?: return ""
        val digest = MessageDigest.getInstance("SHA").digest(signature.toByteArray())
        return Base64.encodeToString(digest, Base64.NO_WRAP)
    }
}
