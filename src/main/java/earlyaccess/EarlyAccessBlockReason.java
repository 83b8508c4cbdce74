package earlyaccess;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EarlyAccessBlockReason {
    NO_SCENARIO("no_scenario"),
    NOT_ENOUGH_GOLD("not_enough_gold"),
    NO_EARLY_ACCESS("no_early_access"),
    ALREADY_EARLY_ACCESS("already_early_access");

    private static final EnumEntries<EarlyAccessBlockReason> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Lowercase string form of the constant, e.g. NOT_ENOUGH_GOLD gives "not_enough_gold";
     * renaming a constant leaves its code unchanged.
     */
    private final String code;

    EarlyAccessBlockReason(String code) {
        this.code = code;
    }

    public static EnumEntries<EarlyAccessBlockReason> getEntries() {
        return entries;
    }

    public final String getCode() {
        return this.code;
    }
}
