// Stand-in for Vungle's AdConfig: the stand-in plays every ad the same way, so the settings are
// taken and not kept.
package com.vungle.publisher;

public class AdConfig {
    public void setIncentivized(boolean incentivized) {
    }

    public void setBackButtonImmediatelyEnabled(boolean enabled) {
    }
}
