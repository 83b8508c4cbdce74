package category;

import ot.b_2;

/**
 * Declaration order sets each constant's ordinal and the order of values() captured in entries.
 */
public enum NoticeType {
    DEFAULT, FAQ, SIMTE, SKYFLAG;

    private static final ot.a_2 entries = b_2.a(values());

}
