/*
 * Shows the story suggestions from StorySuggestViewModel as a header and card list inside a
 * scaffold, wrapped in a modal bottom sheet for the picked scenario. Tapping a card stores that
 * scenario in saveable state and opens the sheet, and the sheet's item click submits it through
 * the view model and finishes the activity. Once submitted is true, the sheet refuses further
 * state changes and its button is disabled. The close icon always finishes the activity, first
 * routing to the story tab when the launching intent carries SHOW_STORY_TAB_ON_CLOSED as true.
 */
package com.jalnelia.picka.ui.feature.play.suggest

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalnelia.picka.R
import com.jalnelia.picka.component.common.scaffold.PickaAppBar
import com.jalnelia.picka.component.story.suggest.StoryCardList
import com.jalnelia.picka.component.story.suggest.StorySuggestBottomSheet
import com.jalnelia.picka.component.story.suggest.StorySuggestHeader
import com.jalnelia.picka.ui.feature.main.MainActivity
import action.ActionRouter
import app.navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import scenario3.SuggestedScenarioInfo

@AndroidEntryPoint
@ExperimentalMaterialApi
class StorySuggestActivity : Hilt_StorySuggestActivity() {
    /**
     * Obtained through viewModels(), so it is tied to this activity and kept across configuration
     * changes; its init sends a suggestion request only when the held suggestion info has no
     * scenarios.
     */
    private val viewModel: StorySuggestViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setComposeContent()
    }

    private fun setComposeContent() {
        setContent {
            val scaffoldState = rememberScaffoldState()
            // Read below with != true, so both null and false leave the sheet movable and its
            // button enabled; only an explicit true after submitScenario locks them.
            val submittedState = viewModel.submitted.observeAsState()
            // Starts hidden and skips the half-expanded stop, so show() opens the sheet fully in
            // one step.
            val sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                // 제출한 뒤에는 시트 상태가 바뀌지 않게 한다
                confirmValueChange = { submittedState.value != true },
                skipHalfExpanded = true
            )
            // rememberSaveable keeps the picked scenario across recomposition and saved-state
            // restore; it stays null until a card is tapped.
            val selectedScenarioInfo: MutableState<SuggestedScenarioInfo?> =
                rememberSaveable { mutableStateOf(null) }

            // The item click submits and then calls finish() at once; the disabled button and the
            // locked sheet cover the time until the activity is gone.
            StorySuggestBottomSheet(
                selectedScenarioInfo,
                sheetState,
                onItemClick = { scenarioInfo ->
                    viewModel.submitScenario(this@StorySuggestActivity, scenarioInfo)
                    finish()
                },
                isButtonEnabled = submittedState.value != true
            ) {
                Scaffold(
                    scaffoldState = scaffoldState,
                    topBar = {
                        PickaAppBar(
                            title = stringResource(R.string.story_suggest_list_title),
                            rightItems = listOf({
                                Image(
                                    painter = painterResource(R.drawable.ic_close),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .fillMaxHeight()
                                        .clickable {
                                            // The extra defaults to false, so without it the close
                                            // icon only finishes; with it, the story tab route
                                            // opens with clearTop and singleTop flags before
                                            // finish().
                                            if (intent.getBooleanExtra(SHOW_STORY_TAB_ON_CLOSED, false)) {
                                                Navigator
                                                    .openRoute(
                                                        context = this@StorySuggestActivity,
                                                        target = ActionRouter.ActionType.STORY_TAB,
                                                        flags = MainActivity.getFlags(
                                                            clearTop = true,
                                                            singleTop = true
                                                        )
                                                    )
                                            }
                                            finish()
                                        },
                                    contentScale = ContentScale.Inside
                                )
                            })
                        )
                    }
                ) { paddingValues ->
                    Column(
                        modifier = Modifier
                            .padding(bottom = paddingValues.calculateBottomPadding())
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .background(colorResource(R.color.bg_primary)),
                        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Until the first suggestion arrives the value is null and the let block
                        // skips the header and list, leaving only the empty background column.
                        val storyListState = viewModel.suggestionState.observeAsState()

                        storyListState.value?.let { data ->
                            // 코루틴 스코프
                            val coroutineScope = rememberCoroutineScope()

                            StorySuggestHeader(
                                actorName = data.actorName,
                                actorDialogue = data.actorDialogue,
                                actorImageUrl = data.actorImage
                            )

                            // Sets the selection before launching show(), which suspends, so the
                            // sheet opens with the tapped scenario already in state.
                            StoryCardList(data.scenarioList) { scenarioInfo ->
                                selectedScenarioInfo.value = scenarioInfo
                                coroutineScope.launch {
                                    sheetState.show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Key of the boolean intent extra read by the close icon's click handler.
         */
        const val SHOW_STORY_TAB_ON_CLOSED = "show_story_tab_on_closed"
    }
}
