package com.jalnelia.picka.ui.feature.main.shorts.tutorial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import joyguide.ShortsEditorJoyGuideType

/** ShortsEditorTutorialViewModel 생성을 위한 팩토리 클래스입니다. */
class ShortsEditorTutorialViewModelFactory(
    private val shortsEditorJoyGuideType: ShortsEditorJoyGuideType,
) : ViewModelProvider.Factory {
    // ViewModel을 생성하고 해당 클래스 타입이 지정된 ViewModel
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras,
    ): T = (
        if (modelClass.isAssignableFrom(
                ShortsEditorTutorialViewModel::class.java,
            )
        ) {
            // 지정된 ViewModel 클래스에 대한 인스턴스 생성 및 반환
            ShortsEditorTutorialViewModel(shortsEditorJoyGuideType, extras.createSavedStateHandle())
        } else {
            // Only ShortsEditorTutorialViewModel or one of its supertypes can be requested. Its
            // saved state handle is built from the creation extras supplied by the owning
            // activity.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        ) as T
}
