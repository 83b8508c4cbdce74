/*
 * Keeps shared RxJava subjects and mutable maps in one singleton, so separate parts of the program
 * publish to and observe the same streams. The BehaviorSubjects replay their latest value to each
 * new subscriber. The PublishSubjects deliver only items emitted after a subscription starts. The
 * maps are plain mutable maps with no synchronisation of their own.
 */
package subjects

import app.priviza.PlayMessage
import app.priviza.TalkError
import app.priviza.model.PriviZaActor
import error.ErrorCode
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import model.PriviZaInfo
import oneshot.OneShot

object ReactiveStreams {
  val pendingSubject: BehaviorSubject<PriviZaInfo> = BehaviorSubject.create()
  val actorInfo: BehaviorSubject<PriviZaActor> = BehaviorSubject.create()
  val actorMap: MutableMap<Int, PriviZaActor> =
      mutableMapOf<Int, PriviZaActor>()
  val finishedSubject: BehaviorSubject<List<Int>> = BehaviorSubject.create()
  val inputSubject: PublishSubject<OneShot<Int>> = PublishSubject.create()
  val outputSubject: PublishSubject<OneShot<ErrorCode>> = PublishSubject.create()
  val savedMessages: PublishSubject<List<PlayMessage?>> = PublishSubject.create()
  /**
   * Internal, so only code in the same module can emit or observe these pairs of an Int key and a
   * TalkError.
   */
  internal val talkErrors: PublishSubject<Pair<Int, TalkError>> = PublishSubject.create()
  val replyWaits: MutableMap<Int, Disposable> =
      mutableMapOf<Int, Disposable>()
  val unlockedActorId: PublishSubject<OneShot<Int>> = PublishSubject.create()
}
