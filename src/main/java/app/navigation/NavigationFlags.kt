package app.navigation

import android.content.Intent
import android.os.Bundle

interface NavigationFlags {
    /**
     * 선택된 액티비티 플래그들을 OR 연산하여 반환한다. 선택된 것이 없으면 0.
     */
    fun getFlags(
        clearTop: Boolean = false,
        clearTask: Boolean = false,
        singleTop: Boolean = false,
        newTask: Boolean = false,
    ): Int {
        val flags = listOfNotNull(
            if (clearTop) Intent.FLAG_ACTIVITY_CLEAR_TOP else null,
            if (clearTask) Intent.FLAG_ACTIVITY_CLEAR_TASK else null,
            if (singleTop) Intent.FLAG_ACTIVITY_SINGLE_TOP else null,
            if (newTask) Intent.FLAG_ACTIVITY_NEW_TASK else null
        )
        // reduce throws on an empty list, hence the explicit 0. For example, clearTop and newTask
        // give FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK.
        return if (flags.isEmpty()) 0 else flags.reduce { acc, i -> acc or i }
    }

    /**
     * 빈 Bundle 반환
     */
    fun emptyBundle(): Bundle {
        return Bundle()
    }

    /**
     * 빈 Bundle 반환 (value는 사용하지 않음)
     */
    fun bundleFor(value: String): Bundle {
        // The value is ignored, so this returns the same result as emptyBundle().
        return Bundle()
    }
}
