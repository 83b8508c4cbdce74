/*
 * Gives code that is not injected access to handler instances from the Hilt singleton graph,
 * through an entry point interface and a small wrapper class. EntryPointAccessor resolves the
 * entry point once from the application context and offers one property per handler type.
 * CoreSystem reads these properties from its packet factories.
 */
package analytics

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import app.packet.handler.RennoVanProcessor
import app.packet.handler.PriviZaProcessor
import app.packet.handler.BatteryBuyHandler
import app.packet.handler.BatteryCurrencyHandler
import app.packet.handler.GifticonHandler
import app.packet.handler.MessageEventHandler
import app.packet.handler.NotificationPushHandler
import app.packet.handler.PlayProcessor
import app.packet.handler.UpdateGoldInfoHandler
import app.packet.handler.ScenarioProcessor
import app.packet.handler.StoreResultHandler
import app.packet.handler.UserAccountHandler
import app.packet.handler.SalaryInfoHandler
import app.packet.handler.UserSyncPacketHandler
import app.packet.handler.VisibilityListHandler
import app.tarot2.TarotPacketRouter
import app.tarot2.TarotPlayPacketHandler

/**
 * Hilt generates the implementation of these methods on SingletonComponent. Each returns the type
 * bound in that graph, so the scope on a handler's binding decides whether calls share one
 * instance.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface EntryPointProvider {
    fun scenarioProcessor(): ScenarioProcessor
    fun playProcessor(): PlayProcessor
    fun effectProcessor(): MessageEventHandler
    fun currencyProcessor(): BatteryCurrencyHandler
    fun userProcessor(): UserAccountHandler
    fun gifticonProcessor(): GifticonHandler
    fun adProcessor(): BatteryBuyHandler
    fun comeOnInProcessor(): UserSyncPacketHandler
    fun salaryInfoProcessor(): SalaryInfoHandler
    fun okBuyProductProcessor(): StoreResultHandler
    fun updateGoldInfoProcessor(): UpdateGoldInfoHandler
    fun tarotProcessor(): TarotPacketRouter
    fun tarotPlayProcessor(): TarotPlayPacketHandler
    fun pushNotificationProcessor(): NotificationPushHandler
    fun priviZaProcessor(): PriviZaProcessor
    fun rennoVanProcessor(): RennoVanProcessor
    fun remoteVisibilityProcessor(): VisibilityListHandler

    class EntryPointAccessor(context: Context) {
        /**
         * Resolved once at construction. EntryPointAccessors.fromApplication uses the context's
         * application, so any Context works here.
         */
        private val impl: EntryPointProvider =
            EntryPointAccessors.fromApplication(context, EntryPointProvider::class.java)

        /**
         * Each get() calls the entry point again on every read, so an unscoped handler is a fresh
         * instance per read and nothing is cached in this class.
         */
        val scenarioProcessor get() = impl.scenarioProcessor()
        val playProcessor get() = impl.playProcessor()
        val effectProcessor get() = impl.effectProcessor()
        val currencyProcessor get() = impl.currencyProcessor()
        val userProcessor get() = impl.userProcessor()
        val gifticonProcessor get() = impl.gifticonProcessor()
        val adProcessor get() = impl.adProcessor()
        val comeOnInProcessor get() = impl.comeOnInProcessor()
        val salaryInfoProcessor get() = impl.salaryInfoProcessor()
        val okBuyProductProcessor get() = impl.okBuyProductProcessor()
        val updateGoldInfoProcessor get() = impl.updateGoldInfoProcessor()
        val tarotProcessor get() = impl.tarotProcessor()
        val tarotPlayProcessor get() = impl.tarotPlayProcessor()
        val pushNotificationProcessor get() = impl.pushNotificationProcessor()
        val priviZaProcessor get() = impl.priviZaProcessor()
        val rennoVanProcessor get() = impl.rennoVanProcessor()
        val remoteVisibilityProcessor get() = impl.remoteVisibilityProcessor()
    }
}
