// Stand-in for the Airbridge SDK option builder (not served by any registry).
package co.ab180.airbridge

class AirbridgeOptionBuilder(private val name: String, private val token: String) {
    fun build(): AirbridgeOption = AirbridgeOption(name, token)
}
