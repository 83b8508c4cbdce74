/*
 * Describes a tarot market entry: title, description, event category and a required first master
 * plus an optional second one. Two entries are equal when all five fields match.
 */
package tarot4

import app.play2.EventCategory

class TarotMarket(
    val title: String,
    val description: String,
    val type: EventCategory,
    val firstMaster: TarotMaster,
    val secondMaster: TarotMaster?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TarotMarket) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (type != other.type) return false
        // Master comparison uses TarotMaster's field-by-field equals.
        if (firstMaster != other.firstMaster) return false
        if (secondMaster != other.secondMaster) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + firstMaster.hashCode()
        // A missing second master hashes as 0, so two entries that both lack one still hash and
        // compare alike on this field.
        result = 31 * result + (secondMaster?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TarotMarketUiModel(title=$title, description=$description, type=$type, firstMaster=$firstMaster, secondMaster=$secondMaster)"
    }


}
