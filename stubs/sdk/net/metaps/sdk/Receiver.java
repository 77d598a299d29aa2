// Stand-in for Metaps' Receiver.
package net.metaps.sdk;

public interface Receiver {
    boolean retrieve(int currencyAmount, Offer offer);
    boolean finalizeOnError(Offer offer);
}
