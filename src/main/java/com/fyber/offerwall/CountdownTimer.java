/*
 * Contract for a timer that reports its duration, start time and remaining time, and can be reset.
 */
package com.fyber.offerwall;

public interface CountdownTimer {

    void reset();

    long getDuration();

    long getStartTime();

    long getRemainingTime();

}
