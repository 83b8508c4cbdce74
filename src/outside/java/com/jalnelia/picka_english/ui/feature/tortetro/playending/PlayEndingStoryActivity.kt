/*
 * Shows a finished story's message log in a scrolling list, with an optional side-drawer index of
 * saved positions, and plays audio for messages. The intent extras choose the mode: with a room id
 * only that room's messages are loaded and the drawer stays locked; without one, save data is also
 * loaded, and each save entry scrolls the log to its recorded message. The story view model
 * supplies messages, friends, room titles and save data through LiveData. The play view model's
 * player status is turned into MediaPlayer calls here. onCreate must call init, setupViews and
 * then the observers in that order, because each step reads lateinit fields set by the step before
 * it.
 */
package com.jalnelia.picka_english.ui.feature.tortetro.playending

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import androidx.activity.viewModels
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.AppBaseActivity
import com.jalnelia.picka_english.ui.feature.play.PlayViewModel
import com.jalnelia.picka_english.ui.feature.play.PlayViewModel.PlayerStatus
import app.binding2.PlayEndingStoryBinding
import ui.playending.TorteTroAdapter
import ui.playending.PlayEndingStoryViewModel
import app.play.FriendProvider
import belberix.BundleTicketViewModel
import belberix.MessageAdapter

class PlayEndingStoryActivity : AppBaseActivity() {

    /**
     * ORIGINAL is used when a room id was passed and ONE_STORY when it was not; the choice is made
     * in init.
     */
    enum class PlayEndingMode {
        ORIGINAL,
        ONE_STORY
    }

    private val binding: PlayEndingStoryBinding by lazy {
        PlayEndingStoryBinding.inflate(layoutInflater, null, false)
    }
    private val playEndingStoryViewModel: PlayEndingStoryViewModel by viewModels()
    private val playViewModel: PlayViewModel by viewModels()
    private val bundleTicketViewModel: BundleTicketViewModel by viewModels()
    private val torteTroAdapter by lazy { TorteTroAdapter(playEndingStoryViewModel) }
    private lateinit var playEndingMode: PlayEndingMode
    private lateinit var msgAdapter: MessageAdapter
    /**
     * The cast only works after setupViews has given messageList a LinearLayoutManager, so this
     * must not be read before then.
     */
    private val linearLayoutManager: LinearLayoutManager by lazy {
        binding.messageList.layoutManager as LinearLayoutManager
    }

    /**
     * Maps a room id to its display title; it stays empty until the view model delivers titles.
     */
    private var roomTitles: Map<Int, String> = mapOf()
    /**
     * Maps a save key to the index of its message in the log; a key not in the map falls back to
     * index 0.
     */
    private var ackIndexes: Map<String, Int> = mapOf()
    /**
     * Distance in list positions beyond which scrolling first jumps instead of smoothly scrolling
     * the whole way.
     */
    private val jumpThreshold = 60
    private var mediaPlayer: MediaPlayer? = null
    /**
     * A value of -1 means no room was given, which selects ONE_STORY mode.
     */
    private val roomId by lazy { intent.getIntExtra("room_id", -1) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init()
        setupViews()
        observePlayEndingViewModel()
        observePlayViewModel()
    }

    /**
     * Setting STOP makes the status observer stop the ticker and release the player, so audio does
     * not go on while the activity is paused.
     */
    override fun onPause() {
        contentResolver?.unregisterContentObserver(screenshotObserver)
        playViewModel.setPlayerStatus(PlayerStatus.STOP)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        contentResolver?.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            screenshotObserver
        )
        // Playback paused earlier is continued through the RESTART branch of the status observer.
        if (playViewModel.playerStatus.value == PlayerStatus.PAUSE) {
            playViewModel.setPlayerStatus(PlayerStatus.RESTART)
        }
    }

    private fun pausePlayback() {
        mediaPlayer?.pause()
    }

    private fun resumePlayback() {
        // Calling start on a null player does nothing, but the status is still set to RUNNING.
        mediaPlayer?.start()
        playViewModel.setPlayerStatus(PlayerStatus.RUNNING)
    }

    private fun setupViews() {
        setSupportActionBar(binding.toolbar)
        binding.backButton.setOnClickListener { onBackPressed() }

        val scenarioId = intent.getIntExtra("scenario_id", -1)
        msgAdapter = MessageAdapter(scenarioId, null, roomId, playViewModel, bundleTicketViewModel)
        binding.messageList.apply {
            layoutManager = LinearLayoutManager(this@PlayEndingStoryActivity, LinearLayoutManager.VERTICAL, false)
            adapter = msgAdapter
            setHasFixedSize(true)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The toolbar title follows the room of the last visible message whenever the
                    // list settles or the user starts dragging.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        val firstItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                        if (firstItemPosition != RecyclerView.NO_POSITION) {
                            binding.titleText.text =
                                roomTitles[msgAdapter.getRoomIdAt(firstItemPosition)]
                        }
                    }
                }
            })
        }
        binding.indexList.apply {
            layoutManager = LinearLayoutManager(this@PlayEndingStoryActivity, LinearLayoutManager.VERTICAL, false)
            adapter = torteTroAdapter
        }

        // playEndingMode must already have been set by init, or this read throws.
        when (playEndingMode) {
            PlayEndingMode.ORIGINAL -> {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                hideViews(binding.btnIndex)
            }

            PlayEndingMode.ONE_STORY -> {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                showViews(binding.btnIndex)
                binding.btnIndex.setOnClickListener {
                    binding.drawerLayout.openDrawer(Gravity.END)
                }
            }
        }
    }

    private fun init() {
        val bookId = intent.getIntExtra("book_id", 0)
        playEndingStoryViewModel.loadMessages(bookId, roomId)
        // A default room id of -1 selects ONE_STORY, which also loads the save list for the drawer
        // index.
        playEndingMode =
            if (roomId != -1) PlayEndingMode.ORIGINAL else PlayEndingMode.ONE_STORY
        if (playEndingMode == PlayEndingMode.ONE_STORY) {
            playEndingStoryViewModel.loadSaveData(bookId)
        }
    }

    private fun observePlayEndingViewModel() {
        playEndingStoryViewModel.friends.observe(this) {
            msgAdapter.setFriendProvider(FriendProvider(it.toList()))
        }

        playEndingStoryViewModel.roomTitles.observe(this) {
            roomTitles = it
        }

        // After the new messages are added, the list jumps to its last item. The title uses the
        // first message's room, or the intent's room id when the list is empty, and is looked up
        // in whatever roomTitles holds at that moment.
        playEndingStoryViewModel.messages.observe(this) {
            msgAdapter.addMessages(it)
            msgAdapter.notifyDataSetChanged()
            binding.messageList.scrollToPosition(msgAdapter.itemCount - 1)
            binding.titleText.text =
                roomTitles[if (it.isNotEmpty()) it[0].roomId else roomId]
        }

        playEndingStoryViewModel.saveDataList.observe(this) {
            torteTroAdapter.submitList(it)
        }

        playEndingStoryViewModel.ackIndexes.observe(this) { map ->
            ackIndexes = map
        }

        playEndingStoryViewModel.saveData.observe(this) {
            val ackIndex = ackIndexes[it.saveKey] ?: 0
            val lastVisiblePosition =
                linearLayoutManager.findLastVisibleItemPosition()
            // The ack index is 200 and the last visible position is 10. The gap of 190 is over 60,
            // so the list jumps to 140 and then scrolls smoothly to 200. With ack 5 and last
            // visible 100, the list jumps to 65. A gap of exactly 60 gives null, so the whole
            // distance is scrolled smoothly.
            val startIndex =
                when {
                    ackIndex > lastVisiblePosition &&
                            (ackIndex - lastVisiblePosition) > jumpThreshold ->
                        ackIndex - jumpThreshold

                    ackIndex < lastVisiblePosition &&
                            (lastVisiblePosition - ackIndex) > jumpThreshold ->
                        ackIndex + jumpThreshold

                    else -> null
                }
            scrollToMessage(startIndex, ackIndex)
        }
    }

    // Jumps near the target first when it is far away, so the smooth scroll stays short
    private fun scrollToMessage(
        startIndex: Int?,
        ackIndex: Int
    ) {
        binding.messageList.apply {
            startIndex?.let { scrollToPosition(it) }
            smoothScrollToPosition(ackIndex)
        }
    }

    private fun observePlayViewModel() {
        playViewModel.playerStatus.observe(this) { status ->
            when (status) {
                // The URL is cleared once it has been taken, so a repeated START with no new URL
                // does nothing. Any player that is still running is released before a new one is
                // created.
                PlayerStatus.START -> playViewModel.urlData.value?.let { urlData ->
                    playViewModel.clearUrlData()
                    releasePlayer()
                    playAudio(urlData)
                }

                PlayerStatus.PAUSE -> pausePlayback()
                PlayerStatus.RESTART -> resumePlayback()
                PlayerStatus.STOP -> {
                    playViewModel.stopTicker()
                    releasePlayer()
                }

                else -> {}
            }
        }

        // Each time loading turns false, the adapter is told to stop its playback display.
        playViewModel.loading.observe(this) {
            if (!it) {
                msgAdapter.stopPlayback()
            }
        }

        playViewModel.progress.observe(this) { currentPosition ->
            msgAdapter.updatePlaybackProgress(currentPosition)
        }
    }

    /**
     * Preparation is asynchronous, and playback begins only in the prepared listener, which also
     * hands the player to the view model and marks the status as RUNNING.
     */
    private fun playAudio(url: String) {
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            setDataSource(url)
            // When the audio finishes, the ticker stops and the status is set to STOP, and the
            // status observer then releases this player.
            setOnCompletionListener {
                playViewModel.stopTicker()
                playViewModel.setPlayerStatus(PlayerStatus.STOP)
            }
            setOnPreparedListener {
                playViewModel.startPlayback(mediaPlayer)
                start()
                playViewModel.setPlayerStatus(PlayerStatus.RUNNING)
            }
            prepareAsync()
        }
    }

    /**
     * The field is cleared after release so that later pause and start calls on a released player
     * do nothing.
     */
    private fun releasePlayer() {
        mediaPlayer?.apply {
            stop()
            release()
        }
        mediaPlayer = null
    }
}
