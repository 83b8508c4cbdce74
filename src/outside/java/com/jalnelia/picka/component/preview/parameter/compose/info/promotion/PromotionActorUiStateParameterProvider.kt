package com.jalnelia.picka.component.preview.parameter.compose.info.promotion

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.jalnelia.picka.component.companion.info.promotion.PromotionActorButtonUiState
import com.jalnelia.picka.component.companion.info.promotion.PromotionActorUiState
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.sequences.Sequence

/**
 * Promotion previews pair each button state with a start time. The running promotion uses
 * GoToChat, and the later ones use ReserveNotification or NotificationReserved.
 */
class PromotionActorUiStateParameterProvider : PreviewParameterProvider<PromotionActorUiState> {

    /**
     * All times are microsecond offsets from now, so previews keep the same relative schedule
     * whenever they render. One day is 86,400,000,000 µs. The first promotion began a day ago and
     * ends a week ahead. The others start 1, 2, 7 and 30 days ahead and last 7 days. eventId adds
     * the id to that entry's start time.
     */
    override val values: Sequence<PromotionActorUiState> = sequenceOf(
            PromotionActorUiState(
                id = 1,
                actorProfile = "하늘",
                actorProfileImageUrl = "https://picsum.photos/300/200",
                episode = "우리들의 비밀 이야기",
                buttonState = PromotionActorButtonUiState.GoToChat,
                startAt = getCurrentTimeInMicroseconds() - TimeUnit.DAYS.toMicros(1),
                endAt = getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(7),
                eventId = 1 + getCurrentTimeInMicroseconds() - TimeUnit.DAYS.toMicros(1),
            ),
            PromotionActorUiState(
                id = 2,
                actorProfile = "찬이",
                actorProfileImageUrl = "https://picsum.photos/300/200",
                episode = "하루의 시작",
                buttonState = PromotionActorButtonUiState.ReserveNotification,
                startAt = getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(1),
                endAt = getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(8),
                eventId = 2 + getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(1),
            ),
            PromotionActorUiState(
                id = 3,
                actorProfile = "윤서",
                actorProfileImageUrl = "https://picsum.photos/300/200",
                episode = "우리가 만난 순간",
                buttonState = PromotionActorButtonUiState.NotificationReserved,
                startAt = getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(2),
                endAt = getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(9),
                eventId = 3 + getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(2),
            ),
            PromotionActorUiState(
                id = 4,
                actorProfile = "도하",
                actorProfileImageUrl = "https://picsum.photos/300/200",
                episode = "너와 나의 이야기",
                buttonState = PromotionActorButtonUiState.ReserveNotification,
                startAt = getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(7),
                endAt = getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(14),
                eventId = 4 + getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(7),
            ),
            PromotionActorUiState(
                id = 5,
                actorProfile = "민지",
                actorProfileImageUrl = "https://picsum.photos/300/200",
                episode = "한 달 뒤, 우리",
                buttonState = PromotionActorButtonUiState.NotificationReserved,
                startAt = getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(30),
                endAt = getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(37),
                eventId = 5 + getCurrentTimeInMicroseconds() + TimeUnit.DAYS.toMicros(30),
            ),
        )

    /**
     * Turns Calendar's epoch milliseconds into microseconds by multiplying by 1000, so 1,500 ms
     * becomes 1,500,000 µs. Millisecond values up to about 9.2e15 fit in a Long without overflow.
     * Each call reads the clock anew.
     */
    private fun getCurrentTimeInMicroseconds(): Long {
        // 현재 시간을 밀리초로 가져오기
        val currentTimeInMillis = Calendar.getInstance().timeInMillis

        // 마이크로초 단위로 변환
        val currentTimeInMicroseconds = currentTimeInMillis * 1000

        return currentTimeInMicroseconds
    }
}
