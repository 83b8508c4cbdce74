package com.jalnelia.picka

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.freeproduct.FreeProduct
import app.freeproduct.FreeProductAdapter
import app.play.PlayControl
import app.play.PlayRepositoryProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalnelia.picka.jobs.JobSession
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.login.LoginActivity
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivity
import com.jalnelia.picka.ui.feature.play.PlayActivity
import com.jalnelia.picka.ui.feature.shop.ShopActivity
import com.jalnelia.picka.ui.feature.splash.SplashActivity
import com.jalnelia.picka.ui.feature.tortetro.TorteTroAdapter
import dagger.hilt.android.EntryPointAccessors
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import standin.server.User
import state.ChatStateHolder
import kotlinx.coroutines.runBlocking
import java.time.Duration
import java.util.Collections

/**
 * Shared ground of the job tests: the program (RolePlApplication from the manifest) against the stand-in server on
 * the port of R.string.server_url, a device with no stored account, and waits that run the main looper while the
 * socket threads deliver.
 */
@RunWith(AppTestRunner::class)
abstract class JobTest {
    private val session = JobSession()
    protected val server get() = session.server

    /** Requests the stand-in server logged as accepted without an answer ("cmd/sub"). */
    protected val accepted: List<String>
        get() = synchronized(session.serverLog) {
            session.serverLog.filter { it.endsWith(" accepted") }.map { it.removeSuffix(" accepted") }
        }

    @Before
    fun startServer() {
        // Frames come only as the clock moves on (waitFor moves it a frame at a time): the screens run endless
        // Compose animations, which a free-running choreographer would keep playing within a single idle().
        ShadowChoreographer.setPaused(true)
        // A fresh install: the program reads its account from these preferences.
        Account.clear()
        // Exceptions on background threads end here instead of in Crashlytics' handler, which would exit the JVM;
        // stopServer() fails the test with any that the program's own code threw.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        // the port is fixed by R.string.server_url; another run on this machine may hold it for a while
        session.start()
    }

    private val crashes: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())

    /**
     * What only this JVM throws, not a device: Robolectric binds services with a null binder (Firebase Sessions'
     * client then throws), and AppsFlyer's internals look up Android-only classes that the JVM lacks.
     */
    private fun isEnvironmentOnly(e: Throwable): Boolean = generateSequence(e) { it.cause }.any { t ->
        t.stackTrace.any { it.className.startsWith("com.google.firebase.sessions.") } ||
            t.stackTrace.any { it.className.startsWith("com.appsflyer.internal.") } ||
            (t is NoClassDefFoundError && t.message.orEmpty().startsWith("com/appsflyer/lvl/"))
    }

    /** Screens this test opened; closed after it, so that none of them acts in the next test. */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stopServer() {
        opened.asReversed().forEach { runCatching { close(it) } }
        // the next test runs in a sandbox of its own (AppTestRunner), so nothing of this one's program is run again
        session.stop()
        synchronized(crashes) { crashes.firstOrNull { !isEnvironmentOnly(it) } }?.let {
            throw AssertionError("uncaught exception on a background thread", it)
        }
    }

    /** Runs the main looper until [done] holds, or fails after [seconds]. */
    protected fun waitFor(what: String, seconds: Long = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Moves the main looper's clock on (delays, timers). */
    protected fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Has the page loaded in [web] navigate to a store link, as a tapped link does, and checks that the screen took it
     * over and that [from] handed it to the store app as a browsable intent with no component or selector.
     */
    protected fun assertStoreLinkLeavesAsBrowsableIntent(web: WebView, from: Activity) {
        val link = "intent://details?id=some.app#Intent;scheme=market;package=com.android.vending;end"
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        val store = generateSequence { shadowOf(from).nextStartedActivity }.first { it.`package` == "com.android.vending" }
        assertTrue(store.categories.orEmpty().toString(), store.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertNull(store.component)
        assertNull(store.selector)
    }

    /** Waits for the program to start an activity of [type] (with an intent [which] holds) and returns its intent. */
    protected fun <T : Activity> startedIntent(type: Class<T>, seconds: Long = 30, which: (Intent) -> Boolean = { true }): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var found: Intent? = null
        val seen = mutableListOf<String>()
        waitFor("${type.simpleName} to start (started: $seen)", seconds) {
            while (found == null) {
                val next = app.nextStartedActivity ?: break
                seen += next.component?.shortClassName.toString()
                if (next.component?.className == type.name && which(next)) found = next
            }
            found != null
        }
        return found!!
    }

    protected fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent()): ActivityController<T> {
        intent.setClassName(RuntimeEnvironment.getApplication(), type.name)
        return Robolectric.buildActivity(type, intent).setup().also { opened += it }
    }

    /** Follows an intent the program started. */
    protected fun <T : Activity> follow(type: Class<T>, intent: Intent = startedIntent(type)): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }

    /**
     * Hands an intent the program started for [screen]'s activity to the running [screen] (onNewIntent, then back to
     * the front), as a device does where the manifest's launch mode or the intent's flags reach the running activity;
     * fails where a device would start another one.
     */
    protected fun bringForward(screen: ActivityController<*>, intent: Intent) {
        val mode = screen.get().packageManager.getActivityInfo(intent.component!!, 0).launchMode
        val resumed = (screen.get() as ComponentActivity).lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        val singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
        val cleared = resumed || intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0
        if (mode != ActivityInfo.LAUNCH_SINGLE_TASK && mode != ActivityInfo.LAUNCH_SINGLE_INSTANCE && !(singleTop && cleared)) {
            fail("a device would start another ${intent.component!!.shortClassName}")
        }
        screen.newIntent(intent)
        if (!resumed) screen.restart().resume()
    }

    /** Takes a screen down as far as it has come up. */
    protected fun close(screen: ActivityController<*>) {
        val state = (screen.get() as ComponentActivity).lifecycle.currentState
        if (state.isAtLeast(Lifecycle.State.RESUMED)) screen.pause()
        if (state.isAtLeast(Lifecycle.State.STARTED)) screen.stop()
        if (state.isAtLeast(Lifecycle.State.CREATED)) screen.destroy()
    }

    /** The server's record of the account the program stored. */
    protected fun serverUser(): User = synchronized(server.state.lock) { server.state.user(Account.userId)!! }

    /**
     * The [login] screen's sign-in [button], once it shows: a new user's login screen opens on the onboarding pages,
     * which "Go to log in" leaves for the sign-in buttons.
     */
    protected fun signInButton(login: LoginActivity, button: Int = R.id.btn_guest_sign_in): View {
        login.findViewById<View>(R.id.btn_go_to_log_in)?.takeIf { it.isShown }?.performClick()
        waitFor("the sign-in button") { login.findViewById<View>(button)?.isShown == true }
        return login.view(button)
    }

    /**
     * Signs in as a guest the way a new user does (the [login] screen the splash leads to, guest button, or another
     * sign-in [button]) and returns the main screen that the program opens, once it shows its tabs; the new account's
     * [tutorial] is handed its play screen (the user goes back from it by default), and the account is [named] then.
     */
    protected fun loginAsGuest(
        login: ActivityController<LoginActivity> = splash(),
        button: Int = R.id.btn_guest_sign_in,
        named: Boolean = true,
        tutorial: (ActivityController<PlayActivity>) -> Unit = ::leaveTutorial,
    ): ActivityController<MainActivity> {
        signInButton(login.get(), button).performClick()
        val main = signedIn(login, tutorial)
        return if (named) named(main) else main
    }

    /**
     * The reader of a new account on the [main] screen has its name set on the stand-in server and opens the app
     * again: the program keeps the current story's load, links and a story's ending from an account with no name, and
     * a named account's main screen has them. A named account's [main] is returned as it is.
     */
    protected fun named(main: ActivityController<MainActivity>): ActivityController<MainActivity> {
        if (Account.userName.isNotEmpty()) return main
        synchronized(server.state.lock) { serverUser().username = "Reader" }
        close(main)
        return ready(reopened(), named = true)
    }

    /**
     * The main screen that the [login] screen opens once its sign-in went through, once it shows its tabs: the login
     * starts the new user's first-run tutorial, and the main screen leaves its loading state when the tutorial is
     * stored. The main screen of a new account (it has no name yet) opens the tutorial's play screen over it, which is
     * handed to [tutorial].
     */
    protected fun signedIn(
        login: ActivityController<LoginActivity>,
        tutorial: (ActivityController<PlayActivity>) -> Unit = ::leaveTutorial,
    ): ActivityController<MainActivity> {
        val intent = startedIntent(MainActivity::class.java)
        // the login screen finished itself
        login.pause().stop()
        // a device takes as long to bring the main screen up as the program takes to store the tutorial that the login
        // started; a main screen that loads it before it is stored takes it for an ordinary story
        waitFor("the tutorial stored") { runBlocking { PlayControl.scenarioRepository.loadScenario(0) } != null }
        val main = follow(MainActivity::class.java, intent)
        val named = Account.userName.isNotEmpty()
        if (!named) tutorial(follow(PlayActivity::class.java, startedPlay(0)))
        return ready(main, named)
    }

    /** The [main] screen once it shows its tabs and, for a [named] account, has loaded its current story. */
    private fun ready(main: ActivityController<MainActivity>, named: Boolean): ActivityController<MainActivity> {
        // the pager has come to rest on the first tab (a tab picked while it still moves there never settles here)
        waitFor("the main screen's tabs") {
            main.get().view<View>(R.id.btn_go_shop).isShown && main.get().view<ViewPager2>(R.id.pager_main).scrollState == ViewPager2.SCROLL_STATE_IDLE
        }
        // a named account's main screen loads its current story; a new account's leaves it to the tutorial
        if (named) waitFor("the current story loaded") { ChatStateHolder.scenarioActivation.hasValue() }
        return main
    }

    /** Goes back from the first-run tutorial's [play] screen: it asks whether to leave, and the user leaves. */
    protected fun leaveTutorial(play: ActivityController<PlayActivity>) {
        play.get().onBackPressedDispatcher.onBackPressed()
        click(dialogRoot(), play.get().getString(R.string.play_dialog_contents_tutorial_fail_exit_app))
        close(play)
    }

    /**
     * Opens the app at its splash screen, with [intent] (a link it is opened with, or none), and returns the login
     * screen it leads to; the splash asks the server which entries the More tab lists.
     */
    protected fun splash(intent: Intent = Intent()): ActivityController<LoginActivity> {
        val screen = launch(SplashActivity::class.java, intent)
        advance(5_000)
        val login = follow(LoginActivity::class.java)
        // the splash finished itself
        screen.pause().stop()
        return login
    }

    /** The signed-in user's app opened again: the splash fetches the free shop's entries and leads to the main screen. */
    protected fun reopen(): MainActivity = reopened().get()

    protected fun reopened(): ActivityController<MainActivity> {
        val splash = launch(SplashActivity::class.java)
        advance(5_000)
        val intent = startedIntent(MainActivity::class.java)
        // the splash finished itself; it opened the main screen each time it was ready, which a device's task brings to
        // the one screen (clear top, single top)
        splash.pause().stop()
        val main = follow(MainActivity::class.java, intent)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.peekNextStartedActivity()?.component?.className == MainActivity::class.java.name) app.nextStartedActivity
        return main
    }

    /**
     * Waits until the program has stored [line] of story [scenarioId] (its spaces non-breaking there): it stores each
     * line a moment after it shows it, and a play screen coming back reads the lines that came while it was away from
     * the store.
     */
    protected fun stored(scenarioId: Int, line: String) = waitFor("\"$line\" stored") {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), PlayRepositoryProvider::class.java)
            .pickaPlayMessageRepository.getMessages(scenarioId).blockingFirst().any { it.body.replace('\u00A0', ' ') == line }
    }

    /** The shop, opened from the [main] screen's toolbar. */
    protected fun shop(main: MainActivity): ActivityController<ShopActivity> {
        waitFor("the toolbar") { main.findViewById<View>(R.id.btn_go_shop) != null }
        main.view<View>(R.id.btn_go_shop).performClick()
        return follow(ShopActivity::class.java)
    }

    /** Clicks the banner of the [shop]'s first free product row whose view holder is of [type] and whose product is [which]. */
    protected fun clickFreeBanner(shop: ShopActivity, type: Class<out RecyclerView.ViewHolder>, which: (FreeProduct) -> Boolean = { true }) {
        var banner: View? = null
        waitFor("a ${type.simpleName} row") {
            val list = shop.findViewById<RecyclerView>(R.id.list_free_product) ?: return@waitFor false
            banner = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .firstOrNull { type.isInstance(it) && (list.adapter as FreeProductAdapter).currentList.getOrNull(it.bindingAdapterPosition)?.let(which) == true }
                ?.itemView?.findViewById(R.id.card_banner)
            banner != null
        }
        banner!!.performClick()
    }

    /** Shows (or, unless [select], waits for) the tab [item] of the [main] screen and returns its screen once it is resumed. */
    protected fun showTab(main: ActivityController<MainActivity>, item: Int, select: Boolean = true): Fragment {
        val nav = main.get().view<BottomNavigationView>(R.id.layout_navigation)
        val pager = main.get().view<ViewPager2>(R.id.pager_main)
        if (select) nav.selectedItemId = item
        waitFor("tab $item") { pager.currentItem == nav.menu.findItem(item).order }
        var shown: Fragment? = null
        waitFor("tab $item to resume") {
            shown = main.get().supportFragmentManager.findFragmentByTag("f${pager.currentItem}")
            shown?.isResumed == true
        }
        return shown!!
    }

    /** Clicks the More tab's entry or card [text] on the [main] screen and follows the screen of [type] that it opens. */
    protected fun <T : Activity> fromMore(type: Class<T>, text: Int, main: ActivityController<MainActivity> = loginAsGuest()): ActivityController<T> {
        click(showTab(main, R.id.navigation_more).requireView(), main.get().getString(text))
        return follow(type)
    }

    /**
     * The play screen the program started for story [scenarioId]: a main screen that loads before the new user's
     * tutorial is stored also opens the tutorial's play screen (scenario 0), at a time of its own.
     */
    protected fun startedPlay(scenarioId: Int): Intent {
        var started = startedIntent(PlayActivity::class.java)
        while (started.getIntExtra("scenario_id", -1) != scenarioId) started = startedIntent(PlayActivity::class.java)
        return started
    }

    /** The Story tab's list on the [main] screen (a guest's, signed in here by default), once it shows the server's sections. */
    protected fun storyTab(main: MainActivity = loginAsGuest().get()): RecyclerView {
        main.view<BottomNavigationView>(R.id.layout_navigation).selectedItemId = R.id.navigation_story
        waitFor("the story tab's list", 30) {
            main.findViewById<RecyclerView>(R.id.recycler_view_story_section)?.let { it.isShown && it.adapter!!.itemCount > 1 } == true
        }
        return main.view(R.id.recycler_view_story_section)
    }

    /**
     * Clicks the story titled [title] under [root], swiping its row on as a reader does until it shows: a story the
     * reader has not started shows a "new" badge before its title.
     */
    protected fun clickStory(root: View, title: String) {
        fun scrollable(node: SemanticsNode): SemanticsNode? =
            if (node.config.contains(SemanticsActions.ScrollBy)) node else node.children.firstNotNullOfOrNull { scrollable(it) }
        waitFor("story $title") {
            texts(root).any { it.endsWith(title) } || false.also {
                val compose = composeRoot(root) ?: return@also
                scrollable(compose.semanticsOwner.unmergedRootSemanticsNode)?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(300f, 0f) }
                // the swipe's animation runs its frames
                advance(500)
            }
        }
        click(root, texts(root).first { it.endsWith(title) })
    }

    /** The first Compose view at or under [v]. */
    protected fun composeRoot(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    /** Scrolls the list to the section titled [title], as a reader does, and returns the section's view. */
    protected fun RecyclerView.section(title: String): View {
        for (i in 0 until adapter!!.itemCount) {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(i, 0)
            advance(100)
            shownSection(title)?.let { return it }
        }
        var found: View? = null
        waitFor("section $title") { found = shownSection(title); found != null }
        return found!!
    }

    protected fun RecyclerView.shownSection(title: String): View? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { title in texts(it) }

    /** The detail of the story titled [title], as a reader opens it from the Story tab's "All stories" on the [main] screen. */
    protected fun storyDetail(title: String, main: MainActivity = loginAsGuest().get()): ActivityController<StoryDetailActivity> {
        clickStory(storyTab(main).section("All stories"), title)
        return follow(StoryDetailActivity::class.java)
    }

    /**
     * Starts story [id] from its [detail] as a reader who has seen the swipe-to-send tooltip (for a first pick the
     * program shows it instead and takes the send button away until the reader swipes up): the start button ("Register
     * role", or "Current role" for a story played before), the change of story confirmed; the program stops the current
     * story and, on the server's done, opens the chosen story's play screen, which is followed here; [covered], a screen
     * under it, stops first (a main screen still running takes the story's calls itself).
     */
    protected fun startStory(detail: StoryDetailActivity, id: Int, covered: ActivityController<*>? = null): ActivityController<PlayActivity> {
        Account.isSawSwipeToolTip = true
        val labels = listOf(R.string.main_register_role, R.string.main_current_role).map(detail::getString)
        waitFor("the start button") { texts(detail).any { it in labels } }
        click(detail.window.decorView, texts(detail).first { it in labels })
        click(dialogRoot(), detail.getString(R.string.main_dialog_button_change_story))
        val started = startedPlay(id)
        covered?.pause()?.stop()
        return follow(PlayActivity::class.java, started)
    }

    /** Plays story [scenarioId] from its detail on the [main] screen, which the play screen covers. */
    protected fun playStory(main: ActivityController<MainActivity>, scenarioId: Int): ActivityController<PlayActivity> =
        startStory(storyDetail(server.state.story.scenario(scenarioId)!!.title, main.get()).get(), scenarioId, covered = main)

    /**
     * Picks the [option] the [play] screen offers, as a reader does: confirmed in its dialog (the stand-in marks a no-gold
     * option is_free, which the program confirms before it takes it), typed into the input, sent once it is typed out.
     */
    protected fun choose(play: PlayActivity, option: String) {
        waitFor("the choice $option", seconds = 40) { option in texts(play.view<View>(R.id.list_select)) }
        click(play.view(R.id.list_select), option)
        click(dialogRoot(), play.getString(R.string.play_dialog_gold_select_send))
        waitFor("the chosen option typed into the input") { play.view<TextView>(R.id.text_dummy_input).text.toString() == option }
        advance(100)
        play.view<View>(R.id.btn_send).performClick()
    }

    /** Sends the role's [line] that the [play] screen types into its input (spaces non-breaking), once it is typed out. */
    protected fun sendRoleLine(play: PlayActivity, line: String) {
        val typed = play.view<TextView>(R.id.edit_input)
        waitFor("the role line typed into the input", seconds = 40) { typed.text.toString().replace('\u00A0', ' ') == line }
        advance(100)
        play.view<View>(R.id.btn_send).performClick()
    }

    /** Asserts that the [play] screen shows a call's row above the story's line that starts with [next]. */
    protected fun assertCallRowAbove(play: PlayActivity, next: String) {
        val list = play.view<RecyclerView>(R.id.list_message)
        fun top(shows: (View) -> Boolean) = (0 until list.childCount).map(list::getChildAt).firstOrNull(shows)?.top
        fun callRow() = top { it.findViewById<View>(R.id.text_call_body)?.isShown == true }
        fun nextLine() = top { row -> texts(row).any { it.startsWith(next) } }
        waitFor("the call's row and the next line") { callRow() != null && nextLine() != null }
        if (callRow()!! >= nextLine()!!) fail("the call's row is not above \"$next\"")
    }

    /** The view [id] of this screen, which must be there. */
    protected fun <T : View> Activity.view(id: Int): T =
        findViewById<T>(id) ?: throw AssertionError("no view ${resources.getResourceEntryName(id)} in ${javaClass.simpleName}")

    /** Every text the views under [root] show, Compose text included. */
    protected fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun semantics(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.children.forEach(::semantics)
        }
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) out += v.text.toString()
            if (v is ViewRootForTest) semantics(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    protected fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The root of the dialog showing last, once one shows. */
    protected fun dialogRoot(): View {
        waitFor("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** Saves the ending that the ending book [book] shows under [name], as a reader does, and waits until it is listed. */
    protected fun saveEnding(book: Activity, name: String) {
        val save = book.getString(R.string.ending_book_info_save_edit_mode)
        waitFor("the book's free slot") { save in texts(book) }
        click(book.window.decorView, save)
        click(dialogRoot(), book.getString(R.string.all_dialog_button_save))
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edit_name)!!.setText(name)
        click(dialogRoot(), book.getString(R.string.all_dialog_button_save))
        // the book lists the ending at once and writes its chat beside it; a user replays it a moment later
        val list = book.view<RecyclerView>(R.id.list_ending_book)
        waitFor("the saved ending $name with its chat") {
            name in texts(book) && (list.adapter as TorteTroAdapter).currentList.any { it?.torteTro?.title == name && it.messages.isNotEmpty() }
        }
        // and the next frame binds its row to the ending with its chat
        advance(16)
    }

    protected fun dialogTexts(): List<String> {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return emptyList()
        return if (dialog.isShowing) texts(dialog.window!!.decorView) else emptyList()
    }

    /** Clicks the view or Compose node under [root] that shows [text], once it shows, then runs what the click posted unless not [idle]. */
    protected fun click(root: View, text: String, idle: Boolean = true) {
        fun clickable(v: View): View? = when {
            v.isClickable -> v
            v.parent is View -> clickable(v.parent as View)
            else -> null
        }
        fun composeNode(node: SemanticsNode): SemanticsNode? {
            val shows = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
            if (shows && node.config.contains(SemanticsActions.OnClick)) return node
            node.children.forEach { child -> composeNode(child)?.let { return it } }
            return if (shows) node else null
        }
        fun find(v: View): (() -> Unit)? {
            if (!v.isShown) return null
            if (v is TextView && v.text.toString() == text) {
                val target = clickable(v) ?: return null
                return { target.performClick() }
            }
            if (v is ViewRootForTest) {
                var node = composeNode(v.semanticsOwner.unmergedRootSemanticsNode)
                while (node != null && !node.config.contains(SemanticsActions.OnClick)) node = node.parent
                if (node != null) {
                    val action = node.config[SemanticsActions.OnClick].action!!
                    return { action.invoke() }
                }
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var action: (() -> Unit)? = null
        waitFor("\"$text\" to show") { action = find(root); action != null }
        action!!.invoke()
        if (idle) shadowOf(Looper.getMainLooper()).idle()
    }
}
