/*
 * Draws one chat-style comment bubble whose header depends on whether the message is the viewer's
 * own. CommentMessage chooses the bubble color and header from isMine, then stacks that header
 * above MessageBody in a padded, rounded Column. ActorProfileInfo builds the other-user header
 * from an avatar, the shared name text of NarratorProfileInfo and status icons. All text here uses
 * one color resource.
 */
package com.jalnelia.picka.component.play.message

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.story.section.image.avatar.StorySectionAvatar
import com.jalnelia.picka.component.theme.PickaTextStyle

@Composable
fun CommentMessage(
    isMine: Boolean,
    showMeIcon: Boolean,
    actorProfileImageUrl: String,
    actorName: String,
    messageBody: String,
    modifier: Modifier = Modifier,
) {
    // The bubble keeps two ninths of the screen width free on its end side
    val endPadding = LocalConfiguration.current.screenWidthDp * 2 / 9
    Box(contentAlignment = Alignment.TopStart) {
        // Padding before background makes an outer margin, while padding(16.dp) after it pads
        // inside the colored shape. With integer division, a 400dp-wide screen gives 400 * 2 / 9 =
        // 88dp of end padding. The top-start corner keeps the shape's default square corner.
        Column(
            modifier = modifier
                .padding(start = 20.dp, end = endPadding.dp, bottom = 10.dp)
                .align(alignment = Alignment.TopStart)
                .wrapContentSize()
                .background(
                    color = colorResource(id = if (isMine) R.color.switchon_blue50 else R.color.switchon_blue100),
                    shape = RoundedCornerShape(
                        topEnd = 12.dp,
                        bottomEnd = 12.dp,
                        bottomStart = 12.dp
                    ),
                )
                .padding(16.dp)
        ) {
            // Own messages show only the name. Its 24dp minimum height equals the avatar size in
            // the other branch, so both headers are at least 24dp tall.
            if (isMine) {
                NarratorProfileInfo(
                    name = actorName,
                    modifier = Modifier.defaultMinSize(minHeight = 24.dp),
                )
            } else {
                // showMeIcon only matters in this branch and is ignored when isMine is true.
                ActorProfileInfo(
                    actorProfileImageUrl = actorProfileImageUrl,
                    showMeIcon = showMeIcon,
                    actorName = actorName,
                )
            }
            MessageBody(
                comment = messageBody,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
    }
}

@Composable
private fun ActorProfileInfo(
    actorProfileImageUrl: String,
    showMeIcon: Boolean,
    actorName: String,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 2dp end padding sits inside the 24dp size, so the image gets 22dp of width. The
        // row's 2dp spacing then adds a further gap.
        StorySectionAvatar(
            imageUrl = actorProfileImageUrl,
            modifier = Modifier
                .size(24.dp)
                .padding(end = 2.dp)
        )
        NarratorProfileInfo(name = actorName)
        // The "me" badge sits between the name and the verified icon.
        if (showMeIcon) {
            Image(painter = painterResource(id = R.drawable.ic_forum_me), contentDescription = "me")
        }
        // Every non-own header shows the verified icon, whatever the flags are.
        Image(painter = painterResource(id = R.drawable.ic_verified), contentDescription = "verified")
    }
}

@Composable
private fun MessageBody(comment: String, modifier: Modifier = Modifier) {
    // No maxLines is set, so long comments wrap over as many lines as they need.
    Text(
        text = comment,
        modifier = modifier,
        color = colorResource(id = R.color.text_primary_alt_black),
        style = PickaTextStyle.Body3.regular,
    )
}

@Composable
private fun NarratorProfileInfo(name: String, modifier: Modifier = Modifier) {
    // A single line with an ellipsis truncates long names instead of wrapping them.
    Text(
        text = name,
        modifier = modifier,
        color = colorResource(id = R.color.text_primary_alt_black),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        textAlign = TextAlign.Start,
        style = PickaTextStyle.title5,
    )
}
