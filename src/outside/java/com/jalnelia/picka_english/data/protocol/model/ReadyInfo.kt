package com.jalnelia.picka_english.data.protocol.model

/**
 * Every field without a default must be supplied. autopassInfo and bundleBenefitInfo become null
 * when omitted.
 */
data class ReadyInfo (
    /** 시나리오 정보 */
    val scenarioInfo : ScenarioInfo,
    /** 진행도 정보 */
    val progressInfo : ProgressInfo,
    val roleInfo : RoleInfo?,
    val saveInfo : SaveInfo?,
    /** 새로 생긴 메세지 리스트 */
    val msgList : List<Packet>?,
    val userAssetList : List<UserAsset>?,
    /** 재생 속도 */
    val playSpeed : Int,
    val autopassInfo: AutopassInfo? = null,
    val bundleBenefitInfo: BundleBenefitInfo? = null,

    val userTicketList : List<UserTicket>,
)
