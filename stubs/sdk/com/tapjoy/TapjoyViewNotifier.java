// Stand-in for Tapjoy's TapjoyViewNotifier.
package com.tapjoy;

public interface TapjoyViewNotifier {
    void viewWillOpen(int viewType);
    void viewWillClose(int viewType);
    void viewDidOpen(int viewType);
    void viewDidClose(int viewType);
}
