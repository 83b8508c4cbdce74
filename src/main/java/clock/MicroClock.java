/*
 * Gives wall-clock time in microseconds, at only millisecond resolution.
 */
package clock;

public final class MicroClock {
    // 单例
    public static final MicroClock INSTANCE = new MicroClock();

    private MicroClock() {}

    public final long nowMicros() {
        return System.currentTimeMillis() * 1000L;
    }
}
