package app.subject

import dt.b_2

object SubjectHolder {

    /**
     * Created once with the object and never replaced, so every caller shares it.
     */
    private val _firstSubject: b_2 = b_2.B()

    val first: b_2
        get() = _firstSubject

    private val _secondSubject: b_2 = b_2.B()

    val second: b_2
        get() = _secondSubject

}
