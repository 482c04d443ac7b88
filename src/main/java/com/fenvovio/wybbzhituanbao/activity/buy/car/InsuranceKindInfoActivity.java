/*
 * Requests car insurance quotes from several companies, shows each company's result in one list,
 * and submits the quote the user picks. initData sends the first offer request, shows a progress
 * dialog and starts a 50-second countdown. doSucess then routes each reply by its URL: the company
 * list fills the adapter, a later reply sends one offer request per company, and addOffer merges
 * each per-company reply into the shared list held by ProductDataCenter. Row taps through click
 * pick a company or retry a failed one, and submit runs orderSubmitCheck, then saveInsInfo, then
 * opens NewCarActivity.
 */
package com.fenvovio.wybbzhituanbao.activity.buy.car;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.adapter.buy.KindOfAdapter;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.base.HttpCallBack;
import com.fenvovio.wybbzhituanbao.base.RequestCenter;
import com.fenvovio.wybbzhituanbao.utils.Constants;
import com.fenvovio.wybbzhituanbao.utils.bean.ProductDataCenter;
import com.fenvovio.wybbzhituanbao.utils.comm.android.DiaLogUtil;
import com.fenvovio.wybbzhituanbao.view.CustomProgressDialog;
import com.fenvovio.wybbzhituanbao.view.ListViewForScrollView;
import com.fenvovio.wybbzhituanbao.view.NiftyDialogBuilder;
import com.fenvovio.wybbzhituanbao.view.RightProductDetailsBuilder;
import com.fenvovio.wybbzhituanbao.view.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

// 选择保险种类activity
public class InsuranceKindInfoActivity extends BaseActivity implements HttpCallBack, KindOfAdapter.Callback,
		View.OnClickListener {
	@ViewInject(R.id.forcetotal_tv)
	private TextView forcetotal_tv;// 交强险金额
	@ViewInject(R.id.taxtotal_tv)
	private TextView taxtotal_tv;// 车船税金额
	@ViewInject(R.id.kind_info_down_submit)
	private TextView kind_info_down_submit;// 下方的提交按钮
	@ViewInject(R.id.kind_info_down_trygain)
	private TextView kind_info_down_trygain;// 当价格比较高时或者其他原因显示，引导用户返回重新报价的button
	@ViewInject(R.id.kind_info_up_submit)
	private TextView kind_info_up_submit;// 右上角的提交按钮
	@ViewInject(R.id.image_back)
	private ImageView image_back;// 退出
	@ViewInject(R.id.kind_info_up_trygain)
	private TextView kind_info_up_trygain;// 引导用户返回重新报价的button
	@ViewInject(R.id.kind_base_insurance)
	private ListViewForScrollView kind_base_Insurance;// 基本保额listView
	@ViewInject(R.id.kind_add_insurance)
	private ListViewForScrollView kind_add_insurance;// 增加保额listView
	@ViewInject(R.id.kind_price_insurance)
	private ListViewForScrollView kind_price_insurance;// 保险信息listView
	@ViewInject(R.id.kind_info_title)
	private TextView kind_info_title; // 保险标题
	@ViewInject(R.id.kind_price_check)
	private LinearLayout kind_price_check; // 保险矩形框查看报价详情LinearLayout
	@ViewInject(R.id.kind_price_check_ing)
	private LinearLayout kind_price_check_ing; // 没有查看报价详情LinearLayout

	@ViewInject(R.id.kind_info_dszzrx)
	private TextView kind_info_dszzrx; // 不计免赔详情
	@ViewInject(R.id.kind_info_insurance1)
	private LinearLayout kind_info_insurance1; // 基本保险布局
	@ViewInject(R.id.kind_info_insurance2)
	private LinearLayout kind_info_insurance2; // 增加保险布局

	private ArrayList<String> rightBasic;// 基本保额险种集合
	private ArrayList<String> rightAdd;// 增值保额险种集合
	/**
	 * Row of the company in focus. click sets it from the tapped view's tag, and every
	 * KindOfAdapter built here gets it.
	 */
	private int index = 0;
	private Map<String, String> calculateData;// 总报价上传数据对象
	private Map<String, String> requestData;// 单个保险公司报价数据对象
	private Map<String, Object> saveQuoteLocal; // 临时保额险种本地对象
	private Map<String, String> CalculateLocal;// 总报价本地对象
	private ArrayList<String> RightBasicListLocal;// 基本保额险种集合本地
	private ArrayList<String> RightAddListLocal;// 增值保额险种集合本地
	ArrayList<HashMap<String, Object>> dataArray = new ArrayList<HashMap<String, Object>>();

	/**
	 * Plan variant passed to click as aOrb. It goes to the adapter, to the detail panel and, as a
	 * string, to saveInsInfo.
	 */
	private int aOrB = 1;
	private boolean isOffer;
	private String insuranceCompanyCode;
	private HashMap<String, Object> SaveQuote;
	private ArrayList<HashMap<String, Object>> insuranceCompansysList;
	/**
	 * Display mode handed to KindOfAdapter. It stays "0" unless the company-list reply sets it
	 * from the server or the app type forces "3".
	 */
	private String isShowPackageType = "0";
	private String Source;
	private int Compansyindex;
	private HashMap<String, Object> Data2;
	private HashMap<String, Object> datamap;
	private HashMap<String, Object> quoteMap;
	private HashMap<String, Object> resultData;
	private CustomProgressDialog customProgressDialog;
	/**
	 * Becomes true only after a tap on a company whose offer is "false", meaning it has quoted;
	 * submit does nothing while this is false.
	 */
	private boolean isConfirm;
	private int recLen = 50;// 报价倒计时秒数
	Timer timer = new Timer();
	/**
	 * Countdown for the quote requests. The first tick comes after 1 s, then one every second.
	 * With recLen 50, a "slow network" toast shows at 20 (30 s in) and the timeout dialog at 0 (50
	 * s in). The first successful quote in addOffer cancels it earlier, and so does onDestroy.
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			runOnUiThread(new Runnable() { // UI thread
				@Override
				public void run() {
					recLen--;
					if (recLen == 20) {
						T.show(InsuranceKindInfoActivity.this, "网络不给力,请耐心等待", Toast.LENGTH_SHORT);
					}
					if (recLen == 0) {
						// 等于0说明计时已经完成
						doubleButtonMobileDialogShow();
						timer.cancel();
					}
				}
			});
		}
	};
	/**
	 * Index of the last company a per-company request was sent for, and addOffer scans rows 0 to
	 * inx. After requests go out for n companies it holds n-1.
	 */
	private int inx;
	/**
	 * Row that the latest reply matched in addOffer.
	 */
	private int pos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kind_info);
		ViewUtils.inject(this);
		initView();
		initData();
		initListener();
	}

	@Override
	protected void onDestroy() {
		// The countdown ends with the screen: a screen left before any quote shows no timeout dialog.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * Creates the dialog once and reuses it afterwards; doSucess and doFailure dismiss it.
	 */
	public void startPr() {
		if (customProgressDialog == null) {
			customProgressDialog = CustomProgressDialog.createDialog(this);
			customProgressDialog.setMessage("平台正在后台进行多家保险公司运算\n     时间大约需要30秒，敬请期待！");
		}
		customProgressDialog.show();
	}

	/**
	 * Shares the dialog field with startPr, and the message is set only when the dialog is
	 * created, so once startPr has run this shows startPr's text.
	 */
	public void Resubmit() {
		if (customProgressDialog == null) {
			customProgressDialog = CustomProgressDialog.createDialog(this);
			customProgressDialog.setMessage("正在获取核保状态，请耐心等待！");
		}
		customProgressDialog.show();
	}

	@Override
	public void initView() {
		setTopbarMiddleText(R.string.app_name, R.string.top_bar_kindinfo);
		if (Constants.getAppType(mActivity) == Constants.AppType.JingTieCheGuanJia) {
			kind_info_up_trygain.setBackgroundResource(R.drawable.rect_bjmp_yes_new);
			kind_info_up_submit.setBackgroundResource(R.drawable.rect_bjmp_yes_new);
			kind_info_title.setText("");
			kind_info_title.setTextColor(Color.parseColor("#FF1C91FA"));
		} else {
			kind_info_up_submit.setClickable(false);
			kind_info_up_submit.setTextColor(Color.parseColor("#ffffff"));
			kind_info_up_submit.setBackgroundResource(R.drawable.rect_bjmp_yes);
			kind_info_up_submit.setText("确认提交");
		}
	}

	@Override
	public void initData() {
		rightBasic = new ArrayList<String>();
		rightAdd = new ArrayList<String>();
		calculateData = new HashMap<String, String>();
		// This reply, like every request sent from here, comes back to doSucess or doFailure with
		// its URL, and the URL picks the branch.
		RequestCenter.RequestOffer(ProductDataCenter.getInstance().getCalculateData(), 0, this);
		startPr();
		timer.schedule(task, 1000, 1000);
	}

	@Override
	public boolean doSucess(Object data, String message, String url) {
		super.doSucess(data, message, url);
		// A reply whose code is not an Integer matches no branch and is ignored. The method
		// returns false on every path.
		resultData = (HashMap<String, Object>) data;
		requestData = ProductDataCenter.getInstance().getCalculateData();
		// Code 1 is dispatched by URL. Codes -101 and -102 go to addOffer only for the two
		// per-company quote URLs. Code 0 shows a dialog only for orderSubmitCheck. Every other
		// combination shows a toast.
		if (resultData.get("code") instanceof Integer) {
			int sta = (Integer) resultData.get("code");
			if (sta == 1) {
				// app/ins/getInsuranceCompany.json询价成功
				if ("app/ins/getInsuranceCompany.json".equals(url)) {
					HashMap<String, Object> Data = (HashMap<String, Object>) resultData.get("data");
					ArrayList<HashMap<String, Object>> insuranceCompansys = (ArrayList<HashMap<String, Object>>) Data
							.get("insuranceCompansys");
					if (Constants.getAppType(mActivity) == Constants.AppType.FenvoVio
							|| Constants.getAppType(mActivity) == Constants.AppType.BaoBeiJiaYou
							|| Constants.getAppType(mActivity) == Constants.AppType.JingTieCheGuanJia) {
						// The server value is turned into text with string concatenation, so a
						// missing key becomes "null".
						isShowPackageType = Data.get("isShowPackageType") + "";
					} else if (Constants.getAppType(mActivity) == Constants.AppType.YeWuYuan) {
						isShowPackageType = "3";
					}
					// 获取后台返回的多家公司报价情况集合
					ProductDataCenter.getInstance().setInsuranceCompansysList(insuranceCompansys);
					// The list is first shown collapsed, with the raw company entries and before
					// any quote has been merged.
					kind_price_insurance.setAdapter(new KindOfAdapter(this, insuranceCompansys, this, index, aOrB,
							isShowPackageType, false));
					// 根据后台的推荐公司进行动态报价
					requestData.put("intentionCompany", Data.get("intentCode") + "");
					RequestCenter.RequestOffer(requestData, 1, this);
					customProgressDialog.dismiss();
				}
				// app/ins/calculateBH2.json返回后逐家公司动态报价
				else if ("app/ins/calculateBH2.json".equals(url)) {
					Data2 = (HashMap<String, Object>) resultData.get("data");
					// 获取后台返回的多家公司报价情况集合
					ArrayList<HashMap<String, Object>> insuranceCompansysList = ProductDataCenter.getInstance()
							.getInsuranceCompansysList();
					// 动态报价
					for (int i = 0; i < insuranceCompansysList.size(); i++) {
						inx = i;
						// 对每家公司进行动态报价
						requestData.put("intentionCompany", insuranceCompansysList.get(i).get("insuranceCompanyCode")
								+ "");
						requestData.put("licenseNo", Data2.get("licenseNo") + "");
						requestData.put("mobile", Data2.get("mobile") + "");
						RequestCenter.RequestOffer(requestData, 2, this);
					}
					customProgressDialog.dismiss();
				}
				// app/ins/getPrecisePrice2.json动态报价单个公司返回
				// app/ins/calculateBHSecond.json动态报价单个公司返回
				else if ("app/ins/getPrecisePrice2.json".equals(url)
						|| "app/ins/calculateBHSecond.json".equals(url)) {
					// Only a successful single-company reply reveals the check-details box;
					// replies with -101 or -102 go to addOffer without it.
					kind_price_check.setVisibility(View.VISIBLE);
					kind_price_check_ing.setVisibility(View.GONE);
					// 调用添加动态报价单个公司数据的方法
					addOffer(sta);
				}
				// app/ins/orderSubmitCheck.json核保成功后保存保险信息
				else if ("app/ins/orderSubmitCheck.json".equals(url)) {
					// Second step of the submit chain: after the order check passes, the chosen
					// company code and plan variant are saved against the temporary policy id.
					RequestCenter.saveInsInfo(ProductDataCenter.getInstance().getTemporaryPolicyId(),
							insuranceCompanyCode, aOrB + "", this);
				}
				// app/ins/saveInsInfo.json保存成功
				else if ("app/ins/saveInsInfo.json".equals(url)) {
					// 获取车辆Code传入到车牌页中
					HashMap<String, Object> data2 = (HashMap<String, Object>) resultData.get("data");
					HashMap<String, Object> memberCar = (HashMap<String, Object>) data2.get("memberCar");
					// carNoArea is stored for the next screen; a missing value is stored as the
					// text "null".
					String carNoArea = memberCar.get("carNoArea") + "";
					ProductDataCenter.getInstance().setInsureCarNoArea(carNoArea);
					startActivity(new Intent(InsuranceKindInfoActivity.this, NewCarActivity.class).putExtra("beFrom",
							"InsuranceKindInfo"));
				} else {
					// 其他接口关闭进度框
					customProgressDialog.dismiss();
				}
				// 询价失败
			} else if (sta == -101 && "app/ins/getPrecisePrice2.json".equals(url)) {
				// 动态报价单个公司返回失败code=-101
				addOffer(sta);
			} else if (sta == -101 && "app/ins/calculateBHSecond.json".equals(url)) {
				// 调用添加动态报价单个公司数据的方法
				addOffer(sta);
			} else if (sta == -102 && "app/ins/getPrecisePrice2.json".equals(url)) {
				// 动态报价单个公司返回失败code=-102
				addOffer(sta);
			} else if (sta == -102 && "app/ins/calculateBHSecond.json".equals(url)) {
				// 调用添加动态报价单个公司数据的方法
				addOffer(sta);
			} else if (sta == 0 && "app/ins/orderSubmitCheck.json".equals(url)) {
				// A server message shows in a single-button dialog; a null or empty message falls
				// back to a generic text.
				if (resultData.get("message") != null && !"".equals(resultData.get("message"))) {
					new DiaLogUtil(this, "提示", resultData.get("message").toString(), "确定", null).singleButtonDialogShow();
				} else {
					new DiaLogUtil(this, "提示", "哎呀!出错了", "确定", null).singleButtonDialogShow();
				}
			} else {
				// Any other code shows the server message as a toast, or a generic one when it is
				// null or empty.
				if (resultData.get("message") != null && !"".equals(resultData.get("message"))) {
					T.show(this, resultData.get("message").toString(), Toast.LENGTH_SHORT);
				} else {
					T.show(this, "哎呀!出错了", Toast.LENGTH_SHORT);
				}
			}
		}
		return false;
	}

	/**
	 * 报价超时提示dialog
	 */
	public void doubleButtonMobileDialogShow() {
		// Reached from the countdown when it hits zero. The dialog closes on an outside touch, and
		// its only button finishes the activity.
		Effectstype effect = Effectstype.Slit;
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(this);
		dialogBuilder.withTitle("提示").withTitleColor("#000000").withMessage("报价超时,请反回上页重试\n\"一键查询保费\"")
				.withMessageColor("#FF787878").isCancelableOnTouchOutside(true).withDuration(500).withButton1Text("确定")
				.withEffect(effect).setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).show();

	}

	@Override
	public boolean doFailure(HttpException error, String message, String url) {
		// Every failure closes the progress dialog. Only exception code 0 also shows the
		// network-error dialog; any other code gets no message.
		customProgressDialog.dismiss();
		if (error.getExceptionCode() == 0) {
			new DiaLogUtil(this, "提示", "出错了!由于网络原因未能报价，请返回上一步重新点击查询", "确定", null).singleButtonDialogShow();
		}
		return false;
	}

	/**
	 * 添加动态报价结果的公司数据
	 */
	@SuppressWarnings("unchecked")
	private void addOffer(int sta) {
		// Works on the shared list from ProductDataCenter, changes rows in place and stores the
		// list back at the end.
		insuranceCompansysList = ProductDataCenter.getInstance().getInsuranceCompansysList();
		// Checks every row up to inx, but changes only the row whose company code equals the
		// reply's source. Example: codes A, B, C with inx 2 and a success whose Source is B. At
		// i=0 and i=2 nothing matches; at i=1, pos becomes 1 and B's row is filled.
		for (int i = 0; i < inx + 1; i++) {
			// If data is not a map, the method returns at once and leaves the list, the adapter
			// and datamap untouched.
			if (resultData.get("data") instanceof HashMap<?, ?>) {
				HashMap<String, Object> Data = (HashMap<String, Object>) resultData.get("data");
				quoteMap = insuranceCompansysList.get(i);
				// 成功获取到保险公司报价
				if (sta == 1) {
					// Any successful quote stops the countdown, even before its row is matched, so
					// the timeout dialog no longer appears.
					timer.cancel();
					// Only the first entry of QuoteResult is read, and its Source must equal the
					// row's insuranceCompanyCode.
					ArrayList<HashMap<String, Object>> QuoteResult = (ArrayList<HashMap<String, Object>>) Data
							.get("QuoteResult");
					if ((QuoteResult.get(0).get("Source") + "").equals(insuranceCompansysList.get(i).get(
							"insuranceCompanyCode")
							+ "")) {
						pos = i;
						quoteMap.put("BizTotal", QuoteResult.get(0).get("BizTotal"));
						quoteMap.put("Source", QuoteResult.get(0).get("Source"));
						quoteMap.put("wybbBizTotal", QuoteResult.get(0).get("wybbBizTotal"));
						quoteMap.put("ForceTotal", QuoteResult.get(0).get("ForceTotal"));
						quoteMap.put("TaxTotal", QuoteResult.get(0).get("TaxTotal"));
						quoteMap.put("bizDouAmount", QuoteResult.get(0).get("bizDouAmount"));
						quoteMap.put("wybbBizRate", QuoteResult.get(0).get("wybbBizRate"));
						quoteMap.put("forceDouAmount", QuoteResult.get(0).get("forceDouAmount"));
						quoteMap.put("CheSun", QuoteResult.get(0).get("CheSun"));
						quoteMap.put("BuJiMianCheSun", QuoteResult.get(0).get("BuJiMianCheSun"));
						quoteMap.put("SanZhe", QuoteResult.get(0).get("SanZhe"));
						quoteMap.put("BuJiMianSanZhe", QuoteResult.get(0).get("BuJiMianSanZhe"));
						quoteMap.put("SiJi", QuoteResult.get(0).get("SiJi"));
						// Two keys change case on the way in: BuJiMianSiJi and BuJiMianChengKe are
						// stored as buJiMianSiJi and buJiMianChengKe, so code reading quoteMap
						// must use the lower-case forms.
						quoteMap.put("buJiMianSiJi", QuoteResult.get(0).get("BuJiMianSiJi"));
						quoteMap.put("ChengKe", QuoteResult.get(0).get("ChengKe"));
						quoteMap.put("buJiMianChengKe", QuoteResult.get(0).get("BuJiMianChengKe"));
						quoteMap.put("BuJiMianRenYuan", QuoteResult.get(0).get("BuJiMianRenYuan"));
						quoteMap.put("DaoQiang", QuoteResult.get(0).get("DaoQiang"));
						quoteMap.put("BuJiMianDaoQiang", QuoteResult.get(0).get("BuJiMianDaoQiang"));
						quoteMap.put("HuaHen", QuoteResult.get(0).get("HuaHen"));
						quoteMap.put("BuJiMianHuaHen", QuoteResult.get(0).get("BuJiMianHuaHen"));
						quoteMap.put("BoLi", QuoteResult.get(0).get("BoLi"));
						quoteMap.put("ZiRan", QuoteResult.get(0).get("ZiRan"));
						quoteMap.put("BuJiMianZiRan", QuoteResult.get(0).get("BuJiMianZiRan"));
						quoteMap.put("SheShui", QuoteResult.get(0).get("SheShui"));
						quoteMap.put("BuJiMianSheShui", QuoteResult.get(0).get("BuJiMianSheShui"));
						quoteMap.put("CheDeng", QuoteResult.get(0).get("CheDeng"));
						quoteMap.put("HcSanFangTeYue", QuoteResult.get(0).get("HcSanFangTeYue"));
						quoteMap.put("BuJiMianFuJia", QuoteResult.get(0).get("BuJiMianFuJia"));
						quoteMap.put("wybbForceTotal", QuoteResult.get(0).get("wybbForceTotal"));
						quoteMap.put("wybbForceRate", QuoteResult.get(0).get("wybbForceRate"));
						quoteMap.put("maintenanceRate", QuoteResult.get(0).get("maintenanceRate"));
						quoteMap.put("maintenancePrice", QuoteResult.get(0).get("maintenancePrice"));
						// "false" marks a finished quote; click and the check box treat it as the
						// one state that can be expanded, shown in detail and confirmed.
						quoteMap.put("offer", "false");
						insuranceCompansysList.set(pos, quoteMap);
					}
				}
				// 报价失败
				else if (sta == -101) {
					// Failure replies carry the company code under a lower-case source key, unlike
					// the Source inside QuoteResult. The row becomes "defeat", and a tap on it
					// sends a retry.
					String source = Data.get("source") + "";
					if (source.equals(insuranceCompansysList.get(i).get("insuranceCompanyCode") + "")) {
						pos = i;
						quoteMap.put("offer", "defeat");
						quoteMap.put("Source", source);
						insuranceCompansysList.set(pos, quoteMap);
					}
				}
				// 机构报价限额
				else if (sta == -102) {
					String source = Data.get("source") + "";
					if (source.equals(insuranceCompansysList.get(i).get("insuranceCompanyCode") + "")) {
						pos = i;
						quoteMap.put("offer", "less");
						// The server message is kept on the row of a company that hit its quote
						// limit; a "less" row can never be confirmed.
						quoteMap.put("message", resultData.get("message") + "");
						quoteMap.put("Source", source);
						insuranceCompansysList.set(pos, quoteMap);
					}
				}
			} else {
				return;
			}
		}
		// 重新设置保险公司整理后的集合
		ProductDataCenter.getInstance().setInsuranceCompansysList(insuranceCompansysList);
		// After every merged reply the list is rebuilt collapsed (last argument false), with index
		// still marking the focused row.
		kind_price_insurance.setAdapter(new KindOfAdapter(this, insuranceCompansysList, this, index, aOrB,
				isShowPackageType, false));
		// datamap follows the focused row, so a later showOffer shows whatever that row holds at
		// that moment.
		datamap = insuranceCompansysList.get(index);
	}

	@Override
	public void click(View v, int aOrb, boolean showDetails) {
		// The tapped view's tag must hold an Integer row index.
		index = (Integer) v.getTag();
		aOrB = aOrb;
		// The list field is filled only by addOffer, so a tap before any per-company reply does
		// nothing.
		if (insuranceCompansysList != null && !"".equals(insuranceCompansysList)) {
			String offerType = insuranceCompansysList.get(index).get("offer") + "";
			// 报价成功 展开该公司报价
			if ("false".equals(offerType)) {
				// Rebuilds the list with this row expanded (last argument true).
				kind_price_insurance.setAdapter(new KindOfAdapter(this, insuranceCompansysList, this, index, aOrB,
						isShowPackageType, true));
				datamap = insuranceCompansysList.get(index);
				if (datamap != null) {
					// The company code that submit sends comes from the row's Source, which
					// addOffer filled.
					insuranceCompanyCode = datamap.get("Source") + "";
					if (showDetails == true) {
						showOffer();
					}
					isConfirm = true;
				}
				// 报价失败 需要重新去报价
			} else if ("defeat".equals(offerType)) {
				quoteMap = insuranceCompansysList.get(index);
				// Retry: asks calculateBHSecond for this company and marks the row "true", meaning
				// in progress, so a second tap sends nothing. The reply comes back through
				// addOffer.
				RequestCenter.calculateBHSecond(ProductDataCenter.getInstance().getTemporaryPolicyId(), quoteMap.get("Source")+"",
						this);
				quoteMap.put("offer", "true");
				insuranceCompansysList.set(index, quoteMap);
				ProductDataCenter.getInstance().setInsuranceCompansysList(insuranceCompansysList);
				isConfirm = false;
				kind_price_insurance.setAdapter(new KindOfAdapter(this, insuranceCompansysList, this, index, aOrB,
						isShowPackageType, false));
			} else if ("true".equals(offerType)) {
				// A row still quoting ("true") or over its limit ("less") clears the confirm flag,
				// so submit is ignored.
				isConfirm = false;
			} else if ("less".equals(offerType)) {
				isConfirm = false;
			}
		}
	}

	/**
	 * 详细报价界面的展示
	 */
	private void showOffer() {
		Effectstype effect = Effectstype.Slideright;
		final RightProductDetailsBuilder dialogBuilder = RightProductDetailsBuilder.getInstance(InsuranceKindInfoActivity.this);
		// The panel renders datamap for the chosen plan variant. A touch outside does not close
		// it; only its button does.
		dialogBuilder.withDuration(500).withEffect(effect).isCancelableOnTouchOutside(false).setData(datamap, aOrB)
				.setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
					}
				}).show();
	}

	@Override
	public void initListener() {
		kind_info_down_submit.setOnClickListener(this);
		image_back.setOnClickListener(this);
		kind_info_up_submit.setOnClickListener(this);
		kind_info_up_trygain.setOnClickListener(this);
		kind_info_down_trygain.setOnClickListener(this);
		kind_info_dszzrx.setOnClickListener(this);
		kind_price_check.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kind_price_check:
			// Only a company in focus that has quoted, the check click makes for a row tap.
			if ("false".equals(insuranceCompansysList.get(index).get("offer") + "")) {
				showOffer();
			}
			break;
		case R.id.kind_info_up_trygain:
		case R.id.kind_info_down_trygain:
			finish();
			break;
		case R.id.kind_info_up_submit:
		case R.id.kind_info_down_submit:
			// First step of the submit chain: orderSubmitCheck for the confirmed company. Success
			// leads on to saveInsInfo in doSucess, and code 0 shows the server's message instead.
			if (isConfirm) {
				RequestCenter.orderSubmitCheck(insuranceCompanyCode, ProductDataCenter.getInstance().getTemporaryPolicyId(),
						this);
			}
			break;
		case R.id.image_back:
			// Back finishes the screen, and onDestroy then cancels the countdown.
			finish();
		default:
			break;
		}
	}
}
