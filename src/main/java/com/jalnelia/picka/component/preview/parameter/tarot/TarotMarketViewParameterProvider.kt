/*
 * Provides sample market lists to Compose previews that take a whole collection rather than a
 * single market. The sequence has exactly one element, a list of four TarotMarket values, so the
 * preview tool renders one preview that receives all four at once. Each market carries two filled
 * TarotMaster values, with the first OPEN and the second COMING_SOON.
 */
package com.jalnelia.picka.component.preview.parameter.tarot

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import app.play2.EventCategory
import release.ReleaseState
import tarot4.TarotMarket
import tarot4.TarotMaster

/**
 * The type parameter is List<TarotMarket>, so a preview using this provider must declare a
 * List<TarotMarket> parameter. Passing a single TarotMarket there would not match the provided
 * type.
 */
class TarotMarketViewParameterProvider : PreviewParameterProvider<List<TarotMarket>> {
    /**
     * Master ids run 0 through 7 with no repeats, one pair per market, so views keyed by master id
     * get distinct keys. Two markets use LUCK and carry the same second string in short and
     * repeated forms, mixing plain and overflowing text in one list. All masters share the same
     * two image URLs, so only the text and release state tell them apart. Adding more lists to
     * sequenceOf would add one preview for each list.
     */
    override val values: Sequence<List<TarotMarket>> = sequenceOf(
            listOf(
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
                    EventCategory.CHOICE,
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
        )
}
