/*
 * Shows a book's chat room list at the end of play and opens PlayEndingStoryActivity, either for
 * the whole book or for a tapped room. onCreate inflates the binding, asks ChatRoomListViewModel
 * to load rooms for the book id, wires the buttons and list, then observes the view model. Room
 * items flow from visibleRoomItems into RoomListAdapter, and room taps come back through
 * roomSelectEvent. The list's scroll state is saved in onSaveInstanceState under "room_scroll" and
 * restored after the first list is applied.
 */
package com.jalnelia.picka.ui.feature.tortetro.playending

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.binding.ActivityPlayEndingBinding
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.room.PlayRoom
import event.EventObserver
import app.home.room.ChatRoomListViewModel
import app.home.room.RoomListAdapter
import room2.RoomItem
import app.util.LanguageManager

class PlayEndingActivity : Hilt_PlayEndingActivity() {
    private val binding: ActivityPlayEndingBinding by lazy {
        ActivityPlayEndingBinding.inflate(layoutInflater, null, false)
    }

    private val chatRoomListViewModel: ChatRoomListViewModel by viewModels()
    private val roomListAdapter by lazy { RoomListAdapter(chatRoomListViewModel) }

    /**
     * Both ids fall back to -1 when the launching intent lacks the extra, and they are passed on
     * unchanged to PlayEndingStoryActivity.
     */
    private val bookId: Int by lazy { intent.getIntExtra("book_id", -1) }
    private val scenarioId: Int by lazy { intent.getIntExtra("scenario_id", -1) }

    private fun init() {
        chatRoomListViewModel.loadTorteTroRooms(bookId)
    }

    private fun initViews() {
        // Visibility is decided once here from LanguageManager and is not re-evaluated while the
        // screen is open.
        binding.btnOneStory.visibility = if (LanguageManager.isOneStoryButtonEnabled()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.textTitle.text = intent.getStringExtra("title")

        binding.btnBack.setOnClickListener {
            finish()
        }
        // Opens the story screen with only the book and scenario ids, without any room id.
        binding.btnOneStory.setOnClickListener {
            val intent = Intent(this, PlayEndingStoryActivity::class.java).apply {
                putExtra("book_id", bookId)
                putExtra("scenario_id", scenarioId)
            }
            startActivity(intent)
        }

        binding.listRoom.run {
            adapter = roomListAdapter
            itemAnimator = null
        }
    }

    private fun observeViewModel(savedInstanceState: Bundle?) {
        // Null on a fresh start, in which case the first submit callback restores nothing.
        var pendingScroll: Parcelable? = savedInstanceState?.getParcelable<Parcelable>("room_scroll")
        chatRoomListViewModel.visibleRoomItems.observe(this) { items ->
            roomListAdapter.submitList(items.map { item ->
                if (item is RoomItem.RoomHeader) {
                    // Each header is handed to the adapter as a new instance made by copy, while
                    // other items pass through as they are.
                    item.copy()
                } else {
                    item
                }
            }) {
                // This runs only after the diff has been applied, so the saved layout state has
                // items to scroll to. The creation-time bundle is restored only once, on the first
                // emission.
                val scrollPosition = pendingScroll
                pendingScroll = null
                scrollPosition?.let {
                    binding.listRoom.layoutManager?.onRestoreInstanceState(it)
                }
            }
        }

        chatRoomListViewModel.hasGroupNames.observe(this) { hasGroupNames ->
            if (hasGroupNames) {
                binding.listRoom.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_secondary))
            } else {
                binding.listRoom.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_primary))
            }
        }

        // The launch carries the tapped room's id, the title that findRoomTitle returns for it
        // under the "theme" extra, and the book and scenario ids.
        chatRoomListViewModel.roomSelectEvent.observe(this, EventObserver { playRoom: PlayRoom ->
            val intent = Intent(this, PlayEndingStoryActivity::class.java).apply {
                putExtra("book_id", bookId)
                putExtra("room_id", playRoom.roomId)
                putExtra("scenario_id", scenarioId)
                putExtra("theme", chatRoomListViewModel.findRoomTitle(playRoom.roomId))
            }
            startActivity(intent)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initViews touches the binding's views, and initViews
        // attaches the adapter before observeViewModel starts submitting lists to it.
        setContentView(binding.root)
        init()
        initViews()
        observeViewModel(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The layout manager may be null, in which case a null parcelable is stored and nothing is
        // restored on recreation.
        outState.putParcelable(
            "room_scroll",
            binding.listRoom.layoutManager?.onSaveInstanceState()
        )
    }
}
