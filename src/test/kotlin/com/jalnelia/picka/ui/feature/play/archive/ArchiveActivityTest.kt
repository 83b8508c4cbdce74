package com.jalnelia.picka.ui.feature.play.archive

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.asset.UserAsset
import app.call.model.CallDialogScript
import app.play.PlayControl
import com.jalnelia.picka.AppTestRunner
import com.jalnelia.picka.R
import com.jalnelia.picka.model.story.scenario.role.RoleInfo
import com.jalnelia.picka.ui.feature.play.archive.call.AssetVoiceCallActivity
import com.jalnelia.picka.ui.feature.play.archive.image.AssetImageActivity
import com.jalnelia.picka.ui.feature.play.archive.sound.AssetSoundActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import scenario4.ScenarioInfo
import scenario7.ScenarioAsset

/**
 * The archive lists the story's assets; collected ones open their viewer (image, sound, voice call with
 * script), a locked one only tells so. The assets come from the play session (ready_info's scenario info).
 */
@RunWith(AppTestRunner::class)
class ArchiveActivityTest {
    private val image = ScenarioAsset("img1", 0, "First photo", null, 200, "r1", "https://cdn.example/photo.png", emptyList())
    private val sound = ScenarioAsset("snd1", 1, "Rain", null, 300, "r2", "https://cdn.example/rain.mp3", emptyList())
    private val call = ScenarioAsset(
        "call1", 2, "Late call", null, 310, "r3", "https://cdn.example/call.mp3",
        listOf(CallDialogScript(time = 0, who = "mina", message = "Are you awake?")),
    )
    private val locked = ScenarioAsset("vid1", 3, "Secret", null, 500, "r4", "https://cdn.example/v.mp4", emptyList())

    @After
    fun tearDown() {
        PlayControl.sessionInfo = null
        PlayControl.assetMap = mutableMapOf()
    }

    private fun session() {
        PlayControl.sessionInfo = ScenarioInfo(
            scenarioType = 1, scenarioId = 7, scenarioVersion = 1, scenarioTitle = "Story", scenarioSubTitle = "",
            scenarioImage = "", scenarioAssetList = listOf(image, sound, call, locked), stageId = "s1", stageType = "",
            stageImage = "", stageTitle = "", stageSubTitle = "",
            roleInfo = RoleInfo(1, "user", "user", "Me", "", "", "", 0, ""),
            actorGroupList = emptyList(), actorList = hashMapOf(), roomList = hashMapOf(), saveKeys = emptyList(),
            earlyAccessEnabled = null, earlyAccessEndDate = null, serverTimeDiff = null,
        )
        PlayControl.assetMap = mutableMapOf(
            "img1" to UserAsset("img1", true, 1L, 3L),
            "snd1" to UserAsset("snd1", false, 1L, 2L),
            "call1" to UserAsset("call1", false, 1L, 1L),
        )
    }

    private fun tapAsset(activity: ArchiveActivity, index: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.list_asset)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20000)
        val holder = list.findViewHolderForAdapterPosition(index + 1)!!
        holder.itemView.findViewById<View>(R.id.layout_image)!!.performClick()
    }

    @Test
    fun collectedAssetsOpenTheirViewersAndLockedOnesDoNot() {
        session()
        val activity = Robolectric.buildActivity(ArchiveActivity::class.java, Intent()).setup().get()

        tapAsset(activity, 0)
        val imageIntent = shadowOf(activity).nextStartedActivity
        assertEquals(AssetImageActivity::class.java.name, imageIntent.component?.className)
        assertEquals("https://cdn.example/photo.png", imageIntent.getStringExtra("image"))
        assertEquals("First photo", imageIntent.getStringExtra("title"))

        // The sound player's MediaPlayer: Robolectric plays a clip only when told its length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.resourceUrl), ShadowMediaPlayer.MediaInfo(30_000, 0))
        tapAsset(activity, 1)
        val soundIntent = shadowOf(activity).nextStartedActivity
        assertEquals(AssetSoundActivity::class.java.name, soundIntent.component?.className)
        val soundPlayer = Robolectric.buildActivity(AssetSoundActivity::class.java, soundIntent).setup().get()
        assertEquals("Rain", soundPlayer.findViewById<TextView>(R.id.text_title)!!.text.toString())

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(call.resourceUrl), ShadowMediaPlayer.MediaInfo(30_000, 0))
        tapAsset(activity, 2)
        val callIntent = shadowOf(activity).nextStartedActivity
        assertEquals(AssetVoiceCallActivity::class.java.name, callIntent.component?.className)
        val callPlayer = Robolectric.buildActivity(AssetVoiceCallActivity::class.java, callIntent).setup().get()
        assertEquals("Late call", callPlayer.findViewById<TextView>(R.id.text_title)!!.text.toString())

        tapAsset(activity, 3)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        // The app's toasts carry their own view (AppUtils.showToast).
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text_contents)!!
        assertEquals(activity.getString(R.string.archive_toast_lock_asset), toast.text.toString())
    }
}
