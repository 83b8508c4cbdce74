/*
 * Supplies a fixed set of eight TarotMaster values to Compose's preview tooling, which renders a
 * parameterized preview once for each element of values. Ids run 0 through 7. Even ids are
 * ReleaseState.OPEN and odd ids are COMING_SOON, so both market states show side by side. Entry 0
 * carries a name and keywords many times longer than the others, so a preview shows how a layout
 * copes with text that overflows. Every entry shares the same message and the same two image URLs,
 * so visual differences come only from name, keywords and status.
 */
package com.jalnelia.picka.component.preview.parameter.tarot

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import release.ReleaseState
import tarot4.TarotMaster

/**
 * Preview-only data source whose values are built once, when the provider is constructed. It takes
 * no input and performs no loading, so anything rendered from it is fully deterministic.
 */
class TarotMasterParameterProvider : PreviewParameterProvider<TarotMaster> {

    /**
     * sequenceOf wraps an already built list, and the val holds that one Sequence, so every
     * iteration returns the same eight instances in the same order. Entries 1 and 3 differ only in
     * masterId. Anything keyed on masterId therefore treats them as distinct items, while
     * content-based comparisons see them as equal apart from the id.
     */
    override val values: Sequence<TarotMaster> =
        sequenceOf(
            TarotMaster(
                masterId = 0,
                masterName = "은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수",
                message = "확실히 말해줄게",
                keywordList = listOf("#운명론자운명론자운명론자운명론자운명론자운명론자", "#낭만적낭만적낭만적낭만적낭만적낭만적낭만적낭만적낭만적낭만적", "#낭만적낭만적낭만적낭만적낭만적낭만적낭만적낭만적낭만적낭만적"),
                marketImageUrl = "https://cdn.example/tarots/master_main_image_1.png",
                popupImageUrl = "https://cdn.example/tarots/master_popup_image_1.png",
                marketStatus = ReleaseState.OPEN
            ),
            TarotMaster(
                masterId = 1,
                masterName = "준규",
                message = "확실히 말해줄게",
                keywordList = listOf("#현실주의자", "#조언위주"),
                marketImageUrl = "https://cdn.example/tarots/master_main_image_1.png",
                popupImageUrl = "https://cdn.example/tarots/master_popup_image_1.png",
                marketStatus = ReleaseState.COMING_SOON
            ),
            TarotMaster(
                masterId = 2,
                masterName = "은수",
                message = "확실히 말해줄게",
                keywordList = listOf("#운명론자", "#낭만적"),
                marketImageUrl = "https://cdn.example/tarots/master_main_image_1.png",
                popupImageUrl = "https://cdn.example/tarots/master_popup_image_1.png",
                marketStatus = ReleaseState.OPEN
            ),
            TarotMaster(
                masterId = 3,
                masterName = "준규",
                message = "확실히 말해줄게",
                keywordList = listOf("#현실주의자", "#조언위주"),
                marketImageUrl = "https://cdn.example/tarots/master_main_image_1.png",
                popupImageUrl = "https://cdn.example/tarots/master_popup_image_1.png",
                marketStatus = ReleaseState.COMING_SOON
            ),
            TarotMaster(
                masterId = 4,
                masterName = "영재",
                message = "확실히 말해줄게",
                keywordList = listOf("#냉정한", "#데이터기반"),
                marketImageUrl = "https://cdn.example/tarots/master_main_image_1.png",
                popupImageUrl = "https://cdn.example/tarots/master_popup_image_1.png",
                marketStatus = ReleaseState.OPEN
            ),
            TarotMaster(
                masterId = 5,
                masterName = "효준",
                message = "확실히 말해줄게",
                keywordList = listOf("#따뜻한", "#아이디어기반"),
                marketImageUrl = "https://cdn.example/tarots/master_main_image_1.png",
                popupImageUrl = "https://cdn.example/tarots/master_popup_image_1.png",
                marketStatus = ReleaseState.COMING_SOON
            ),
            TarotMaster(
                masterId = 6,
                masterName = "해진",
                message = "확실히 말해줄게",
                keywordList = listOf("#다정다감", "#굿리스너"),
                marketImageUrl = "https://cdn.example/tarots/master_main_image_1.png",
                popupImageUrl = "https://cdn.example/tarots/master_popup_image_1.png",
                marketStatus = ReleaseState.OPEN
            ),
            TarotMaster(
                masterId = 7,
                masterName = "민석",
                message = "확실히 말해줄게",
                keywordList = listOf("#팩트폭격", "#현실적인"),
                marketImageUrl = "https://cdn.example/tarots/master_main_image_1.png",
                popupImageUrl = "https://cdn.example/tarots/master_popup_image_1.png",
                marketStatus = ReleaseState.COMING_SOON
            ),
        )

}
