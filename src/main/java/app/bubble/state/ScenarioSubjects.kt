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
    val scenarioStarts = PublishSubject.create<ShortsCreatorInfo>()
    val stageChanges = PublishSubject.create<FailUpdateCreatorInfoReason>()
    val ackIds = BehaviorSubject.createDefault(emptyList<ShortsScenarioInfo>())
    val subscriberCounts = PublishSubject.create<OneShot<Pair<Boolean, String>>>()
    val eggCounts = PublishSubject.create<OneShot<DialogMakeResult>>()
    val messageCounts = PublishSubject.create<OneShot<DialogMakeErrorType>>()
    val roomCreates = PublishSubject.create<OneShot<Boolean>>()
    val roomEnds = PublishSubject.create<ShortsStoryInfo>()
    val scenarioEnds = PublishSubject.create<WordCheckResult>()
    val purchases = PublishSubject.create<ShortsStoryInfo>()
    val fanReactions = PublishSubject.create<String>()
    /**
     * Unlike stageChanges, items here may be null, so consumers must handle a missing stage id.
     */
    val stageIds = BehaviorSubject.create<ShortsCreatorInfo>()
}
