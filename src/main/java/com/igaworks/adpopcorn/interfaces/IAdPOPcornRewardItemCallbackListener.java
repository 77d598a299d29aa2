package com.igaworks.adpopcorn.interfaces;

/**
 * The older type of a client reward listener; the listener must also be an
 * IgawRewardItemEventListener.
 */
public interface IAdPOPcornRewardItemCallbackListener {
}
