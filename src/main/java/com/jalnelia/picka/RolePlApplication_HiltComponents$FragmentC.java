/*
 * Declares the fragment-scoped dependency graph, one per Hilt fragment, built from the activity
 * component's fragment builder and so able to read that activity's bindings. Each inject method
 * fills the injected fields of one fragment type, and the ViewModel factory it supplies serves
 * ViewModels requested by fragments. Views that need fragment bindings get their own child
 * component through this one's view builder.
 */
package com.jalnelia.picka;

import app.friend.FriendFragment;
import app.friend.FriendListInjector;

import app.search.QuerySearchFragment;
import app.search.QuerySearchFragmentBinder;

import com.jalnelia.picka.ui.feature.tortetro.TorteTroFragment;
import com.jalnelia.picka.ui.feature.tortetro.TorteTroFragmentBinder;
import com.jalnelia.picka.ui.feature.main.story.StorySectionFragment;
import com.jalnelia.picka.ui.feature.main.story.StorySectionFragmentComponent;
import com.jalnelia.picka.ui.feature.play.call.PlayCallFragment;
import com.jalnelia.picka.ui.feature.play.call.CallCallingFragmentInjector;
import com.jalnelia.picka.ui.feature.play.code.PlayCodeFragment;
import com.jalnelia.picka.ui.feature.play.code.CodeButtonFragmentInjector;
import com.jalnelia.picka.ui.feature.shop.CurrencyFragment;
import com.jalnelia.picka.ui.feature.shop.CurrencyFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import app.home.room.HomeInjector;

import app.menu.FragmentInjector;

import app.myinfo.ScenarioFragment;
import app.myinfo.CurrentInfoFragmentInjector;
import app.myinfo.ScenarioHistoryFragment;
import app.myinfo.HistoryFragmentInjector;

import app.scenario.detail.ScenarioDetailFragment;
import app.scenario.detail.ScenarioDetailInjector;

import app.home.room.HomeFragment;

import app.menu.MoreFragment;

/**
 * Generated Hilt component Fragment.
 */
public abstract class RolePlApplication_HiltComponents$FragmentC implements
    TorteTroFragmentBinder,
    FriendListInjector,
    HomeInjector,
    FragmentInjector,
    CurrentInfoFragmentInjector,
    HistoryFragmentInjector,
    StorySectionFragmentComponent,
    ScenarioDetailInjector,
    QuerySearchFragmentBinder,
    CallCallingFragmentInjector,
    CodeButtonFragmentInjector,
    CurrencyFragmentInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {
  /**
   * Supplies the factory that wraps the fragment's default ViewModel factory so Hilt ViewModels
   * requested by fragments go through the ViewModel component.
   */
  @Override
  public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

  /**
   * Takes a PlayCallFragment; the parameter type, not the method name, decides which members get
   * injected.
   */
  @Override
  public abstract void injectCallCallingFragment(PlayCallFragment fragment);

  @Override
  public abstract void injectCodeButtonFragment(PlayCodeFragment fragment);

  @Override
  public abstract void injectCurrencyFragment(CurrencyFragment fragment);

  @Override
  public abstract void injectCurrentInfoFragment(ScenarioFragment fragment);

  @Override
  public abstract void injectTorteTroFragment(TorteTroFragment fragment);

  @Override
  public abstract void injectFriendFragment(FriendFragment fragment);

  @Override
  public abstract void injectHistoryFragment(ScenarioHistoryFragment fragment);

  @Override
  public abstract void injectHomeFragment(HomeFragment fragment);

  @Override
  public abstract void injectMoreFragment(MoreFragment fragment);

  @Override
  public abstract void injectQuerySearchFragment(QuerySearchFragment fragment);

  @Override
  public abstract void injectScenarioDetailFragment(ScenarioDetailFragment fragment);

  @Override
  public abstract void injectStorySectionFragment(StorySectionFragment fragment);

  /**
   * Views built with fragment bindings get a child component from this builder, so they see this
   * fragment's bindings as well as the activity's.
   */
  public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

  /**
   * Builder type bound to the generic FragmentComponentBuilder by the fragment builder module.
   */
  interface FragmentBuilder extends FragmentComponentBuilder {}
}
