package app.bubble.state

import app.shorts.model.ShortsStoryInfo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import reason.CreatorUndoBlockReason
import reason.CreatorBlockReason
import reason.StoryReportReason
import reason.StoryLikeReason
import reason.StoryUndoLikeReason
import reason.StoryUndoReportReason

/**
 * Message 相关 Subject
 */
object MessageSubjects {
    val ackIdState = BehaviorSubject.createDefault(emptyList<ShortsStoryInfo>())
    val roomStarts = PublishSubject.create<ShortsStoryInfo>()
    val stageStarts = PublishSubject.create<Pair<Int, String>>()
    /**
     * Holds the latest story state, so a new subscriber gets it at once.
     */
    val stageState = BehaviorSubject.create<ShortsStoryInfo>()
    val messageSends = PublishSubject.create<Pair<Int, StoryLikeReason>>()
    /**
     * Holds the latest story, so a new subscriber gets it at once.
     */
    val scenarioState = BehaviorSubject.create<ShortsStoryInfo>()
    val selections = PublishSubject.create<Pair<Int, StoryUndoLikeReason>>()
    val eggPicks = PublishSubject.create<ShortsStoryInfo>()
    val eggTotals = PublishSubject.create<Pair<Int, StoryReportReason>>()
    val unlocks = PublishSubject.create<ShortsStoryInfo>()
    val closes = PublishSubject.create<Pair<Int, StoryUndoReportReason>>()
    val tapCounts = PublishSubject.create<String>()
    val replies = PublishSubject.create<Pair<String, CreatorBlockReason>>()
    val skips = PublishSubject.create<String>()
    val leaves = PublishSubject.create<Pair<String, CreatorUndoBlockReason>>()
}
