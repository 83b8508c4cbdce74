package com.jalnelia.picka;

import repository.PickaPlayFriendRepository;
import repository.PickaPlayMessageRepository;
import repository.PickaPlayRoomRepository;
import repository.PickaPlayScenarioRepository;

import processor.AdProcessor;
import app.packet.handler.RennoVanProcessor;
import app.packet.handler.PriviZaProcessor;
import processor.ComeOnInProcessor;
import processor.CurrencyProcessor;
import processor.EffectProcessor;
import processor.GifticonProcessor;
import processor.OkBuyProductProcessor;
import app.packet.handler.PlayProcessor;
import processor.PushNotificationProcessor;
import processor.RemoteVisibilityProcessor;
import processor.SalaryInfoProcessor;
import app.packet.handler.ScenarioProcessor;
import processor.UpdateGoldInfoProcessor;
import processor.UserProcessor;

import app.net.ReconnectionManager;
import app.net.ReconnectionProvider;

import app.play.PlayRepositoryProvider;

import tarot.TarotPlayProcessor;
import tarot.TarotProcessor;

import analytics.EntryPointProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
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
        ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
  /**
   * One instance of this component lasts as long as the application. Objects scoped to it are
   * shared by every activity, fragment, service and ViewModel component below it.
   */
  @Override
  @NotNull
  public abstract AdProcessor adProcessor();

  @Override
  @NotNull
  public abstract RennoVanProcessor rennoVanProcessor();

  @Override
  @NotNull
  public abstract PriviZaProcessor priviZaProcessor();

  @Override
  @NotNull
  public abstract ComeOnInProcessor comeOnInProcessor();

  @Override
  @NotNull
  public abstract CurrencyProcessor currencyProcessor();

  @Override
  @NotNull
  public abstract EffectProcessor effectProcessor();

  /**
   * FragmentGetContextFix reads this set. The raw Set holds at most one flag value.
   */
  @Override
  public abstract Set getDisableFragmentGetContextFix();

  @Override
  @NotNull
  public abstract PickaPlayFriendRepository getPickaPlayFriendRepository();

  @Override
  @NotNull
  public abstract PickaPlayMessageRepository getPickaPlayMessageRepository();

  @Override
  @NotNull
  public abstract PickaPlayRoomRepository getPickaPlayRoomRepository();

  @Override
  @NotNull
  public abstract PickaPlayScenarioRepository getPickaPlayScenarioRepository();

  @Override
  @NotNull
  public abstract ReconnectionManager getReconnectionManager();

  @Override
  @NotNull
  public abstract GifticonProcessor gifticonProcessor();

  /**
   * The application calls this during its onCreate, so its injected members are unset before that.
   */
  @Override
  public abstract void injectRolePlApplication(RolePlApplication application);

  @Override
  @NotNull
  public abstract OkBuyProductProcessor okBuyProductProcessor();

  @Override
  @NotNull
  public abstract PlayProcessor playProcessor();

  @Override
  @NotNull
  public abstract PushNotificationProcessor pushNotificationProcessor();

  @Override
  @NotNull
  public abstract RemoteVisibilityProcessor remoteVisibilityProcessor();

  /**
   * Each activity's retained component is built from this, so everything the retained component
   * provides can also use singleton bindings.
   */
  @Override
  public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

  @Override
  @NotNull
  public abstract SalaryInfoProcessor salaryInfoProcessor();

  @Override
  @NotNull
  public abstract ScenarioProcessor scenarioProcessor();

  /**
   * Service components come from this builder. A service sees singleton bindings but nothing from
   * activity or fragment components.
   */
  @Override
  public abstract ServiceComponentBuilder serviceComponentBuilder();

  @Override
  @NotNull
  public abstract TarotPlayProcessor tarotPlayProcessor();

  @Override
  @NotNull
  public abstract TarotProcessor tarotProcessor();

  @Override
  @NotNull
  public abstract UpdateGoldInfoProcessor updateGoldInfoProcessor();

  @Override
  @NotNull
  public abstract UserProcessor userProcessor();
}
