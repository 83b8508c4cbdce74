package com.jalnelia.picka_english.data.protocol

import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.db.room.entity.PlayScenario
import com.jalnelia.picka_english.data.protocol.model.AutopassInfo
import com.jalnelia.picka_english.data.protocol.model.BatteryInfo
import com.jalnelia.picka_english.data.protocol.model.BundleBenefitInfo
import com.jalnelia.picka_english.data.protocol.model.BuyProduct
import com.jalnelia.picka_english.data.protocol.model.CallInfo
import com.jalnelia.picka_english.data.protocol.model.CodeInfo
import com.jalnelia.picka_english.data.protocol.model.EffectInfo
import com.jalnelia.picka_english.data.protocol.model.TorteTroSlot
import com.jalnelia.picka_english.data.protocol.model.Message
import com.jalnelia.picka_english.data.protocol.model.Packet
import com.jalnelia.picka_english.data.protocol.model.Product
import com.jalnelia.picka_english.data.protocol.model.Reward
import id.AppUtils
import app.play.PlayControl

object Protocol {
    // version_code
    private var versionCode : Int = 0  //초기 0으로 세팅

    private var sendSeq : Int = 1

    // 통화 완결 요청
    /*
    scenario_id	이야기 id
    */
    fun completeCall(scenarioId: Int) :  String {
        val body = mapOf(
                "scenario_id" to scenarioId
        )

        // The packet takes the current sendSeq and the counter then advances, so packets built one
        // after another carry 1, 2, 3 and so on.
        val sendData = Packet("", sendSeq, versionCode, "play", "complete_call", body)
        sendSeq++
        return toJson(sendData)
    }

    // 에너지 전환
    fun exchangeBattery() :  String {
        val sendData = Packet("", sendSeq, versionCode, "ad", "buy_battery")
        sendSeq++
        return toJson(sendData)
    }

    // product_info의 autopass_shop 상품 목록, 없으면 빈 목록
    fun getAutoPassProductInfo(value: Map<*, *>) : List<Product> {
        // Both product_info and the autopass_shop entry must exist. Otherwise the result is an
        // empty list, never null.
        return if(value.containsKey("product_info") && (value["product_info"] as Map<*, *>).containsKey("autopass_shop")) {
            val productInfo = (value["product_info"] as Map<*, *>)
            return getProductList(productInfo["autopass_shop"] as List<*>)
        } else {
            emptyList()
        }
    }

    // 자동 패싱 정보
    /*
    autopass_info	구입하지 않았다면 null
    */
    fun getAutopassInfo(value: Map<*, *>) : AutopassInfo? {
        return if(value.containsKey("autopass_info") && value["autopass_info"] != null) {
            return getAutopass(value["autopass_info"] as Map<*, *>)
        } else null
    }

    // 자동 패싱 정보
    /*
    autopass	자동 패싱 정보
    start_time	시작 시간
    end_time	종료 시간
    minute	적용된 시간
    scenario_id	시나리오 id
    */
    fun getAutopass(value: Map<*, *>) : AutopassInfo? {
        // A present key with a null value counts as no autopass, so this returns null instead of
        // failing on the cast.
        return if(value.containsKey("autopass") && value["autopass"] != null) {
            val autopass = (value["autopass"] as Map<*, *>)

            // Numbers come in as Double from the parsed map, so each one is cast to Double and
            // then narrowed. A missing or non-numeric field throws here.
            val startTime = (autopass["start_time"] as Double).toLong()
            val endTime = (autopass["end_time"] as Double).toLong()
            val minute = (autopass["minute"] as Double).toLong()
            val scenarioId = (autopass["scenario_id"] as Double).toInt()

            return AutopassInfo(startTime, endTime, minute, scenarioId)
        } else null
    }

    // backup_data 목록을 PlayScenario 목록으로 변환, 목록이 아니면 null
    fun getBackupData(value: Map<*, *>) : List<PlayScenario>? {
        if(value.containsKey("backup_data")) {
            val list = value["backup_data"]

            // If backup_data is missing or is not a list, the method falls through to the null
            // return. A list element that is not a map throws.
            if(list is List<*>) {
                return list.map {
                    val backup = it as Map<*, *>

                    // The id is always 0 when built from backup data. The last constructor
                    // argument is 0 as well.
                    val id = 0
                    val scenarioType = (backup["scenario_type"] as Double).toInt()
                    val scenarioId = (backup["scenario_id"] as Double).toInt()
                    // Only the titles and subtitle fall back to an empty string. Every other
                    // string field is required, and a missing one throws.
                    val scenarioTitle = backup["scenario_title"] as? String ?: ""
                    val scenarioImage = backup["scenario_image"] as String
                    val stageId = backup["stage_id"] as String
                    val stageType = backup["stage_type"] as String
                    val stageImage = backup["stage_image"] as String
                    val stageTitle = backup["stage_title"] as? String ?: ""
                    val stageSubtitle = backup["stage_subtitle"] as? String ?: ""
                    val roleType = (backup["role_type"] as Double).toInt()
                    val roleKey = backup["role_key"] as String
                    val roleActor = backup["role_actor"] as String
                    val roleName = backup["role_name"] as String
                    val roleMessage = backup["role_message"] as String
                    val roleImage = backup["role_image"] as String
                    val roleBackground = backup["role_background"] as String
                    val progressInfo = getProgressInfo(backup)
                    val badge = (backup["badge"] as Double).toInt()
                    val timestamp = (backup["timestamp"] as Double).toLong()
                    val isActivation = backup["activation"] as Boolean

                    PlayScenario(id,
                        scenarioType, scenarioId, scenarioTitle, scenarioImage,
                        stageId, stageType, stageImage, stageTitle, stageSubtitle,
                        roleType, roleKey, roleActor, roleName, roleMessage,
                        roleImage, roleBackground,
                        progressInfo.status, progressInfo.totalSaveNum, progressInfo.openSaveNum,
                        progressInfo.userSaveNum, badge, timestamp, isActivation, 0)
                }
            }
        }

        return null
    }

    // 에너지 정보
    /*
    battery	현재 에너지
    total_battery	전체 에너지
    */
    fun getBatteryInfo(value: Map<*, *>) : BatteryInfo? {
        return if(value.containsKey("battery_info")) {
            val batteryData = value["battery_info"] as Map<*, *>
            val battery = (batteryData["battery"] as Double).toInt()
            val total = (batteryData["total_battery"] as Double).toInt()

            BatteryInfo(battery, total)
        } else null
    }

    // 상품 구매 결과
    fun getBuyProduct(sub: String, value: Map<*, *>) : BuyProduct {
        val battery = getBatteryInfo(value)
        val gold = getGoldInfo(value)
        val packageInfo = getPackageInfo(value)
        val currencyData = getTermCurrencyData(value)
        // This reads the top-level "autopass" key of this response, not "autopass_info". Each part
        // may be null on its own, and the success flag is always true.
        val autoPassInfo = getAutopass(value)
        val productId = value["product_id"] as? String
        val product = getProductInfo(value)

        return BuyProduct(true, sub,
            battery, gold, packageInfo, currencyData,
            autoPassInfo, productId, product)
    }

    // 번들 구성품 정보
    /*
    bundle_benefit_info	번들 구성품 정보
    */
    fun getBundleBenefitInfo(value: Map<*, *>) : BundleBenefitInfo? {
        return if(value.containsKey("bundle_benefit_info")) {
            return getBundleBenefit(value["bundle_benefit_info"] as Map<*, *>)
        } else {
            null
        }
    }

    // 콜 정보
    /*
    call_info	콜 정보
    scenario_id	시나리오 id
    ack_id	응답 정보를 요청 할 때 표식
    room_id	콜 아이디
    who	이름(대상 이름)
    call_type	콜 상태(face : 대면, voice : 목소리)
    user_script	문구 삽입 시 사용
    timeout	콜 응답 시간
    display_mode	화면 방향(portrait : 세로, landscape : 가로)
    file	파일 이름
    gold	완결에 사용되는 골드 개수
    */

    fun getCallInfo(value: Map<*, *>) : CallInfo {
        val callInfo = value["call_info"] as Map<*, *>

        val scenarioId = (callInfo["scenario_id"] as Double).toInt()
        val ackId = callInfo["ack_id"] as String
        val roomId = (callInfo["room_id"] as Double).toInt()
        val who = (callInfo["who"] as String).trim()

        // Any value other than "voice", including an unknown one, maps to FACE. A missing
        // call_type throws because of the non-null cast.
        val callType = if(callInfo["call_type"] as String == "voice") CallInfo.CallType.VOICE else CallInfo.CallType.FACE

        val userScript = getUserScript(callInfo)
        val timeout = (callInfo["timeout"] as Double).toInt()

        // The safe cast means a missing or non-string display_mode gives PORTRAIT, not an error.
        val displayMode = if(callInfo["display_mode"] as? String == "landscape") CallInfo.DisplayType.LANDSCAPE else CallInfo.DisplayType.PORTRAIT

        val file = callInfo["file"] as String

        // gold is optional, so a missing or non-numeric value becomes null.
        val gold = (callInfo["gold"] as? Double)?.toInt()

        // This is the local receive time in milliseconds. The packet carries no timestamp of its
        // own here.
        val timestamp = System.currentTimeMillis()

        return CallInfo(scenarioId, ackId, roomId, who, callType, userScript, timeout, displayMode, file, gold, timestamp)
    }

    // 부재중, 콜 취소 시 콜백 정보
    /*
    callback_info	콜백 정보
    scenario_id	시나리오 id
    ack_id	응답 정보를 요청 할 때 표식
    room_id	콜 아이디
    who	이름(대상 이름)
    callback_type	miss : 부재중, 그 외 : 콜 취소
    timestamp	발송 시간(ms), 초 단위로 변환
    */
    fun getCallbackInfoMessage(value: Map<*, *>) : Message {
        val callbackInfo = value["callback_info"] as Map<*, *>
        val scenarioId = (callbackInfo["scenario_id"] as Double).toInt()
        val ackId = callbackInfo["ack_id"] as String
        val roomId = (callbackInfo["room_id"] as Double).toInt()
        val who = (callbackInfo["who"] as String).trim()
        // The stage comes from the current play state, not from the packet.
        val stageId = PlayControl.getStageId()
        val type = Message.MSG_TYPE_RECV
        val body = Message.BODY_TYPE_CALLBACK
        // Only "miss" selects the missed-call text. Any other callback_type shows the cancel text.
        val bodyText = if(callbackInfo["callback_type"] as String == "miss") AppUtils.getStringById(R.string.message_body_type_callback_miss)
        else  AppUtils.getStringById(R.string.message_body_type_callback_cancel)
        // The server sends milliseconds and the Message keeps whole seconds. For example, 12345678
        // becomes 12345, and the remainder is dropped.
        val timestamp = (callbackInfo["timestamp"] as Double).toLong() / 1000
        return Message(ackId, scenarioId, stageId, type, roomId, who, body, bodyText, timestamp)
    }

    // 특이 코드 정보
    /*
    code_info	코드 정보
    scenario_id	시나리오 id
    ack_id	응답 정보를 요청 할 때 표식
    room_id	콜 아이디
    before_image	말풍선 출력 이미지(변경 전)
    popup_image	메시지 도착 팝업 시 보여지는 이미지
    after_image	말풍선 출력 이미지(변경 후)
    code	특이 코드
    */
    fun getCodeInfo(value: Map<*, *>) : CodeInfo {
        val codeInfo = value["code_info"] as Map<*, *>

        val scenarioId = (codeInfo["scenario_id"] as Double).toInt()
        val ackId = codeInfo["ack_id"] as String
        val roomId = (codeInfo["room_id"] as Double).toInt()

        val beforeImage = codeInfo["before_image"] as String
        val popupImage = codeInfo["popup_image"] as String
        val afterImage = codeInfo["after_image"] as String

        val code = codeInfo["code"] as String
        val gold = (codeInfo["gold"] as? Double)?.toInt()

        return CodeInfo(
            CodeInfo.CodeData(
                scenarioId, ackId, roomId, beforeImage, popupImage, afterImage, code, gold
            ))
    }

    // 접속 보상 목록(conn_reward_data), 없으면 null
    fun getConnRewardList(value: Map<*, *>) : List<Reward>? {
        // A missing key gives null, while an empty list gives an empty result. Callers can tell
        // "not sent" apart from "nothing to reward".
        return if(value.containsKey("conn_reward_data")) {
            (value["conn_reward_data"] as List<*>).map {
                val reward = it as Map<*, *>
                val type = reward["type"] as String
                // The reward amount is read from the "value" field.
                val count = (reward["value"] as Double).toInt()

                Reward(type, count)
            }
        } else {
            null
        }
    }

    // 효과 정보
    /*
    effect_info	효과 정보
    type, value, option	효과 내용
    timestamp	발송 시간(ms), 초 단위로 변환
    */
    fun getEffectInfo(value: Map<*, *>) : EffectInfo {
        val effectInfo = value["effect_info"] as Map<*, *>

        val scenarioId = (effectInfo["scenario_id"] as Double).toInt()
        val ackId = effectInfo["ack_id"] as String
        val roomId = (effectInfo["room_id"] as Double).toInt()
        val who = (effectInfo["who"] as String).trim()

        val type = effectInfo["type"] as String
        val effectValue = effectInfo["value"] as String
        val option = effectInfo["option"] as String

        // This uses the same millisecond-to-second truncation as the callback timestamp.
        val timestamp = (effectInfo["timestamp"] as Double).toLong() / 1000

        return EffectInfo(scenarioId, ackId, roomId, who, type, effectValue, option, timestamp)
    }

    // 엔딩북 상품(product_info의 tortetro_shop), 없으면 빈 목록
    fun getTorteTroProductInfo(value: Map<*, *>) : List<Product> {
        // This applies the same rule as the autopass shop, using the tortetro_shop entry.
        return if(value.containsKey("product_info") && (value["product_info"] as Map<*, *>).containsKey("tortetro_shop")) {
            val productInfo = (value["product_info"] as Map<*, *>)
            return getProductList(productInfo["tortetro_shop"] as List<*>)
        } else {
            emptyList()
        }
    }

    // tortetro_slot 값이 있을 때만 슬롯 정보
    fun getTorteTroSlot(value: Map<*, *>) : TorteTroSlot? {
        // The whole response map is passed on, not just the slot value.
        return if(value.containsKey("tortetro_slot") && value["tortetro_slot"] != null) {
            getUserTorteTroSlot(value)
        } else {
            null
        }
    }
}
