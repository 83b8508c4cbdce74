/*
 * Gathers RxJava subjects for creator info updates, scenario lists, dialog making, and story
 * create and update results, shared by producers and subscribers across the app. Each result
 * stream has a matching failure stream. Only scenarios and creatorInfo replay their latest value
 * to new subscribers.
 */
package app.bubble.state

import app.shorts.model.ShortsCreatorInfo
import app.shorts.model.ShortsScenarioInfo
import app.shorts.model.ShortsStoryInfo
import com.jalnelia.picka.model.shorts.prompt.DialogMakeErrorType
import com.jalnelia.picka.model.shorts.prompt.DialogMakeResult
import com.jalnelia.picka.model.shorts.statup.FailUpdateCreatorInfoReason
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import oneshot.OneShot
import tarot.wordcheck.WordCheckResult

/**
 * Scenario 相关 Subject
 */
object ScenarioSubjects {
    val creatorInfoUpdates = PublishSubject.create<ShortsCreatorInfo>()
    val creatorInfoUpdateFailures = PublishSubject.create<FailUpdateCreatorInfoReason>()
    /**
     * Starts empty, so subscribers render an empty scenario list first.
     */
    val scenarios = BehaviorSubject.createDefault(emptyList<ShortsScenarioInfo>())
    /**
     * Dialog events arrive wrapped in OneShot, unlike the plain story and creator streams.
     */
    val dialogMakeReplies = PublishSubject.create<OneShot<Pair<Boolean, String>>>()
    val dialogMakeResults = PublishSubject.create<OneShot<DialogMakeResult>>()
    val dialogCompleteFailures = PublishSubject.create<OneShot<DialogMakeErrorType>>()
    val dialogCancels = PublishSubject.create<OneShot<Boolean>>()
    val storyCreateResults = PublishSubject.create<ShortsStoryInfo>()
    /**
     * Create failures carry a WordCheckResult, while update failures carry only a String.
     */
    val storyCreateFailures = PublishSubject.create<WordCheckResult>()
    val storyUpdateResults = PublishSubject.create<ShortsStoryInfo>()
    val storyUpdateFailures = PublishSubject.create<String>()
    /**
     * Unlike creatorInfoUpdateFailures, items here may be null, so consumers must handle missing creator info.
     */
    val creatorInfo = BehaviorSubject.create<ShortsCreatorInfo>()
}
