package app.notice

import com.jalnelia.picka.model.notice.AppLinks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The app-links file the app reads at start: its snake_case keys land in AppLinks (missing ones
 * stay empty), and text that is not an app-links object goes to the failure callback.
 */
class NoticeApiTest {

    @Test
    fun appLinksJsonBecomesAppLinks() {
        var parsed: AppLinks? = null
        NoticeApi.parseAppLinks(
            """{"maintenance_message":"https://m","privacy_policy":"https://p","terms":"https://t","shorts_terms":"https://s"}""",
            onResponse = { parsed = it },
            onFailure = { throw AssertionError(it) }
        )
        val links = parsed!!
        assertEquals("https://m", links.maintenanceMessage)
        assertEquals("https://p", links.privacyPolicy)
        assertEquals("https://t", links.terms)
        assertEquals("https://s", links.shortsTerms)
        assertEquals("", links.faq)

        var failure: Throwable? = null
        NoticeApi.parseAppLinks("null", onResponse = { throw AssertionError("parsed null") }, onFailure = { failure = it })
        assertNotNull(failure)
        failure = null
        NoticeApi.parseAppLinks("[1, 2]", onResponse = { throw AssertionError("parsed a list") }, onFailure = { failure = it })
        assertTrue(failure != null)
    }
}
