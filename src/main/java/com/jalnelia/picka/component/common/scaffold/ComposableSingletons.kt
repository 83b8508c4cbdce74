/*
 * Holds ready-made composable lambdas for an app bar, so that callers pass shared instances
 * instead of building new lambdas. Two Text labels show "뒤로" in the Body1 regular style tinted
 * with text_primary. Two Button lambdas each wrap one of those labels as their row content. A
 * separate chevron Image serves as an icon-style back control.
 */
package com.jalnelia.picka.component.common.scaffold

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.theme.PickaTextStyle

object ComposableSingletons {

    object PickaAppBar {
        /**
         * Each label has a RowScope receiver because Button passes its content a RowScope.
         */
        internal val firstBackButtonLabel: @Composable RowScope.() -> Unit = {
            Text(
                text = "뒤로",
                style = PickaTextStyle.Body1.regular.copy(
                    color = colorResource(id = R.color.text_primary)
                )
            )
        }

        /**
         * Rotating by 180 degrees turns the chevron drawable the other way round.
         * ContentScale.Inside keeps it at its own size or smaller, inside a box it fills fully. A
         * null contentDescription makes screen readers skip it.
         */
        internal val chevronBackIcon: @Composable BoxScope.() -> Unit = {
            Image(
                painter = painterResource(R.drawable.ic_chip_chevron),
                contentDescription = null,
                modifier = Modifier
                    .rotate(180f)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .clickable { },
                contentScale = ContentScale.Inside
            )
        }

        internal val secondBackButtonLabel: @Composable RowScope.() -> Unit = {
            Text(
                text = "뒤로",
                style = PickaTextStyle.Body1.regular.copy(
                    color = colorResource(id = R.color.text_primary)
                )
            )
        }

        /**
         * Reads secondBackButtonLabel when it is invoked, so it uses that label's current value.
         */
        internal val secondBackButton: @Composable BoxScope.() -> Unit = {
            Button(onClick = { }, content = secondBackButtonLabel)
        }

        internal val firstBackButton: @Composable BoxScope.() -> Unit = {
            Button(onClick = { }, content = firstBackButtonLabel)
        }
    }
}
