/*
 * Wraps a linked list of networks and exposes the same list instance, read-only.
 */
package com.fyber.offerwall

import java.util.LinkedList

internal class RelevantNetworks(relevantNetworks: LinkedList<*>) {
    val networks: List<*> = relevantNetworks
}
