/*
 * Swaps the arguments to compareValues so larger timestamps sort first; null scenarios throw.
 */
package app.myinfo

import play.PlayScenario

/**
 * 시나리오를 timestamp 기준 내림차순으로 정렬한다.
 */
class DescendingComparator : Comparator<PlayScenario> {
    override fun compare(left: PlayScenario?, right: PlayScenario?): Int {
        return compareValues(right!!.timestamp, left!!.timestamp)
    }
}
