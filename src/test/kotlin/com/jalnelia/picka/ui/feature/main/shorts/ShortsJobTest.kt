/*
 * Drives the shorts feature end to end through the app's screens and then checks the results both
 * on screen and in the server's state. Most reads of that state are wrapped in synchronized on its
 * lock. The private helpers form one chain: openFeed, setNickname, finishTutorial, reachStoryList,
 * pickStoryAndCast, makeDialog and continueToEditor. Each helper hands its activity to the next,
 * so a test starts from whichever step it needs. Several steps reuse a single Next button or the
 * latest dialog, so their taps must come in the order shown.
 */
package com.jalnelia.picka.ui.feature.main.shorts

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.bubble.state.ScenarioSubjects
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.main.shorts.creator.ShortsCreatorActivity
import com.jalnelia.picka.ui.feature.main.shorts.editor.ShortsEditorActivity
import com.jalnelia.picka.ui.feature.main.shorts.feed.ShortsFeedActivity
import com.jalnelia.picka.ui.feature.main.shorts.feed.ShortsFeedFragment
import com.jalnelia.picka.ui.feature.main.shorts.feed.ShortsPlayerFragment
import com.jalnelia.picka.ui.feature.main.shorts.guide.ShortsEditorGuideActivity
import com.jalnelia.picka.ui.feature.main.shorts.prompt.ShortsPromptActivity
import com.jalnelia.picka.ui.feature.main.shorts.prompt.ShortsPromptPreviewActivity
import com.jalnelia.picka.ui.feature.main.shorts.scenario.ShortsEditorScenarioListActivity
import com.jalnelia.picka.ui.feature.main.shorts.startup.ShortsEditorStartupActivity
import com.jalnelia.picka.ui.feature.main.shorts.tutorial.ShortsEditorTutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.server.ShortsLineDef
import standin.server.ShortsStory

/** Shorts, from the feed to a published short, against the stand-in server. */
class ShortsJobTest : JobTest() {

    /** A fresh install has seen none of the shorts guides and tutorials. */
    private fun story(creator: String): ShortsStory =
        synchronized(server.state.lock) { server.state.shorts.stories.first { it.creatorId == creator } }

    /** The player of the short the feed shows now (the pager resumes only the current page). */
    private fun currentPlayer(feed: Activity): ShortsPlayerFragment {
        // Set inside the wait's condition and read after it; the lambda can run many times, and
        // each pass replaces the previous result.
        var found: ShortsPlayerFragment? = null
        waitFor("a short to show") {
            // Takes the first ShortsFeedFragment among the activity's fragments; the cast to
            // ShortsFeedActivity throws at once if another activity is passed.
            val host = (feed as ShortsFeedActivity).supportFragmentManager.fragments.filterIsInstance<ShortsFeedFragment>().firstOrNull()
            // Among the feed's child fragments only a resumed player is taken, so the result stays
            // null until the pager has created and resumed a page.
            found = host?.childFragmentManager?.fragments?.filterIsInstance<ShortsPlayerFragment>()?.firstOrNull { it.isResumed }
            found != null
        }
        // The non-null assertion relies on the wait having ended with found set.
        return found!!
    }

    /**
     * Clicks the view with the given text inside the most recently shown dialog, so each call
     * targets whatever dialog is newest at that moment.
     */
    private fun clickInDialog(text: String) = click(ShadowDialog.getLatestDialog().window!!.decorView, text)

    private fun openFeed(): Activity {
        // Reaches the feed through the More screen's shorts entry, found by its title string, and
        // returns the built activity.
        return fromMore(ShortsFeedActivity::class.java, R.string.more_highlight_feature_item_shorts_title).get()
    }

    @Test
    fun feedShowsShortsAndLikeReportBlockReachTheServer() {
        val feed = openFeed()
        var player = currentPlayer(feed)
        waitFor("the newest short") { texts(player.requireView()).contains("NightOwl") }
        val me = Account.userId

        // The count starts at 1; the tap must first add this account to the story's likedBy at the
        // server, and only then is the shown count expected to read 2.
        val likes = player.requireView().findViewById<TextView>(R.id.text_shorts_likes_count)!!
        assertEquals("1", likes.text.toString())
        likes.performClick()
        // story() takes the lock itself; the outer synchronized re-enters a monitor the same
        // thread already holds, which Kotlin on the JVM allows.
        waitFor("the like at the server") { synchronized(server.state.lock) { me in story("c_night").likedBy } }
        waitFor("the new like count") { likes.text.toString() == "2" }

        // Reporting goes through two dialogs in turn, the more menu and then the reason list;
        // clickInDialog always hits the latest one, so the order matters.
        player.requireView().findViewById<View>(R.id.btn_more)!!.performClick()
        clickInDialog(feed.getString(R.string.shorts_feed_report))
        clickInDialog(feed.getString(R.string.shorts_report_reason_spam))
        waitFor("the report at the server") { synchronized(server.state.lock) { me in story("c_night").reportedBy } }

        // The player is looked up again on each pass because after the report the pager shows
        // another page with its own fragment.
        waitFor("the reported short to leave the feed") {
            player = currentPlayer(feed)
            texts(player.requireView()).contains("RooftopFan")
        }
        player.requireView().findViewById<View>(R.id.btn_more)!!.performClick()
        clickInDialog(feed.getString(R.string.shorts_block))
        // The block is checked through blockedBy(me), the set of creators this account has
        // blocked, not through a field on the story.
        waitFor("the block at the server") {
            synchronized(server.state.lock) { "c_rooftop" in server.state.shorts.blockedBy(me) }
        }
        // the blocked creator's page lists none of its shorts
        click(player.requireView(), "RooftopFan")
        // GONE on the creator's short list means no short of the blocked creator is listed.
        val creator = follow(ShortsCreatorActivity::class.java).get()
        waitFor("the blocked creator's empty list") { creator.view<View>(R.id.list_creator_shorts_story).visibility == View.GONE }
    }

    @Test
    fun creatorPageShowsTheCreatorsStatsAndShorts() {
        val feed = openFeed()
        val player = currentPlayer(feed)
        click(player.requireView(), "NightOwl")
        val creator = follow(ShortsCreatorActivity::class.java).get()
        // All three values must match in the same pass: the name NightOwl, 5 views and 1 like, the
        // same like count the feed test starts from.
        waitFor("the creator's stats") {
            creator.view<TextView>(R.id.text_creator_name).text.toString() == "NightOwl" &&
                creator.view<TextView>(R.id.text_creator_view_count).text.toString() == "5" &&
                creator.view<TextView>(R.id.text_creator_like_count).text.toString() == "1"
        }
        waitFor("the creator's short") { texts(creator).contains("Who saved the seat?") }
        // the empty list's message and button are hidden
        assertFalse(texts(creator).contains(creator.getString(R.string.shorts_creator_create_first_shorts)))
        // Only viewing the feed and the creator page, the test expects no accepted entry that
        // starts with shorts/.
        assertTrue(accepted.none { it.startsWith("shorts/") })
    }

    /** From the feed's editor button through the nickname screen; returns the tutorial that follows. */
    private fun setNickname(feed: Activity, nickname: String): Activity {
        // Starts from the feed's editor button; the nickname is typed before the click because the
        // start button stays disabled without a valid one.
        feed.view<View>(R.id.btn_open_story_editor).performClick()
        val startup = follow(ShortsEditorStartupActivity::class.java).get()
        startup.view<EditText>(R.id.edit_input).setText(nickname)
        startup.view<View>(R.id.btn_start).performClick()
        return follow(ShortsEditorTutorialActivity::class.java).get()
    }

    /** Plays a tutorial chat to its end: each option is tapped as it shows, then Next. */
    private fun finishTutorial(tutorial: Activity, option: String = "OK") {
        // Taps the option text anywhere in the window, then waits for Next, which shows only once
        // the chat reaches its end.
        click(tutorial.window.decorView, option)
        val next = tutorial.view<View>(R.id.btn_next)
        waitFor("the tutorial's Next button") { next.isShown }
        next.performClick()
    }

    /** Story "The Rooftop Letter", cast Mina and Theo, Mina as the main actor. */
    private fun pickStoryAndCast(list: Activity) {
        // The same Next button serves three steps in turn (story, cast and main actor), and each
        // step's choice has to enable it again.
        val next = list.view<View>(R.id.btn_next)
        // the server's stories and the page that waits for new ones; the first is The Rooftop Letter
        val stories = list.view<ViewPager2>(R.id.pager_scenario)
        // One page per server scenario plus one more page, so two scenarios would give a count of
        // 3; Next must also be enabled before the first tap.
        waitFor("the stories") { stories.adapter?.itemCount == server.state.story.scenarios.size + 1 && next.isEnabled }
        next.performClick()
        click(list.window.decorView, "Mina")
        click(list.window.decorView, "Theo")
        // Next enables only after two actors are picked.
        waitFor("Next after two actors") { next.isEnabled }
        next.performClick()
        // The main-actor step is recognised by the back stack reaching three entries; Mina is
        // tapped again only after that.
        waitFor("the main actor step") { (list as FragmentActivity).supportFragmentManager.backStackEntryCount >= 3 }
        click(list.window.decorView, "Mina")
        waitFor("Next after the main actor") { next.isEnabled }
        next.performClick()
    }

    /** Login → feed → nickname → welcome tutorial → story and cast; returns the scenario-list screen. */
    private fun reachStoryList(): Activity {
        val feed = openFeed()
        val tutorial = setNickname(feed, "Mina Fan")
        finishTutorial(tutorial)
        return follow(ShortsEditorScenarioListActivity::class.java).get()
    }

    /** … → the generative-AI tutorial → the prompt screen; writes a prompt and asks for the dialog. */
    private fun makeDialog(): Activity {
        // After the story and cast comes a second tutorial, then the prompt screen.
        pickStoryAndCast(reachStoryList())
        finishTutorial(follow(ShortsEditorTutorialActivity::class.java).get())
        val prompt = follow(ShortsPromptActivity::class.java).get()
        // PROMPT enables Next, and the relationship choice then enables the same button again,
        // which now asks for the dialog.
        prompt.view<EditText>(R.id.edit_prompt).setText(PROMPT)
        val next = prompt.view<View>(R.id.btn_next)
        waitFor("Next after the prompt") { next.isEnabled }
        next.performClick()
        prompt.view<View>(R.id.btn_relationship_friendship).performClick()
        waitFor("Make after the relationship") { next.isEnabled }
        next.performClick()
        return follow(ShortsPromptPreviewActivity::class.java).get()
    }

    /** The finished dialog's sheet: go on to the editor. */
    private fun continueToEditor(preview: Activity) {
        // Waits for the sheet by its continue text before tapping it, since the sheet is a dialog
        // that shows only when the dialog is finished.
        val go = preview.getString(R.string.shorts_prompt_preview_complete_popup_continue)
        waitFor("the finished dialog's sheet") { dialogTexts().contains(go) }
        clickInDialog(go)
    }

    @Test
    fun nicknameIsSetAndTheTutorialFollows() {
        val feed = openFeed()
        feed.view<View>(R.id.btn_open_story_editor).performClick()
        val startup = follow(ShortsEditorStartupActivity::class.java).get()
        val input = startup.view<EditText>(R.id.edit_input)
        val start = startup.view<View>(R.id.btn_start)
        // Start stays disabled for an empty and a one-letter nickname, so only a longer one
        // reaches the server.
        assertFalse(start.isEnabled)
        input.setText("M")
        assertFalse(start.isEnabled)
        input.setText("")
        assertFalse(start.isEnabled)
        // a word the server refuses
        input.setText("spammer")
        // This word passes the local check but the server refuses it, and the refusal shows in
        // text_error with the not-allowed-word message.
        start.performClick()
        waitFor("the refusal") { startup.view<TextView>(R.id.text_error).isShown }
        assertEquals(startup.getString(R.string.shorts_startup_error_not_allowed_word_and_unknown),
            startup.view<TextView>(R.id.text_error).text.toString())
        input.setText("Mina Fan")
        assertTrue(start.isEnabled)
        start.performClick()
        val tutorial = follow(ShortsEditorTutorialActivity::class.java).get()
        // The accepted nickname is stored at the server under this account's id.
        assertEquals("Mina Fan", synchronized(server.state.lock) { server.state.shorts.nicknames[Account.userId] })

        waitFor("the tutorial's first line") { texts(tutorial).contains("Welcome to the shorts editor.") }
        finishTutorial(tutorial)
        startedIntent(ShortsEditorScenarioListActivity::class.java)
    }

    @Test
    fun storyAndActorsArePicked() {
        val list = reachStoryList()
        // the story shown first carries its picture from the server's files
        val stories = list.view<ViewPager2>(R.id.pager_scenario)
        // Reads the first story's row through the pager's inner RecyclerView; its image counts as
        // loaded once it is a BitmapDrawable.
        waitFor("the first story's picture") {
            (stories.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)
                ?.itemView?.findViewById<ImageView>(R.id.image_scenario)?.drawable is BitmapDrawable
        }
        pickStoryAndCast(list)
        val intent = startedIntent(ShortsEditorTutorialActivity::class.java)
        // Expects story id 101, main actor key mina and both cast keys; the cast is sorted because
        // its order is not checked.
        assertEquals(101, intent.getIntExtra("extra_shorts_scenario_id", -1))
        assertEquals("mina", intent.getStringExtra("extra_shorts_main_actor_key"))
        assertEquals(listOf("mina", "theo"), intent.getStringArrayListExtra("extra_shorts_cast_key_list")?.sorted())
    }

    @Test
    fun promptMakesADialogThatThePreviewShows() {
        val preview = makeDialog()
        // the server's dialog: the chosen actors, the story, the relationship and the prompt
        waitFor("the dialog's end in the preview") { texts(preview).contains("The Rooftop Letter. I'll be there, Mina.") }
        // The end of the dialog is checked first, then the list is scrolled to position 0 so the
        // first rows are laid out and give their texts.
        preview.view<RecyclerView>(R.id.list_message).scrollToPosition(0)
        waitFor("the dialog's start in the preview") {
            // The first lines name the other actor and repeat the prompt, while Mina states the
            // chosen relationship using the friendship string.
            texts(preview).containsAll(listOf("Theo, $PROMPT", "Mina, we are ${preview.getString(R.string.shorts_prompt_relationship_text_friendship)}."))
        }
        // Making and previewing the dialog should leave no accepted entry starting with shorts/.
        assertTrue(accepted.none { it.startsWith("shorts/") })
        // the finished dialog offers to go on to the editor
        continueToEditor(preview)
        startedIntent(ShortsEditorGuideActivity::class.java)
    }

    @Test
    fun aCancelledDialogClosesThePreview() {
        val preview = makeDialog()
        var cancelled = false
        // Subscribed before the back tap, so a cancel that arrives right after the popup is
        // confirmed is still caught.
        ScenarioSubjects.dialogCancels.subscribe { cancelled = true }
        preview.view<View>(R.id.btn_back).performClick()
        clickInDialog(preview.getString(R.string.shorts_prompt_preview_cancel_popup_terminate))
        waitFor("the server's cancel") { cancelled }
        // Checked right after the wait, with no further wait for the activity to finish.
        assertTrue(preview.isFinishing)
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun guideLeadsToTheEditorWhereALineIsEditedAnEmojiAddedAndTheShortPublished() {
        val preview = makeDialog()
        continueToEditor(preview)
        val guide = follow(ShortsEditorGuideActivity::class.java).get()
        val guideNext = guide.view<TextView>(R.id.btn_next)
        // The button reads next on the guide's first page and start-to-edit on its last, so two
        // taps lead into the editor.
        waitFor("the guide's first page") { guideNext.text.toString() == guide.getString(R.string.shorts_editor_guide_next) }
        guideNext.performClick()
        waitFor("the guide's last page") { guideNext.text.toString() == guide.getString(R.string.shorts_editor_guide_start_to_edit) }
        guideNext.performClick()
        val editor = follow(ShortsEditorActivity::class.java).get()
        waitFor("the dialog in the editor") { texts(editor).contains("The Rooftop Letter. I'll be there, Mina.") }

        // edit the first line
        click(editor.window.decorView, "Theo, $PROMPT")
        // Tapping the line opens a menu whose edit entry copies the line into the input, where it
        // is replaced and sent back.
        clickInDialog(editor.getString(R.string.shorts_editor_edit_message))
        val input = editor.view<EditText>(R.id.edit_input)
        waitFor("the line in the input") { input.text.toString() == "Theo, $PROMPT" }
        input.setText("Theo, meet me on the rooftop.")
        editor.view<View>(R.id.btn_send).performClick()
        waitFor("the edited line") { texts(editor).contains("Theo, meet me on the rooftop.") }

        // add an emoji as Theo
        editor.view<RecyclerView>(R.id.list_actor).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.image_profile)!!.performClick()
        // Follows the tap on Theo's profile at position 1 of the actor list, so the emoji is sent
        // as Theo; the input-mode button then shows the emoji panel.
        editor.view<View>(R.id.btn_input_mode).performClick()
        val emojis = editor.view<RecyclerView>(R.id.list_emoji)
        waitFor("the story's emojis and their pictures") {
            // The story's three emojis and a loaded first picture must both be present before the
            // first emoji is tapped.
            emojis.isShown && (emojis.adapter?.itemCount ?: 0) == 3 &&
                emojis.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(R.id.image_emoji)?.drawable is BitmapDrawable
        }
        emojis.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.image_emoji)!!.performClick()
        editor.view<View>(R.id.btn_send).performClick()

        // publish
        editor.view<View>(R.id.btn_next).performClick()
        waitFor("the publish button") { editor.findViewById<View>(R.id.btn_publish)?.isShown == true }
        // The publish button appears only after Next, and the publish dialog must be confirmed
        // before anything is sent.
        editor.view<View>(R.id.btn_publish).performClick()
        clickInDialog(editor.getString(R.string.shorts_editor_publish_dialog_publish))
        // Re-read on each pass: the new short is the first server story whose creatorId is this
        // account.
        val created = { synchronized(server.state.lock) { server.state.shorts.stories.firstOrNull { it.creatorId == Account.userId } } }
        waitFor("the short at the server") { created() != null }
        val short = created()!!
        // Nine lines: eight from the made dialog with the first one edited, plus the emoji line
        // last, spoken by theo with mina_smile.
        assertEquals(9, short.lines.size)
        assertEquals("Theo, meet me on the rooftop.", short.lines[0].message)
        assertEquals(ShortsLineDef("theo", "mina_smile", "emoji"), short.lines.last())

        // the feed opens on the new short
        val feed = follow(ShortsFeedActivity::class.java).get()
        val player = currentPlayer(feed)
        waitFor("the new short in the feed") { texts(player.requireView()).contains("Mina Fan") }
        // it plays both speakers' lines, Theo's under his name, and ends on Theo's emoji
        val messages = player.requireView().findViewById<RecyclerView>(R.id.recycler_view_shorts_messages)!!
        waitFor("Theo's last line in the feed") { "The Rooftop Letter. I'll be there, Mina." in texts(messages) }
        // Theo's name appears as its own text next to his lines, so Theo is expected among the
        // texts.
        assertTrue(texts(messages).containsAll(listOf("Theo, meet me on the rooftop.", "Theo")))
        // Scrolls to index lines.size - 1, here 8, so the emoji row is laid out.
        messages.scrollToPosition(short.lines.size - 1)
        // Only laid-out rows are checked; a row counts when its received image is set and its
        // texts include Theo.
        waitFor("Theo's emoji in the feed") {
            (0 until messages.childCount).map(messages::getChildAt).any { row ->
                row.findViewById<ImageView>(R.id.image_message_recv)?.drawable != null && "Theo" in texts(row)
            }
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun theEditorsBackButtonAsksBeforeLeaving() {
        continueToEditor(makeDialog())
        val guide = follow(ShortsEditorGuideActivity::class.java).get()
        val guideNext = guide.view<TextView>(R.id.btn_next)
        waitFor("the guide's first page") { guideNext.text.toString() == guide.getString(R.string.shorts_editor_guide_next) }
        guideNext.performClick()
        waitFor("the guide's last page") { guideNext.text.toString() == guide.getString(R.string.shorts_editor_guide_start_to_edit) }
        guideNext.performClick()
        val editor = follow(ShortsEditorActivity::class.java).get()
        waitFor("the dialog in the editor") { texts(editor).contains("The Rooftop Letter. I'll be there, Mina.") }

        // the back button first closes the emoji panel, then asks before leaving; leaving closes the editor
        val back = editor.view<View>(R.id.btn_back)
        back.performClick()
        // The second back is tapped only after the emoji panel is hidden, so that tap reaches the
        // leave dialog.
        waitFor("the emoji panel to close") { !editor.view<View>(R.id.layout_emoji).isShown }
        back.performClick()
        val leave = editor.getString(R.string.shorts_editor_leave_dialog_leave)
        waitFor("the leave dialog") { dialogTexts().contains(leave) }
        clickInDialog(leave)
        // Checked at once after the leave tap, with no wait.
        assertTrue(editor.isFinishing)
    }

    /**
     * PROMPT is typed as input and also appears inside expected lines such as the one built from
     * Theo and the prompt.
     */
    private companion object {
        // the prompt screen counts only Hangul syllables toward its 8-letter minimum
        const val PROMPT = "옥상에서 편지의 답장을 건넨다"
    }
}
