/*
 * Exposes the room info and the mapped message bubbles for one room index, built from the
 * repository's flows when the view model is created. Both upstream flows are moved to
 * Dispatchers.Default with flowOn, and the bubble flow maps each message list into Say entries.
 * Instances come from provideFactory, which passes the index to an AssistedFactory.
 */
package com.jalnelia.picka.ui.feature.tortetro.playending.bubble

import app.rennovan.repository.TorteTroRennoVanRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dialogue.Say
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import app.tarot.viewmodel.UserProfileViewModel
import app.tortetro.PlayUserRepository

class PlayEndingRennoVanPlayViewModel(
    index: Int,
    rennoVanRepository: TorteTroRennoVanRepository,
    userRepository: PlayUserRepository
) : UserProfileViewModel(userRepository) {
    /**
     * The flow is cold, so nothing is read from the repository until a caller collects
     * getPlayInfo.
     */
    private val playInfo = rennoVanRepository.observeRoom(index).flowOn(Dispatchers.Default)

    /**
     * flowOn is applied before the wrapper, so the repository emits on Default while the mapping
     * to Say runs in the collector's own context.
     */
    private val bubbles = MappedBubbleFlow(
        rennoVanRepository.observeMessages(index).flowOn(Dispatchers.Default)
    )

    /**
     * Returns the same flow object on each call; each collector starts its own collection of the
     * repository flow.
     */
    fun getBubbles(): Flow<List<Say>> {
        return bubbles
    }

    fun getPlayInfo() = playInfo

    companion object {
        fun provideFactory(
            assistedFactory: AssistedFactory,
            index: Int
        ): ViewModelProvider.Factory = object :
            ViewModelProvider.Factory {
            // The cast is unchecked: this factory returns a PlayEndingRennoVanPlayViewModel
            // whatever class is requested.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.create(
                    index = index
                ) as T
            }
        }
    }

    /**
     * Builds the view model for a given room index; provideFactory calls it with the index it was
     * given.
     */
    interface AssistedFactory {
        fun create(
            index: Int
        ): PlayEndingRennoVanPlayViewModel
    }
}
