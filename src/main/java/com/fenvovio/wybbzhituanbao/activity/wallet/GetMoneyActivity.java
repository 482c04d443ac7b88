/*
 * Screen for withdrawing cash from the wallet to a bank card, opened by WalletActivity with the
 * card name, number, id and balance as intent extras. Tapping the withdraw button sends the amount
 * to RequestCenter.getMoneyCode. A successful verification-code response arrives in doSucess and
 * opens a full-screen popup with a 60-second countdown. The code the user types is submitted
 * through RequestCenter.getMoney. A successful withdrawComplete response cancels the timer, closes
 * the popup and moves on to GetMoneySuccessfulActivity. The popup, timer and amount fields are
 * shared between these callbacks, so the order is fixed: code request, then popup, then submit.
 */
package com.fenvovio.wybbzhituanbao.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.BankActivity;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.base.RequestCenter;
import com.fenvovio.wybbzhituanbao.utils.comm.java.RegexpUtils;
import com.fenvovio.wybbzhituanbao.utils.comm.java.StrUtil;
import com.fenvovio.wybbzhituanbao.utils.db.SPUtils;
import com.fenvovio.wybbzhituanbao.view.CustomProgressDialog;
import com.fenvovio.wybbzhituanbao.view.T;

import java.util.HashMap;

/**
 * 提现
 */
public class GetMoneyActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.parent)
    private LinearLayout parent;
    @ViewInject(R.id.get_money)
    private Button get_money;
    @ViewInject(R.id.change_my_bank)
    private TextView change_my_bank;
    @ViewInject(R.id.bankInfo)
    private TextView bankInfoTv;
    @ViewInject(R.id.money)
    private TextView money;

    @ViewInject(R.id.tixian_money)
    private EditText tixian_money;

    @ViewInject(R.id.all_getMoney)
    private TextView all_getMoney;  //全部提现
    private Button re_send_code,re_send_code_confirm;
    private EditText re_send_code_et;
    private Context mContext = null;
    private String bankName;
    private String verificationCode;
    /**
     * withDrawMoney is set by requestCode or by the "withdraw all" button, and is read when the
     * code is submitted and when the success screen is started.
     */
    private String userMobile,withDrawMoney,bankNo,bankId;
    /**
     * Balance passed in by WalletActivity; it caps the amount typed into tixian_money.
     */
    private double myBalance;

    private CustomProgressDialog progressDialog = null;
    /**
     * codePopup and codeTimer are null until the first showPopupWindow call; doSucess relies on
     * that call having happened before a withdrawComplete response.
     */
    private PopupWindow codePopup;
    private CountDownTimer codeTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getmoney);
        ViewUtils.inject(this);

        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        setTopbarMiddleText(R.string.app_name, R.string.my_wallet);
        mContext = this;
        // The four extras are the ones WalletActivity puts on its GetMoneyActivity intent;
        // getExtras() must be non-null here.
        bankName = (String) getIntent().getExtras().get("bankName");
        myBalance = getIntent().getExtras().getDouble("myBalance");
        bankNo = getIntent().getExtras().getString("bankNo");
        bankId = getIntent().getExtras().getString("bankId");
        // Shows only the last three characters of the card number, so a non-empty bankNo needs at
        // least three characters.
        if(bankNo.length() > 0){
            bankInfoTv.setText(bankName+"(**** "+bankNo.substring(bankNo.length() - 3, bankNo.length())+")");
        }
        money.setText("现金金额: "+String.valueOf(myBalance));
        // Stored phone number, or "" if none is stored; the popup masks it and both withdraw
        // requests send it.
        userMobile = (String) SPUtils.get(this, "userMobile","");

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        setBackListener();
        get_money.setOnClickListener(this);
        change_my_bank.setOnClickListener(this);
        all_getMoney.setOnClickListener(this);
        //解决软键盘隐藏的问题
        tixian_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {//设置光标焦点
            @Override
            public void onFocusChange(View v, final boolean hasFocus) {

                //显示或隐藏软键盘
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) tixian_money.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(hasFocus){
                            imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                        }else{
                            imm.hideSoftInputFromWindow(tixian_money.getWindowToken(), 0);
                        }
                    }
                }, 100);
                // Gaining focus clears any previous amount so the user starts typing from empty.
                if(hasFocus == true){tixian_money.setText("");}
            }
        });

        //判断提现金额是否大于账户金额
                tixian_money.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Caps the amount at the balance: once the entry and the balance both go
                        // through StrUtil.removePoint and parse as doubles, a larger entry is
                        // replaced by the balance text.
                        if(s.toString().length() >0){
                            //去除    "."
                            String tx = StrUtil.removePoint(s.toString());
                            String myBalanceNoPoint = StrUtil.removePoint(String.valueOf(myBalance));

                            if("".equals(tx)){
                            }else{
                                //当前账户剩余金额的double
                                double myBalanceNoPoint_d =Double.parseDouble(myBalanceNoPoint);
                                    //如果有除了".00,.,00"以外的值
                                if(tx.length() == 1 || tx.indexOf(".") == 0 ){

                                }else{
                                    double tx_d = Double.parseDouble(tx);
                                    if(tx_d > myBalanceNoPoint_d){
                                        // Setting the text calls afterTextChanged again, this time
                                        // with the balance itself, which is not greater than the
                                        // balance and so stops the cycle.
                                        tixian_money.setText(String.valueOf(myBalance));
                                    }
                                }
                            }
                        }else{

                        }
                    }
                });
    }

    /**
     * Builds the code-entry popup, shows it centred on the given view, and starts the 60-second
     * resend countdown that also locks the main withdraw button.
     */
    private void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_window_wallet, null);

        TextView wallet_mobile = (TextView) contentView.findViewById(R.id.wallet_mobile);
        re_send_code =(Button)contentView .findViewById(R.id.re_send_code);
        re_send_code_confirm = (Button)contentView.findViewById(R.id.re_send_code_confirm);
        re_send_code_et =(EditText)contentView.findViewById(R.id.re_send_code_et);
        // Resend stays disabled until the countdown's onFinish enables it.
        re_send_code.setClickable(false); //设置不可点击
        ImageView close = (ImageView) contentView.findViewById(R.id.close);
        // Shows the first three and last three characters of the phone number; for an 11-digit
        // number that is 3 + "*****" + 3.
        wallet_mobile.setText("验证码已发送至您的手机号" + userMobile.substring(0, 3) + "*****" + userMobile.substring(userMobile.length() - 3, userMobile.length()));




        // Manual confirm path: submits the typed code only after RegexpUtils.regexEdttext accepts
        // the field, using the same request as the grid input's onInputFinish.
        re_send_code_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                        if(RegexpUtils.regexEdttext(GetMoneyActivity.this, re_send_code_et)){
                            String code = re_send_code_et.getText().toString();
                            RequestCenter.getMoney(userMobile, re_send_code_et.getText().toString(), withDrawMoney, bankId, "2", GetMoneyActivity.this);
                    }
            }
        });

        //设置PopupWindow的View
        final GridPasswordView pass_code = (GridPasswordView) contentView.findViewById(R.id.pass_code);
        // Full-screen and focusable, so the popup takes key input for the code fields.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        codePopup = popupWindow;
        //有了焦点才有了输入法的方向键事件
        popupWindow.setTouchable(true);
        //获得输入密码监听
                pass_code.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                    @Override
                    public void onTextChanged(String psw) {
                    }

                    @Override
                    public void onInputFinish(String psw) {
                        // Fires as soon as every grid cell is filled, submitting the code with the
                        // stored amount and bank id.
                        RequestCenter.getMoney(userMobile, psw, withDrawMoney, bankId, "2", GetMoneyActivity.this);
                    }
                });
        //关闭
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
        //点击空白处popWindow不消失
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        //显示PopupWindow
        popupWindow.showAtLocation(view, Gravity.CENTER,0,0);

        // Ticks once per second for 60 s. At 45000 ms left, both buttons read "45秒…" and stay
        // greyed and unclickable, along with "withdraw all".
        codeTimer = new CountDownTimer(60*1000,1*1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                re_send_code.setTextColor(Color.parseColor("#FA8562"));
                get_money.setTextColor(Color.parseColor("#FA8562"));
                re_send_code.setBackgroundResource(R.drawable.corners_btn_bg_hui);
                get_money.setBackgroundResource(R.drawable.corners_btn_bg_hui);

                re_send_code.setText(millisUntilFinished/1000+"秒");
                get_money.setText(millisUntilFinished/1000+"秒可重新获取验证码");
                re_send_code.setClickable(false);
                get_money.setClickable(false);
                all_getMoney.setClickable(false);
            }
            @Override
            public void onFinish() {
                re_send_code.setText("重新发送");
                get_money.setText("提现");
                re_send_code.setTextColor(Color.parseColor("#FFFFFF"));
                get_money.setTextColor(Color.parseColor("#FFFFFF"));
                re_send_code.setBackgroundResource(R.drawable.corners_btn_bg);
                get_money.setBackgroundResource(R.drawable.corners_btn_bg);
                re_send_code.setClickable(true);
                get_money.setClickable(true);
                all_getMoney.setClickable(true);
                // After the countdown, resend requests a new code and closes this popup; a
                // successful reply then opens a fresh popup with a new timer.
                re_send_code.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestCode();
                        popupWindow.dismiss();
                    }
                });
            }
        }.start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /****
     * 获取金额，进行再次校验，符合条件进行下一步操作
     */
    public void requestCode(){
        //判断输入的金额
        withDrawMoney = tixian_money.getText().toString();
        // Empty input only shows a toast; no request is sent.
        if("".equals(withDrawMoney) || withDrawMoney == null){
            T.show(this, "请输入取现金额", Toast.LENGTH_SHORT);
        }else{//条件满足发送验证码
            // The reply is handled in doSucess, which opens the code popup on success.
            RequestCenter.getMoneyCode(userMobile,"11",withDrawMoney,bankNo,this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts the returned card from any request code, as long as data is present, and updates
        // the id and number used for the next request.
        if(data!=null){
            String bank = data.getStringExtra("bank");
            String bankNum = data.getStringExtra("bankNum");
            bankName = bank;
            bankId = data.getStringExtra("bankId");
            bankNo = bankNum;
            bankInfoTv.setText( StrUtil.bankType(bankNum)+" "+bank);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.change_my_bank:
                    // Request code 1; onActivityResult does not check it.
                    startActivityForResult(new Intent(this,BankActivity.class).putExtra("from","GetMoneyActivity"),1);
                break;
            case R.id.all_getMoney://全部提现
                    String moneyText = money.getText().toString().trim();
                    // The balance label starts with "现金金额: ", which is six characters, so the text
                    // from index 6 onward is the balance digits. For example, "现金金额: 25.5" gives
                    // "25.5".
                    tixian_money.setText(moneyText.substring(6, money.length()));
                    withDrawMoney = tixian_money.getText().toString();
                break;
            case R.id.get_money:
                requestCode();
                // requestCode has just refreshed withDrawMoney, so the dialog only appears when a
                // code request was actually sent.
                if(!"".equals(withDrawMoney)){
                    startProgressDialog();
                }

                break;

        }
    }

    //显示加载进度框
    private void startProgressDialog(){
        // The dialog is created once and reused for later requests; doSucess dismisses it.
        if (progressDialog == null){
            progressDialog = CustomProgressDialog.createDialog(this);
            progressDialog.setMessage("小保哥正在为您加载");
        }
       progressDialog.show();
    }

    @Override
    public boolean doSucess(Object data, String message,String url) {
        HashMap<String,Object> result = (HashMap<String, Object>) data;
        // Any response first dismisses the loading dialog; a code other than 1 shows the server's
        // message.
        int code = (int) result.get("code");
        if (progressDialog !=null){
            progressDialog.dismiss();
        }
        if(code == 1){
            if("api/member/getVerificationCode.json".equals(url)){
                // A code-1 reply whose data is not a map is treated as a rate-limited request and
                // only shows a toast.
                if(result.get("data") instanceof  HashMap){
                    showPopupWindow(parent);
                    HashMap<String, Object> codeData = (HashMap<String, Object>) result.get("data");
                    verificationCode = ""+codeData.get("verificationCode");
                }else{
                    T.show(GetMoneyActivity.this,"点击过于频繁请，稍后再试（一分钟内只能提现一次）",Toast.LENGTH_SHORT);
                }
            }else if("app/member/withdrawComplete.json".equals(url)){
                // Withdrawal done: the countdown is stopped so its callbacks no longer touch the
                // views. The success screen gets the amount and card, and this screen finishes.
                codeTimer.cancel();
                codePopup.dismiss();
                startActivity(new Intent(GetMoneyActivity.this, GetMoneySuccessfulActivity.class).putExtra("withdraw",withDrawMoney).putExtra("bankName",bankName).putExtra("bankNo", bankNo));
                finish();
            }
        }else {
            T.show(GetMoneyActivity.this,(String)result.get("message"),Toast.LENGTH_SHORT);
        }
        return super.doSucess(data, message, url);
    }
}
