/*
 * Sums the reward amounts passed to the Receiver callbacks into an in-memory point total,
 * returning true on each callback.
 */
package com.beldator.dungeonm;

import net.metaps.sdk.Offer;
import net.metaps.sdk.Receiver;

class MyReceiver implements Receiver {
    private String userId;
    private String userName;
    private int point = 0;

    public boolean retrieve(int amount, Offer offer) {
        // Amounts add up across calls, so 5 then 3 leaves point at 8.
        point += amount;
        return true;
    }

    public boolean finalizeOnError(Offer offer) {
        return true;
    }
}
