/*
 * Expiration listener that removes its timer from the owning registry's timers, whether the
 * countdown finishes or is cancelled, so ended timers don't stay registered.
 */
package com.fyber.offerwall;

public final class CallbackRemover implements ExpirationCountdown.Listener {

    public final ExpirationTimerRegistry owner;
    public final CountdownTimer timer;

    public CallbackRemover(ExpirationTimerRegistry owner, ExpirationTimer timer) {
        this.owner = owner;
        this.timer = timer;
    }

    @Override
    public final void onFinished() {
        owner.timers.remove(timer);
    }

    @Override
    public final void onCancelled() {
        owner.timers.remove(timer);
    }
}
