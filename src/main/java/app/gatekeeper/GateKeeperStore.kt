/*
 * Holds gate keeper flags per app id in memory: setting swaps in a new name-keyed map, and reading
 * copies its values into a fresh list, or gives null for an unknown id.
 */
package app.gatekeeper

import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {

    private val cache = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    /**
     * 특정 AppId 의 GateKeeper 데이터를 리스트 형태로 반환합니다.
     */
    fun getGateKeepers(appId: String): List<GateKeeper>? {
        return cache[appId]?.let { gateKeeperMap ->
            val result = ArrayList<GateKeeper>(gateKeeperMap.size)
            for (entry in gateKeeperMap) {
                result.add(entry.value)
            }
            result
        }
    }

    /**
     * 특정 AppId 의 GateKeeper 데이터를 교체합니다.
     */
    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        // A repeated name keeps its last entry, so [a=true, a=false] stores a=false.
        val map = ConcurrentHashMap(gateKeeperList.associateBy { it.name })
        cache[appId] = map
    }

}
