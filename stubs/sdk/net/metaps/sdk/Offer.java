// Stand-in for Metaps' Offer: one completed offer.
package net.metaps.sdk;

public class Offer {
    private final String scenario;

    public Offer(String scenario) {
        this.scenario = scenario;
    }

    public String getScenario() {
        return scenario;
    }
}
