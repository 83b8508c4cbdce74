/*
 * Registers the app's notification channels and turns a notification's type plus up to two string
 * values into an Intent for the screen it should open. resolveIntent lowercases the type and
 * matches it against ActionRouter.ActionType values. Most branches hand a type-specific Bundle to
 * Navigator.resolveIntent, while web and story build Intents directly through two private helpers.
 * It also holds a one-shot hash key as object-wide state: setPendingHashKey stores it, and
 * consumePendingHashKey hands it out once and clears it.
 */
package notification

import action.ActionRouter
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import category.NoticeType
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.companion.info.PriviZaInfoActivity
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivity
import com.jalnelia.picka.ui.feature.setting.SettingActivity
import com.jalnelia.picka.ui.feature.shop.ShopActivity
import com.jalnelia.picka.ui.feature.shop.inventory.InventoryActivity
import com.jalnelia.picka.ui.feature.splash.SplashActivity
import com.jalnelia.picka.ui.feature.vote.VoteActivity
import com.jalnelia.picka.ui.feature.web.WebViewActivity
import kotlin.random.Random
import app.util.LanguageManager
import app.navigation.Navigator
import shop.ShopMenu
import storage.AppStorage

object NotificationHelper {

    /**
     * Shared by every caller of this object; it holds the key set by setPendingHashKey until
     * consumePendingHashKey reads and resets it.
     */
    private var pendingHashKey: String = ""

    /**
     * Both getters call Random.nextInt() on each read, so two reads give independent values across
     * the full Int range, negatives included, and they may collide by chance.
     */
    val notificationId: Int get() = Random.nextInt()
    val playNotificationId: Int get() = Random.nextInt()

    fun createNotificationChannels(context: Context) {
        val notificationMgr =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // listOfNotNull drops the companion channel pair when LanguageManager.isPriviZaEnabled()
        // is false, so two channels are registered instead of three.
        val channels = listOfNotNull(
            context.getString(R.string.notification_center_channel_play_channel_id) to
                context.getString(R.string.notification_center_channel_play_channel_name),
            context.getString(R.string.notification_center_channel_content_release_channel_id) to
                context.getString(R.string.notification_center_channel_content_release_channel_name),
            if (LanguageManager.isPriviZaEnabled()) {
                context.getString(R.string.notification_center_channel_notify_ai_companion_free_actor_channel_id) to
                    context.getString(R.string.notification_center_channel_notify_ai_companion_free_actor_channel_name)
            } else null
        )

        // Every channel gets high importance, lights, vibration and private lock-screen
        // visibility. On Android, registering an existing id again keeps the user's importance and
        // vibration settings, so repeated calls do not reset them.
        channels.forEach { (id, channelName) ->
            val channel = NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_HIGH)
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PRIVATE
            notificationMgr.createNotificationChannel(channel)
        }
    }

    fun cancelNotification(context: Context) {
        val notificationMgr =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Id 1 is the fixed id that PlayNotificationManager.showNotification posts with, so this
        // removes the current play notification.
        notificationMgr.cancel(1)
    }

    fun resolveIntent(
        context: Context,
        type: String?,
        value: String?,
        value2: String?
    ): Intent? {
        // Lowercasing means a type such as "WEB" matches only an ActionType value that is written
        // all in lowercase. A type that matches no branch returns null, so callers must handle a
        // missing Intent.
        val normalizedType = type?.lowercase()
        return when (normalizedType) {
            ActionRouter.ActionType.WEB.value -> {
                addWebExtras(Intent(context, WebViewActivity::class.java), value)
            }

            ActionRouter.ActionType.STORY.value -> {
                addRootScenarioId(Intent(context, StoryDetailActivity::class.java), value)
            }

            ActionRouter.ActionType.STORY_TAB.value -> {
                Navigator.resolveIntent(
                    context,
                    ActionRouter.ActionType.STORY_TAB,
                    MainActivity.storyExtras(),
                    MainActivity.getFlags(
                        clearTop = true,
                        clearTask = true
                    )
                )
            }

            ActionRouter.ActionType.SHOP_BATTERY.value -> {
                Navigator.resolveIntent(
                    context,
                    ActionRouter.ActionType.SHOP_BATTERY,
                    ShopActivity.createArgumentsFor(ShopMenu.BATTERY)
                )
            }

            ActionRouter.ActionType.SHOP_GOLD.value -> {
                Navigator.resolveIntent(
                    context,
                    ActionRouter.ActionType.SHOP_GOLD,
                    ShopActivity.createArgumentsFor(ShopMenu.GOLD)
                )
            }

            ActionRouter.ActionType.SHOP_TICKET.value -> {
                Navigator.resolveIntent(
                    context,
                    ActionRouter.ActionType.SHOP_TICKET,
                    ShopActivity.createArgumentsFor(ShopMenu.TICKET)
                )
            }

            ActionRouter.ActionType.FREESHOP.value -> {
                Navigator.resolveIntent(
                    context,
                    ActionRouter.ActionType.FREESHOP,
                    ShopActivity.createArgumentsFor(ShopMenu.FREESHOP)
                )
            }

            ActionRouter.ActionType.SETTING.value -> {
                Navigator.resolveIntent(
                    context,
                    ActionRouter.ActionType.SETTING,
                    SettingActivity.createExtras(false)
                )
            }

            ActionRouter.ActionType.VOTE.value -> {
                if (value != null) {
                    // value must be a decimal integer string, since toInt throws
                    // NumberFormatException otherwise. The id is stored in AppStorage before the
                    // Intent is built, e.g. "42" stores 42 and passes 42 to VoteActivity.
                    val voteId = value.toInt()
                    AppStorage.setVoteId(voteId)
                    Navigator.resolveIntent(
                        context,
                        ActionRouter.ActionType.VOTE,
                        VoteActivity.createArguments(voteId, false)
                    )
                } else {
                    // Without a vote id, the notification falls back to opening SplashActivity.
                    Intent(context, SplashActivity::class.java)
                }
            }

            ActionRouter.ActionType.GIFTICON.value -> {
                // Both values are needed: value2 goes first and value second to
                // InventoryActivity.buildArgs. If either is null, an empty Bundle is passed
                // instead.
                Navigator.resolveIntent(
                    context,
                    ActionRouter.ActionType.GIFTICON,
                    value2?.let { type -> value?.let { InventoryActivity.buildArgs(type, it) } } ?: Bundle()
                )
            }

            ActionRouter.ActionType.AI_COMPANION.value -> {
                // A null value is passed to bundleFor as an empty string; the chat branch below
                // does the same under its own ActionType.
                Navigator.resolveIntent(
                    context,
                    ActionRouter.ActionType.AI_COMPANION,
                    PriviZaInfoActivity.bundleFor(value ?: "")
                )
            }

            ActionRouter.ActionType.AI_COMPANION_CHAT.value -> {
                Navigator.resolveIntent(
                    context,
                    ActionRouter.ActionType.AI_COMPANION_CHAT,
                    PriviZaInfoActivity.bundleFor(value ?: "")
                )
            }

            else -> null
        }
    }

    private fun addWebExtras(intent: Intent, url: String?): Intent {
        // Title is always empty and type is always NoticeType.DEFAULT; only the url varies, and a
        // null url is stored as a null String extra.
        intent.putExtra("title", "")
        intent.putExtra("url", url)
        intent.putExtra("type", NoticeType.DEFAULT)
        return intent
    }

    private fun addRootScenarioId(intent: Intent, value: String?): Intent {
        // This flag is added only on the direct story path. Android requires it when the Intent is
        // started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A null value stores a null Integer extra; a non-numeric value makes toInt throw.
        intent.putExtra("root_scenario_id", value?.toInt())
        return intent
    }

    fun setPendingHashKey(hashKey: String) {
        pendingHashKey = hashKey
    }

    /**
     * Read-and-clear: a second call after one set returns the empty default rather than the same
     * key again.
     */
    fun consumePendingHashKey(): String {
        val value = pendingHashKey
        pendingHashKey = ""
        return value
    }
}
