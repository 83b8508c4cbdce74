/*
 * Sorts ScenarioAsset elements ascending by index. Any other element type makes the cast throw
 * ClassCastException.
 */
package com.jalnelia.picka_english.data.protocol

import com.jalnelia.picka_english.data.protocol.model.ScenarioAsset

class ProtocolGetScenarioInfoComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val a1 = (o1 as ScenarioAsset).index
        val a2 = (o2 as ScenarioAsset).index
        return compareValues(a1, a2)
    }
}
