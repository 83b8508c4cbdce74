/*
 * Shows a read-only replay of a finished story's messages in a scrolling list, with themed window
 * and toolbar colours, a chapter title that follows the scroll position, an index drawer in one
 * play mode, and audio playback from list items. onCreate runs in a fixed order: it sets the theme
 * name, builds the views and adapters, then observes the story view model and the playback view
 * model. Playback is driven only by status values posted to MediaPlayerViewModel, which the status
 * observer turns into creating, pausing, resuming or releasing a single MediaPlayer. Chapter
 * titles are looked up through chapterTitles. Index selections scroll the list through
 * chapterPositions. A bubble tap fetches a room and opens PlayEndingRennoVanActivity.
 */
package com.jalnelia.picka.ui.feature.tortetro.playending

import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.model.bubble.BubbleInfo
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.ui.feature.tortetro.playending.bubble.PlayEndingRennoVanActivity
import com.jalnelia.picka.ui.feature.play.MediaPlayerViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PlayEndingStoryBinding
import app.tortetro.PlayFriendDao2
import com.jalnelia.picka.io.ShortsMapper
import message.MessageListAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.paywall.PaywallInfo
import app.play.FriendRoster
import app.theme.ThemeListener
import app.theme.ThemeManager
import app.theme2.applyAppBarBackground
import app.theme2.applyAppBarTitleColor
import app.theme2.applyChatListBackground
import app.theme2.applyStatusBarAppearance
import app.theme2.applyStatusBarColor
import app.theme2.applyAppBarBackImage
import app.ticket.PlayTicketViewModel
import com.jalnelia.picka.data.protocol.model.WaitInfo

@AndroidEntryPoint
class PlayEndingStoryActivity : Hilt_PlayEndingStoryActivity(), ThemeListener {

    // 재생 모드
    enum class PlayMode {
        ORIGINAL, // 원작
        ONE_STORY  // 한이야기
    }

    @Inject
    lateinit var playEndingViewModelFactory: PlayEndingStoryViewModel.PlayEndingStoryFactory

    @Inject
    lateinit var playFriendRepository: PlayFriendDao2

    private val binding by lazy { PlayEndingStoryBinding.inflate(layoutInflater, null, false) }
    private lateinit var msgAdapter: MessageListAdapter
    /**
     * Extras are read lazily, on first use; a missing id becomes -1 and a missing theme becomes
     * "default".
     */
    private val scenarioId by lazy { intent.getIntExtra("scenario_id", -1) }
    private val bookId by lazy { intent.getIntExtra("book_id", -1) }
    private val roomId by lazy { intent.getIntExtra("room_id", -1) }
    private val theme by lazy { intent.getStringExtra("theme") ?: "default" }
    /**
     * The factory receives only bookId and roomId; scenarioId goes straight to the message adapter
     * and to fetchRooms.
     */
    private val playEndingViewModel:
        PlayEndingStoryViewModel by viewModels {
            PlayEndingStoryViewModel.provideFactory(
                playEndingViewModelFactory, bookId, roomId
            )
        }

    private val playbackViewModel: MediaPlayerViewModel by viewModels()
    
    private val rennoVanViewModel: PlayTicketViewModel by viewModels()

    private val indexAdapter: PlayEndingStoryAdapter by lazy {
        PlayEndingStoryAdapter(playEndingViewModel)
    }

    /**
     * This is the only player the screen holds; it is null before the first prepare and after
     * every stopPlayback.
     */
    private var mediaPlayer: MediaPlayer? = null


    /**
     * These hold room id to title and save key to adapter position; each new emission replaces the
     * whole map, and until the first one arrives, lookups give a null title or fall back to
     * position 0.
     */
    private var chapterTitles: Map<Int, String> = emptyMap()
    private var chapterPositions: Map<String, Int> = emptyMap()
    /**
     * Number of items a jump must exceed before an instant pre-scroll is done, so
     * smoothScrollToPosition never animates across a long stretch.
     */
    private val scrollThreshold = 60

    private fun setupViews() = with(binding) {
        btnBack.setOnClickListener { finish() }
        msgAdapter = MessageListAdapter(
            scenarioId,
            null,
            roomId,
            playbackViewModel,
            rennoVanViewModel
        )
        msgAdapter.setMessageClickListener(playListener)

        // The original bottom padding is captured once, so repeated inset dispatches do not stack
        // up: with 16 padding and a 48 navigation bar, the result is 64 each time, never 112.
        if (Build.VERSION.SDK_INT >= 35) {
            // 하단 시스템 영역만큼 목록 아래 여백을 늘림
            val paddingBottom = listMessage.paddingBottom
            ViewCompat.setOnApplyWindowInsetsListener(listMessage) { view, insets ->
                val bottom = paddingBottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                insets
            }
        }

        listMessage.adapter = msgAdapter
        listMessage.setHasFixedSize(true)
        listMessage.itemAnimator = null
        listMessage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The title is refreshed when scrolling settles or a drag starts, not on every
                // scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val firstPosition = firstVisiblePosition
                    if (firstPosition != RecyclerView.NO_POSITION) {
                        // This map is looked up by the item's room id. A missing key leaves
                        // the title empty.
                        textTitle.text = chapterTitles[msgAdapter.getRoomId(firstPosition)]
                    }
                }
            }
        })

        listIndex.layoutManager = LinearLayoutManager(
            this@PlayEndingStoryActivity, RecyclerView.VERTICAL, false)
        listIndex.adapter = indexAdapter

        when (playEndingViewModel.playMode) {
            PlayMode.ORIGINAL -> {
                // 인덱스 사용안함
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                hideViews(btnIndex)
            }

            PlayMode.ONE_STORY -> {
                // 인덱스 사용함
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                showViews(btnIndex)
                btnIndex.setOnClickListener {
                    drawerLayout.openDrawer(GravityCompat.END)
                }
            }
        }
    }

    private val playListener = object : ShortsMapper {
        override fun onPaywallContinue(paywallInfo: PaywallInfo) {

        }

        override fun requestWait(waitInfo: WaitInfo) {

        }

        // The fetch runs in lifecycleScope, so it is cancelled if the activity is destroyed; a
        // null room opens nothing.
        override fun onBubbleClicked(rennoVanInfo: BubbleInfo) {
            lifecycleScope.launch {
                val bubble = playEndingViewModel.fetchRooms(scenarioId, rennoVanInfo.ackId, rennoVanInfo.timestamp) ?: return@launch
                val intent = Intent(this@PlayEndingStoryActivity, PlayEndingRennoVanActivity::class.java).apply {
                    putExtras(PlayEndingRennoVanActivity.createArgs(bubble.id))
                }
                startActivity(intent)
            }
        }
    }

    /**
     * 툴바 테마 변경
     */
    private fun applyToolbarTheme(theme: Theme) {
        binding.toolbar.applyAppBarBackground(this, theme)
        binding.btnBack.applyAppBarBackImage(theme)
        binding.textTitle.applyAppBarTitleColor(this, theme)
    }

    /**
     * 뒤 배경 이미지 변경
     */
    private fun applyImageTheme(theme: Theme) {
        binding.imageListMessageBackground
            .applyChatListBackground(this, theme)
    }

    private fun applyWindowTheme(theme: Theme) {
        window.applyStatusBarColor(this, theme)
        window.applyStatusBarAppearance(theme)
    }

    /**
     * Called from the prepared listener and on RESTART; with a null player the start is skipped,
     * but polling and the RUNNING status are still set.
     */
    private fun startPlayback() {
        mediaPlayer?.start()
        playbackViewModel.startPolling(mediaPlayer)
        playbackViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.RUNNING)
    }

    /**
     * stop comes before release, and nulling the field keeps a later pause or start from reaching
     * a released player.
     */
    private fun stopPlayback() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        playbackViewModel.resetPosition()
    }

    /**
     * prepareAsync keeps preparation of the url off the main thread, and playback starts in the
     * prepared listener; when the track ends, STOP is posted and the observer then releases the
     * player.
     */
    private fun playAudio(playUrl: String) {
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            setDataSource(playUrl)
            setOnCompletionListener {
                playbackViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.STOP)
            }
            setOnPreparedListener { startPlayback() }
            prepareAsync()
        }
    }

    override fun onThemeChanged(theme: Theme) {
        applyWindowTheme(theme)
        applyToolbarTheme(theme)
        applyImageTheme(theme)
    }

    /**
     * Sets the theme name before any view is styled; theme callbacks begin only when onResume
     * registers this activity.
     */
    private fun init() {
        ThemeManager.setThemeName(theme)
    }

    private fun observePlaybackState() {
        with(playbackViewModel) {
            playerStatus.observe(this@PlayEndingStoryActivity) { status ->
                when (status) {
                    MediaPlayerViewModel.PlayerStatus.START -> {
                        // START does something only when a url is pending: the url is read,
                        // consumeUrl is called, and any current player is released before a new
                        // one is built, so one player exists at a time.
                        urlData.value?.let { playUrl ->
                            consumeUrl()
                            stopPlayback()
                            playAudio(playUrl)
                        }
                    }
                    MediaPlayerViewModel.PlayerStatus.PAUSE -> pausePlayback()
                    MediaPlayerViewModel.PlayerStatus.RESTART -> startPlayback()
                    MediaPlayerViewModel.PlayerStatus.STOP -> {
                        resetPosition()
                        stopPlayback()
                    }
                    else -> {}
                }
            }
            // Rebinds the row of the track that lost playback, and on each position update the
            // current track's row, defaulting to 0.
            previousTrackIndex.observe(this@PlayEndingStoryActivity) {
                msgAdapter.notifyItemChanged(it)
            }
            position.observe(this@PlayEndingStoryActivity) {
                msgAdapter.notifyItemChanged(trackIndex.value ?: 0)
            }
        }
    }

    private fun observeMessages(savedInstanceState: Bundle?) {
        with(playEndingViewModel) {
            friends.observe(this@PlayEndingStoryActivity) {
                val playDataList = it.toMutableList()
                msgAdapter.setFriendRoster(FriendRoster(playFriendRepository, playDataList))
            }

            roomTitles.observe(this@PlayEndingStoryActivity) { cTitles ->
                chapterTitles = cTitles
            }

            // Each emission is appended and the whole list is rebound; the bundle passed to
            // onCreate is checked on every emission, and without a saved state the list jumps to
            // the last item.
            messages.observe(this@PlayEndingStoryActivity) {
                msgAdapter.addMessages(it)
                msgAdapter.notifyDataSetChanged()

                // 저장해둔 scroll 정보가 있다면 복귀
                val layoutState = savedInstanceState?.getParcelable<Parcelable>("scroll_state")
                if (layoutState != null) {
                    binding.listMessage.layoutManager?.onRestoreInstanceState(layoutState)
                } else {
                    binding.listMessage.scrollToPosition(msgAdapter.itemCount - 1)
                }

                // chapter title 표시
                run {
                    // The title uses the first message's room id, or the intent's roomId when the
                    // batch is empty; if roomTitles has not emitted yet, the title is cleared.
                    val roomId = when {
                        it.isNotEmpty() -> it[0].roomId
                        else -> this@PlayEndingStoryActivity.roomId
                    }
                    binding.textTitle.text = chapterTitles[roomId]
                }
            }

            indexList.observe(this@PlayEndingStoryActivity) {
                indexAdapter.submitList(it)
            }

            // book index position map
            ackIndexes.observe(this@PlayEndingStoryActivity) {
                chapterPositions = it
            }

            // book index save data
            selectedSaveData.observe(this@PlayEndingStoryActivity) {
                // A save key that is not in the map goes to position 0. For example, with
                // threshold 60, first visible item 10 and target 200, the gap of 190 triggers an
                // instant jump to 140 and then a smooth scroll to 200. With target 30, the gap of
                // 20 gives a smooth scroll only.
                val position = chapterPositions[it.saveKey] ?: 0
                val firstVisibleItemPosition = firstVisiblePosition
                when {
                    position > firstVisibleItemPosition
                            && position - firstVisibleItemPosition > scrollThreshold -> {
                        scrollToBuffer(position - scrollThreshold, position)
                    }

                    position < firstVisibleItemPosition
                            && firstVisibleItemPosition - position > scrollThreshold -> {
                        scrollToBuffer(position + scrollThreshold, position)
                    }

                    else -> {
                        scrollToBuffer(null, position)
                    }
                }
            }
        }
    }

    private fun pausePlayback() {
        mediaPlayer?.pause()
        playbackViewModel.refreshPosition()
    }

    /**
     * The optional buffer jump is instant, so the following smooth scroll covers at most about
     * scrollThreshold items.
     */
    private fun scrollToBuffer(bufferPosition: Int?, toPosition: Int) {
        with(binding.listMessage) {
            bufferPosition?.let { scrollToPosition(it) }
            smoothScrollToPosition(toPosition)
        }
    }

    private val firstVisiblePosition: Int
        get() {
            // The cast throws if listMessage has no LinearLayoutManager;
            // findFirstVisibleItemPosition returns NO_POSITION when no item is shown.
            val layoutManager = binding.listMessage.layoutManager as LinearLayoutManager
            return layoutManager.findFirstVisibleItemPosition()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupViews must run before either observer method, because the observers use the
        // lateinit msgAdapter.
        setContentView(binding.root)
        init()
        setupViews()
        observeMessages(savedInstanceState)
        observePlaybackState()
    }

    override fun onPause() {
        contentResolver?.unregisterContentObserver(uriObserver)
        // Posting STOP releases the player whenever the screen leaves the foreground.
        playbackViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.STOP)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        ThemeManager.registerThemeable(this)
        contentResolver?.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, uriObserver)

        // Only a player left in PAUSE is resumed; after the STOP posted in onPause, this check
        // does not pass, so nothing restarts.
        if (playbackViewModel.playerStatus.value == MediaPlayerViewModel.PlayerStatus.PAUSE) {
            playbackViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.RESTART)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 현재 스크롤 상태를 저장
        val layoutManager = binding.listMessage.layoutManager
        // Stores the message list's layout state under "scroll_state", which the messages observer
        // reads back after recreation.
        outState.putParcelable("scroll_state", layoutManager?.onSaveInstanceState())
    }
}
