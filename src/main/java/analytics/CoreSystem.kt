/*
 * Subscribes to PacketEvent on EventBus and decodes each payload into a Packet with
 * PacketSequencer. It then looks up a handler factory by the EventType derived from the packet's
 * cmd, and the chosen handler's handle receives the packet. Handlers are either constructed
 * directly or taken from the Hilt EntryPointAccessor in entryPointProvider, which must be assigned
 * before any packet that needs it arrives. Events are observed on the Android main thread, so
 * decoding and handling run there.
 */
package analytics

import android.util.Log
import app.events2.EventBus
import com.jalnelia.picka.model.system.Packet
import app.event.EventType
import app.event.PacketEvent
import app.packet.handler.UpdatedAuthHandler
import app.packet.handler.BasePacketHandler
import app.packet.handler.ErrorReasonHandler
import app.packet.handler.GachaPacketHandler
import app.packet.handler.MessagePacketHandler
import app.packet.handler.FailBuyProductPacketHandler
import app.packet.handler.PromotionHandler
import app.packet.handler.RewardHandler
import app.packet.handler.CountryCodeHandler
import app.packet.handler.FailUpdatedAuthHandler
import app.packet.handler.TicketHandler
import app.packet.handler.VoteHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.packet2.PacketSequencer
import app.shorts.packet.ShortsPacketDispatcher
import app.util.LanguageManager

/**
 * Routes each PacketEvent from EventBus to a handler chosen by the packet's cmd. The factories
 * are lambdas, so entryPointProvider is read only when a packet of that type arrives, not when
 * this map is built.
 */
class CoreSystem {
    // A new processor is created for every packet of the given event type.
    private val processorFactories: Map<EventType, () -> BasePacketHandler> = mapOf(
        EventType.SCENARIO to { createScenarioProcessor() },
        EventType.PLAY to { createPlayProcessor() },
        EventType.EFFECT to { createEffectProcessor() },
        EventType.CURRENCY to { createCurrencyProcessor() },
        EventType.USER to { createUserProcessor() },
        EventType.SHOP to { createShopProcessor() },
        EventType.GIFTICON to { createGifticonProcessor() },
        EventType.AD to { createAdProcessor() },
        EventType.COME_ON_IN to { createComeOnInProcessor() },
        EventType.FAIL_LOGIN to { createFailLoginProcessor() },
        EventType.UPDATED_AUTH to { createUpdatedAuthProcessor() },
        EventType.FAIL_UPDATED_AUTH to { createFailUpdatedAuthProcessor() },
        EventType.SALARY_INFO to { createSalaryInfoProcessor() },
        EventType.OK_BUY_PRODUCT to { createOkBuyProductProcessor() },
        EventType.OK_BUY_TICKET_PRODUCT to { createOkBuyTicketProductProcessor() },
        EventType.FAIL_BUY_PRODUCT to { createFailBuyProductProcessor() },
        EventType.FAIL_BUY_TICKET_PRODUCT to { createFailBuyTicketProductProcessor() },
        EventType.UPDATE_GOLD_INFO to { createUpdateGoldInfoProcessor() },
        EventType.SYSTEM to { createSystemProcessor() },
        EventType.DEEPLINK to { createDeeplinkProcessor() },
        EventType.VOTE to { createVoteProcessor() },
        EventType.COUNTRY_CODE to { createCountryCodeProcessor() },
        EventType.PUSH_NOTIFICATION to { createPushNotificationProcessor() },
        EventType.SHORTS to { createShortsProcessor() },
        EventType.PROMOTION to { createPromotionProcessor() },
        EventType.FAIL_PROMOTION_PAGE to { createFailPromotionPageProcessor() },
        EventType.TAROT to { createTarotProcessor() },
        EventType.AI_COMPANION to { createPriviZaProcessor() },
        EventType.AI_BUBBLE to { createRennoVanProcessor() },
        EventType.REMOTE_VISIBILITY to { createRemoteVisibilityProcessor() },
    )

    /**
     * Factories that read entryPointProvider get their instance from the Hilt graph, so whether
     * each packet gets a new object depends on how that type is bound.
     */
    private fun createTarotProcessor() = entryPointProvider.tarotProcessor

    private fun createDeeplinkProcessor() = RewardHandler()

    private fun createVoteProcessor() = VoteHandler()

    private fun createCountryCodeProcessor() = CountryCodeHandler()

    private fun createPushNotificationProcessor() = entryPointProvider.pushNotificationProcessor

    private fun createSystemProcessor() = MessagePacketHandler()

    private fun createUpdateGoldInfoProcessor() = entryPointProvider.updateGoldInfoProcessor

    /**
     * Both failed-purchase event types map to a new FailBuyProductPacketHandler; PROMOTION and
     * FAIL_PROMOTION_PAGE likewise share PromotionHandler.
     */
    private fun createFailBuyTicketProductProcessor() = FailBuyProductPacketHandler()

    private fun createFailBuyProductProcessor() = FailBuyProductPacketHandler()

    private fun createOkBuyTicketProductProcessor() = TicketHandler()

    private fun createOkBuyProductProcessor() = entryPointProvider.okBuyProductProcessor

    private fun createShopProcessor() = GachaPacketHandler()

    private fun createSalaryInfoProcessor() = entryPointProvider.salaryInfoProcessor

    private fun createUserProcessor() = entryPointProvider.userProcessor

    private fun createCurrencyProcessor() = entryPointProvider.currencyProcessor

    private fun createEffectProcessor() = entryPointProvider.effectProcessor

    private fun createPlayProcessor() = entryPointProvider.playProcessor

    private fun createScenarioProcessor() = entryPointProvider.scenarioProcessor

    private fun createAdProcessor() = entryPointProvider.adProcessor

    private fun createComeOnInProcessor() = entryPointProvider.comeOnInProcessor

    private fun createFailLoginProcessor() = ErrorReasonHandler()

    private fun createUpdatedAuthProcessor() = UpdatedAuthHandler()

    private fun createFailUpdatedAuthProcessor() = FailUpdatedAuthHandler()

    private fun createGifticonProcessor() = entryPointProvider.gifticonProcessor

    private fun createShortsProcessor() = ShortsPacketDispatcher()

    private fun createPromotionProcessor() = PromotionHandler()

    private fun createFailPromotionPageProcessor() = PromotionHandler()

    private fun createPriviZaProcessor() = entryPointProvider.priviZaProcessor

    private fun createRennoVanProcessor() = entryPointProvider.rennoVanProcessor

    private fun createRemoteVisibilityProcessor() = entryPointProvider.remoteVisibilityProcessor

    /**
     * Must be set before listen delivers a packet whose factory reads it. Reading it earlier
     * throws UninitializedPropertyAccessException, which in non-debug mode is caught and logged by
     * parsePacket.
     */
    lateinit var entryPointProvider: EntryPointProvider.EntryPointAccessor

    private fun parsePacket(
        event: PacketEvent
    ) {
        // In this mode parse errors propagate; otherwise they are only logged.
        if (LanguageManager.isDebugMode()) {
            // Without the try, an exception here escapes onNext and reaches the error callback in
            // listen, which ends the subscription so no later packets are routed.
            processPacket(PacketSequencer.receivePacket(event.payload()))
        } else {
            try {
                processPacket(PacketSequencer.receivePacket(event.payload()))
            } catch (e: Exception) {
                // Only the message is logged; the packet is dropped and the subscription keeps
                // delivering later events.
                Log.e("CoreSystem", "parsePacket: ${e.message}")
            }
        }
    }

    private fun processPacket(packet: Packet?) {
        // A null packet passes a null cmd to fromValue; the check below drops the packet whatever
        // type results.
        val eventType = EventType.fromValue(packet?.cmd)

        val constructor = eventType?.let { processorFactories[it] }

        // A packet is dropped silently when it is null, when its cmd maps to no EventType, or when
        // that type has no entry in processorFactories. A handler is created only after these
        // checks pass, so no factory runs for a dropped packet.
        if (packet != null && eventType != null && constructor != null) {
            constructor.invoke().handle(packet)
        }
    }

    fun listen(): Disposable {
        // observeOn moves delivery to the main thread; subscribeOn(Schedulers.io()) only sets
        // where the subscription to EventBus is made. The returned Disposable is the caller's to
        // dispose to stop routing.
        return EventBus.eventsOfType(PacketEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ parsePacket(it) }, { Log.e("CoreSystem", "listen: $it") })
    }
}
