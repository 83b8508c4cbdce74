/*
 * Process-wide singleton exposing one RxJava PublishSubject for string messages and one for popup
 * info. Subscribers receive only items emitted after they subscribe, and any caller can emit
 * through the getters.
 */
package app.subject

import app.popup.PopupInfo
import io.reactivex.rxjava3.subjects.PublishSubject

object SubjectHolder {

    private val _messageSubject: PublishSubject<String> = PublishSubject.create()

    val messages: PublishSubject<String>
        get() = _messageSubject

    private val _popupSubject: PublishSubject<PopupInfo> = PublishSubject.create()

    val popups: PublishSubject<PopupInfo>
        get() = _popupSubject

}
