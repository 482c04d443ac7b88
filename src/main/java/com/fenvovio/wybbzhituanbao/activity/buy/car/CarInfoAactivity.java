/*
 * Shows the vehicle found for a car-insurance quote and lets the user pick cover before moving on
 * to InsuranceKindInfoActivity. On create it fills both insurance lists with defaults and sends
 * either a re-insurance lookup or a direct calculate-info request; the progress dialog stays up
 * until the chained replies arrive in doSucess. The calculate-info reply stores the user and
 * saved-quote maps in the ProductDataCenter singleton and sets typeView. The submit button reads
 * typeView, so it does nothing until that reply has been handled. Chosen values travel to later
 * screens through ProductDataCenter (basic, add-on and calculate data), not through intent extras.
 */
package com.fenvovio.wybbzhituanbao.activity.buy.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.car.DriverInfoActivity;
import com.fenvovio.wybbzhituanbao.adapter.buy.InsuranceAdapter;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.base.HttpCallBack;
import com.fenvovio.wybbzhituanbao.base.RequestCenter;
import com.fenvovio.wybbzhituanbao.base.SystemConfig;
import com.fenvovio.wybbzhituanbao.base.rootAreaList;
import com.fenvovio.wybbzhituanbao.utils.Constants;
import com.fenvovio.wybbzhituanbao.utils.bean.MenuResult;
import com.fenvovio.wybbzhituanbao.utils.bean.ProductDataCenter;
import com.fenvovio.wybbzhituanbao.utils.comm.java.StrUtil;
import com.fenvovio.wybbzhituanbao.utils.db.SPUtils;
import com.fenvovio.wybbzhituanbao.view.CustomProgressDialog;
import com.fenvovio.wybbzhituanbao.view.ListViewForScrollView;
import com.fenvovio.wybbzhituanbao.view.RightMenuBuilder;
import com.fenvovio.wybbzhituanbao.view.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the HTTP callback for its own requests, the click listener for its views, and the
 * InsuranceAdapter callback that shows or hides the add-on section.
 */
public class CarInfoAactivity extends BaseActivity implements HttpCallBack,
        View.OnClickListener, InsuranceAdapter.Callback {
    @ViewInject(R.id.base_insurance)
    private ListViewForScrollView baseInsurance;
    @ViewInject(R.id.addinsurance)
    private ListViewForScrollView addInsurance;
    @ViewInject(R.id.confirm_submit)
    private Button confirm_submit;
    @ViewInject(R.id.erro_info)
    private TextView erro_info;
    @ViewInject(R.id.carinfo_licenseno)
    private TextView carinfo_licenseno;
    @ViewInject(R.id.carinfo_username)
    private TextView carinfo_username;
    @ViewInject(R.id.carinfo_carvin)
    private TextView carinfo_carvin;
    @ViewInject(R.id.carinfo_engineno)
    private TextView carinfo_engineno;
    @ViewInject(R.id.carinfo_moldname)
    private TextView carinfo_moldname;
    @ViewInject(R.id.caronfo_forceexpiredate)
    private TextView caronfo_forceexpiredate;
    @ViewInject(R.id.carinfo_businessexpiredate)
    private TextView carinfo_businessexpiredate;
    @ViewInject(R.id.carinfo_dszzrx)
    private TextView carinfo_dszzrx;
    @ViewInject(R.id.car_info_insurance1)
    private LinearLayout car_info_insurance1;
    @ViewInject(R.id.car_info_insurance2)
    private LinearLayout car_info_insurance2;
    @ViewInject(R.id.car_info_insurance3)
    private LinearLayout car_info_insurance3;
    @ViewInject(R.id.addinsurance_ll)
    private LinearLayout addinsurance_ll;
    @ViewInject(R.id.car_info_top_ll)
    private LinearLayout car_info_top_ll;
    @ViewInject(R.id.car_info_text)
    private TextView car_info_text;
    //第三者责任险是否 不计免赔 控件
    @ViewInject(R.id.insurance_item_buJiMianPei)
    private RadioButton insurance_item_buJiMianPei;
    @ViewInject(R.id.insurance_item_buJiMianPei_tv)
    private TextView insurance_item_buJiMianPei_tv;
    /**
     * Data holds the "data" object of the latest successful reply and must be set before
     * defaultSaveCalculateData, sanZheSaveCalculateData or submit read temporaryPolicyId or
     * packageName from it.
     */
    private String cityCode;
    private GoogleApiClient client;
    private HashMap<String, Object> resultData, Data, SaveQuote;
    private ArrayList<rootAreaList> buySelectlist;
    private String beFrom = "CarInfoAactivity";
    private Map<String, Object> userInfoMapLocal, basicdszMap;
    private Map<String, Object> saveQuoteLocal;
    private Map<String, String> calculateData;
    private List<Map<String, String>> data;
    private List<Map<String, Object>> saveBasicData, saveAddData, dszData;
    /**
     * One of "all", "sanzhe" or "jiaoqiang", chosen from productPackageFlag 1, 2 or 3; it stays
     * null until a default-price calculate reply arrives, and while null the submit button has no
     * effect.
     */
    private String typeView;
    private CustomProgressDialog customProgressDialog;
    /**
     * Result of the submit check in the "all" branch; it is assigned inside the loop, so with an
     * empty basic list it keeps its previous value.
     */
    private boolean isCheckAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ViewUtils.inject, which binds the @ViewInject fields to
        // views in it; initView, initData and initListener all use those fields, so this order is
        // required.
        setContentView(R.layout.activity_carinfo);

        ViewUtils.inject(this);

        initView();
        initData();
        initListener();
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }

    /**
     * Creates the progress dialog once and reuses it on later calls, so doFailure and doSucess can
     * dismiss the same instance; initData calls this right after sending each request.
     */
    public void startPr() {
        if (customProgressDialog == null) {
            customProgressDialog = CustomProgressDialog.createDialog(this);
            customProgressDialog.setMessage("正在计算中，大约15秒，请耐心等待!");
        }
        customProgressDialog.show();
    }

    @Override
    public void initView() {
        setTopbarMiddleText(R.string.app_name, R.string.top_bar_carinfo);
        // Throws if the activity was started without extras, since getExtras() is dereferenced
        // directly.
        ProductDataCenter.getInstance().setInsureCarNoArea(getIntent().getExtras().getString("carNoArea"));
        if (Constants.getAppType(mActivity) == Constants.AppType.JingTieCheGuanJia) {
            //          该应用类型隐藏顶部区域
            car_info_top_ll.setVisibility(View.GONE);
            confirm_submit.setBackgroundResource(R.drawable.rect_bjmp_yes_new);
        } else {
            car_info_top_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // Concatenating with "" turns a missing extra into the string "null", which then takes the
        // re-insurance branch below.
        beFrom = getIntent().getExtras().get("beFrom") + "";
        calculateData = new HashMap<String, String>();
        // Default rows are both bound to the list views and saved in ProductDataCenter, so a
        // submit without edits still finds basic and add-on data there.
        baseInsurance.setAdapter(new InsuranceAdapter(StrUtil.getThreeInfoLists(SystemConfig.leftBasicList), this, this));
        //保存基本险 的 默认提交信息
        ProductDataCenter.getInstance().setBasicData(StrUtil.getThreeInfoLists(SystemConfig.leftBasicList));
        addInsurance.setAdapter(new InsuranceAdapter(StrUtil.getToInfoLists(SystemConfig.leftAddList), this, this));
        //保存附加险 的 默认提交信息
        ProductDataCenter.getInstance().setAddData(StrUtil.getToInfoLists(SystemConfig.leftAddList));
        // Coming back from DriverInfoActivity, a temporaryPolicyId already exists, so the lookup
        // step is skipped and the price is requested directly.
        if ("DriverInfoActivity".equals(beFrom)) {
            //            车辆反向查询
            RequestCenter.getCalculateInfo(ProductDataCenter.getInstance().getTemporaryPolicyId(), this);
            startPr();
        } else {
            //            车辆检索
            Map<String, String> data = new HashMap<String, String>();
            data.put("lastYearCompany", "8");
            //        去年投保
            data.put("carNo", getIntent().getExtras().getString("carNo"));
            //        车牌号
            data.put("intentionCompany", getIntent().getExtras().getString("intentionCompanyId"));
            //        意向投保公司id
            data.put("carNoArea", getIntent().getExtras().getString("carNoArea"));
            //        车牌号地区（渝、鲁、苏等）
            data.put("cardIdSuffix", getIntent().getExtras().getString("cardIdSuffix"));
            //        cardIdSuffix身份证后六位
            data.put("temporaryPolicyId", ProductDataCenter.getInstance().getTemporaryPolicyId());
            data.put("cityCode", getIntent().getExtras().getString("cityCode"));
            //        cityCode
            data.put("mobile", SPUtils.get(this, "userMobile", "").toString());
            //        手机号
            data.put("userName", getIntent().getExtras().getString("userName"));
            //        户主姓名
            data.put("idCard", getIntent().getExtras().getString("idCard"));
            //        户主身份证号
            data.put("carType", "privateCar");
            //        车辆类型 privateCar
            data.put("carUse", "noneService");
            //        车辆用途 noneService
            data.put("productPackageId", getIntent().getExtras().getString("productPackageId"));
            //        套餐id
            data.put("orgId", getIntent().getExtras().getString("orgId"));
            //        保险公司id
            data.put("insuranceAreaId", getIntent().getExtras().getString("insuranceAreaId"));
            //        保险地区id
            RequestCenter.getReInsuranceInfo(data, this);
            startPr();
        }
    }

    @Override
    public void initListener() {
        setBackListener();
        confirm_submit.setOnClickListener(this);
        erro_info.setOnClickListener(this);
        carinfo_dszzrx.setOnClickListener(this);
        insurance_item_buJiMianPei.setOnClickListener(this);
        insurance_item_buJiMianPei_tv.setOnClickListener(this);
    }

    /**
     * Routes every successful reply by its url and integer code, and always returns false. If
     * "code" is not an Integer, nothing below runs and the progress dialog is left showing.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean doSucess(Object data, String message, String url) {
        super.doSucess(data, message, url);
        resultData = (HashMap<String, Object>) data;
        if (resultData.get("code") instanceof Integer) {
            int sta = (int) resultData.get("code");
            if (sta == 1) {
                // First step of the chain: store the new temporaryPolicyId, then ask for the price
                // with it; the dialog is not dismissed here because the second reply is still
                // pending.
                if ("app/ins/getReInsInfo2.json".equals(url)) {
                    Data = (HashMap<String, Object>) resultData.get("data");
                    String temporaryPolicyId = Data.get("temporaryPolicyId") + "";
                    ProductDataCenter.getInstance().setTemporaryPolicyId(temporaryPolicyId);
                    RequestCenter.getCalculateInfo(temporaryPolicyId, this);
                } else if ("app/ins/getCalculateInfo.json".equals(url)) {
                    // Both branches below store UserInfo and SaveQuote in ProductDataCenter before
                    // using them, because upCarInfo and lastYearCarInFo read them back from there.
                    customProgressDialog.dismiss();
                    Data = (HashMap<String, Object>) resultData.get("data");
                    HashMap<String, Object> CarInfo = (HashMap<String, Object>) Data.get("insuranceInfo");
                    //                获取页面信息
                    if ("//getPrecisePrice".equals(resultData.get("remark") + "")) {
                        HashMap<String, Object> UserInfo = (HashMap<String, Object>) CarInfo.get("UserInfo");
                        SaveQuote = (HashMap<String, Object>) CarInfo.get("SaveQuote");
                        ProductDataCenter.getInstance().setSaveQuoteMap(SaveQuote);
                        ProductDataCenter.getInstance().setUserInfoMap(UserInfo);
                        //    上次的条款信息
                        upView();
                        startActivity(new Intent(this, InsuranceKindInfoActivity.class));
                    } else {
                        //                    默认价格
                        HashMap<String, Object> UserInfo = (HashMap<String, Object>) CarInfo.get("UserInfo");
                        SaveQuote = (HashMap<String, Object>) CarInfo.get("SaveQuote");
                        ProductDataCenter.getInstance().setSaveQuoteMap(SaveQuote);
                        ProductDataCenter.getInstance().setUserInfoMap(UserInfo);
                        //                    套餐 1：车险  2：第三者单独投保  3：交强单独投保
                        if ("1".equals(Data.get("productPackageFlag"))) {
                            //                    车险
                            upCarInfo();
                            lastYearCarInFo();
                            typeView = "all";
                        } else if ("2".equals(Data.get("productPackageFlag"))) {
                            //                    第三者单独投保 有不计免赔
                            car_info_insurance1.setVisibility(View.GONE);
                            car_info_insurance3.setVisibility(View.VISIBLE);
                            car_info_text.setVisibility(View.VISIBLE);
                            sanZheSaveCalculateData();
                            upCarInfo();
                            typeView = "sanzhe";
                        } else if ("3".equals(Data.get("productPackageFlag"))) {
                            //交强单独投保
                            car_info_insurance1.setVisibility(View.GONE);
                            car_info_insurance3.setVisibility(View.GONE);
                            car_info_text.setVisibility(View.GONE);
                            sanZheSaveCalculateData();
                            upCarInfo();
                            typeView = "jiaoqiang";
                        }
                    }
                }
            } else if (sta == -105 && "app/ins/getReInsInfo2.json".equals(url)) {
                Data = (HashMap<String, Object>) resultData.get("data");
                String temporaryPolicyId = Data.get("temporaryPolicyId") + "";
                ProductDataCenter.getInstance().setTemporaryPolicyId(temporaryPolicyId);
                customProgressDialog.dismiss();
                startActivity(new Intent(this, DriverInfoActivity.class).putExtra("beForm", "105"));
                finish();
            } else {
                customProgressDialog.dismiss();
                T.show(this, resultData.get("message").toString(), Toast.LENGTH_SHORT);
            }
        }
        return false;
    }

    //上次条款信息回显
    private void lastYearCarInFo() {
        // Rebuilds both lists from last year's quote. Each row's value is read from saveQuoteLocal
        // under the key at the same index in rightBasicListKey or rightAddListKey, and its
        // "middle" (waiver) under the matching BUJI key list. Rows 0 and 4 of the basic list, and
        // add-on rows from 2 on, go through transferBusinessSortUp before StrToMoneyMap.
        // "valueInx" is found by scanning the option list, with no break, so a value listed twice
        // gets its last position. The rebuilt lists replace ProductDataCenter's defaults and the
        // adapters.
        saveQuoteLocal = ProductDataCenter.getInstance().getSaveQuoteMap();
        //基本险
        ArrayList<Map<String, Object>> baseList = new ArrayList<Map<String, Object>>();
        int baseValueInx = 0, addValueInx = 0;
        for (int i = 0; i < SystemConfig.leftBasicList.size(); i++) {
            HashMap<String, Object> baseMap = new HashMap<String, Object>();
            String basekey = SystemConfig.leftBasicList.get(i);
            ArrayList<String> rightList = SystemConfig.getBasicList(basekey);
            String baseValueStr = saveQuoteLocal.get(SystemConfig.rightBasicListKey.get(i)) + "";
            String baseMiddle = saveQuoteLocal.get(SystemConfig.rightBasicListBUJIKey.get(i)).toString();
            String baseValue;
            //车损险
            if (i == 0) {
                baseValue = SystemConfig.StrToMoneyMap.get(StrUtil.transferBusinessSortUp(baseValueStr));
                // Car damage taken last year shows the add-on section.
                if (!"不投保".equals(baseValue)) {
                    addinsurance_ll.setVisibility(View.VISIBLE);
                }
            }//盗抢险
            else if (i == 4) {
                baseValue = SystemConfig.StrToMoneyMap.get(StrUtil.transferBusinessSortUp(baseValueStr));
            } else {
                baseValue = SystemConfig.StrToMoneyMap.get(baseValueStr);
            }

            for (int p = 0; p < rightList.size(); p++) {
                if (baseValue.equals(rightList.get(p))) {
                    baseValueInx = p;
                }
            }
            baseMap.put("key", basekey);
            baseMap.put("middle", baseMiddle);
            baseMap.put("value", baseValue);
            baseMap.put("valueInx", baseValueInx);
            baseList.add(baseMap);
        }
        //保存基本险 的 历史提交信息
        ProductDataCenter.getInstance().setBasicData(baseList);
        baseInsurance.setAdapter(new InsuranceAdapter(baseList, this, this));
        //附加险
        ArrayList<Map<String, Object>> addList = new ArrayList<Map<String, Object>>();
        // Add-on row 0 is looked up by amount and row 1 by glass type through StrToGlass; later
        // rows take the transferBusinessSortUp route like basic rows 0 and 4.
        for (int i = 0; i < SystemConfig.leftAddList.size(); i++) {
            HashMap<String, Object> addMap = new HashMap<String, Object>();
            String addkey = SystemConfig.leftAddList.get(i);
            ArrayList<String> rightList = SystemConfig.getBasicList(addkey);
            String addValueStr = saveQuoteLocal.get(SystemConfig.rightAddListKey.get(i)) + "";
            String addMiddle = saveQuoteLocal.get(SystemConfig.rightAddListBUJIKey.get(i)).toString();
            String addValue;
            //划痕险 按金额，玻璃险 按玻璃类型
            if (i == 0) {
                addValue = SystemConfig.StrToMoneyMap.get(addValueStr);
            } else if (i == 1) {
                addValue = SystemConfig.StrToGlass.get(addValueStr);
            } else {
                addValue = SystemConfig.StrToMoneyMap.get(StrUtil.transferBusinessSortUp(addValueStr));
            }
            for (int p = 0; p < rightList.size(); p++) {
                if (addValue.equals(rightList.get(p))) {
                    addValueInx = p;
                }
            }
            addMap.put("key", addkey);
            addMap.put("middle", addMiddle);
            addMap.put("value", addValue);
            addMap.put("valueInx", addValueInx);
            addList.add(addMap);
        }
        //保存附加险 的 历史提交信息
        ProductDataCenter.getInstance().setAddData(addList);
        addInsurance.setAdapter(new InsuranceAdapter(addList, this, this));
    }


    /**
     * Fills the vehicle header from the UserInfo map stored by doSucess; each value is
     * concatenated with "", so a missing key shows as "null". CarVin, EngineNo and MoldName pass
     * through the StrUtil formatters first.
     */
    private void upCarInfo() {
        saveQuoteLocal = ProductDataCenter.getInstance().getSaveQuoteMap();
        userInfoMapLocal = ProductDataCenter.getInstance().getUserInfoMap();
        carinfo_licenseno.setText(userInfoMapLocal.get("LicenseNo") + "");
        carinfo_username.setText(userInfoMapLocal.get("UserName") + "");
        carinfo_carvin.setText(StrUtil.getForSixForString(userInfoMapLocal.get("CarVin") + ""));
        carinfo_engineno.setText(StrUtil.getThreeForThreeString(userInfoMapLocal.get("EngineNo") + ""));
        carinfo_moldname.setText(StrUtil.getThreeForThreeString(userInfoMapLocal.get("MoldName") + ""));
        caronfo_forceexpiredate.setText(userInfoMapLocal.get("ForceExpireDate") + "");
        carinfo_businessexpiredate.setText(userInfoMapLocal.get("BusinessExpireDate") + "");
        //        上次投保的信息
    }

    /**
     * Dismisses the dialog that startPr created for the pending request, then lets BaseActivity
     * handle the error.
     */
    @Override
    public boolean doFailure(HttpException error, String message, String url) {
        customProgressDialog.dismiss();
        return super.doFailure(error, message, url);
    }

    /**
     * Builds the calculate request for the full package from the rows saved in ProductDataCenter,
     * by position: basic 0 to 4 become cheSun, sanZhe, siJi, chengKe and daoQiang, and add-ons 0
     * to 4 become huaHen, boLi, ziRan, sheShui and hcSanFangTeYue. Each shown value is turned back
     * into a request value with StrToMoneyMap, or StrToGlass for glass. Each waiver flag is the
     * row's "middle" as a string. It needs Data for temporaryPolicyId, so it runs only after a
     * calculate reply.
     */
    private void defaultSaveCalculateData() {
        saveBasicData = ProductDataCenter.getInstance().getBasicData();
        saveAddData = ProductDataCenter.getInstance().getAddData();
        calculateData.put("temporaryPolicyId", Data.get("temporaryPolicyId") + "");
        calculateData.put("cheSun", SystemConfig.StrToMoneyMap.get(saveBasicData.get(0).get("value")));
        calculateData.put("buJiMianCheSun", saveBasicData.get(0).get("middle") + "");
        calculateData.put("sanZhe", SystemConfig.StrToMoneyMap.get(saveBasicData.get(1).get("value")));
        calculateData.put("buJiMianSanZhe", saveBasicData.get(1).get("middle") + "");
        //        默认集合为车损   三者  司机     人员
        calculateData.put("siJi", SystemConfig.StrToMoneyMap.get(saveBasicData.get(2).get("value")));
        calculateData.put("buJiMianSiJi", saveBasicData.get(2).get("middle") + "");
        calculateData.put("chengKe", SystemConfig.StrToMoneyMap.get(saveBasicData.get(3).get("value")));
        calculateData.put("buJiMianChengKe", saveBasicData.get(3).get("middle") + "");
        calculateData.put("daoQiang", SystemConfig.StrToMoneyMap.get(saveBasicData.get(4).get("value")));
        calculateData.put("buJiMianDaoQiang", saveBasicData.get(4).get("middle") + "");

        // If car damage is unset (请选择) or declined (不投保), every add-on and its waiver is sent as
        // "0" whatever the add-on rows hold; for example, car damage 不投保 with scratch cover chosen
        // still sends huaHen "0".
        if ("请选择".equals(saveBasicData.get(0).get("value")) || "不投保".equals(saveBasicData.get(0).get("value"))) {
            //不保车损险的情况
            calculateData.put("huaHen", "0");
            calculateData.put("buJiMianHuaHen", "0");
            calculateData.put("boLi", "0");
            calculateData.put("ziRan", "0");
            calculateData.put("buJiMianZiRan", "0");
            calculateData.put("sheShui", "0");
            calculateData.put("buJiMianSheShui", "0");
            calculateData.put("hcSanFangTeYue", "0");
        } else {
            calculateData.put("huaHen", SystemConfig.StrToMoneyMap.get(saveAddData.get(0).get("value")));
            calculateData.put("buJiMianHuaHen", saveAddData.get(0).get("middle") + "");
            calculateData.put("boLi", SystemConfig.StrToGlass.get(saveAddData.get(1).get("value")));
            calculateData.put("ziRan", SystemConfig.StrToMoneyMap.get(saveAddData.get(2).get("value")));
            calculateData.put("buJiMianZiRan", saveAddData.get(2).get("middle") + "");
            calculateData.put("sheShui", SystemConfig.StrToMoneyMap.get(saveAddData.get(3).get("value")));
            calculateData.put("buJiMianSheShui", saveAddData.get(3).get("middle") + "");
            calculateData.put("hcSanFangTeYue", SystemConfig.StrToMoneyMap.get(saveAddData.get(4).get("value")));
        }
        // The map is stored by reference in ProductDataCenter; calculateData is the same object
        // for the whole activity, so later calls overwrite its keys in place.
        ProductDataCenter.getInstance().setCalculateData(calculateData);
    }

    //    单独存第三者的信息 的 默认提交信息
    private boolean dszBiJiMianPei = false;

    /**
     * Builds the calculate request for the third-party-only and compulsory-only packages: every
     * cover is "0" except sanZhe, looked up from the picker's current text, and buJiMianSanZhe,
     * which is "1" when dszBiJiMianPei is true and "0" otherwise. Because it reads the view,
     * calling it again after the user picks an amount updates the stored request.
     */
    private void sanZheSaveCalculateData() {
        calculateData.put("temporaryPolicyId", Data.get("temporaryPolicyId") + "");
        calculateData.put("cheSun", "0");
        calculateData.put("buJiMianCheSun", "0");
        //        默认集合为车损   三者  司机     人员
        carinfo_dszzrx.getText().toString();
        calculateData.put("sanZhe", SystemConfig.StrToMoneyMap.get(carinfo_dszzrx.getText().toString()));
        calculateData.put("buJiMianSanZhe", dszBiJiMianPei ? "1" : "0");
        calculateData.put("daoQiang", "0");
        calculateData.put("buJiMianDaoQiang", "0");
        calculateData.put("siJi", "0");
        calculateData.put("buJiMianSiJi", "0");
        calculateData.put("chengKe", "0");
        calculateData.put("buJiMianChengKe", "0");
        calculateData.put("huaHen", "0");
        calculateData.put("buJiMianHuaHen", "0");
        calculateData.put("boLi", "0");
        calculateData.put("ziRan", "0");
        calculateData.put("buJiMianZiRan", "0");
        calculateData.put("sheShui", "0");
        calculateData.put("buJiMianCheSun", "0");
        calculateData.put("buJiMianSheShui", "0");
        calculateData.put("hcSanFangTeYue", "0");
        ProductDataCenter.getInstance().setCalculateData(calculateData);

    }

    /**
     * Rebinds both list views to whatever basic and add-on rows ProductDataCenter holds at that
     * moment; on the precise-price path these are the defaults saved in initData.
     */
    private void upView() {
        saveQuoteLocal = ProductDataCenter.getInstance().getSaveQuoteMap();
        addInsurance.setAdapter(new InsuranceAdapter(ProductDataCenter.getInstance().getAddData(), this, this));
        baseInsurance.setAdapter(new InsuranceAdapter(ProductDataCenter.getInstance().getBasicData(), this, this));
    }

    /**
     * Handles the error link, submit, the third-party picker and its waiver toggle.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.erro_info://信息不对
                startActivity(new Intent(this, DriverInfoActivity.class).putExtra("beForm", "CarInfoAactivity"));
                break;
            case R.id.confirm_submit://确认提交
                // For "sanzhe", the request is rebuilt from the picker first, then submit proceeds
                // only once an amount other than 请选择 is shown.
                if ("sanzhe".equals(typeView)) {
                    sanZheSaveCalculateData();
                    //    对第三者险是否勾选验证
                    if (!"请选择".equals(carinfo_dszzrx.getText().toString())) {
                        startActivity(new Intent(this, InsuranceKindInfoActivity.class).putExtra("packageName", Data.get("packageName") + ""));
                    } else {
                        T.show(this, "请选择是否投保 第三者责任险", Toast.LENGTH_SHORT);
                    }
                } else if ("all".equals(typeView)) {
                    // For "all", the rows are packed first; each pass of the loop checks the row
                    // at index 1 and stops with a prompt naming that row's key if it is still 请选择.
                    defaultSaveCalculateData();
                    for (int i = 0; i < saveBasicData.size(); i++) {
                        if ("请选择".equals(saveBasicData.get(1).get("value"))) {
                            isCheckAll = false;
                            T.show(this, "请选择是否投保 " + saveBasicData.get(1).get("key"), Toast.LENGTH_SHORT);
                            break;
                        }
                        isCheckAll = true;
                    }
                    if (isCheckAll) {
                        startActivity(new Intent(CarInfoAactivity.this, InsuranceKindInfoActivity.class).putExtra("packageName", Data.get("packageName") + ""));
                    }
                } else if ("jiaoqiang".equals(typeView)) {
                    startActivity(new Intent(CarInfoAactivity.this, InsuranceKindInfoActivity.class).putExtra("packageName", Data.get("packageName") + ""));
                }
                break;
            // Tapping the radio or its label toggles the waiver flag and the radio's background
            // together. They must stay in step, because sanZheSaveCalculateData reads only the flag.
            case R.id.insurance_item_buJiMianPei:
            case R.id.insurance_item_buJiMianPei_tv:
                if (dszBiJiMianPei) {
                    insurance_item_buJiMianPei.setBackgroundResource(R.drawable.rb_normal);
                    dszBiJiMianPei = false;
                } else {
                    insurance_item_buJiMianPei.setBackgroundResource(R.drawable.rb_press);
                    dszBiJiMianPei = true;
                }
                break;
            case R.id.carinfo_dszzrx://三者险
                shouDsz();
                break;
        }
    }

    /**
     * Position last chosen in the third-party picker, passed back to setData so the menu reopens
     * on it; it starts at 0.
     */
    private int basicInx;

    /**
     * Opens the right-side menu with the third-party amounts, the waiver option shown and the last
     * position preselected. Confirming copies the chosen position and text from the MenuResult
     * singleton, then sets the waiver flag and radio background together. Choosing 不投保 always
     * clears the waiver; any other amount takes the waiver from the menu. The dialog closes only
     * through the confirm handler.
     */
    private void shouDsz() {
        Effectstype effect = Effectstype.Slideright;
        final RightMenuBuilder dialogBuilder = RightMenuBuilder
                .getInstance(CarInfoAactivity.this);
        dialogBuilder.withTitle("第三者责任险")
                .withUserCount("98％的用户会购买此险")
                .withUserTip("发生车险事故时，赔偿对他人造成的人身及财产损失。")
                .setDefPosion(0).setBujiFlag(true)
                .isCancelableOnTouchOutside(true).withDuration(500)
                .withEffect(effect).isCancelableOnTouchOutside(false)
                .setData(SystemConfig.getBasicList("第三者责任险"), basicInx).setVisibleBuJiMianPei(true)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        basicInx = MenuResult.getInstance().getPosition();//获取选择的pos
                        carinfo_dszzrx.setText(MenuResult.getInstance()
                                .getContent());//获取设置的content
                        if ("不投保".equals(MenuResult.getInstance().getContent())) {
                            insurance_item_buJiMianPei.setBackgroundResource(R.drawable.rb_normal);
                            dszBiJiMianPei = false;
                        } else {
                            if (MenuResult.getInstance().isBujiMIanpei()) {
                                insurance_item_buJiMianPei.setBackgroundResource(R.drawable.rb_press);
                                dszBiJiMianPei = true;
                            } else {
                                insurance_item_buJiMianPei.setBackgroundResource(R.drawable.rb_normal);
                                dszBiJiMianPei = false;
                            }
                        }
                        dialogBuilder.dismiss();
                    }
                }).show();
    }

    /**
     * Called by InsuranceAdapter: true hides the add-on section and false shows it, which can
     * override the visibility set in lastYearCarInFo.
     */
    @Override
    public void click(View v, boolean addinsurancetype) {
        if (addinsurancetype) {
            //不可以勾选附加险
            addinsurance_ll.setVisibility(View.GONE);
        } else {
            //可以勾选附加险
            addinsurance_ll.setVisibility(View.VISIBLE);
        }
    }
}
