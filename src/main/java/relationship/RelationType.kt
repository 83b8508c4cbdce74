/*
 * Serializable enum of three relation kinds with a fixed serial version id.
 */
package relationship

import java.io.Serializable

enum class RelationType: Serializable {
    FRIENDSHIP, FLIRTING, IN_RELATIONSHIP;

    companion object{
        private const val serialVersionUID = -7198318520913589313L
    }
}
