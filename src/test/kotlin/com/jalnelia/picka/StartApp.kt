package com.jalnelia.picka

import android.view.View
import app.util.LanguageManager
import com.jalnelia.picka.ui.feature.login.LoginActivity
import com.jalnelia.picka.ui.feature.splash.SplashActivity
import org.junit.Test

/**
 * The README's start command (`mvn -B -q test -Dtest=StartApp`, with `-Dpicka.release=EN` or `JP` for the other
 * releases; not part of the suite): the program from its launcher as a new user meets it, against the stand-in server.
 * Splash → login screen → "Go to log in" → "guest" → the first-run tutorial over the main screen → back to the main
 * screen, printing the release and what each screen shows.
 */
class StartApp : JobTest() {

    @Test
    fun start() {
        println("== Release ${LanguageManager.flavor}")
        val splash = launch(SplashActivity::class.java)
        advance(5_000)
        show("Splash", splash.get().window.decorView)

        val login = follow(LoginActivity::class.java)
        splash.pause().stop()
        val pager = login.get().view<View>(R.id.pager_on_board)
        waitFor("the first onboarding page") { texts(pager).isNotEmpty() }
        show("Login: onboarding", login.get().view(R.id.toolbar_log_in), pager)
        signInButton(login.get())
        show("Login", login.get().window.decorView)

        // a new account has no name yet: its main screen opens the first-run tutorial, which the user leaves
        val main = loginAsGuest(login, named = false) { tutorial ->
            waitFor("the tutorial's first line") { texts(tutorial.get()).any { it.startsWith("Hi ") } }
            show("Tutorial", tutorial.get().window.decorView)
            leaveTutorial(tutorial)
        }
        show("Main (signed in as guest ${serverUser().userId})", main.get().window.decorView)
    }

    private fun show(screen: String, vararg roots: View) {
        println("== $screen")
        roots.flatMap { texts(it) }.filter { it.isNotBlank() }.forEach { println("   $it") }
    }
}
