package app.subject

import app.popup.PopupInfo
import io.reactivex.rxjava3.subjects.PublishSubject

object SubjectHolder {

    /**
     * Created once with the object and never replaced, so every caller shares it.
     */
    private val _firstSubject: PublishSubject<String> = PublishSubject.create()

    val first: PublishSubject<String>
        get() = _firstSubject

    private val _secondSubject: PublishSubject<PopupInfo> = PublishSubject.create()

    val second: PublishSubject<PopupInfo>
        get() = _secondSubject

}
