/*
 * Holds one row pairing an id with a nextTimeToCheck value, with value-based equals, hashCode and
 * toString over both fields.
 */
package com.brivirel.android.transaction.manager.db.dbo;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NextTimeToCheckDbo {

    /**
     * Mutable, unlike nextTimeToCheck, so it can be set after construction. Because id is part of
     * equals and hashCode, changing it while the object sits in a hash-based collection loses the
     * entry.
     */
    public long id;
    public final long nextTimeToCheck;

    public NextTimeToCheckDbo(long id, long nextTimeToCheck) {
        this.id = id;
        this.nextTimeToCheck = nextTimeToCheck;
    }

    // Constructor used for Kotlin default arguments: bit 0 of the mask defaults the id to 0.
    public NextTimeToCheckDbo(long id, long nextTimeToCheck, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? 0L : id, nextTimeToCheck);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof NextTimeToCheckDbo) {
                NextTimeToCheckDbo other = (NextTimeToCheckDbo) o;
                if (id == other.id && nextTimeToCheck == other.nextTimeToCheck) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long id = this.id;
        long nextTimeToCheck = this.nextTimeToCheck;
        // Folds each long into an int by XORing its high and low halves. For id 1 and
        // nextTimeToCheck 2, the result is 1 × 31 + 2 = 33.
        return (int) (id ^ id >>> 32) * 31 + (int) (nextTimeToCheck ^ nextTimeToCheck >>> 32);
    }

    @Override
    public String toString() {
        return "NextTimeToCheckDbo(id=" + id + ", nextTimeToCheck=" + nextTimeToCheck + ")";
    }
}
