/*
 * Backs a list of campaign participation history rows. getView builds a row through
 * APHistoryItemRow only when no view is recycled, caches its child views in an
 * APHistoryItemViewHolder kept as the view's tag, and on every call rewrites the row's texts,
 * colors and status border from the model at that position. The text and reward colors are read
 * from AdPOPcornStyler's theme style once, in the constructor, and the two status borders are also
 * built there. getCount treats a null list as empty.
 */
package com.igaworks.adpopcorn.cores.listview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.common.APLanguage;
import com.igaworks.adpopcorn.cores.common.ApDisplaySetterForXHigh;
import com.igaworks.adpopcorn.cores.listview.model.APCampaignHistoryListModel;
import com.igaworks.adpopcorn.cores.listview.viewholder.APHistoryItemViewHolder;
import com.igaworks.adpopcorn.style.AdPOPcornStyler;

import java.util.List;

public class APHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<APCampaignHistoryListModel> data;
    private APLanguage apLanguage;
    /**
     * Hex color strings such as "#ff355b07", parsed again with Color.parseColor on each getView
     * call.
     */
    private String textThemeColor, rewardThemeColor;
    /**
     * Status backgrounds: a white fill with a 5 px corner radius and a 2 px stroke, gray for
     * completed rewards and blue for pending ones. Each is one drawable instance set on every
     * status view in that state.
     */
    private GradientDrawable completeBorder, waitBorder;

    public APHistoryAdapter(Context context, List<APCampaignHistoryListModel> data, APLanguage apLanguage) {
        this.context = context;
        this.data = data;
        this.apLanguage = apLanguage;

        // A non-default theme color is turned into a "#" hex string so it can go through
        // Color.parseColor like the built-in defaults, always with eight digits.
        if (AdPOPcornStyler.themeStyle.textThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_TEXT_THEME) {
            textThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.textThemeColor);
        } else {
            textThemeColor = "#ff355b07";
        }

        if (AdPOPcornStyler.themeStyle.rewardThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_REWARD_THEME) {
            rewardThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.rewardThemeColor);
        } else {
            rewardThemeColor = "#ffeb4f23";
        }

        completeBorder = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.WHITE, Color.WHITE});

        completeBorder.setShape(GradientDrawable.RECTANGLE);
        completeBorder.setCornerRadius(5);
        completeBorder.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        completeBorder.setStroke(2, Color.parseColor("#939394"));

        waitBorder = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.WHITE, Color.WHITE});

        waitBorder.setShape(GradientDrawable.RECTANGLE);
        waitBorder.setCornerRadius(5);
        waitBorder.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        waitBorder.setStroke(2, Color.parseColor("#007aff"));
    }

    /**
     * Replaces the backing list without notifying observers, so the list view shows the new rows
     * only after notifyDataSetChanged is called. A null list gives zero rows.
     */
    public void setList(List<APCampaignHistoryListModel> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions are not mapped to item objects or ids; this returns null and getItemId returns
        // 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // The model is read before the recycling check, so position must lie inside a non-null
        // list; getCount keeps the list view within that range.
        APCampaignHistoryListModel campaignHistoryInfo = data.get(position);

        String campaginTitle = campaignHistoryInfo.getCampaginTitle();
        String participationTime = campaignHistoryInfo.getParticipationTime();
        String rewardItem = campaignHistoryInfo.getRewardItem();
        String campaginStatus = campaignHistoryInfo.getCampaginStatus();

        APHistoryItemViewHolder historyListVH;

        if (view == null) {
            historyListVH = new APHistoryItemViewHolder();
            view = APHistoryItemRow.MakeItemListView(context, campaignHistoryInfo, apLanguage);
            // ids as assigned in APHistoryItemRow
            historyListVH.rootLayout = (LinearLayout) view.findViewById(0);
            historyListVH.titleTv = (TextView) view.findViewById(2);
            historyListVH.participateDateTv = (TextView) view.findViewById(3);
            historyListVH.earnRewardTv = (TextView) view.findViewById(4);
            historyListVH.statusTv = (TextView) view.findViewById(5);
            historyListVH.cached_view = view;
            historyListVH.position = position;
            view.setTag(historyListVH);

        } else {
            historyListVH = (APHistoryItemViewHolder) view.getTag();
        }

        // Every field is set on each call, recycled views included, so no text, color or border
        // from an earlier position carries over.
        historyListVH.rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        makeTextView(historyListVH.titleTv, campaginTitle, 32, Color.parseColor(textThemeColor),
                null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);

        // Status "1" selects the pending branch, with blue text and waitBorder; any other value
        // counts as reward complete. The status must be non-null for equals to be called.
        boolean campaignRewardComplete  = campaginStatus.equals("1") ? false : true;


        if(campaignRewardComplete){

            makeTextView(historyListVH.participateDateTv, participationTime, 24, Color.parseColor("#222c23"),
                    null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, false);

            makeTextView(historyListVH.earnRewardTv, "+ " + rewardItem, 26, Color.parseColor(rewardThemeColor),
                    null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);

            makeTextView(historyListVH.statusTv, apLanguage.send_reward_complete, 26, Color.parseColor("#939394"),
                    null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);

            historyListVH.statusTv.setBackgroundDrawable(completeBorder);

        }else{

            makeTextView(historyListVH.participateDateTv, participationTime, 24, Color.parseColor("#222c23"),
                    null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, false);

            makeTextView(historyListVH.earnRewardTv, "+ " + rewardItem, 26, Color.parseColor(rewardThemeColor),
                    null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);

            makeTextView(historyListVH.statusTv, apLanguage.participate_complete, 26, Color.parseColor("#007aff"),
                    null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);

            historyListVH.statusTv.setBackgroundDrawable(waitBorder);
        }

        return view;
    }

    private void makeTextView(TextView textView, String text, int size, int color, Typeface tf,
                              int style, boolean isSingleLine, TextUtils.TruncateAt ellipsize, boolean bold) {
        textView.setText(text);
        // The size is applied in raw pixels: the design size times the getInverseOfScale factor,
        // truncated to int. For example, size 32 with a factor of 0.5 gives 16 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ((double) size * ApDisplaySetterForXHigh.getInverseOfScale(context)));
        textView.setTextColor(color);

        if (tf == null) {
            textView.setTypeface(Typeface.DEFAULT, style);
        } else {
            textView.setTypeface(tf, style);
        }

        textView.setSingleLine(isSingleLine);
        textView.setEllipsize(ellipsize);

        // The fake-bold flag is only added, never cleared, so a view once styled bold stays bold
        // on later calls with bold=false.
        if(bold) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        }
    }
}
