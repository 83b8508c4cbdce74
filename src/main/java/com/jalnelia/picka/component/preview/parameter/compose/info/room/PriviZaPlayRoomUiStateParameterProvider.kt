/*
 * Supplies seven sample room-list rows to Compose previews through PreviewParameterProvider, so a
 * preview bound to this provider renders once per value. The rows vary in name length, message
 * length and message age. They include an empty recentMessage and one name much longer than the
 * rest. Every row uses the same profile image URL, so only the text, ids and timestamp differ.
 */
package com.jalnelia.picka.component.preview.parameter.compose.info.room

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.jalnelia.picka.component.companion.info.room.PriviZaPlayRoomUiState

class PriviZaPlayRoomUiStateParameterProvider :
    PreviewParameterProvider<PriviZaPlayRoomUiState> {
    /**
     * sequenceOf evaluates its arguments once, when the provider is created, so each timestamp is
     * fixed relative to that moment. The offsets from now are 60,000 ms (1 minute), 300,000 (5
     * minutes), 3,600,000 (1 hour), 36,000,000 (10 hours), 86,400,000 (1 day), 604,800,000 (7
     * days) and 31,536,000,000 (365 days). The last one exceeds the Int range, so that literal is
     * a Long. The first two rows share roomId 1 and actorId 1.
     */
    override val values = sequenceOf(
        PriviZaPlayRoomUiState(
            roomId = 1,
            actorId = 1,
            actorName = "김수한무 거북이와 두루미 삼천갑자 동방삭 치치카리 적상이",
            actorProfileImageUrl = "https://picsum.photos/200",
            recentMessage = "",
            recentMessageTimestamp = System.currentTimeMillis() - 60000
        ),
        PriviZaPlayRoomUiState(
            roomId = 1,
            actorId = 1,
            actorName = "하늘",
            actorProfileImageUrl = "https://picsum.photos/200",
            recentMessage = "어떻게 지냈어?",
            recentMessageTimestamp = System.currentTimeMillis() - 300000
        ),
        PriviZaPlayRoomUiState(
            roomId = 2,
            actorId = 2,
            actorName = "윤서",
            actorProfileImageUrl = "https://picsum.photos/200",
            recentMessage = "오늘은 기분이 좀 어때? 나중에 같이 이야기해보자!",
            recentMessageTimestamp = System.currentTimeMillis() - 3600000
        ),
        PriviZaPlayRoomUiState(
            roomId = 3,
            actorId = 3,
            actorName = "찬이",
            actorProfileImageUrl = "https://picsum.photos/200",
            recentMessage = "오랜만에 대화를 나누는 것 같아서 너무 반가워. 요즘 내가 좀 바빴거든, 이해해줘서 고마워.",
            recentMessageTimestamp = System.currentTimeMillis() - 36000000
        ),
        PriviZaPlayRoomUiState(
            roomId = 4,
            actorId = 4,
            actorName = "지수와 함께하는 하루",
            actorProfileImageUrl = "https://picsum.photos/200",
            recentMessage = "오늘 하루 어땠어?",
            recentMessageTimestamp = System.currentTimeMillis() - 86400000
        ),
        PriviZaPlayRoomUiState(
            roomId = 5,
            actorId = 5,
            actorName = "우리들의 비밀 이야기",
            actorProfileImageUrl = "https://picsum.photos/200",
            recentMessage = "지난번 이야기 정말 좋았어. 또 나중에 이야기할 수 있겠지?",
            recentMessageTimestamp = System.currentTimeMillis() - 604800000
        ),
        PriviZaPlayRoomUiState(
            roomId = 6,
            actorId = 6,
            actorName = "민수",
            actorProfileImageUrl = "https://picsum.photos/200",
            recentMessage = "시간이 정말 빨리 가는 것 같아. 벌써 1년이 지났어!",
            recentMessageTimestamp = System.currentTimeMillis() - 31536000000
        )
    )
}
