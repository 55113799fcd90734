/*
 * Fills one ListView of financial products from a FinancialPlanData source. getCount and
 * getItemViewType decide which rows exist, and getView builds one of three row shapes on the same
 * financial_planning_item layout by showing and hiding its sections. Row 0 is a Baifa header while
 * Baifa state is on. An apply-fund row follows when the apply fund object carries a non-empty
 * fund_name, and the remaining rows are FP list entries with a banner image. Each getView call
 * reloads the apply fund and purchase (asset) values into adapter fields, and ItemClickListener
 * later reads those fields to fill the extras of the Activity it starts.
 */
package com.ixrino.gfwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.ixrino.gfwallet.Bill.BillHpActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.financialplan.FinancialPlanApplyFundActivity;
import com.ixrino.gfwallet.financialplan.FinancialPlanApplyFundDetail;
import com.ixrino.gfwallet.financialplan.FinancialPlanBaifaDetailActivity;
import com.ixrino.gfwallet.financialplan.FinancialPlanFragment.FinancialPlanData;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.json.JsonUtils;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.FilletUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter keeps no row list of its own. Every count, type and bind call reads
 * oDataResourceClass afresh, so the owner only has to update that object and ask the list to
 * refresh.
 */
public class FinancialPlanAdapter extends BaseAdapter {


    /**
     * Taken from the data source. It is used for inflation, colour lookups, analytics events,
     * toasts and starting activities.
     */
    private Context mContext = null;
    /**
     * Apply fund values. getView copies them from the apply fund object on every call, and
     * ItemClickListener reads them when a buy or detail view is tapped. They therefore hold the
     * values of the latest bind, not those of the clicked row.
     */
    String bannerPic="";
    String fundCode="";
    String detailLink="";
    String fundName="";
    String isWork="";
    String riskLevel="";
    String shareType="";

    /**
     * Holding values from the apply purchase object, refreshed in getView when that object is
     * non-empty and passed on as asset_* extras to the detail screen. A non-empty assetFundShare
     * is what makes the holding summary visible, and assetFundCode is compared with the Baifa fund
     * code.
     */
    String assetFundCode="";
    String  assetFlagFundState="";
    String assetFundShare ="";
    String assetFundCapital="";
    String assetNetvalue="";
    String assetTradeBalance="";
    String assetDayGrowth="";
    String assetNetvalueDate="";
    String assetAvailableShare="";
    String assetYearProfit="";
    String assetYearProfitRate="";
    String assetLastDayProfit="";

    boolean hasApplyItem = false;
    private ImageLoader mImageLoader;
    private DisplayImageOptions options;
    private ImageLoadListener mListener;
    private boolean isBaifa =  false;
    /**
     * Set true once getView sees position 0 while Baifa state is on, and cleared by any call made
     * while Baifa state is off. While it is true, the apply row moves from position 0 to position
     * 1 and its holding summary is drawn in the header instead.
     */
    boolean isBaifaFirst = false;
    private FinancialPlanData oDataResourceClass;
    private LayoutInflater inflater;

    /**
     * Takes the context from the data source, so that source must already have one. The
     * ImageLoader and DisplayImageOptions are shared with the caller, and a single
     * ImageLoadListener instance serves every image request this adapter makes.
     */
    public FinancialPlanAdapter(FinancialPlanData oDataResourceClass,ImageLoader mImageLoader, DisplayImageOptions options){
        this.oDataResourceClass=oDataResourceClass;
        mContext=oDataResourceClass.getContext();
        inflater = LayoutInflater.from(mContext);
        this.mImageLoader = mImageLoader;
        this.options = options;
        this.mListener = new ImageLoadListener();
    }

    /**
     * Count is the FP list size, plus one when the apply fund object has a non-empty fund_name,
     * plus one for the Baifa header row while the Baifa state is on. For example, 3 list items and
     * fund_name "A" give 4. A null or empty list counts as 0.
     */
    @Override
    public int getCount() {
        int num=0;
        if(oDataResourceClass.getFPList()!=null && oDataResourceClass.getFPList().size()>0){
            num = oDataResourceClass.getFPList().size();}
        if(oDataResourceClass.isBaifaState()){
            num++;}
        String fundNameStr ="";

        try {
            // get() throws JSONException when fund_name is missing. The exception is caught and
            // fundNameStr stays empty, so the apply row is not counted.
            JSONObject fundObjectForName = oDataResourceClass.getAvailuableapplyfundObject();
            if(fundObjectForName!=null && (!fundObjectForName.equals("")) && (!fundObjectForName.equals("{}"))) {
                fundNameStr =(String) oDataResourceClass.getAvailuableapplyfundObject().get("fund_name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(fundNameStr!=null&&(!fundNameStr.equals(""))){
            return num+1;
        }
        return num;
    }

    /**
     * Returns 2 for the Baifa header at position 0. Otherwise it returns 3 for every position
     * whenever the apply fund object has a non-empty fund_name, and the BaseAdapter default of 0
     * in all other cases. For example, with Baifa on and fund_name "A", positions 0, 1 and 2 give
     * 2, 3 and 3; with Baifa off and no fund_name, every position gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        String fundNameStr ="";
        if(oDataResourceClass.isBaifaState()&&(position==0)){
            return 2;//百发理财
        }

        try {
            // Same fund_name read as in getCount. A missing key is caught, and the position falls
            // through to the default type.
            JSONObject fundObjectForName = oDataResourceClass.getAvailuableapplyfundObject();
            if(fundObjectForName!=null && (!fundObjectForName.equals("")) && (!fundObjectForName.equals("{}"))) {
                fundNameStr =(String) oDataResourceClass.getAvailuableapplyfundObject().get("fund_name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(fundNameStr!=null&&(!fundNameStr.equals(""))){
            return 3;//申购栏
        }

        return super.getItemViewType(position);
    }
    /**
     * Returns the position itself, boxed as an Integer. Callers get no data object from here; the
     * row data is always read from oDataResourceClass.
     */
    @Override
    public Object getItem(int position) {

        return position;

    }

    /**
     * Row ids are plain positions, so they change whenever the header or apply row appears or
     * disappears.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one row in three steps: refresh the shared apply fund and holding fields, decide
     * whether this position is the apply row, then fill either the apply row or, in the else
     * branch, the Baifa header or an FP list entry. Both branches inflate the same layout and
     * reuse convertView through a ViewHolder tag. Every section a branch does not use must
     * therefore be hidden explicitly, or a recycled row keeps the visibility set for the other
     * shape.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Once isBaifaFirst is true it stays true on later calls for other positions. Only a call
        // made while Baifa state is off resets it.
        if(oDataResourceClass.isBaifaState()&&(position==0)){
            isBaifaFirst =true;
        }
        if(oDataResourceClass.isBaifaState()){
            isBaifaFirst = isBaifaFirst;
        }else{
            isBaifaFirst = false;
        }
        // Replaced by the converted purchase object below. It stays an empty map when that object
        // is null or prints as "{}".
        Map<String, Object> fundObjectMap = new HashMap<String,Object>();

        // Loads the apply fund values that the buy and detail click handlers send. Each key falls
        // back to "" when absent, and the fields keep their previous values when the object is
        // null.
        JSONObject fundObject = oDataResourceClass.getAvailuableapplyfundObject();
        if(fundObject!=null && (!fundObject.equals("")) && (!fundObject.equals("{}"))) {
            try {

                bannerPic = fundObject.has("banner_pic")?fundObject.getString("banner_pic"):"";
                detailLink = fundObject.has("detail_link")?fundObject.getString("detail_link"):"";;
                fundCode = fundObject.has("fund_code")?fundObject.getString("fund_code"):"";;
                fundName = fundObject.has("fund_name")?fundObject.getString("fund_name"):"";;
                isWork = fundObject.has("is_work")?fundObject.getString("is_work"):"";
                riskLevel = fundObject.has("risk_level")?fundObject.getString("risk_level"):"";;
                shareType = fundObject.has("share_type")?fundObject.getString("share_type"):"";;



            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Holding data is copied only when the purchase object is non-null and its text is neither
        // "{}" nor empty. Otherwise the asset fields keep whatever an earlier call, or the initial
        // "", left there.
        JSONObject appPurchaseJsonObject11 = oDataResourceClass.getApplypurchaseObject();
        if(appPurchaseJsonObject11!=null&&(!appPurchaseJsonObject11.toString().equals("{}"))&&(!appPurchaseJsonObject11.toString().equals(""))){

            // Goes through the object's JSON text and JsonUtils.getMaps. Each value below is then
            // cast to String, so these keys are treated as string fields.
            fundObjectMap =  jsonObj2Map(appPurchaseJsonObject11);

            assetFundCode =(String) fundObjectMap.get("fund_code");
            assetFlagFundState =(String) fundObjectMap.get("flag_fund_state");
            assetFundShare =(String) fundObjectMap.get("fund_share");
            assetFundCapital =(String) fundObjectMap.get("fund_capital");
            assetNetvalue =(String) fundObjectMap.get("netvalue");
            String trade_balance =(String) fundObjectMap.get("trade_balance");
            String day_growth =(String) fundObjectMap.get("day_growth");
            String available_share =(String) fundObjectMap.get("available_share");
            String year_profit =(String) fundObjectMap.get("year_profit");
            String year_profit_rate =(String) fundObjectMap.get("year_profit_rate");
            String last_day_profit =(String) fundObjectMap.get("last_day_profit");

            assetTradeBalance = trade_balance;
            assetDayGrowth = day_growth;
            assetNetvalueDate =(String) fundObjectMap.get("netvalue_date");
            assetAvailableShare = available_share;
            assetYearProfit = year_profit;
            assetYearProfitRate = year_profit_rate;
            assetLastDayProfit = last_day_profit;
        }

        // Recomputes fund_name the same way getCount does, so the apply row chosen here agrees
        // with the row count.
        String fundNameStr ="";

        try {
            JSONObject fundObjectForName = oDataResourceClass.getAvailuableapplyfundObject();
            if(fundObjectForName!=null && (!fundObjectForName.equals("")) && (!fundObjectForName.equals("{}"))) {
                fundNameStr =(String) oDataResourceClass.getAvailuableapplyfundObject().get("fund_name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The apply row sits at position 0, or at 1 when the Baifa header takes position 0. For
        // example, with Baifa on and fund_name "A", position 1 enters this branch, while positions
        // 0, 2 and 3 go to the else branch.
        if(position==(isBaifaFirst?1:0)&&fundNameStr!=null&&(!fundNameStr.equals(""))){
            // This is the only place that sets hasApplyItem, and nothing in the adapter clears it.
            // The list rows don't read it: they step back for the apply row while it is listed.
            hasApplyItem = true;
            // On first use the holder is filled with every section of the layout, including the
            // apply-row views that the other branch leaves null.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.financial_planning_item, null);
                //申购栏控件初始化//
                holder.fundname = (TextView) convertView.findViewById(R.id.apply_fund_name);
                holder.networth = (TextView) convertView.findViewById(R.id.networth);
                holder.networth_value = (TextView) convertView.findViewById(R.id.networth_value);
                holder.updown = (TextView) convertView.findViewById(R.id.updown);
                holder.updown_value = (TextView) convertView.findViewById(R.id.updown_value);
                holder.lay_fundapply = (RelativeLayout) convertView.findViewById(R.id.lay_fundapply);
                holder.lay_fundlist = (LinearLayout) convertView.findViewById(R.id.lay_fundlist);
                holder.dottedlineandcircle = (RelativeLayout) convertView.findViewById(R.id.dottedlineandcircle);
                holder.lay_buyitnow = (RelativeLayout) convertView.findViewById(R.id.lay_buyitnow);
                holder.lay_buyitnow_img = (ImageView) convertView.findViewById(R.id.lay_buyitnow_img);
                holder.buyitnow_but = (Button) convertView.findViewById(R.id.buyitnow_but);
                holder.adPicImageView = (ImageView) convertView.findViewById(R.id.ad_pic_imageview);
                holder.detailName = (TextView) convertView.findViewById(R.id.ad_detail_textview);
                holder.phase_one_lay = (LinearLayout) convertView.findViewById(R.id.phase_one_lay);
                holder.middle_name_detail_lay = (RelativeLayout) convertView.findViewById(R.id.middle_name_detail_lay);
                holder.middle_name_money_lay = (LinearLayout) convertView.findViewById(R.id.middle_name_money_lay);
                holder.phase_three_lay = (LinearLayout) convertView.findViewById(R.id.phase_three_lay);
                holder.phase_three_record_lay = (LinearLayout) convertView.findViewById(R.id.phase_three_record_lay);
                holder.phase_three_foure_records__lay = (LinearLayout) convertView.findViewById(R.id.phase_three_foure_records__lay);
                holder.middle_name_four_result_lay = (LinearLayout) convertView.findViewById(R.id.middle_name_four_result_lay);
                holder.phase_one_firse_tv = (TextView) convertView.findViewById(R.id.phase_one_firse_tv);
                holder.phase_one_firse_unit_tv = (TextView) convertView.findViewById(R.id.phase_one_firse_unit_tv);
                holder.phase_tow_purchuse_btn  = (Button) convertView.findViewById(R.id.phase_tow_purchuse_btn);
                holder.phase_three_record_purchuse_btn =(Button) convertView.findViewById(R.id.phase_three_record_purchuse_btn);
                holder.phase_three_record_see_btn =(Button) convertView.findViewById(R.id.phase_three_record_see_btn);
                holder.phase_three_foure_see_btn =(Button) convertView.findViewById(R.id.phase_three_foure_see_btn);
                holder.baifa_licai_top_lay = (RelativeLayout) convertView.findViewById(R.id.baifa_licai_top_lay);
                holder.licai_baifa_records = (RelativeLayout) convertView.findViewById(R.id.licai_baifa_records);
                holder.normal_item_lay = (LinearLayout) convertView.findViewById(R.id.normal_item_lay);
                holder.my_ower_share = (TextView) convertView.findViewById(R.id.my_ower_share);
                holder.unit_value = (TextView) convertView.findViewById(R.id.unit_value);
                holder.assets_value = (TextView) convertView.findViewById(R.id.assets_value);
                holder.phase_money_firse_tv =(TextView) convertView.findViewById(R.id.phase_money_firse_tv);
                holder.ad_special_recommend_iv = (ImageView) convertView.findViewById(R.id.ad_special_recommend_iv);
                holder.ad_pic_imageview2 = (Button) convertView.findViewById(R.id.ad_pic_imageview2);
                holder.baifa_title_name =  (TextView) convertView.findViewById(R.id.baifa_title_name);


                // The tag lets a recycled row skip these lookups. A holder recycled from the other
                // branch, however, lacks lay_buyitnow_img, buyitnow_but and the fund text views.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Resets this row's shape because convertView may have been a list row or a Baifa
            // header: fund list and apply area shown, Baifa top area and normal item content
            // hidden.
            holder.lay_fundlist.setVisibility(View.VISIBLE);
            holder.lay_fundapply.setVisibility(View.VISIBLE);
            holder.dottedlineandcircle.setVisibility(View.VISIBLE);
            holder.baifa_licai_top_lay.setOnClickListener(new ItemClickListener(-1));
            holder.baifa_licai_top_lay.setVisibility(View.GONE);
            holder.normal_item_lay.setVisibility(View.GONE);

            // getApplystate alone decides whether the buy-it-now banner and button appear in this
            // row.
            if(oDataResourceClass.getApplystate()){
                holder.lay_buyitnow.setVisibility(View.VISIBLE);

                // Looked up again from convertView because a holder made by the other branch never
                // filled these two fields. Without this step, the image load or the click listener
                // would receive null.
                holder.lay_buyitnow_img = (ImageView) convertView.findViewById(R.id.lay_buyitnow_img);
                holder.buyitnow_but = (Button) convertView.findViewById(R.id.buyitnow_but);
                // The banner address is the fixed image endpoint with the apply banner picture
                // value appended as the picUrl query parameter.
                String imgUrl = "https://trade.fundhouse.example/fund/imgshow!getNwalletImg.action?picUrl=" + oDataResourceClass.getApplybannerpicurl();
                mImageLoader.displayImage(imgUrl, holder.lay_buyitnow_img, options, this.mListener);

                // The button and the banner area both open the apply screen. onClick tells them
                // apart by view id, sending padExpend true for the button and false for the area.
                holder.buyitnow_but.setOnClickListener(new ItemClickListener(position));
                holder.lay_buyitnow.setOnClickListener(new ItemClickListener(position));

            }else{
                // With apply state off the buy banner is hidden, and no click listener is attached
                // to it in this bind.
                holder.lay_buyitnow.setVisibility(View.GONE);
            }

            // When the Baifa header occupies position 0, the holding summary is drawn in that
            // header row instead. This row then hides the apply area and dotted line and keeps
            // only the buy banner.
            if(!isBaifaFirst) {
                // A non-empty fund share from the purchase data is what counts as holding the
                // apply fund. An empty value hides the summary.
                if (!assetFundShare.equals("")) {

                    holder.lay_fundapply.setVisibility(View.VISIBLE);
                    holder.dottedlineandcircle.setVisibility(View.VISIBLE);
                    // These lookups overwrite the holder fields on each bind. fundname now points
                    // at R.id.fundname instead of the apply_fund_name view bound at inflation.
                    holder.fundname = (TextView) convertView.findViewById(R.id.fundname);
                    holder.networth = (TextView) convertView.findViewById(R.id.networth);
                    holder.networth_value = (TextView) convertView.findViewById(R.id.networth_value);
                    holder.updown = (TextView) convertView.findViewById(R.id.updown);
                    holder.updown_value = (TextView) convertView.findViewById(R.id.updown_value);


                    // Re-checks the purchase object by its text form. A null object becomes "",
                    // and both "" and "{}" skip the text fill, so a recycled row keeps its earlier
                    // texts.
                    JSONObject appPurchaseJsonObject = oDataResourceClass.getApplypurchaseObject();
                    String appPurchaseJson  ="";
                    if(appPurchaseJsonObject!=null){
                        appPurchaseJson =appPurchaseJsonObject.toString();
                    }
                    if(appPurchaseJson!=null&&(!appPurchaseJson.equals("{}"))&&(!appPurchaseJson.equals(""))){
                        try {
                            // throws JSONException when fund_code is missing
                            oDataResourceClass.getAvailuableapplyfundObject().get("fund_code").toString();
                            holder.fundname.setText(oDataResourceClass.getAvailuableapplyfundObject().get("fund_name").toString());
                            holder.networth.setText("基金市值(元)");
                            String netvalue = appPurchaseJsonObject.has("netvalue")?appPurchaseJsonObject.getString("fund_capital"):"";
                            // Amounts are passed through CommonUtils.parsedoc2Last and then
                            // addCommaToMoney before they are displayed.
                            netvalue = CommonUtils.addCommaToMoney (CommonUtils.parsedoc2Last(netvalue));
                            holder.networth_value.setText(netvalue);

                            holder.updown.setText("最近一天收益（元）");
                            String last_day_profit = appPurchaseJsonObject.has("last_day_profit")?appPurchaseJsonObject.getString("last_day_profit"):"";
                            last_day_profit= CommonUtils.addCommaToMoney (CommonUtils.parsedoc2Last(last_day_profit));
                            // A leading minus sign selects green_deep and any other value selects
                            // organge. For example, "-1.20" is shown in green and "3.45" in
                            // organge.
                            if(last_day_profit!=null&&last_day_profit.indexOf ("-")==0){
                                holder.updown_value.setTextColor (mContext.getResources ().getColor (R.color.green_deep));
                            }else {
                                holder.updown_value.setTextColor (mContext.getResources ().getColor (R.color.organge));
                            }
                            holder.updown_value.setText(last_day_profit);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Tapping the holding area opens FinancialPlanApplyFundDetail with the apply
                    // fund values and every asset_* field.
                    holder.lay_fundapply.setOnClickListener(new ItemClickListener(position));

                    //百发理财 上层区域 赋值
                    String baifaFundCode = oDataResourceClass.getBaifaFundCode();
                    // The Baifa top area is filled here only at position 0 and only for a
                    // non-empty Baifa fund code that differs from the apply purchase fund code. A
                    // null Baifa code skips the block.
                    if(baifaFundCode!=null &&(!baifaFundCode.equals(assetFundCode))&&(!baifaFundCode.equals(""))&&(position==0)){
                        String  flagFundState="";
                        String tradeBalance="";
                        String fundShare ="";
                        String fundport400="";
                        JSONObject applyFund = oDataResourceClass.getFoundJsonObject();
                        // Starts hidden. It is shown only when a logged-in user's first asset
                        // entry passes the share or balance check below.
                        holder.baifa_licai_top_lay.setVisibility(View.GONE);
                        String fundCapital="";
                        if(oDataResourceClass.isLonginState()){
                            if(applyFund!=null){
                                try {
                                    // Only the first element of the assets array is read. A
                                    // missing key throws JSONException, which is caught after some
                                    // of the earlier fields may already be set, leaving the rest
                                    // at "".
                                    JSONArray assetsJsonArrayTemp = applyFund.getJSONArray("assets");
                                    if(assetsJsonArrayTemp!=null&&assetsJsonArrayTemp.length()>0){
                                        tradeBalance= assetsJsonArrayTemp.getJSONObject(0).getString("trade_balance");
                                        fundShare = assetsJsonArrayTemp.getJSONObject(0).getString("fund_share");
                                        flagFundState = assetsJsonArrayTemp.getJSONObject(0).getString("flag_fund_state");
                                        fundport400 =  assetsJsonArrayTemp.getJSONObject(0).getString("netvalue");
                                        fundCapital =  assetsJsonArrayTemp.getJSONObject(0).getString("fund_capital");
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // A flag_fund_state of "004" with a share shows the share, unit value
                            // and capital. "003" with a balance shows the trade balance. "", "0"
                            // or "0.00" counts as no holding, and any other state also leaves the
                            // area hidden.
                            if(flagFundState.equals("004")){
                                if(!fundShare.equals("")&&!fundShare.equals("0")&&!fundShare.equals("0.00")){
                                    holder.baifa_licai_top_lay.setVisibility(View.VISIBLE);
                                    holder.phase_tow_purchuse_btn.setVisibility(View.GONE);
                                    holder.phase_three_lay.setVisibility(View.GONE);
                                    holder.phase_one_lay.setVisibility(View.GONE);
                                    holder.middle_name_four_result_lay.setVisibility(View.VISIBLE);
                                    holder.middle_name_money_lay.setVisibility(View.GONE);
                                    // The share gets the 份 unit appended, so "100.00" is shown as
                                    // "100.00份".
                                    holder.my_ower_share.setText(fundShare+"份");
                                    holder.unit_value.setText(fundport400);
                                    holder.assets_value.setText(fundCapital);
                                    holder.baifa_title_name.setText("我的"+oDataResourceClass.getTitleString());
                                }
                            } else if(flagFundState.equals("003")){
                                if(!tradeBalance.equals("")&&!tradeBalance.equals("0")&&!tradeBalance.equals("0.00")){
                                    holder.baifa_licai_top_lay.setVisibility(View.VISIBLE);
                                    holder.phase_tow_purchuse_btn.setVisibility(View.GONE);
                                    holder.phase_three_lay.setVisibility(View.GONE);
                                    holder.phase_one_lay.setVisibility(View.GONE);
                                    holder.middle_name_four_result_lay.setVisibility(View.GONE);
                                    holder.middle_name_money_lay.setVisibility(View.VISIBLE);
                                    // The balance is formatted like the other amounts before
                                    // display; for example, a raw value goes through parsedoc2Last
                                    // and then gets its thousands commas.
                                    tradeBalance = CommonUtils.addCommaToMoney (CommonUtils.parsedoc2Last(tradeBalance));
                                    holder.phase_money_firse_tv.setText(tradeBalance);
                                    holder.baifa_title_name.setText("我的"+oDataResourceClass.getTitleString());
                                }
                            }
                        }
                        // Listeners are set on all four Baifa buttons whether or not they are
                        // visible. onClick then routes each one by its id.
                        holder.phase_tow_purchuse_btn.setOnClickListener(new ItemClickListener(position));
                        holder.phase_three_record_purchuse_btn.setOnClickListener(new ItemClickListener(position));
                        holder.phase_three_record_see_btn.setOnClickListener(new ItemClickListener(position));
                        holder.phase_three_foure_see_btn.setOnClickListener(new ItemClickListener(position));
                    }


                } else {
                    // Without a holding share the apply area and dotted line are hidden, leaving
                    // only the buy banner when apply state is on.
                    holder.lay_fundapply.setVisibility(View.GONE);
                    holder.dottedlineandcircle.setVisibility(View.GONE);
                }
            }else{
                holder.lay_fundapply.setVisibility(View.GONE);
                holder.dottedlineandcircle.setVisibility(View.GONE);
            }
        }else{

            // Header and list rows fill the same holder but skip apply_fund_name,
            // lay_buyitnow_img, buyitnow_but and the fund text views. The apply-row path looks
            // those up again itself, and the holding path below does the same for the fund text
            // views.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.financial_planning_item, null);

                holder.adPicImageView = (ImageView) convertView.findViewById(R.id.ad_pic_imageview);
                holder.detailName = (TextView) convertView.findViewById(R.id.ad_detail_textview);
                holder.phase_one_lay = (LinearLayout) convertView.findViewById(R.id.phase_one_lay);
                holder.middle_name_detail_lay = (RelativeLayout) convertView.findViewById(R.id.middle_name_detail_lay);
                holder.middle_name_money_lay = (LinearLayout) convertView.findViewById(R.id.middle_name_money_lay);
                holder.phase_three_lay = (LinearLayout) convertView.findViewById(R.id.phase_three_lay);
                holder.phase_three_record_lay = (LinearLayout) convertView.findViewById(R.id.phase_three_record_lay);
                holder.phase_three_foure_records__lay = (LinearLayout) convertView.findViewById(R.id.phase_three_foure_records__lay);
                holder.middle_name_four_result_lay = (LinearLayout) convertView.findViewById(R.id.middle_name_four_result_lay);
                holder.phase_one_firse_tv = (TextView) convertView.findViewById(R.id.phase_one_firse_tv);
                holder.phase_one_firse_unit_tv = (TextView) convertView.findViewById(R.id.phase_one_firse_unit_tv);
                holder.phase_tow_purchuse_btn  = (Button) convertView.findViewById(R.id.phase_tow_purchuse_btn);
                holder.phase_three_record_purchuse_btn =(Button) convertView.findViewById(R.id.phase_three_record_purchuse_btn);
                holder.phase_three_record_see_btn =(Button) convertView.findViewById(R.id.phase_three_record_see_btn);
                holder.phase_three_foure_see_btn =(Button) convertView.findViewById(R.id.phase_three_foure_see_btn);
                holder.baifa_licai_top_lay = (RelativeLayout) convertView.findViewById(R.id.baifa_licai_top_lay);
                holder.licai_baifa_records = (RelativeLayout) convertView.findViewById(R.id.licai_baifa_records);
                holder.normal_item_lay = (LinearLayout) convertView.findViewById(R.id.normal_item_lay);
                holder.my_ower_share = (TextView) convertView.findViewById(R.id.my_ower_share);
                holder.unit_value = (TextView) convertView.findViewById(R.id.unit_value);
                holder.assets_value = (TextView) convertView.findViewById(R.id.assets_value);
                holder.phase_money_firse_tv =(TextView) convertView.findViewById(R.id.phase_money_firse_tv);
                holder.ad_special_recommend_iv = (ImageView) convertView.findViewById(R.id.ad_special_recommend_iv);
                holder.ad_pic_imageview2 = (Button) convertView.findViewById(R.id.ad_pic_imageview2);
                holder.baifa_title_name =  (TextView) convertView.findViewById(R.id.baifa_title_name);

                holder.lay_fundapply = (RelativeLayout) convertView.findViewById(R.id.lay_fundapply);
                holder.dottedlineandcircle = (RelativeLayout) convertView.findViewById(R.id.dottedlineandcircle);
                holder.lay_buyitnow = (RelativeLayout) convertView.findViewById(R.id.lay_buyitnow);
                holder.lay_fundlist = (LinearLayout) convertView.findViewById(R.id.lay_fundlist);

                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            // Baifa header row. It shows the recommend badge and sets the bundled baifa_test
            // drawable first; the campaign picture loaded further down replaces that drawable. The
            // sections shown are then picked by getPhaseNum.
            if(oDataResourceClass.isBaifaState()&&(position==0)){
                JSONObject applyFund = oDataResourceClass.getFoundJsonObject();
                holder.ad_special_recommend_iv.setVisibility(View.VISIBLE);
                holder.baifa_licai_top_lay.setVisibility(View.GONE);
                holder.adPicImageView.setImageResource(R.drawable.baifa_test);
                String  flagFundState="";
                String tradeBalance="";
                String fundShare ="";
                String fundport400="";
                String fundCapital="";
                // Changed to the Baifa fund code whenever this header shows a holding. Otherwise
                // it stays "-2".
                String assetFound="-2";
                // Phases 1 and 2 show the time block. Phase 3 shows the buy button and phase three
                // area, plus the trade balance when there is one. Phase 4 shows either the share
                // details or the balance, chosen by flag_fund_state. Any other phase falls back to
                // the plain detail layout used by list rows.
                switch (oDataResourceClass.getPhaseNum()){
                    case 1:
                    case 2:
                        holder.baifa_licai_top_lay.setVisibility(View.GONE);
                        holder.phase_tow_purchuse_btn.setVisibility(View.GONE);
                        holder.phase_three_lay.setVisibility(View.GONE);
                        holder.phase_one_lay.setVisibility(View.VISIBLE);
                        holder.middle_name_four_result_lay.setVisibility(View.GONE);
                        holder.middle_name_money_lay.setVisibility(View.GONE);
                        // Time text and its unit come straight from the data source, with no
                        // formatting.
                        holder.phase_one_firse_tv.setText(oDataResourceClass.getTime());
                        holder.phase_one_firse_unit_tv.setText(oDataResourceClass.getTimeUnit());
                        break;
                    case 3:
                        // Phase 3 reads only trade_balance from the first asset. A JSONException
                        // resets it to "", so the no-balance layout is shown.
                        if(oDataResourceClass.isLonginState()){
                            try {
                                JSONArray assetsJsonArrayTemp= null;
                                if(applyFund!=null){
                                    assetsJsonArrayTemp = applyFund.getJSONArray("assets");
                                    if(assetsJsonArrayTemp!=null&&assetsJsonArrayTemp.length()>0){
                                        tradeBalance= assetsJsonArrayTemp.getJSONObject(0).getString("trade_balance");
                                    }
                                } else{
                                    // A null assets holder first hides every section. tradeBalance
                                    // stays "", though, so the check below then shows the buy
                                    // button and phase three area anyway.
                                    holder.baifa_licai_top_lay.setVisibility(View.GONE);
                                    holder.phase_tow_purchuse_btn.setVisibility(View.GONE);
                                    holder.phase_three_lay.setVisibility(View.GONE);
                                    holder.phase_one_lay.setVisibility(View.GONE);
                                    holder.middle_name_four_result_lay.setVisibility(View.GONE);
                                    holder.middle_name_money_lay.setVisibility(View.GONE);
                                }

                            } catch (JSONException e) {
                                tradeBalance = "";
                                e.printStackTrace();
                            }

                            // "", "0" and "0.00" count as no balance: the buy button and phase
                            // three area are shown without the money block. A value such as "0.0"
                            // is not matched and is shown as a balance.
                            if(tradeBalance.equals("")||tradeBalance.equals("0")||tradeBalance.equals("0.00")){
                                holder.baifa_licai_top_lay.setVisibility(View.GONE);
                                holder.phase_tow_purchuse_btn.setVisibility(View.VISIBLE);
                                holder.phase_three_lay.setVisibility(View.VISIBLE);
                                holder.phase_one_lay.setVisibility(View.GONE);
                                holder.middle_name_four_result_lay.setVisibility(View.GONE);
                                holder.middle_name_money_lay.setVisibility(View.GONE);
                            }else{
                                // The top area with the 我的 title appears only when the Baifa fund
                                // code is non-null and differs from the apply purchase fund code.
                                // Equal codes, or a null code, keep it hidden.
                                if(oDataResourceClass.getBaifaFundCode()!=null &&(!oDataResourceClass.getBaifaFundCode().equals(assetFundCode))){
                                    holder.baifa_licai_top_lay.setVisibility(View.VISIBLE);
                                }else {
                                    holder.baifa_licai_top_lay.setVisibility(View.GONE);
                                }
                                holder.phase_tow_purchuse_btn.setVisibility(View.VISIBLE);
                                holder.phase_three_lay.setVisibility(View.VISIBLE);
                                holder.phase_one_lay.setVisibility(View.GONE);
                                holder.middle_name_four_result_lay.setVisibility(View.GONE);
                                holder.middle_name_money_lay.setVisibility(View.VISIBLE);
                                // In phase 3 the balance is shown exactly as received, without the
                                // comma formatting used for the apply fund amounts.
                                holder.phase_money_firse_tv.setText(tradeBalance);
                                holder.baifa_title_name.setText("我的"+oDataResourceClass.getTitleString());
                                assetFound=oDataResourceClass.getBaifaFundCode();
                            }
                        }else{
                            // When logged out, phase 3 shows only the buy button and the phase
                            // three area, with no holding data.
                            holder.baifa_licai_top_lay.setVisibility(View.GONE);
                            holder.phase_tow_purchuse_btn.setVisibility(View.VISIBLE);
                            holder.phase_three_lay.setVisibility(View.VISIBLE);
                            holder.phase_one_lay.setVisibility(View.GONE);
                            holder.middle_name_four_result_lay.setVisibility(View.GONE);
                            holder.middle_name_money_lay.setVisibility(View.GONE);
                        }
                        break;
                    case 4:
                        // Phase 4 reads five fields from the first asset. Without a login, with a
                        // null assets holder, or with a flag_fund_state other than "003" or "004",
                        // every section ends up hidden.
                        if(oDataResourceClass.isLonginState()){
                            try {
                                JSONArray assetsJsonArrayTemp=null;
                                if(applyFund!=null){
                                    assetsJsonArrayTemp = applyFund.getJSONArray("assets");
                                    if(assetsJsonArrayTemp!=null&&assetsJsonArrayTemp.length()>0){
                                        tradeBalance= assetsJsonArrayTemp.getJSONObject(0).getString("trade_balance");
                                        fundShare = assetsJsonArrayTemp.getJSONObject(0).getString("fund_share");
                                        flagFundState = assetsJsonArrayTemp.getJSONObject(0).getString("flag_fund_state");
                                        fundport400 =  assetsJsonArrayTemp.getJSONObject(0).getString("netvalue");
                                        fundCapital =  assetsJsonArrayTemp.getJSONObject(0).getString("fund_capital");
                                    }
                                } else{
                                    holder.baifa_licai_top_lay.setVisibility(View.GONE);
                                    holder.phase_tow_purchuse_btn.setVisibility(View.GONE);
                                    holder.phase_three_lay.setVisibility(View.GONE);
                                    holder.phase_one_lay.setVisibility(View.GONE);
                                    holder.middle_name_four_result_lay.setVisibility(View.GONE);
                                    holder.middle_name_money_lay.setVisibility(View.GONE);
                                }

                            } catch (JSONException e) {
                                // A missing key leaves the later fields at "". flagFundState may
                                // therefore stay empty and lead to the all-hidden case.
                                e.printStackTrace();
                            }
                            // "004" with a non-zero share shows the share, unit value and capital
                            // block. A share of "", "0" or "0.00" hides every section, including
                            // the buy button.
                            if(flagFundState.equals("004")){
                                if(fundShare.equals("")||fundShare.equals("0")||fundShare.equals("0.00")){
                                    holder.baifa_licai_top_lay.setVisibility(View.GONE);
                                    holder.phase_tow_purchuse_btn.setVisibility(View.GONE);
                                    holder.phase_three_lay.setVisibility(View.GONE);
                                    holder.phase_one_lay.setVisibility(View.GONE);
                                    holder.middle_name_four_result_lay.setVisibility(View.GONE);
                                    holder.middle_name_money_lay.setVisibility(View.GONE);
                                }else{
                                    if(oDataResourceClass.getBaifaFundCode()!=null &&(!oDataResourceClass.getBaifaFundCode().equals(assetFundCode))){
                                        holder.baifa_licai_top_lay.setVisibility(View.VISIBLE);
                                    }else {
                                        holder.baifa_licai_top_lay.setVisibility(View.GONE);
                                    }
                                    holder.phase_tow_purchuse_btn.setVisibility(View.GONE);
                                    holder.phase_three_lay.setVisibility(View.GONE);
                                    holder.phase_one_lay.setVisibility(View.GONE);
                                    holder.middle_name_four_result_lay.setVisibility(View.VISIBLE);
                                    holder.middle_name_money_lay.setVisibility(View.GONE);
                                    holder.my_ower_share.setText(fundShare+"份");
                                    holder.unit_value.setText(fundport400);
                                    holder.assets_value.setText(fundCapital);
                                    holder.baifa_title_name.setText("我的"+oDataResourceClass.getTitleString());
                                    assetFound=oDataResourceClass.getBaifaFundCode();
                                }
                            }else if(flagFundState.equals("003")){
                                if(tradeBalance.equals("")||tradeBalance.equals("0")||tradeBalance.equals("0.00")){
                                    holder.baifa_licai_top_lay.setVisibility(View.GONE);
                                    holder.phase_tow_purchuse_btn.setVisibility(View.GONE);
                                    holder.phase_three_lay.setVisibility(View.GONE);
                                    holder.phase_one_lay.setVisibility(View.GONE);
                                    holder.middle_name_four_result_lay.setVisibility(View.GONE);
                                    holder.middle_name_money_lay.setVisibility(View.GONE);

                                }else{
                                    if(oDataResourceClass.getBaifaFundCode()!=null &&(!oDataResourceClass.getBaifaFundCode().equals(assetFundCode))){
                                        holder.baifa_licai_top_lay.setVisibility(View.VISIBLE);
                                    }else {
                                        holder.baifa_licai_top_lay.setVisibility(View.GONE);
                                    }
                                    holder.phase_tow_purchuse_btn.setVisibility(View.GONE);
                                    holder.phase_three_lay.setVisibility(View.GONE);
                                    holder.phase_one_lay.setVisibility(View.GONE);
                                    holder.middle_name_four_result_lay.setVisibility(View.GONE);
                                    holder.middle_name_money_lay.setVisibility(View.VISIBLE);
                                    holder.phase_money_firse_tv.setText(tradeBalance);
                                    holder.baifa_title_name.setText("我的"+oDataResourceClass.getTitleString());
                                    assetFound=oDataResourceClass.getBaifaFundCode();
                                }
                            }else{
                                holder.baifa_licai_top_lay.setVisibility(View.GONE);
                                holder.phase_tow_purchuse_btn.setVisibility(View.GONE);
                                holder.phase_three_lay.setVisibility(View.GONE);
                                holder.phase_one_lay.setVisibility(View.GONE);
                                holder.middle_name_four_result_lay.setVisibility(View.GONE);
                                holder.middle_name_money_lay.setVisibility(View.GONE);
                            }
                        }else{
                            holder.baifa_licai_top_lay.setVisibility(View.GONE);
                            holder.phase_tow_purchuse_btn.setVisibility(View.GONE);
                            holder.phase_three_lay.setVisibility(View.GONE);
                            holder.phase_one_lay.setVisibility(View.GONE);
                            holder.middle_name_four_result_lay.setVisibility(View.GONE);
                            holder.middle_name_money_lay.setVisibility(View.GONE);
                        }
                        break;
                    // An unknown phase number gives the header the plain detail layout and hides
                    // the badge and all Baifa sections.
                    default:
                        holder.baifa_licai_top_lay.setVisibility(View.GONE);
                        holder.ad_special_recommend_iv.setVisibility(View.GONE);
                        holder.phase_one_lay.setVisibility(View.GONE);
                        holder.middle_name_detail_lay.setVisibility(View.VISIBLE);
                        holder.middle_name_money_lay.setVisibility(View.GONE);
                        holder.middle_name_four_result_lay.setVisibility(View.GONE);
                        holder.phase_three_record_lay.setVisibility(View.GONE);
                        holder.phase_three_lay.setVisibility(View.GONE);
                        holder.phase_three_foure_records__lay.setVisibility(View.GONE);
                        break;
                }
                // Set on every header bind, whatever the phase, so a recycled header never keeps a
                // listener from an older position.
                holder.phase_tow_purchuse_btn.setOnClickListener(new ItemClickListener(position));
                holder.phase_three_record_purchuse_btn.setOnClickListener(new ItemClickListener(position));
                holder.phase_three_record_see_btn.setOnClickListener(new ItemClickListener(position));
                holder.phase_three_foure_see_btn.setOnClickListener(new ItemClickListener(position));
                try{
                    // The header picture is the first fund_list entry of the cached activity info.
                    // An empty fund_list also turns off AppConfig.baifaState. Any exception, such
                    // as a missing fund_list or null info, is printed and leaves the bundled
                    // drawable in place.
                    JSONObject info = PreferenceCacheUtil.getactivityInfo (mContext);
                    JSONArray  fundlistArray = info.getJSONArray("fund_list");
                    String fundpicurl ="";
                    if (fundlistArray != null && fundlistArray.length () > 0) {
                        fundpicurl = fundlistArray.getJSONObject(0).getString ("fund_pic_url");
                    }else{
                        AppConfig.baifaState = false;  //未拿到数据，关闭百发
                    }
                    // With an empty fund_list the picUrl value is empty, so a request is still
                    // made to the bare endpoint.
                    String imgUrl = "https://trade.fundhouse.example/fund/imgshow!getNwalletImg.action?picUrl=" + fundpicurl;
                    mImageLoader.displayImage (imgUrl,holder.adPicImageView,options,this.mListener);
                }catch(Exception e){
                    e.printStackTrace ();
                }
                // In Baifa state the apply fund holding is shown inside the header row, because
                // the apply-row path skips it while isBaifaFirst is set. Unlike that path, this
                // one does not read fund_code first.
                if (!assetFundShare.equals("")) {

                    holder.lay_fundapply.setVisibility(View.VISIBLE);
                    holder.dottedlineandcircle.setVisibility(View.VISIBLE);
                    holder.fundname = (TextView) convertView.findViewById(R.id.fundname);
                    holder.networth = (TextView) convertView.findViewById(R.id.networth);
                    holder.networth_value = (TextView) convertView.findViewById(R.id.networth_value);
                    holder.updown = (TextView) convertView.findViewById(R.id.updown);
                    holder.updown_value = (TextView) convertView.findViewById(R.id.updown_value);


                    JSONObject appPurchaseJsonObject = oDataResourceClass.getApplypurchaseObject();


                    String appPurchaseJson  ="";
                    if(appPurchaseJsonObject!=null){
                        appPurchaseJson =appPurchaseJsonObject.toString();
                    }
                    if(appPurchaseJson!=null&&(!appPurchaseJson.equals("{}"))&&(!appPurchaseJson.equals(""))){
                        try {
                            // fund_name comes from the apply fund object, while the amounts come
                            // from the purchase object. A missing fund_name throws JSONException,
                            // which is caught and leaves all four texts unchanged.
                            holder.fundname.setText(oDataResourceClass.getAvailuableapplyfundObject().get("fund_name").toString());
                            holder.networth.setText("基金市值(元)");
                            String netvalue = appPurchaseJsonObject.has("netvalue")?appPurchaseJsonObject.getString("fund_capital"):"";
                            netvalue = CommonUtils.addCommaToMoney (CommonUtils.parsedoc2Last(netvalue));
                            holder.networth_value.setText(netvalue);
                            holder.updown.setText("最近一天收益（元）");
                            String last_day_profit = appPurchaseJsonObject.has("last_day_profit")?appPurchaseJsonObject.getString("last_day_profit"):"";
                            last_day_profit= CommonUtils.addCommaToMoney (CommonUtils.parsedoc2Last(last_day_profit));
                            // Same sign rule as the apply row: a leading "-" gives green_deep and
                            // anything else gives organge.
                            if(last_day_profit!=null&&last_day_profit.indexOf ("-")==0){
                                holder.updown_value.setTextColor (mContext.getResources ().getColor (R.color.green_deep));
                            }else {
                                holder.updown_value.setTextColor (mContext.getResources ().getColor (R.color.organge));
                            }
                            holder.updown_value.setText(last_day_profit);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    holder.lay_fundapply.setOnClickListener(new ItemClickListener(position));
                } else {
                    holder.lay_fundapply.setVisibility(View.GONE);
                    holder.dottedlineandcircle.setVisibility(View.GONE);
                }

                // The header keeps the fund list section visible but never shows the buy banner,
                // which belongs only to the apply row.
                holder.lay_fundlist.setVisibility(View.VISIBLE);

                holder.lay_buyitnow.setVisibility(View.GONE);
                if(assetFundCode!=null){
                    assetFundCode.equals(assetFound);
                }

            }else {
                // FP list entry. Every Baifa section is hidden and the plain detail layout is
                // shown before the text and image are bound.
                holder.baifa_licai_top_lay.setVisibility(View.GONE);
                holder.ad_special_recommend_iv.setVisibility(View.GONE);
                holder.phase_one_lay.setVisibility(View.GONE);
                holder.middle_name_detail_lay.setVisibility(View.VISIBLE);
                holder.middle_name_money_lay.setVisibility(View.GONE);
                holder.middle_name_four_result_lay.setVisibility(View.GONE);
                holder.phase_three_record_lay.setVisibility(View.GONE);
                holder.phase_three_lay.setVisibility(View.GONE);
                holder.phase_three_foure_records__lay.setVisibility(View.GONE);
                //替换基金banner图片

                // skip the Baifa header and the apply item when they occupy a row
                int count = oDataResourceClass.isBaifaState() ? position-1 : position;
                // Position 0 always maps to list index 0. Later positions step back by one while
                // the apply row is in the list: with the apply row at 0, position 3 reads list index
                // 2; with the Baifa header at 0 and the apply row at 1, position 3 reads index 1.
                if(position!=0){
                    if (fundNameStr!=null&&(!fundNameStr.equals(""))){
                        count = count-1;
                    }

                }

                // Text and banner come from the FP list entry at the computed index. get() throws
                // when count falls outside getFPList(), so getCount and this index rule must stay
                // in step.
                holder.detailName.setText(oDataResourceClass.getFPList().get(count).getDetailName());
                // The entry's picture value is appended to the same fixed image endpoint, and the
                // rounded result replaces it once loading completes.
                String getImgUrl = "https://trade.fundhouse.example/fund/imgshow!getNwalletImg.action?picUrl=" + oDataResourceClass.getFPList().get(count).getImgUrl();
                mImageLoader.displayImage(getImgUrl, holder.adPicImageView, options, this.mListener);


                holder.phase_one_lay.setVisibility(View.GONE);
                String baifaFundCode = oDataResourceClass.getBaifaFundCode();
                if(assetFundCode!=null&&(!assetFundCode.equals(assetFundCode))&&(!baifaFundCode.equals(""))&&(position==0)){
                    String  flagFundState="";
                    String tradeBalance="";
                    String fundShare ="";
                    String fundport400="";
                    JSONObject applyFund = oDataResourceClass.getFoundJsonObject();
                    holder.baifa_licai_top_lay.setVisibility (View.GONE);
                    String fundCapital="";
                    if(oDataResourceClass.isLonginState()){
                        if(applyFund!=null){
                            try {
                                JSONArray assetsJsonArrayTemp = applyFund.getJSONArray("assets");
                                if(assetsJsonArrayTemp!=null&&assetsJsonArrayTemp.length()>0){
                                    tradeBalance= assetsJsonArrayTemp.getJSONObject(0).getString("trade_balance");
                                    fundShare = assetsJsonArrayTemp.getJSONObject(0).getString("fund_share");
                                    flagFundState = assetsJsonArrayTemp.getJSONObject(0).getString("flag_fund_state");
                                    fundport400 =  assetsJsonArrayTemp.getJSONObject(0).getString("netvalue");
                                    fundCapital =  assetsJsonArrayTemp.getJSONObject(0).getString("fund_capital");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        if(flagFundState.equals("004")){
                            if(!fundShare.equals("")&&!fundShare.equals("0")&&!fundShare.equals("0.00")){
                                holder.baifa_licai_top_lay.setVisibility (View.VISIBLE);
                                holder.phase_tow_purchuse_btn.setVisibility (View.GONE);
                                holder.phase_three_lay.setVisibility (View.GONE);
                                holder.phase_one_lay.setVisibility (View.GONE);
                                holder.middle_name_four_result_lay.setVisibility (View.VISIBLE);
                                holder.middle_name_money_lay.setVisibility (View.GONE);
                                holder.my_ower_share.setText (fundShare+"份");
                                holder.unit_value.setText (fundport400);
                                holder.assets_value.setText (fundCapital);
                                holder.baifa_title_name.setText("我的"+oDataResourceClass.getTitleString());
                            }
                        } else if(flagFundState.equals("003")){
                            if(!tradeBalance.equals("")&&!tradeBalance.equals("0")&&!tradeBalance.equals("0.00")){
                                holder.baifa_licai_top_lay.setVisibility (View.VISIBLE);
                                holder.phase_tow_purchuse_btn.setVisibility (View.GONE);
                                holder.phase_three_lay.setVisibility (View.GONE);
                                holder.phase_one_lay.setVisibility (View.GONE);
                                holder.middle_name_four_result_lay.setVisibility (View.GONE);
                                holder.middle_name_money_lay.setVisibility (View.VISIBLE);
                                holder.phase_money_firse_tv.setText (tradeBalance);
                                holder.baifa_title_name.setText("我的"+oDataResourceClass.getTitleString());
                            }
                        }
                    }
                    holder.phase_tow_purchuse_btn.setOnClickListener(new ItemClickListener(position));
                    holder.phase_three_record_purchuse_btn.setOnClickListener(new ItemClickListener(position));
                    holder.phase_three_record_see_btn.setOnClickListener(new ItemClickListener(position));
                    holder.phase_three_foure_see_btn.setOnClickListener(new ItemClickListener(position));
                    holder.baifa_licai_top_lay.setOnClickListener(new ItemClickListener(-1));
                }

                // List rows hide the apply area, dotted line and buy banner, and show
                // normal_item_lay, which the apply row keeps hidden.
                holder.lay_fundapply.setVisibility(View.GONE);
                holder.lay_fundlist.setVisibility(View.VISIBLE);
                holder.normal_item_lay.setVisibility (View.VISIBLE);

                holder.dottedlineandcircle.setVisibility(View.GONE);

                holder.lay_buyitnow.setVisibility(View.GONE);
            }
        }
        // Both branches assign convertView before they reach this point, so a row view is always
        // returned.
        return convertView;
    }

    /**
     * Caches the views of financial_planning_item so recycled rows skip lookups. Which fields are
     * filled depends on the branch that inflated the row, so code that reads apply-row fields
     * looks them up again.
     */
    public final class ViewHolder {

        private TextView fundname;
        private TextView networth;
        private TextView networth_value;

        private TextView updown;
        private TextView updown_value;

        private RelativeLayout lay_fundapply;
        private LinearLayout lay_fundlist;
        private RelativeLayout dottedlineandcircle;
        private RelativeLayout lay_buyitnow;
        private ImageView lay_buyitnow_img;
        private Button buyitnow_but;
        private Button ad_pic_imageview2;
        private ImageView adPicImageView;
        private TextView detailName;
        private LinearLayout phase_one_lay;
        private RelativeLayout middle_name_detail_lay;
        private LinearLayout middle_name_money_lay;
        private LinearLayout phase_three_lay;
        private LinearLayout phase_three_record_lay;
        private LinearLayout phase_three_foure_records__lay;
        private LinearLayout middle_name_four_result_lay;//我的持份金额和基金净值
        private TextView phase_one_firse_tv;
        private TextView phase_one_firse_unit_tv;
        private Button  phase_tow_purchuse_btn;//百发购买按钮
        private Button phase_three_record_purchuse_btn;
        private Button phase_three_record_see_btn;
        private Button phase_three_foure_see_btn;
        private RelativeLayout baifa_licai_top_lay;
        private RelativeLayout licai_baifa_records;
        private LinearLayout normal_item_lay ;
        private TextView my_ower_share;
        private TextView unit_value;
        private TextView assets_value;
        private TextView phase_money_firse_tv;
        private ImageView ad_special_recommend_iv;
        private TextView baifa_title_name;
        private TextView middletwo_line_1;
    }

    /**
     * Static, so it holds no reference to the adapter. One instance is shared by every request
     * from this adapter, and only the completion callback does any work.
     */
    private static class ImageLoadListener implements ImageLoadingListener {

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Replaces the loaded bitmap with the output of FilletUtils.fillet and stretches it
            // with FIT_XY. The view is cast to ImageView, and any failure, including a failed
            // cast, is printed and leaves the image as the loader set it.
            try {
                Bitmap mBitmap = FilletUtils.fillet(547120, loadedImage, 10);
                ((ImageView) view).setImageBitmap(mBitmap);
                ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
                ((ImageView) view).invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

    }


    /**
     * Converts through the object's JSON text and JsonUtils.getMaps. A null object yields a new
     * empty HashMap, so callers always get a map back.
     */
    public Map<String, Object> jsonObj2Map(JSONObject paramJSONObject) {
        if(paramJSONObject != null){
            return JsonUtils.getMaps(paramJSONObject.toString());
        } else{
            return new HashMap<String, Object>();
        }
    }

    /**
     * Routes a click by the clicked view's id, not by the stored position. The extras it sends
     * come from adapter fields as the latest getView call left them.
     */
    private class ItemClickListener implements View.OnClickListener {
        int position = 0;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Baifa buy button: logs the FVC_Baifa_Buy event, then opens the Baifa detail screen
            // with the current phase number and padExpend set to true.
            if(v.getId()==R.id.phase_tow_purchuse_btn){//百发购买按钮
                MobclickAgent.onEvent(mContext,"FVC_Baifa_Buy");

                Intent it = new Intent(mContext,FinancialPlanBaifaDetailActivity.class);
                Bundle bundl = new Bundle();
                bundl.putInt("phaseNum",oDataResourceClass.getPhaseNum());
                bundl.putBoolean("padExpend",true);
                bundl.putBoolean("baifa_licai",true);
                it.putExtras(bundl);
                // Needed because mContext comes from the data source and need not be an Activity.
                // Starting an Activity from another kind of context without this flag fails.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(it);

            }else if(v.getId()==R.id.phase_three_record_purchuse_btn){
                // Record button: logs FVC_Baifa_Record, then opens BillHpActivity with type
                // "baifaActivity".
                MobclickAgent.onEvent(mContext,"FVC_Baifa_Record");
                Intent i2 = new Intent(mContext, BillHpActivity.class);
                Bundle b = new Bundle();
                b.putString("type","baifaActivity");
                i2.putExtras(b);
                i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i2);
            }else if(v.getId()==R.id.phase_three_record_see_btn){
                // The two record-view buttons only show a fixed toast and start no screen.
                Toast.makeText(mContext, "阶段3有认购记录：查看记录", 500).show();
            }else if(v.getId()==R.id.phase_three_foure_see_btn){
                Toast.makeText(mContext, "阶段4基金未成立有认购记录，点击查看记录", 500).show();
            }else if (v.getId() == R.id.lay_buyitnow) {
                Intent intent= new Intent(mContext,FinancialPlanApplyFundActivity.class);
                intent.putExtra("padExpend", false);
                intent.putExtra("banner_pic", bannerPic);
                intent.putExtra("detail_link", detailLink);
                intent.putExtra("fund_code", fundCode);
                intent.putExtra("fund_name", fundName);
                intent.putExtra("is_work", isWork);
                intent.putExtra("risk_level", riskLevel);
                intent.putExtra("share_type", shareType);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }else if (v.getId() == R.id.buyitnow_but) {
                Intent intent= new Intent(mContext,FinancialPlanApplyFundActivity.class);
                intent.putExtra("padExpend", true);
                intent.putExtra("banner_pic", bannerPic);
                intent.putExtra("detail_link", detailLink);
                intent.putExtra("fund_code", fundCode);
                intent.putExtra("fund_name", fundName);
                intent.putExtra("is_work", isWork);
                intent.putExtra("risk_level", riskLevel);
                intent.putExtra("share_type", shareType);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }else if (v.getId() == R.id.lay_fundapply) {
                // Holding area: the detail screen also receives canapply from getApplystate and
                // all twelve asset_* values. These are read at click time, so they reflect the
                // most recent bind.
                Intent intent= new Intent(mContext,FinancialPlanApplyFundDetail.class);
                intent.putExtra("padExpend", false);
                intent.putExtra("canapply", oDataResourceClass.getApplystate());
                intent.putExtra("banner_pic", bannerPic);
                intent.putExtra("detail_link", detailLink);
                intent.putExtra("fund_code", fundCode);
                intent.putExtra("fund_name", fundName);
                intent.putExtra("is_work", isWork);
                intent.putExtra("risk_level", riskLevel);
                intent.putExtra("share_type", shareType);

                intent.putExtra("asset_fund_code", assetFundCode);
                intent.putExtra("asset_flag_fund_state", assetFlagFundState);
                intent.putExtra("asset_fund_share", assetFundShare);
                intent.putExtra("asset_fund_capital", assetFundCapital);
                intent.putExtra("asset_netvalue", assetNetvalue);
                intent.putExtra("asset_trade_balance", assetTradeBalance);
                intent.putExtra("asset_netvalue_date", assetNetvalueDate);
                intent.putExtra("asset_available_share", assetAvailableShare);
                intent.putExtra("asset_year_profit", assetYearProfit);
                intent.putExtra("asset_year_profit_rate", assetYearProfitRate);
                intent.putExtra("asset_last_day_profit", assetLastDayProfit);
                intent.putExtra("asset_day_growth", assetDayGrowth);


                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

            }
        }
    }
}
