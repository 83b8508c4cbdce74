/*
 * Shows the companion info screen: a header, a banner image, the list of chat rooms, the promotion
 * cards and the actor list, with a skeleton loader shown until data arrives. Each section is a
 * Compose view inside an inflated binding layout, and each is filled by observing one LiveData
 * from PriviZaInfoViewModel. Clicks on actors, rooms and promotion buttons pass through the
 * onActorClick, onRoomClick and onPromotionClick lambdas into Intent navigation or notification
 * scheduling. A notification reservation may first go through a runtime permission request whose
 * result returns with the actor id. A launch Intent may carry a companion id and a message, which
 * are handled once in onCreate and then removed.
 */
package com.jalnelia.picka.ui.feature.companion.info

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import app.binding.PriviZaInfoBinding
import com.jalnelia.picka.R
import com.jalnelia.picka.component.companion.info.PriviZaActorFilterList
import com.jalnelia.picka.component.companion.info.PriviZaActorList
import com.jalnelia.picka.component.companion.info.PriviZaPromotion
import com.jalnelia.picka.component.companion.info.PriviZaInfoSkeletonLoading
import com.jalnelia.picka.component.companion.info.PriviZaRoomList
import com.jalnelia.picka.component.companion.info.actor.PriviZaActorSummaryUiState
import com.jalnelia.picka.component.companion.info.promotion.PromotionActorButtonUiState
import com.jalnelia.picka.component.companion.info.promotion.PromotionActorUiState
import com.jalnelia.picka.component.companion.info.room.PriviZaPlayRoomListUiState
import com.jalnelia.picka.component.companion.info.room.PriviZaPlayRoomListUiStatus
import com.jalnelia.picka.component.companion.info.room.PriviZaPlayRoomUiState
import com.jalnelia.picka.ui.base.PickaActivity
import com.jalnelia.picka.ui.feature.companion.detail.PriviZaDetailActivity
import com.jalnelia.picka.ui.feature.companion.play.PriviZaPlayActivity
import dagger.hilt.android.AndroidEntryPoint
import app.image.ImageLoader
import java.util.Calendar
import kotlinx.coroutines.launch
import app.navigation.NavigationFlags
import org.json.JSONException
import org.json.JSONObject
import app.util.AppUtils
import app.util.LanguageManager

@AndroidEntryPoint
class PriviZaInfoActivity : Hilt_PriviZaInfoActivity() {
    /**
     * Inflated lazily on its first use, which is setContentView in onCreate, so the layout
     * inflater is ready by then.
     */
    private val binding: PriviZaInfoBinding by lazy {
        createBinding()
    }
    private val viewModel: PriviZaInfoViewModel by viewModels()
    /**
     * Registered as a field initializer because an activity must register result launchers before
     * it is started. The callback gets the grant flag together with the actor id that was passed
     * to launch, so the actor can be looked up again later.
     */
    private val notificationPermissionLauncher = registerForActivityResult(NotificationPermissionContract()) { (granted, actorId) ->
        onNotificationResult(granted, actorId)
    }
    /**
     * Holds the toast shown last. Every new toast cancels it first so messages do not queue up,
     * and onDestroy cancels it so no toast outlives the screen.
     */
    private var toast: Toast? = null

    override fun onInitialCreate() {
        AnalyticsLogger.logVisitCompApp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Runs before the views are bound, so a deep link can start the play or detail screen
        // right away.
        handleIntent(intent)
        bindAll()
    }

    override fun onDestroy() {
        toast?.cancel()
        toast = null
        super.onDestroy()
    }

    @Composable
    private fun actorListContent(
        filteredActorList: List<String>,
        actorList: List<PriviZaActorSummaryUiState>,
    ) {
        // An empty title means no filter is applied. Tapping a filter chip stores its title here.
        var searchActorTitle by remember { mutableStateOf("") }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PriviZaActorFilterList(
                selectedScenarioTitle = searchActorTitle,
                scenarioTitleList = filteredActorList,
                onClickItem = { searchActorTitle = it },
            )
            PriviZaActorList(
                actorList =
                    if (searchActorTitle.isNotEmpty()) {
                        // An actor matches only if the first entry of its scenario title list
                        // equals the chosen title. Actors with an empty list never match a
                        // non-empty filter.
                        actorList.filter { actor -> actor.scenarioTitleListThatAppears.firstOrNull() == searchActorTitle }
                    } else {
                        actorList
                    },
                onClickActor = onActorClick,
            )
        }
    }

    @Composable
    private fun chatRoomListContent(roomList: List<PriviZaPlayRoomUiState>) {
        // The collapsed state shows at most three rooms. For example, 0 rooms gives Empty, 2 rooms
        // gives NotExpandable with both shown, and 5 rooms gives ShowMore with the first 3 shown.
        var roomListUiState by remember {
            mutableStateOf(
                PriviZaPlayRoomListUiState(
                    status =
                        when (roomList.size) {
                            0 -> PriviZaPlayRoomListUiStatus.Empty
                            in 1..3 -> PriviZaPlayRoomListUiStatus.NotExpandable
                            else -> PriviZaPlayRoomListUiStatus.ShowMore
                        },
                    roomList = if (roomList.size in 0..3) roomList else roomList.take(3),
                ),
            )
        }

        PriviZaRoomList(
            roomListState = roomListUiState,
            onClickRoom = onRoomClick,
            onClickMoreOrLessButton = {
                when (roomListUiState.status) {
                    PriviZaPlayRoomListUiStatus.ShowLess -> {
                        roomListUiState =
                            roomListUiState.copy(
                                status = PriviZaPlayRoomListUiStatus.ShowMore,
                                roomList = roomList.take(3),
                            )
                    }

                    PriviZaPlayRoomListUiStatus.ShowMore -> {
                        roomListUiState =
                            roomListUiState.copy(
                                status = PriviZaPlayRoomListUiStatus.ShowLess,
                                roomList = roomList,
                            )
                    }

                    else -> {}
                }
            },
        )

        // remember has no key, so this effect rebuilds the collapsed state whenever a new room
        // list arrives. Without it, the list shown would stay the one from the first composition.
        LaunchedEffect(roomList) {
            roomListUiState =
                PriviZaPlayRoomListUiState(
                    status =
                        when (roomList.size) {
                            0 -> PriviZaPlayRoomListUiStatus.Empty
                            in 1..3 -> PriviZaPlayRoomListUiStatus.NotExpandable
                            else -> PriviZaPlayRoomListUiStatus.ShowMore
                        },
                    roomList = if (roomList.size in 0..3) roomList else roomList.take(3),
                )
        }
    }

    @Composable
    private fun promotionContent(promotionActors: List<PromotionActorUiState>) {
        // A card tap always opens the actor detail screen. The button's action depends on its
        // buttonState.
        PriviZaPromotion(
            actors = promotionActors,
            onCardClick = { actor -> onActorClick(actor.aiActorId) },
            onButtonClick = onPromotionClick,
        )
    }

    private val onActorClick = { actorId: Int -> openActorDetail(actorId) }

    private val onRoomClick = { roomInfo: PriviZaPlayRoomUiState -> onRoomSelected(roomInfo) }

    private val onPromotionClick = { promotionActor: PromotionActorUiState -> onPromotionButtonClick(promotionActor) }

    /**
     * bindHeader and setupViews set up static views. The other calls attach LiveData observers
     * tied to this activity's lifecycle.
     */
    private fun bindAll() {
        bindHeader()
        setupViews()
        bindSkeleton()
        bindBanner()
        bindChatRoomList()
        bindPromotion()
        bindActorList()
    }

    private fun bindSkeleton() {
        binding.composeSkeletonLoading.setContent { PriviZaInfoSkeletonLoading() }
        // The skeleton stays visible while the view model reports that it has no info, and it is
        // hidden once that value becomes false.
        viewModel.getHasNoInfo().observe(this) {
            lifecycleScope.launch {
                binding.composeSkeletonLoading.visibility =
                    if (it) View.VISIBLE else View.GONE
            }
        }
    }

    private fun bindHeader() {
        // The lab image is shown only when the current language is Korean.
        binding.imgLab.visibility =
            when (LanguageManager.currentLanguage()) {
                LanguageManager.Language.KO -> View.VISIBLE
                else -> View.GONE
            }
        binding.btnBack.setOnClickListener { finish() }
    }

    private fun setupViews() {
        PickaActivity.applyPaddingInsets(binding.scrollViewPriviZaInfo)
        PickaActivity.applyPaddingInsets(binding.composeSkeletonLoading)
    }

    private fun bindBanner() {
        viewModel.getInfoName().observe(this) {
            // Null or empty values are skipped, so the banner keeps whatever it already shows.
            if (it.isNullOrEmpty()) return@observe

            ImageLoader.loadWithPlaceholderColor(
                context = this,
                imgUrl = it,
                view = binding.imgBanner,
            )
        }
    }

    private fun bindActorList() {
        // Each emission replaces the whole content of the Compose view, passing the filter titles
        // and the actors as one pair.
        viewModel.getActorSummaryPair().observe(this) { (filteredActorList, actorList) ->
            binding.composeActorList.setContent { actorListContent(filteredActorList, actorList) }
        }
    }

    private fun bindChatRoomList() {
        viewModel.getPlayRoomList().observe(this) { roomList ->
            binding.composeRoomList.setContent {
                chatRoomListContent(roomList)
            }
        }
    }

    private fun bindPromotion() {
        val promotionView = binding.composePromotion
        viewModel.getPromotionActorList().observe(this) { promotionActors ->
            promotionView.setContent {
                promotionContent(promotionActors)
            }
        }
    }

    private fun onPromotionButtonClick(promotionActor: PromotionActorUiState) {
        // GoToChat opens the actor detail screen, the same as a card tap. ReserveNotification may
        // ask for permission first. NotificationReserved cancels the reservation through the view
        // model and confirms with a toast.
        when (promotionActor.buttonState) {
            PromotionActorButtonUiState.GoToChat -> onActorClick(promotionActor.aiActorId)
            PromotionActorButtonUiState.ReserveNotification -> requestNotificationPermission(promotionActor)
            PromotionActorButtonUiState.NotificationReserved -> {
                viewModel.cancelPromotionNotification(promotionActor.promotionId)
                toast?.cancel()
                toast =
                    AppUtils.makeToast(
                        this,
                        getString(R.string.ai_companion_free_chat_notification_off_toast),
                    )
                toast?.show()
            }
        }
    }

    private fun onRoomSelected(roomInfo: PriviZaPlayRoomUiState) {
        openPlayRoom(roomInfo.roomId, roomInfo.actorId)
    }

    private fun requestNotificationPermission(promotionActor: PromotionActorUiState) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Older versions
        // schedule the notification directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val isGranted =
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) == PackageManager.PERMISSION_GRANTED

            if (isGranted) {
                reserveNotification(promotionActor)
            } else {
                // Only the actor id goes through the launcher. The actor is found again from the
                // view model's list when the result comes back.
                notificationPermissionLauncher.launch(promotionActor.aiActorId)
            }
        } else {
            reserveNotification(promotionActor)
        }
    }

    private fun onNotificationResult(
        granted: Boolean,
        actorId: Int,
    ) {
        // The lookup uses the list's current value, so a list that changed or is not yet loaded
        // while the permission dialog was open gives null here.
        val promotionActor =
            viewModel.getPromotionActorList().value?.find { actor -> actor.aiActorId == actorId }

        if (granted && promotionActor != null) {
            reserveNotification(promotionActor)
        } else {
            // A missing actor shows an error toast. A found actor whose permission was denied
            // shows the notifications-disabled toast.
            if (promotionActor == null) {
                toast?.cancel()
                toast =
                    AppUtils.makeToast(
                        this,
                        getString(R.string.ai_companion_notification_free_actor_open_notification_error_toast),
                    )
                toast?.show()
            } else {
                toast?.cancel()
                toast =
                    AppUtils.makeToast(
                        this,
                        getString(R.string.ai_companion_notification_free_actor_open_notification_disabled_toast),
                    )
                toast?.show()
            }
        }
    }

    private fun reserveNotification(promotionActor: PromotionActorUiState) {
        // scheduleNotification returns the timestamp that is used to build the month and day in
        // the confirmation toast.
        val timestamp =
            viewModel.scheduleNotification(
                promotionId = promotionActor.promotionId,
                actorId = promotionActor.aiActorId,
                actorName = promotionActor.actorName,
                startScheduledAt = promotionActor.startAt,
            )
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp / 1000
        // Calendar.MONTH counts from 0, so 1 is added to get the month as people read it.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        toast?.cancel()
        toast =
            AppUtils.makeToast(
                this,
                getString(R.string.ai_companion_free_chat_notification_on_toast, month, day),
            )
        toast?.show()
    }

    private fun openActorDetail(actorId: Int) {
        val intent = Intent(this, PriviZaDetailActivity::class.java)
        // The detail screen takes its actor id as a String through its own bundleFor.
        intent.putExtras(PriviZaDetailActivity.bundleFor(actorId.toString()))
        startActivity(intent)
    }

    private fun openPlayRoom(
        roomId: Int,
        actorId: Int,
    ) {
        val intent = Intent(this, PriviZaPlayActivity::class.java)
        intent.putExtras(PriviZaPlayActivity.createArgs(actorId, roomId))
        startActivity(intent)
        // The analytics event is logged after every room opening, including opening from a deep
        // link.
        AnalyticsLogger.logEnterChatCharacterListComp()
    }

    private fun handleIntent(intent: Intent) {
        // -1 marks a missing id. Only positive ids lead to navigation.
        val aiActorId = intent.getIntExtra(BUNDLE_KEY_ROOT_COMPANION_ID, -1)
        val actorMessage = intent.getStringExtra(KEY_ACTOR_MESSAGE).orEmpty()

        // An id with a message opens or creates a room through the suspending view model call,
        // then enters it. An id without a message opens the actor detail screen instead.
        if (aiActorId > 0 && actorMessage.isNotEmpty()) {
            lifecycleScope.launch {
                val roomId =
                    viewModel.openRoomForActor(
                        actorId = aiActorId,
                        message = actorMessage,
                    )
                openPlayRoom(roomId, aiActorId)
            }
        } else if (aiActorId > 0) {
            val actorIntent = Intent(this, PriviZaDetailActivity::class.java)
            actorIntent.putExtras(PriviZaDetailActivity.bundleFor(aiActorId.toString()))
            startActivity(actorIntent)
        }
        // Both extras are removed from the Intent, so a later call with the same Intent object
        // finds neither and opens nothing.
        intent.removeExtra(BUNDLE_KEY_ROOT_COMPANION_ID)
        intent.removeExtra(KEY_ACTOR_MESSAGE)
    }

    private fun createBinding(): PriviZaInfoBinding = PriviZaInfoBinding.inflate(layoutInflater, null, false)

    companion object : NavigationFlags {
        private const val BUNDLE_KEY_ROOT_COMPANION_ID = "root_companion_id"
        private const val KEY_ACTOR_MESSAGE = "actor_message"

        // The value is either a JSON object with "id" and "message" or a plain companion id.
        override fun bundleFor(value: String): Bundle =
            Bundle().apply {
                try {
                    val jsonObject = JSONObject(value)
                    val id = jsonObject.getInt("id")
                    // getString throws if "message" is missing. Because this happens before
                    // anything is put, the fallback runs, and a JSON text does not parse as an
                    // Int, so the id becomes -1.
                    val message = jsonObject.getString("message")
                    putString(KEY_ACTOR_MESSAGE, message)
                    putInt(BUNDLE_KEY_ROOT_COMPANION_ID, id)
                } catch (_: JSONException) {
                    // JSONObject throws JSONException for text that is not JSON, and getInt or
                    // getString throw it for missing or mistyped keys. In those cases the whole
                    // value is read as a plain integer id.
                    putInt(BUNDLE_KEY_ROOT_COMPANION_ID, value.toIntOrNull() ?: -1)
                } catch (_: Exception) {
                    putInt(BUNDLE_KEY_ROOT_COMPANION_ID, value.toIntOrNull() ?: -1)
                }
            }
    }
}
