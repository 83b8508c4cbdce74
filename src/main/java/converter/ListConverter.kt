package converter

import androidx.room.TypeConverter

/**
 * Stores a list of ids in one TEXT column as comma-separated numbers ("3,7,12"); an empty list is
 * the empty string.
 */
class ListConverter {
    @TypeConverter
    fun fromList(list: List<Int>): String = list.joinToString(",")

    @TypeConverter
    fun toList(value: String): MutableList<Int> =
        if (value.isEmpty()) mutableListOf() else value.split(",").mapTo(mutableListOf()) { it.trim().toInt() }
}
