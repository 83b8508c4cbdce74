/*
 * Builds sample TarotMarket values for Compose previews, one preview per element of values. Each
 * market takes two strings, an EventCategory, a first TarotMaster and a nullable second
 * TarotMaster. The samples vary string length, category and whether the second master is present.
 * Every instance is built once, when the provider's property is initialized, and holds only
 * literal data with no shared state or call order.
 */
package com.jalnelia.picka.component.preview.parameter.tarot

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import app.play2.EventCategory
import release.ReleaseState
import tarot4.TarotMarket
import tarot4.TarotMaster

/**
 * Six markets are exposed, in order: two with no second master, then four with both masters
 * filled.
 */
class TarotMarketParameterProvider : PreviewParameterProvider<TarotMarket> {
    /**
     * The first two entries differ only in the second string, which the second entry repeats
     * several times to show how long descriptions wrap or get cut off. The next two pair an OPEN
     * first master with a COMING_SOON second one, and the fourth entry repeats both strings to
     * stress layout. The fifth repeats only the first string, and the sixth uses short text with
     * the LOVE category. Master ids are not unique across entries here, since id 0 appears in each
     * of the first three markets. Every master shares the same two image URLs, so the images do
     * not tell masters apart.
     */
    override val values: Sequence<TarotMarket> = sequenceOf(
            TarotMarket(
                "케미 타로",
                "오늘 나의 운세를 점쳐드립니다",
                EventCategory.CHEMISTRY,
                TarotMaster(
                    0,
                    "은수",
                    "확실히 말해줄게",
                    listOf("#운명론자", "#낭만적"),
                    "https://cdn.example/tarots/master_main_image_1.png",
                    "https://cdn.example/tarots/master_popup_image_1.png",
                    ReleaseState.OPEN
                ),
                null,
            ),
            TarotMarket(
                "케미 타로",
                "오늘 나의 운세를 점쳐드립니다오늘 나의 운세를 점쳐드립니다오늘 나의 운세를 점쳐드립니다오늘 나의 운세를 점쳐드립니다오늘 나의 운세를 점쳐드립니다",
                EventCategory.CHEMISTRY,
                TarotMaster(
                    0,
                    "은수",
                    "확실히 말해줄게",
                    listOf("#운명론자", "#낭만적"),
                    "https://cdn.example/tarots/master_main_image_1.png",
                    "https://cdn.example/tarots/master_popup_image_1.png",
                    ReleaseState.OPEN
                ),
                null,
            ),
            TarotMarket(
                "데일리 타로",
                "오늘 나의 운세를 점쳐드립니다",
                EventCategory.LUCK,
                TarotMaster(
                    0,
                    "은수",
                    "확실히 말해줄게",
                    listOf("#운명론자", "#낭만적"),
                    "https://cdn.example/tarots/master_main_image_1.png",
                    "https://cdn.example/tarots/master_popup_image_1.png",
                    ReleaseState.OPEN
                ),
                TarotMaster(
                    1,
                    "준규",
                    "확실히 말해줄게",
                    listOf("#현실주의자", "#조언위주"),
                    "https://cdn.example/tarots/master_main_image_1.png",
                    "https://cdn.example/tarots/master_popup_image_1.png",
                    ReleaseState.COMING_SOON
                ),
            ),
            TarotMarket(
                "데일리 타로데일리 타로데일리 타로데일리 타로데일리 타로데일리 타로",
                "오늘 나의 운세를 점쳐드립니다오늘 나의 운세를 점쳐드립니다오늘 나의 운세를 점쳐드립니다오늘 나의 운세를 점쳐드립니다",
                EventCategory.LUCK,
                TarotMaster(
                    2,
                    "은수",
                    "확실히 말해줄게",
                    listOf("#운명론자", "#낭만적"),
                    "https://cdn.example/tarots/master_main_image_1.png",
                    "https://cdn.example/tarots/master_popup_image_1.png",
                    ReleaseState.OPEN
                ),
                TarotMaster(
                    3,
                    "준규",
                    "확실히 말해줄게",
                    listOf("#현실주의자", "#조언위주"),
                    "https://cdn.example/tarots/master_main_image_1.png",
                    "https://cdn.example/tarots/master_popup_image_1.png",
                    ReleaseState.COMING_SOON
                ),
            ),
            TarotMarket(
                "초이스 타로초이스 타로초이스 타로초이스 타로초이스 타로초이스 타로초이스 타로초이스 타로",
                "할지 말지 고민되는 순간이 있다면?!",
                EventCategory.CHOICE,
                TarotMaster(
                    4,
                    "영재",
                    "확실히 말해줄게",
                    listOf("#냉정한", "#데이터기반"),
                    "https://cdn.example/tarots/master_main_image_1.png",
                    "https://cdn.example/tarots/master_popup_image_1.png",
                    ReleaseState.OPEN
                ),
                TarotMaster(
                    5,
                    "효준",
                    "확실히 말해줄게",
                    listOf("#따뜻한", "#아이디어기반"),
                    "https://cdn.example/tarots/master_main_image_1.png",
                    "https://cdn.example/tarots/master_popup_image_1.png",
                    ReleaseState.COMING_SOON
                ),
            ),
            TarotMarket(
                "러브 타로",
                "지금 그 사람의 속마음을 엿볼 수 있어요",
                EventCategory.LOVE,
                TarotMaster(
                    6,
                    "해진",
                    "확실히 말해줄게",
                    listOf("#다정다감", "#굿리스너"),
                    "https://cdn.example/tarots/master_main_image_1.png",
                    "https://cdn.example/tarots/master_popup_image_1.png",
                    ReleaseState.OPEN
                ),
                TarotMaster(
                    7,
                    "민석",
                    "확실히 말해줄게",
                    listOf("#팩트폭격", "#현실적인"),
                    "https://cdn.example/tarots/master_main_image_1.png",
                    "https://cdn.example/tarots/master_popup_image_1.png",
                    ReleaseState.COMING_SOON
                ),
            ),
        )
}
