/*
 * Draws a horizontally scrolling strip of promotion cards, one per PromotionActorUiState, each
 * with an avatar, name, one-line scenario title, a call-to-action button and a corner badge.
 * PriviZaPromotion lays out the row and hands each actor to PriviZaPromotionItem, which passes the
 * actor's buttonState down to the button and the badge. That single state picks every colour and
 * label: GoToChat uses the tarot_purple and white-text resources, and the other states use grey200
 * and tertiary text. Clicks go back up as the whole actor object through onCardClick and
 * onButtonClick, and nothing here keeps state between compositions.
 */
package com.jalnelia.picka.component.companion.info

import androidx.annotation.ColorRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.companion.info.promotion.PromotionActorButtonUiState
import com.jalnelia.picka.component.companion.info.promotion.PromotionActorUiState
import com.jalnelia.picka.component.preview.parameter.compose.info.promotion.PromotionActorButtonUiStateParameterProvider
import com.jalnelia.picka.component.preview.parameter.compose.info.promotion.PromotionActorUiStateParameterProvider
import com.jalnelia.picka.component.story.section.image.avatar.StorySectionAvatar
import com.jalnelia.picka.component.theme.PickaTextStyle
import java.util.Calendar
import androidx.compose.material.ExperimentalMaterialApi

/**
 * Passes both callbacks through to every card unchanged, so callers tell cards apart by the actor
 * argument they get back. An empty list renders an empty row.
 */
@Composable
fun PriviZaPromotion(
    actors: List<PromotionActorUiState>,
    onCardClick: (PromotionActorUiState) -> Unit = {},
    onButtonClick: (PromotionActorUiState) -> Unit = {},
) {
    // The 16dp horizontal content padding applies only before the first card and after the last
    // one, while spacedBy(8dp) sets the gaps between cards.
    LazyRow(
        modifier = Modifier,
        contentPadding = PaddingValues(
            vertical = 0.dp,
            horizontal = 16.dp,
        ),
        reverseLayout = false,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The lambda parameter named actor is an index into actors, not an item. No key is given,
        // so each card is tied to its position in the list.
        items(actors.size) { actor ->
            PriviZaPromotionItem(
                actor = actors[actor],
                onCardClick = onCardClick,
                onButtonClick = onButtonClick,
            )
        }
    }
}

/**
 * Also serves as a preview, rendering once for each value that
 * PromotionActorUiStateParameterProvider supplies, with no-op callbacks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
@Preview(fontScale = 1f)
fun PriviZaPromotionItem(
    @PreviewParameter(PromotionActorUiStateParameterProvider::class)
    actor: PromotionActorUiState,
    onCardClick: (PromotionActorUiState) -> Unit = {},
    onButtonClick: (PromotionActorUiState) -> Unit = {},
) {
    // Only GoToChat counts as active. The same purple/grey200 choice is repeated in
    // PriviZaPromotionCtaButton, so the card border, badge background and button stay in step
    // only if both places change together.
    val controllable = actor.buttonState == PromotionActorButtonUiState.GoToChat
    // Holds a colour resource id rather than a colour. It is resolved once for the card border and
    // passed unresolved to the badge, which fills its background with it.
    val promotionBgColor = if (controllable) R.color.tarot_purple else R.color.grey200
    // Children are drawn in order, so the badge, added after the Column, sits on top of the avatar
    // area at the top-start corner. The card is fixed at 140x180dp and clipped to the same 6dp
    // radius as its border and background.
    Box(
        modifier =
        Modifier
            .clip(shape = RoundedCornerShape(6.dp))
            .wrapContentSize()
            .width(140.dp)
            .height(180.dp)
            .border(
                width = 1.dp,
                color = colorResource(promotionBgColor),
                shape = RoundedCornerShape(6.dp),
            )
            .background(
                color = colorResource(R.color.bg_primary),
                shape = RoundedCornerShape(6.dp),
            ).clickable { onCardClick(actor) },
        contentAlignment = Alignment.TopStart,
    ) {
        // 액터 설명
        Column(
            modifier =
            Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 12.dp, end = 12.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 액터 프로필 이미지
            StorySectionAvatar(
                imageUrl = actor.actorImageUrl,
                modifier =
                Modifier
                    .padding(top = 32.dp)
                    .width(56.dp)
                    .height(56.dp),
            )
            // 액터 정보
            Column(
                modifier =
                Modifier
                    .wrapContentHeight()
                    .padding(bottom = 4.dp, top = 4.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // 액터 이름
                Text(
                    text = actor.actorName,
                    style =
                    PickaTextStyle.Body3.regular.copy(
                        color = colorResource(R.color.text_primary),
                    ),
                )
                // 시나리오 제목
                Text(
                    text = actor.scenarioTitle,
                    style =
                    PickaTextStyle.Body6.regular.copy(
                        color = colorResource(R.color.text_quaternary),
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // CTA 버튼
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                // Turning off minimum interactive size enforcement keeps Material from growing the
                // small button to the 48dp touch-target size, which would otherwise push the
                // card's layout out of its fixed 180dp height.
                PriviZaPromotionCtaButton(
                    modifier = Modifier.padding(bottom = 21.dp),
                    buttonUiState = actor.buttonState,
                    onClick = {
                        onButtonClick(actor)
                    },
                )
            }
        }
        // 뱃지
        PriviZaPromotionBadge(
            modifier = Modifier.align(Alignment.TopStart),
            colorRes = promotionBgColor,
            state = actor.buttonState,
            startAt = actor.startAt,
        )
    }
}

/**
 * Maps the button state to its fill, text colour and label, and shows a check icon only for the
 * reserved state. It only reports the tap and does not change the state itself.
 */
@Composable
fun PriviZaPromotionCtaButton(
    @PreviewParameter(PromotionActorButtonUiStateParameterProvider::class)
    modifier: Modifier = Modifier,
    buttonUiState: PromotionActorButtonUiState,
    onClick: () -> Unit = {},
) {
    // The GoToChat check matches the test used for the card border in PriviZaPromotionItem, so the
    // button fill and the border change together.
    val bgColor = when (buttonUiState) {
        PromotionActorButtonUiState.GoToChat -> R.color.tarot_purple
        else -> R.color.grey200
    }
    val textColor = when (buttonUiState) {
        PromotionActorButtonUiState.GoToChat -> R.color.text_primary_alt_white
        else -> R.color.text_tertiary
    }
    // This when has no else, so it must cover every PromotionActorButtonUiState. Adding a state
    // stops compilation until it gets a label here.
    val buttonText = when (buttonUiState) {
        PromotionActorButtonUiState.GoToChat -> R.string.ai_companion_free_chat_list_now_available_button
        PromotionActorButtonUiState.ReserveNotification -> R.string.ai_companion_free_chat_list_notification_on_button
        PromotionActorButtonUiState.NotificationReserved -> R.string.ai_companion_free_chat_list_notification_cancel_button
    }
    // wrapContentHeight(unbounded = true) lets the button measure at its own height even when the
    // parent offers less. The tiny default minimum size and zero elevation leave the padding and
    // text to set its size.
    Button(
        modifier = modifier
            .wrapContentHeight(unbounded = true)
            .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(bgColor),
            contentColor = colorResource(textColor),
        ),
        shape = RoundedCornerShape(6.dp),
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 5.5.dp),
        onClick = onClick,
    ) {
        Text(
            text = stringResource(buttonText),
            style = PickaTextStyle.Body5.regular,
        )
        // The icon is tinted text_tertiary, the same colour resource this state already uses for
        // its text, so the text and the check match.
        if (buttonUiState == PromotionActorButtonUiState.NotificationReserved) {
            Image(
                modifier =
                Modifier
                    .padding(start = 4.dp),
                painter = painterResource(R.drawable.ic_check_ai_companion_notification),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colorResource(R.color.text_tertiary)),
            )
        }
    }
}

/**
 * Shows when the actor becomes chattable. colorRes must be a colour resource id, and the card
 * passes the same id it uses for its border.
 */
@Composable
private fun PriviZaPromotionBadge(
    modifier: Modifier = Modifier,
    @ColorRes colorRes: Int,
    state: PromotionActorButtonUiState,
    startAt: Long = 0,
) {
    // startAt is divided by 1000 and the result is used as epoch milliseconds, so the input is
    // read in units a thousand times finer than milliseconds. The default of 0 falls on the epoch
    // in the device's time zone.
    val startAtDate = Calendar.getInstance().apply { timeInMillis = startAt / 1000 }
    // Both calendars use the device's default time zone. Only calendar fields are compared, so the
    // time of day is ignored and any moment on tomorrow's date matches.
    val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
    // 연말·월말을 넘어가는 경우도 포함해 내일인지 비교
    val isTomorrow =
        startAtDate.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR) &&
                startAtDate.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)
    // GoToChat always wins, whatever the date. Otherwise the tomorrow label comes before the dated
    // one. Calendar.MONTH counts from zero, so a start on March 5 gives MONTH 2 and the format
    // gets 3 and 5.
    val badgeText =
        if (state == PromotionActorButtonUiState.GoToChat) {
            stringResource(R.string.ai_companion_free_chat_list_now_available_badge)
        } else if (isTomorrow) {
            stringResource(R.string.ai_companion_free_chat_list_tomorrow_available_badge)
        } else {
            stringResource(
                R.string.ai_companion_free_chat_list_coming_soon_badge_format,
                startAtDate.get(Calendar.MONTH) + 1,
                startAtDate.get(Calendar.DAY_OF_MONTH),
            )
        }
    // This uses the same split as the button's text colour, so the badge and the button stay
    // readable against the shared background.
    val badgeTextColor =
        when (state) {
            PromotionActorButtonUiState.GoToChat -> colorResource(R.color.text_primary_alt_white)
            else -> colorResource(R.color.text_tertiary)
        }
    // Only the top-start and bottom-end corners are rounded. The top-start 6dp matches the card's
    // clipped corner, and bottom-end gives the badge a tab shape. Long text is cut to one line
    // with an ellipsis.
    Text(
        modifier =
        modifier
            .background(
                color = colorResource(colorRes),
                shape =
                RoundedCornerShape(
                    topStart = 6.dp,
                    bottomEnd = 6.dp,
                ),
            ).padding(
                horizontal = 8.dp,
                vertical = 4.dp,
            ),
        text = badgeText,
        style =
        PickaTextStyle.Body6.regular.copy(
            color = badgeTextColor,
        ),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
