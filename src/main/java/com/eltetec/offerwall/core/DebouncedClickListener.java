package com.eltetec.offerwall.core;

import android.os.SystemClock;
import android.view.View;

/**
 * A thin abstract base class for click listeners which provides basic multi-click safety: a click
 * that comes within a certain time frame of the previous click is ignored.
 */
public abstract class DebouncedClickListener implements android.view.View.OnClickListener {

    private long lastClickTime = 0L;

    private static final long DEBOUNCE_INTERVAL_MS = 500L;

    /**
     * Records the time of every click and forwards it to onDebouncedClick only when more than the
     * debounce interval has passed since the previous click.
     */
    @Override
    public final void onClick(View v) {
        // uptimeMillis is large after boot, so the first click always passes the check against the
        // initial 0.
        long currentTime = SystemClock.uptimeMillis();
        long timeSinceLastClick = currentTime - lastClickTime;
        // Recorded even for ignored clicks. Taps at t, t+400 and t+800 each fall within 500 ms of
        // the previous one, so only the first is forwarded.
        lastClickTime = currentTime;
        if (timeSinceLastClick <= DEBOUNCE_INTERVAL_MS) {
            return;
        }
        onDebouncedClick(v);
    }

    /**
     * Implement this method with your code as usual.
     *
     * @param v The view that received the click.
     */
    public abstract void onDebouncedClick(View v);

}
