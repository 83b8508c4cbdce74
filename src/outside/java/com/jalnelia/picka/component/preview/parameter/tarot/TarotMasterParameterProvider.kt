package com.jalnelia.picka.component.preview.parameter.tarot

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import release.ReleaseState
import tarot4.TarotMaster

/**
 * Supplies sample masters to previews that take a TarotMaster parameter; each element renders as
 * its own preview.
 */
class TarotMasterParameterProvider : PreviewParameterProvider<TarotMaster> {

    /**
     * Even ids are OPEN and odd ids COMING_SOON, so both unlock states show side by side. The
     * first entry pads its name and two hashtags with repeated words to preview overlong text. The
     * other entries keep short names, and every entry shares the same catchphrase and image URLs.
     * Ids 1 and 3 differ only in their id, so layouts that key on tarotMasterId still see distinct
     * items.
     */
    override val values: Sequence<TarotMaster> =
        sequenceOf(
            TarotMaster(
                tarotMasterId = 0,
                name = "은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수은수",
                catchphrase = "확실히 말해줄게",
                hashtags = listOf("#운명론자운명론자운명론자운명론자운명론자운명론자", "#낭만적낭만적낭만적낭만적낭만적낭만적낭만적낭만적낭만적낭만적", "#낭만적낭만적낭만적낭만적낭만적낭만적낭만적낭만적낭만적낭만적"),
                mainImage = "https://cdn.example/tarots/master_main_image_1.png",
                popupImage = "https://cdn.example/tarots/master_popup_image_1.png",
                unlockState = ReleaseState.OPEN
            ),
            TarotMaster(
                tarotMasterId = 1,
                name = "준규",
                catchphrase = "확실히 말해줄게",
                hashtags = listOf("#현실주의자", "#조언위주"),
                mainImage = "https://cdn.example/tarots/master_main_image_1.png",
                popupImage = "https://cdn.example/tarots/master_popup_image_1.png",
                unlockState = ReleaseState.COMING_SOON
            ),
            TarotMaster(
                tarotMasterId = 2,
                name = "은수",
                catchphrase = "확실히 말해줄게",
                hashtags = listOf("#운명론자", "#낭만적"),
                mainImage = "https://cdn.example/tarots/master_main_image_1.png",
                popupImage = "https://cdn.example/tarots/master_popup_image_1.png",
                unlockState = ReleaseState.OPEN
            ),
            TarotMaster(
                tarotMasterId = 3,
                name = "준규",
                catchphrase = "확실히 말해줄게",
                hashtags = listOf("#현실주의자", "#조언위주"),
                mainImage = "https://cdn.example/tarots/master_main_image_1.png",
                popupImage = "https://cdn.example/tarots/master_popup_image_1.png",
                unlockState = ReleaseState.COMING_SOON
            ),
            TarotMaster(
                tarotMasterId = 4,
                name = "영재",
                catchphrase = "확실히 말해줄게",
                hashtags = listOf("#냉정한", "#데이터기반"),
                mainImage = "https://cdn.example/tarots/master_main_image_1.png",
                popupImage = "https://cdn.example/tarots/master_popup_image_1.png",
                unlockState = ReleaseState.OPEN
            ),
            TarotMaster(
                tarotMasterId = 5,
                name = "효준",
                catchphrase = "확실히 말해줄게",
                hashtags = listOf("#따뜻한", "#아이디어기반"),
                mainImage = "https://cdn.example/tarots/master_main_image_1.png",
                popupImage = "https://cdn.example/tarots/master_popup_image_1.png",
                unlockState = ReleaseState.COMING_SOON
            ),
            TarotMaster(
                tarotMasterId = 6,
                name = "해진",
                catchphrase = "확실히 말해줄게",
                hashtags = listOf("#다정다감", "#굿리스너"),
                mainImage = "https://cdn.example/tarots/master_main_image_1.png",
                popupImage = "https://cdn.example/tarots/master_popup_image_1.png",
                unlockState = ReleaseState.OPEN
            ),
            TarotMaster(
                tarotMasterId = 7,
                name = "민석",
                catchphrase = "확실히 말해줄게",
                hashtags = listOf("#팩트폭격", "#현실적인"),
                mainImage = "https://cdn.example/tarots/master_main_image_1.png",
                popupImage = "https://cdn.example/tarots/master_popup_image_1.png",
                unlockState = ReleaseState.COMING_SOON
            ),
        )

}
