/*
 * Supplies Clock.now() as wall-clock milliseconds since the Unix epoch.
 */
package app.time;

public class SystemClock2 implements Clock {
  @Override
  public long now() {
    return System.currentTimeMillis();
  }
}
