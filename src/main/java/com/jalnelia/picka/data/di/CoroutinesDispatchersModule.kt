/*
 * Hands out the four standard coroutine dispatchers as plain functions; Main.immediate runs work
 * at once when already on the main thread instead of re-dispatching.
 */
package com.jalnelia.picka.data.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object CoroutinesDispatchersModule {
    fun providesIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
    fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
    fun providesMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
    fun providesMainImmediateDispatcher(): CoroutineDispatcher = Dispatchers.Main.immediate
}
