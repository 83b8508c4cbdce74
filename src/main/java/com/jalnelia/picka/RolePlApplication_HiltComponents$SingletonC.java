/*
 * Declares the application-wide dependency graph, the root from which service and retained
 * activity components are built. Besides injecting the application object, it exposes handlers,
 * repositories and the reconnection manager as entry points, so code that is not itself injected
 * can fetch them straight from this component. The @NotNull marks tell Kotlin callers to treat
 * those results as non-null.
 */
package com.jalnelia.picka;

import app.tortetro.PlayFriendDao2;
import app.tortetro.PlayMessageDao2;
import app.tortetro.PlayRoomDao2;
import app.tortetro.PlayScenarioDao2;

import app.packet.handler.BatteryBuyHandler;
import app.packet.handler.RennoVanProcessor;
import app.packet.handler.PriviZaProcessor;
import app.packet.handler.UserSyncPacketHandler;
import app.packet.handler.BatteryCurrencyHandler;
import app.packet.handler.MessageEventHandler;
import app.packet.handler.GifticonHandler;
import app.packet.handler.StoreResultHandler;
import app.packet.handler.PlayProcessor;
import app.packet.handler.NotificationPushHandler;
import app.packet.handler.VisibilityListHandler;
import app.packet.handler.SalaryInfoHandler;
import app.packet.handler.ScenarioProcessor;
import app.packet.handler.UpdateGoldInfoHandler;
import app.packet.handler.UserAccountHandler;

import app.net.ReconnectionManager;
import app.net.ReconnectionProvider;

import app.play.PlayRepositoryProvider;

import app.tarot2.TarotPlayPacketHandler;
import app.tarot2.TarotPacketRouter;

import analytics.EntryPointProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Generated Hilt component Application.
 */
public abstract class RolePlApplication_HiltComponents$SingletonC implements
        RolePlApplicationInjector,
        EntryPointProvider,
        ReconnectionProvider,
        PlayRepositoryProvider,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
  /**
   * Entry-point accessor: returns the BatteryBuyHandler binding, going by the return type rather
   * than the method name.
   */
  @Override
  @NotNull
  public abstract BatteryBuyHandler adProcessor();

  @Override
  @NotNull
  public abstract RennoVanProcessor rennoVanProcessor();

  @Override
  @NotNull
  public abstract PriviZaProcessor priviZaProcessor();

  /**
   * Returns a UserSyncPacketHandler, whatever the accessor name says.
   */
  @Override
  @NotNull
  public abstract UserSyncPacketHandler comeOnInProcessor();

  @Override
  @NotNull
  public abstract BatteryCurrencyHandler currencyProcessor();

  @Override
  @NotNull
  public abstract MessageEventHandler effectProcessor();

  /**
   * Read by FragmentGetContextFix to decide how Hilt fragments answer getContext; the set comes
   * from multibinding contributions.
   */
  @Override
  public abstract Set getDisableFragmentGetContextFix();

  /**
   * The play repositories come through PlayRepositoryProvider, letting non-injected code reach the
   * data-access objects.
   */
  @Override
  @NotNull
  public abstract PlayFriendDao2 getPickaPlayFriendRepository();

  @Override
  @NotNull
  public abstract PlayMessageDao2 getPickaPlayMessageRepository();

  @Override
  @NotNull
  public abstract PlayRoomDao2 getPickaPlayRoomRepository();

  @Override
  @NotNull
  public abstract PlayScenarioDao2 getPickaPlayScenarioRepository();

  /**
   * Exposed through ReconnectionProvider for callers that cannot use constructor injection.
   */
  @Override
  @NotNull
  public abstract ReconnectionManager getReconnectionManager();

  @Override
  @NotNull
  public abstract GifticonHandler gifticonProcessor();

  /**
   * Fills the application object's injected fields; activity and service components are all built
   * beneath this one.
   */
  @Override
  public abstract void injectRolePlApplication(RolePlApplication application);

  @Override
  @NotNull
  public abstract StoreResultHandler okBuyProductProcessor();

  @Override
  @NotNull
  public abstract PlayProcessor playProcessor();

  @Override
  @NotNull
  public abstract NotificationPushHandler pushNotificationProcessor();

  @Override
  @NotNull
  public abstract VisibilityListHandler remoteVisibilityProcessor();

  /**
   * Builds one retained component per activity; that component survives configuration changes.
   */
  @Override
  public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

  @Override
  @NotNull
  public abstract SalaryInfoHandler salaryInfoProcessor();

  @Override
  @NotNull
  public abstract ScenarioProcessor scenarioProcessor();

  /**
   * Builds a service component for each Hilt service, such as the messaging service.
   */
  @Override
  public abstract ServiceComponentBuilder serviceComponentBuilder();

  /**
   * Tarot packet handlers are exposed here alongside the other processors.
   */
  @Override
  @NotNull
  public abstract TarotPlayPacketHandler tarotPlayProcessor();

  @Override
  @NotNull
  public abstract TarotPacketRouter tarotProcessor();

  @Override
  @NotNull
  public abstract UpdateGoldInfoHandler updateGoldInfoProcessor();

  @Override
  @NotNull
  public abstract UserAccountHandler userProcessor();
}
