// Stand-in for Vungle's AdConfig.
package com.vungle.publisher;

public class AdConfig {
    boolean incentivized;
    boolean backButtonImmediatelyEnabled;

    public void setIncentivized(boolean incentivized) {
        this.incentivized = incentivized;
    }

    public void setBackButtonImmediatelyEnabled(boolean enabled) {
        this.backButtonImmediatelyEnabled = enabled;
    }
}
