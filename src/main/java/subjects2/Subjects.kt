/*
 * Shared RxJava subjects for the invite and sign-up flows. The BehaviorSubjects replay their
 * latest value to each new subscriber. The PublishSubjects deliver only values emitted after a
 * subscriber joins.
 */
package subjects2

import app.signup.InviteAvailability
import app.signup.InviteError
import app.signup.UserInviteInfo
import app.signup.UserSignUpInfo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

object Subjects {
    val inviteInfo = BehaviorSubject.create<UserInviteInfo>()
    val signUpInfo = BehaviorSubject.create<UserSignUpInfo>()
    val registerInviteCodeResult = PublishSubject.create<Boolean>()
    val registerInviteCodeError = PublishSubject.create<InviteError>()
    val createInviteCodeResult = PublishSubject.create<Boolean>()
    val createInviteCodeAvailability = PublishSubject.create<InviteAvailability>()
}
