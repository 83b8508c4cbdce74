/*
 * Logs what arrives from Firebase Cloud Messaging: each incoming message's sender, its data map
 * and its notification body, plus every refreshed registration token, which is then passed to the
 * registration step.
 */
package com.jalnelia.picka_english.service

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class PickaFirebaseMessagingService : FirebaseMessagingService() {
	private val TAG = "PickaFirebaseMsgService"
	
	override fun onMessageReceived(remoteMessage: RemoteMessage) {
		Log.d(TAG, "From: ${remoteMessage.from!!}")
		
		// The data map and the notification are checked separately, so a message that carries both
		// goes through both branches.
		if (remoteMessage.data.isNotEmpty()) {
			Log.d(TAG, "Message data payload: ${remoteMessage.data}")
			handleDataPayload()
		}
		
		remoteMessage.notification?.let {
			Log.d(TAG, "Message Notification Body: ${it.body}")
		}
	}
	
	override fun onNewToken(token: String) {
		Log.d(TAG, "Refreshed token: $token")
		sendRegistrationToServer(token)
	}
	
	private fun handleDataPayload() {
	}
	
	private fun sendRegistrationToServer(token: String) {
	}
}
