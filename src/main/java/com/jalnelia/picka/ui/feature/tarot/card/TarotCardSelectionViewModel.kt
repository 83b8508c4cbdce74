/*
 * Keeps the card-selection state as a LiveData backed by the SavedStateHandle under the model's
 * class name. The state starts, and resets, as an empty selection carrying the card width and pick
 * count. Toggling adds or removes one index per call and checks no limit. The nested factory
 * supplies the constructor's width, count and handle.
 */
package com.jalnelia.picka.ui.feature.tarot.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import tarot4.TarotCardSelection

class TarotCardSelectionViewModel(
    private val cardWidth: Float,
    private val cardCountToSelect: Int,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val uiModelLiveData =
        savedStateHandle.getLiveData(
            TarotCardSelection::class.java.name,
            TarotCardSelection(
                cardImageWidthDp = cardWidth,
                cardCountToSelect = cardCountToSelect
            )
        )

    init {
        // Overwrites any value restored under the saved-state key, so each new instance starts
        // with no cards picked.
        resetSelection()
    }

    fun resetSelection() {
        uiModelLiveData.value = TarotCardSelection(
            cardImageWidthDp = cardWidth,
            cardCountToSelect = cardCountToSelect
        )
    }

    val uiModel: LiveData<TarotCardSelection>
        get() = uiModelLiveData

    /**
     * A null model stays null. Otherwise the toggle works on a copy of the list: [2, 5] with 5
     * gives [2], and with 7 gives [2, 5, 7]. If the list chain yields null, an empty list is used.
     */
    fun toggleCardSelection(cardIndex: Int) {
        uiModelLiveData.value = uiModelLiveData.value?.let { currentState ->
            val newList = uiModelLiveData.value?.selectedCardIndexList?.toMutableList()?.apply {
                if (contains(cardIndex)) {
                    remove(cardIndex)
                } else {
                    add(cardIndex)
                }
            } ?: emptyList()

            currentState.copy(
                selectedCardIndexList = newList
            )
        }
    }

    class ViewModelFactory(
        private val cardCountToSelect: Int,
        private val cardWidth: Float,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(
            modelClass: Class<T>,
            extras: CreationExtras,
        ): T {
            // Any other ViewModel class falls through to the exception below.
            if (modelClass.isAssignableFrom(TarotCardSelectionViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST", "KotlinConstantConditions")
                return TarotCardSelectionViewModel(
                    cardWidth,
                    cardCountToSelect,
                    extras.createSavedStateHandle()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
