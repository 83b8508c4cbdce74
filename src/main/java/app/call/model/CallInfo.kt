package app.call.model

import java.io.Serializable

data class CallInfo(

    // 콜 아이디
    val scenarioId : Int,

    // ack 아이디
    val ackId : String,

    // room 아이디
    val roomId : Int,

    // who
    val who : String,

    // 전화 방식
    val callType: CallType,

    val userScripts: List<UserScript>,

    val timeout: Int?,

    // 전화 받을 때 가로 or 세로
    val displayMode: DisplayMode?,

    // 사운드 파일 (소리)
    val file : String,

    val gold: Int?,

    // timestamp
    val timestamp: Long,

    // 선택지
    val selectOptionList: List<CallSelectOption>,

    val dialogScriptList: List<CallDialogScript>,


    // 대기 전화일 때 대기 시간
    val waitingTime: Int?,

    // 대기 전화일 때 사운드 파일 (소리)
    val waitingSoundFile: String?,
    // 대기 전화일 때 (callee)
    val callee: String?

): Serializable {

    /**
     * value holds the lowercase string form of each type.
     */
    enum class CallType(val value: String) {
        VOICE("voice"),
        FACE("face");
    }

    /**
     * Unlike CallType, this has no string field, so only the constant names identify it.
     */
    enum class DisplayMode {
        LANDSCAPE,
        PORTRAIT;
    }

    /**
     * A fixed serialVersionUID keeps serialized CallInfo readable across compatible changes.
     */
    companion object { private const val serialVersionUID = 4925537041508212280L }
}
