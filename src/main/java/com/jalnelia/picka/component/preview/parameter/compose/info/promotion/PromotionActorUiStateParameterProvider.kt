/*
 * Builds five promotion actor states whose times are microseconds offset from the clock at the
 * moment values is initialized. The result is one promotion already running, plus four upcoming
 * ones starting 1, 2, 7 and 30 days ahead. Each window lasts seven days: endAt is always startAt's
 * offset plus 7 days. Each entry's button state pairs a scheduling situation with a button variant
 * for preview.
 */
package com.jalnelia.picka.component.preview.parameter.compose.info.promotion

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.jalnelia.picka.component.companion.info.promotion.PromotionActorButtonUiState
import com.jalnelia.picka.component.companion.info.promotion.PromotionActorUiState
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.sequences.Sequence

/**
 * The values initializer calls getCurrentTimeInMicroseconds while the object is still being built.
 * This works because that function reads no instance state.
 */
class PromotionActorUiStateParameterProvider : PreviewParameterProvider<PromotionActorUiState> {

    /**
     * promotionId is aiActorId added to the same expression used for startAt. For example, the
     * first entry gets now in µs minus 86,400,000,000 plus 1. The start offsets differ by at least
     * a day, so the ids cannot collide. The clock is read afresh for every field, so startAt,
     * endAt and promotionId of one entry can differ by extra multiples of 1000 µs if the
     * millisecond ticks between calls.
     */
    override val values: Sequence<PromotionActorUiState> = sequenceOf(
            PromotionActorUiState(
                aiActorId = 1,
                actorName = "하늘",
                actorImageUrl = "https://picsum.photos/300/200",
                scenarioTitle = "우리들의 비밀 이야기",
                buttonState = PromotionActorButtonUiState.GoToChat,
                startAt = getCurrentTimeInMicroseconds() - TimeUnit.DAYS.toMicros(1),
                endAt = getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(7),
                promotionId = 1 + getCurrentTimeInMicroseconds() - TimeUnit.DAYS.toMicros(1),
            ),
            PromotionActorUiState(
                aiActorId = 2,
                actorName = "찬이",
                actorImageUrl = "https://picsum.photos/300/200",
                scenarioTitle = "하루의 시작",
                buttonState = PromotionActorButtonUiState.ReserveNotification,
                startAt = getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(1),
                endAt = getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(8),
                promotionId = 2 + getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(1),
            ),
            PromotionActorUiState(
                aiActorId = 3,
                actorName = "윤서",
                actorImageUrl = "https://picsum.photos/300/200",
                scenarioTitle = "우리가 만난 순간",
                buttonState = PromotionActorButtonUiState.NotificationReserved,
                startAt = getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(2),
                endAt = getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(9),
                promotionId = 3 + getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(2),
            ),
            PromotionActorUiState(
                aiActorId = 4,
                actorName = "도하",
                actorImageUrl = "https://picsum.photos/300/200",
                scenarioTitle = "너와 나의 이야기",
                buttonState = PromotionActorButtonUiState.ReserveNotification,
                startAt = getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(7),
                endAt = getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(14),
                promotionId = 4 + getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(7),
            ),
            PromotionActorUiState(
                aiActorId = 5,
                actorName = "민지",
                actorImageUrl = "https://picsum.photos/300/200",
                scenarioTitle = "한 달 뒤, 우리",
                buttonState = PromotionActorButtonUiState.NotificationReserved,
                startAt = getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(30),
                endAt = getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(37),
                promotionId = 5 + getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(30),
            ),
        )

    /**
     * Reads the current epoch time in milliseconds from Calendar and scales it by 1000. Precision
     * stays at milliseconds, so the last three digits are always zero. For example, 5 ms becomes
     * 5000 µs. Epoch milliseconds times 1000 stays well within Long range, so the multiplication
     * does not overflow.
     */
    private fun getCurrentTimeInMicroseconds(): Long {
        // 현재 시간을 밀리초로 가져오기
        val currentTimeInMillis = Calendar.getInstance().timeInMillis

        // 마이크로초 단위로 변환
        val currentTimeInMicroseconds = currentTimeInMillis * 1000

        // Callers add or subtract TimeUnit.DAYS.toMicros offsets to this value, so the unit must
        // stay microseconds.
        return currentTimeInMicroseconds
    }
}
