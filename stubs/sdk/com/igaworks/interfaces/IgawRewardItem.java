// Stand-in for the IGAWorks common library's IgawRewardItem.
package com.igaworks.interfaces;

public interface IgawRewardItem {
    int getRewardQuantity();
    String getCampaignKey();
    String getCampaignTitle();
    String getItemKey();
    String getItemName();
    String getRTID();
    String getCV();
    void didGiveRewardItem();
}
