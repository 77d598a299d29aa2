// Stand-in for Tapjoy's TapjoyVideoNotifier.
package com.tapjoy;

public interface TapjoyVideoNotifier {
    void videoStart();
    void videoError(int statusCode);
    void videoComplete();
}
