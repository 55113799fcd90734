/*
 * Binds each row of a financial plan list from a shared FinancialPlanFragment2.FinancialPlanData
 * source. The row map's "objType" picks one of four arrangements inside a single inflated item
 * layout, and each arrangement is shown by toggling the visibility of that layout's sections. On
 * every getView call, fund and asset fields from two JSON objects on the data source are first
 * copied into adapter-wide string fields, and only then is the row filled. ActionClickListener
 * reads those fields when a tap happens, not when the row is bound. As a result, a tap's intent
 * extras hold whatever the most recent getView call stored, whichever row that call was for.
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
import com.ixrino.gfwallet.financialplan.FinancialPlanFragment2;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.otherutils.FilletUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FinancialPlanAdapter2 extends BaseAdapter {

	private boolean isBaifa = false;
	
	private LayoutInflater inflater;
	private Context mContext = null;
	
	private ImageLoader mImageLoader;
	private DisplayImageOptions options;
	/**
	 * One shared listener is used for every image load in this adapter. ImageLoadListener has no
	 * fields, so sharing a single instance across rows keeps no per-row state.
	 */
	private ImageLoadListener mListener;
	
	/**
	 * The adapter reads the list, JSON objects, phase number and login state from here on every
	 * call. Changes made to this source show up the next time the list re-queries the adapter.
	 */
	private FinancialPlanFragment2.FinancialPlanData oDataResourceClass;// 数据资源类
	
	/**
	 * These fund fields are overwritten by each getView call from the data source's apply-fund
	 * JSON object. The click listener later passes them as extras to the purchase and detail
	 * screens. They stay empty strings until some getView call finds data.
	 */
	String bannerPic = "";
	String fundCode = "";
	String detailLink = "";
	String fundName = "";
	String isWork = "";
	String riskLevel = "";
	String shareType = "";
	
	/**
	 * These asset fields come from the apply-purchase JSON object and are passed to
	 * FinancialPlanApplyFundDetail. A non-empty assetFundShare also decides whether an "AS" row
	 * shows its fund block.
	 */
	String assetFundCode = "";
	String assetFlagFundState = "";
	String assetFundShare = "";
	String assetFundCapital = "";
	String assetNetvalue = "";
	String assetTradeBalance = "";
	String assetDayGrowth = "";
	String assetNetvalueDate = "";
	String assetAvailableShare = "";
	String assetYearProfit = "";
	String assetYearProfitRate = "";
	String assetLastDayProfit = "";
	
	/**
	 * This flag is set to true once an "SO" row with a non-empty fund name is bound, and nothing
	 * in this adapter ever sets it back to false.
	 */
	boolean hasSoFund = false;

	private String preObjType;

	/**
	 * Only a completed load does any work. When a load is cancelled, fails or starts, the image
	 * view is left exactly as the loader leaves it.
	 */
	private static class ImageLoadListener implements ImageLoadingListener {
		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// The loaded bitmap is replaced by its corner-rounded copy before being drawn with
			// FIT_XY. If rounding throws, the exception is only printed and the view keeps
			// whatever it already showed.
			try {
				// 圆角处理后显示
				loadedImage = FilletUtils.fillet(547120, loadedImage, 10);
				((ImageView) view).setImageBitmap(loadedImage);
				((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
				((ImageView) view).invalidate();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

	}

	/**
	 * The context and inflater both come from the data source, so the data source must already
	 * hold its context when the adapter is constructed.
	 */
	public FinancialPlanAdapter2(FinancialPlanFragment2.FinancialPlanData oDataResourceClass ,ImageLoader imageLoader, DisplayImageOptions options) {
		this.oDataResourceClass = oDataResourceClass;
		this.mContext = this.oDataResourceClass.getContext();
		this.inflater =  LayoutInflater.from(mContext);
		this.mImageLoader = imageLoader;
		this.options = options;
		this.mListener = new ImageLoadListener();
	}

	@Override
	public int getCount() {
		List<Map<String, Object>> listMap = this.oDataResourceClass.getListMap();
		// A null list and an empty list both give a count of 0, so no row is requested while the
		// data source has no list.
		return (listMap != null && listMap.size() > 0) ? listMap.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		// This returns the boxed position rather than the row map. Code that needs the row data
		// has to read getListMap() on the data source.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		// The row map is fetched before any check is made, so getListMap() must still contain at
		// least position + 1 entries, matching what getCount reported.
		Map<String, Object> map = oDataResourceClass.getListMap().get(position);
		
		JSONObject availuableapplyfundObject = this.oDataResourceClass.getAvailuableapplyfundObject();
		if(availuableapplyfundObject!=null
				&&!availuableapplyfundObject.equals("")
				&&!availuableapplyfundObject.equals("{}")){
			// JSONObject.get throws when a key is missing, and the values are copied in order. If
			// "fund_code" is absent, for example, bannerPic and detailLink are updated while
			// fund_code through share_type keep the values from the previous call. Adding "" turns
			// a JSON null into the text "null".
			try {
				bannerPic = availuableapplyfundObject.get("banner_pic")+"";
				detailLink = availuableapplyfundObject.get("detail_link")+"";
				fundCode = availuableapplyfundObject.get("fund_code")+"";
				fundName = availuableapplyfundObject.get("fund_name")+"";
				isWork = availuableapplyfundObject.get("is_work")+"";
				riskLevel = availuableapplyfundObject.get("risk_level")+"";
				shareType = availuableapplyfundObject.get("share_type")+"";
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The "{}" check on toString() skips an empty object. Inside, getString coerces numbers to
		// text, so a value of 1.5 becomes "1.5". As in the block above, a missing key stops the
		// copy there and leaves the later asset fields at their earlier values.
		JSONObject applypurchaseObject = this.oDataResourceClass.getApplypurchaseObject();
		if(applypurchaseObject!=null&&!applypurchaseObject.toString().equals("{}")&&!applypurchaseObject.toString().equals("")){
			try {
				assetFundCode = applypurchaseObject.get("fund_code")+"";
				assetFlagFundState = applypurchaseObject.get("flag_fund_state")+"";
				assetFundShare = applypurchaseObject.get("fund_share")+"";
				assetFundCapital = applypurchaseObject.get("fund_capital")+"";
				assetNetvalue = applypurchaseObject.get("netvalue")+"";
				assetTradeBalance = applypurchaseObject.getString("trade_balance");
				assetDayGrowth = applypurchaseObject.getString("day_growth");
				assetNetvalueDate = applypurchaseObject.get("netvalue_date")+"";
				assetAvailableShare = applypurchaseObject.getString("available_share");
				assetYearProfit = applypurchaseObject.getString("year_profit");
				assetYearProfitRate = applypurchaseObject.getString("year_profit_rate");
				assetLastDayProfit = applypurchaseObject.getString("last_day_profit");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// This is the view-holder pattern: child views are looked up once when a row is inflated,
		// and a recycled row recovers them from its tag instead.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent attaches nothing here; the list view attaches the
			// returned view itself.
			convertView = inflater.inflate(R.layout.financial_planning_item, null);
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
			holder.detailName  = (TextView) convertView.findViewById(R.id.ad_detail_textview);
			holder.phase_one_lay = (LinearLayout) convertView.findViewById(R.id.phase_one_lay);
			holder.middle_name_detail_lay = (RelativeLayout) convertView.findViewById(R.id.middle_name_detail_lay);
			holder.middle_name_money_lay = (LinearLayout) convertView.findViewById(R.id.middle_name_money_lay); 
			holder.phase_three_lay = (LinearLayout) convertView.findViewById(R.id.phase_three_lay); 
			holder.phase_three_record_lay = (LinearLayout) convertView.findViewById(R.id.phase_three_record_lay);
			holder.phase_three_foure_records__lay = (LinearLayout) convertView.findViewById(R.id.phase_three_foure_records__lay);
			holder.middle_name_four_result_lay = (LinearLayout) convertView.findViewById(R.id.middle_name_four_result_lay);
			holder.phase_one_firse_tv = (TextView) convertView.findViewById(R.id.phase_one_firse_tv);
			holder.phase_one_firse_unit_tv = (TextView) convertView.findViewById(R.id.phase_one_firse_unit_tv);
			holder.phase_tow_purchuse_btn = (Button) convertView.findViewById(R.id.phase_tow_purchuse_btn);			
			holder.phase_three_record_purchuse_btn = (Button) convertView.findViewById(R.id.phase_three_record_purchuse_btn);
			holder.phase_three_record_see_btn = (Button) convertView.findViewById(R.id.phase_three_record_see_btn);
			holder.phase_three_foure_see_btn = (Button) convertView.findViewById(R.id.phase_three_foure_see_btn);
			holder.baifa_licai_top_lay = (RelativeLayout) convertView.findViewById(R.id.baifa_licai_top_lay);
			holder.licai_baifa_records = (RelativeLayout) convertView.findViewById(R.id.licai_baifa_records);
			holder.my_ower_share = (TextView)convertView.findViewById(R.id.my_ower_share);
			holder.unit_value = (TextView) convertView.findViewById(R.id.unit_value);
			holder.assets_value = (TextView) convertView.findViewById(R.id.assets_value);			
			holder.phase_money_firse_tv = (TextView) convertView.findViewById(R.id.phase_money_firse_tv);
			holder.ad_special_recommend_iv = (ImageView) convertView.findViewById(R.id.ad_special_recommend_iv);
			
			holder.ad_pic_imageview2 = (Button) convertView.findViewById(R.id.ad_pic_imageview2);
			holder.baifa_title_name = (TextView) convertView.findViewById(R.id.baifa_title_name);
			
			// The holder is stored on the view so a recycled convertView reaches its cached
			// children without another round of findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each branch below builds its own image address by appending a picture path as the picUrl
		// query value.
		String imageUrl = "";
		// A null or empty map skips all binding. A recycled view is then returned still showing
		// the contents of whatever row it displayed last.
		if(map!=null&&map.size()>0){	
			
			// "objType": SO 直接购买, AS 理财, BF 百发, FP
			String objType = "";
			// A missing "objType" leaves an empty string, which matches none of the four branches.
			if (map.get("objType")!=null) {
				objType = (String)map.get("objType");
			}
			
			if (objType.equals("SO")) { //直接购买
				
				/*直接购买：直接加载图片*/
				String fundNameValue = (String)map.get("fund_name");
				// The stand-alone buy-now block is used only when the row carries a non-empty
				// fund_name. Otherwise nothing in the recycled view is changed.
				if(fundNameValue!=null&&!fundNameValue.equals("")){
					hasSoFund = true;
					/*直接购买的布局，就是一个独立的布局*/
					holder.lay_fundlist.setVisibility(View.GONE);
					
					// The buy-now block is shown only while the data source reports the
					// purchasable state. In any other state it is hidden even though the row is
					// still present.
					if(oDataResourceClass.getApplystate()){//如果是可购买状态，就显示直接购买
						
						holder.lay_buyitnow.setVisibility(View.VISIBLE);
						holder.lay_buyitnow_img = (ImageView) convertView.findViewById(R.id.lay_buyitnow_img);
						holder.buyitnow_but = (Button) convertView.findViewById(R.id.buyitnow_but);
						imageUrl = "http://test-server.example:20880/app/imgshow!getNwalletImg.action?picUrl="+oDataResourceClass.getApplybannerpicurl();
						// The banner picture path comes from the data source, not from the row
						// map, so every "SO" row shows the same banner.
						mImageLoader.displayImage(imageUrl, holder.lay_buyitnow_img, options, mListener);
						// The button and its surrounding layout both get a listener, and onClick
						// tells them apart by view id. The layout sends padExpend false and the
						// button sends true.
						holder.buyitnow_but.setOnClickListener(new ActionClickListener(position));
						holder.lay_buyitnow.setOnClickListener(new ActionClickListener(position));
					}else{
						holder.lay_buyitnow.setVisibility(View.GONE);
					}
					
					
					// The fund-apply block and the dotted separator are hidden because "SO" rows
					// use only the buy-now block.
					holder.lay_fundapply.setVisibility(View.GONE);
					holder.dottedlineandcircle.setVisibility(View.GONE);
				}
			}else if(objType.equals("AS")){//理财
								
				// assetFundShare comes from the apply-purchase JSON object, copied in this call or
				// an earlier one. When it is empty, the whole fund block for this row is hidden.
				if (!assetFundShare.equals("")) {
					holder.lay_fundapply.setVisibility(View.VISIBLE);
					holder.dottedlineandcircle.setVisibility(View.VISIBLE);
					
					
					/*理财：显示基金名字、可用份额  、最近一天收益*/
					holder.fundname = (TextView) convertView.findViewById(R.id.fundname);
					// From this point the holder's fundname refers to R.id.fundname instead of
					// R.id.apply_fund_name, and it keeps that reference when the view is recycled.
					holder.networth = (TextView) convertView.findViewById(R.id.networth);
					holder.networth_value = (TextView) convertView.findViewById(R.id.networth_value);
					holder.updown = (TextView) convertView.findViewById(R.id.updown);
					holder.updown_value = (TextView) convertView.findViewById(R.id.updown_value);
					JSONObject applypurchaseObject2 = oDataResourceClass.getApplypurchaseObject();
					String jsonText = "";
					if(applypurchaseObject2!=null){
						jsonText = applypurchaseObject2.toString();
					}
					
					// The texts are filled only when the apply-purchase object is non-empty.
					// Otherwise a recycled view keeps the texts it already had.
					if (jsonText!=null&&!jsonText.equals("{}")&&!jsonText.equals("")) {
						holder.fundname.setText(fundName);
						holder.networth.setText("可用份额");
						// The row map must hold a Double, or null, under "available_share" and
						// "last_day_profit". Any other boxed type throws ClassCastException, and a
						// null value is shown as "null".
						holder.networth_value.setText((Double)map.get("available_share")+"");
						
						holder.updown.setText("最近一天收益（元）");
						holder.updown_value.setText((Double)map.get("last_day_profit")+"");
					}
					
					// Tapping the fund block opens the fund detail screen with every fund and
					// asset field currently held by the adapter.
					holder.lay_fundapply.setOnClickListener(new ActionClickListener(position));
				} else {
					// Both the fund block and its separator are hidden together, so no separator
					// is left without the block it separates.
					holder.lay_fundapply.setVisibility(View.GONE);
					holder.dottedlineandcircle.setVisibility(View.GONE);
				}
				holder.lay_fundlist.setVisibility(View.GONE);
				holder.lay_buyitnow.setVisibility(View.GONE);
			}else if(objType.equals("BF")){
				// The fund JSON object supplies the "assets" array that phases 3 and 4 below read
				// from.
				JSONObject foundJsonObject = oDataResourceClass.getFoundJsonObject();
				holder.ad_special_recommend_iv.setVisibility(View.VISIBLE);
				holder.baifa_licai_top_lay.setVisibility(View.GONE);
				// A bundled drawable is shown first and stays in place if loading the title image
				// further down fails.
				holder.adPicImageView.setImageResource(R.drawable.baifa_test);
				/*重置 BEGIN---隐藏baifa的布局*/
					switch (oDataResourceClass.getPhaseNum()) {
					// Phases 1 and 2 lay out the row the same way: only the phase-one block is
					// shown, holding the countdown value and its unit from the data source.
					case 1:
						// top
						holder.baifa_licai_top_lay.setVisibility(View.GONE);
						// middle top
						holder.phase_tow_purchuse_btn.setVisibility(View.GONE);
						
						// middle middle
						holder.phase_three_lay.setVisibility(View.GONE);
						// middle bottom
						holder.phase_one_lay.setVisibility(View.VISIBLE);
						holder.middle_name_four_result_lay.setVisibility(View.GONE);
						// 金额的块
						holder.middle_name_money_lay.setVisibility(View.GONE);
						
						// 把时间显示到界面上
						holder.phase_one_firse_tv.setText(oDataResourceClass.getTime());
						// The time value and its unit are separate strings from the data source
						// and go into two separate text views.
						holder.phase_one_firse_unit_tv.setText(oDataResourceClass.getTimeUnit());
						break;
					case 2:
						// 阶段1 和阶段2 是一样的操作界面
						// top
						holder.baifa_licai_top_lay.setVisibility(View.GONE);
						// middle top
						holder.phase_tow_purchuse_btn.setVisibility(View.GONE);
						// middle middle
						holder.phase_three_lay.setVisibility(View.GONE);
						// middle bottom
						holder.phase_one_lay.setVisibility(View.VISIBLE);

						holder.middle_name_four_result_lay.setVisibility(View.GONE);
						// 金额的块
						holder.middle_name_money_lay.setVisibility(View.GONE);
						// 把时间显示到界面上
						holder.phase_one_firse_tv.setText(oDataResourceClass.getTime());
						holder.phase_one_firse_unit_tv.setText(oDataResourceClass.getTimeUnit());
						break;
					case 3:
						// In phase 3 a logged-in user's first asset decides the layout. A non-zero
						// trade_balance shows the amount block; anything else shows only the
						// purchase button and the phase-three block. A user who is not logged in
						// always gets the purchase button and the phase-three block.
						if (oDataResourceClass.isLonginState()) {
							String assetsTradeBalance = ""; // 金额
							
							try {
								if (foundJsonObject != null) {
									JSONArray assets = foundJsonObject.getJSONArray("assets");
									if (assets!=null&&assets.length()>0) {
										// Only the first entry of "assets" is read. An empty array
										// leaves the amount empty, which counts the same as having
										// no holdings.
										assetsTradeBalance = assets.getJSONObject(
												0).getString("trade_balance"); // 金额
									}
								} else {
									// With a null fund object every section is hidden at this
									// point. Because the amount stays empty, the else branch below
									// then shows the purchase button and the phase-three block
									// again, so the result matches an empty asset list.
									holder.baifa_licai_top_lay
										.setVisibility(View.GONE);
									// middle top
									holder.phase_tow_purchuse_btn
											.setVisibility(View.GONE);
	
									// middle middle
									holder.phase_three_lay
											.setVisibility(View.GONE);
									// middle bottom
									holder.phase_one_lay
											.setVisibility(View.GONE);
									holder.middle_name_four_result_lay
											.setVisibility(View.GONE);
									// 金额的块
									holder.middle_name_money_lay
											.setVisibility(View.GONE);
								}
	
							} catch (JSONException e) {
								// 数据有错时置空
								assetsTradeBalance = "";
								// A missing "assets" key or "trade_balance" field resets the
								// amount to empty, which sends the row to the no-holdings layout.
								e.printStackTrace();
							}
	
							// Only the exact strings "", "0" and "0.00" count as zero. For
							// example, "1200.00" shows the amount block with the title "我的"
							// followed by the data source's title, while "0.00" does not.
							if (!assetsTradeBalance.equals("")
									&& !assetsTradeBalance.equals("0") && !assetsTradeBalance.equals("0.00")) {
								// top
								holder.baifa_licai_top_lay
										.setVisibility(View.VISIBLE);
								// middle top
								holder.phase_tow_purchuse_btn
										.setVisibility(View.VISIBLE);
	
								// middle middle
								holder.phase_three_lay
										.setVisibility(View.VISIBLE);
								// middle bottom
								holder.phase_one_lay
										.setVisibility(View.GONE);
								holder.middle_name_four_result_lay
										.setVisibility(View.GONE);
								// 金额的块
								holder.middle_name_money_lay
										.setVisibility(View.VISIBLE);
								// 设置 金额
								holder.phase_money_firse_tv
										.setText(assetsTradeBalance);
								// The title of the holdings block is the fixed prefix "我的"
								// followed by the title string from the data source.
								holder.baifa_title_name.setText("我的"+oDataResourceClass.getTitleString());
							} else {
								holder.baifa_licai_top_lay
										.setVisibility(View.GONE);
								// middle top
								holder.phase_tow_purchuse_btn
										.setVisibility(View.VISIBLE);
	
								// middle middle
								holder.phase_three_lay
										.setVisibility(View.VISIBLE);
								// middle bottom
								holder.phase_one_lay
										.setVisibility(View.GONE);
								holder.middle_name_four_result_lay
										.setVisibility(View.GONE);
								// 金额的块
								holder.middle_name_money_lay
										.setVisibility(View.GONE);
							}
						} else {
							holder.baifa_licai_top_lay
							.setVisibility(View.GONE);
							// middle top
							holder.phase_tow_purchuse_btn
									.setVisibility(View.VISIBLE);
	
							// middle middle
							holder.phase_three_lay
									.setVisibility(View.VISIBLE);
							// middle bottom
							holder.phase_one_lay
									.setVisibility(View.GONE);
							holder.middle_name_four_result_lay
									.setVisibility(View.GONE);
							// 金额的块
							holder.middle_name_money_lay
									.setVisibility(View.GONE);
						}
						break;
					case 4:
						// Phase 4 reads five fields of the first asset. flag_fund_state "004" with
						// a non-zero fund_share shows the share, net value and capital block.
						// "003" with a non-zero trade_balance shows the amount block. Any other
						// state, and any user who is not logged in, hides every phase section.
						if (oDataResourceClass.isLonginState()) {
							
							String fundLastShareTradeBalance = "";
							String assetsFundShare = "";// 份额
							String assetsFlagFundState = "";
							String assetsNetvalue = ""; // 单位净值
							String assetsFundCapital = ""; // 基金总资产
							try {
								if (foundJsonObject != null) {
									// The fields are read in order, so an exception partway leaves
									// the later ones empty. If "fund_share" is missing, for
									// example, the state stays empty and the row falls to the
									// hide-all branch.
									JSONArray assets = foundJsonObject.getJSONArray("assets");
									if (assets!=null&&assets.length()>0) {
										fundLastShareTradeBalance = assets.getJSONObject(
												0).getString("trade_balance"); // 金额
										assetsFundShare = assets.getJSONObject(
												0).getString("fund_share"); // 份额
										assetsFlagFundState = assets.getJSONObject(
												0).getString("flag_fund_state"); // 状态
										assetsNetvalue = assets.getJSONObject(
												0).getString("netvalue"); // 单位净值
										assetsFundCapital = assets.getJSONObject(
												0).getString("fund_capital"); // 基金总资产
										
									}
								} else {
									holder.baifa_licai_top_lay
										.setVisibility(View.GONE);
									// middle top
									holder.phase_tow_purchuse_btn
											.setVisibility(View.GONE);
	
									// middle middle
									holder.phase_three_lay
											.setVisibility(View.GONE);
									// middle bottom
									holder.phase_one_lay
											.setVisibility(View.GONE);
									holder.middle_name_four_result_lay
											.setVisibility(View.GONE);
									// 金额的块
									holder.middle_name_money_lay
											.setVisibility(View.GONE);
								}

							} catch (JSONException e) {

								e.printStackTrace();
							}

							// The two state codes are compared as exact strings. A zero or empty
							// value inside a matching state still hides every section.
							if (assetsFlagFundState.equals("004")) {
								// top
								if (!assetsFundShare.equals("")&&!assetsFundShare.equals("0")&&!assetsFundShare.equals("0.00")) {
									
									holder.baifa_licai_top_lay.setVisibility(View.VISIBLE);
									// middle top
									holder.phase_tow_purchuse_btn.setVisibility(View.GONE);
									// middle middle
									holder.phase_three_lay.setVisibility(View.GONE);
									// middle bottom
									holder.phase_one_lay.setVisibility(View.GONE);
									holder.middle_name_four_result_lay.setVisibility(View.VISIBLE);

									// 金额的块
									holder.middle_name_money_lay.setVisibility(View.GONE);
									
									// The share is shown with the unit suffix "份" appended. The
									// net value and total capital are shown as received.
									holder.my_ower_share.setText(assetsFundShare+"份");
									holder.unit_value.setText(assetsNetvalue);
									holder.assets_value.setText(assetsFundCapital);
									
									holder.baifa_title_name.setText("我的"+oDataResourceClass.getTitleString());
								}else{
									holder.baifa_licai_top_lay.setVisibility(View.GONE);
									// middle top
									holder.phase_tow_purchuse_btn.setVisibility(View.GONE);
									// middle middle
									holder.phase_three_lay.setVisibility(View.GONE);
									// middle bottom
									holder.phase_one_lay.setVisibility(View.GONE);
									holder.middle_name_four_result_lay.setVisibility(View.GONE);
									// 金额的块
									holder.middle_name_money_lay.setVisibility(View.GONE);
								}
							} else if (assetsFlagFundState.equals("003")) {
								// For state "003" the amount block shows trade_balance, and it
								// uses the same rule as phase 3: "", "0" and "0.00" count as zero.
								if (!fundLastShareTradeBalance.equals("")&&!fundLastShareTradeBalance.equals("0")&&!fundLastShareTradeBalance.equals("0.00")) {
									holder.baifa_licai_top_lay.setVisibility(View.VISIBLE);
									// middle top
									holder.phase_tow_purchuse_btn.setVisibility(View.GONE);
									// middle middle
									holder.phase_three_lay.setVisibility(View.GONE);
									
									// middle bottom
									holder.phase_one_lay.setVisibility(View.GONE);
									holder.middle_name_four_result_lay.setVisibility(View.GONE);

									// 金额的块
									holder.middle_name_money_lay.setVisibility(View.VISIBLE);
									holder.phase_money_firse_tv.setText(fundLastShareTradeBalance);
									holder.baifa_title_name.setText("我的"+oDataResourceClass.getTitleString());
								}else{
									holder.baifa_licai_top_lay.setVisibility(View.GONE);
									// middle top
									holder.phase_tow_purchuse_btn.setVisibility(View.GONE);
                                    // middle middle
									holder.phase_three_lay.setVisibility(View.GONE);
									// middle bottom
									holder.phase_one_lay.setVisibility(View.GONE);
									holder.middle_name_four_result_lay.setVisibility(View.GONE);

									// 金额的块
									holder.middle_name_money_lay.setVisibility(View.GONE);
								}
							} else {
								// For any state other than "003" or "004", including an empty one,
								// every phase section is hidden.
								holder.baifa_licai_top_lay
										.setVisibility(View.GONE);
								// middle top
								holder.phase_tow_purchuse_btn
										.setVisibility(View.GONE);
								// middle middle
								holder.phase_three_lay
										.setVisibility(View.GONE);
								// middle bottom
								holder.phase_one_lay
										.setVisibility(View.GONE);
								holder.middle_name_four_result_lay
										.setVisibility(View.GONE);
								// 金额的块
								holder.middle_name_money_lay
										.setVisibility(View.GONE);
							}
						} else {
							// When the user is not logged in in phase 4, every phase section is
							// hidden, the purchase button included.
							holder.baifa_licai_top_lay
							.setVisibility(View.GONE);
							// middle top
							holder.phase_tow_purchuse_btn
									.setVisibility(View.GONE);
							// middle middle
							holder.phase_three_lay
									.setVisibility(View.GONE);
							// middle bottom
							holder.phase_one_lay
									.setVisibility(View.GONE);
							holder.middle_name_four_result_lay
									.setVisibility(View.GONE);
							// 金额的块
							holder.middle_name_money_lay
									.setVisibility(View.GONE);
							holder.phase_three_lay
							.setVisibility(View.GONE);
							
						}
						break;
					// For any phase number other than 1 to 4, the layout matches an "FP" row: the
					// recommend badge and every phase section are hidden, and only the detail-name
					// block is shown.
					default:
							// top
							holder.baifa_licai_top_lay
									.setVisibility(View.GONE);
							holder.ad_special_recommend_iv.setVisibility(View.GONE);
							holder.phase_one_lay
									.setVisibility(View.GONE);
							holder.middle_name_detail_lay.setVisibility(View.VISIBLE);
							holder.middle_name_money_lay
									.setVisibility(View.GONE);
							holder.middle_name_four_result_lay
									.setVisibility(View.GONE);
							holder.phase_three_record_lay
							.setVisibility(View.GONE);
							holder.phase_three_lay.setVisibility(View.GONE);
							holder.phase_three_foure_records__lay.setVisibility(View.GONE);
						break;
					}
				// Listeners are attached whatever the phase, so hidden buttons also carry them.
				// onClick decides the action from the id of the tapped button.
				holder.phase_tow_purchuse_btn.setOnClickListener(new ActionClickListener(position));
				holder.phase_three_record_purchuse_btn.setOnClickListener(new ActionClickListener(position));
				holder.phase_three_record_see_btn.setOnClickListener(new ActionClickListener(position));
				holder.phase_three_foure_see_btn.setOnClickListener(new ActionClickListener(position));
				/*重置 END---隐藏baifa的布局*/
				//加载百发标题中的 图片
				try {
					// The title picture comes from the first entry of "fund_list" in the cached
					// activity info. Any exception, such as a missing "fund_list" key, skips the
					// load and leaves the bundled drawable set above.
					JSONArray fundList = PreferenceCacheUtil.getactivityInfo(mContext).getJSONArray("fund_list");
					String bfImgUrl = "";
					if (fundList!=null&&fundList.length()>0) {
						bfImgUrl = fundList.getJSONObject(0).getString("fund_pic_url");
						
					} else {
						// An empty fund list sets the app-wide AppConfig.baifaState to false. The
						// load below still runs, with an empty picture path.
						AppConfig.baifaState = false;					
					}
					 imageUrl  = "https://trade.example/app/imgshow!getNwalletImg.action?picUrl="+bfImgUrl;
					 mImageLoader.displayImage(imageUrl,holder.adPicImageView, options, mListener);
				} catch (Exception e) {
					e.printStackTrace();
				}

				
				holder.phase_tow_purchuse_btn.setOnClickListener(new ActionClickListener(
						position));
				holder.phase_three_record_purchuse_btn.setOnClickListener(new ActionClickListener(
						position));
				
				holder.phase_three_record_see_btn.setOnClickListener(new ActionClickListener(
						position));
				holder.phase_three_foure_see_btn.setOnClickListener(new ActionClickListener(position));
				// The container views are looked up again and the fund-list block is made the only
				// visible container for this row.
				holder.lay_fundapply = (RelativeLayout) convertView.findViewById(R.id.lay_fundapply);
				holder.dottedlineandcircle = (RelativeLayout) convertView.findViewById(R.id.dottedlineandcircle);
				holder.lay_buyitnow = (RelativeLayout) convertView.findViewById(R.id.lay_buyitnow);
				holder.lay_fundlist = (LinearLayout) convertView.findViewById(R.id.lay_fundlist);
				
				holder.lay_fundapply.setVisibility(View.GONE);
				holder.lay_fundlist.setVisibility(View.VISIBLE);
				holder.dottedlineandcircle.setVisibility(View.GONE);
				holder.lay_buyitnow.setVisibility(View.GONE);
			}else if(objType.equals("FP")){ // 直接加载图片，即ad一样的模式
				holder.baifa_licai_top_lay.setVisibility(View.GONE);
				holder.ad_special_recommend_iv.setVisibility(View.GONE);
				holder.phase_one_lay
						.setVisibility(View.GONE);
				holder.middle_name_detail_lay.setVisibility(View.VISIBLE);
				holder.middle_name_money_lay
						.setVisibility(View.GONE);
				holder.middle_name_four_result_lay
						.setVisibility(View.GONE);
				holder.phase_three_record_lay
				.setVisibility(View.GONE);
				holder.phase_three_lay.setVisibility(View.GONE);
				holder.phase_three_foure_records__lay.setVisibility(View.GONE);
				
				holder.detailName.setText((String)map.get("detailName"));
				// A missing "imgUrl" is appended as the text "null".
				String imgUrl = (String)map.get("imgUrl");
				imageUrl  = "https://trade.example/app/imgshow!getNwalletImg.action?picUrl="+imgUrl;
				mImageLoader.displayImage(imageUrl,holder.adPicImageView, options, mListener);
				holder.phase_one_lay.setVisibility(View.GONE);
				// Only the first row (position 0) gets the holdings overlay, and only when the
				// data source has a fund code. getBaifaFundCode() must not return null at this
				// point.
				if(!oDataResourceClass.getBaifaFundCode().equals("")&&position==0){
					JSONObject foundJsonObject2 = oDataResourceClass.getFoundJsonObject();//百发
					holder.baifa_licai_top_lay.setVisibility(View.GONE);
					// This applies the same state rules as phase 4, but with no fallback that
					// hides everything. When neither condition holds, the sections keep the "FP"
					// settings made above, with the top block hidden.
					if (oDataResourceClass.isLonginState()) {
						String fundLastShareTradeBalance = "";
						String assetsFundShare = "";// 份额
						String assetsFlagFundState = "";
						String assetsNetvalue = ""; // 单位净值
						String assetsFundCapital = ""; // 基金总资产
						// A null fund object skips parsing, and the empty state then matches
						// neither code.
						if (foundJsonObject2 != null) {
							try {
								JSONArray assets = foundJsonObject2.getJSONArray("assets");
								if (assets!=null&&assets.length()>0) {
									fundLastShareTradeBalance = assets.getJSONObject(
											0).getString("trade_balance"); // 金额
									assetsFundShare = assets.getJSONObject(
											0).getString("fund_share"); // 份额
									assetsFlagFundState = assets.getJSONObject(
											0).getString("flag_fund_state"); // 状态
									assetsNetvalue = assets.getJSONObject(
											0).getString("netvalue"); // 单位净值
									assetsFundCapital = assets.getJSONObject(
											0).getString("fund_capital"); // 基金总资产
									
								}
							} catch (JSONException e) {

								e.printStackTrace();
							}
						}

						// A state of "004" with a zero or empty share changes nothing here, so the
						// row keeps its plain "FP" layout.
						if (assetsFlagFundState.equals("004")) {
							// top
							if (!assetsFundShare.equals("")&&!assetsFundShare.equals("0")&&!assetsFundShare.equals("0.00")) {
								
								holder.baifa_licai_top_lay.setVisibility(View.VISIBLE);
								// middle top
								holder.phase_tow_purchuse_btn.setVisibility(View.GONE);
								// middle middle
								holder.phase_three_lay.setVisibility(View.GONE);
								// middle bottom
								holder.phase_one_lay.setVisibility(View.GONE);
								holder.middle_name_four_result_lay.setVisibility(View.VISIBLE);

								// 金额的块
								holder.middle_name_money_lay.setVisibility(View.GONE);
								
								holder.my_ower_share.setText(assetsFundShare+"份");
								holder.unit_value.setText(assetsNetvalue);
								holder.assets_value.setText(assetsFundCapital);
								
								holder.baifa_title_name.setText("我的"+oDataResourceClass.getTitleString());
							}
						} else if (assetsFlagFundState.equals("003")) {
							if (!fundLastShareTradeBalance.equals("")&&!fundLastShareTradeBalance.equals("0")&&!fundLastShareTradeBalance.equals("0.00")) {
								holder.baifa_licai_top_lay.setVisibility(View.VISIBLE);
								// middle top
								holder.phase_tow_purchuse_btn.setVisibility(View.GONE);
								// middle middle
								holder.phase_three_lay.setVisibility(View.GONE);
								
								// middle bottom
								holder.phase_one_lay.setVisibility(View.GONE);
								holder.middle_name_four_result_lay.setVisibility(View.GONE);

								// 金额的块
								holder.middle_name_money_lay.setVisibility(View.VISIBLE);
								holder.phase_money_firse_tv.setText(fundLastShareTradeBalance);
								holder.baifa_title_name.setText("我的"+oDataResourceClass.getTitleString());
							}
						} 
					} 
					holder.phase_tow_purchuse_btn.setOnClickListener(new ActionClickListener(
							position));
					holder.phase_three_record_purchuse_btn.setOnClickListener(new ActionClickListener(
							position));
					holder.phase_three_record_see_btn.setOnClickListener(new ActionClickListener(
							position));
					holder.phase_three_foure_see_btn.setOnClickListener(new ActionClickListener(position));
				}
				// As in the "BF" branch, only the fund-list container stays visible for this row.
				holder.lay_fundapply = (RelativeLayout) convertView.findViewById(R.id.lay_fundapply);
				holder.dottedlineandcircle = (RelativeLayout) convertView.findViewById(R.id.dottedlineandcircle);
				holder.lay_buyitnow = (RelativeLayout) convertView.findViewById(R.id.lay_buyitnow);
				holder.lay_fundlist = (LinearLayout) convertView.findViewById(R.id.lay_fundlist);
				
				holder.lay_fundapply.setVisibility(View.GONE);
				holder.lay_fundlist.setVisibility(View.VISIBLE);
				holder.dottedlineandcircle.setVisibility(View.GONE);
				holder.lay_buyitnow.setVisibility(View.GONE);
			}
			
			
		}
		
		// Every branch returns the same convertView, whether it was just inflated or recycled.
		return convertView;
	}
	
	/**
	 * 绑定点击事件
	 */
	private class ActionClickListener implements View.OnClickListener{

		/**
		 * The position is recorded when the listener is created. The fund fields used in the
		 * intents are the adapter's fields at the moment of the tap.
		 */
		int position = 0;
		public ActionClickListener(int position){
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			// The purchase button logs an analytics event and opens the fund detail screen with
			// the current phase number. FLAG_ACTIVITY_NEW_TASK lets the launch work from any kind
			// of Context the data source supplies.
			if (v.getId()==R.id.phase_tow_purchuse_btn) {
				MobclickAgent.onEvent(mContext, "FVC_Baifa_Buy");
				Intent intent = new Intent(mContext, FinancialPlanBaifaDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("phaseNum", oDataResourceClass.getPhaseNum());
				bundle.putBoolean("padExpend",true);
				bundle.putBoolean("baifa_licai",true);
				intent.putExtras(bundle);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}else  if (v.getId()==R.id.phase_three_record_purchuse_btn) {
				//跳入账单界面 
				MobclickAgent.onEvent(mContext, "FVC_Baifa_Record");
				// The record button logs its own event and opens the bill screen with type
				// "baifaActivity".
				Intent intent = new Intent(mContext, BillHpActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "baifaActivity");
				intent.putExtras(bundle);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			} else if (v.getId()==R.id.phase_three_record_see_btn) {
				// Both see-record buttons show a short message only and open no screen.
				Toast.makeText(mContext, "阶段3有认购记录：查看记录", 500).show();
			} else if (v.getId()==R.id.phase_three_foure_see_btn) {
				Toast.makeText(mContext, "阶段4基金未成立有认购记录，点击查看记录", 500).show();
			} else if (v.getId()==R.id.lay_buyitnow) {
				//购买（直接购买）
				Intent intentPosition	= new Intent(mContext, FinancialPlanApplyFundActivity.class);
				// The layout tap and the button tap below start the same purchase screen with the
				// same seven fund fields. The only difference is padExpend: false here, true for
				// the button.
				intentPosition.putExtra("padExpend", false);
				intentPosition.putExtra("banner_pic",bannerPic); 
				intentPosition.putExtra("detail_link",detailLink); 
				intentPosition.putExtra("fund_code",fundCode);
				intentPosition.putExtra("fund_name",fundName);
				intentPosition.putExtra("is_work",isWork);
				intentPosition.putExtra("risk_level",riskLevel);
				intentPosition.putExtra("share_type",shareType);
				intentPosition.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intentPosition);
			} else if (v.getId()==R.id.buyitnow_but) {
				//购买（直接购买）
				Intent intentPosition	= new Intent(mContext, FinancialPlanApplyFundActivity.class);
				// The fund fields come from the last getView call that copied the apply-fund
				// object, whichever row that call was for.
				intentPosition.putExtra("padExpend", true);
				intentPosition.putExtra("banner_pic",bannerPic); 
				intentPosition.putExtra("detail_link",detailLink); 
				intentPosition.putExtra("fund_code",fundCode);
				intentPosition.putExtra("fund_name",fundName);
				intentPosition.putExtra("is_work",isWork);
				intentPosition.putExtra("risk_level",riskLevel);
				intentPosition.putExtra("share_type",shareType);
				intentPosition.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intentPosition);
			}else if(v.getId()==R.id.lay_fundapply){
				
				// 跳入基金详情页（理财中，需要传值——获取资产，最新净值，昨日收益）
				Intent intent = new Intent(mContext, FinancialPlanApplyFundDetail.class);
				// canapply carries the data source's current purchasable state. The asset extras
				// come from the adapter's most recent copy of the apply-purchase object.
				intent.putExtra("padExpend",false);
				intent.putExtra("canapply", oDataResourceClass.getApplystate());
				intent.putExtra("banner_pic",bannerPic); 
				intent.putExtra("detail_link",detailLink); 
				intent.putExtra("fund_code",fundCode);
				intent.putExtra("fund_name",fundName);
				intent.putExtra("is_work",isWork);
				intent.putExtra("risk_level",riskLevel);
				intent.putExtra("share_type",shareType);
				
				intent.putExtra("asset_fund_code",assetFundCode);
				intent.putExtra("asset_flag_fund_state",assetFlagFundState);
				intent.putExtra("asset_fund_share",assetFundShare);
				intent.putExtra("asset_fund_capital",assetFundCapital);
				intent.putExtra("asset_netvalue",assetNetvalue);
				intent.putExtra("asset_trade_balance",assetTradeBalance);
				intent.putExtra("asset_netvalue_date",assetNetvalueDate);
				intent.putExtra("asset_available_share",assetAvailableShare);
				intent.putExtra("asset_year_profit",assetYearProfit);
				intent.putExtra("asset_year_profit_rate",assetYearProfitRate);
				intent.putExtra("asset_last_day_profit",assetLastDayProfit);
				intent.putExtra("asset_day_growth",assetDayGrowth);
				
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		}
	}

	/**
	 * 存放控件
	 * */
	public final class ViewHolder {

		/**
		 * The holder's fields are first filled when a row is inflated. getView reassigns some of
		 * them for particular row types, and those reassignments stay with the recycled view.
		 */
		private TextView fundname, networth, networth_value, updown, updown_value;
		private RelativeLayout lay_fundapply, dottedlineandcircle,lay_buyitnow;
		private LinearLayout lay_fundlist;
		private ImageView lay_buyitnow_img; // 直接购买的布局资源
		private Button buyitnow_but; // 直接购买的布局资源
		private ImageView adPicImageView;
		private TextView detailName;
		
		private	LinearLayout phase_one_lay;
		private	RelativeLayout middle_name_detail_lay;
		private	LinearLayout middle_name_money_lay;
		private	LinearLayout phase_three_lay;
		private	LinearLayout phase_three_record_lay;
		private LinearLayout phase_three_foure_records__lay; 
		private LinearLayout middle_name_four_result_lay;
		private TextView phase_one_firse_tv;
		private TextView phase_one_firse_unit_tv;
		private Button phase_tow_purchuse_btn;
		private Button phase_three_record_purchuse_btn;
		private Button phase_three_record_see_btn;
		private Button phase_three_foure_see_btn;
		private RelativeLayout baifa_licai_top_lay;
		private RelativeLayout licai_baifa_records;
		private TextView my_ower_share;
		private TextView unit_value;
		private TextView assets_value;
		private TextView middletwo_line_1;
		private TextView phase_money_firse_tv;
		private ImageView ad_special_recommend_iv;
		private Button ad_pic_imageview2;
		private TextView baifa_title_name;
	}

}
