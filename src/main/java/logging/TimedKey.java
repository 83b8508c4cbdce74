/*
 * Holds a key and tag with a calendar and its "yyyyMMddHHmmss" text. Equality and hashing use only
 * key and tag, so two instances with different times count as the same entry in hash sets and
 * maps.
 */
package logging;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

public class TimedKey {
    public String key;
    public String tag;
    public Calendar calendar;
    public String timestamp;
    public TimedKey(String key,String tag,Calendar calendar){
        this.key = key;
        this.tag = tag;
        this.calendar = calendar;
        // The result is stored both here and inside formatTimestamp.
        this.timestamp = formatTimestamp(calendar);
    }

    public String formatTimestamp(Calendar calendar) {
        // A new formatter is built on every call. It uses the default time zone, so the same
        // Calendar instant can give different text on different devices.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        timestamp = sdf.format(calendar.getTime());
        return timestamp;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TimedKey)) return false;
        TimedKey o = (TimedKey) obj;
        return o.key.equals(key) && o.tag.equals(tag);
    }

    /**
     * The fields are public and mutable, so changing key or tag after insertion into a hash
     * collection loses the entry.
     */
    @Override
    public int hashCode() {
        return Objects.hash(key, tag);
    }
}
