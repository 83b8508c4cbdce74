package app.theme2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

/**
 * The action must accept null input and may return null.
 */
fun <X, Y> LiveData<X>.map(action: (X?) -> Y?): LiveData<Y> {
    return Transformations.h(this, action)
}
