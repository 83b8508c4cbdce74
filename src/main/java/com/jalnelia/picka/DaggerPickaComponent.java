/*
 * Assembles the application's Hilt object graph: a root singleton component made from the
 * application context, plus child components for services, retained activity state, view models,
 * activities, fragments and views. Most bindings are SwitchingProvider objects keyed by an int id,
 * whose get() switches on that id to build the object. They are usually wrapped in DoubleCheck or
 * SingleCheck so each is built once per component. Child components keep references to their
 * parents and read shared objects through the parents' providers, so one database, one coroutine
 * scope and one set of repositories serve every screen. Component constructors only create
 * providers; objects are built on first request.
 */
package com.jalnelia.picka;

import app.veltavex.VeltaVexRecordRepository;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import offerwall.DisposableViewModel;
import com.jalnelia.picka.ui.base.PickaViewModel_BindsModule_LazyMapKey;
import com.jalnelia.picka.ui.base.PickaViewModel_KeyModule_LazyMapKey;
import offerwall.ServerConnectViewModel;
import com.jalnelia.picka.ui.base.ServerConnectViewModel_BindsModule_LazyMapKey;
import com.jalnelia.picka.ui.base.ServerConnectViewModel_KeyModule_LazyMapKey;

import app.rennovan.repository.RennoVanRepository;
import app.rennovan.repository.TorteTroRennoVanRepository;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.NotificationDao;
import com.jalnelia.picka.database.dao.PlayFriendDao;
import com.jalnelia.picka.database.dao.PlayLogCurrencyDao;
import com.jalnelia.picka.database.dao.PlayMessageDao;
import com.jalnelia.picka.database.dao.PlayRoomDao;
import com.jalnelia.picka.database.dao.PlayScenarioDao;
import com.jalnelia.picka.database.dao.PlayUserDao;
import com.jalnelia.picka.database.dao.PushHashKeyDao;
import com.jalnelia.picka.database.dao.bubble.RennoVanMessageDao;
import com.jalnelia.picka.database.dao.bubble.RennoVanRoomDao;
import com.jalnelia.picka.database.dao.bubble.TorteTroRennoVanMessageDao;
import com.jalnelia.picka.database.dao.bubble.TorteTroRennoVanRoomDao;
import com.jalnelia.picka.database.dao.companion.PriviZaPlayMessageDao;
import com.jalnelia.picka.database.dao.companion.PriviZaPlayRoomDao;
import com.jalnelia.picka.database.dao.tortetro.TorteTroDao;
import com.jalnelia.picka.database.dao.tortetro.TorteTroPlayFriendDao;
import com.jalnelia.picka.database.dao.tortetro.TorteTroPlayMessageDao;
import com.jalnelia.picka.database.dao.tortetro.TorteTroPlayRoomDao;
import com.jalnelia.picka.database.dao.tortetro.TorteTroSaveDataDao;
import com.jalnelia.picka.database.dao.story.ama.VeltaVexRecordDao;
import com.jalnelia.picka.database.dao.tarot.TarotMasterProgressDao;
import com.jalnelia.picka.database.dao.tarot.TarotMessageDao;
import com.jalnelia.picka.service.PickaFirebaseMessagingService;
import com.jalnelia.picka.ui.base.PickaViewModel_HiltModules$KeyModule;
import com.jalnelia.picka.ui.base.ServerConnectViewModel_HiltModules$KeyModule;
import com.jalnelia.picka.ui.feature.bubble.RennoVanPlayActivity;
import com.jalnelia.picka.ui.feature.bubble.RennoVanPlayFieldInjector;
import com.jalnelia.picka.ui.feature.bubble.RennoVanPlayViewModel;
import com.jalnelia.picka.ui.feature.companion.detail.PriviZaDetailActivity;
import com.jalnelia.picka.ui.feature.companion.detail.PriviZaDetailFieldInjector;
import com.jalnelia.picka.ui.feature.companion.detail.PriviZaDetailViewModel;
import com.jalnelia.picka.ui.feature.companion.info.PriviZaInfoActivity;
import com.jalnelia.picka.ui.feature.companion.info.PriviZaInfoViewModel;
import com.jalnelia.picka.ui.feature.companion.info.PriviZaInfoViewModel_BindsModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.companion.info.PriviZaInfoViewModel_HiltModules$KeyModule;
import com.jalnelia.picka.ui.feature.companion.info.PriviZaInfoViewModel_KeyModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.companion.info.FreeActorReleaseNotificationUseCase;
import com.jalnelia.picka.ui.feature.companion.play.PriviZaPlayActivity;
import com.jalnelia.picka.ui.feature.companion.play.PriviZaPlayFieldInjector;
import com.jalnelia.picka.ui.feature.companion.play.PriviZaPlayViewModel;
import com.jalnelia.picka.ui.feature.tortetro.TorteTroActivity;
import com.jalnelia.picka.ui.feature.tortetro.TorteTroFragment;
import com.jalnelia.picka.ui.feature.tortetro.TorteTroViewModel;
import com.jalnelia.picka.ui.feature.tortetro.TorteTroViewModel_BindsModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.tortetro.TorteTroViewModel_HiltModules$KeyModule;
import com.jalnelia.picka.ui.feature.tortetro.TorteTroViewModel_KeyModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.tortetro.playending.PlayEndingActivity;
import com.jalnelia.picka.ui.feature.tortetro.playending.PlayEndingStoryActivity;
import com.jalnelia.picka.ui.feature.tortetro.playending.PlayEndingStoryBinder;
import com.jalnelia.picka.ui.feature.tortetro.playending.PlayEndingStoryViewModel;
import com.jalnelia.picka.ui.feature.tortetro.playending.bubble.PlayEndingRennoVanActivity;
import com.jalnelia.picka.ui.feature.tortetro.playending.bubble.PlayEndingRennoVanMembersInjector;
import com.jalnelia.picka.ui.feature.tortetro.playending.bubble.PlayEndingRennoVanPlayViewModel;
import com.jalnelia.picka.ui.feature.image.ImageActivity;
import com.jalnelia.picka.ui.feature.invite.InviteActivity;
import com.jalnelia.picka.ui.feature.link.LinkActivity;
import com.jalnelia.picka.ui.feature.login.LoginActivity;
import com.jalnelia.picka.ui.feature.main.MainActivity;
import com.jalnelia.picka.ui.feature.main.friend.PlayFriendViewModel_HiltModules$KeyModule;
import com.jalnelia.picka.ui.feature.main.home.PlayRoomViewModel_HiltModules$KeyModule;
import com.jalnelia.picka.ui.feature.main.myinfo.CurrentInfoViewModel_HiltModules$KeyModule;
import com.jalnelia.picka.ui.feature.main.myinfo.HistoryViewModel_HiltModules$KeyModule;
import com.jalnelia.picka.ui.feature.main.shorts.creator.ShortsCreatorActivity;
import com.jalnelia.picka.ui.feature.main.shorts.editor.ShortsEditorActivity;
import com.jalnelia.picka.ui.feature.main.shorts.feed.ShortsFeedActivity;
import com.jalnelia.picka.ui.feature.main.shorts.prompt.ShortsPromptActivity;
import com.jalnelia.picka.ui.feature.main.shorts.prompt.ShortsPromptPreviewActivity;
import com.jalnelia.picka.ui.feature.main.shorts.scenario.ShortsEditorScenarioListActivity;
import com.jalnelia.picka.ui.feature.main.shorts.startup.ShortsEditorStartupActivity;
import com.jalnelia.picka.ui.feature.main.shorts.tutorial.ShortsEditorTutorialActivity;
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivity;
import com.jalnelia.picka.ui.feature.main.story.StoryDetailViewModel;
import com.jalnelia.picka.ui.feature.main.story.StorySectionFragment;
import com.jalnelia.picka.ui.feature.main.story.StoryTabViewModel;
import com.jalnelia.picka.ui.feature.main.story.StoryTabViewModel_BindsModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.main.story.StoryTabViewModel_HiltModules$KeyModule;
import com.jalnelia.picka.ui.feature.main.story.StoryTabViewModel_KeyModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.main.story.section.ama.AmaPlayerActivity;
import com.jalnelia.picka.ui.feature.main.story.section.ama.AmaPlayerListenerSetter;
import com.jalnelia.picka.ui.feature.main.story.section.ama.AmaPlayerViewModel;
import com.jalnelia.picka.ui.feature.main.story.section.detail.StoryTabSectionDetailActivity;
import com.jalnelia.picka.ui.feature.main.story.section.rank.RankDetailActivity;
import com.jalnelia.picka.ui.feature.main.story.section.search.SearchActivity;
import com.jalnelia.picka.ui.feature.main.story.section.simte.SimteListActivity;
import com.jalnelia.picka.ui.feature.main.viewmodel.MainViewModel_HiltModules$KeyModule;
import com.jalnelia.picka.ui.feature.main.viewmodel.NotificationViewModel_HiltModules$KeyModule;
import com.jalnelia.picka.ui.feature.main.viewmodel.UserViewModel_HiltModules$KeyModule;
import com.jalnelia.picka.ui.feature.media.VideoActivity;
import com.jalnelia.picka.ui.feature.play.PlayActivity;
import com.jalnelia.picka.ui.feature.play.PlayActivityFields;
import com.jalnelia.picka.ui.feature.play.archive.ArchiveActivity;
import com.jalnelia.picka.ui.feature.play.archive.call.AssetVoiceCallActivity;
import com.jalnelia.picka.ui.feature.play.archive.image.AssetImageActivity;
import com.jalnelia.picka.ui.feature.play.archive.sound.AssetSoundActivity;
import com.jalnelia.picka.ui.feature.play.call.CallActivity;
import com.jalnelia.picka.ui.feature.play.call.PlayCallFragment;
import com.jalnelia.picka.ui.feature.play.call.newcall.NewCallActivity;
import com.jalnelia.picka.ui.feature.play.code.CodeActivity;
import com.jalnelia.picka.ui.feature.play.code.PlayCodeFragment;
import com.jalnelia.picka.ui.feature.play.shortform.ShortFormVideoActivity;
import com.jalnelia.picka.ui.feature.play.suggest.StorySuggestActivity;
import com.jalnelia.picka.ui.feature.play.toolbar.PlayToolbarViewModel;
import com.jalnelia.picka.ui.feature.profile.ProfileActivity;
import com.jalnelia.picka.ui.feature.setting.SettingActivity;
import com.jalnelia.picka.ui.feature.setting.SettingMenuViewModel;
import com.jalnelia.picka.ui.feature.setting.SettingViewModel_BindsModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.setting.SettingViewModel_HiltModules$KeyModule;
import com.jalnelia.picka.ui.feature.setting.SettingViewModel_KeyModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.setting.purchase.PurchaseListActivity;
import com.jalnelia.picka.ui.feature.setting.theme.ThemeSettingActivity;
import com.jalnelia.picka.ui.feature.setting.theme.ThemeSettingViewModel;
import com.jalnelia.picka.ui.feature.setting.theme.ThemeSettingViewModel_BindsModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.setting.theme.ThemeSettingViewModel_HiltModules$KeyModule;
import com.jalnelia.picka.ui.feature.setting.theme.ThemeSettingViewModel_KeyModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.shop.CurrencyFragment;
import com.jalnelia.picka.ui.feature.shop.ShopActivity;
import com.jalnelia.picka.ui.feature.shop.freeproduct.FreeProductViewModel_HiltModules$KeyModule;
import com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.RewardVideoAdActivity;
import com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.VideoAdViewModel;
import com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.RewardVideoAdViewModel_BindsModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.RewardVideoAdViewModel_HiltModules$KeyModule;
import com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.RewardVideoAdViewModel_KeyModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource.IronSourceRewardVideoAdActivity;
import com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource.IronSourceViewModel;
import com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource.IronSourceRewardVideoAdViewModel_BindsModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource.IronSourceRewardVideoAdViewModel_HiltModules$KeyModule;
import com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource.IronSourceRewardVideoAdViewModel_KeyModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.shop.inventory.InventoryActivity;
import com.jalnelia.picka.ui.feature.shop.ticket.my.MyTicketActivity;
import com.jalnelia.picka.ui.feature.splash.LoginViewModel;
import com.jalnelia.picka.ui.feature.splash.LoginViewModel_BindsModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.splash.LoginViewModel_HiltModules$KeyModule;
import com.jalnelia.picka.ui.feature.splash.LoginViewModel_KeyModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.splash.PromotionViewModel;
import com.jalnelia.picka.ui.feature.splash.PromotionViewModel_BindsModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.splash.PromotionViewModel_HiltModules$KeyModule;
import com.jalnelia.picka.ui.feature.splash.PromotionViewModel_KeyModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.splash.SplashActivity;
import com.jalnelia.picka.ui.feature.tarot.card.TarotCardSelectionActivity;
import com.jalnelia.picka.ui.feature.tarot.market.TarotMarketActivity;
import com.jalnelia.picka.ui.feature.tarot.play.TarotPlayActivity;
import com.jalnelia.picka.ui.feature.tarot.play.TarotPlayFactoryInjector;
import com.jalnelia.picka.ui.feature.tarot.play.TarotPlayViewModel;
import com.jalnelia.picka.ui.feature.lorvolin.LorvoLinViewModel;
import com.jalnelia.picka.ui.feature.lorvolin.SaveViewModel_BindsModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.lorvolin.SaveViewModel_HiltModules$KeyModule;
import com.jalnelia.picka.ui.feature.lorvolin.SaveViewModel_KeyModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.lorvolin.LorvoLinActivity;
import com.jalnelia.picka.ui.feature.vote.VoteActivity;
import com.jalnelia.picka.ui.feature.web.WebViewActivity;

import app.companion.chat.PriviZaPlayRepository;

import analytics.CoreSystem;
import analytics.EntryPointProvider;

import com.jalnelia.picka.data.di.CoroutinesScopesModule;
import com.jalnelia.picka.data.di.CoroutinesDispatchersModule;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.SavedStateHandleModule_ProvideSavedStateHandleFactory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.paging.PagingData;
import scenario.ScenarioSummary;
import app.packet.handler.BatteryBuyHandler;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import app.database.provider.RennoVanMessageDaoProvider;
import app.database.provider.RennoVanRoomDaoProvider;
import app.database.provider.PriviZaPlayMessageDaoProvider;
import app.database.provider.PriviZaPlayRoomDaoProvider;
import app.database.provider.VeltaVexRecordDaoProvider;
import app.database.provider.TorteTroRennoVanMessageDaoProvider;
import app.database.provider.TorteTroRennoVanRoomDaoProvider;
import app.database.provider.TorteTroDaoProvider;
import app.database.provider.TorteTroPlayFriendDaoProvider;
import app.database.provider.TorteTroPlayMessageDaoProvider;
import app.database.provider.TorteTroPlayRoomDaoProvider;
import app.database.provider.TorteTroSaveDataDaoProvider;
import app.database.provider.NotificationDaoProvider;
import app.database.provider.PlayDatabaseProvider;
import app.database.provider.PlayFriendDaoProvider;
import app.database.provider.PlayLogCurrencyDaoProvider;
import app.database.provider.PlayMessageDaoProvider;
import app.database.provider.PlayRoomDaoProvider;
import app.database.provider.PlayScenarioDaoProvider;
import app.database.provider.PlayUserDaoProvider;
import app.database.provider.PushHashKeyDaoProvider;
import app.database.provider.TarotMasterProgressDaoProvider;
import app.database.provider.TarotMessageDaoProvider;

import app.freeproduct.FreeProductViewModel;
import com.jalnelia.picka.ui.feature.shop.freeproduct.FreeProductViewModel_BindsModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.shop.freeproduct.FreeProductViewModel_KeyModule_LazyMapKey;

import app.friend.FriendFragment;
import app.friend.PlayFriendViewModel;
import com.jalnelia.picka.ui.feature.main.friend.PlayFriendViewModel_BindsModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.main.friend.PlayFriendViewModel_KeyModule_LazyMapKey;

import app.home.room.HomeFragment;
import app.home.room.ChatRoomListViewModel;
import com.jalnelia.picka.ui.feature.main.home.PlayRoomViewModel_BindsModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.main.home.PlayRoomViewModel_KeyModule_LazyMapKey;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import message.MessageViewModel;

import messaging.MessagingServiceInjector;

import app.menu.MoreFragment;

import app.myinfo.ScenarioFragment;
import app.myinfo.ScenarioViewModel;
import com.jalnelia.picka.ui.feature.main.myinfo.CurrentInfoViewModel_BindsModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.main.myinfo.CurrentInfoViewModel_KeyModule_LazyMapKey;
import app.myinfo.ScenarioHistoryFragment;
import app.myinfo.ScenarioHistoryViewModel;
import com.jalnelia.picka.ui.feature.main.myinfo.HistoryViewModel_BindsModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.main.myinfo.HistoryViewModel_KeyModule_LazyMapKey;

import app.net.ReconnectionManager;

import app.packet.handler.RennoVanProcessor;
import app.packet.handler.PriviZaProcessor;
import app.packet.handler.NotificationPushHandler;
import app.packet.handler.UserSyncPacketHandler;
import app.packet.handler.BatteryCurrencyHandler;
import app.packet.handler.MessageEventHandler;
import app.packet.handler.GifticonHandler;
import app.packet.handler.PlayProcessor;
import app.packet.handler.UpdateGoldInfoHandler;
import app.packet.handler.ScenarioProcessor;
import app.packet.handler.StoreResultHandler;
import app.packet.handler.UserAccountHandler;
import app.packet.handler.SalaryInfoHandler;
import app.packet.handler.VisibilityListHandler;

import app.tortetro.TorteTroFriendRepository;
import app.tortetro.TorteTroMessageRepository;
import app.tortetro.TorteTroRepository;
import app.tortetro.TorteTroRoomRepository;
import app.tortetro.TorteTroSaveDataRepository;
import app.tortetro.PlayFriendDao2;
import app.tortetro.PlayMessageDao2;
import app.tortetro.PlayRoomDao2;
import app.tortetro.PlayScenarioDao2;
import app.tortetro.PlayFriendRepositoryImpl;
import app.tortetro.PlayLogCurrencyRepository;
import app.tortetro.PlayMessageRepository;
import app.tortetro.PlayRoomRepositoryImpl;
import app.tortetro.PlayScenarioRepository;
import app.tortetro.PlayUserRepository;
import app.tortetro.PushRepository;

import app.play.ScenarioLoader;

import app.scenario.detail.ScenarioDetailFragment;
import app.scenario.detail.ScenarioDetailInjector;

import app.search.QuerySearchFragment;
import app.search.QuerySearchFragmentBinder;
import app.search.QuerySearchViewModel;
import app.search.SearchPager;
import app.search.SearchResultRepositoryFactory;

import app.tarot.TarotRepository;

import app.holder.TarotPlayDataHolder;

import app.tarot2.TarotPacketRouter;
import app.tarot2.TarotPlayPacketHandler;

import app.tarot.viewmodel.MainViewModel;
import com.jalnelia.picka.ui.feature.main.viewmodel.MainViewModel_BindsModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.main.viewmodel.MainViewModel_KeyModule_LazyMapKey;
import app.tarot.viewmodel.NotificationViewModel;
import com.jalnelia.picka.ui.feature.main.viewmodel.NotificationViewModel_BindsModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.main.viewmodel.NotificationViewModel_KeyModule_LazyMapKey;
import app.tarot.viewmodel.UserProfileViewModel;
import com.jalnelia.picka.ui.feature.main.viewmodel.UserViewModel_BindsModule_LazyMapKey;
import com.jalnelia.picka.ui.feature.main.viewmodel.UserViewModel_KeyModule_LazyMapKey;

/**
 * A holder only: builder() is its one public entry point and every implementation is a private
 * nested class, so outside code reaches the graph through builder() and the component types it
 * returns.
 */
public abstract class DaggerPickaComponent {
    /**
     * Returns a new, empty builder on each call; applicationContextModule must be set on it before
     * build(), or build() throws.
     */
    public static SingletonComponentBuilder builder() {
        return new SingletonComponentBuilder();
    }

    /**
     * Gathers the modules for the root component. Only the application context module can be set
     * from outside; the database module is filled in by build() itself.
     */
    public static final class SingletonComponentBuilder {
        private ApplicationContextModule applicationContextModule;

        /**
         * Has no setter. The first build() creates it and stores it here, so a second build() on
         * the same builder reuses this module object while still making a separate component.
         */
        private PickaDatabaseDiModule pickaDatabaseDiModule;

        /**
         * Fails fast with a NullPointerException on a null argument instead of leaving the check
         * to build(), and returns this so calls can be chained.
         */
        public SingletonComponentBuilder applicationContextModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public RolePlApplication_HiltComponents$SingletonC build() {
            // Throws IllegalStateException naming ApplicationContextModule when the setter was
            // never called; this is the only requirement build() checks.
            Preconditions.checkBuilderRequirement(this.applicationContextModule, ApplicationContextModule.class);
            if (this.pickaDatabaseDiModule == null) {
                this.pickaDatabaseDiModule = new PickaDatabaseDiModule();
            }
            // Each call returns a new root component with its own DoubleCheck caches, so two
            // components from one builder never share cached objects, even though they share both
            // module instances.
            return new SingletonComponentImpl(applicationContextModule, pickaDatabaseDiModule);
        }

        /**
         * Private, so builder() is the only way to obtain a builder.
         */
        private SingletonComponentBuilder() {
        }
    }

    /**
     * Root of the graph. It owns one cached instance per singleton binding, exposes handlers and
     * repositories through its accessor methods, and hands out builders for the service and
     * activity-retained children, which keep a reference back to it and read its provider fields
     * directly.
     */
    private static final class SingletonComponentImpl extends RolePlApplication_HiltComponents$SingletonC {
        /**
         * Read by every case that needs the application context, both here and in the child
         * components through this same field.
         */
        private final ApplicationContextModule applicationContextModule;

        /**
         * Passed as the first argument to every DAO provider call in the switch below.
         */
        private final PickaDatabaseDiModule pickaDatabaseDiModule;

        /**
         * Self reference handed to each SwitchingProvider and child builder; providers created in
         * the constructor use it to reach the other provider fields of this component.
         */
        private final SingletonComponentImpl singletonComponent = this;

        /**
         * CoreSystem binding, id 0. In this file it is read only by injectApplicationMembers.
         */
        Provider<CoreSystem> configuration;

        /**
         * Id 4. Every DAO case reads this provider, so whichever DAO is requested first causes the
         * database to be made, and all DAOs after that come from the same cached database object.
         */
        Provider<PlayDatabase> playDatabase;

        Provider<PlayUserDao> playUserDao;

        /**
         * Id 2, the most widely shared binding: most packet handlers, several view models and five
         * of the activity factories read it. Its first build runs case 3 for the DAO, which runs
         * case 4 for the database.
         */
        Provider<PlayUserRepository> playUserRepository;

        /**
         * Id 5. There is a single scope per root component, so every handler and repository given
         * a scope launches its work into the same one; a second root component would hold a
         * different scope object.
         */
        Provider<CoroutineScope> coroutineScope;

        /**
         * Id 1; case 1 builds the handler from the application context, playUserRepository and
         * coroutineScope.
         */
        Provider<UserAccountHandler> userProcessor;

        Provider<PlayMessageDao> playMessageDao;

        /**
         * Declared as PlayMessageDao2 and filled by case 7 with a PlayMessageRepository. The cast
         * in get() is unchecked, so the declared type here is the one every consumer relies on.
         */
        Provider<PlayMessageDao2> playMessageRepository;

        Provider<PlayScenarioDao> playScenarioDao;

        /**
         * Case 9 fills it with a PlayScenarioRepository over the scenario DAO and the shared
         * scope. It is read by more view models than any other repository in this file.
         */
        Provider<PlayScenarioDao2> playScenarioRepository;

        Provider<PlayFriendDao> playFriendDao;

        /**
         * Case 11 fills it with a PlayFriendRepositoryImpl built from the friend DAO only.
         */
        Provider<PlayFriendDao2> playFriendRepository;

        Provider<PlayRoomDao> playRoomDao;

        /**
         * Case 13 fills it with a PlayRoomRepositoryImpl over the room DAO and the shared scope.
         */
        Provider<PlayRoomDao2> playRoomRepository;

        Provider<RennoVanRoomDao> rennoVanRoomDao;

        Provider<RennoVanMessageDao> rennoVanMessageDao;

        /**
         * Id 15, built over the DAOs of ids 16 and 17. ScenarioProcessor, RennoVanProcessor,
         * TorteTroViewModel and two of the activity factories all receive this one instance.
         */
        Provider<RennoVanRepository> rennoVanRepository;

        /**
         * Id 18, a ScenarioLoader over the scenario, friend and room repositories;
         * ScenarioProcessor and MainViewModel read it.
         */
        Provider<ScenarioLoader> storyRepository;

        /**
         * Id 6. Its case asks for eight singletons plus the context, so the first request builds
         * most of the play data layer on the calling thread.
         */
        Provider<ScenarioProcessor> scenarioProcessor;

        /**
         * Id 19; built from the user and scenario repositories and the shared scope.
         */
        Provider<UserSyncPacketHandler> comeOnInProcessor;

        Provider<PushHashKeyDao> pushHashKeyDao;

        Provider<NotificationDao> notificationDao;

        /**
         * Id 21, a PushRepository over the push hash key DAO (id 22) and the notification DAO (id
         * 23).
         */
        Provider<PushRepository> pushHashKeyRepository;

        Provider<NotificationPushHandler> pushNotificationProcessor;

        Provider<SalaryInfoHandler> salaryInfoProcessor;

        /**
         * Ids 25 to 28 each take playUserRepository and the shared scope; 25 and 27 also take the
         * application context.
         */
        Provider<BatteryBuyHandler> adProcessor;

        Provider<BatteryCurrencyHandler> currencyProcessor;

        Provider<GifticonHandler> gifticonProcessor;

        Provider<StoreResultHandler> okBuyProductProcessor;

        /**
         * Id 29; takes the context, the user, scenario and message repositories and the scope.
         */
        Provider<PlayProcessor> playProcessor;

        /**
         * Id 30; needs only playMessageRepository.
         */
        Provider<MessageEventHandler> effectProcessor;

        Provider<TarotPacketRouter> tarotProcessor;

        /**
         * Id 33, built with no arguments. TarotPlayPacketHandler and every TarotPlayViewModel
         * receive this same instance, so both always see one shared object.
         */
        Provider<TarotPlayDataHolder> tarotDeckRepository;

        Provider<TarotPlayPacketHandler> tarotPlayProcessor;

        /**
         * Ids 36 and 37 are the two DAOs feeding the PriviZa repository of id 35.
         */
        Provider<PriviZaPlayRoomDao> priviZaPlayRoomDao;

        Provider<PriviZaPlayMessageDao> priviZaPlayMessageDao;

        Provider<PriviZaPlayRepository> priviZaRepository;

        Provider<PriviZaProcessor> priviZaProcessor;

        Provider<RennoVanProcessor> rennoVanProcessor;

        /**
         * Id 39; a VisibilityListHandler with no dependencies at all.
         */
        Provider<VisibilityListHandler> remoteVisibilityProcessor;

        /**
         * Id 40; built from the application context alone.
         */
        Provider<ReconnectionManager> reconnectionManager;

        Provider<TorteTroPlayFriendDao> torteTroPlayFriendDao;

        /**
         * Ids 41, 43 and 45 are the TorteTro friend, message and room repositories. Unlike the
         * play repositories, each takes the database object itself as well as its DAO.
         */
        Provider<TorteTroFriendRepository> torteTroPlayFriendRepository;

        Provider<TorteTroPlayMessageDao> torteTroPlayMessageDao;

        Provider<TorteTroMessageRepository> torteTroPlayMessageRepository;

        Provider<TorteTroPlayRoomDao> torteTroPlayRoomDao;

        Provider<TorteTroRoomRepository> torteTroPlayRoomRepository;

        Provider<TorteTroRennoVanRoomDao> torteTroRennoVanRoomDao;

        Provider<TorteTroRennoVanMessageDao> torteTroRennoVanMessageDao;

        Provider<TorteTroSaveDataDao> torteTroSaveDataDao;

        /**
         * Id 49; like 41, 43 and 45 it takes the database as well as its DAO, which is id 50.
         */
        Provider<TorteTroSaveDataRepository> torteTroSaveDataRepository;

        Provider<VeltaVexRecordDao> veltaVexRecordDao;

        /**
         * Id 51, a VeltaVexRecordRepository over the DAO of id 52. LoginViewModel,
         * StoryTabViewModel and the AmaPlayer factory read it.
         */
        Provider<VeltaVexRecordRepository> amaRepository;

        Provider<TarotMessageDao> tarotMessageDao;

        Provider<TarotMasterProgressDao> tarotMasterProgressDao;

        /**
         * Id 53, over the tarot message DAO (id 54) and the master progress DAO (id 55). It is
         * read by LoginViewModel and the tarot play factory.
         */
        Provider<TarotRepository> tarotRepository;

        Provider<TorteTroDao> torteTroDao;

        /**
         * Id 56, the one singleton whose case mixes cached dependencies with one built fresh; see
         * the note on case 56.
         */
        Provider<TorteTroRepository> torteTroRepository;

        Provider<PlayLogCurrencyDao> playLogCurrencyDao;

        /**
         * Id 58; in this file only LoginViewModel reads it.
         */
        Provider<PlayLogCurrencyRepository> playLogCurrencyRepository;

        /**
         * Both module fields are set before any provider exists, because the cases read them on
         * first get(). The three init calls only create providers and never call get(), so no
         * object is built during construction.
         */
        SingletonComponentImpl(ApplicationContextModule applicationContextModuleParam,
                               PickaDatabaseDiModule pickaDatabaseDiModuleParam) {
            this.applicationContextModule = applicationContextModuleParam;
            this.pickaDatabaseDiModule = pickaDatabaseDiModuleParam;
            initDatabaseAndRepositories(applicationContextModuleParam, pickaDatabaseDiModuleParam);
            initDaoAndProcessors(applicationContextModuleParam, pickaDatabaseDiModuleParam);
            initTarotAndAiProviders(applicationContextModuleParam, pickaDatabaseDiModuleParam);
        }

        /**
         * Assigns ids 0 to 24. Each DoubleCheck wrapper runs its case once and caches the result.
         * Trace: userProcessor.get() runs case 1, which asks playUserRepository (case 2), which
         * asks playUserDao (case 3), which asks playDatabase (case 4); case 1 then asks
         * coroutineScope (case 5). A second userProcessor.get() returns the cached handler and
         * runs no case at all.
         */
        private void initDatabaseAndRepositories(ApplicationContextModule applicationContextModuleParam,
                                                 PickaDatabaseDiModule pickaDatabaseDiModuleParam) {
            // Field order and id order differ throughout. The id alone decides which case builds
            // the value, so moving an assignment changes nothing, while changing an id swaps the
            // object a field holds.
            this.configuration = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 0));
            this.playDatabase = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 4));
            this.playUserDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 3));
            this.playUserRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 2));
            this.coroutineScope = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 5));
            this.userProcessor = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 1));
            this.playMessageDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 8));
            this.playMessageRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 7));
            this.playScenarioDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 10));
            this.playScenarioRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 9));
            this.playFriendDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 12));
            this.playFriendRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 11));
            this.playRoomDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 14));
            this.playRoomRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 13));
            this.rennoVanRoomDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 16));
            this.rennoVanMessageDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 17));
            this.rennoVanRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 15));
            this.storyRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 18));
            this.scenarioProcessor = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 6));
            this.comeOnInProcessor = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 19));
            this.pushHashKeyDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 22));
            this.notificationDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 23));
            this.pushHashKeyRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 21));
            this.pushNotificationProcessor = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 20));
            this.salaryInfoProcessor = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 24));
        }

        /**
         * Assigns ids 25 to 48 and 50; id 49 is assigned in the next method. All of these are
         * DoubleCheck-cached as well.
         */
        private void initDaoAndProcessors(ApplicationContextModule applicationContextModuleParam,
                                          PickaDatabaseDiModule pickaDatabaseDiModuleParam) {
            this.adProcessor = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 25));
            this.currencyProcessor = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 26));
            this.gifticonProcessor = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 27));
            this.okBuyProductProcessor = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 28));
            this.playProcessor = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 29));
            this.effectProcessor = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 30));
            // tarotProcessor receives its own newly made entry point accessor (see case 31), not
            // the one bound into CoreSystem.
            this.tarotProcessor = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 31));
            this.tarotDeckRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 33));
            this.tarotPlayProcessor = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 32));
            this.priviZaPlayRoomDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 36));
            this.priviZaPlayMessageDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 37));
            this.priviZaRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 35));
            this.priviZaProcessor = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 34));
            this.rennoVanProcessor = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 38));
            this.remoteVisibilityProcessor = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 39));
            this.reconnectionManager = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 40));
            this.torteTroPlayFriendDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 42));
            this.torteTroPlayFriendRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 41));
            this.torteTroPlayMessageDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 44));
            this.torteTroPlayMessageRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 43));
            this.torteTroPlayRoomDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 46));
            this.torteTroPlayRoomRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 45));
            // The ending book bubble DAOs are singletons, but the repository built over them is
            // not; see createTorteTroRennoVanRepository().
            this.torteTroRennoVanRoomDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 47));
            this.torteTroRennoVanMessageDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 48));
            this.torteTroSaveDataDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 50));
        }

        /**
         * torteTroSaveDataRepository (id 49) is assigned here while its DAO (id 50) was assigned
         * in the previous method. This works because neither is built until first use, which comes
         * after the constructor has returned.
         */
        private void initTarotAndAiProviders(ApplicationContextModule applicationContextModuleParam,
                                             PickaDatabaseDiModule pickaDatabaseDiModuleParam) {
            this.torteTroSaveDataRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 49));
            this.veltaVexRecordDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 52));
            this.amaRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 51));
            this.tarotMessageDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 54));
            this.tarotMasterProgressDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 55));
            this.tarotRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 53));
            this.torteTroDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 57));
            this.torteTroRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 56));
            this.playLogCurrencyDao = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 59));
            this.playLogCurrencyRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 58));
        }

        /**
         * Finishes CoreSystem before it is cached. The new instance is given a fresh
         * entry point accessor, and the same instance is returned so that case 0 stores it.
         */
        private CoreSystem configureWorkManager(CoreSystem instance) {
            // newWorkerFactoryBuilder() reads applicationContextModule, which the constructor sets
            // before any provider can run, so the module is in place whenever case 0 reaches this
            // line.
            instance.setEntryPointProvider(newWorkerFactoryBuilder());
            return instance;
        }

        private RolePlApplication injectApplicationMembers(RolePlApplication instance) {
            // If nothing asked for CoreSystem earlier, this call builds it through case 0; every
            // later injection gets the same cached object.
            RolePlApplicationInjections.setDependency(instance, configuration.get());
            return instance;
        }

        /**
         * Like the other processor accessors, this returns the DoubleCheck-cached singleton. The
         * first call builds it and any of its dependencies not yet built, on the calling thread;
         * BatteryBuyHandler comes from case 25.
         */
        @Override
        public BatteryBuyHandler adProcessor() {
            return adProcessor.get();
        }

        /**
         * Case 38; its first call may build rennoVanRepository, the scenario and user repositories
         * and the database under them.
         */
        @Override
        public RennoVanProcessor rennoVanProcessor() {
            return rennoVanProcessor.get();
        }

        /**
         * Case 34; the first call also builds the PriviZa repository and its two DAOs.
         */
        @Override
        public PriviZaProcessor priviZaProcessor() {
            return priviZaProcessor.get();
        }

        /**
         * Case 19, over the user and scenario repositories and the shared scope.
         */
        @Override
        public UserSyncPacketHandler comeOnInProcessor() {
            return comeOnInProcessor.get();
        }

        /**
         * Case 26, over playUserRepository and the shared scope.
         */
        @Override
        public BatteryCurrencyHandler currencyProcessor() {
            return currencyProcessor.get();
        }

        /**
         * Not cached: every call builds a new TorteTroRennoVanRepository over the shared DAO
         * singletons. Case 56 calls it once, when TorteTroRepository is first built.
         */
        TorteTroRennoVanRepository createTorteTroRennoVanRepository() {
            // Each call fetches the cached DAOs and database, so once those exist a new repository
            // costs only its own construction.
            return new TorteTroRennoVanRepository(torteTroRennoVanRoomDao.get(), torteTroRennoVanMessageDao.get(),
                    playDatabase.get());
        }

        /**
         * Case 30, which needs only the message repository.
         */
        @Override
        public MessageEventHandler effectProcessor() {
            return effectProcessor.get();
        }

        /**
         * Nothing contributes to this set, so it is always empty and Hilt keeps its default
         * behavior.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return ImmutableSet.of();
        }

        /**
         * These four repository accessors (friend, message, room, scenario) return the same cached
         * objects that the handlers and view models receive, so all of them work on shared
         * instances.
         */
        @Override
        public PlayFriendDao2 getPickaPlayFriendRepository() {
            return playFriendRepository.get();
        }

        @Override
        public PlayMessageDao2 getPickaPlayMessageRepository() {
            return playMessageRepository.get();
        }

        @Override
        public PlayRoomDao2 getPickaPlayRoomRepository() {
            return playRoomRepository.get();
        }

        @Override
        public PlayScenarioDao2 getPickaPlayScenarioRepository() {
            return playScenarioRepository.get();
        }

        /**
         * Case 40, built from the application context only.
         */
        @Override
        public ReconnectionManager getReconnectionManager() {
            return reconnectionManager.get();
        }

        /**
         * Case 27, with the context, user repository and scope.
         */
        @Override
        public GifticonHandler gifticonProcessor() {
            return gifticonProcessor.get();
        }

        @Override
        public void injectRolePlApplication(RolePlApplication rolePlApplication) {
            // Only the CoreSystem dependency is set on the application.
            injectApplicationMembers(rolePlApplication);
        }

        /**
         * Returns a new accessor on every call. configureWorkManager and case 31 each get their
         * own, and both wrap the same application context.
         */
        EntryPointProvider.EntryPointAccessor newWorkerFactoryBuilder() {
            return new EntryPointProvider.EntryPointAccessor(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Case 28, with the user repository and scope.
         */
        @Override
        public StoreResultHandler okBuyProductProcessor() {
            return okBuyProductProcessor.get();
        }

        /**
         * Case 29, with five constructor arguments.
         */
        @Override
        public PlayProcessor playProcessor() {
            return playProcessor.get();
        }

        /**
         * Case 20, over the cached push repository.
         */
        @Override
        public NotificationPushHandler pushNotificationProcessor() {
            return pushNotificationProcessor.get();
        }

        /**
         * Case 39; nothing else is built on its first call.
         */
        @Override
        public VisibilityListHandler remoteVisibilityProcessor() {
            return remoteVisibilityProcessor.get();
        }

        /**
         * Each call returns a new builder bound to this root, which needs a SavedStateHandleHolder
         * before build(). Every retained component gets its own lifecycle and SavedStateHandle but
         * shares all singletons here.
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedComponentBuilder(singletonComponent);
        }

        @Override
        public SalaryInfoHandler salaryInfoProcessor() {
            return salaryInfoProcessor.get();
        }

        /**
         * Case 6; see the field note for how much its first call can build.
         */
        @Override
        public ScenarioProcessor scenarioProcessor() {
            return scenarioProcessor.get();
        }

        /**
         * Each call returns a new builder, which needs a Service before build().
         */
        @Override
        public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceComponentBuilder(singletonComponent);
        }

        /**
         * Case 32, sharing tarotDeckRepository with the tarot play factory.
         */
        @Override
        public TarotPlayPacketHandler tarotPlayProcessor() {
            return tarotPlayProcessor.get();
        }

        /**
         * Case 31, over its own accessor.
         */
        @Override
        public TarotPacketRouter tarotProcessor() {
            return tarotProcessor.get();
        }

        /**
         * Unlike the other processors, this handler is not cached. Each call constructs a new
         * UpdateGoldInfoHandler, though the repository and scope it receives are the shared
         * singletons.
         */
        @Override
        public UpdateGoldInfoHandler updateGoldInfoProcessor() {
            // Two calls give two handlers whose only common state is the repository and scope they
            // were handed.
            return new UpdateGoldInfoHandler(playUserRepository.get(), coroutineScope.get());
        }

        /**
         * Case 1, the first handler traced in initDatabaseAndRepositories.
         */
        @Override
        public UserAccountHandler userProcessor() {
            return userProcessor.get();
        }

        /**
         * One class serves ids 0 through 59 of the root component. It keeps no cache: the
         * DoubleCheck wrapper around each instance does, so calling get() on a bare
         * SwitchingProvider would build a new object every time.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonComponentImpl singletonComponent;

            /**
             * Checked only in get(). An id without a case is accepted here and fails later, with
             * AssertionError, on the first get().
             */
            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonComponent, int id) {
                this.singletonComponent = singletonComponent;
                this.id = id;
            }

            /**
             * Each dependency is read through the root's cached providers, so a case may run other
             * cases on first use. Every object it passes on is a singleton, apart from the
             * accessors of cases 0 and 31 and the repository made inline in case 56. The casts are
             * unchecked, so a type that does not match the field is not caught here.
             */
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Each id builds one singleton binding.
                switch (id) {
                    // Case 0 is the only case that processes its object further before returning
                    // it.
                    case 0:
                        return (T) singletonComponent.configureWorkManager(new CoreSystem());
                    // Cases 1, 25 and 27 share this argument shape: application context,
                    // playUserRepository, then the shared scope.
                    case 1:
                        return (T) new UserAccountHandler(
                                ApplicationContextModule_ProvideContextFactory.provideContext(
                                        singletonComponent.applicationContextModule),
                                singletonComponent.playUserRepository.get(),
                                singletonComponent.coroutineScope.get());
                    case 2:
                        return (T) new PlayUserRepository(
                                singletonComponent.playUserDao.get());
                    // Every DAO case follows this shape: a static provider method given the
                    // database module and the cached database.
                    case 3:
                        return (T) PlayUserDaoProvider.playUserDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    // The only place the database is made. DAO cases 3, 8, 10, 12, 14, 16, 17, 22,
                    // 23, 36, 37, 42, 44, 46, 47, 48, 50, 52, 54, 55, 57 and 59 read it through
                    // playDatabase, as do the repository cases 41, 43, 45 and 49 and both
                    // createTorteTroRennoVanRepository methods.
                    case 4:
                        return (T) PlayDatabaseProvider.playDatabase(
                                singletonComponent.pickaDatabaseDiModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(
                                        singletonComponent.applicationContextModule));
                    // Reads no component state. Both calls go to Kotlin object modules through
                    // INSTANCE, so the scope is built on whatever dispatcher
                    // providesDefaultDispatcher returns.
                    case 5:
                        return (T) CoroutinesScopesModule.INSTANCE.providesCoroutineScope(CoroutinesDispatchersModule.INSTANCE.providesDefaultDispatcher());
                    // The argument order must match the ScenarioProcessor constructor. On a cold
                    // start the storyRepository argument alone runs case 18, which runs cases 9,
                    // 11 and 13 and their DAO cases if they are not yet cached.
                    case 6:
                        return (T) new ScenarioProcessor(
                                ApplicationContextModule_ProvideContextFactory.provideContext(
                                        singletonComponent.applicationContextModule),
                                singletonComponent.playMessageRepository.get(),
                                singletonComponent.playScenarioRepository.get(),
                                singletonComponent.playUserRepository.get(),
                                singletonComponent.playFriendRepository.get(),
                                singletonComponent.playRoomRepository.get(),
                                singletonComponent.rennoVanRepository.get(),
                                singletonComponent.storyRepository.get(),
                                singletonComponent.coroutineScope.get());
                    // The repository and the handlers that use it all receive the same scope
                    // object from case 5.
                    case 7:
                        return (T) new PlayMessageRepository(
                                singletonComponent.playMessageDao.get(),
                                singletonComponent.coroutineScope.get());
                    case 8:
                        return (T) PlayMessageDaoProvider.playMessageDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    // Takes the shared scope, as cases 7 and 13 do; case 11 does not.
                    case 9:
                        return (T) new PlayScenarioRepository(
                                singletonComponent.playScenarioDao.get(),
                                singletonComponent.coroutineScope.get());
                    case 10:
                        return (T) PlayScenarioDaoProvider.playScenarioDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    // The friend repository is the only one of the four play repositories built
                    // without a scope.
                    case 11:
                        return (T) new PlayFriendRepositoryImpl(
                                singletonComponent.playFriendDao.get());
                    case 12:
                        return (T) PlayFriendDaoProvider.playFriendDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    case 13:
                        return (T) new PlayRoomRepositoryImpl(
                                singletonComponent.playRoomDao.get(),
                                singletonComponent.coroutineScope.get());
                    case 14:
                        return (T) PlayRoomDaoProvider.playRoomDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    // Takes neither a scope nor the database, unlike the TorteTro repositories of
                    // cases 41, 43, 45 and 49.
                    case 15:
                        return (T) new RennoVanRepository(
                                singletonComponent.rennoVanRoomDao.get(),
                                singletonComponent.rennoVanMessageDao.get());
                    case 16:
                        return (T) RennoVanRoomDaoProvider.rennoVanRoomDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    case 17:
                        return (T) RennoVanMessageDaoProvider.rennoVanMessageDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    // Receives three repositories and no DAO; building it first can run cases 9,
                    // 11 and 13.
                    case 18:
                        return (T) new ScenarioLoader(
                                singletonComponent.playScenarioRepository.get(),
                                singletonComponent.playFriendRepository.get(),
                                singletonComponent.playRoomRepository.get());
                    // The same scope and user repository as the other handlers, plus the scenario
                    // repository.
                    case 19:
                        return (T) new UserSyncPacketHandler(
                                singletonComponent.playUserRepository.get(),
                                singletonComponent.playScenarioRepository.get(),
                                singletonComponent.coroutineScope.get());
                    // The field is named pushNotificationProcessor but holds a NotificationPushHandler
                    // built over the push repository.
                    case 20:
                        return (T) new NotificationPushHandler(
                                singletonComponent.pushHashKeyRepository.get());
                    // Two DAOs and nothing else; among the root cases this is the only consumer of
                    // either DAO.
                    case 21:
                        return (T) new PushRepository(
                                singletonComponent.pushHashKeyDao.get(),
                                singletonComponent.notificationDao.get());
                    case 22:
                        return (T) PushHashKeyDaoProvider.pushHashKeyDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    case 23:
                        return (T) NotificationDaoProvider.notificationDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    // salaryInfoProcessor: a SalaryInfoHandler over the user repository and shared
                    // scope.
                    case 24:
                        return (T) new SalaryInfoHandler(
                                singletonComponent.playUserRepository.get(),
                                singletonComponent.coroutineScope.get());
                    // Cases 24 to 28 differ only in the class built and in whether the application
                    // context is passed, which 25 and 27 do.
                    case 25:
                        return (T) new BatteryBuyHandler(
                                ApplicationContextModule_ProvideContextFactory.provideContext(
                                        singletonComponent.applicationContextModule),
                                singletonComponent.playUserRepository.get(),
                                singletonComponent.coroutineScope.get());
                    case 26:
                        return (T) new BatteryCurrencyHandler(
                                singletonComponent.playUserRepository.get(),
                                singletonComponent.coroutineScope.get());
                    case 27:
                        return (T) new GifticonHandler(
                                ApplicationContextModule_ProvideContextFactory.provideContext(
                                        singletonComponent.applicationContextModule),
                                singletonComponent.playUserRepository.get(),
                                singletonComponent.coroutineScope.get());
                    case 28:
                        return (T) new StoreResultHandler(
                                singletonComponent.playUserRepository.get(),
                                singletonComponent.coroutineScope.get());
                    // Five arguments: the context, the user, scenario and message repositories,
                    // and the scope.
                    case 29:
                        return (T) new PlayProcessor(
                                ApplicationContextModule_ProvideContextFactory.provideContext(
                                        singletonComponent.applicationContextModule),
                                singletonComponent.playUserRepository.get(),
                                singletonComponent.playScenarioRepository.get(),
                                singletonComponent.playMessageRepository.get(),
                                singletonComponent.coroutineScope.get());
                    // One dependency, the message repository.
                    case 30:
                        return (T) new MessageEventHandler(
                                singletonComponent.playMessageRepository.get());
                    // Gets its own EntryPointAccessor from newWorkerFactoryBuilder(), separate
                    // from the one bound into CoreSystem.
                    case 31:
                        return (T) new TarotPacketRouter(
                                singletonComponent.newWorkerFactoryBuilder());
                    // The deck holder of case 33 is built here on first use if nothing asked for
                    // it earlier, and the same holder later goes to the tarot play factory.
                    case 32:
                        return (T) new TarotPlayPacketHandler(
                                singletonComponent.playUserRepository.get(),
                                singletonComponent.coroutineScope.get(),
                                singletonComponent.tarotDeckRepository.get());
                    // No arguments, so the holder has no link to the database or the scope.
                    case 33:
                        return (T) new TarotPlayDataHolder();
                    // Reads the repository of case 35, which may in turn run cases 36 and 37.
                    case 34:
                        return (T) new PriviZaProcessor(
                                singletonComponent.playUserRepository.get(),
                                singletonComponent.priviZaRepository.get(),
                                singletonComponent.coroutineScope.get());
                    // One repository over the companion room and message DAOs.
                    // PriviZaProcessor and the companion view models all receive this same
                    // instance.
                    case 35:
                        return (T) new PriviZaPlayRepository(
                                singletonComponent.priviZaPlayRoomDao.get(),
                                singletonComponent.priviZaPlayMessageDao.get());
                    case 36:
                        return (T) PriviZaPlayRoomDaoProvider.priviZaPlayRoomDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    case 37:
                        return (T) PriviZaPlayMessageDaoProvider.priviZaPlayMessageDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    // The same rennoVanRepository instance that ScenarioProcessor and the activity
                    // factories use.
                    case 38:
                        return (T) new RennoVanProcessor(
                                singletonComponent.rennoVanRepository.get(),
                                singletonComponent.playScenarioRepository.get(),
                                singletonComponent.playUserRepository.get(),
                                singletonComponent.coroutineScope.get());
                    // No dependencies at all.
                    case 39:
                        return (T) new VisibilityListHandler();
                    // Only the application context.
                    case 40:
                        return (T) new ReconnectionManager(
                                ApplicationContextModule_ProvideContextFactory.provideContext(
                                        singletonComponent.applicationContextModule));
                    // Each TorteTro repository (41, 43, 45, 49) takes the cached database besides
                    // its DAO; one database object serves all of them.
                    case 41:
                        return (T) new TorteTroFriendRepository(
                                singletonComponent.torteTroPlayFriendDao.get(),
                                singletonComponent.playDatabase.get());
                    case 42:
                        return (T) TorteTroPlayFriendDaoProvider.torteTroPlayFriendDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    case 43:
                        return (T) new TorteTroMessageRepository(
                                singletonComponent.torteTroPlayMessageDao.get(),
                                singletonComponent.playDatabase.get());
                    case 44:
                        return (T) TorteTroPlayMessageDaoProvider.torteTroPlayMessageDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    case 45:
                        return (T) new TorteTroRoomRepository(
                                singletonComponent.torteTroPlayRoomDao.get(),
                                singletonComponent.playDatabase.get());
                    case 46:
                        return (T) TorteTroPlayRoomDaoProvider.torteTroPlayRoomDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    case 47:
                        return (T) TorteTroRennoVanRoomDaoProvider.torteTroRennoVanRoomDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    case 48:
                        return (T) TorteTroRennoVanMessageDaoProvider.torteTroRennoVanMessageDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    case 49:
                        return (T) new TorteTroSaveDataRepository(
                                singletonComponent.torteTroSaveDataDao.get(),
                                singletonComponent.playDatabase.get());
                    case 50:
                        return (T) TorteTroSaveDataDaoProvider.torteTroSaveDataDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    // Built from its DAO alone, with no scope and no database handle.
                    case 51:
                        return (T) new VeltaVexRecordRepository(
                                singletonComponent.veltaVexRecordDao.get());
                    case 52:
                        return (T) VeltaVexRecordDaoProvider.veltaVexRecordDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    // Two DAOs and no scope.
                    case 53:
                        return (T) new TarotRepository(
                                singletonComponent.tarotMessageDao.get(),
                                singletonComponent.tarotMasterProgressDao.get());
                    case 54:
                        return (T) TarotMessageDaoProvider.tarotMessageDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    case 55:
                        return (T) TarotMasterProgressDaoProvider.tarotMasterProgressDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    // Seven dependencies. The bubble repository argument is made fresh through
                    // createTorteTroRennoVanRepository(), while the rest are cached singletons.
                    // The first build may open the database and create the four ending book
                    // repositories before this constructor runs.
                    case 56:
                        return (T) new TorteTroRepository(
                                singletonComponent.torteTroDao.get(),
                                singletonComponent.torteTroPlayFriendRepository.get(),
                                singletonComponent.torteTroPlayMessageRepository.get(),
                                singletonComponent.torteTroPlayRoomRepository.get(),
                                singletonComponent.torteTroSaveDataRepository.get(),
                                singletonComponent.createTorteTroRennoVanRepository(),
                                singletonComponent.coroutineScope.get());
                    // The DAO that case 56 reads first.
                    case 57:
                        return (T) TorteTroDaoProvider.torteTroDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    // Built from its DAO alone; LoginViewModel is its only reader.
                    case 58:
                        return (T) new PlayLogCurrencyRepository(
                                singletonComponent.playLogCurrencyDao.get());
                    case 59:
                        return (T) PlayLogCurrencyDaoProvider.playLogCurrencyDao(
                                singletonComponent.pickaDatabaseDiModule,
                                singletonComponent.playDatabase.get());
                    // Reached only for an id outside 0 to 59; the id itself becomes the error
                    // message.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Service-level component. It has no providers of its own and reads only the root's push
     * repository.
     */
    private static final class ServiceComponentImpl extends RolePlApplication_HiltComponents$ServiceC {
        private final ServiceComponentImpl serviceComponent = this;

        /**
         * The only state kept, since the service injection needs nothing scoped to the service.
         */
        private final SingletonComponentImpl singletonComponent;

        ServiceComponentImpl(SingletonComponentImpl singletonComponent, Service service) {
            this.singletonComponent = singletonComponent;
        }

        /**
         * Gives the messaging service the shared push repository, the same instance used by
         * NotificationPushHandler and NotificationViewModel.
         */
        private PickaFirebaseMessagingService injectPickaFirebaseMessagingServiceMembers(
                PickaFirebaseMessagingService instance) {
            // Goes through a static injector helper rather than a field write; the repository is
            // the root's cached instance.
            MessagingServiceInjector.injectDependency(instance,
                    singletonComponent.pushHashKeyRepository.get());
            return instance;
        }

        /**
         * Runs the member injection above; no other service has an inject method in this
         * component.
         */
        @Override
        public void injectPickaFirebaseMessagingService(PickaFirebaseMessagingService service) {
            injectPickaFirebaseMessagingServiceMembers(service);
        }
    }

    /**
     * Covers one activity across its recreations, following Hilt's retained scope. It caches that
     * activity's lifecycle object and SavedStateHandle and is the parent of its activity
     * components and view model components.
     */
    private static final class ActivityRetainedComponentImpl extends RolePlApplication_HiltComponents$ActivityRetainedC {
        Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

        /**
         * Shared by the factories that pass a SavedStateHandle: MessageViewModel,
         * TarotPlayViewModel and QuerySearchViewModel.
         */
        Provider<SavedStateHandle> savedStateHandleProvider;

        private final ActivityRetainedComponentImpl activityRetainedComponent = this;

        private final SingletonComponentImpl singletonComponent;

        /**
         * Source of the SavedStateHandle; case 1 passes it to provideSavedStateHandle.
         */
        private final SavedStateHandleHolder activityRetainedComponentManager;

        /**
         * Stores the holder before initialize(), which only creates providers; case 1 reads the
         * holder later, on first get().
         */
        ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent,
                                      SavedStateHandleHolder activityRetainedComponentManager) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponentManager = activityRetainedComponentManager;
            initialize(activityRetainedComponentManager);
        }

        /**
         * Both bindings are DoubleCheck-cached, so each retained component yields one lifecycle
         * and one SavedStateHandle however many times they are requested.
         */
        private void initialize(SavedStateHandleHolder activityRetainedComponentManager) {
            this.activityRetainedLifecycleProvider = DoubleCheck.provider(
                    new SwitchingProvider<ActivityRetainedLifecycle>(singletonComponent, activityRetainedComponent, 0));
            this.savedStateHandleProvider = DoubleCheck.provider(
                    new SwitchingProvider<SavedStateHandle>(singletonComponent, activityRetainedComponent, 1));
        }

        /**
         * Each call returns a new builder; every activity component built from it shares this
         * retained component and its SavedStateHandle.
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder(singletonComponent, activityRetainedComponent);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The first call creates the lifecycle through id 0; later calls return the same
            // object.
            return activityRetainedLifecycleProvider.get();
        }

        /**
         * Handles the two retained bindings, ids 0 and 1.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonComponentImpl singletonComponent;

            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonComponent,
                              ActivityRetainedComponentImpl activityRetainedComponentImpl,
                              int id) {
                this.singletonComponent = singletonComponent;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Uses nested ifs instead of a switch. Trace for id 1: it is not 0, so the outer
                // if is entered; it is 1, so the inner if is skipped and the SavedStateHandle is
                // returned. Id 0 skips the outer if and reaches the lifecycle; any other id throws
                // AssertionError.
                int currentId = id;
                if (currentId != 0) {
                    if (currentId != 1) {
                        throw new AssertionError(id);
                    }
                    return (T) SavedStateHandleModule_ProvideSavedStateHandleFactory.provideSavedStateHandle(
                            activityRetainedComponentImpl.activityRetainedComponentManager);
                }
                // Takes no arguments; the DoubleCheck wrapper is what keeps one lifecycle per
                // retained component.
                return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * Made by ViewModelComponentBuilder with one SavedStateHandle and lifecycle. It maps view
     * model class names to providers that are not cached, so a lookup followed by get() yields a
     * new view model every time.
     */
    private static final class ViewModelCImpl extends RolePlApplication_HiltComponents$ViewModelC {
        Provider<FreeActorReleaseNotificationUseCase> freeActorReleaseNotificationUseCase;

        Provider<PriviZaInfoViewModel> priviZaInfoViewModel;

        /**
         * Several fields carry names other than the class they hold: currentInfoViewModel holds
         * ScenarioViewModel and historyViewModel holds ScenarioHistoryViewModel. The map keys
         * follow the field names, so a rename must touch the field, the map entry and the key
         * entry together.
         */
        Provider<ScenarioViewModel> currentInfoViewModel;

        Provider<TorteTroViewModel> torteTroViewModel;

        Provider<FreeProductViewModel> freeProductViewModel;

        Provider<ScenarioHistoryViewModel> historyViewModel;

        Provider<IronSourceViewModel> ironSourceRewardVideoAdViewModel;

        Provider<LoginViewModel> loginViewModel;

        Provider<MainViewModel> mainViewModel;

        Provider<NotificationViewModel> notificationViewModel;

        /**
         * Holds a DisposableViewModel, built with no arguments by case 10 and keyed under the
         * PickaViewModel names.
         */
        Provider<DisposableViewModel> pickaViewModel;

        Provider<PlayFriendViewModel> playFriendViewModel;

        Provider<ChatRoomListViewModel> playRoomViewModel;

        Provider<PromotionViewModel> promotionViewModel;

        Provider<VideoAdViewModel> rewardVideoAdViewModel;

        Provider<LorvoLinViewModel> saveViewModel;

        Provider<ServerConnectViewModel> serverConnectViewModel;

        Provider<SettingMenuViewModel> settingViewModel;

        Provider<StoryTabViewModel> storyTabViewModel;

        Provider<ThemeSettingViewModel> themeSettingViewModel;

        Provider<UserProfileViewModel> userViewModel;

        private final ViewModelCImpl viewModelComponent = this;

        private final SingletonComponentImpl singletonComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        /**
         * Passed straight to the view models of cases 3, 6, 7, 8, 14 and 19. It is this
         * component's own handle, not the retained one the activity factories use.
         */
        private final SavedStateHandle savedStateHandle;

        ViewModelCImpl(SingletonComponentImpl singletonComponent,
                       ActivityRetainedComponentImpl activityRetainedComponent,
                       SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.savedStateHandle = savedStateHandle;
            initialize(savedStateHandle, viewModelLifecycle);
        }

        /**
         * Every provider here is a bare SwitchingProvider, with no DoubleCheck or SingleCheck
         * around it.
         */
        private void initialize(SavedStateHandle savedStateHandle,
                                ViewModelLifecycle viewModelLifecycle) {
            // Passed as a provider, not as an instance, to PriviZaInfoViewModel, so that view
            // model gets a new use case each time it calls get().
            this.freeActorReleaseNotificationUseCase = new SwitchingProvider<FreeActorReleaseNotificationUseCase>(singletonComponent, activityRetainedComponent, viewModelComponent, 1);
            this.priviZaInfoViewModel = new SwitchingProvider<PriviZaInfoViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 0);
            this.currentInfoViewModel = new SwitchingProvider<ScenarioViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 2);
            this.torteTroViewModel = new SwitchingProvider<TorteTroViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 3);
            this.freeProductViewModel = new SwitchingProvider<FreeProductViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 4);
            this.historyViewModel = new SwitchingProvider<ScenarioHistoryViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 5);
            this.ironSourceRewardVideoAdViewModel = new SwitchingProvider<IronSourceViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 6);
            this.loginViewModel = new SwitchingProvider<LoginViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 7);
            this.mainViewModel = new SwitchingProvider<MainViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 8);
            this.notificationViewModel = new SwitchingProvider<NotificationViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 9);
            this.pickaViewModel = new SwitchingProvider<DisposableViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 10);
            this.playFriendViewModel = new SwitchingProvider<PlayFriendViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 11);
            this.playRoomViewModel = new SwitchingProvider<ChatRoomListViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 12);
            this.promotionViewModel = new SwitchingProvider<PromotionViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 13);
            this.rewardVideoAdViewModel = new SwitchingProvider<VideoAdViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 14);
            this.saveViewModel = new SwitchingProvider<LorvoLinViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 15);
            this.serverConnectViewModel = new SwitchingProvider<ServerConnectViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 16);
            this.settingViewModel = new SwitchingProvider<SettingMenuViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 17);
            this.storyTabViewModel = new SwitchingProvider<StoryTabViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 18);
            this.themeSettingViewModel = new SwitchingProvider<ThemeSettingViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 19);
            this.userViewModel = new SwitchingProvider<UserProfileViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 20);
        }

        /**
         * Empty: no view model here is created through Hilt's assisted map. The view models that
         * take runtime arguments are made by the factories of ActivityComponentImpl and
         * FragmentComponentImpl instead.
         */
        @Override
        public Map getHiltViewModelAssistedMap() {
            return ImmutableMap.of();
        }

        /**
         * Builds a new map on every call, keyed by class-name strings rather than Class objects
         * and wrapped by LazyClassKeyMap for lookups by class. Its 20 values are the bare
         * providers above, so each lookup followed by get() gives a new view model. Guava's
         * builder throws at build() on a repeated key, so each view model can appear only once.
         */
        @Override
        public Map getHiltViewModelMap() {
            return LazyClassKeyMap.of(
                    ImmutableMap.<String, Object>builderWithExpectedSize(20)
                            .put(PriviZaInfoViewModel_BindsModule_LazyMapKey.lazyClassKeyName, priviZaInfoViewModel)
                            .put(CurrentInfoViewModel_BindsModule_LazyMapKey.lazyClassKeyName, currentInfoViewModel)
                            .put(TorteTroViewModel_BindsModule_LazyMapKey.lazyClassKeyName, torteTroViewModel)
                            .put(FreeProductViewModel_BindsModule_LazyMapKey.lazyClassKeyName, freeProductViewModel)
                            .put(HistoryViewModel_BindsModule_LazyMapKey.lazyClassKeyName, historyViewModel)
                            .put(IronSourceRewardVideoAdViewModel_BindsModule_LazyMapKey.lazyClassKeyName, ironSourceRewardVideoAdViewModel)
                            .put(LoginViewModel_BindsModule_LazyMapKey.lazyClassKeyName, loginViewModel)
                            .put(MainViewModel_BindsModule_LazyMapKey.lazyClassKeyName, mainViewModel)
                            .put(NotificationViewModel_BindsModule_LazyMapKey.lazyClassKeyName, notificationViewModel)
                            .put(PickaViewModel_BindsModule_LazyMapKey.lazyClassKeyName, pickaViewModel)
                            .put(PlayFriendViewModel_BindsModule_LazyMapKey.lazyClassKeyName, playFriendViewModel)
                            .put(PlayRoomViewModel_BindsModule_LazyMapKey.lazyClassKeyName, playRoomViewModel)
                            .put(PromotionViewModel_BindsModule_LazyMapKey.lazyClassKeyName, promotionViewModel)
                            .put(RewardVideoAdViewModel_BindsModule_LazyMapKey.lazyClassKeyName, rewardVideoAdViewModel)
                            .put(SaveViewModel_BindsModule_LazyMapKey.lazyClassKeyName, saveViewModel)
                            .put(ServerConnectViewModel_BindsModule_LazyMapKey.lazyClassKeyName, serverConnectViewModel)
                            .put(SettingViewModel_BindsModule_LazyMapKey.lazyClassKeyName, settingViewModel)
                            .put(StoryTabViewModel_BindsModule_LazyMapKey.lazyClassKeyName, storyTabViewModel)
                            .put(ThemeSettingViewModel_BindsModule_LazyMapKey.lazyClassKeyName, themeSettingViewModel)
                            .put(UserViewModel_BindsModule_LazyMapKey.lazyClassKeyName, userViewModel)
                            .build());
        }

        /**
         * Covers ids 0 to 20 of this component.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonComponentImpl singletonComponent;

            private final ActivityRetainedComponentImpl activityRetainedComponent;

            private final ViewModelCImpl viewModelCImpl;

            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonComponent,
                              ActivityRetainedComponentImpl activityRetainedComponent,
                              ViewModelCImpl viewModelCImpl, int id) {
                this.singletonComponent = singletonComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            /**
             * Builds a new object per call. Singletons come from the root's cached providers and
             * the handle from this component, so two view models share repositories but are
             * distinct objects themselves.
             */
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    // Receives the use case provider of id 1, not a use case, plus the cached
                    // PriviZa repository.
                    case 0:
                        return (T) new PriviZaInfoViewModel(
                                viewModelCImpl.freeActorReleaseNotificationUseCase,
                                singletonComponent.priviZaRepository.get());
                    // The only entry in this switch that is not a view model; it is reached
                    // through freeActorReleaseNotificationUseCase and not through the map.
                    case 1:
                        return (T) new FreeActorReleaseNotificationUseCase(
                                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                    // The currentInfoViewModel entry: the context plus the scenario repository,
                    // the same arguments as case 5.
                    case 2:
                        return (T) new ScenarioViewModel(
                                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                                singletonComponent.playScenarioRepository.get());
                    // Needs this component's saved state handle and five singleton repositories.
                    // That includes TorteTroRepository, whose first creation builds its own
                    // dependencies.
                    case 3:
                        return (T) new TorteTroViewModel(
                                viewModelCImpl.savedStateHandle,
                                singletonComponent.torteTroRepository.get(),
                                singletonComponent.playMessageRepository.get(),
                                singletonComponent.playRoomRepository.get(),
                                singletonComponent.playFriendRepository.get(),
                                singletonComponent.rennoVanRepository.get());
                    // Takes only the application context, as cases 13 and 17 do.
                    case 4:
                        return (T) new FreeProductViewModel(
                                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                    case 5:
                        return (T) new ScenarioHistoryViewModel(
                                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                                singletonComponent.playScenarioRepository.get());
                    // Takes the context and this component's handle, as case 14 does.
                    case 6:
                        return (T) new IronSourceViewModel(
                                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                                viewModelCImpl.savedStateHandle);
                    // The widest view model here: context, handle and seven repositories. Its
                    // first creation can build most of the database layer, including the VeltaVex
                    // record, tarot and currency log repositories.
                    case 7:
                        return (T) new LoginViewModel(
                                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                                viewModelCImpl.savedStateHandle,
                                singletonComponent.playRoomRepository.get(),
                                singletonComponent.playFriendRepository.get(),
                                singletonComponent.playScenarioRepository.get(),
                                singletonComponent.playMessageRepository.get(),
                                singletonComponent.playLogCurrencyRepository.get(),
                                singletonComponent.amaRepository.get(),
                                singletonComponent.tarotRepository.get());
                    // Reads the root's ScenarioLoader besides the context, the handle and the
                    // scenario repository.
                    case 8:
                        return (T) new MainViewModel(
                                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                                viewModelCImpl.savedStateHandle,
                                singletonComponent.playScenarioRepository.get(),
                                singletonComponent.storyRepository.get());
                    // Shares the push repository with the messaging service and
                    // NotificationPushHandler.
                    case 9:
                        return (T) new NotificationViewModel(
                                singletonComponent.pushHashKeyRepository.get());
                    // No dependencies; keyed under the PickaViewModel names.
                    case 10:
                        return (T) new DisposableViewModel();
                    case 11:
                        return (T) new PlayFriendViewModel(
                                singletonComponent.playScenarioRepository.get(),
                                singletonComponent.playFriendRepository.get());
                    // Reads both the TorteTro room repository and the play room repository, plus
                    // the scenario repository.
                    case 12:
                        return (T) new ChatRoomListViewModel(
                                singletonComponent.torteTroPlayRoomRepository.get(),
                                singletonComponent.playRoomRepository.get(),
                                singletonComponent.playScenarioRepository.get());
                    case 13:
                        return (T) new PromotionViewModel(
                                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                    case 14:
                        return (T) new VideoAdViewModel(
                                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                                viewModelCImpl.savedStateHandle);
                    // The saveViewModel entry; it takes only the message repository.
                    case 15:
                        return (T) new LorvoLinViewModel(
                                singletonComponent.playMessageRepository.get());
                    // No dependencies.
                    case 16:
                        return (T) new ServerConnectViewModel();
                    case 17:
                        return (T) new SettingMenuViewModel(
                                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                    // Shares the VeltaVex record repository with LoginViewModel and the AmaPlayer
                    // factory.
                    case 18:
                        return (T) new StoryTabViewModel(
                                singletonComponent.amaRepository.get());
                    case 19:
                        // Only this component's handle.
                        return (T) new ThemeSettingViewModel(
                                viewModelCImpl.savedStateHandle);
                    case 20:
                        return (T) new UserProfileViewModel(
                                singletonComponent.playUserRepository.get());
                    // Reached only for ids outside 0 to 20.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Made once per activity instance. It caches one assisted factory of each kind, injects those
     * factories into the activities that need them, and builds the fragment, view and view model
     * builders for that activity.
     */
    private static final class ActivityComponentImpl extends RolePlApplication_HiltComponents$ActivityC {
        /**
         * The nine factory fields are SingleCheck-wrapped: each factory is made once per activity
         * component and reused, without the locking DoubleCheck adds, while each create() on a
         * factory builds a new view model.
         */
        Provider<RennoVanPlayViewModel.RennoVanPlayAssistedFactory> bubbleTextProvider;

        Provider<PriviZaDetailViewModel.Factory> companionDetailProvider;

        Provider<PriviZaPlayViewModel.PriviZaPlayFactory> companionPlayProvider;

        Provider<PlayEndingStoryViewModel.PlayEndingStoryFactory> endingStoryProvider;

        Provider<PlayEndingRennoVanPlayViewModel.AssistedFactory> endingBubbleProvider;

        Provider<AmaPlayerViewModel.AssistedFactory> amaPlayerProvider;

        Provider<MessageViewModel.AssistedFactory> playSoundProvider;

        Provider<PlayToolbarViewModel.PlayToolbarListener> playToolbarProvider;

        Provider<TarotPlayViewModel.TarotPlayViewModelFactory> tarotPlayProvider;

        private final ActivityComponentImpl activityComponent = this;

        private final SingletonComponentImpl singletonComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        ActivityComponentImpl(SingletonComponentImpl singletonComponent,
                              ActivityRetainedComponentImpl activityRetainedComponent,
                              Activity activity) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            initialize(activity);
        }

        /**
         * Ids follow field order here, 0 to 8.
         */
        private void initialize(Activity activity) {
            this.bubbleTextProvider = SingleCheck.provider(
                    new SwitchingProvider<RennoVanPlayViewModel.RennoVanPlayAssistedFactory>(singletonComponent, activityRetainedComponent, activityComponent, 0));
            this.companionDetailProvider = SingleCheck.provider(
                    new SwitchingProvider<PriviZaDetailViewModel.Factory>(singletonComponent, activityRetainedComponent, activityComponent, 1));
            this.companionPlayProvider = SingleCheck.provider(
                    new SwitchingProvider<PriviZaPlayViewModel.PriviZaPlayFactory>(singletonComponent, activityRetainedComponent, activityComponent, 2));
            this.endingStoryProvider = SingleCheck.provider(
                    new SwitchingProvider<PlayEndingStoryViewModel.PlayEndingStoryFactory>(singletonComponent, activityRetainedComponent, activityComponent, 3));
            this.endingBubbleProvider = SingleCheck.provider(
                    new SwitchingProvider<PlayEndingRennoVanPlayViewModel.AssistedFactory>(singletonComponent, activityRetainedComponent, activityComponent, 4));
            this.amaPlayerProvider = SingleCheck.provider(
                    new SwitchingProvider<AmaPlayerViewModel.AssistedFactory>(singletonComponent, activityRetainedComponent, activityComponent, 5));
            this.playSoundProvider = SingleCheck.provider(
                    new SwitchingProvider<MessageViewModel.AssistedFactory>(singletonComponent, activityRetainedComponent, activityComponent, 6));
            this.playToolbarProvider = SingleCheck.provider(
                    new SwitchingProvider<PlayToolbarViewModel.PlayToolbarListener>(singletonComponent, activityRetainedComponent, activityComponent, 7));
            this.tarotPlayProvider = SingleCheck.provider(
                    new SwitchingProvider<TarotPlayViewModel.TarotPlayViewModelFactory>(singletonComponent, activityRetainedComponent, activityComponent, 8));
        }

        /**
         * Injection goes through static helper classes, each given the cached factory, so
         * injecting one activity twice hands it the same factory object.
         */
        private RennoVanPlayActivity injectRennoVanPlayMembers(RennoVanPlayActivity instance) {
            RennoVanPlayFieldInjector.injectDependency(instance, bubbleTextProvider.get());
            return instance;
        }

        private PriviZaDetailActivity injectPriviZaDetailMembers(PriviZaDetailActivity instance) {
            PriviZaDetailFieldInjector.injectDependency(instance, companionDetailProvider.get());
            return instance;
        }

        private PriviZaPlayActivity injectPriviZaPlayMembers(PriviZaPlayActivity instance) {
            PriviZaPlayFieldInjector.injectPriviZaPlayFactory(instance, companionPlayProvider.get());
            return instance;
        }

        private AmaPlayerActivity injectAmaPlayerMembers(AmaPlayerActivity instance) {
            AmaPlayerListenerSetter.setPlayerListener(instance, amaPlayerProvider.get());
            return instance;
        }

        /**
         * PlayActivity receives two factories: the message view model factory (id 6) and the
         * toolbar factory (id 7).
         */
        private PlayActivity injectPlayMembers(PlayActivity instance) {
            PlayActivityFields.setPageListener(instance, playSoundProvider.get());
            PlayActivityFields.setToolbarListener(instance, playToolbarProvider.get());
            return instance;
        }

        private PlayEndingRennoVanActivity injectPlayEndingRennoVanMembers(PlayEndingRennoVanActivity instance) {
            PlayEndingRennoVanMembersInjector.injectViewModelFactory(instance, endingBubbleProvider.get());
            return instance;
        }

        /**
         * Besides its factory, this activity also receives the root's friend repository directly.
         */
        private PlayEndingStoryActivity injectPlayEndingStoryMembers(PlayEndingStoryActivity instance) {
            PlayEndingStoryBinder.injectPlayEndingFactory(instance, endingStoryProvider.get());
            PlayEndingStoryBinder.injectPlayFriendRepository(instance,
                    singletonComponent.playFriendRepository.get());
            return instance;
        }

        /**
         * Receives the tarot play factory, id 8.
         */
        private TarotPlayActivity injectTarotPlayMembers(TarotPlayActivity instance) {
            TarotPlayFactoryInjector.injectViewModelFactory(instance, tarotPlayProvider.get());
            return instance;
        }

        /**
         * Activity-level variant: builds a new TorteTroRennoVanRepository on every call and is
         * used by factories 3 and 4. View models created from them never share a repository
         * object, though they share the DAOs.
         */
        TorteTroRennoVanRepository createTorteTroRennoVanRepository() {
            return new TorteTroRennoVanRepository(singletonComponent.torteTroRennoVanRoomDao.get(),
                    singletonComponent.torteTroRennoVanMessageDao.get(), singletonComponent.playDatabase.get());
        }

        /**
         * Each call returns a new builder tied to this activity; a fragment is required before
         * build().
         */
        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Pairs the key map with a new ViewModelComponentBuilder on each call. The keys tell
            // Hilt which view model classes the component map serves, so the two maps must list
            // the same view models.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
                    new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
        }

        @Override
        public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
            // Each call returns a new builder sharing this activity's root and retained parents.
            return new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent);
        }

        @Override
        public Map getViewModelKeys() {
            // A new map per call. Each value comes from a KeyModule provide() call; the 20 key
            // names are the KeyModule LazyMapKey strings and must pair one for one with the
            // BindsModule keys in getHiltViewModelMap.
            return LazyClassKeyMap.of(
                    ImmutableMap.<String, Boolean>builderWithExpectedSize(20)
                            .put(PriviZaInfoViewModel_KeyModule_LazyMapKey.lazyClassKeyName,
                                    PriviZaInfoViewModel_HiltModules$KeyModule.provide())
                            .put(CurrentInfoViewModel_KeyModule_LazyMapKey.lazyClassKeyName,
                                    CurrentInfoViewModel_HiltModules$KeyModule.provide())
                            .put(TorteTroViewModel_KeyModule_LazyMapKey.lazyClassKeyName,
                                    TorteTroViewModel_HiltModules$KeyModule.provide())
                            .put(FreeProductViewModel_KeyModule_LazyMapKey.lazyClassKeyName,
                                    FreeProductViewModel_HiltModules$KeyModule.provide())
                            .put(HistoryViewModel_KeyModule_LazyMapKey.lazyClassKeyName,
                                    HistoryViewModel_HiltModules$KeyModule.provide())
                            .put(IronSourceRewardVideoAdViewModel_KeyModule_LazyMapKey.lazyClassKeyName,
                                    IronSourceRewardVideoAdViewModel_HiltModules$KeyModule.provide())
                            .put(LoginViewModel_KeyModule_LazyMapKey.lazyClassKeyName,
                                    LoginViewModel_HiltModules$KeyModule.provide())
                            .put(MainViewModel_KeyModule_LazyMapKey.lazyClassKeyName,
                                    MainViewModel_HiltModules$KeyModule.provide())
                            .put(NotificationViewModel_KeyModule_LazyMapKey.lazyClassKeyName,
                                    NotificationViewModel_HiltModules$KeyModule.provide())
                            .put(PickaViewModel_KeyModule_LazyMapKey.lazyClassKeyName,
                                    PickaViewModel_HiltModules$KeyModule.provide())
                            .put(PlayFriendViewModel_KeyModule_LazyMapKey.lazyClassKeyName,
                                    PlayFriendViewModel_HiltModules$KeyModule.provide())
                            .put(PlayRoomViewModel_KeyModule_LazyMapKey.lazyClassKeyName,
                                    PlayRoomViewModel_HiltModules$KeyModule.provide())
                            .put(PromotionViewModel_KeyModule_LazyMapKey.lazyClassKeyName,
                                    PromotionViewModel_HiltModules$KeyModule.provide())
                            .put(RewardVideoAdViewModel_KeyModule_LazyMapKey.lazyClassKeyName,
                                    RewardVideoAdViewModel_HiltModules$KeyModule.provide())
                            .put(SaveViewModel_KeyModule_LazyMapKey.lazyClassKeyName,
                                    SaveViewModel_HiltModules$KeyModule.provide())
                            .put(ServerConnectViewModel_KeyModule_LazyMapKey.lazyClassKeyName,
                                    ServerConnectViewModel_HiltModules$KeyModule.provide())
                            .put(SettingViewModel_KeyModule_LazyMapKey.lazyClassKeyName,
                                    SettingViewModel_HiltModules$KeyModule.provide())
                            .put(StoryTabViewModel_KeyModule_LazyMapKey.lazyClassKeyName,
                                    StoryTabViewModel_HiltModules$KeyModule.provide())
                            .put(ThemeSettingViewModel_KeyModule_LazyMapKey.lazyClassKeyName,
                                    ThemeSettingViewModel_HiltModules$KeyModule.provide())
                            .put(UserViewModel_KeyModule_LazyMapKey.lazyClassKeyName,
                                    UserViewModel_HiltModules$KeyModule.provide())
                            .build());
        }

        @Override
        public void injectRennoVanPlayActivity(RennoVanPlayActivity rennoVanPlay) {
            // Runs the injection that sets the RennoVan play factory.
            injectRennoVanPlayMembers(rennoVanPlay);
        }

        @Override
        public void injectPriviZaDetailActivity(PriviZaDetailActivity priviZaDetail) {
            injectPriviZaDetailMembers(priviZaDetail);
        }

        /**
         * Empty: nothing is set on PriviZaInfoActivity by this component. The same holds for
         * every other empty inject method below.
         */
        @Override
        public void injectPriviZaInfoActivity(PriviZaInfoActivity priviZaInfo) {}

        @Override
        public void injectPriviZaPlayActivity(PriviZaPlayActivity priviZaPlay) {
            injectPriviZaPlayMembers(priviZaPlay);
        }

        @Override
        public void injectAmaPlayerActivity(AmaPlayerActivity amaPlayerActivity) {
            injectAmaPlayerMembers(amaPlayerActivity);
        }

        @Override
        public void injectArchiveActivity(ArchiveActivity archiveActivity) {}

        @Override
        public void injectAssetImageActivity(AssetImageActivity assetImageActivity) {}

        @Override
        public void injectAssetSoundActivity(AssetSoundActivity assetSoundActivity) {}

        @Override
        public void injectAssetVoiceCallActivity(AssetVoiceCallActivity assetVoiceCallActivity) {}

        @Override
        public void injectCallActivity(CallActivity callActivity) {}

        @Override
        public void injectCodeActivity(CodeActivity codeActivity) {}

        @Override
        public void injectTorteTroActivity(TorteTroActivity torteTroActivity) {}

        @Override
        public void injectImageActivity(ImageActivity imageActivity) {}

        @Override
        public void injectInventoryActivity(InventoryActivity inventoryActivity) {}

        @Override
        public void injectInviteActivity(InviteActivity inviteActivity) {}

        @Override
        public void injectIronSourceRewardVideoAdActivity(IronSourceRewardVideoAdActivity ironSourceRewardVideoAdActivity) {}

        @Override
        public void injectLinkActivity(LinkActivity linkActivity) {}

        @Override
        public void injectLoginActivity(LoginActivity loginActivity) {}

        @Override
        public void injectMainActivity(MainActivity mainActivity) {}

        @Override
        public void injectMyTicketActivity(MyTicketActivity myTicketActivity) {}

        @Override
        public void injectNewCallActivity(NewCallActivity newCallActivity) {}

        @Override
        public void injectPlayActivity(PlayActivity play) {
            // The only activity here given two factories.
            injectPlayMembers(play);
        }

        @Override
        public void injectPlayEndingActivity(PlayEndingActivity playEndingActivity) {}

        @Override
        public void injectPlayEndingRennoVanActivity(PlayEndingRennoVanActivity playEndingRennoVanActivity) {
            injectPlayEndingRennoVanMembers(playEndingRennoVanActivity);
        }

        @Override
        public void injectPlayEndingStoryActivity(PlayEndingStoryActivity playEndingStoryActivity) {
            // Sets both the ending story factory and the friend repository.
            injectPlayEndingStoryMembers(playEndingStoryActivity);
        }

        @Override
        public void injectProfileActivity(ProfileActivity profileActivity) {}

        @Override
        public void injectPurchaseListActivity(PurchaseListActivity purchaseListActivity) {}

        @Override
        public void injectRankDetailActivity(RankDetailActivity rankDetailActivity) {}

        @Override
        public void injectRewardVideoAdActivity(RewardVideoAdActivity rewardVideoAdActivity) {}

        @Override
        public void injectSearchActivity(SearchActivity searchActivity) {}

        @Override
        public void injectSettingActivity(SettingActivity settingActivity) {}

        @Override
        public void injectShopActivity(ShopActivity shopActivity) {}

        @Override
        public void injectShortFormVideoActivity(ShortFormVideoActivity shortFormVideoActivity) {}

        @Override
        public void injectShortsCreatorActivity(ShortsCreatorActivity shortsCreatorActivity) {}

        @Override
        public void injectShortsEditorActivity(ShortsEditorActivity shortsEditorActivity) {}

        @Override
        public void injectShortsEditorScenarioListActivity(ShortsEditorScenarioListActivity shortsEditorScenarioListActivity) {}

        @Override
        public void injectShortsEditorStartupActivity(ShortsEditorStartupActivity shortsEditorStartupActivity) {}

        @Override
        public void injectShortsEditorTutorialActivity(ShortsEditorTutorialActivity shortsEditorTutorialActivity) {}

        @Override
        public void injectShortsFeedActivity(ShortsFeedActivity shortsFeedActivity) {}

        @Override
        public void injectShortsPromptActivity(ShortsPromptActivity shortsPromptActivity) {}

        @Override
        public void injectShortsPromptPreviewActivity(ShortsPromptPreviewActivity shortsPromptPreviewActivity) {}

        @Override
        public void injectSimteListActivity(SimteListActivity simteListActivity) {}

        @Override
        public void injectSplashActivity(SplashActivity splashActivity) {}

        @Override
        public void injectStoryDetailActivity(StoryDetailActivity storyDetailActivity) {}

        @Override
        public void injectStorySuggestActivity(StorySuggestActivity storySuggestActivity) {}

        @Override
        public void injectStoryTabSectionDetailActivity(StoryTabSectionDetailActivity storyTabSectionDetailActivity) {}

        @Override
        public void injectTarotCardSelectionActivity(TarotCardSelectionActivity tarotCardSelectionActivity) {}

        @Override
        public void injectTarotMarketActivity(TarotMarketActivity tarotMarketActivity) {}

        @Override
        public void injectTarotPlayActivity(TarotPlayActivity tarotPlayActivity) {
            injectTarotPlayMembers(tarotPlayActivity);
        }

        @Override
        public void injectThemeSettingActivity(ThemeSettingActivity themeSettingActivity) {}

        @Override
        public void injectLorvoLinActivity(LorvoLinActivity lorvoLinActivity) {}

        @Override
        public void injectVideoActivity(VideoActivity videoActivity) {}

        @Override
        public void injectVoteActivity(VoteActivity voteActivity) {}

        @Override
        public void injectWebViewActivity(WebViewActivity webViewActivity) {}

        @Override
        public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
            // Each call returns a new builder; its build() needs a view and returns an empty view
            // component.
            return new ViewComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent);
        }

        /**
         * Serves ids 0 to 8 of the activity component.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonComponentImpl singletonComponent;

            private final ActivityRetainedComponentImpl activityRetainedComponent;

            private final ActivityComponentImpl activityComponentImpl;

            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonComponent,
                              ActivityRetainedComponentImpl activityRetainedComponent,
                              ActivityComponentImpl activityComponentImpl, int id) {
                this.singletonComponent = singletonComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.activityComponentImpl = activityComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Each id builds one assisted factory of this activity component.
                switch (id) {
                    // Every factory reads its singletons inside create(), so making a factory
                    // builds no repository; the first create() does. Example: create(42) gives a
                    // new RennoVanPlayViewModel for message id 42 over the shared RennoVan and
                    // user repositories, and a second create(42) gives a separate view model.
                    case 0:
                        return (T) new RennoVanPlayViewModel.RennoVanPlayAssistedFactory() {
                            @Override
                            public RennoVanPlayViewModel create(int scenarioMessageId) {
                                return new RennoVanPlayViewModel(scenarioMessageId,
                                        singletonComponent.rennoVanRepository.get(),
                                        singletonComponent.playUserRepository.get());
                            }
                        };
                    // Same pattern keyed by a characterId: a new view model per call over the
                    // cached PriviZa and user repositories.
                    case 1:
                        return (T) new PriviZaDetailViewModel.Factory() {
                            @Override
                            public PriviZaDetailViewModel createViewModel(int characterId) {
                                return new PriviZaDetailViewModel(characterId,
                                        singletonComponent.priviZaRepository.get(),
                                        singletonComponent.playUserRepository.get());
                            }
                        };
                    // Two ints, actorId then roomId, passed in that order to the view model.
                    case 2:
                        return (T) new PriviZaPlayViewModel.PriviZaPlayFactory() {
                            @Override
                            public PriviZaPlayViewModel create(int actorId, int roomId) {
                                return new PriviZaPlayViewModel(actorId, roomId,
                                        singletonComponent.priviZaRepository.get(),
                                        singletonComponent.playUserRepository.get());
                            }
                        };
                    // Four of its repositories are root singletons; the RennoVan one is built
                    // fresh on each create() through the activity's helper.
                    case 3:
                        return (T) new PlayEndingStoryViewModel.PlayEndingStoryFactory() {
                            @Override
                            public PlayEndingStoryViewModel create(int roomId, int selectFriendId) {
                                return new PlayEndingStoryViewModel(roomId, selectFriendId,
                                        singletonComponent.torteTroPlayFriendRepository.get(),
                                        singletonComponent.torteTroPlayMessageRepository.get(),
                                        singletonComponent.torteTroPlayRoomRepository.get(),
                                        activityComponentImpl.createTorteTroRennoVanRepository(),
                                        singletonComponent.torteTroSaveDataRepository.get());
                            }
                        };
                    // The other factory that builds its repository fresh on each create(), again
                    // through the activity's helper.
                    case 4:
                        return (T) new PlayEndingRennoVanPlayViewModel.AssistedFactory() {
                            @Override
                            public PlayEndingRennoVanPlayViewModel create(int scenarioMessageId) {
                                return new PlayEndingRennoVanPlayViewModel(scenarioMessageId,
                                        activityComponentImpl.createTorteTroRennoVanRepository(),
                                        singletonComponent.playUserRepository.get());
                            }
                        };
                    // Shares the VeltaVex record repository with StoryTabViewModel and
                    // LoginViewModel.
                    case 5:
                        return (T) new AmaPlayerViewModel.AssistedFactory() {
                            @Override
                            public AmaPlayerViewModel create(int messageId) {
                                return new AmaPlayerViewModel(messageId,
                                        singletonComponent.amaRepository.get());
                            }
                        };
                    // Passes the retained component's SavedStateHandle, so every MessageViewModel
                    // created under one retained component receives the same handle object.
                    case 6:
                        return (T) new MessageViewModel.AssistedFactory() {
                            @Override
                            public MessageViewModel create(int roomId, int selectFriendId) {
                                return new MessageViewModel(roomId, selectFriendId,
                                        activityRetainedComponent.savedStateHandleProvider.get(),
                                        singletonComponent.playMessageRepository.get(),
                                        singletonComponent.playRoomRepository.get(),
                                        singletonComponent.rennoVanRepository.get());
                            }
                        };
                    // The one activity factory that passes the application context; endTime goes
                    // through as given, with no parsing here.
                    case 7:
                        return (T) new PlayToolbarViewModel.PlayToolbarListener() {
                            @Override
                            public PlayToolbarViewModel create(int roomId, String endTime) {
                                return new PlayToolbarViewModel(
                                        ApplicationContextModule_ProvideContextFactory.provideContext(
                                                singletonComponent.applicationContextModule),
                                        roomId, endTime,
                                        singletonComponent.playUserRepository.get());
                            }
                        };
                    // Shares the tarot deck holder with TarotPlayPacketHandler, and the retained
                    // SavedStateHandle with the message and search factories.
                    case 8:
                        return (T) new TarotPlayViewModel.TarotPlayViewModelFactory() {
                            @Override
                            public TarotPlayViewModel create(int eventId, String seriesTag, String episodeTag) {
                                return new TarotPlayViewModel(eventId, seriesTag, episodeTag,
                                        singletonComponent.tarotRepository.get(),
                                        singletonComponent.tarotDeckRepository.get(),
                                        activityRetainedComponent.savedStateHandleProvider.get());
                            }
                        };
                    // Reached only for ids outside 0 to 8.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Made once per fragment instance. It caches the story detail factory, the search pager
     * factory and the query search factory, injects them into the two fragments that need them,
     * and borrows the activity's view model factory.
     */
    private static final class FragmentComponentImpl extends RolePlApplication_HiltComponents$FragmentC {
        Provider<StoryDetailViewModel.StoryDetailAssistedFactory> storyDetailProvider;

        /**
         * Id 2. The query search factory reads it inside each create(), not only at injection
         * time.
         */
        Provider<SearchResultRepositoryFactory> searchProvider;

        Provider<QuerySearchViewModel.AssistedFactory> searchQueryProvider;

        private final FragmentComponentImpl fragmentComponent = this;

        private final SingletonComponentImpl singletonComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ActivityComponentImpl activityComponent;

        FragmentComponentImpl(SingletonComponentImpl singletonComponent,
                              ActivityRetainedComponentImpl activityRetainedComponent,
                              ActivityComponentImpl activityComponent,
                              Fragment fragment) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            initialize(fragment);
        }

        /**
         * Ids are assigned as 0, 2, 1. The query search factory reads searchProvider only inside
         * create(), so the order of these lines has no effect.
         */
        private void initialize(Fragment fragment) {
            this.storyDetailProvider = SingleCheck.provider(
                    new SwitchingProvider<StoryDetailViewModel.StoryDetailAssistedFactory>(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponent, 0));
            this.searchProvider = SingleCheck.provider(
                    new SwitchingProvider<SearchResultRepositoryFactory>(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponent, 2));
            this.searchQueryProvider = SingleCheck.provider(
                    new SwitchingProvider<QuerySearchViewModel.AssistedFactory>(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponent, 1));
        }

        /**
         * Receives the query search factory, id 1.
         */
        private QuerySearchFragment injectQuerySearchFragmentMembers(QuerySearchFragment instance) {
            QuerySearchFragmentBinder.injectViewModelFactory(instance, searchQueryProvider.get());
            return instance;
        }

        /**
         * Receives the story detail factory, id 0.
         */
        private ScenarioDetailFragment injectScenarioDetailFragmentMembers(ScenarioDetailFragment instance) {
            ScenarioDetailInjector.injectStoryViewModelFactory(instance, storyDetailProvider.get());
            return instance;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the activity, so fragments use the same key map and each call still
            // makes a new ViewModelComponentBuilder there.
            return activityComponent.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectCallCallingFragment(PlayCallFragment callCallingFragment) {}

        @Override
        public void injectCodeButtonFragment(PlayCodeFragment codeButtonFragment) {}

        @Override
        public void injectCurrencyFragment(CurrencyFragment currencyFragment) {}

        @Override
        public void injectCurrentInfoFragment(ScenarioFragment currentInfoFragment) {}

        @Override
        public void injectTorteTroFragment(TorteTroFragment torteTroFragment) {}

        @Override
        public void injectFriendFragment(FriendFragment playFriendFragment) {}

        @Override
        public void injectHistoryFragment(ScenarioHistoryFragment historyFragment) {}

        @Override
        public void injectHomeFragment(HomeFragment chatRoomFragment) {}

        @Override
        public void injectMoreFragment(MoreFragment moreFragment) {}

        @Override
        public void injectQuerySearchFragment(QuerySearchFragment querySearchFragment) {
            // One of the two fragments in this component that have members to inject.
            injectQuerySearchFragmentMembers(querySearchFragment);
        }

        @Override
        public void injectScenarioDetailFragment(ScenarioDetailFragment scenarioDetailFragment) {
            injectScenarioDetailFragmentMembers(scenarioDetailFragment);
        }

        @Override
        public void injectStorySectionFragment(StorySectionFragment storySectionFragment) {}

        @Override
        public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            // Each call returns a new builder tied to this fragment; build() needs a view.
            return new ViewWithFragmentComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponent);
        }

        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonComponentImpl singletonComponent;

            private final ActivityRetainedComponentImpl activityRetainedComponent;

            private final ActivityComponentImpl activityComponentImpl;

            private final FragmentComponentImpl fragmentComponentImpl;

            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonComponent,
                              ActivityRetainedComponentImpl activityRetainedComponent,
                              ActivityComponentImpl activityComponentImpl,
                              FragmentComponentImpl fragmentComponentImpl, int id) {
                this.singletonComponent = singletonComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.activityComponentImpl = activityComponentImpl;
                this.fragmentComponentImpl = fragmentComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Nested ifs select the factory: 2 gives the search pager factory, 1 the query
                // search factory, 0 the story detail factory, and any other id throws
                // AssertionError. Trace for id 1: it is not 0, so the outer if is entered; it is
                // 1, so the next if is skipped and the query search factory is returned.
                int currentId = id;
                if (currentId != 0) {
                    if (currentId != 1) {
                        if (currentId != 2) {
                            throw new AssertionError(id);
                        }
                        return (T) new SearchResultRepositoryFactory() {
                            @Override
                            public SearchPager create(MutableStateFlow<Integer> searchResultCountFlow,
                                                      MutableStateFlow<Boolean> loadMoreAvailable,
                                                      MutableStateFlow<PagingData<ScenarioSummary>> searchResultState) {
                                // Each create() makes a new SearchPager over the three flows
                                // passed in; the factory holds no flows of its own.
                                return new SearchPager(searchResultCountFlow, loadMoreAvailable, searchResultState);
                            }
                        };
                    }
                    return (T) new QuerySearchViewModel.AssistedFactory() {
                        @Override
                        public QuerySearchViewModel create(String query) {
                            // searchProvider is SingleCheck-cached, so every QuerySearchViewModel
                            // from one fragment component gets the same pager factory object.
                            return new QuerySearchViewModel(query,
                                    activityRetainedComponent.savedStateHandleProvider.get(),
                                    fragmentComponentImpl.searchProvider.get());
                        }
                    };
                }
                return (T) new StoryDetailViewModel.StoryDetailAssistedFactory() {
                    @Override
                    public StoryDetailViewModel create(int scenarioId) {
                        // The only fragment-level factory that passes the application context.
                        return new StoryDetailViewModel(
                                ApplicationContextModule_ProvideContextFactory.provideContext(
                                        singletonComponent.applicationContextModule),
                                scenarioId,
                                singletonComponent.playScenarioRepository.get());
                    }
                };
            }
        }
    }

    /**
     * Collects one Service. service() rejects null at once, and build() throws
     * IllegalStateException if service() was never called.
     */
    private static final class ServiceComponentBuilder implements RolePlApplication_HiltComponents$ServiceC.ServiceBuilder {
        private Service service;

        private final SingletonComponentImpl singletonComponent;

        @Override
        public RolePlApplication_HiltComponents$ServiceC build() {
            Preconditions.checkBuilderRequirement(this.service, Service.class);
            return new ServiceComponentImpl(singletonComponent, service);
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        private ServiceComponentBuilder(SingletonComponentImpl singletonComponent) {
            this.singletonComponent = singletonComponent;
        }
    }

    /**
     * Both the handle and the lifecycle must be set before build(), and missing either throws.
     * Each build() makes a fresh view model component with new bare providers.
     */
    private static final class ViewModelComponentBuilder implements RolePlApplication_HiltComponents$ViewModelC.ViewModelBuilder {
        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        private final SingletonComponentImpl singletonComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        @Override
        public RolePlApplication_HiltComponents$ViewModelC build() {
            Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(singletonComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        private ViewModelComponentBuilder(SingletonComponentImpl singletonComponent,
                                          ActivityRetainedComponentImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    /**
     * build() requires a view and returns an empty view component.
     */
    private static final class ViewComponentBuilder implements RolePlApplication_HiltComponents$ViewC.ViewBuilder {
        private View view;

        private final SingletonComponentImpl singletonComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ActivityComponentImpl activityComponent;

        private ViewComponentBuilder(SingletonComponentImpl singletonComponent,
                                     ActivityRetainedComponentImpl activityRetainedComponent,
                                     ActivityComponentImpl activityComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ViewComponentBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public RolePlApplication_HiltComponents$ViewC build() {
            Preconditions.checkBuilderRequirement(this.view, View.class);
            return new ViewCImpl();
        }
    }

    /**
     * Same as ViewComponentBuilder, with the fragment component as an extra parent.
     */
    private static final class ViewWithFragmentComponentBuilder implements RolePlApplication_HiltComponents$ViewWithFragmentC.ViewWithFragmentBuilder {
        private View view;

        private final SingletonComponentImpl singletonComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ActivityComponentImpl activityComponent;

        private final FragmentComponentImpl fragmentComponent;

        private ViewWithFragmentComponentBuilder(
                SingletonComponentImpl singletonComponent,
                ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent,
                FragmentComponentImpl fragmentComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            this.fragmentComponent = fragmentComponent;
        }

        @Override
        public ViewWithFragmentComponentBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public RolePlApplication_HiltComponents$ViewWithFragmentC build() {
            Preconditions.checkBuilderRequirement(this.view, View.class);
            return new ViewWithFragmentCImpl();
        }
    }

    /**
     * No view injects members, so the view components hold nothing.
     */
    private static final class ViewCImpl extends RolePlApplication_HiltComponents$ViewC {
    }

    private static final class ViewWithFragmentCImpl extends RolePlApplication_HiltComponents$ViewWithFragmentC {
    }

    /**
     * Requires a fragment; each build() makes a new fragment component with its own factory
     * caches.
     */
    private static final class FragmentComponentBuilder implements RolePlApplication_HiltComponents$FragmentC.FragmentBuilder {
        private Fragment fragment;

        private final SingletonComponentImpl singletonComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ActivityComponentImpl activityComponent;

        @Override
        public RolePlApplication_HiltComponents$FragmentC build() {
            Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
            return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, fragment);
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        private FragmentComponentBuilder(SingletonComponentImpl singletonComponent,
                                         ActivityRetainedComponentImpl activityRetainedComponent,
                                         ActivityComponentImpl activityComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }
    }

    /**
     * Requires an activity; each build() makes a new activity component with its own SingleCheck
     * factory caches.
     */
    private static final class ActivityComponentBuilder implements RolePlApplication_HiltComponents$ActivityC.ActivityBuilder {
        private Activity activity;

        private final SingletonComponentImpl singletonComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public RolePlApplication_HiltComponents$ActivityC build() {
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, activity);
        }

        private ActivityComponentBuilder(SingletonComponentImpl singletonComponent,
                                         ActivityRetainedComponentImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    /**
     * The SavedStateHandleHolder is the only input, and build() throws without it. Each build()
     * gives a new retained component with its own cached handle.
     */
    private static final class ActivityRetainedComponentBuilder implements RolePlApplication_HiltComponents$ActivityRetainedC.ActivityRetainedBuilder {
        private SavedStateHandleHolder activityRetainedComponentManager;

        private final SingletonComponentImpl singletonComponent;

        @Override
        public RolePlApplication_HiltComponents$ActivityRetainedC build() {
            Preconditions.checkBuilderRequirement(this.activityRetainedComponentManager,
                    SavedStateHandleHolder.class);
            return new ActivityRetainedComponentImpl(singletonComponent, activityRetainedComponentManager);
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder activityRetainedComponentManager) {
            this.activityRetainedComponentManager = Preconditions.checkNotNull(activityRetainedComponentManager);
            return this;
        }

        private ActivityRetainedComponentBuilder(SingletonComponentImpl singletonComponent) {
            this.singletonComponent = singletonComponent;
        }
    }
}
