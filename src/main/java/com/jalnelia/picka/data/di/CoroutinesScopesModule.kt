/*
 * Builds a CoroutineScope on the given dispatcher with a SupervisorJob, so one failing child does
 * not cancel its siblings or the scope.
 */
package com.jalnelia.picka.data.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object CoroutinesScopesModule {
    fun providesCoroutineScope(defaultDispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(SupervisorJob() + defaultDispatcher)
}
