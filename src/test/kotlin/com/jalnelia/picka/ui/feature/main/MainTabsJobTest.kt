/*
 * Drives the main screen through taps on views and texts, after signing in as a guest, against the
 * test server held in server.state. Server data is read or changed mostly inside synchronized
 * blocks on server.state.lock. Stories are started through the private startStory helper, which
 * waits until the server records each one, so the chat, friend and My tabs have a room, an actor
 * and history entries to show. Login-reply popups are set up by adding events or changing the user
 * before login or relaunch, then read through the latest dialog.
 */
package com.jalnelia.picka.ui.feature.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.friend.FriendFragment
import app.home.room.HomeFragment
import app.menu.MoreFragment
import app.myinfo.MyInfoFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.main.story.StorySectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.play.PlayControl
import com.jalnelia.picka.ui.feature.main.story.section.search.SearchActivity
import com.jalnelia.picka.ui.feature.profile.ProfileActivity
import com.jalnelia.picka.ui.feature.setting.SettingActivity
import com.jalnelia.picka.ui.feature.web.WebViewActivity
import com.jalnelia.picka.ui.feature.shop.ShopActivity
import com.jalnelia.picka.ui.feature.splash.SplashActivity
import standin.server.ShopData
import standin.server.UserAccount
import com.jalnelia.picka.ui.feature.play.archive.ArchiveActivity
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The main screen: its five tabs, what a started story brings into the chat, friend and My tabs, the More tab's
 * store entry, the toolbar's buttons, the profile's rename and the popups of the login reply.
 */
class MainTabsJobTest : JobTest() {

    /**
     * Walks the five bottom navigation items in turn and checks that each one shows its fragment,
     * resumed and on screen.
     */
    @Test
    fun eachBottomTabShowsItsScreen() {
        val main = loginAsGuest().get()
        val nav = main.view<BottomNavigationView>(R.id.layout_navigation)
        val pager = main.view<ViewPager2>(R.id.pager_main)

        // Pairs each bottom navigation item id with the fragment class that its pager page must
        // hold.
        val tabs = listOf(
            R.id.navigation_chat to HomeFragment::class.java,
            R.id.navigation_friends to FriendFragment::class.java,
            R.id.navigation_story to StorySectionFragment::class.java,
            R.id.navigation_my to MyInfoFragment::class.java,
            R.id.navigation_more to MoreFragment::class.java,
        )
        for ((item, screen) in tabs) {
            nav.selectedItemId = item
            // The pager's page must match the menu item's order, so the menu order and the pager's
            // page order have to stay in step for this wait to end.
            waitFor("tab ${screen.simpleName}") { pager.currentItem == nav.menu.findItem(item).order }
            // FragmentStateAdapter tags each page's fragment "f" plus its item id, and under
            // default ids that id is the position; if the friends item's order is 1, its fragment
            // is found as "f1".
            val shown: Fragment? = main.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")
            assertEquals(screen, shown?.javaClass)
            // The assertEquals above already fails on a null fragment, so the non-null assertion
            // here only runs on a found one.
            waitFor("${screen.simpleName} to resume") { shown!!.isResumed }
            assertTrue(shown!!.requireView().isShown)
        }
    }

    @Test
    fun chatTabListsTheStartedStorysRoomAndOpensIt() {
        val main = loginAsGuest()
        startStory(main)
        val chat = showTab(main, R.id.navigation_chat)
        // the room's title is made of its members' names
        click(chat.requireView(), "Regular")
        // Tapping the room's title must start the café story's play screen.
        val room = startedPlay(CAFE)
        // The -1 default lets a missing room_id extra fail the check instead of reading as 0.
        assertEquals(1, room.getIntExtra("room_id", -1))
    }

    @Test
    fun friendTabListsTheStorysActorAndOpensItsProfile() {
        val main = loginAsGuest()
        startStory(main)
        val friends = showTab(main, R.id.navigation_friends)
        click(friends.requireView(), "Regular")
        // The friend row opens the actor's profile, named in the intent's extras along with the
        // story it belongs to.
        val profile = startedIntent(ProfileActivity::class.java)
        assertEquals("Regular", profile.getStringExtra("name"))
        assertEquals(CAFE, profile.getIntExtra("scenario_id", -1))
    }

    @Test
    fun myTabShowsNowPlayingAndHistoryAndAnEntryIsDeleted() {
        val main = loginAsGuest()
        startStory(main)
        // A null firstLine skips the wait for the rooftop story's first message; only its start on
        // the server is waited for.
        startStory(main, ROOFTOP, "The Rooftop Letter", firstLine = null)
        val my = showTab(main, R.id.navigation_my).requireView()
        waitFor("now playing") { "The Rooftop Letter" in texts(my) }
        click(my, main.get().getString(R.string.main_history))
        // The history count string is formatted with 2 because both started stories must be listed
        // before the edit begins.
        waitFor("the history") { main.get().getString(R.string.main_history_count, 2) in texts(my) }

        // the earlier story is picked in the edit mode and deleted
        my.findViewById<View>(R.id.btn_edit)!!.performClick()
        waitFor("the edit mode") { my.findViewById<View>(R.id.btn_delete)!!.isShown }
        // The list is taken once; scrolling to position 1 brings the earlier story's row into
        // view, because the newest comes first.
        val list = my.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list_history)!!
        // the newest story comes first; the user scrolls down to the earlier one
        list.scrollToPosition(1)
        click(list, "Closing Time at Café Lune")
        my.findViewById<View>(R.id.btn_delete)!!.performClick()
        waitFor("the delete dialog") { main.get().getString(R.string.main_dialog_button_delete) in dialogTexts() }
        // The delete button is clicked by its text inside the latest dialog's window.
        click(ShadowDialog.getLatestDialog().window!!.decorView, main.get().getString(R.string.main_dialog_button_delete))
        // Both the count dropping to 1 and the title leaving the texts are needed, so a stale
        // count or a lingering row keeps the wait going.
        waitFor("the entry to leave the history") {
            texts(my).let { main.get().getString(R.string.main_history_count, 1) in it && "Closing Time at Café Lune" !in it }
        }
    }

    @Test
    fun aHistoryEntryIsDeletedOnlyWhenPickedInTheEditThatDeletesIt() {
        val main = loginAsGuest()
        startStory(main)
        startStory(main, ROOFTOP, "The Rooftop Letter", firstLine = null)
        val my = showTab(main, R.id.navigation_my).requireView()
        click(my, main.get().getString(R.string.main_history))
        waitFor("the history") { main.get().getString(R.string.main_history_count, 2) in texts(my) }
        val list = my.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list_history)!!
        // a tap on the newest story's row before the edit mode picks nothing
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // the earlier story is picked, the edit cancelled, and the edit started again: the entry shows unpicked
        my.findViewById<View>(R.id.btn_edit)!!.performClick()
        waitFor("the edit mode") { my.findViewById<View>(R.id.btn_delete)!!.isShown }
        list.scrollToPosition(1)
        click(list, "Closing Time at Café Lune")
        my.findViewById<View>(R.id.btn_cancel)!!.performClick()
        waitFor("the edit mode to end") { my.findViewById<View>(R.id.btn_edit)!!.isShown }
        my.findViewById<View>(R.id.btn_edit)!!.performClick()
        waitFor("the edit mode again") { my.findViewById<View>(R.id.btn_delete)!!.isShown }
        list.scrollToPosition(1)
        // A lambda and not a value, because RecyclerView rebinds and reuses row views after
        // scrolls and mode changes; each call looks only among the currently attached children for
        // the one showing the title.
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Closing Time at Café Lune" in texts(it) } }
        // A missing row gives null, which is not false, so the wait continues until the row is
        // attached and its check mark is unselected.
        waitFor("the entry unpicked") { row()?.findViewById<View>(R.id.image_check)?.isSelected == false }

        // picking it now deletes it, and it alone
        click(list, "Closing Time at Café Lune")
        // Whether a row is picked shows as the selected state of its image_check view.
        assertTrue(row()!!.findViewById<View>(R.id.image_check)!!.isSelected)
        my.findViewById<View>(R.id.btn_delete)!!.performClick()
        waitFor("the delete dialog") { main.get().getString(R.string.main_dialog_button_delete) in dialogTexts() }
        click(ShadowDialog.getLatestDialog().window!!.decorView, main.get().getString(R.string.main_dialog_button_delete))
        waitFor("only the picked entry to leave the history") {
            texts(my).let { main.get().getString(R.string.main_history_count, 1) in it && "Closing Time at Café Lune" !in it }
        }
    }

    /**
     * fromMore fails unless the More tab's store entry opens ShopActivity.
     */
    @Test
    fun moreTabsStoreEntryOpensTheShop() {
        // the splash asks the server which entries the More tab lists
        fromMore(ShopActivity::class.java, R.string.more_menu_store)
    }

    @Test
    fun toolbarButtonsOpenShopSearchSettingsAndArchive() {
        // the user answers the tutorial's first line and leaves the app; the answer comes while the user is away
        Account.isSawSwipeToolTip = true
        // The swipe tooltip is marked as seen before login, and the tutorial block runs on the
        // first main screen before loginAsGuest returns it.
        val main = loginAsGuest { tutorial ->
            sendRoleLine(tutorial.get(), "Nice to meet you, Lumi.")
            // Pausing and stopping the tutorial puts it in the background, as leaving the app
            // would.
            tutorial.pause().stop()
            // The tutorial block does not return until the server's progress for story id 0 has
            // reached position 3 or more.
            waitFor("the tutorial's answer sent") { synchronized(server.state.lock) { serverUser().progress.getValue(0).position } >= 3 }
        }
        // The shop, search and settings buttons are tapped with the Story tab showing; each tap
        // must start its activity.
        showTab(main, R.id.navigation_story)
        tap(main, R.id.btn_go_shop)
        startedIntent(ShopActivity::class.java)
        tap(main, R.id.btn_search)
        startedIntent(SearchActivity::class.java)
        tap(main, R.id.btn_go_setting)
        startedIntent(SettingActivity::class.java)
        // the chat tab's toolbar shows the archive once a message came into a grouped room (the tutorial's answer)
        showTab(main, R.id.navigation_chat)
        // tap waits until the archive button is shown, so this only passes once the chat tab's
        // toolbar reveals it.
        tap(main, R.id.btn_go_archive)
        startedIntent(ArchiveActivity::class.java)
    }

    @Test
    fun profileRenameShowsTheNewNameAndRefusesAnEmptyOne() {
        val main = loginAsGuest()
        val more = showTab(main, R.id.navigation_more).requireView()
        waitFor("the profile button") { more.findViewById<View>(R.id.button_profile)!!.isShown }
        more.findViewById<View>(R.id.button_profile)!!.performClick()
        val profile = follow(ProfileActivity::class.java)
        waitFor("the user's name") { profile.get().view<TextView>(R.id.text_name).text.toString() == serverUser().username }

        profile.get().view<View>(R.id.btn_edit_name).performClick()
        // The safe call covers the time before any dialog exists, when getLatestDialog gives null.
        waitFor("the name dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit_name)!!.setText("")
        click(dialog.window!!.decorView, profile.get().getString(R.string.main_dialog_contents_edit_name_confirm))
        // An empty name keeps the dialog open and adds the too-short message to the dialog texts.
        assertTrue(dialog.isShowing)
        assertTrue(profile.get().getString(R.string.main_dialog_contents_edit_fail_short) in dialogTexts())

        dialog.findViewById<EditText>(R.id.edit_name)!!.setText("Night Owl")
        // the button takes one tap in a short while
        advance(1_000)
        // This second confirm comes after the clock is advanced, so the button accepts it.
        click(dialog.window!!.decorView, profile.get().getString(R.string.main_dialog_contents_edit_name_confirm))
        waitFor("the server's new name") { synchronized(server.state.lock) { serverUser().username } == "Night Owl" }
        waitFor("the new name on the profile") { profile.get().view<TextView>(R.id.text_name).text.toString() == "Night Owl" }
    }

    @Test
    fun theLoginReplysConnectionRewardShowsAsAPopup() {
        loginAsGuest()
        // a user who was last rewarded yesterday opens the app again
        synchronized(server.state.lock) { serverUser().lastRewardDay = server.state.nowMicros() / ShopData.MICROS_PER_DAY - 1 }
        // The battery is read before the relaunch, so the difference afterwards is exactly what
        // the login reply paid.
        val battery = synchronized(server.state.lock) { serverUser().battery }
        launch(SplashActivity::class.java)
        advance(5_000)
        val main = follow(MainActivity::class.java)
        waitFor("the connection reward popup") {
            main.get().getString(R.string.main_dialog_title_connect_reward_title) in dialogTexts()
        }
        // paid is the server's battery after the popup minus the battery before it.
        val paid = synchronized(server.state.lock) { serverUser().battery } - battery
        assertEquals(UserAccount.CONN_REWARD_BATTERY, paid)
        // the popup names the battery paid in percent, 100 battery units each
        val shown = main.get().getString(R.string.setting_currency_purchase_value_type_battery, (paid / 100).toString())
        // paid / 100 is integer division: 150 units would be shown as 1, and 500 as 5.
        assertTrue(main.get().getString(R.string.main_dialog_contents_conn_reward_subtitle, shown) in dialogTexts())
    }

    @Test
    fun theLoginReplysEventShowsAsANoticePopup() {
        // the server runs an event with a popup image, which its login reply lists
        synchronized(server.state.lock) {
            // Unlike the web-page event below, this event's sixth field is empty; the test only
            // checks that its image popup shows.
            server.state.events += UserAccount.Event(7, 1, "main_popup", "web", "${server.state.fileBase}event-640x960.png", "", 0, 0)
        }
        val main = loginAsGuest()
        // The popup counts as shown once the latest dialog's image_notice view is visible.
        waitFor("the event's notice popup") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.image_notice)?.isShown == true }
        // its image is loaded at the size the GL driver allows
        waitFor("the event's image") {
            ShadowDialog.getLatestDialog().findViewById<android.widget.ImageView>(R.id.image_notice)!!.drawable != null
        }
        // The main screen stays shown under the notice popup.
        assertTrue(main.get().window.decorView.isShown)
    }

    @Test
    fun theLoginReplysEventWithATabTargetShowsThatTabOnTheRunningMainScreen() {
        synchronized(server.state.lock) {
            server.state.events += UserAccount.Event(7, 1, "main_popup", "more_tab", "${server.state.fileBase}event-640x960.png", "", 0, 0)
        }
        val main = loginAsGuest()
        // Waits for the popup's OK button and taps it.
        waitFor("the event's notice popup") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_ok)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok)!!.performClick()
        // OK must start MainActivity with the More tab type; bringForward hands that intent to the
        // main screen already running.
        bringForward(main, startedIntent(MainActivity::class.java) { it.getStringExtra("tab_type") == "More" })
        // select = false leaves the navigation untouched, so the More fragment can only be showing
        // because the intent switched tabs.
        assertEquals(MoreFragment::class.java, showTab(main, R.id.navigation_more, select = false).javaClass)
    }

    @Test
    fun theLoginReplysWebEventOpensItsPageWhichHandsAStoreLinkToOtherAppsAsABrowsableIntent() {
        synchronized(server.state.lock) {
            server.state.events += UserAccount.Event(7, 1, "main_popup", "web", "${server.state.fileBase}event-640x960.png", "https://event.example/7", 0, 0)
        }
        loginAsGuest()
        waitFor("the event's notice popup") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_ok)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok)!!.performClick()
        val page = follow(WebViewActivity::class.java).get()
        // The event's page is the WebViewActivity opened by OK; its web_link view is what gets
        // checked.
        assertStoreLinkLeavesAsBrowsableIntent(page.view(R.id.web_link), page)
    }

    /** Taps the toolbar button [id] of the main screen once it shows. */
    private fun tap(main: ActivityController<MainActivity>, id: Int) {
        // The resource entry name, such as btn_search, makes a timed-out wait name the button.
        waitFor("toolbar button ${main.get().resources.getResourceEntryName(id)}") { main.get().view<View>(id).isShown }
        main.get().view<View>(id).performClick()
    }

    /**
     * Starts a story (the café's by default) from its detail, reached from the Story tab; its play screen shows its first
     * message ([firstLine], where given). The play screen and the detail are closed again.
     */
    private fun startStory(
        main: ActivityController<MainActivity>,
        id: Int = CAFE,
        title: String = "Closing Time at Café Lune",
        firstLine: String? = "One more latte before you close?",
    ) {
        // storyDetail reaches the story's detail from the Story tab; the two-argument startStory
        // then starts story id from that detail.
        val detail = storyDetail(title, main.get())
        val play = startStory(detail.get(), id)
        // Waits on the server's progress for this story id; the safe call keeps waiting while no
        // entry exists yet.
        waitFor("the story to start") { synchronized(server.state.lock) { serverUser().progress[id]?.started == true } }
        if (firstLine != null) waitFor("the first message") { firstLine in texts(play.get()) }
        // The play screen is closed before the detail that opened it, reverse to the order they
        // were opened.
        close(play)
        close(detail)
    }

    /**
     * Story ids as used by the server's progress map and the profile's scenario_id extra.
     */
    private companion object {
        const val CAFE = 103
        const val ROOFTOP = 101
    }
}
