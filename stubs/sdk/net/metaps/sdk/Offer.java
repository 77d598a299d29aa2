// Stand-in for Metaps' Offer: the completed offer a reward is for (a type only here).
package net.metaps.sdk;

public class Offer {
}
