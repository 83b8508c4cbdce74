/*
 * Stacks a tarot card tile above a labelled chip, centred across the full width. Both children
 * receive the same onClicked, so tapping either one triggers the same action. The title goes only
 * to the chip.
 */
package com.jalnelia.picka.component.tarot.play

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TarotPlaySelectCard(title: String = "카드 선택하기", onClicked: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Three 5 dp spacers sit above, between and below the children. Each child also has its
        // own 5 dp inset, so the gap between the card image and the chip outline is 5 + 5 + 5 = 15
        // dp.
        Spacer(modifier = Modifier.height(5.dp))

        TarotPlayCard(onClicked)

        Spacer(modifier = Modifier.height(5.dp))

        TarotPlayChip(title, onClicked)

        Spacer(modifier = Modifier.height(5.dp))
    }

}
