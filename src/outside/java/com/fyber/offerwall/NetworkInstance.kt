/*
 * Holds one network instance's identity, pricing and request state.
 */
package com.fyber.offerwall

data class NetworkInstance(
    val id : String,
    val networkName : String,
    val networkIcon : Int,
    val price : Double,
    val manualECpm : Double,
    val autoECpm : Double,
    val requestStatus : RequestStatus,
    val instanceType : InstanceType
) {
    /**
     * A manual eCPM counts as set only when it is nonzero, so 0.0 means none; for example, 2.5
     * gives true.
     */
    fun hasManualECpm() : Boolean = manualECpm != 0.0

    /**
     * Replaces the data class default, so instances print under the TestSuiteNetworkInstance
     * label.
     */
    override fun toString() : String =
        "TestSuiteNetworkInstance(id=" + id + ", networkName=" + networkName + ", networkIcon=" + networkIcon +
            ", price=" + price + ", manualECpm=" + manualECpm + ", autoECpm=" + autoECpm +
            ", requestStatus=" + requestStatus + ", instanceType=" + instanceType + ")"
}
