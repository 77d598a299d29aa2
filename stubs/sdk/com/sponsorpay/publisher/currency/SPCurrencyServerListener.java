// Stand-in for SponsorPay's SPCurrencyServerListener.
package com.sponsorpay.publisher.currency;

public interface SPCurrencyServerListener {
    void onSPCurrencyServerError(SPCurrencyServerErrorResponse response);
    void onSPCurrencyDeltaReceived(SPCurrencyServerSuccesfulResponse response);
}
