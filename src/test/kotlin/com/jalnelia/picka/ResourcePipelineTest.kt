/*
 * Inflates one layout under the app theme, checks that three generated resource ids equal fixed
 * numbers (one of them from a second R class), and checks that the theme resolves a Material
 * Components attribute.
 */
package com.jalnelia.picka

import android.app.Application
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcePipelineTest {
    @Test
    fun layoutInflatesWithTheAppThemeAndIdsKeepTheirNumbers() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Picka)
        // Inflation throws and fails the test if the layout names a view class or theme attribute
        // that cannot be resolved; the null parent means no layout params are applied.
        LayoutInflater.from(context).inflate(R.layout.snack_bar_default, null)
        // numbers of the first commit's hand-kept R classes, pinned by res/values/public.xml
        assertEquals(2_131_361_862, R.id.action_bar_padding)
        assertEquals(2_131_559_043, R.layout.snack_bar_default)
        assertEquals(2131099675, com.jalnelia.picka.component.R.color.action_blue)
        // the theme's Material Components attributes resolve through the linked library resources
        val value = TypedValue()
        // resolveAttribute returns false when neither the theme nor its parents define the
        // attribute; passing true makes it follow references to the final value.
        assertTrue(context.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, value, true))
    }
}
