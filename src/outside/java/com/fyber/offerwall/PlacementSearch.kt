/*
 * Filters a list of named entries by a free-text query inside a Runnable task and hands the
 * matching subset to a callback through a handler. The search keeps one handler for background
 * work, one for the main thread, and the current task, which starts as an inert EMPTY task.
 */
package com.fyber.offerwall

import android.os.Handler

internal class PlacementSearch(
    private val backgroundHandler: Handler,
    private val mainThreadHandler: Handler,
    private val sourceList: List<NamedEntry>
) {
    private var filterTask: PlacementFilterTask = PlacementFilterTask.EMPTY

    private class PlacementFilterTask(
        private val sourceList: List<NamedEntry>,
        private val query: String,
        private val callback: FilterCallback?,
        private val handler: Handler?
    ) : Runnable {

        override fun run() {
            var result = sourceList
            // The query is split on single spaces, and each term narrows the list further, so
            // every term must match, case-insensitively. For example, "video 7" keeps an entry
            // named "Video" with id 17. An empty query returns the list unchanged.
            if (query.isNotEmpty()) {
                val searchTerms = query.split(" ")
                for (term in searchTerms) {
                    // An entry matches when any of its searchable texts contains the term
                    result = result.filter { entry ->
                        sequenceOf(entry.name, entry.id.toString(), entry.type.toString())
                            .plus(entry.units.asSequence().map { unit -> unit.name }.filterNotNull())
                            .any { it.contains(term, true) }
                    }
                }
            }

            // With a null handler, as in EMPTY, the result is never delivered.
            handler?.post {
                deliverResult(this, result)
            }
        }

        companion object {
            val EMPTY = PlacementFilterTask(emptyList(), "", null, null)

            @JvmStatic
            fun deliverResult(filterTask: PlacementFilterTask, result: List<NamedEntry>) {
                filterTask.callback?.onFiltered(result)
            }
        }
    }
}
