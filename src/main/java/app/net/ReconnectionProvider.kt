/*
 * Hilt entry point that gives NetManager its ReconnectionManager.
 */
package app.net

interface ReconnectionProvider {
    val reconnectionManager: ReconnectionManager
}
