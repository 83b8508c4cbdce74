package app.bubble.state

import app.shorts.model.ShortsCreatorInfo
import app.shorts.model.ShortsStoryInfo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Room 相关 Subject
 */
object RoomSubjects {
    val roomOpened = PublishSubject.create<ShortsCreatorInfo>()
    val roomClosed = PublishSubject.create<Pair<String, String>>()
    /**
     * Starts as an empty id paired with an empty list; currentStageId shares this shape.
     */
    val currentAckId = BehaviorSubject.createDefault("" to emptyList<ShortsStoryInfo>())
    val refreshRequests = PublishSubject.create<String>()
    val currentStageId = BehaviorSubject.createDefault("" to emptyList<ShortsStoryInfo>())
    val dismissRequests = PublishSubject.create<String>()
}
