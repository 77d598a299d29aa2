// Stand-in for Tapjoy's TapjoyEarnedPointsNotifier.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
    void earnedTapPoints(int amount);
}
