/*
 * Enumerates tracking event kinds, each paired with its lowercase string name.
 */
package com.fyber.offerwall;

public enum TrackingEvent {

    CLICK("click"),
    IMPRESSION("impression");

    public final String value;

    TrackingEvent(String value) {
        this.value = value;
    }
}
