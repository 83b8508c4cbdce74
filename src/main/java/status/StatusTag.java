/*
 * Five severity constants, each pairing a level from 0 to 4 with a display label that getLabel
 * returns.
 */
package status;

public enum StatusTag {
    V(0, "[\uD83D\uDCAC]"),
    D(1, "[\uD83D\uDD2C]"),
    I(2, "[ℹ\uFE0F]"),
    W(3, "[⚠\uFE0F]"),
    E(4, "[‼\uFE0F]");

    private final int level;
    private final String label;

    StatusTag(int level, String label) {
        this.level = level;
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
