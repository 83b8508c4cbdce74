package com.fyber.offerwall

/**
 * Holds the network name and the instance id to load an ad from.
 *
 * @param networkName Name of the network.
 * @param instanceId  The instance id to load an ad from.
 */
class NetworkInstanceParams(
    private val networkName: String,
    private val instanceId: String
) : NetworkParams {
    /**
     * Each key carries exactly one constructor value.
     */
    override fun toParams(): MutableMap<String, String> {
        return mutableMapOf(
            "instance_id" to this.instanceId,
            "network_name" to this.networkName
        )
    }

}
