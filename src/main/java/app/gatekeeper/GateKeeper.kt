/*
 * Immutable named on/off flag, stored by name in GateKeeperStore.
 */
package app.gatekeeper

data class GateKeeper (
        val name : String,
        val value : Boolean
)
