package app.bubble.state

import app.shorts.model.ShortsCreatorInfo
import app.shorts.model.ShortsStoryInfo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Room 相关 Subject
 */
object RoomSubjects {
    val creatorInfoResults = PublishSubject.create<ShortsCreatorInfo>()
    val creatorInfoFailures = PublishSubject.create<Pair<String, String>>()
    /**
     * Starts as an empty id paired with an empty list; likedStoryPages shares this shape.
     */
    val creatorStoryPages = BehaviorSubject.createDefault("" to emptyList<ShortsStoryInfo>())
    val creatorStoryListFailures = PublishSubject.create<String>()
    val likedStoryPages = BehaviorSubject.createDefault("" to emptyList<ShortsStoryInfo>())
    val likedStoryListFailures = PublishSubject.create<String>()
}
