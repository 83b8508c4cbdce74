/*
 * Renders a companion chat room list in Compose. Depending on the list status it shows nothing, an
 * empty-state placeholder, or a fixed-height lazy list of room rows with an optional
 * show-more/less toggle at the bottom. Each row shows an avatar, the actor name, an optional
 * recent message, and a timestamp whose format depends on how close it is to the device's current
 * date. Row and toggle clicks go straight to caller callbacks and nothing here holds state, so
 * expanding or collapsing only happens when the caller supplies a new status and room list. Row
 * and toggle heights are hard-coded in their composables and repeated in the height calculation,
 * so all of them must change together.
 */
package com.jalnelia.picka.component.companion.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.companion.info.room.PriviZaPlayRoomListUiState
import com.jalnelia.picka.component.companion.info.room.PriviZaPlayRoomListUiStatus
import com.jalnelia.picka.component.companion.info.room.PriviZaPlayRoomUiState
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.preview.parameter.compose.info.room.PriviZaPlayRoomUiStateParameterProvider
import com.jalnelia.picka.component.story.section.image.avatar.StorySectionAvatar
import com.jalnelia.picka.component.theme.PickaTextStyle

import java.util.Calendar

@Composable
fun PriviZaRoomList(
    roomListState: PriviZaPlayRoomListUiState,
    onClickRoom: (PriviZaPlayRoomUiState) -> Unit,
    onClickMoreOrLessButton: () -> Unit
) {
    // NotLoaded draws nothing and Empty draws the placeholder. Every other status falls through to
    // the list branch, but the toggle is added only for ShowLess and ShowMore.
    when (roomListState.status) {
        PriviZaPlayRoomListUiStatus.NotLoaded -> {}
        PriviZaPlayRoomListUiStatus.Empty -> PriviZaRoomEmpty()
        else -> {
            val isMoreButtonVisible =
                roomListState.status == PriviZaPlayRoomListUiStatus.ShowLess || roomListState.status == PriviZaPlayRoomListUiStatus.ShowMore
            // Row height 56dp and button height 44dp must match PriviZaRoomItem and
            // ShowMoreOrLessButton. For example, 3 rooms without the button give 3 * 56 + 2 * 10 =
            // 188dp.
            val itemSpacing = 10.dp
            // Fixed height: all rows, the gaps between them and the optional button
            val totalHeight = 56.dp * roomListState.roomList.size +
                    itemSpacing * (roomListState.roomList.size - 1) +
                    if (isMoreButtonVisible) {
                        // When the toggle is shown it adds one more gap plus its own 44dp. For
                        // example, 3 rooms with the toggle give 188 + 10 + 44 = 242dp.
                        itemSpacing + 44.dp
                    } else {
                        0.dp
                    }
            // The column takes the computed height instead of measuring its children. If a row or
            // the toggle changes height without this formula changing too, items get clipped or
            // blank space appears below them.
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(itemSpacing, Alignment.Top),
                modifier = Modifier.height(height = totalHeight),
            ) {
                // Items are keyed only by index, so item identity follows position rather than the
                // room.
                items(roomListState.roomList.size) { index ->
                    PriviZaRoomItem(roomListState.roomList[index], onClickRoom)
                }
                // The toggle is appended as the last item so that spacedBy puts the extra gap
                // above it, which totalHeight already counts.
                if (isMoreButtonVisible) {
                    item {
                        ShowMoreOrLessButton(
                            roomListState.status,
                            onClickMoreOrLessButton
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one room row, fixed at 56dp tall to match the list's height formula. The whole row is
 * clickable and passes its full uiState back to onClickRoom. The no-op default callback lets the
 * preview render it with states from the parameter provider.
 */
@Composable
@Preview
private fun PriviZaRoomItem(
    @PreviewParameter(PriviZaPlayRoomUiStateParameterProvider::class)
    uiState: PriviZaPlayRoomUiState,
    onClickRoom: (PriviZaPlayRoomUiState) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .clickableWithoutRipple { onClickRoom(uiState) }
            .defaultMinSize(minHeight = 56.dp)
            .height(56.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The avatar is as tall as the row. The box's end padding keeps a 12dp gap before the
        // text.
        Box(
            modifier = Modifier.padding(end = 12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            StorySectionAvatar(
                imageUrl = uiState.actorProfileImageUrl,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(size = 56.dp)
            )
        }
        // weight(1f) gives the text all the width the timestamp does not need, so a long name or
        // message is ellipsized instead of pushing the timestamp off the row.
        PriviZaRoomInfoText(
            modifier = Modifier.weight(1f),
            actorName = uiState.actorName,
            recentMessage = uiState.recentMessage
        )
        PriviZaRoomTimestamp(
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 8.dp),
            timestamp = uiState.recentMessageTimestamp
        )
    }
}

/**
 * Shows the actor name and, under it, the recent message, each cut to one line. When the message
 * is empty its line is dropped, and the centered column leaves the name alone in the middle of the
 * row.
 */
@Composable
private fun PriviZaRoomInfoText(
    modifier: Modifier = Modifier,
    actorName: String,
    recentMessage: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = actorName,
            style = PickaTextStyle.Body2.regular.copy(color = colorResource(id = R.color.text_primary)),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        if (recentMessage.isNotEmpty()) {
            Text(
                text = recentMessage,
                style = PickaTextStyle.Body4.regular.copy(color = colorResource(id = R.color.text_secondary)),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Formats the timestamp with Calendar.getInstance(), so both dates use the device's default time
 * zone and locale. "Today" is read again on every recomposition.
 */
@Composable
private fun PriviZaRoomTimestamp(
    modifier: Modifier = Modifier,
    timestamp: Long
) {
    val todayCalendar = Calendar.getInstance()
    val timestampCalendar = Calendar.getInstance().apply { timeInMillis = timestamp }
    // The checks go from narrowest to widest: the same year, month and day give hour and minute,
    // the same year only gives month and day, and anything else gives the full date.
    // Calendar.MONTH counts from zero, so both date branches add 1, and a timestamp in the third
    // month shows 3.
    val dateText = if (
        (todayCalendar.get(Calendar.YEAR) == timestampCalendar.get(Calendar.YEAR)).and(
            todayCalendar.get(
                Calendar.MONTH
            ) == timestampCalendar.get(Calendar.MONTH)
        )
            .and(
                todayCalendar.get(Calendar.DAY_OF_MONTH) == timestampCalendar.get(
                    Calendar.DAY_OF_MONTH
                )
            )
    ) {
        // 금일
        String.format(
            stringResource(id = R.string.ai_companion_room_timestamp_date_format_hour_minute),
            timestampCalendar.get(Calendar.HOUR_OF_DAY),
            timestampCalendar.get(Calendar.MINUTE)
        )
    } else if (todayCalendar.get(Calendar.YEAR) == timestampCalendar.get(Calendar.YEAR)) {
        // 올해
        String.format(
            stringResource(id = R.string.ai_companion_room_timestamp_date_format_month_day),
            timestampCalendar.get(Calendar.MONTH) + 1,
            timestampCalendar.get(Calendar.DAY_OF_MONTH)
        )
    } else {
        // 올해 아님
        String.format(
            stringResource(id = R.string.ai_companion_room_timestamp_date_format_year_month_day),
            timestampCalendar.get(Calendar.YEAR),
            timestampCalendar.get(Calendar.MONTH) + 1,
            timestampCalendar.get(Calendar.DAY_OF_MONTH)
        )
    }
    // Single-line, end-aligned text, so the time sits flush with the row's right padding.
    Text(
        text = dateText,
        modifier = modifier,
        style = PickaTextStyle.Body6.regular.copy(color = colorResource(id = R.color.text_quaternary)),
        maxLines = 1,
        textAlign = TextAlign.End
    )
}

/**
 * Draws the expand/collapse toggle. ShowLess means the list is expanded: it shows the "show less"
 * label with the up-chevron unrotated. Any other status shows "show more" with the chevron turned
 * 180 degrees to point down. Its 44dp minimum height is the value the list's height formula
 * assumes.
 */
@Composable
private fun ShowMoreOrLessButton(
    status: PriviZaPlayRoomListUiStatus,
    onClick: () -> Unit
) {
    val isShowLess = status == PriviZaPlayRoomListUiStatus.ShowLess
    Row(
        modifier = Modifier
            .clickableWithoutRipple { onClick() }
            .fillMaxWidth()
            .defaultMinSize(minHeight = 44.dp),
        horizontalArrangement = Arrangement.spacedBy(2.5.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(
                if (isShowLess) R.string.ai_companion_highlight_feature_expandable_show_less_button
                else R.string.ai_companion_highlight_feature_expandable_show_more_button
            ),
            style = PickaTextStyle.Body3.regular.copy(color = colorResource(id = R.color.text_tertiary)),
            textAlign = TextAlign.Center
        )
        // A single up-chevron drawable serves both states and is only rotated. It has no content
        // description, so the text label is all that gets announced.
        Image(
            painter = painterResource(id = R.drawable.ic_chevron_up_round),
            contentDescription = null,
            modifier = Modifier.rotate(if (isShowLess) 0f else 180f)
        )
    }
}

/**
 * Empty-state placeholder of at least 120dp, with an illustration, a title and a subtitle stacked
 * and centered. It takes no callbacks, so nothing in it responds to taps.
 */
@Composable
@Preview(name = "AI 컴패니언 채팅 목록 빈 상태", showBackground = true)
private fun PriviZaRoomEmpty() {
    Column(
        modifier = Modifier.defaultMinSize(minHeight = 120.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.img_ai_companion_chat_empty),
            contentDescription = null
        )
        Text(
            text = stringResource(id = R.string.ai_companion_chat_list_empty_title),
            modifier = Modifier.padding(top = 6.dp),
            style = PickaTextStyle.Body2.medium.copy(colorResource(id = R.color.text_primary))
        )
        Text(
            text = stringResource(id = R.string.ai_companion_chat_list_empty_subtitle),
            style = PickaTextStyle.Body5.regular.copy(colorResource(id = R.color.text_quaternary))
        )
    }
}
