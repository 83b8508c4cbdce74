/*
 * Shows a vertical list of play rooms for the book whose id arrives in the launching intent, and
 * opens the story screen for a chosen room. onCreate sets the layout, asks PlayRoomListViewModel
 * to load rooms for bookId, wires the views, and then observes the view model. Each rooms list it
 * emits is handed to PlayRoomAdapter, which also holds the view model. Each selectedRoom value it
 * emits starts PlayEndingStoryActivity with the book, room and scenario ids.
 */
package com.jalnelia.picka_english.ui.feature.tortetro.playending

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PlayEndingBinding
import app.ui.base.AppBaseActivity
import com.jalnelia.picka_english.data.db.room.entity.PlayRoom
import ui.playending.PlayRoomAdapter
import ui.playending.PlayRoomListViewModel

class PlayEndingActivity: AppBaseActivity() {
    private val binding by lazy { PlayEndingBinding.inflate(layoutInflater, null, false) }
    private val viewModel: PlayRoomListViewModel by viewModels()
    private val adapter by lazy { PlayRoomAdapter(viewModel) }
    /**
     * Both ids fall back to -1 when the intent lacks the extra. They are read lazily on first use
     * and forwarded unchanged to the story screen.
     */
    private val bookId by lazy { intent.getIntExtra("book_id", -1) }
    private val scenarioId by lazy { intent.getIntExtra("scenario_id", -1) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init()
        setupViews()
        observeViewModel()
    }

    private fun init() {
        viewModel.loadRooms(bookId)
    }

    private fun observeViewModel() {
        viewModel.rooms.observe(this, ::bindEndingList)
        // Each room value emitted here starts a new story activity on top of this one, carrying
        // that room's roomId.
        viewModel.selectedRoom.observe(this, ::openStory)
    }

    private fun bindEndingList(list:List<PlayRoom>) {
        adapter.submitList(list)
    }

    private fun setupViews() {
        // The single-story button starts hidden, yet it keeps a handler that opens the story
        // screen with no room_id extra.
        binding.btnOneStory.visibility = View.GONE
        binding.textTitle.text = intent.getStringExtra("title")
        binding.btnBack.setOnClickListener(::onBackClicked)
        binding.btnOneStory.setOnClickListener(::onStoryButtonClicked)
        binding.listRoom.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL, false)
        binding.listRoom.adapter = adapter
    }

    private fun openStory(room: PlayRoom) {
        val intent = Intent(this, PlayEndingStoryActivity::class.java)
        intent.putExtra("book_id", bookId)
        intent.putExtra("room_id", room.roomId)
        intent.putExtra("scenario_id", scenarioId)
        startActivity(intent)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onStoryButtonClicked(view: View) {
        val intent = Intent(this, PlayEndingStoryActivity::class.java)
        intent.putExtra("book_id", bookId)
        intent.putExtra("scenario_id", scenarioId)
        startActivity(intent)
    }
}
