/*
 * Builds derived LiveData on top of MediatorLiveData: accumulating folds over one to five sources,
 * a last-emitter-wins merge, and helpers to mirror or strictly read values. Work runs only while
 * the result has an active observer, because a MediatorLiveData subscribes to its sources only
 * while it is active.
 */
package com.tnkfactory.ad.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

/**
 * The copy into mutableLiveData is a side effect inside map, so it happens only while the returned
 * LiveData is observed. Values pass through unchanged.
 */
fun<T> LiveData<T>.setOnEach(mutableLiveData: MutableLiveData<T>) = this.map { mutableLiveData.value = it; it }

/**
 * Each emission calls block with the current accumulated value and the latest source value, so
 * block works like a reducer. For example, with initialValue 0 and block {acc, v -> acc + v}, a
 * source emitting 2 and then 3 yields 2 and then 5.
 */
fun <T : Any, LIVE1> combine(initialValue: T, liveData1: LiveData<LIVE1>, block: (v1: T, v2: LIVE1) -> T): LiveData<T> {
    return MediatorLiveData<T>().also { mediator ->
        mediator.value = initialValue

        listOf(liveData1).forEach { liveData ->
            mediator.addSource(liveData) {
                val v0 = mediator.value
                val v1 = liveData1.value
                // A null source value skips the update instead of passing null to block.
                if (v0 != null && v1 != null) mediator.value = block(v0, v1)
            }
        }
    }.distinctUntilChanged()
}

fun <T : Any, LIVE1, LIVE2> combine(initialValue: T, liveData1: LiveData<LIVE1>, liveData2: LiveData<LIVE2>,
                              block: (T, LIVE1, LIVE2) -> T): LiveData<T> {
    return MediatorLiveData<T>().also { mediator ->
        mediator.value = initialValue

        // A change in any one source triggers a recompute that reads the current values of all
        // sources, not only the one that fired.
        listOf(liveData1, liveData2).forEach { liveData ->
            mediator.addSource(liveData) {
                val v0 = mediator.value
                val v1 = liveData1.value
                val v2 = liveData2.value
                // Until every source holds a non-null value, the seed stays as the last emitted
                // result.
                if (v0 != null && v1 != null && v2 != null) mediator.value = block.invoke(v0, v1, v2)
            }
        }
    }.distinctUntilChanged()
}

fun <T : Any, LIVE1, LIVE2, LIVE3> combine(initialValue: T, liveData1: LiveData<LIVE1>, liveData2: LiveData<LIVE2>, liveData3: LiveData<LIVE3>,
                                     block: (T, LIVE1, LIVE2, LIVE3) -> T): LiveData<T> {
    return MediatorLiveData<T>().also { mediator ->
        mediator.value = initialValue

        listOf(liveData1, liveData2, liveData3).forEach { liveData ->
            mediator.addSource(liveData) {
                val v0 = mediator.value
                val v1 = liveData1.value
                val v2 = liveData2.value
                val v3 = liveData3.value
                if (v0 != null && v1 != null && v2 != null && v3 != null) mediator.value = block.invoke(v0, v1, v2, v3)
            }
        }

    }.distinctUntilChanged()
}

fun <T : Any, LIVE1, LIVE2, LIVE3, LIVE4> combine(initialValue: T, liveData1: LiveData<LIVE1>, liveData2: LiveData<LIVE2>, liveData3: LiveData<LIVE3>, liveData4: LiveData<LIVE4>,
                                            block: (T, LIVE1, LIVE2, LIVE3, LIVE4) -> T): LiveData<T> {
    return MediatorLiveData<T>().also { mediator ->
        mediator.value = initialValue

        listOf(liveData1, liveData2, liveData3, liveData4).forEach { liveData ->
            mediator.addSource(liveData) {
                val v0 = mediator.value
                val v1 = liveData1.value
                val v2 = liveData2.value
                val v3 = liveData3.value
                val v4 = liveData4.value
                if (v0 != null && v1 != null && v2 != null && v3 != null && v4 != null) {
                    mediator.value = block.invoke(v0, v1, v2, v3, v4)
                }
            }
        }

    }.distinctUntilChanged()
}

/**
 * This is the five-source form of the same fold, so one source that is still empty holds back
 * every result.
 */
fun <T : Any, LIVE1, LIVE2, LIVE3, LIVE4, LIVE5> combine(initialValue: T, liveData1: LiveData<LIVE1>, liveData2: LiveData<LIVE2>, liveData3: LiveData<LIVE3>, liveData4: LiveData<LIVE4>, liveData5: LiveData<LIVE5>,
                                                   block: (T, LIVE1, LIVE2, LIVE3, LIVE4, LIVE5) -> T): LiveData<T> {
    return MediatorLiveData<T>().also { mediator ->
        mediator.value = initialValue

        listOf(liveData1, liveData2, liveData3, liveData4, liveData5).forEach { liveData ->
            mediator.addSource(liveData) {
                val v0 = mediator.value
                val v1 = liveData1.value
                val v2 = liveData2.value
                val v3 = liveData3.value
                val v4 = liveData4.value
                val v5 = liveData5.value
                if (v0 != null && v1 != null && v2 != null && v3 != null && v4 != null && v5 != null) {
                    mediator.value = block.invoke(v0, v1, v2, v3, v4, v5)
                }
            }
        }

    }.distinctUntilChanged()
}

/**
 * Each source's values are copied straight to the result, so the result reflects whichever source
 * set a value most recently. It has no deduplication, and nulls pass through.
 */
fun <T> merge(vararg liveDatas: LiveData<T>): LiveData<T> {
    return MediatorLiveData<T>().also {
        liveDatas.forEach { target -> it.addSource(target) { value -> it.value = value } }
    }
}

/**
 * Throws IllegalArgumentException when the current value is null, including before any value has
 * been set.
 */
fun <T> LiveData<T>.requireValue(): T = requireNotNull(value)
