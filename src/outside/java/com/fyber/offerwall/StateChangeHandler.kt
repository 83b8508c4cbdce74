package com.fyber.offerwall

/**
 * This state change handler will remove the completed loaders from the transition registry and will unsubscribe
 * to state changes when transitioning to states that are considered finished.
 */
internal class StateChangeHandler(
    private val owner: TransitionRegistry,
    private val key: Pair<AdFormatConfiguration, String>?
) : MediationNetworkLoader.LoaderListener {

    override fun onStateChanged(oldState: MediationNetworkLoader.LoaderState, newState: MediationNetworkLoader.LoaderState) {
        when (newState) {
            MediationNetworkLoader.LoaderState.AVAILABLE, MediationNetworkLoader.LoaderState.UNAVAILABLE,
            MediationNetworkLoader.LoaderState.UNFILLED, MediationNetworkLoader.LoaderState.UNSUPPORTED,
            MediationNetworkLoader.LoaderState.ERROR -> {
                // Finished states drop this key's loader and detach the listener. remove returns
                // null if the key is already gone, so a repeated finished state does nothing.
                owner.loaders.remove(key)?.removeListener(this)
            }
            else -> Unit
        }
    }
}
