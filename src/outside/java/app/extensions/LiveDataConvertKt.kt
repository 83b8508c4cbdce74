/*
 * Converts reactive sources into LiveData. Each converter passes cf.a_2.LATEST to v and gives the
 * result to LiveDataReactiveStreams.fromPublisher, which subscribes only while the LiveData has
 * active observers.
 */
package app.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import app.events.ConsumableEvent
import cf.m_2

/**
 * The empty lambda passed to g means no work is done per emission beyond running the chain.
 */
fun fromAction(action: ff.a_2): df.d_2 {
	return jf.b_2(action)
		.f(bf.b_2.c())
		.j(vf.a_2.d())
		.g {}
}

fun <T> m_2<T>.flowableToLiveData(): LiveData<T> =
	LiveDataReactiveStreams.fromPublisher(this.v(cf.a_2.LATEST))

fun <T> wf.a_2<T>.processorToLiveData(): LiveData<T> =
	LiveDataReactiveStreams.fromPublisher(this.v(cf.a_2.LATEST))

fun <T> wf.b_2<T>.publisherToLiveData(): LiveData<T> =
	LiveDataReactiveStreams.fromPublisher(this.v(cf.a_2.LATEST))

fun <T> wf.b_2<ConsumableEvent<T>>.resultToLiveData(): LiveData<ConsumableEvent<T>> =
	LiveDataReactiveStreams.fromPublisher(this.v(cf.a_2.LATEST))
