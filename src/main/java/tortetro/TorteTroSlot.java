package tortetro;

/**
 * Immutable value holding the free, paid and max slot counts; nothing here checks how maxSlot
 * relates to the other two.
 */
public final class TorteTroSlot {
    private final int freeSlot;

    private final int paidSlot;

    private final int maxSlot;

    public TorteTroSlot(int freeSlot, int paidSlot, int maxSlot) {
        this.freeSlot = freeSlot;
        this.paidSlot = paidSlot;
        this.maxSlot = maxSlot;
    }

    public final int getFreeSlot() {
        return this.freeSlot;
    }

    public final int getMaxSlot() {
        return this.maxSlot;
    }

    public final int getPaidSlot() {
        return this.paidSlot;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only when all three counts match; keep this in step with hashCode when adding a
        // field.
        if (this == other) return true;
        if (!(other instanceof TorteTroSlot)) return false;

        TorteTroSlot that = (TorteTroSlot) other;

        if (this.freeSlot != that.freeSlot) return false;
        if (this.paidSlot != that.paidSlot) return false;
        return this.maxSlot == that.maxSlot;
    }

    @Override
    public int hashCode() {
        // Folds the fields with 31: counts (1, 2, 3) give (31*1+2)*31+3 = 1026.
        int result = Integer.hashCode(freeSlot);
        result = 31 * result + Integer.hashCode(paidSlot);
        result = 31 * result + Integer.hashCode(maxSlot);
        return result;
    }

    @Override
    public String toString() {
        return "TorteTroSlot(freeSlot=" + freeSlot + ", paidSlot=" + paidSlot + ", maxSlot=" + maxSlot + ")";
    }
}
