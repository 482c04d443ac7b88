/*
 * Shows an insurance quote as a full-screen Android dialog: compulsory insurance and vehicle tax,
 * the commercial total, each commercial coverage row with its non-deductible add-on, the grand
 * total, the amount payable and a coin-deduction count. Callers get the cached dialog from
 * getInstance, chain the configuration setters, fill it with setData and then call show. The views
 * are looked up once in init, and every later call writes to that same view tree. When the dialog
 * appears, the show listener plays an Effectstype animation on the root layout. A tap on that root
 * dismisses the dialog while isCancelable is true, and the first back press and the search key are
 * consumed.
 */
package com.fenvovio.wybbzhituanbao.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.effects.BaseEffects;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.base.SystemConfig;
import com.fenvovio.wybbzhituanbao.utils.bean.ProductDataCenter;
import com.fenvovio.wybbzhituanbao.utils.comm.java.StrUtil;
import com.fenvovio.wybbzhituanbao.utils.http.HttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Dialog subclass whose view fields are all filled by init during construction, so setData and the
 * setters can run right after getInstance returns.
 */
public class RightProductDetailsBuilder extends Dialog implements DialogInterface {

    /**
     * Shared cached dialog; getInstance replaces it only when a Context that is not equal to
     * tmpContext is passed in.
     */
    private static RightProductDetailsBuilder instance;
    /**
     * Context from the most recent getInstance call, compared by equals to decide whether the
     * cached dialog can be reused.
     */
    private static Context tmpContext;
    private final String defTextColor = "#FFFFFFFF";
    private final String defDividerColor = "#11000000";
    private final String defMsgColor = "#FFFFFFFF";
    private final String defDialogColor = "#FFE74C3C";
    /**
     * Entry animation played by the show listener; when it is still null at show time, the
     * listener sets it to Slidetop and keeps it for later shows.
     */
    private Effectstype type;
    private View mDialogView;
    private LinearLayout mLinearLayoutMsgView;
    private LinearLayout mLinearLayoutTopView;
    private LinearLayout mLinearLayoutView;
    private RelativeLayout mRelativeLayoutView;
    private Button mButton1;
    private ListView list;
    private boolean bujiFlag = false;
    /**
     * A value of -1 leaves the animator's own duration in place; any other value is applied as its
     * absolute value, so -300 and 300 both give 300.
     */
    private int mDuration = -1;
    /**
     * Read by the root-layout click listener at click time, so changing it after init still
     * affects taps.
     */
    private boolean isCancelable = true;
    private int defPosion = 0;
    /**
     * Holds the quote map passed to setData; every price on screen is read from it.
     */
    private HashMap<String, Object> quoteResult = new HashMap<String, Object>();
    /**
     * Quote type from setData: 1 applies the coin deduction to the payable amount, and 2 hides
     * both discount labels.
     */
    private int aOrb;

    /// ************jiaoqiang_chechuan************////
    private TextView jiaoqiang_price, chechuan_price, jiaoqiang_chechuan_price;
    private TextView insurancecompany_name;
    private ImageView insuranceCompany_logo;
    private TextView sum_price;///总保费
    private TextView gold_price_str;
    private TextView gold_price, weiyun_price;//金小豆

    /// ****************商业险价格**********////
    private TextView shangye_grade;        //商业险等级
    private TextView shangye_price;        //保费
    private LinearLayout shangye_price_ll;        //商业险正常投保投保

    /// ****************车损险价格**********////
    private TextView chesun_price;
    private TextView chesun_buji_price;

    /// ****************三者险价格**********////
    private TextView sanzhe_grade;
    private TextView sanzhe_price;
    private TextView sanzhe_buji_price;

    /// ****************司机险价格**********////
    private TextView siji_grade;
    private TextView siji_price;
    private TextView siji_buji_price;

    /// ****************乘客险价格**********////
    private TextView chengke_grade;
    private TextView chengke_price;
    private TextView chengke_buji_price;
    //人员不计免赔
    private TextView renyuan_buji_price;

    /// ****************道抢险价格**********////
    private TextView daoqiang_price;
    private TextView daoqiang_buji_price;

    /// ****************划痕险价格**********////
    private TextView huahen_grade;
    private TextView huahen_price;
    private TextView huahen_buji_price;

    /// ****************玻璃破碎险价格**********////
    private TextView boli_grade;
    private TextView boli_price;

    /// ****************自燃险价格**********////
    private TextView ziran_price;
    private TextView ziran_buji_price;

    ///**************** 涉水险价格*******************//////
    private TextView sheshui_price;
    private TextView sheshui_buji_price;

    /// *********************车灯************///////
    private TextView chedeng_price;

    /// ****************不计免赔**********///////
    private TextView bujimianpei_price;

    /// ****************三方特约第三者险**********///////
    private TextView sanfangteyu_price;

    ///不计免赔
    private RelativeLayout bujimianpei_ly;

    /**
     * 车损险
     */
    private LinearLayout priceinfo_chesun_ly;
    /**
     * 三者险
     */
    private LinearLayout priceinfo_sanzhe_ly;
    /**
     * 司机险
     */
    private LinearLayout priceinfo_siji_ly;
    /**
     * 司机不计
     */
    private LinearLayout priceinfo_siji_buji_ly;
    /**
     * 乘客险
     */
    private LinearLayout priceinfo_chengke_ly;

    /**
     * 乘客不计
     */
    private LinearLayout priceinfo_chengke_buji_ly;

    /**
     * 道抢险
     */
    private LinearLayout priceinfo_daoqiang_ly;
    /**
     * 人员不计免赔
     */
    private LinearLayout priceinfo_renyuan_ly;
    /**
     * 划痕险
     */
    private LinearLayout priceinfo_huahen_ly;
    /**
     * 划痕险不计
     */
    private LinearLayout priceinfo_huahen_buji_ly;
    /**
     * 自燃险
     */
    private LinearLayout priceinfo_ziran_ly;
    /**
     * 自燃险不计
     */
    private LinearLayout priceinfo_ziran_buji_ly;
    /**
     * 玻璃
     */
    private LinearLayout priceinfo_boli_ly;
    /**
     * 涉水
     */
    private LinearLayout priceinfo_sheshui_ly;
    /**
     * 涉水不计
     */
    private LinearLayout priceinfo_sheshui_buji_ly;
    /**
     * 车灯
     */
    private LinearLayout priceinfo_chedeng_ly;
    /**
     * 不计免赔额
     */
    private LinearLayout priceinfo_bujimianpei_ly;
    /**
     * 第三方特约
     */
    private LinearLayout priceinfo_sanfangteyu_ly;


    /**
     * Both constructors run init, so the layout and all view references exist before any setter is
     * called.
     */
    public RightProductDetailsBuilder(Context context) {
        super(context);
        init(context);
    }


    /**
     * getInstance uses this constructor with the dialog_untran style.
     */
    public RightProductDetailsBuilder(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * Flags and sizes are set after super.onCreate, so the window covers the whole screen and the
     * root layout receives the taps around the content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar while the dialog is showing.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(params);
    }

    /**
     * Double-checked creation under the class lock; on the first call instance is null, so the ||
     * short-circuits before tmpContext, which is still null, would be dereferenced.
     */
    public static RightProductDetailsBuilder getInstance(Context context) {
        if (null == instance || !tmpContext.equals(context)) {
            synchronized (RightProductDetailsBuilder.class) {
                if (null == instance || !tmpContext.equals(context)) {
                    // The cached dialog keeps its views (setData sets each price row's visibility
                    // again); only a new Context produces a fresh layout.
                    instance = new RightProductDetailsBuilder(context, R.style.dialog_untran);
                }
            }
        }
        // Recorded after the check, so the next call compares its Context with this one.
        tmpContext = context;
        return instance;
    }

    /**
     * Inflates the layout, binds every view by id, sets the content view and installs the show and
     * root-click listeners; setData relies on all of these fields being non-null.
     */
    private void init(Context context) {
        mDialogView = View.inflate(context, R.layout.product_detailk_right, null);
        mLinearLayoutView = (LinearLayout) mDialogView.findViewById(R.id.parentPanel1);
        mRelativeLayoutView = (RelativeLayout) mDialogView.findViewById(R.id.main);
        mLinearLayoutTopView = (LinearLayout) mDialogView.findViewById(R.id.topPanel);
        mLinearLayoutMsgView = (LinearLayout) mDialogView.findViewById(R.id.contentPanel);
        //交强
        jiaoqiang_price = (TextView) mDialogView.findViewById(R.id.jiaoqiang_price);
        //车船
        chechuan_price = (TextView) mDialogView.findViewById(R.id.chechuan_price);
        // 交强与车船之和
        jiaoqiang_chechuan_price = (TextView) mDialogView.findViewById(R.id.jiaoqiang_chechuan_price);
        // 保险公司
        insurancecompany_name = (TextView) mDialogView.findViewById(R.id.insurancecompany_name);

        insuranceCompany_logo = (ImageView) mDialogView.findViewById(R.id.insuranceCompany_logo);
        //商业险等级
        shangye_grade = (TextView) mDialogView.findViewById(R.id.shangye_grade);
        //商业险总保费
        shangye_price = (TextView) mDialogView.findViewById(R.id.shangye_price);
        //车损险
        chesun_price = (TextView) mDialogView.findViewById(R.id.chesun_price);
        chesun_buji_price = (TextView) mDialogView.findViewById(R.id.chesun_buji_price);

        //三者险
        sanzhe_grade = (TextView) mDialogView.findViewById(R.id.sanzhe_grade);
        sanzhe_price = (TextView) mDialogView.findViewById(R.id.sanzhe_price);
        sanzhe_buji_price = (TextView) mDialogView.findViewById(R.id.sanzhe_buji_price);
        //司机险
        siji_grade = (TextView) mDialogView.findViewById(R.id.siji_grade);
        siji_price = (TextView) mDialogView.findViewById(R.id.siji_price);
        siji_buji_price = (TextView) mDialogView.findViewById(R.id.siji_buji_price);

        //乘客险
        chengke_grade = (TextView) mDialogView.findViewById(R.id.chengke_grade);
        chengke_price = (TextView) mDialogView.findViewById(R.id.chengke_price);
        chengke_buji_price = (TextView) mDialogView.findViewById(R.id.chengke_buji_price);
        //人员不计免赔
        renyuan_buji_price = (TextView) mDialogView.findViewById(R.id.renyuan_buji_price);
        //道抢险
        daoqiang_price = (TextView) mDialogView.findViewById(R.id.daoqiang_price);
        daoqiang_buji_price = (TextView) mDialogView.findViewById(R.id.daoqiang_buji_price);
        //划痕险
        huahen_grade = (TextView) mDialogView.findViewById(R.id.huahen_grade);
        huahen_price = (TextView) mDialogView.findViewById(R.id.huahen_price);
        huahen_buji_price = (TextView) mDialogView.findViewById(R.id.huahen_buji_price);

        //玻璃

        boli_grade = (TextView) mDialogView.findViewById(R.id.boli_grade);
        boli_price = (TextView) mDialogView.findViewById(R.id.boli_price);

        //自燃
        ziran_price = (TextView) mDialogView.findViewById(R.id.ziran_price);
        ziran_buji_price = (TextView) mDialogView.findViewById(R.id.ziran_buji_price);
        //涉水
        sheshui_price = (TextView) mDialogView.findViewById(R.id.sheshui_price);
        sheshui_buji_price = (TextView) mDialogView.findViewById(R.id.sheshui_buji_price);
        //车灯
        chedeng_price = (TextView) mDialogView.findViewById(R.id.chedeng_price);
        //不计免赔险
        bujimianpei_price = (TextView) mDialogView.findViewById(R.id.bujimianpei_price);
        //三方特约第三者险
        sanfangteyu_price = (TextView) mDialogView.findViewById(R.id.sanfangteyu_price);


        sum_price = (TextView) mDialogView.findViewById(R.id.sum_price);
        weiyun_price = (TextView) mDialogView.findViewById(R.id.weiyun_price);
        gold_price_str = (TextView) mDialogView.findViewById(R.id.gold_price_str);
        gold_price = (TextView) mDialogView.findViewById(R.id.gold_price);
        sum_price = (TextView) mDialogView.findViewById(R.id.sum_price);


        //交强险优惠
        jiaoqing_grade = (TextView) mDialogView.findViewById(R.id.jiaoqing_grade);


        priceinfo_chesun_ly = (LinearLayout) mDialogView.findViewById(R.id.priceinfo_chesun_ly);
        priceinfo_sanzhe_ly = (LinearLayout) mDialogView.findViewById(R.id.priceinfo_sanzhe_ly);
        priceinfo_siji_ly = (LinearLayout) mDialogView.findViewById(R.id.priceinfo_siji_ly);
        priceinfo_siji_buji_ly = (LinearLayout) mDialogView.findViewById(R.id.priceinfo_siji_buji_ly);
        priceinfo_chengke_ly = (LinearLayout) mDialogView.findViewById(R.id.priceinfo_chengke_ly);
        priceinfo_chengke_buji_ly = (LinearLayout) mDialogView.findViewById(R.id.priceinfo_chengke_buji_ly);
        priceinfo_daoqiang_ly = (LinearLayout) mDialogView.findViewById(R.id.priceinfo_daoqiang_ly);
        priceinfo_renyuan_ly = (LinearLayout) mDialogView.findViewById(R.id.priceinfo_renyuan_ly);
        shangye_price_ll = (LinearLayout) mDialogView.findViewById(R.id.shangye_price_ll);

        priceinfo_huahen_ly = (LinearLayout) mDialogView.findViewById(R.id.priceinfo_huahen_ly);
        priceinfo_huahen_buji_ly = (LinearLayout) mDialogView.findViewById(R.id.priceinfo_huahen_buji_ly);
        priceinfo_ziran_ly = (LinearLayout) mDialogView.findViewById(R.id.priceinfo_ziran_ly);
        priceinfo_ziran_buji_ly = (LinearLayout) mDialogView.findViewById(R.id.priceinfo_ziran_buji_ly);
        priceinfo_boli_ly = (LinearLayout) mDialogView.findViewById(R.id.priceinfo_boli_ly);
        priceinfo_sheshui_ly = (LinearLayout) mDialogView.findViewById(R.id.priceinfo_sheshui_ly);
        priceinfo_sheshui_buji_ly = (LinearLayout) mDialogView.findViewById(R.id.priceinfo_sheshui_buji_ly);
        priceinfo_chedeng_ly = (LinearLayout) mDialogView.findViewById(R.id.priceinfo_chedeng_ly);
        priceinfo_bujimianpei_ly = (LinearLayout) mDialogView.findViewById(R.id.priceinfo_bujimianpei_ly);
        priceinfo_renyuan_ly = (LinearLayout) mDialogView.findViewById(R.id.priceinfo_renyuan_ly);

        priceinfo_sanfangteyu_ly = (LinearLayout) mDialogView.findViewById(R.id.priceinfo_sanfangteyu_ly);

        mButton1 = (Button) mDialogView.findViewById(R.id.confirm);
        this.setContentView(mDialogView);
        // Runs on every show, so an effect or duration set before show applies to that appearance.
        this.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Makes the parent panel visible before the animation starts on the root layout.
                mLinearLayoutView.setVisibility(View.VISIBLE);
                if (type == null) {
                    type = Effectstype.Slidetop;
                }
                start(type);
            }
        });
        // The root layout fills the full-screen window, so this listener handles taps outside the
        // content panel; it dismisses only when isCancelable is true.
        mRelativeLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelable) {
                    dismiss();
                }
            }
        });
    }


    /**
     * GONE removes the title panel from layout rather than just hiding it.
     */
    public RightProductDetailsBuilder setVisibleTitle(boolean isVisible) {
        if (isVisible) {
            mLinearLayoutTopView.setVisibility(View.VISIBLE);
        } else {
            mLinearLayoutTopView.setVisibility(View.GONE);
        }
        return this;
    }


    /**
     * See mDuration for how -1 and negative values are treated.
     */
    public RightProductDetailsBuilder withDuration(int duration) {
        this.mDuration = duration;
        return this;
    }


    /**
     * Takes effect at the next show; a null argument falls back to Slidetop.
     */
    public RightProductDetailsBuilder withEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    /**
     * Replaces any listener on the confirm button; the dialog does not dismiss itself on that
     * click.
     */
    public RightProductDetailsBuilder setButton1Click(View.OnClickListener click) {
        mButton1.setOnClickListener(click);
        return this;
    }


    /**
     * Updates both the Dialog's own touch-outside setting and the field checked by the root-layout
     * click listener.
     */
    public RightProductDetailsBuilder isCancelableOnTouchOutside(boolean cancelable) {
        this.isCancelable = cancelable;
        this.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * @param data 报价结果
     * @param aOrB 报价类型
     */
    public RightProductDetailsBuilder setData(HashMap<String, Object> data, int aOrB) {
        // The map replaces any earlier quote. Each row's test turns the value into a string with
        // "" + value and compares it with "0", so an Integer 0 hides a row, while a Double 0.0
        // ("0.0") or a missing key ("null") shows it.
        quoteResult = data;
        this.aOrb = aOrB;
        // Calculation inputs keyed "sanZhe", "siJi", "chengKe", "huaHen" and "boLi"; they are used
        // only to build the coverage-level labels in parentheses.
        Map<String, String> saveResult = ProductDataCenter.getInstance().getCalculateData();
        //保险公司名称
        insurancecompany_name.setText(quoteResult.get("insuranceCompanyName") + "");
        // HashMap keys are case-sensitive, so the logo file name must arrive under exactly this
        // key; it is appended to a fixed upload path and loaded into the logo view.
        HttpManager.loadImg("http://app.example/uploads/" + quoteResult.get("insuranceCompanyLogo"), insuranceCompany_logo);
        //交强险和车船税
        Double forcetotalnum = StrUtil.deleateTowNumber(quoteResult.get("ForceTotal"));
        Double taxtotalnum = StrUtil.deleateTowNumber(quoteResult.get("TaxTotal"));
        //交强险
        if (forcetotalnum == 0) {
            jiaoqiang_price.setText("未到期");
        } else {
            jiaoqiang_price.setText(forcetotalnum + " 元");
        }
        //车船税
        if (taxtotalnum == 0) {
            chechuan_price.setText("未到期");
        } else {
            chechuan_price.setText(taxtotalnum + " 元");
        }
        //交强与车船之和
        if ((forcetotalnum + taxtotalnum) == 0) {
            jiaoqiang_chechuan_price.setText("未到期");
        } else {
            jiaoqiang_chechuan_price.setText((forcetotalnum + taxtotalnum) + " 元");
        }

        //优惠
        if ("0".equals(quoteResult.get("wybbBizRate").toString()) || aOrB == 2) {
            shangye_grade.setVisibility(View.GONE);
        } else {
            shangye_grade.setVisibility(View.VISIBLE);
            shangye_grade.setText("（优惠" + StrUtil.deleateTowNumber(StrUtil.deleateTowNumber(quoteResult.get("wybbBizRate")) * 100) + "%）");
        }

        // Same rule as the commercial label, applied to the compulsory-insurance rate and the
        // jiaoqing_grade view.
        if ("0".equals(quoteResult.get("wybbForceRate").toString()) || aOrB == 2) {
            jiaoqing_grade.setVisibility(View.GONE);
        } else {
            jiaoqing_grade.setVisibility(View.VISIBLE);
            jiaoqing_grade.setText("（优惠" + StrUtil.deleateTowNumber(StrUtil.deleateTowNumber(quoteResult.get("wybbForceRate")) * 100) + "%）");
        }

        // Each row below is shown only for a nonzero price, so the rows of an earlier quote go first.
        for (View row : new View[]{shangye_price_ll, priceinfo_chesun_ly, priceinfo_sanzhe_ly, priceinfo_siji_ly,
                priceinfo_siji_buji_ly, priceinfo_chengke_ly, priceinfo_chengke_buji_ly, priceinfo_renyuan_ly,
                priceinfo_daoqiang_ly, priceinfo_huahen_ly, priceinfo_huahen_buji_ly, priceinfo_boli_ly,
                priceinfo_ziran_ly, priceinfo_ziran_buji_ly, priceinfo_sheshui_ly, priceinfo_sheshui_buji_ly,
                priceinfo_chedeng_ly, priceinfo_sanfangteyu_ly, priceinfo_bujimianpei_ly}) {
            row.setVisibility(View.GONE);
        }
        //商业险
        if (!"0".equals("" + quoteResult.get("BizTotal"))) {
            shangye_price_ll.setVisibility(View.VISIBLE);
            shangye_price.setText(StrUtil.deleateTowNumber(quoteResult.get("BizTotal")) + " 元");
        }
        //真实保费
        Double biznum = StrUtil.deleateTowNumber(quoteResult.get("BizTotal"));
        Double forcenum = StrUtil.deleateTowNumber(quoteResult.get("ForceTotal"));
        Double taxnum = StrUtil.deleateTowNumber(quoteResult.get("TaxTotal"));

        //总保费
        sum_price.setText(StrUtil.deleateTowNumber(biznum + forcenum + taxnum) + " 元");
        //微云保费

        double weiyunbiztotal = StrUtil.deleateTowNumber(quoteResult.get("wybbBizTotal"));

        // The two coin amounts are added and then truncated by the int cast, for example 12.7 +
        // 3.6 = 16.3 shows 16.
        double biz = StrUtil.deleateTowNumber(quoteResult.get("bizDouAmount"));
        double force = StrUtil.deleateTowNumber(quoteResult.get("forceDouAmount"));

        // Written before the branch; the type-1 branch writes the same value again and every other
        // type replaces it with "0".
        gold_price.setText((int) (biz + force) + "");

        // For type 1, with ForceTotal 950, wybbBizTotal 3000 and TaxTotal 300, the payable amount
        // is 4250; for any other type it equals the grand total.
        if (aOrB == 1) {
            gold_price.setText((int) (biz + force) + "");
            gold_price_str.setText("金小豆可抵扣数量：");
            weiyun_price.setText(StrUtil.deleateTowNumber(forcenum + weiyunbiztotal + taxnum) + " 元");
        } else {
            gold_price_str.setText("金小豆可抵扣数量：");
            gold_price.setText("0");
            weiyun_price.setText(StrUtil.deleateTowNumber(biznum + forcenum + taxnum) + " 元");
        }

        //商业险每个条目

        //车损险
        if (!"0".equals("" + quoteResult.get("CheSun"))) {
            priceinfo_chesun_ly.setVisibility(View.VISIBLE);

            chesun_price.setText(StrUtil.deleateTowNumber(quoteResult.get("CheSun")) + " 元");
            chesun_buji_price.setText(StrUtil.deleateTowNumber(quoteResult.get("BuJiMianCheSun")) + " 元");


        }

        //三者险
        if (!"0".equals("" + quoteResult.get("SanZhe"))) {
            priceinfo_sanzhe_ly.setVisibility(View.VISIBLE);

            sanzhe_grade.setText("（" + SystemConfig.StrToMoneyMap.get(saveResult.get("sanZhe") + "") + "）");

            sanzhe_price.setText(StrUtil.deleateTowNumber(quoteResult.get("SanZhe")) + " 元");
            sanzhe_buji_price.setText(StrUtil.deleateTowNumber(quoteResult.get("BuJiMianSanZhe")) + " 元");
        }

        //司机险
        if (!"0".equals("" + quoteResult.get("SiJi"))) {
            priceinfo_siji_ly.setVisibility(View.VISIBLE);

            siji_grade.setText("（" + SystemConfig.StrToMoneyMap.get(saveResult.get("siJi") + "") + "）");
            siji_price.setText(StrUtil.deleateTowNumber(quoteResult.get("SiJi")) + " 元");
        }

        // This key starts with a lower-case b, unlike most other non-deductible keys, and the
        // lookup is case-sensitive.
        if (!"0".equals("" + quoteResult.get("buJiMianSiJi"))) {
            priceinfo_siji_buji_ly.setVisibility(View.VISIBLE);
            siji_buji_price.setText(StrUtil.deleateTowNumber(quoteResult.get("buJiMianSiJi")) + " 元");
        }

        //乘客险

        if (!"0".equals("" + quoteResult.get("ChengKe"))) {
            priceinfo_chengke_ly.setVisibility(View.VISIBLE);
            chengke_grade.setText("（" + SystemConfig.StrToMoneyMap.get(saveResult.get("chengKe") + "") + "）");
            chengke_price.setText(StrUtil.deleateTowNumber(quoteResult.get("ChengKe")) + " 元");

        }

        if (!"0".equals("" + quoteResult.get("buJiMianChengKe"))) {
            priceinfo_chengke_buji_ly.setVisibility(View.VISIBLE);
            chengke_buji_price.setText(StrUtil.deleateTowNumber(quoteResult.get("buJiMianChengKe")) + " 元");
        }

        // Combined personnel non-deductible row, shown independently of the driver and passenger
        // rows.
        if (!"0".equals("" + quoteResult.get("BuJiMianRenYuan"))) {
            priceinfo_renyuan_ly.setVisibility(View.VISIBLE);

            renyuan_buji_price.setText(StrUtil.deleateTowNumber(quoteResult.get("BuJiMianRenYuan")) + " 元");
        }

        //道抢险和不计免赔险
        if (!"0".equals("" + quoteResult.get("DaoQiang"))) {
            priceinfo_daoqiang_ly.setVisibility(View.VISIBLE);

            daoqiang_price.setText(StrUtil.deleateTowNumber(quoteResult.get("DaoQiang")) + " 元");
            daoqiang_buji_price.setText(StrUtil.deleateTowNumber(quoteResult.get("BuJiMianDaoQiang")) + " 元");

        }

        //划痕险

        if (!"0".equals("" + quoteResult.get("HuaHen"))) {
            priceinfo_huahen_ly.setVisibility(View.VISIBLE);

            huahen_grade.setText("（" + SystemConfig.StrToMoneyMap.get(saveResult.get("huaHen") + "") + "）");
            huahen_price.setText(StrUtil.deleateTowNumber(quoteResult.get("HuaHen")) + " 元");

        }

        if (!"0".equals("" + quoteResult.get("BuJiMianHuaHen"))) {
            priceinfo_huahen_buji_ly.setVisibility(View.VISIBLE);
            huahen_buji_price.setText(StrUtil.deleateTowNumber(quoteResult.get("BuJiMianHuaHen")) + " 元");

        }

        //玻璃

        if (!"0".equals("" + quoteResult.get("BoLi"))) {
            priceinfo_boli_ly.setVisibility(View.VISIBLE);
            boli_grade.setText("（" + SystemConfig.StrToGlass.get(saveResult.get("boLi") + "") + "）");
            boli_price.setText(StrUtil.deleateTowNumber(quoteResult.get("BoLi")) + " 元");
        }

        // 自燃和不计免赔


        if (!"0".equals("" + quoteResult.get("ZiRan"))) {
            priceinfo_ziran_ly.setVisibility(View.VISIBLE);
            ziran_price.setText(StrUtil.deleateTowNumber(quoteResult.get("ZiRan")) + " 元");
        }

        if (!"0".equals("" + quoteResult.get("BuJiMianZiRan"))) {
            priceinfo_ziran_buji_ly.setVisibility(View.VISIBLE);
            ziran_buji_price.setText(StrUtil.deleateTowNumber(quoteResult.get("BuJiMianZiRan")) + " 元");
        }

        //涉水
        if (!"0".equals("" + quoteResult.get("SheShui"))) {

            priceinfo_sheshui_ly.setVisibility(View.VISIBLE);
            sheshui_price.setText(StrUtil.deleateTowNumber(quoteResult.get("SheShui")) + " 元");
        }

        if (!"0".equals("" + quoteResult.get("BuJiMianSheShui"))) {
            priceinfo_sheshui_buji_ly.setVisibility(View.VISIBLE);
            sheshui_buji_price.setText(StrUtil.deleateTowNumber(quoteResult.get("BuJiMianSheShui")) + " 元");
        }

        // Lamp cover has a single price and no non-deductible row.
        if (!"0".equals("" + quoteResult.get("CheDeng"))) {
            priceinfo_chedeng_ly.setVisibility(View.VISIBLE);
            chedeng_price.setText(StrUtil.deleateTowNumber(quoteResult.get("CheDeng")) + " 元");
        }

        // Third-party special-agreement row, shown when HcSanFangTeYue is not "0".
        if (!"0".equals("" + quoteResult.get("HcSanFangTeYue"))) {
            priceinfo_sanfangteyu_ly.setVisibility(View.VISIBLE);

            sanfangteyu_price.setText(StrUtil.deleateTowNumber(quoteResult.get("HcSanFangTeYue")) + " 元");
        }

        // Additional non-deductible row, keyed BuJiMianFuJia.
        if (!"0".equals("" + quoteResult.get("BuJiMianFuJia"))) {
            priceinfo_bujimianpei_ly.setVisibility(View.VISIBLE);

            bujimianpei_price.setText(StrUtil.deleateTowNumber(quoteResult.get("BuJiMianFuJia")) + " 元");
        }


        // Returns this for chaining; the dialog still has to be shown with show.
        return this;
    }


    /**
     * Stores the value and returns this for chaining.
     */
    public RightProductDetailsBuilder setDefPosion(int posion) {
        this.defPosion = posion;
        return this;
    }

    /**
     * A null obj hides the view and any other value shows it.
     */
    private void toggleView(View view, Object obj) {
        if (obj == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only calls the Dialog implementation; the entry animation is started by the show listener
     * set in init.
     */
    @Override
    public void show() {
        super.show();
    }

    /**
     * Takes a fresh animator from the effect type, applies the duration only when it is not -1,
     * and animates the root layout.
     */
    private void start(Effectstype type) {
        BaseEffects animator = type.getAnimator();
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }

        animator.start(mRelativeLayoutView);
    }

    /**
     * Only calls the Dialog implementation, so the dialog closes without an exit animation.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Returning true stops the default key handling for these events; back events with a repeat
     * count above zero still reach super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // swallow the first back press and the search key
        if ((keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
                || (keyCode == KeyEvent.KEYCODE_SEARCH)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bound in init and used in setData for the compulsory-insurance discount label; declaring it
     * at the end of the class does not change that.
     */
    private TextView jiaoqing_grade;

}
