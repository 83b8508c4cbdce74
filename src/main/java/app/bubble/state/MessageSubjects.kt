/*
 * Holds app-wide RxJava subjects for story lists, likes, reports and creator blocks, and most
 * success streams have a matching failure stream. Producers push with onNext and consumers
 * subscribe. PublishSubject streams deliver only the items emitted after a consumer subscribes.
 */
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
    /**
     * Starts with an empty list, so subscribers get a value before any fetch.
     */
    val storyList = BehaviorSubject.createDefault(emptyList<ShortsStoryInfo>())
    val storyFetched = PublishSubject.create<ShortsStoryInfo>()
    /**
     * Failures here and below pair an Int key with the error detail, and a PublishSubject drops
     * them when nobody is subscribed.
     */
    val storyFailures = PublishSubject.create<Pair<Int, String>>()
    /**
     * Holds the latest story state, so a new subscriber gets it at once.
     */
    val likeResults = BehaviorSubject.create<ShortsStoryInfo>()
    val likeFailures = PublishSubject.create<Pair<Int, StoryLikeReason>>()
    /**
     * Holds the latest story, so a new subscriber gets it at once.
     */
    val undoLikeResults = BehaviorSubject.create<ShortsStoryInfo>()
    val undoLikeFailures = PublishSubject.create<Pair<Int, StoryUndoLikeReason>>()
    val reportResults = PublishSubject.create<ShortsStoryInfo>()
    val reportFailures = PublishSubject.create<Pair<Int, StoryReportReason>>()
    val undoReportResults = PublishSubject.create<ShortsStoryInfo>()
    val undoReportFailures = PublishSubject.create<Pair<Int, StoryUndoReportReason>>()
    /**
     * Block streams use a String key and carry no story object.
     */
    val blockResults = PublishSubject.create<String>()
    val blockFailures = PublishSubject.create<Pair<String, CreatorBlockReason>>()
    val undoBlockResults = PublishSubject.create<String>()
    val undoBlockFailures = PublishSubject.create<Pair<String, CreatorUndoBlockReason>>()
}
