/*
 * Receives raw text packets from PacketBus, parses them with Protocol and passes each one to the
 * handler set up for its command. It also sends outgoing text and the login request, and keeps a
 * reference to the current MainActivity for other code to read. start must run before any packet
 * is routed, and each call adds another subscription, so a packet would be routed once per call.
 * connectionState moves to LOGIN when login is sent, and onActivityDestroyed signals loginSubject
 * and then drops the activity.
 */
package app.session

import android.util.Log
import app.concurrent.BackgroundSchedulers
import app.net.PacketBus
import app.net.handler.AccountHandler
import app.net.handler.BatteryBuyHandler
import app.net.handler.BatteryUpdateHandler
import app.net.handler.EffectHandler
import app.net.handler.FailBuyHandler
import app.net.handler.FailBuyHandler2
import app.net.handler.GachaHandler
import app.net.handler.GameDataHandler
import app.net.handler.GifticonHandler
import app.net.handler.GoldHandler
import app.net.handler.BuyProductHandler
import app.net.handler.LoginHandler
import app.net.handler.MessageHandler
import app.net.handler.NetPacketHandler
import app.net.handler.SalaryHandler
import app.net.handler.SystemMessageHandler
import app.net.handler.TicketHandler
import app.protocol.request.AppState
import app.protocol.request.RequestSender
import app.protocol.type.PacketCommand
import app.protocol.type.RunStatus
import app.ui.UiSchedulers
import com.jalnelia.picka_english.data.db.Account
import com.jalnelia.picka_english.data.protocol.Protocol
import com.jalnelia.picka_english.data.protocol.model.LoginInfo
import com.jalnelia.picka_english.data.protocol.model.Packet
import com.jalnelia.picka_english.data.protocol.model.RawPacket
import com.jalnelia.picka_english.ui.feature.main.MainActivity

/**
 * 패킷 처리/라우팅 역할
 */

object PacketRouter {
    /**
     * Set through setActivity and cleared by onActivityDestroyed; outside code reads it only
     * through activity.
     */
    private var mainActivity: MainActivity? = null
        set(value) {
            field = value
        }

    val activity: MainActivity? get() = mainActivity
    private fun clearActivity() {
        mainActivity = null
    }

    fun onActivityDestroyed() {
        // Emits before the reference is cleared, so subscribers still see the old activity through
        // activity.
        AppState.loginSubject().emit(true)
        clearActivity()
    }

    /**
     * Only login changes it here, to LOGIN.
     */
    var connectionState: RunStatus = RunStatus.INIT

    // 패킷별 핸들러 인스턴스
    private val scenarioHandler = NetPacketHandler()
    /**
     * Each handler is created once with this object and reused for every packet; scenarioHandler
     * is called through dispatch, the others through handle.
     */
    private val playHandler = MessageHandler()
    private val effectHandler = EffectHandler()
    private val currencyHandler = BatteryUpdateHandler()
    private val userHandler = AccountHandler()
    private val shopHandler = GachaHandler()
    private val gifticonHandler = GifticonHandler()
    private val adHandler = BatteryBuyHandler()
    private val comeOnInHandler = GameDataHandler()
    private val failLoginHandler = LoginHandler()
    private val salaryInfoHandler = SalaryHandler()
    private val okBuyProductHandler = BuyProductHandler()
    private val okBuyTicketProductHandler = TicketHandler()
    private val failBuyProductHandler = FailBuyHandler()
    private val failBuyTicketProductHandler = FailBuyHandler2()
    private val updateGoldInfoHandler = GoldHandler()
    private val systemHandler = SystemMessageHandler()

    // 초기화: 이벤트 구독만 설정
    fun start() {
        subscribePackets()
    }


    private fun subscribePackets() {
        // observeOn moves onRawPacket to the main thread, so parsing and every handler run there.
        // The returned subscription is not kept, so nothing here ends it.
        PacketBus.observe(RawPacket::class.java)
            .subscribeOn(BackgroundSchedulers.background())
            .observeOn(UiSchedulers.mainThread())
            .subscribe { raw -> onRawPacket(raw) }
    }


    // 구독에서 호출되는 핸들러
    private fun onRawPacket(raw: RawPacket) {
        dispatchRawPacket(raw)
    }

    // 핵심: 수신 텍스트 → 규격 파싱 → cmd 라우팅
    private fun dispatchRawPacket(raw: RawPacket) {
        // Errors from parsing or from any handler are logged here instead of reaching the
        // subscriber, so the next packet is still processed.
        try {
            val packet: Packet? = Protocol.parse(raw.text)
            routePacket(packet)
        } catch (e: Exception) {
            Log.e("PacketRouter", "Failed to process packet", e)
        }
    }

    // cmd 별 분기
    private fun routePacket(packet: Packet?) {
        // A packet that parses to null is dropped without logging.
        if (packet == null) return
        // A cmd matching none of these commands is ignored.
        when (packet.cmd) {
            PacketCommand.SCENARIO.command -> scenarioHandler.dispatch(packet)
            PacketCommand.PLAY.command -> playHandler.handle(packet)
            PacketCommand.EFFECT.command -> effectHandler.handle(packet)
            PacketCommand.CURRENCY.command -> currencyHandler.handle(packet)
            PacketCommand.USER.command -> userHandler.handle(packet)
            PacketCommand.SHOP.command -> shopHandler.handle(packet)
            PacketCommand.GIFTICON.command -> gifticonHandler.handle(packet)
            PacketCommand.AD.command -> adHandler.handle(packet)
            PacketCommand.COME_ON_IN.command -> comeOnInHandler.handle(packet)
            PacketCommand.FAIL_LOGIN.command -> failLoginHandler.handle(packet)
            PacketCommand.SALARY_INFO.command -> salaryInfoHandler.handle(packet)
            PacketCommand.OK_BUY_PRODUCT.command -> okBuyProductHandler.handle(packet)
            PacketCommand.OK_BUY_TICKET_PRODUCT.command -> okBuyTicketProductHandler.handle(packet)
            PacketCommand.FAIL_BUY_PRODUCT.command -> failBuyProductHandler.handle(packet)
            PacketCommand.FAIL_BUY_TICKET_PRODUCT.command -> failBuyTicketProductHandler.handle(packet)
            PacketCommand.UPDATE_GOLD_INFO.command -> updateGoldInfoHandler.handle(packet)
            PacketCommand.SYSTEM.command -> systemHandler.handle(packet)
        }
    }

    fun sendText(text: String) {
        // The text is posted unparsed; only the subscription above turns RawPacket text into a
        // Packet.
        PacketBus.send(RawPacket(text))
    }

    fun login() {
        // Values are read from Account when login is called, while os and market are fixed.
        val login = LoginInfo(
            userId = Account.userId,
            userToken = Account.userToken,
            vendor = Account.vendor,
            vendorToken = Account.vendorToken,
            email = Account.email,
            name = Account.name,
            os = "android",
            market = "play_store"
        )

        RequestSender.sendLogin(login)

        // Set as soon as the request is sent, not when the server answers; a failed login arrives
        // later as FAIL_LOGIN.
        connectionState = RunStatus.LOGIN
    }

    /**
     * Replaces any earlier reference without notifying anyone.
     */
    fun setActivity(activity: MainActivity) {
        mainActivity = activity
    }
}
