/*
 * Draws a 44dp top bar with a left group of action items, a title in the middle and a right group
 * of items, all in one row with the groups pushed to the edges. Each item is a BoxScope composable
 * placed in its own fixed-width, full-height box. Both side groups are sized from the longer list,
 * so the title's centre lines up with the bar's centre.
 */
package com.jalnelia.picka.component.common.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.theme.PickaTextStyle

@Composable
fun PickaAppBar(
    title: String,
    leftItems: List<@Composable BoxScope.() -> Unit> = emptyList(),
    rightItems: List<@Composable BoxScope.() -> Unit> = emptyList(),
) {
    // Every item box gets this width, so both side groups are whole multiples of it.
    val itemWidth = 56.dp
    // Both side slots take the width of the larger item list so the title stays centred
    val slotWidth = maxOf(leftItems.size, rightItems.size) * itemWidth
    val titleStyle = PickaTextStyle.Body1.regular.copy(
        color = colorResource(R.color.text_primary),
        textAlign = TextAlign.Center
    )
    Row(
        modifier = Modifier
            .padding(0.dp)
            .height(44.dp)
            .background(colorResource(id = R.color.bg_primary))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The left group has a fixed width. With one left item and two right items, slotWidth is 2
        // × 56 = 112dp, so the back button sits at the start and 56dp stays empty. With both lists
        // empty the width is 0 and the title spans the bar.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .width(slotWidth),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            leftItems.forEach { item ->
                Box(
                    modifier = Modifier
                        .width(itemWidth)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    item()
                }
            }
        }

        // weight(1f) gives the title whatever width the two groups leave, and text that does not
        // fit is ellipsized.
        Text(
            text = title,
            style = titleStyle,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis
        )

        // Unlike the left group this is only a minimum width, so the row is at least slotWidth
        // wide and its items are packed toward the end edge.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .defaultMinSize(minWidth = slotWidth),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            rightItems.forEach { item ->
                Box(
                    modifier = Modifier
                        .width(itemWidth)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    item()
                }
            }
        }
    }
}

/**
 * Uses unequal lists, one item on the left and two on the right, to show the padding that keeps
 * the title centred.
 */
@Preview(showBackground = true)
@Composable
private fun PickaAppBarPreview() {
    PickaAppBar(
        title = "화면 제목",
        leftItems = listOf({ PickaBackButton(onBack = {}) }),
        rightItems = listOf({ PickaIconButtonSmall(iconResId = R.drawable.ic_account, onClick = {}) }, { PickaIconButtonSmall(iconResId = R.drawable.ic_connect, onClick = {}) })
    )
}
