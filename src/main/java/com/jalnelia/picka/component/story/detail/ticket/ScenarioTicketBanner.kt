/*
 * Draws the rounded info banners on the story detail screen for a scenario ticket, a gold ticket
 * and early access. Each of the three public composables passes a header lambda, a title, a
 * trailing slot and, for gold and early access, a subtitle and bullets into
 * ScenarioTicketBannerTitle. That shared layout stacks the header, a Title row, and then a
 * divider, Subtitle and BenefitItem rows. The divider, subtitle and bullets appear only when a
 * subtitle is given. No state is held. Every value comes from parameters, string and color
 * resources, and PickaTextStyle.
 */
package com.jalnelia.picka.component.story.detail.ticket

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.extension.util.formatTicketExpiredAt
import com.jalnelia.picka.component.extension.util.toDp
import com.jalnelia.picka.component.theme.PickaTextStyle

import java.text.NumberFormat
import java.util.Date
import java.util.Locale

@Preview(
    fontScale = 1.0f
)
/**
 * Stacks every banner variant 8dp apart so owned, unowned, permanent, expiring, overlong-title,
 * gold and early-access layouts can be compared at font scale 1.0.
 */
@Composable
fun PreviewScenarioTicketBanner() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The expiresAt here is now plus 1,209,600,000 ms, which is 14 days in milliseconds.
        // Because isOwned defaults to false, the purchase label is shown and the expiry is not.
        ScenarioTicketBanner(
            title = "허니, 달링, 액션! : 정주행 티켓허니, 달링, 액션! : 정주행 티켓",
            expiresAt = System.currentTimeMillis() + 1209600000
        )
        // Owned with an expiresAt, so the trailing text takes the expiry-formatter branch.
        ScenarioTicketBanner(
            title = "허니, 달링, 액션! : 정주행 티켓",
            isOwned = true,
            expiresAt = System.currentTimeMillis()
        )
        // Owned with no expiresAt, so the trailing text falls back to the permanent label. The
        // doubled title exercises the two-line ellipsis in Title.
        ScenarioTicketBanner(
            title = "허니, 달링, 액션! : 정주행 티켓허니, 달링, 액션! : 정주행 티켓",
            isOwned = true,
        )
        ScenarioTicketBanner(
            title = "바른연애 길잡이: 7 Day Play"
        )
        ScenarioTicketBanner(
            title = "트래블링 러브 정주행 티켓"
        )
        ScenarioGoldTicketBanner(
            price = 100
        )
        ScenarioEarlyAccessBanner(
            price = 2000
        )
        ScenarioEarlyAccessBanner(
            price = 100,
            showButton = true
        )
    }
}

/**
 * Shows the early-access banner with either a button label or a formatted price on the right. It
 * always passes two bullets, and they are visible because a non-empty subtitle resource is
 * supplied.
 */
@Composable
fun ScenarioEarlyAccessBanner(
    price: Int,
    showButton: Boolean = false,
) {
    ScenarioTicketBannerTitle(
        header = earlyAccessHeader,
        title = stringResource(R.string.story_info_early_access_info_banner_title),
        subtitle = stringResource(R.string.story_info_early_access_info_banner_subtitle),
        trailing = {
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .background(
                        color = Color.Transparent,
                    )
                    .padding(start = 4.dp)
            ) {
                // When showButton is true, the button string is shown in grey400. Otherwise the
                // price is grouped with Locale.US, so 2000 becomes "2,000", inserted into the
                // gold-ticket price formatter and drawn in coral200.
                Text(
                    text = if (showButton) stringResource(R.string.story_info_early_access_info_banner_button)
                    else stringResource(
                        R.string.scenario_gold_ticket_banner_price_formatter,
                        NumberFormat.getNumberInstance(Locale.US).format(price)
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = PickaTextStyle.title5.copy(
                        color = if (showButton) colorResource(R.color.grey400)
                        else colorResource(R.color.coral200)
                    )
                )
            }
        },
        bullets = listOf(
            stringResource(R.string.story_info_early_access_info_banner_description_1),
            stringResource(R.string.story_info_early_access_info_banner_description_2)
        )
    )
}

/**
 * Builds the gold-ticket banner with a coral price on the right. It uses the same price formatting
 * as the early-access banner.
 */
@Composable
fun ScenarioGoldTicketBanner(
    hasExtraDescription: Boolean = false,
    price: Int,
) {
    // Through listOfNotNull, the first description is dropped when hasExtraDescription is false,
    // which leaves two bullets. When it is true, three bullets are shown.
    ScenarioTicketBannerTitle(
        header = goldHeader,
        title = stringResource(R.string.scenario_gold_ticket_banner_title),
        subtitle = stringResource(R.string.story_info_gold_ticket_info_banner_subtitle),
        trailing = {
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .background(
                        color = Color.Transparent,
                    )
                    .padding(start = 4.dp)
            ) {
                Text(
                    text = stringResource(
                        R.string.scenario_gold_ticket_banner_price_formatter,
                        NumberFormat.getNumberInstance(Locale.US).format(price)
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = PickaTextStyle.title5.copy(
                        color = colorResource(
                            id = R.color.coral200
                        )
                    )
                )
            }
        },
        bullets = listOfNotNull(
            if (hasExtraDescription) stringResource(R.string.story_info_gold_ticket_info_banner_description_1) else null,
            stringResource(R.string.story_info_gold_ticket_info_banner_description_2),
            stringResource(R.string.story_info_gold_ticket_info_banner_description_3)
        )
    )
}

/**
 * Shows a scenario ticket title with either a purchase action or, once owned, its expiry or
 * permanent status. There is no subtitle, so the divider and bullets of the shared layout never
 * render here.
 */
@Composable
fun ScenarioTicketBanner(
    title: String,
    isOwned: Boolean = false,
    expiresAt: Long? = null,
    onClick: () -> Unit = {}
) {
    ScenarioTicketBannerTitle(
        header = ticketHeader,
        title = title,
        trailing = {
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .background(
                        color = Color.Transparent,
                    )
                    .padding(start = 4.dp)
                    .clickableWithoutRipple(
                        enabled = !isOwned,
                        onClick = onClick
                    )
            ) {
                // Picks the label in three cases. Not owned gives the purchase string. Owned with
                // an expiresAt gives the expiry formatter, filled by formatTicketExpiredAt on a
                // Date built from expiresAt divided by 1000. Owned with a null expiresAt falls
                // through the elvis to the permanent string.
                Text(
                    text = if (!isOwned) stringResource(R.string.scenario_ticket_banner_purchase_button)
                    else expiresAt?.let {
                        stringResource(
                            R.string.scenario_ticket_banner_expired_at_formatter,
                            Date(it / 1000).formatTicketExpiredAt()
                        )
                    } ?: stringResource(R.string.scenario_ticket_banner_permanent),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = if (isOwned) PickaTextStyle.Body3.medium.copy(
                        color = colorResource(
                            id = R.color.text_quaternary,
                        )
                    ) else PickaTextStyle.title5.copy(
                        color = colorResource(R.color.coral200)
                    )
                )
            }
        },
    )
}

/**
 * Shared card layout for all banners. The caller's modifier is applied before the full-width,
 * 6dp-rounded bg_secondary background and the 16dp inner padding, so any outer padding passed in
 * stays outside the card.
 */
@Composable
private fun ScenarioTicketBannerTitle(
    modifier: Modifier = Modifier,
    header: @Composable ColumnScope.() -> Unit,
    title: String,
    subtitle: String? = null,
    trailing: @Composable RowScope.() -> Unit,
    bullets: List<String>? = null
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = colorResource(R.color.bg_secondary),
                shape = RoundedCornerShape(6.dp)
            )
            .padding(16.dp),
    ) {
        // The header lambdas are ColumnScope extensions, so they are invoked here as children of
        // this column, above the title row.
        header()
        Title(
            title = title,
            trailing
        )
        // A null or empty subtitle hides the divider, the subtitle and the bullets together.
        // Bullets passed without a subtitle are ignored.
        if (!subtitle.isNullOrEmpty()) {
            Divider(
                modifier = Modifier.padding(vertical = 16.dp),
                color = colorResource(R.color.divider_primary),
                thickness = 1.dp
            )
            Subtitle(text = subtitle)
            // map is used only to emit one BenefitItem per string in list order. A null list emits
            // nothing.
            bullets?.map {
                BenefitItem(text = it)
            }
        }
    }
}

/**
 * Ticket header with a coral-tinted 24dp icon and a single-line title6 label. softWrap is false,
 * so a long label is cut with an ellipsis on one line.
 */
private val ticketHeader: @Composable ColumnScope.() -> Unit = @Composable {
    Row(
        modifier = Modifier
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(R.drawable.ic_ticket),
            contentDescription = "ticket",
            modifier = Modifier
                .width(24.dp)
                .height(24.dp),
            colorFilter = ColorFilter.tint(color = colorResource(R.color.coral200))
        )
        Text(
            text = stringResource(R.string.scenario_ticket_info_banner_title),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            softWrap = false,
            style = PickaTextStyle.title6.copy(
                color = colorResource(id = R.color.text_primary)
            )
        )
    }
}

/**
 * Unlike the ticket and gold headers, this header pads 8dp above as well as below and uses the
 * Body2 medium style in yellow200.
 */
private val earlyAccessHeader: @Composable ColumnScope.() -> Unit = @Composable {
    Row(
        modifier = Modifier
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Tinting with Color.Transparent keeps the 24dp icon slot in the layout while drawing
        // nothing, so the label stays aligned with the other headers.
        Image(
            painter = painterResource(R.drawable.ic_ticket),
            contentDescription = "ticket",
            modifier = Modifier
                .width(24.dp)
                .height(24.dp),
            colorFilter = ColorFilter.tint(color = Color.Transparent)
        )
        Text(
            text = stringResource(R.string.story_info_early_access_info_banner_header),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            softWrap = false,
            style = PickaTextStyle.Body2.medium.copy(
                color = colorResource(R.color.yellow200),
            )
        )
    }
}

/**
 * Gold header that mirrors ticketHeader's spacing but tints both the icon and the label yellow200.
 */
private val goldHeader: @Composable ColumnScope.() -> Unit = @Composable {
    Row(
        modifier = Modifier
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(R.drawable.ic_ticket),
            contentDescription = "ticket",
            modifier = Modifier
                .width(24.dp)
                .height(24.dp),
            colorFilter = ColorFilter.tint(color = colorResource(R.color.yellow200))
        )
        Text(
            text = stringResource(R.string.story_info_gold_ticket_info_banner_header),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            softWrap = false,
            style = PickaTextStyle.title6.copy(
                color = colorResource(id = R.color.yellow200)
            )
        )
    }
}

/**
 * Lays the banner title beside the caller's trailing content, top-aligned, 4dp below the header.
 */
@Composable
private fun Title(
    title: String,
    trailing: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) lets this box take only the width left after trailing is measured. A long
        // title wraps to at most two lines and then ellipsizes, while the trailing label keeps its
        // single line.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(end = 4.dp)
        ) {
            Text(
                text = title,
                style = PickaTextStyle.title4.copy(color = colorResource(R.color.text_primary)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        // Trailing is a RowScope lambda, so it sits at the row's end after the weighted title box.
        trailing()
    }
}

/**
 * Renders the subtitle line with a coral check icon, capped at two lines.
 */
@Composable
private fun Subtitle(
    text: String,
) {
    Row(
        modifier = Modifier
            .padding(bottom = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon's width and height come from title5's font size converted with toDp, so the
        // check mark scales with the text it sits beside.
        Image(
            painter = painterResource(R.drawable.ic_bullet_check),
            contentDescription = "bullet point",
            modifier = Modifier
                .width(PickaTextStyle.title5.fontSize.toDp())
                .height(PickaTextStyle.title5.fontSize.toDp()),
            colorFilter = ColorFilter.tint(color = colorResource(R.color.coral200))
        )
        Text(
            text = text,
            color = colorResource(R.color.text_secondary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = PickaTextStyle.title5
        )
    }
}

/**
 * Renders one bullet entry. The dot icon is sized from Body3 regular's font size, mirroring how
 * Subtitle sizes its icon.
 */
@Composable
private fun BenefitItem(
    text: String,
) {
    Row(
        modifier = Modifier
            .padding(bottom = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(R.drawable.ic_bullet_point),
            contentDescription = "bullet point",
            modifier = Modifier
                .width(PickaTextStyle.Body3.regular.fontSize.toDp())
                .height(PickaTextStyle.Body3.regular.fontSize.toDp()),
            colorFilter = ColorFilter.tint(
                color = colorResource(R.color.fill_primary)
                    .copy(alpha = 0.2f)
            )
        )
        Text(
            text = text,
            color = colorResource(R.color.text_secondary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = PickaTextStyle.Body3.regular
        )
    }
}
