/*
 * Declares the activity-scoped dependency graph: one instance per activity, built from the
 * retained component's builder, whose bindings Dagger supplies by subclassing this abstract type.
 * Each inject method fills the injected fields of one activity type, so an activity with no method
 * here cannot receive field injection. The same component hands out a fragment builder and a view
 * builder, so fragments and views created inside an activity see that activity's bindings plus
 * their own, and it supplies the factory that routes ViewModel creation for those screens through
 * the ViewModel component.
 */
package com.jalnelia.picka;

import com.jalnelia.picka.ui.feature.bubble.RennoVanPlayActivity;
import com.jalnelia.picka.ui.feature.bubble.RennoVanPlayInjector;
import com.jalnelia.picka.ui.feature.companion.detail.PriviZaDetailActivity;
import com.jalnelia.picka.ui.feature.companion.detail.PriviZaDetailInjector;
import com.jalnelia.picka.ui.feature.companion.info.PriviZaInfoActivity;
import com.jalnelia.picka.ui.feature.companion.info.PriviZaInfoInjector;
import com.jalnelia.picka.ui.feature.companion.play.PriviZaPlayActivity;
import com.jalnelia.picka.ui.feature.companion.play.PriviZaPlayInjector;
import com.jalnelia.picka.ui.feature.tortetro.TorteTroActivity;
import com.jalnelia.picka.ui.feature.tortetro.TorteTroInjector;
import com.jalnelia.picka.ui.feature.tortetro.playending.PlayEndingActivity;
import com.jalnelia.picka.ui.feature.tortetro.playending.PlayEndingStoryActivity;
import com.jalnelia.picka.ui.feature.tortetro.playending.PlayEndingStoryInjector;
import com.jalnelia.picka.ui.feature.tortetro.playending.PlayEndingInjector;
import com.jalnelia.picka.ui.feature.tortetro.playending.bubble.PlayEndingRennoVanActivity;
import com.jalnelia.picka.ui.feature.tortetro.playending.bubble.PlayEndingRennoVanInjector;
import com.jalnelia.picka.ui.feature.image.ImageActivity;
import com.jalnelia.picka.ui.feature.image.ImageActivityInjector;
import com.jalnelia.picka.ui.feature.invite.InviteActivity;
import com.jalnelia.picka.ui.feature.invite.InviteActivityInjector;
import com.jalnelia.picka.ui.feature.link.LinkActivity;
import com.jalnelia.picka.ui.feature.link.LinkActivityInjector;
import com.jalnelia.picka.ui.feature.login.LoginActivity;
import com.jalnelia.picka.ui.feature.login.LoginActivityInjector;
import com.jalnelia.picka.ui.feature.main.MainActivity;
import com.jalnelia.picka.ui.feature.main.MainActivityInjector;
import com.jalnelia.picka.ui.feature.main.shorts.creator.ShortsCreatorActivity;
import com.jalnelia.picka.ui.feature.main.shorts.creator.ShortsCreatorActivityInjector;
import com.jalnelia.picka.ui.feature.main.shorts.editor.ShortsEditorActivity;
import com.jalnelia.picka.ui.feature.main.shorts.editor.ShortsEditorActivityInjector;
import com.jalnelia.picka.ui.feature.main.shorts.feed.ShortsFeedActivity;
import com.jalnelia.picka.ui.feature.main.shorts.feed.ShortsFeedActivityInjector;
import com.jalnelia.picka.ui.feature.main.shorts.prompt.ShortsPromptActivity;
import com.jalnelia.picka.ui.feature.main.shorts.prompt.ShortsPromptActivityInjector;
import com.jalnelia.picka.ui.feature.main.shorts.prompt.ShortsPromptPreviewActivity;
import com.jalnelia.picka.ui.feature.main.shorts.prompt.ShortsPromptPreviewActivityInjector;
import com.jalnelia.picka.ui.feature.main.shorts.scenario.ShortsEditorScenarioListActivity;
import com.jalnelia.picka.ui.feature.main.shorts.scenario.ShortsEditorScenarioListActivityInjector;
import com.jalnelia.picka.ui.feature.main.shorts.startup.ShortsEditorStartupActivity;
import com.jalnelia.picka.ui.feature.main.shorts.startup.ShortsEditorStartupActivityInjector;
import com.jalnelia.picka.ui.feature.main.shorts.tutorial.ShortsEditorTutorialActivity;
import com.jalnelia.picka.ui.feature.main.shorts.tutorial.ShortsEditorTutorialActivityInjector;
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivity;
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivityComponent;
import com.jalnelia.picka.ui.feature.main.story.section.ama.AmaPlayerActivity;
import com.jalnelia.picka.ui.feature.main.story.section.ama.AmaPlayerActivityComponent;
import com.jalnelia.picka.ui.feature.main.story.section.detail.StoryTabSectionDetailActivity;
import com.jalnelia.picka.ui.feature.main.story.section.detail.StoryTabSectionDetailActivityComponent;
import com.jalnelia.picka.ui.feature.main.story.section.rank.RankDetailActivity;
import com.jalnelia.picka.ui.feature.main.story.section.rank.RankDetailInjector;
import com.jalnelia.picka.ui.feature.main.story.section.search.SearchActivity;
import com.jalnelia.picka.ui.feature.main.story.section.search.SearchInjector;
import com.jalnelia.picka.ui.feature.main.story.section.simte.SimteListActivity;
import com.jalnelia.picka.ui.feature.main.story.section.simte.SimteListInjector;
import com.jalnelia.picka.ui.feature.media.VideoActivity;
import com.jalnelia.picka.ui.feature.media.VideoInjector;
import com.jalnelia.picka.ui.feature.play.PlayActivity;
import com.jalnelia.picka.ui.feature.play.PlayInjector;
import com.jalnelia.picka.ui.feature.play.archive.ArchiveActivity;
import com.jalnelia.picka.ui.feature.play.archive.ArchiveActivityInjector;
import com.jalnelia.picka.ui.feature.play.archive.call.AssetVoiceCallActivity;
import com.jalnelia.picka.ui.feature.play.archive.call.AssetVoiceCallActivityInjector;
import com.jalnelia.picka.ui.feature.play.archive.image.AssetImageActivity;
import com.jalnelia.picka.ui.feature.play.archive.image.AssetImageActivityInjector;
import com.jalnelia.picka.ui.feature.play.archive.sound.AssetSoundActivity;
import com.jalnelia.picka.ui.feature.play.archive.sound.AssetSoundActivityInjector;
import com.jalnelia.picka.ui.feature.play.call.CallActivity;
import com.jalnelia.picka.ui.feature.play.call.CallActivityInjector;
import com.jalnelia.picka.ui.feature.play.call.newcall.NewCallActivity;
import com.jalnelia.picka.ui.feature.play.call.newcall.NewCallActivityInjector;
import com.jalnelia.picka.ui.feature.play.code.CodeActivity;
import com.jalnelia.picka.ui.feature.play.code.CodeActivityInjector;
import com.jalnelia.picka.ui.feature.play.shortform.ShortFormVideoActivity;
import com.jalnelia.picka.ui.feature.play.shortform.ShortFormVideoActivityInjector;
import com.jalnelia.picka.ui.feature.play.suggest.StorySuggestActivity;
import com.jalnelia.picka.ui.feature.play.suggest.StorySuggestActivityInjector;
import com.jalnelia.picka.ui.feature.profile.ProfileActivity;
import com.jalnelia.picka.ui.feature.profile.ProfileActivityInjector;
import com.jalnelia.picka.ui.feature.setting.SettingActivity;
import com.jalnelia.picka.ui.feature.setting.SettingActivityInjector;
import com.jalnelia.picka.ui.feature.setting.purchase.PurchaseListActivity;
import com.jalnelia.picka.ui.feature.setting.purchase.PurchaseListActivityInjector;
import com.jalnelia.picka.ui.feature.setting.theme.ThemeSettingActivity;
import com.jalnelia.picka.ui.feature.setting.theme.ThemeSettingActivityInjector;
import com.jalnelia.picka.ui.feature.shop.ShopActivity;
import com.jalnelia.picka.ui.feature.shop.ShopActivityInjector;
import com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.RewardVideoAdActivity;
import com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.RewardVideoAdActivityInjector;
import com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource.IronSourceRewardVideoAdActivity;
import com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource.IronSourceRewardVideoAdActivityInjector;
import com.jalnelia.picka.ui.feature.shop.inventory.InventoryActivity;
import com.jalnelia.picka.ui.feature.shop.inventory.InventoryActivityInjector;
import com.jalnelia.picka.ui.feature.shop.ticket.my.MyTicketActivity;
import com.jalnelia.picka.ui.feature.shop.ticket.my.MyTicketActivityInjector;
import com.jalnelia.picka.ui.feature.splash.SplashActivity;
import com.jalnelia.picka.ui.feature.splash.SplashActivityInjector;
import com.jalnelia.picka.ui.feature.tarot.card.TarotCardSelectionActivity;
import com.jalnelia.picka.ui.feature.tarot.card.TarotCardSelectionActivityInjector;
import com.jalnelia.picka.ui.feature.tarot.market.TarotMarketActivity;
import com.jalnelia.picka.ui.feature.tarot.market.TarotMarketActivityInjector;
import com.jalnelia.picka.ui.feature.tarot.play.TarotPlayActivity;
import com.jalnelia.picka.ui.feature.tarot.play.TarotPlayActivityInjector;
import com.jalnelia.picka.ui.feature.lorvolin.LorvoLinActivity;
import com.jalnelia.picka.ui.feature.lorvolin.LorvoLinActivityInjector;
import com.jalnelia.picka.ui.feature.vote.VoteActivity;
import com.jalnelia.picka.ui.feature.vote.VoteActivityInjector;
import com.jalnelia.picka.ui.feature.web.WebViewActivity;
import com.jalnelia.picka.ui.feature.web.WebViewActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Generated Hilt component Activity.
 */
public abstract class RolePlApplication_HiltComponents$ActivityC implements
        RennoVanPlayInjector,
        PriviZaDetailInjector,
        PriviZaInfoInjector,
        PriviZaPlayInjector,
        TorteTroInjector,
        PlayEndingInjector,
        PlayEndingStoryInjector,
        PlayEndingRennoVanInjector,
        ImageActivityInjector,
        InviteActivityInjector,
        LinkActivityInjector,
        LoginActivityInjector,
        MainActivityInjector,
        ShortsCreatorActivityInjector,
        ShortsEditorActivityInjector,
        ShortsFeedActivityInjector,
        ShortsPromptActivityInjector,
        ShortsPromptPreviewActivityInjector,
        ShortsEditorScenarioListActivityInjector,
        ShortsEditorStartupActivityInjector,
        ShortsEditorTutorialActivityInjector,
        StoryDetailActivityComponent,
        AmaPlayerActivityComponent,
        StoryTabSectionDetailActivityComponent,
        RankDetailInjector,
        SearchInjector,
        SimteListInjector,
        VideoInjector,
        PlayInjector,
        ArchiveActivityInjector,
        AssetVoiceCallActivityInjector,
        AssetImageActivityInjector,
        AssetSoundActivityInjector,
        CallActivityInjector,
        NewCallActivityInjector,
        CodeActivityInjector,
        ShortFormVideoActivityInjector,
        StorySuggestActivityInjector,
        ProfileActivityInjector,
        SettingActivityInjector,
        PurchaseListActivityInjector,
        ThemeSettingActivityInjector,
        ShopActivityInjector,
        RewardVideoAdActivityInjector,
        IronSourceRewardVideoAdActivityInjector,
        InventoryActivityInjector,
        MyTicketActivityInjector,
        SplashActivityInjector,
        TarotCardSelectionActivityInjector,
        TarotMarketActivityInjector,
        TarotPlayActivityInjector,
        LorvoLinActivityInjector,
        VoteActivityInjector,
        WebViewActivityInjector,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent {
  // FragmentComponentManager calls this for each Hilt fragment attached to this activity; the
  // fragment component it builds is a child of this one, so it can read activity bindings, and a
  // new one is built whenever a new activity component is.
  @Override
  public abstract FragmentComponentBuilder fragmentComponentBuilder();

  // The factory returned here wraps the activity's default ViewModel factory, so Hilt ViewModels
  // requested by this activity are created from the ViewModel component while other ViewModels
  // still fall back to the default path.
  @Override
  public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

  // Fills a RennoVanPlayActivity's injected fields from this component and its ancestors; Hilt
  // calls it once per activity instance while the activity is being created.
  @Override
  public abstract void injectRennoVanPlayActivity(RennoVanPlayActivity activity);

  // Fills a PriviZaDetailActivity; the parameter is the concrete type, so only members visible on
  // that type and its supertypes are injected.
  @Override
  public abstract void injectPriviZaDetailActivity(PriviZaDetailActivity activity);

  // Fills a PriviZaInfoActivity; a recreated activity gets a new component, so activity-scoped
  // values here are rebuilt rather than kept across a rotation.
  @Override
  public abstract void injectPriviZaInfoActivity(PriviZaInfoActivity activity);

  // Fills a PriviZaPlayActivity; anything it must keep across a rotation has to come from the
  // retained or singleton scope instead.
  @Override
  public abstract void injectPriviZaPlayActivity(PriviZaPlayActivity activity);

  // Fills an AmaPlayerActivity; the method is declared through AmaPlayerActivityComponent rather
  // than an injector interface, with the same effect.
  @Override
  public abstract void injectAmaPlayerActivity(AmaPlayerActivity activity);

  // Fills an ArchiveActivity, which shares this component with any fragments it hosts, since their
  // components are built from this one.
  @Override
  public abstract void injectArchiveActivity(ArchiveActivity activity);

  // Fills an AssetImageActivity; a subclass of it would need its own method here to get its extra
  // fields injected.
  @Override
  public abstract void injectAssetImageActivity(AssetImageActivity activity);

  // Fills an AssetSoundActivity from the same activity-level bindings as the other asset screens.
  @Override
  public abstract void injectAssetSoundActivity(AssetSoundActivity activity);

  // Fills an AssetVoiceCallActivity; activity-scoped values it receives live only as long as this
  // activity instance.
  @Override
  public abstract void injectAssetVoiceCallActivity(AssetVoiceCallActivity activity);

  // Fills a CallActivity; fragments are never injected here, only through the fragment component
  // built below this one.
  @Override
  public abstract void injectCallActivity(CallActivity activity);

  // Fills a CodeActivity; the code button fragment is injected by the fragment component, not by
  // this method.
  @Override
  public abstract void injectCodeActivity(CodeActivity activity);

  // Fills a TorteTroActivity, whose interface in the class header is TorteTroInjector.
  @Override
  public abstract void injectTorteTroActivity(TorteTroActivity activity);

  // Fills an ImageActivity; ImageActivityInjector in the header declares this method.
  @Override
  public abstract void injectImageActivity(ImageActivity activity);

  // Fills an InventoryActivity, one of the shop screens injected at activity scope.
  @Override
  public abstract void injectInventoryActivity(InventoryActivity activity);

  // Fills an InviteActivity; a binding scoped to this component is shared by that activity and its
  // fragments.
  @Override
  public abstract void injectInviteActivity(InviteActivity activity);

  // Fills an IronSourceRewardVideoAdActivity separately from RewardVideoAdActivity; each concrete
  // activity type needs its own method.
  @Override
  public abstract void injectIronSourceRewardVideoAdActivity(IronSourceRewardVideoAdActivity activity);

  // Fills a LinkActivity; like every method here, it returns nothing and sets fields on the
  // instance passed in.
  @Override
  public abstract void injectLinkActivity(LinkActivity activity);

  // Fills a LoginActivity; every binding it asks for must be reachable from this scope or an
  // ancestor, or the graph fails to build.
  @Override
  public abstract void injectLoginActivity(LoginActivity activity);

  // Fills the MainActivity; fragments it hosts, if any, receive their own child component through
  // fragmentComponentBuilder.
  @Override
  public abstract void injectMainActivity(MainActivity activity);

  @Override
  public abstract void injectMyTicketActivity(MyTicketActivity activity);

  // Fills a NewCallActivity, declared separately from CallActivity because the parameter type, not
  // inheritance, decides what is injected.
  @Override
  public abstract void injectNewCallActivity(NewCallActivity activity);

  @Override
  public abstract void injectPlayActivity(PlayActivity activity);

  // Fills a PlayEndingActivity; the two other play-ending activities below have their own methods.
  @Override
  public abstract void injectPlayEndingActivity(PlayEndingActivity activity);

  @Override
  public abstract void injectPlayEndingRennoVanActivity(PlayEndingRennoVanActivity activity);

  @Override
  public abstract void injectPlayEndingStoryActivity(PlayEndingStoryActivity activity);

  @Override
  public abstract void injectProfileActivity(ProfileActivity activity);

  // Fills a PurchaseListActivity, injected separately from SettingActivity though both sit under
  // the setting screens.
  @Override
  public abstract void injectPurchaseListActivity(PurchaseListActivity activity);

  // Fills a RankDetailActivity, declared through RankDetailInjector.
  @Override
  public abstract void injectRankDetailActivity(RankDetailActivity activity);

  @Override
  public abstract void injectRewardVideoAdActivity(RewardVideoAdActivity activity);

  // Fills a SearchActivity; the query search fragment gets its fields from the fragment component
  // instead.
  @Override
  public abstract void injectSearchActivity(SearchActivity activity);

  // Fills a SettingActivity; the purchase-list and theme-setting activities are injected by their
  // own methods.
  @Override
  public abstract void injectSettingActivity(SettingActivity activity);

  // Fills a ShopActivity; the currency fragment is filled by the fragment component, and fragments
  // attached to this activity see its bindings.
  @Override
  public abstract void injectShopActivity(ShopActivity activity);

  // Fills a ShortFormVideoActivity, separate from the shorts feed and editor activities below.
  @Override
  public abstract void injectShortFormVideoActivity(ShortFormVideoActivity activity);

  // Fills a ShortsCreatorActivity; each shorts screen, from feed to prompt preview, is injected by
  // its own method.
  @Override
  public abstract void injectShortsCreatorActivity(ShortsCreatorActivity activity);

  @Override
  public abstract void injectShortsEditorActivity(ShortsEditorActivity activity);

  @Override
  public abstract void injectShortsEditorScenarioListActivity(ShortsEditorScenarioListActivity activity);

  @Override
  public abstract void injectShortsEditorStartupActivity(ShortsEditorStartupActivity activity);

  @Override
  public abstract void injectShortsEditorTutorialActivity(ShortsEditorTutorialActivity activity);

  @Override
  public abstract void injectShortsFeedActivity(ShortsFeedActivity activity);

  @Override
  public abstract void injectShortsPromptActivity(ShortsPromptActivity activity);

  @Override
  public abstract void injectShortsPromptPreviewActivity(ShortsPromptPreviewActivity activity);

  // Fills a SimteListActivity through SimteListInjector.
  @Override
  public abstract void injectSimteListActivity(SimteListActivity activity);

  // Fills the SplashActivity; the singleton graph already exists at that point, since this
  // component descends from it.
  @Override
  public abstract void injectSplashActivity(SplashActivity activity);

  // Fills a StoryDetailActivity, declared through StoryDetailActivityComponent.
  @Override
  public abstract void injectStoryDetailActivity(StoryDetailActivity activity);

  @Override
  public abstract void injectStorySuggestActivity(StorySuggestActivity activity);

  @Override
  public abstract void injectStoryTabSectionDetailActivity(StoryTabSectionDetailActivity activity);

  // Fills a TarotCardSelectionActivity; the three tarot activities each have their own method.
  @Override
  public abstract void injectTarotCardSelectionActivity(TarotCardSelectionActivity activity);

  @Override
  public abstract void injectTarotMarketActivity(TarotMarketActivity activity);

  @Override
  public abstract void injectTarotPlayActivity(TarotPlayActivity activity);

  // Fills a ThemeSettingActivity; if it is recreated, a new component is built for the new
  // instance.
  @Override
  public abstract void injectThemeSettingActivity(ThemeSettingActivity activity);

  @Override
  public abstract void injectLorvoLinActivity(LorvoLinActivity activity);

  // Fills a VideoActivity through VideoInjector.
  @Override
  public abstract void injectVideoActivity(VideoActivity activity);

  @Override
  public abstract void injectVoteActivity(VoteActivity activity);

  // A new Hilt activity needs its injector interface in the class header and a matching method
  // like this one.
  @Override
  public abstract void injectWebViewActivity(WebViewActivity activity);

  // ViewComponentBuilderEntryPoint declares this. Views built from it are children of this
  // activity component and see its bindings but not any fragment's.
  public abstract ViewComponentBuilder viewComponentBuilder();

  // Builder type that the activity builder module binds to the generic ActivityComponentBuilder;
  // the retained component hands it out to make each new activity component.
  interface ActivityBuilder extends ActivityComponentBuilder {}
}
