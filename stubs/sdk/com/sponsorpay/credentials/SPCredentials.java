// Stand-in for SponsorPay's SPCredentials.
package com.sponsorpay.credentials;

public class SPCredentials {
    private final String appId;
    private final String userId;

    public SPCredentials(String appId, String userId) {
        this.appId = appId;
        this.userId = userId;
    }

    public String getCredentialsToken() {
        return appId + "-" + userId;
    }
}
