/*
 * Turns an incoming play Message into a system notification that opens PlayActivity for the
 * message's room. showNotification first filters with shouldNotify, then launches a
 * main-dispatcher coroutine that awaits buildNotification and posts the result under the fixed id
 * 1, so each new notification replaces the previous one. buildNotification picks a channel from
 * Account.vibration and derives title and text from the sender and body type. It then loads the
 * avatar on the IO dispatcher, and when vibration is off it registers that channel just before
 * returning. Account.vibration and PlayControl.scenarioId are read as global state at build time.
 */
package notification

import analytics.AppStateChecker
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import message.MessageDirection
import messagetype.MessageType
import com.jalnelia.picka.R
import com.jalnelia.picka.RolePlApplication
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.play.PlayActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.play.PlayControl
import app.image.ForumMessageParser
import app.image.ImageLoader

object PlayNotificationManager {

    private suspend fun buildNotification(
        context: Context,
        manager: NotificationManager,
        message: Message
    ): Notification {
        val channelId: String
        val builder: NotificationCompat.Builder

        // Both branches set the same icon and colour; only the channel id differs, and the
        // no-vibration id is reused below when that channel is created.
        if (Account.vibration) {
            channelId = context.getString(R.string.notification_center_channel_play_channel_id)
            builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.picka_notification_icon)
                .setColor(ContextCompat.getColor(context, R.color.coral200))
        } else {
            // 진동 없는 별도 채널 사용
            channelId = context.getString(R.string.default_notification_channel_id_vibration)
            builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.picka_notification_icon)
                .setColor(ContextCompat.getColor(context, R.color.coral200))
        }

        // 알림창을 열었을 때
        val intent = Intent(context, PlayActivity::class.java).apply {
            // The scenario id comes from PlayControl at build time, not from the message, while
            // room_id comes from the message itself.
            putExtra("scenario_id", PlayControl.scenarioId)
            putExtra("room_id", message.roomId)
            putExtra("title", "")
            putExtra("background", "")
            putExtra("game_start", false)
            putExtra("save_key", "")
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means every play notification shares one
        // PendingIntent, and its extras are overwritten by the latest message. FLAG_IMMUTABLE
        // states mutability, which Android 12 and later require.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        builder.setContentIntent(pendingIntent)

        when {
            // Title rules: a sender equal to the play_notify string uses that string, other
            // non-forum messages use the actor name, and posts and comments use the nickname
            // parsed from the body. A missing name becomes four spaces.
            message.who == context.getString(R.string.play_notify) -> {
                builder.setContentTitle(context.getString(R.string.play_notify))
            }

            message.bodyType != MessageType.Post.code && message.bodyType != MessageType.Comment.code -> {
                val name = message.actor?.name
                builder.setContentTitle(if (name.isNullOrEmpty()) "    " else name)
            }

            else -> {
                builder.setContentTitle(ForumMessageParser.parse(message.body)?.nickname ?: "    ")
            }
        }

        when (message.bodyType) {
            MessageType.Sound.code -> {
                builder.setContentText(context.getString(R.string.message_body_type_sound))
            }

            MessageType.Video.code -> {
                builder.setContentText(context.getString(R.string.message_body_type_video))
            }

            MessageType.VideoShortForm.code -> {
                builder.setContentText(context.getString(R.string.message_body_type_video_short_form))
            }

            MessageType.Promotion.code -> {
                builder.setContentText(context.getString(R.string.message_body_type_promotion))
            }

            MessageType.Image.code -> {
                if (ImageLoader.isEmojiUrl(message.body)) {
                    builder.setContentText(context.getString(R.string.message_body_type_emoji))
                } else {
                    builder.setContentText(context.getString(R.string.message_body_type_image))
                }
            }

            MessageType.CallComplete.code -> {
                builder.setContentText(context.getString(R.string.message_body_type_call_complete))
            }

            MessageType.CallPass.code -> {
                builder.setContentText(context.getString(R.string.message_body_type_call_pass))
            }

            MessageType.Post.code, MessageType.Comment.code -> {
                val forumValue = ForumMessageParser.parse(message.body)
                when {
                    // Forum text takes priority over a forum image. replace swaps the
                    // two-character sequence backslash-n, not a real newline, so text written as
                    // a, backslash, n, b shows as "a b".
                    !forumValue?.sayInfo?.text.isNullOrEmpty() -> {
                        builder.setContentText(
                            forumValue?.sayInfo?.text?.replace("\\n", " ") ?: ""
                        )
                    }

                    !forumValue?.sayInfo?.imageUrl.isNullOrEmpty() -> {
                        builder.setContentText(context.getString(R.string.message_body_type_image))
                    }

                    else -> {
                        // Reached only when both text and image are null or empty, so this always
                        // sets an empty string.
                        builder.setContentText(forumValue?.sayInfo?.text?.replace("\\n", " ") ?: "")
                    }
                }
            }

            else -> {
                if (message.body.startsWith("http", true)) {
                    builder.setContentText(context.getString(R.string.message_body_type_link))
                } else {
                    builder.setContentText(message.body.replace("\\n", " "))
                }
            }
        }

        // DEFAULT_ALL set here is narrowed further down when vibration is off.
        builder.setAutoCancel(true)
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setDefaults(NotificationCompat.DEFAULT_ALL)

        // 알림 아바타
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher because loadBitmapSync blocks. A null bitmap or any
            // exception only leaves the large icon unset, and the notification is still built.
            try {
                val bitmap = ImageLoader.loadBitmapSync(context, message.actor?.getDisplayImage(), 192)

                bitmap?.let {
                    builder.setLargeIcon(it)
                }
            } catch (e: Exception) {
                Log.e("PlayNotificationManager", e.localizedMessage ?: e.stackTraceToString())
            }
        }

        // 진동 없는 채널 생성
        if (!Account.vibration) {
            // The channel's name equals its id. It is created before build() and notify, because
            // on Android 8 and later a notification posted to an unregistered channel is not
            // shown.
            val mChannel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
            mChannel.enableVibration(true)
            // Both the channel and the builder get a one-entry pattern of 0 ms, and the builder's
            // defaults below keep only sound and lights, dropping DEFAULT_VIBRATE.
            mChannel.vibrationPattern = (longArrayOf(0))
            manager.createNotificationChannel(mChannel)

            // 빌더 진동 패턴
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_LIGHTS)
            builder.setVibrate(longArrayOf(0))
        }

        return builder.build()
    }

    /**
     * Order matters: Narr posts and comments return true before the app-state check, so they notify
     * even when the app state is not ready.
     */
    private fun shouldNotify(message: Message): Boolean {
        return when {
            // For example, a Sent message returns false at once, and a Narr message with any other
            // body type stops at the Narr rule. A received Line message returns false even when
            // the app is ready.
            message.type == MessageDirection.Sent.value -> false
            message.type == MessageDirection.Narr.value &&
                (message.bodyType == MessageType.Post.code || message.bodyType == MessageType.Comment.code) -> true

            message.type == MessageDirection.Narr.value -> false
            message.bodyType == MessageType.Line.code -> false
            !AppStateChecker.isReady() -> false
            else -> true
        }
    }

    fun showNotification(msg: Message) {
        // Filtering happens before any coroutine is launched, so rejected messages do no further
        // work.
        if (!shouldNotify(msg)) return

        // The application context is used here, so this can be called without an Activity.
        val context = RolePlApplication.context
        val notificationMgr =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Each call creates a new Main-dispatcher scope. buildNotification leaves the main thread
        // only for the avatar load, and notify uses id 1, the same id that
        // NotificationHelper.cancelNotification clears.
        CoroutineScope(Dispatchers.Main).launch {
            notificationMgr.notify(1, buildNotification(context, notificationMgr, msg))
        }
    }
}
