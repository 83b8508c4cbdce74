/*
 * A chat history entry compared by value, where two instances are equal when both sender and
 * message text match, and hashCode mixes the same two fields so equal entries hash alike.
 */
package app.priviza

internal class PriviZaHistoryMessage(val who: Sender, val message: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriviZaHistoryMessage) return false

        if (who != other.who) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = who.hashCode()
        // Multiplying by 31 makes the hash depend on field order.
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "PriviZaHistoryMessage(who=$who, message=$message)"
    }
}
