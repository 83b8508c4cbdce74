package com.jalnelia.picka.ui.feature.main.shorts.creator;

public enum ShortsCreatorTab {
    CREATED,
    LIKED;

    /**
     * Built once, from values(), which lists CREATED then LIKED in declaration order.
     */
    private static final ot.a_2 entries = ot.b_2.a(values());

    public static ot.a_2 getEntries() {
        return entries;
    }
}
