/*
 * Keeps a counter per IronSource ad unit, starting at 1 for every unit, and lets callers read or
 * increment it. Every stored count is also forwarded to the object in field b through a method
 * chosen by the unit's ordinal. a and the single-argument b are synchronized; the two-argument b
 * does the write and the forwarding.
 */
package com.ironsource.services;

import com.ironsource.mediationsdk.IronSource;

import java.util.HashMap;

public final class f implements d_2, d_2.a_2 {
    // Storing the ad unit counters
    public final HashMap < IronSource.AD_UNIT, Integer > a_5 = new HashMap < IronSource.AD_UNIT, Integer > ();
    public final com.ironsource.mediationsdk.globalData.b_2 b = new com.ironsource.mediationsdk.globalData.b_2();

    /**
     * Putting every enum value into the map here is what lets the increment below unbox without a
     * null check.
     */
    public f() {
        // Initialize the counters values
        IronSource.AD_UNIT[] adUnits = IronSource.AD_UNIT.values();
        for (IronSource.AD_UNIT adUnit: adUnits) {
            this.b(adUnit, 1);
        }
    }

    @Override
    public synchronized int a(IronSource.AD_UNIT adUnit) {
        // Both a null unit and a unit missing from the map give -1.
        if (adUnit == null)
            return -1;

        Integer count = this.a_5.get(adUnit);
        return (count == null ? -1 : count);
    }

    /**
     * Ordinals 0, 1, 3 and 4 forward the count to d, b, a and c respectively; ordinal 2 and any
     * higher ordinal only update the map.
     */
    public final void b(IronSource.AD_UNIT adUnit, int count) {
        // Save the count in the map
        this.a_5.put(adUnit, count);
        // Update the global data as well
        switch (adUnit.ordinal()) {
            case 0:
                this.b.d(count);
                break;
            case 1:
                this.b.b(count);
                break;
            case 3:
                this.b.a(count);
                break;
            case 4:
                this.b.c(count);
                break;
            default:
                break;
        }
    }

    @Override
    public synchronized void b(IronSource.AD_UNIT adUnit) {
        if (adUnit == null)
            return;

        // For example, a stored count of 1 becomes 2, which is saved and forwarded; a unit missing
        // from the map would throw a NullPointerException on unboxing.
        int count = this.a_5.get(adUnit);
        this.b(adUnit, count + 1);
    }
}
