/*
 * Fixed set of reasons for blocking, each carrying a lowercase string code read through getValue;
 * getLookup returns every entry as a Kotlin EnumEntries list in declaration order.
 */
package app.event;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BlockReason {

    BLOCKED("blocked"),
    /**
     * The code here is "delete_user", not "deleted_user", so any matching against it must use this
     * exact string.
     */
    DELETED_USER("delete_user"),
    SERVER_MAINTENANCE("server_maintenance"),
    FAIL_TOKEN("fail_token"),
    ERROR_VERSION("error_version"),
    LOGIN_HACKING("login_hacking"),
    NO_GOOGLE_KEY("no_google_key"),
    UNKNOWN("unknown");

    static public final EnumEntries<BlockReason> getLookup() {
        return BlockReason.lookup;
    }

    private final String value;
    /**
     * The constants above are created before this static field, so values() is already complete
     * when the list is built.
     */
    private static final EnumEntries<BlockReason> lookup = EnumEntriesKt.enumEntries(BlockReason.values());

    private BlockReason(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
