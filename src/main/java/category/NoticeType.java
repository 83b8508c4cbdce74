package category;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Declaration order sets each constant's ordinal and the order of values() captured in entries.
 */
public enum NoticeType {
    DEFAULT, FAQ, SIMTE, SKYFLAG;

    private static final EnumEntries<NoticeType> entries = EnumEntriesKt.enumEntries(values());

}
