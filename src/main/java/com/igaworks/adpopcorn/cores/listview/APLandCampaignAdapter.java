/*
 * Lays out a flat list of offerwall campaigns as rows of up to four campaign cells each, for a
 * ListView-style widget. getCount and getView share one indexing scheme. When the first campaign
 * is a special offer, row 0 shows it as a full-width banner plus two ordinary cells, and each
 * later row starts one index earlier to close the gap. For each cell, getView reads a completion
 * flag and a participation flag from two private SharedPreferences files to choose between a dim
 * overlay, a check label and the reward text. Each visible cell's tag holds its index in the data
 * list, and the shared click listener sends that index to the Handler given at construction.
 * recycle() releases the collected row views and ends the adapter's use.
 */
package com.igaworks.adpopcorn.cores.listview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.common.APConstant;
import com.igaworks.adpopcorn.cores.common.APLanguage;
import com.igaworks.adpopcorn.cores.common.APListImageDownloader;
import com.igaworks.adpopcorn.cores.common.ApDisplaySetterForXHigh;
import com.igaworks.adpopcorn.cores.listview.model.APOfferwallCampaignModel;
import com.igaworks.adpopcorn.cores.listview.viewholder.APLandCampaignItemViewHolder;
import com.igaworks.adpopcorn.style.AdPOPcornStyler;
import com.igaworks.util.RecycleUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Each adapter position is a row, not a campaign, so getItem and getItemId return placeholders and
 * clicks are reported by data index instead of by list position.
 */
public class APLandCampaignAdapter extends BaseAdapter {

    private Context context;
    /**
     * Campaign list held by reference from the caller. getCount and getView both read data.get(0),
     * so the special-offer flag of the first element decides the shape of every row.
     */
    private List<APOfferwallCampaignModel> data;
    /**
     * Supplies the label strings used in the reward area: install_check, participate_check and the
     * rewardInfo1 prefix.
     */
    private APLanguage apLanguage;
    /**
     * Theme colors kept as #AARRGGBB strings, resolved once in the constructor and parsed with
     * Color.parseColor each time a cell is bound.
     */
    private String rewardThemeColor;
    private String rewardCheckThemeColor;
    private String textThemeColor;
    /**
     * Shared backgrounds for the reward text. The same two instances are set on every reward
     * TextView and differ only in stroke color.
     */
    private GradientDrawable rewardBorder;
    private GradientDrawable checkBorder;
    private GradientDrawable innerLayerDrawable;
    private GradientDrawable outerLayerDrawable;
    /**
     * Card background made of the stroked outer layer and the white inner layer. This one instance
     * is assigned to every cell's parent layout.
     */
    private LayerDrawable layerDrawable;
    private Drawable[] layers;
    /**
     * Fill for the overlay laid over a completed campaign's cell.
     */
    private GradientDrawable dimBg;
    /**
     * Receives click messages. It may be null, and then clicks do nothing.
     */
    private Handler clickHandler;

    /**
     * Weak references to every row returned by getView. One is appended on every call, including
     * when a row is reused, so the same view can appear more than once. recycle() walks this list
     * and then drops it.
     */
    private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>();

    /**
     * Resolves the theme colors and builds the shared drawables once, so getView only assigns
     * them. A color equal to the styler's default constant falls back to a fixed hex string; any
     * other value is formatted as eight hex digits.
     */
    public APLandCampaignAdapter(Context c, List<APOfferwallCampaignModel> list, APLanguage apLanguage, Handler handler){
        this.context = c;
        this.data = list;
        this.apLanguage = apLanguage;
        this.clickHandler = handler;

        // %08x prints the int's two's-complement bits, so an opaque color such as 0xFF7BB833
        // becomes "#ff7bb833", which Color.parseColor reads back as #AARRGGBB. A zero alpha byte
        // keeps its leading zeros: 0x00112233 gives "#00112233".
        if(AdPOPcornStyler.themeStyle.rewardThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_REWARD_THEME){
            rewardThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.rewardThemeColor);
        }else{
            rewardThemeColor = "#ffeb4f23";//default color
        }
        if(AdPOPcornStyler.themeStyle.rewardCheckThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_REWARD_CHECK_THEME){
            rewardCheckThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.rewardCheckThemeColor);
        }else{
            rewardCheckThemeColor = "#ff007aff";//default color
        }
        if(AdPOPcornStyler.themeStyle.textThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_TEXT_THEME){
            textThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.textThemeColor);
        }else{
            textThemeColor = "#ff355b07";//default color
        }

        // White rounded box with a 2px stroke in the reward color. It sits behind the reward text
        // whenever no check label is shown.
        rewardBorder = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.WHITE});
        rewardBorder.setShape(GradientDrawable.RECTANGLE);
        rewardBorder.setCornerRadius(5);
        rewardBorder.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        rewardBorder.setStroke(2, Color.parseColor(rewardThemeColor));

        // The same box stroked in the reward-check color. It sits behind the install or
        // participate check label.
        checkBorder = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.WHITE});
        checkBorder.setShape(GradientDrawable.RECTANGLE);
        checkBorder.setCornerRadius(5);
        checkBorder.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        checkBorder.setStroke(2, Color.parseColor(rewardCheckThemeColor));

        // Outer card layer, a white fill with a 2px stroke in the main theme color. The inner
        // white layer covers all of it except the right and bottom edges.
        outerLayerDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.WHITE});
        outerLayerDrawable.setShape(GradientDrawable.RECTANGLE);
        outerLayerDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        String themeColor;
        if(AdPOPcornStyler.themeStyle.themeColor != AdPOPcornStyler.themeStyle.DEFAULT_THEME){
            themeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.themeColor);
        }else{
            themeColor = "#ff7bb833";//default color
        }

        // The stroke color uses the same default fallback and #%08x formatting as the other theme
        // colors.
        outerLayerDrawable.setStroke(2, Color.parseColor(themeColor));

        innerLayerDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.WHITE});
        innerLayerDrawable.setShape(GradientDrawable.RECTANGLE);
        innerLayerDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // Both gradient colors are equal, so this draws a flat fill, not a visible gradient.
        dimBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1277568551, -1277568551});
        dimBg.setShape(GradientDrawable.RECTANGLE);
        dimBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // Layer 0 is drawn first, so the inner white layer paints over the outer stroke except
        // where its inset leaves the stroke uncovered.
        layers = new Drawable[2];
        layers[0] = outerLayerDrawable;
        layers[1] = innerLayerDrawable;

        // inner layer leaves a 2px right/bottom edge of the outer stroke visible
        layerDrawable = new LayerDrawable(layers);
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 0, 0, 2, 2);
    }

    /**
     * Only swaps the reference and does not notify data-set observers, so the caller must do that
     * before the list redraws. The new list's first element decides the hot-deal layout again.
     */
    public void setList(List<APOfferwallCampaignModel> l){
        this.data = l;
    }

    @Override
    public int getCount() {
        // A null or empty list yields no rows, which also keeps getView from reading data.get(0)
        // on an empty list.
        if(data == null || data.size() == 0)
            return 0;

        int remainSize = 0;

        // The first campaign's special-offer flag selects the layout for the whole list.
        boolean isHotDeal = (data.get(0).getIsSpecialOffer())? true : false;

        // Lists short enough to fit in row 0 give one row: up to three campaigns with the banner,
        // up to four without it.
        if(isHotDeal && data.size() < 4)
            return 1;
        else if(!isHotDeal && data.size() < 5)
            return 1;

        if(isHotDeal){

            // Example: ten campaigns with the banner leave 7. 7 / 4 is 1 with remainder 3, so 1
            // for the full rows, 1 for the partial row and 1 for row 0 give three rows, holding
            // indices 0–2, 3–6 and 7–9.
            remainSize = data.size() - 3;

            if(remainSize%4 != 0)
                return (remainSize/4) + 1 + 1;
            else
                return (remainSize/4) + 1;

        }else{

            // Example: nine campaigns give 9 / 4 = 2 with remainder 1, so three rows holding
            // indices 0–3, 4–7 and 8.
            if(data.size()%4 == 0)
                return (data.size()/4);
            else
                return (data.size()/4) + 1;

        }
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }




    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        APOfferwallCampaignModel model1 = null;
        APOfferwallCampaignModel model2 = null;
        APOfferwallCampaignModel model3 = null;
        APOfferwallCampaignModel model4 = null;

        // Per-slot values start at defaults and are filled only for slots that receive a campaign.
        // Only those slots are styled later.
        boolean earnMaxInfo1 = true, earnMaxInfo2 = true, earnMaxInfo3 = true, earnMaxInfo4 = true;
        String imageUrl1 = "", title1 = "", reward1 = "", campaignKey1= "", condition1 = "";
        int campaignType1 = 0;

        String imageUrl2 = "", title2 = "", reward2 = "", campaignKey2= "", condition2 = "";
        int campaignType2 = 0;




        String imageUrl3 = "", title3 = "", reward3 = "", campaignKey3= "", condition3 = "";
        int campaignType3 = 0;


        String imageUrl4 = "", title4 = "", reward4 = "", campaignKey4= "", condition4 = "";
        int campaignType4 = 0;

        // getView is only reached for positions below getCount, which is zero for an empty list,
        // so the list has a first element here.
        boolean isHotDeal = (data.get(0).getIsSpecialOffer())? true : false;

        int row_pos = 0;
        // Row 0 fills its slots from indices 0–3, or 0–2 in the hot-deal layout, and stops early
        // if the list is shorter.
        if(position == 0){

            row_pos = 0;

            // In the hot-deal layout the loop runs three times and slot 2 is skipped. Index 0 goes
            // to slot 1 (the banner), index 1 to slot 3 and index 2 to slot 4.
            for(int i=0; i<4-((isHotDeal)? 1 : 0); i++){

                if(i >= data.size()) break;

                if(i == 0)
                    model1 = data.get(i);
                else if(i == 1){
                    if(!isHotDeal)
                        model2 = data.get(i);
                    else
                        model3 = data.get(i);
                }
                else if(i == 2){
                    if(!isHotDeal)
                        model3 = data.get(i);
                    else
                        model4 = data.get(i);
                }
                else if(i == 3)
                    model4 = data.get(i);

            }

        }else{

            // Later rows take four consecutive indices starting at position*4, shifted back by one
            // in the hot-deal layout because row 0 held only three. Example: position 2 starts at
            // 7 with the banner and at 8 without it.
            int initIdx = position*4 - ((isHotDeal)? 1 : 0);

            row_pos = initIdx;

            // The loop also stops at the end of the list, so the last row can leave slots 2–4
            // empty.
            for(int i=initIdx; i<initIdx+4 && i<data.size(); i++){

                if(i == initIdx)
                    model1 = data.get(i);
                else if(i == initIdx + 1)
                    model2 = data.get(i);
                else if(i == initIdx + 2)
                    model3 = data.get(i);
                else if(i == initIdx + 3)
                    model4 = data.get(i);
            }

        }

        // Copies the values the binder needs out of each present model. The condition text is
        // taken from the JSON in the model's dialog-constructor string.
        if(model1 != null){

            imageUrl1 = model1.getIconImgUrl();
            title1 = model1.getTitle();
            reward1 = model1.getCampaignRewardInfo();
            campaignType1 = model1.getCampaignTypeCode();
            campaignKey1 = model1.getCampaignKey();
            condition1 = getRewardCondition(model1.getDialogConstructor());

            // earnMaxInfo stays true when the reward list is null or has any size other than one.
            // Only exactly one reward item turns it off.
            if(model1.getRewardItem() != null){

                int reward1Size = model1.getRewardItem().size();

                if(reward1Size == 1){
                    earnMaxInfo1 = false;
                }
            }
        }

        if(model2 != null){

            imageUrl2 = model2.getIconImgUrl();
            title2 = model2.getTitle();
            reward2 = model2.getCampaignRewardInfo();
            campaignType2 = model2.getCampaignTypeCode();
            campaignKey2 = model2.getCampaignKey();
            condition2 = getRewardCondition(model2.getDialogConstructor());

            if(model2.getRewardItem() != null){

                int reward2Size = model2.getRewardItem().size();

                if(reward2Size == 1){
                    earnMaxInfo2 = false;
                }
            }
        }

        if(model3 != null){

            imageUrl3 = model3.getIconImgUrl();
            title3 = model3.getTitle();
            reward3 = model3.getCampaignRewardInfo();
            campaignType3 = model3.getCampaignTypeCode();
            campaignKey3 = model3.getCampaignKey();
            condition3 = getRewardCondition(model3.getDialogConstructor());

            if(model3.getRewardItem() != null){

                int reward3Size = model3.getRewardItem().size();

                if(reward3Size == 1){
                    earnMaxInfo3 = false;
                }
            }
        }

        if(model4 != null){

            imageUrl4 = model4.getIconImgUrl();
            title4 = model4.getTitle();
            reward4 = model4.getCampaignRewardInfo();
            campaignType4 = model4.getCampaignTypeCode();
            campaignKey4 = model4.getCampaignKey();
            condition4 = getRewardCondition(model4.getDialogConstructor());

            if(model4.getRewardItem() != null){

                int reward4Size = model4.getRewardItem().size();

                if(reward4Size == 1){
                    earnMaxInfo4 = false;
                }
            }
        }

        APLandCampaignItemViewHolder holder;

        if(row == null){

            holder = new APLandCampaignItemViewHolder();

            // A new row is built in code, and its children are found by integer ids. Each cell
            // uses eight consecutive ids, starting at 0, 8, 16 and 24, and the banner parts use
            // 100–102.
            row = APLandCampaignItemRow.MakeItemListView(context);

            holder.parentLayout1  = (LinearLayout) row.findViewById(0);
            holder.campaignIcon1 = (ImageView) row.findViewById(1);
            holder.contentsLayout1 = (LinearLayout) row.findViewById(2);
            holder.titleTv1 = (TextView) row.findViewById(3);
            holder.conditionTv1 = (TextView) row.findViewById(4);
            holder.rewardTv1 = (TextView) row.findViewById(5);
            holder.rootLayout1 = (LinearLayout) row.findViewById(6);
            holder.dimRootLl1 = (LinearLayout) row.findViewById(7);
            // Dim overlays and the banner label start hidden, and the binding code below turns
            // them on per campaign.
            holder.dimRootLl1.setVisibility(View.GONE);

            holder.parentLayout2  = (LinearLayout) row.findViewById(8);
            holder.campaignIcon2 = (ImageView) row.findViewById(9);
            holder.contentsLayout2 = (LinearLayout) row.findViewById(10);
            holder.titleTv2 = (TextView) row.findViewById(11);
            holder.conditionTv2 = (TextView) row.findViewById(12);
            holder.rewardTv2 = (TextView) row.findViewById(13);
            holder.rootLayout2 = (LinearLayout) row.findViewById(14);
            holder.dimRootLl2 = (LinearLayout) row.findViewById(15);
            holder.dimRootLl2.setVisibility(View.GONE);

            holder.parentLayout3  = (LinearLayout) row.findViewById(16);
            holder.campaignIcon3 = (ImageView) row.findViewById(17);
            holder.contentsLayout3 = (LinearLayout) row.findViewById(18);
            holder.titleTv3 = (TextView) row.findViewById(19);
            holder.conditionTv3 = (TextView) row.findViewById(20);
            holder.rewardTv3 = (TextView) row.findViewById(21);
            holder.rootLayout3 = (LinearLayout) row.findViewById(22);
            holder.dimRootLl3 = (LinearLayout) row.findViewById(23);
            holder.dimRootLl3.setVisibility(View.GONE);


            holder.parentLayout4  = (LinearLayout) row.findViewById(24);
            holder.campaignIcon4 = (ImageView) row.findViewById(25);
            holder.contentsLayout4 = (LinearLayout) row.findViewById(26);
            holder.titleTv4 = (TextView) row.findViewById(27);
            holder.conditionTv4 = (TextView) row.findViewById(28);
            holder.rewardTv4 = (TextView) row.findViewById(29);
            holder.rootLayout4 = (LinearLayout) row.findViewById(30);
            holder.dimRootLl4 = (LinearLayout) row.findViewById(31);
            holder.dimRootLl4.setVisibility(View.GONE);

            holder.topLayout = (LinearLayout) row.findViewById(100);
            holder.specialIv = (ImageView) row.findViewById(101);
            holder.specialRewardTv = (TextView) row.findViewById(102);
            holder.specialRewardTv.setVisibility(View.GONE);

            row.setTag(holder);

        }else{

            // A reused row can still show overlays and a banner label from the campaigns it showed
            // before, so these are hidden before rebinding.
            holder = (APLandCampaignItemViewHolder) row.getTag();

            holder.dimRootLl1.setVisibility(View.GONE);
            holder.dimRootLl2.setVisibility(View.GONE);
            holder.dimRootLl3.setVisibility(View.GONE);
            holder.dimRootLl4.setVisibility(View.GONE);
            holder.specialRewardTv.setVisibility(View.GONE);

        }


        // Visibility and tag pass. Each shown cell gets a data index as its tag from row_pos,
        // which advances only for present slots, so the tags are consecutive data indices.
        if(position == 0){

            if(!isHotDeal) {

                holder.specialIv.setVisibility(View.GONE);
                holder.specialRewardTv.setVisibility(View.GONE);
                // topLayout is made visible only on this path.
                holder.topLayout.setVisibility(View.VISIBLE);

                if (model1 != null) {

                    APListImageDownloader.download(imageUrl1, holder.campaignIcon1, false);
                    holder.rootLayout1.setVisibility(View.VISIBLE);
                    // row_pos++ gives this cell the current index and then advances it. In row 0
                    // it starts at 0.
                    holder.rootLayout1.setTag(row_pos++);

                } else {
                    holder.rootLayout1.setVisibility(View.GONE);
                }

                if (model2 != null) {

                    APListImageDownloader.download(imageUrl2, holder.campaignIcon2, false);
                    holder.rootLayout2.setVisibility(View.VISIBLE);
                    holder.rootLayout2.setTag(row_pos++);

                } else {
                    holder.rootLayout2.setVisibility(View.GONE);
                }

                if (model3 != null) {

                    APListImageDownloader.download(imageUrl3, holder.campaignIcon3, false);
                    holder.rootLayout3.setVisibility(View.VISIBLE);
                    holder.rootLayout3.setTag(row_pos++);

                } else {
                    holder.rootLayout3.setVisibility(View.GONE);
                }

                if (model4 != null) {

                    APListImageDownloader.download(imageUrl4, holder.campaignIcon4, false);
                    holder.rootLayout4.setVisibility(View.VISIBLE);
                    holder.rootLayout4.setTag(row_pos++);

                } else {
                    holder.rootLayout4.setVisibility(View.GONE);
                }

            }else{

                // In the hot-deal layout slot 1 becomes the full-width banner and cells 1 and 2
                // are hidden. Campaign 0 is therefore clicked through the banner, which carries
                // tag 0.
                if(model1 != null){

                    // The banner shows the special-offer image instead of the campaign icon read
                    // earlier.
                    imageUrl1 = model1.getSpecialOfferImgURL();
                    APListImageDownloader.download(imageUrl1, holder.specialIv, false);
                    holder.specialIv.setVisibility(View.VISIBLE);
                    holder.rootLayout1.setVisibility(View.GONE);
                    holder.rootLayout2.setVisibility(View.GONE);
                    holder.specialIv.setOnClickListener(itemClickListener);
                    holder.specialIv.setTag(row_pos++);

                    // For INSTALL_TYPE, the banner carries an install-check label on a translucent
                    // rounded box. The label shows only when the participate flag for this
                    // campaign key is set.
                    if(campaignType1 == APConstant.INSTALL_TYPE){

                        // A new drawable is built on every bind here. Its local name shadows the
                        // shared checkBorder field, so the banner label never uses the themed
                        // check box.
                        GradientDrawable checkBorder = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1725224149, -1725224149});
                        checkBorder.setShape(GradientDrawable.RECTANGLE);
                        checkBorder.setCornerRadius(5);
                        checkBorder.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                        checkBorder.setStroke(1, Color.parseColor("#99ffffff"));

                        holder.specialRewardTv.setText(" " + apLanguage.install_check + " ");
                        // Size unit 0 is pixels (COMPLEX_UNIT_PX). The design size is scaled by
                        // the display helper's inverse scale, just as in makeTextView.
                        holder.specialRewardTv.setTextSize(0, (int) (26 * ApDisplaySetterForXHigh.getInverseOfScale(context)));
                        holder.specialRewardTv.setTextColor(Color.parseColor("#ffffff"));
                        holder.specialRewardTv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                        holder.specialRewardTv.setSingleLine(false);
                        holder.specialRewardTv.setEllipsize(TextUtils.TruncateAt.END);
                        holder.specialRewardTv.setPaintFlags(holder.specialRewardTv.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
                        holder.specialRewardTv.setBackgroundDrawable(checkBorder);
                        // Participation is stored as a boolean per campaign key in the private
                        // participateFlag preferences. A key that was never written reads as
                        // false, which keeps the label hidden.
                        SharedPreferences check = context.getSharedPreferences("participateFlag", Activity.MODE_PRIVATE);
                        boolean isParticipate = check.getBoolean(campaignKey1, false);

                        if(isParticipate){
                            holder.specialRewardTv.setVisibility(View.VISIBLE);
                        }else{
                            holder.specialRewardTv.setVisibility(View.GONE);
                        }
                    }else{
                        holder.specialRewardTv.setVisibility(View.GONE);
                    }
                }

                // Indices 1 and 2 sit in cells 3 and 4 and get tags 1 and 2, after the banner took
                // 0.
                if(model3 != null){

                    APListImageDownloader.download(imageUrl3, holder.campaignIcon3, false);
                    holder.rootLayout3.setVisibility(View.VISIBLE);
                    holder.rootLayout3.setTag(row_pos++);

                }else{
                    holder.rootLayout3.setVisibility(View.GONE);
                }

                if(model4 != null){

                    APListImageDownloader.download(imageUrl4, holder.campaignIcon4, false);
                    holder.rootLayout4.setVisibility(View.VISIBLE);
                    holder.rootLayout4.setTag(row_pos++);

                }else{
                    holder.rootLayout4.setVisibility(View.GONE);
                }

            }

        }else{

            // Rows after the first never show the banner or its label.
            holder.specialIv.setVisibility(View.GONE);
            holder.specialRewardTv.setVisibility(View.GONE);

            if(model1 != null){

                APListImageDownloader.download(imageUrl1, holder.campaignIcon1, false);
                holder.rootLayout1.setVisibility(View.VISIBLE);
                holder.rootLayout1.setTag(row_pos++);

            }else{
                holder.rootLayout1.setVisibility(View.GONE);
            }

            if(model2 != null){

                APListImageDownloader.download(imageUrl2, holder.campaignIcon2, false);
                holder.rootLayout2.setVisibility(View.VISIBLE);
                holder.rootLayout2.setTag(row_pos++);

            }else{
                holder.rootLayout2.setVisibility(View.GONE);
            }

            if(model3 != null){

                APListImageDownloader.download(imageUrl3, holder.campaignIcon3, false);
                holder.rootLayout3.setVisibility(View.VISIBLE);
                holder.rootLayout3.setTag(row_pos++);

            }else{
                holder.rootLayout3.setVisibility(View.GONE);
            }

            if(model4 != null){

                APListImageDownloader.download(imageUrl4, holder.campaignIcon4, false);
                holder.rootLayout4.setVisibility(View.VISIBLE);
                holder.rootLayout4.setTag(row_pos++);

            }else{
                holder.rootLayout4.setVisibility(View.GONE);
            }

        }

        // Styling pass for slot 1. The blocks for slots 2–4 repeat it with their own views and
        // values. The click listener reads the tag set in the pass above.
        if(model1 != null){
            holder.rootLayout1.setOnClickListener(itemClickListener);

            boolean isComplete = false;
            boolean isParticipate = false;
            boolean isDim = false;

            // A campaign whose key is true in the private completeFlag preferences gets the dim
            // overlay. A missing key reads as false, and the overlay is hidden.
            SharedPreferences complete = context.getSharedPreferences("completeFlag", Activity.MODE_PRIVATE);
            isComplete = complete.getBoolean(campaignKey1, false);

            if(isComplete){
                holder.dimRootLl1.setBackgroundDrawable(dimBg);
                holder.dimRootLl1.setVisibility(View.VISIBLE);
                isDim = true;
            }else{
                holder.dimRootLl1.setVisibility(View.GONE);
                isDim = false;
            }


            // Every cell shares this layerDrawable and the two border instances, so changing any
            // of them in place changes all cells.
            holder.parentLayout1.setBackgroundDrawable(layerDrawable);
            holder.contentsLayout1.setBackgroundColor(Color.TRANSPARENT);

            // Title at size 32 and condition at size 24 before scaling. Both are single-line with
            // an end ellipsis, and only the title is bold.
            makeTextView(holder.titleTv1, title1, 32, 0, Color.parseColor(textThemeColor), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);

            makeTextView(holder.conditionTv1, condition1, 24, 0, Color.parseColor("#444848"), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, false);

            String rewardPrefix1 = "";

            // Install campaigns use the install-check text, and like and watch ones the
            // participate-check text. For any other type, isParticipate stays false and the reward
            // text is shown.
            if(campaignType1 == APConstant.INSTALL_TYPE || campaignType1 == APConstant.TSTORE_TYPE){

                // Every branch reads the same participateFlag preferences under the campaign key.
                // For types outside these branches the flag is never read.
                SharedPreferences check = context.getSharedPreferences("participateFlag", Activity.MODE_PRIVATE);
                isParticipate = check.getBoolean(campaignKey1, false);

                if(isParticipate){
                    rewardPrefix1 = apLanguage.install_check;
                }

            }else if(campaignType1 == APConstant.LIKE_TYPE){

                SharedPreferences check = context.getSharedPreferences("participateFlag", Activity.MODE_PRIVATE);
                isParticipate = check.getBoolean(campaignKey1, false);

                if(isParticipate){
                    rewardPrefix1 = apLanguage.participate_check;

                }
            }else if(campaignType1 == APConstant.WATCH_TYPE){

                SharedPreferences check = context.getSharedPreferences("participateFlag", Activity.MODE_PRIVATE);
                isParticipate = check.getBoolean(campaignKey1, false);

                if(isParticipate){
                    rewardPrefix1 = apLanguage.participate_check;
                }
            }

            // The check label shows only for a campaign that has been participated in but not
            // completed. A completed one falls back to the reward text under the dim overlay, so
            // participated true and complete true gives the reward text.
            if(isParticipate && !isDim){
                makeTextView(holder.rewardTv1, " " + rewardPrefix1 + " ", 26, 0, Color.parseColor(rewardCheckThemeColor), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);
                holder.rewardTv1.setBackgroundDrawable(checkBorder);
            }else{

                // When earnMaxInfo is true, the reward is prefixed with rewardInfo1 at size 24.
                // Otherwise the bare reward text is shown at size 26.
                if(earnMaxInfo1){
                    rewardPrefix1 = apLanguage.rewardInfo1;
                    makeTextView(holder.rewardTv1, rewardPrefix1 + reward1, 24, 0, Color.parseColor(rewardThemeColor), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);
                }else{
                    rewardPrefix1 = "";
                    makeTextView(holder.rewardTv1, reward1, 26, 0, Color.parseColor(rewardThemeColor), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);
                }

                holder.rewardTv1.setBackgroundDrawable(rewardBorder);
            }
        }

        // Slot 2 repeats the slot 1 styling. In row 0 of the hot-deal layout this slot is always
        // empty.
        if(model2 != null){
            holder.rootLayout2.setOnClickListener(itemClickListener);

            boolean isComplete = false;
            boolean isParticipate = false;
            boolean isDim = false;

            SharedPreferences complete = context.getSharedPreferences("completeFlag", Activity.MODE_PRIVATE);
            isComplete = complete.getBoolean(campaignKey2, false);

            if(isComplete){
                holder.dimRootLl2.setBackgroundDrawable(dimBg);
                holder.dimRootLl2.setVisibility(View.VISIBLE);
                isDim = true;
            }else{
                holder.dimRootLl2.setVisibility(View.GONE);
                isDim = false;
            }


            // The same shared card background as slot 1.
            holder.parentLayout2.setBackgroundDrawable(layerDrawable);
            holder.contentsLayout2.setBackgroundColor(Color.TRANSPARENT);

            makeTextView(holder.titleTv2, title2, 32, 0, Color.parseColor(textThemeColor), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);

            makeTextView(holder.conditionTv2, condition2, 24, 0, Color.parseColor("#444848"), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, false);

            String rewardPrefix2 = "";

            if(campaignType2 == APConstant.INSTALL_TYPE || campaignType2 == APConstant.TSTORE_TYPE){

                SharedPreferences check = context.getSharedPreferences("participateFlag", Activity.MODE_PRIVATE);
                isParticipate = check.getBoolean(campaignKey2, false);

                if(isParticipate){
                    rewardPrefix2 = apLanguage.install_check;
                }

            }else if(campaignType2 == APConstant.LIKE_TYPE){

                SharedPreferences check = context.getSharedPreferences("participateFlag", Activity.MODE_PRIVATE);
                isParticipate = check.getBoolean(campaignKey2, false);

                if(isParticipate){
                    rewardPrefix2 = apLanguage.participate_check;

                }
            }else if(campaignType2 == APConstant.WATCH_TYPE){

                SharedPreferences check = context.getSharedPreferences("participateFlag", Activity.MODE_PRIVATE);
                isParticipate = check.getBoolean(campaignKey2, false);

                if(isParticipate){
                    rewardPrefix2 = apLanguage.participate_check;
                }
            }

            if(isParticipate && !isDim){
                makeTextView(holder.rewardTv2, " " + rewardPrefix2 + " ", 26, 0, Color.parseColor(rewardCheckThemeColor), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);
                holder.rewardTv2.setBackgroundDrawable(checkBorder);
            }else{

                if(earnMaxInfo2){
                    rewardPrefix2 = apLanguage.rewardInfo1;
                    makeTextView(holder.rewardTv2, rewardPrefix2 + reward2, 24, 0, Color.parseColor(rewardThemeColor), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);
                }else{
                    rewardPrefix2 = "";
                    makeTextView(holder.rewardTv2, reward2, 26, 0, Color.parseColor(rewardThemeColor), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);
                }
                holder.rewardTv2.setBackgroundDrawable(rewardBorder);
            }
        }

        // Slot 3 follows the same steps as slot 1. In hot-deal row 0 it holds campaign 1.
        if(model3 != null){
            holder.rootLayout3.setOnClickListener(itemClickListener);
            boolean isComplete = false;
            boolean isParticipate = false;
            boolean isDim = false;

            SharedPreferences complete = context.getSharedPreferences("completeFlag", Activity.MODE_PRIVATE);
            isComplete = complete.getBoolean(campaignKey3, false);

            if(isComplete){
                holder.dimRootLl3.setBackgroundDrawable(dimBg);
                holder.dimRootLl3.setVisibility(View.VISIBLE);
                isDim = true;
            }else{
                holder.dimRootLl3.setVisibility(View.GONE);
                isDim = false;
            }


            holder.parentLayout3.setBackgroundDrawable(layerDrawable);
            holder.contentsLayout3.setBackgroundColor(Color.TRANSPARENT);

            makeTextView(holder.titleTv3, title3, 32, 0, Color.parseColor(textThemeColor), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);

            makeTextView(holder.conditionTv3, condition3, 24, 0, Color.parseColor("#444848"), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, false);

            String rewardPrefix3 = "";

            if(campaignType3 == APConstant.INSTALL_TYPE || campaignType3 == APConstant.TSTORE_TYPE){

                SharedPreferences check = context.getSharedPreferences("participateFlag", Activity.MODE_PRIVATE);
                isParticipate = check.getBoolean(campaignKey3, false);

                if(isParticipate){
                    rewardPrefix3 = apLanguage.install_check;
                }

            }else if(campaignType3 == APConstant.LIKE_TYPE){

                SharedPreferences check = context.getSharedPreferences("participateFlag", Activity.MODE_PRIVATE);
                isParticipate = check.getBoolean(campaignKey3, false);

                if(isParticipate){
                    rewardPrefix3 = apLanguage.participate_check;

                }
            }else if(campaignType3 == APConstant.WATCH_TYPE){

                SharedPreferences check = context.getSharedPreferences("participateFlag", Activity.MODE_PRIVATE);
                isParticipate = check.getBoolean(campaignKey3, false);

                if(isParticipate){
                    rewardPrefix3 = apLanguage.participate_check;
                }
            }

            if(isParticipate && !isDim){
                makeTextView(holder.rewardTv3, " " + rewardPrefix3 + " ", 26, 0, Color.parseColor(rewardCheckThemeColor), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);
                holder.rewardTv3.setBackgroundDrawable(checkBorder);
            }else{

                if(earnMaxInfo3){
                    rewardPrefix3 = apLanguage.rewardInfo1;
                    makeTextView(holder.rewardTv3, rewardPrefix3 + reward3, 24, 0, Color.parseColor(rewardThemeColor), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);
                }else{
                    rewardPrefix3 = "";
                    makeTextView(holder.rewardTv3, reward3, 26, 0, Color.parseColor(rewardThemeColor), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);
                }
                holder.rewardTv3.setBackgroundDrawable(rewardBorder);
            }
        }

        // Slot 4 follows the same steps as slot 1. In hot-deal row 0 it holds campaign 2.
        if(model4 != null){
            holder.rootLayout4.setOnClickListener(itemClickListener);

            boolean isComplete = false;
            boolean isParticipate = false;
            boolean isDim = false;

            SharedPreferences complete = context.getSharedPreferences("completeFlag", Activity.MODE_PRIVATE);
            isComplete = complete.getBoolean(campaignKey4, false);

            if(isComplete){
                holder.dimRootLl4.setBackgroundDrawable(dimBg);
                holder.dimRootLl4.setVisibility(View.VISIBLE);
                isDim = true;
            }else{
                holder.dimRootLl4.setVisibility(View.GONE);
                isDim = false;
            }


            holder.parentLayout4.setBackgroundDrawable(layerDrawable);
            holder.contentsLayout4.setBackgroundColor(Color.TRANSPARENT);

            makeTextView(holder.titleTv4, title4, 32, 0, Color.parseColor(textThemeColor), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);

            makeTextView(holder.conditionTv4, condition4, 24, 0, Color.parseColor("#444848"), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, false);

            String rewardPrefix4 = "";

            if(campaignType4 == APConstant.INSTALL_TYPE || campaignType4 == APConstant.TSTORE_TYPE){

                SharedPreferences check = context.getSharedPreferences("participateFlag", Activity.MODE_PRIVATE);
                isParticipate = check.getBoolean(campaignKey4, false);

                if(isParticipate){
                    rewardPrefix4 = apLanguage.install_check;
                }

            }else if(campaignType4 == APConstant.LIKE_TYPE){

                SharedPreferences check = context.getSharedPreferences("participateFlag", Activity.MODE_PRIVATE);
                isParticipate = check.getBoolean(campaignKey4, false);

                if(isParticipate){
                    rewardPrefix4 = apLanguage.participate_check;
                }
            }else if(campaignType4 == APConstant.WATCH_TYPE){

                SharedPreferences check = context.getSharedPreferences("participateFlag", Activity.MODE_PRIVATE);
                isParticipate = check.getBoolean(campaignKey4, false);

                if(isParticipate){
                    rewardPrefix4 = apLanguage.participate_check;
                }
            }

            if(isParticipate && !isDim){

                makeTextView(holder.rewardTv4, " " + rewardPrefix4 + " ", 26,  0, Color.parseColor(rewardCheckThemeColor), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);
                holder.rewardTv4.setBackgroundDrawable(checkBorder);
            }else{

                if(earnMaxInfo4){
                    rewardPrefix4 = apLanguage.rewardInfo1;
                    makeTextView(holder.rewardTv4, rewardPrefix4 + reward4, 24, 0, Color.parseColor(rewardThemeColor), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);
                }else{
                    rewardPrefix4 = "";
                    makeTextView(holder.rewardTv4, reward4, 26, 0, Color.parseColor(rewardThemeColor), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);
                }
                holder.rewardTv4.setBackgroundDrawable(rewardBorder);
            }
        }

        // Held weakly, so the list does not keep rows alive on its own. A reused row is added
        // again on every bind.
        mRecycleList.add(new WeakReference<View>(row));
        return row;
    }

    /**
     * Sets text, size, color, typeface, line mode, ellipsis and optional fake bold in one call.
     * maxWidth 0 leaves the width limit untouched, and every caller here passes 0.
     */
    private void makeTextView(TextView target, String text, int textSize, int maxWidth, int color, Typeface typeface, int style, boolean singleLineYn, TextUtils.TruncateAt ellipsize, boolean isBold){

        target.setText(text);
        // The design size times the inverse scale is applied in pixels, and the cast truncates.
        // Example: 26 with an inverse scale of 0.75 gives 19.5, which sets 19 px.
        target.setTextSize(0, (int) (textSize * ApDisplaySetterForXHigh.getInverseOfScale(context)));

        if(maxWidth != 0)
            target.setMaxWidth(maxWidth);

        target.setTextColor(color);

        // A null typeface falls back to Typeface.DEFAULT with the given style. Every caller here
        // passes null.
        if(typeface == null)
            target.setTypeface(Typeface.DEFAULT, style);
        else
            target.setTypeface(typeface, style);

        target.setSingleLine(singleLineYn);
        target.setEllipsize(ellipsize);

        // The fake-bold flag is only ever added. A TextView that was bolded keeps it when later
        // bound with isBold false.
        if(isBold)
            target.setPaintFlags(target.getPaintFlags()|Paint.FAKE_BOLD_TEXT_FLAG);

    }

    /**
     * Extracts the RewardCondition value from a JSON object string. Null, empty and the text
     * "null" in any case all give "", and so do a missing key and a failed parse. Example:
     * {"RewardCondition":"abc"} gives "abc".
     */
    private String getRewardCondition(String dialogConstructor){

        String condition = "";

        try{
            // Null and empty strings skip parsing and return the empty default.
            if(dialogConstructor != null && dialogConstructor.length() > 0){

                // The text "null" is treated as no condition without parsing, so it returns ""
                // without printing the stack trace a failed parse would print.
                if(dialogConstructor.equalsIgnoreCase("null")){
                    return condition;
                }else{
                    JSONObject obj = new JSONObject(dialogConstructor);

                    // The has check keeps a JSON object without this key from reaching getString.
                    if(obj.has("RewardCondition")){
                        condition = obj.getString("RewardCondition");
                    }
                }
            }
        }catch(Exception e){
            // Any parse error, including text that is not a JSON object, is printed, and the
            // result stays empty.
            e.printStackTrace();
        }

        return condition;
    }

    /**
     * Passes each collected row to RecycleUtils.recursiveRecycle, then clears the list and sets it
     * to null. Because getView adds to that list, recycle() belongs after the adapter's last bind.
     * Any exception is swallowed.
     */
    public void recycle() {
        try{
            if(mRecycleList != null) {
                for(WeakReference<View> v : mRecycleList){
                    // A reference whose row has already been collected yields null here.
                    RecycleUtils.recursiveRecycle(v.get());
                }
                mRecycleList.clear();
                // With the list null, a second recycle() skips the loop and does nothing.
                mRecycleList = null;
            }
        }catch(Exception e){}
    }

    /**
     * One listener is shared by all cells and the banner. It reads the data index stored in the
     * tag, so it works the same in both layouts.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The tag must be an Integer. Each visible cell and the banner gets its tag from
            // row_pos in getView before it can be clicked.
            int pos = (Integer) v.getTag();

            if(clickHandler != null){
                // The message has what LAND_CAMPAIGN_HANDLER and carries the data index in arg1.
                // Clicks are dropped when no handler was passed to the constructor.
                clickHandler.sendMessage(Message.obtain(clickHandler, APConstant.LAND_CAMPAIGN_HANDLER, pos, 0));
            }
        }
    };
}
