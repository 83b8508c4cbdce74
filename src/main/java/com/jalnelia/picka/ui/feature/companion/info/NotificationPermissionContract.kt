/*
 * Asks for the notification-posting permission through the androidx permission-request action and
 * returns whether it was granted, paired with an integer the caller passed in. The framework calls
 * getSynchronousResult first. A non-null answer there skips the dialog and hands the caller's
 * integer straight back. Otherwise createIntent stores the integer in the companion and builds the
 * intent. parseResult then returns that integer and resets it to -1.
 */
package com.jalnelia.picka.ui.feature.companion.info

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import androidx.activity.result.contract.ActivityResultContract

import kotlin.Pair

class NotificationPermissionContract : ActivityResultContract<Int, Pair<Boolean, Int>>() {
    // 권한 요청 시 받은 값을 결과가 돌아올 때까지 보관. Kept in the companion, so the contract that a
    // recreated activity registers reads the code its predecessor stored.
    private companion object {
        /**
         * -1 means no request is pending, and parseResult returns it when nothing was stored.
         */
        var requestedCode: Int = -1
    }

    override fun createIntent(
        context: Context,
        input: Int,
    ): Intent {
        return buildPermissionIntent(context, input)
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): Pair<Boolean, Int> {
        // A cancelled request or a missing intent reports not granted with -1, and the stored code
        // is left untouched.
        if (intent == null || resultCode != Activity.RESULT_OK) {
            return false to -1
        }

        val grants = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        // Only one permission is asked for, so this is that permission's outcome; a missing array
        // counts as denied.
        val granted = grants?.any { it == PackageManager.PERMISSION_GRANTED } ?: false

        val code = requestedCode
        requestedCode = -1
        return Pair(granted, code)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Int,
    ): ActivityResultContract.SynchronousResult<Pair<Boolean, Int>>? = createSynchronousResult(context, input)

    fun createSynchronousResult(
        context: Context,
        input: Int,
    ): ActivityResultContract.SynchronousResult<Pair<Boolean, Int>>? {
        // Below API 33 there is no runtime notification permission, so it is reported as granted
        // without a dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return ActivityResultContract.SynchronousResult(true to input)
        }
        val alreadyGranted =
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        // Returning null makes the framework launch the intent from createIntent.
        return if (alreadyGranted) ActivityResultContract.SynchronousResult(true to input) else null
    }

    fun buildPermissionIntent(
        context: Context,
        code: Int,
    ): Intent {
        val intent = Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
        // Older versions get the action without a permission list, because getSynchronousResult
        // normally answers for them first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.putExtra(
                "androidx.activity.result.contract.extra.PERMISSIONS",
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            )
        }
        requestedCode = code
        return intent
    }
}
