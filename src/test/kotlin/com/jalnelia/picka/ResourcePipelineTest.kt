package com.jalnelia.picka

import android.app.Application
import android.util.TypedValue
import android.widget.FrameLayout
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcePipelineTest {
    @Test
    fun layoutInflatesWithTheAppThemeAndIdsKeepTheirNumbers() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Picka)
        assertNotNull(LayoutInflater.from(context).inflate(R.layout.snack_bar_default, null))
        // numbers of the first commit's hand-kept R classes, pinned by res/values/public.xml
        assertEquals(2_131_361_862, R.id.action_bar_padding)
        assertEquals(2_131_559_043, R.layout.snack_bar_default)
        assertEquals(2131099675, com.jalnelia.picka.component.R.color.action_blue)
        // the theme's Material Components attributes resolve through the linked library resources
        val value = TypedValue()
        assertTrue(context.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, value, true))
    }

    @Test
    fun everyLayoutOfTheProgramInflatesWithTheAppTheme() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Picka)
        val inflater = LayoutInflater.from(context).cloneInContext(context)
        // these hold their screen's fragments by name and inflate only inside their activity (the job tests start them)
        val insideActivity = setOf("activity_main", "activity_play", "activity_shop", "activity_simte_list")
        val layouts = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.filter { it !in insideActivity }.sorted()
        assertTrue(layouts.size > 200)
        val failed = layouts.mapNotNull { name ->
            val id = R.layout::class.java.getField(name).getInt(null)
            runCatching { inflater.inflate(id, FrameLayout(context), false) }.exceptionOrNull()?.let { "$name: $it" }
        }
        assertEquals(emptyList<String>(), failed)
    }
}
