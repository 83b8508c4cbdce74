/*
 * Ties offerwall SDK setup to a lifecycle owner. On create it initializes the SDK with a key from
 * string resources and the current account's user id. It then launches an IO coroutine that waits
 * five seconds, fetches the advertising id (a blocking call that must stay off the main thread)
 * and passes it to the SDK. Lookup failures are logged and reported to Crashlytics. The scope is
 * cancelled on destroy, so a pending lookup ends with its owner.
 */
package com.jalnelia.picka.ui.feature.main

import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import offerwall.OfferwallSdk

class MyChipsLifecycleObserver(private val context: Context) : DefaultLifecycleObserver {

    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        OfferwallSdk.initialize(context, context.getString(R.string.my_chips_api_key))
        OfferwallSdk.setUserId(Account.userId)

        scope.launch {
            try {
                delay(5000L)
                val adId = AdvertisingIdClient.getAdvertisingIdInfo(context).id
                OfferwallSdk.setAdvertisingId(adId)
            } catch (e: CancellationException) {
                // Rethrown so cancellation from onDestroy ends the coroutine instead of being
                // reported as a failure.
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "Failed to get advertising id", e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // A cancelled scope starts no new work, so this observer cannot run its lookup again.
        scope.cancel()
        super.onDestroy(owner)
    }


    companion object {
        private const val TAG = "MyChipsLifecycleObserver"
    }
}
