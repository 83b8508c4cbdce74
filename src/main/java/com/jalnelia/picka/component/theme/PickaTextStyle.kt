package com.jalnelia.picka.component.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.jalnelia.picka.component.R

/**
 * The app's type scale for Compose. Sizes and fonts are those of the PickaTextAppearance styles in
 * res/values/styles.xml: titles use the bold font, each body and caption size has a regular and a
 * medium weight. Colours are left to the caller.
 */
object PickaTextStyle {

    private val regularFont = FontFamily(Font(R.font.regular))
    private val mediumFont = FontFamily(Font(R.font.medium))
    private val boldFont = FontFamily(Font(R.font.bold))

    private fun style(fontFamily: FontFamily, fontSize: TextUnit) =
        TextStyle(fontFamily = fontFamily, fontSize = fontSize)

    val largeTitle = style(boldFont, 28.sp)
    val title1 = style(boldFont, 24.sp)
    val title2 = style(boldFont, 22.sp)
    val title3 = style(boldFont, 20.sp)
    val title4 = style(boldFont, 18.sp)
    val title5 = style(boldFont, 17.sp)
    val title6 = style(boldFont, 16.sp)

    /** One text size in its two weights. */
    open class Weights internal constructor(fontSize: TextUnit) {
        val regular = style(regularFont, fontSize)
        val medium = style(mediumFont, fontSize)
    }

    object Body1 : Weights(16.sp)
    object Body2 : Weights(15.sp)
    object Body3 : Weights(14.sp)
    object Body4 : Weights(13.sp)
    object Body5 : Weights(12.sp)
    object Body6 : Weights(11.sp)
    object Caption1 : Weights(11.sp)
    object Caption2 : Weights(10.sp)
}
