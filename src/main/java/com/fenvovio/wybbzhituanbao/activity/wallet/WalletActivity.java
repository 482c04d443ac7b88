/*
 * Wallet home screen. It requests the purse data on start and fills in the balance, the withdrawal
 * limit, the trade list and the default bank card. The bank button's text doubles as the "no card
 * bound" flag: "去绑定" sends the user to AddBankActivity, otherwise to BankActivity. The withdraw
 * button checks the shown balance against the limit and the bound card before handing the card and
 * balance to GetMoneyActivity.
 */
package com.fenvovio.wybbzhituanbao.activity.wallet;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.AddBankActivity;
import com.fenvovio.wybbzhituanbao.activity.BankActivity;
import com.fenvovio.wybbzhituanbao.adapter.WalletAdapter;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.base.RequestCenter;
import com.fenvovio.wybbzhituanbao.utils.comm.java.StrUtil;
import com.fenvovio.wybbzhituanbao.view.CustomProgressDialog;
import com.fenvovio.wybbzhituanbao.view.T;

import java.util.ArrayList;
import java.util.HashMap;

public class WalletActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.my_wallet_list)
    private ListView my_wallet_list;
    @ViewInject(R.id.deposit)
    private Button deposit;
    @ViewInject(R.id.change_my_bank)
    private Button change_my_bank;
    @ViewInject(R.id.mybank_info)
    private TextView mybank_info;
    private WalletAdapter adapter;
    private ArrayList<HashMap<String,Object>> data = new ArrayList<>();
    @ViewInject(R.id.price)
    private TextView price;
    @ViewInject(R.id.none_trade)
    private TextView none_trade;

    private String bankName = "";
    private Number tradeTotal = 0;
    /**
     * myBalance and limitNum stay 0 until the purse response sets them in doSucess.
     */
    private double myBalance = 0;
    private double limitNum = 0;
    private boolean bankFlag = true;
    private String bankId = "";
    private String bankNo = "";
    private CustomProgressDialog progressDialog = null;
    /**
     * Used for both bank screens; onActivityResult does not check it.
     */
    private final int REQUESTCODE_BANK =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ViewUtils.inject(this);

        initView();
        initData();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的钱包"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的钱包");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initView() {
        /**
         * 给金额定义字体样式 impact.ttf
         */
        Typeface typeFace =Typeface.createFromAsset(getAssets(),"fonts/impact.ttf");
        price.setTypeface(typeFace);

        setTopbarMiddleText(R.string.app_name, R.string.my_wallet);
    }

    @Override
    public void initData() {
        // Sends the purse request and shows the loading dialog; doSucess dismisses the dialog on
        // any reply.
        RequestCenter.getMyPurse("1","10",this);
        startProgressDialog();

    }

    @Override
    public void initListener() {
        setBackListener();
        deposit.setOnClickListener(this);
        change_my_bank.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
    private void startProgressDialog(){

        if (progressDialog == null){

            progressDialog = CustomProgressDialog.createDialog(this);

            progressDialog.setMessage("小保哥正在为您加载");

        }

        progressDialog.show();

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-null result replaces the selected card and relabels the button "更换", so the
        // withdraw check no longer sees "去绑定".
        if(data!=null){
            String bank = data.getStringExtra("bank");
            String bankNum = data.getStringExtra("bankNum");
            bankName = bank;
            bankId = data.getStringExtra("bankId");
            bankNo = bankNum;
            mybank_info.setText( StrUtil.bankType(bankNum)+" "+bank);
            change_my_bank.setText("更换");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.change_my_bank:
                // The button text tells whether a default card exists: "去绑定" is set only when the
                // purse response has no default bank.
                if("去绑定".equals(change_my_bank.getText())){
                    startActivityForResult(new Intent(this,AddBankActivity.class).putExtra("from","WalletActivity"),REQUESTCODE_BANK);
                }else{
                    startActivityForResult(new Intent(this,BankActivity.class).putExtra("from","WalletActivity"),REQUESTCODE_BANK);
                }

                break;
            case R.id.deposit:
                String tx_money = price.getText().toString();
                // Parses the balance label, which doSucess fills with String.valueOf(myBalance).
                double price_d = Double.parseDouble(tx_money);//将当前余额转成double型
                // Strict comparison: with a limit of 10.0, a balance of exactly 10.0 gets the
                // minimum-amount toast.
                if(price_d > limitNum){//当前余额大于提现下限
                    if("去绑定".equals(change_my_bank.getText())){
                        T.show(this, "请您绑定银行卡", Toast.LENGTH_SHORT);
                    }else{
                        //获取当前余额,银行卡信息
                        startActivity(new Intent(this,GetMoneyActivity.class)
                                .putExtra("bankName", bankName).putExtra("myBalance", myBalance)
                                .putExtra("bankId",bankId).putExtra("bankNo", bankNo));
                        // The wallet screen is closed; GetMoneyActivity goes straight to the
                        // success screen when it finishes.
                        finish();
                    }

                }else{
                    T.show(this, "现金金额不少于" + limitNum + "元才可提现", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public boolean doSucess(Object data, String message,String url) {
        HashMap<String,Object> resultData = (HashMap<String, Object>) data;
        int code = (int) resultData.get("code");
        String ms = (String) resultData.get("message");
        progressDialog.dismiss();
        if(code == 1){
//          获取钱包信息，设置金额
            HashMap<String,Object> sourceData = (HashMap<String, Object>) resultData.get("data");
            // Values are turned into strings, then parsed with StrUtil.StringToDouble.
            limitNum = StrUtil.StringToDouble(""+sourceData.get("withdrawLimit"));
            myBalance = StrUtil.StringToDouble(""+sourceData.get("myBalance"));
            price.setText(String.valueOf(myBalance));

//          获取列表信息，设置适配
            this.data = (ArrayList<HashMap<String,Object>>) sourceData.get("tradeList");
            // An empty trade list hides the ListView and shows the "no trades" text instead.
            if(this.data.size() != 0){
                adapter = new WalletAdapter(this.data,this);
                my_wallet_list.setAdapter(adapter);
                none_trade.setVisibility(View.GONE);
            }else{
                my_wallet_list.setVisibility(View.GONE);
                none_trade.setVisibility(View.VISIBLE);
            }

//          银行信息，设置银行显示
            HashMap<String,Object> defaultBank = (HashMap<String, Object>) sourceData.get("defaultBank");
            // An empty defaultBank map means no card is bound.
            if(defaultBank.size() != 0){
                String account = (String) defaultBank.get("account");//银行卡号
                Number banId = (Number) defaultBank.get("bankId");
                // The id is turned into a string through longValue, so 12.0 becomes "12".
                bankId = String.valueOf(banId.longValue());
                bankNo = account;
                bankName = (String) defaultBank.get("bankName");
                mybank_info.setText( "已绑定银行卡: "+StrUtil.bankType(account)+"    "+bankName);
            }else{
                change_my_bank.setText("去绑定");
            }
//            交易金额数（题材成功，提现成功数）
            tradeTotal = (Number) sourceData.get("tradeTotal");
        }else{
            T.show(this,ms,Toast.LENGTH_SHORT);
        }
        return super.doSucess(data, message, url);
    }
}
