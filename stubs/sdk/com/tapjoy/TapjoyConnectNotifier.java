// Stand-in for Tapjoy's TapjoyConnectNotifier.
package com.tapjoy;

public interface TapjoyConnectNotifier {
    void connectSuccess();
    void connectFail();
}
