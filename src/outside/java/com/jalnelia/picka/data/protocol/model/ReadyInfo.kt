package com.jalnelia.picka.data.protocol.model

/** RoomViewModel 초기 설정을 위한 데이터 */
data class ReadyInfo(
    val scenarioInfo: ScenarioInfo,         // 시나리오 정보
    val progressInfo: ProgressInfo,         // 진행 정보
    val roleInfo: RoleInfo?,                // 프로필 정보
    val saveInfo: SaveInfo?,                // 스토리 정보
    val msgList: List<Packet>?,         // 채팅 리스트
    val userAssetList: List<UserAsset>?,    // 에셋 리스트
    val playSpeed: Int,                     // 채팅 속도
    val autopassInfo: AutopassInfo? = null,
    val bundleBenefitInfo: BundleBenefitInfo? = null,
    val userTicketList: List<UserTicket>,
    val scenarioRecommend: ScenarioRecommend? = null,
    val voteInfo: VoteInfo? = null
)
