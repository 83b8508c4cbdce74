// Stand-in for the Airbridge SDK options (not served by any registry).
package co.ab180.airbridge

class AirbridgeOption internal constructor(
    val name: String,
    val token: String,
)
