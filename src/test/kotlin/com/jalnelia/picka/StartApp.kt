package com.jalnelia.picka

import android.view.View
import app.util.LanguageManager
import com.jalnelia.picka.ui.feature.login.LoginActivity
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.splash.SplashActivity
import org.junit.Test

/**
 * The README's start command (`mvn -B -q test -Dtest=StartApp`, with `-Dpicka.release=EN` or `JP` for the other
 * releases; not part of the suite): the program from its launcher as a new user meets it, against the stand-in server.
 * Splash → login screen → "guest" → main screen, printing the release and what each screen shows.
 */
class StartApp : JobTest() {

    @Test
    fun start() {
        println("== Release ${LanguageManager.flavor}")
        val splash = launch(SplashActivity::class.java)
        advance(5_000)
        show("Splash", splash.get().window.decorView)

        val login = follow(LoginActivity::class.java)
        waitFor("the guest button") { login.get().findViewById<View>(R.id.btn_guest_sign_in)?.isShown == true }
        show("Login", login.get().window.decorView)
        login.get().view<View>(R.id.btn_guest_sign_in).performClick()

        val main = follow(MainActivity::class.java)
        advance(2_000)
        show("Main (signed in as ${serverUser().username})", main.get().window.decorView)
    }

    private fun show(screen: String, root: View) {
        println("== $screen")
        texts(root).filter { it.isNotBlank() }.forEach { println("   $it") }
    }
}
