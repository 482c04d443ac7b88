/*
 * Abstract base for the app's screens. On create it records the activity, starts the push SDK and
 * fetches the notification manager; setContentView then wires the shared views (back arrow,
 * loading overlay, retry and settings links), and onResume retries initData while the overlay
 * shows. Static members, shared by all instances through the last created context, turn a push
 * payload into a notification whose tap opens a web page or a menu screen, and offer the installed
 * map apps for navigation. The inner ShowUpVersion dialog downloads an update package, shows
 * progress and opens the installer only if the package's signature matches the installed app.
 */
package com.fenvovio.wybbzhituanbao.base;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.exception.HttpException;
import com.umeng.analytics.MobclickAgent;
import com.fenvovio.wybbzhituanbao.MainActivity;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.AddressActivity;
import com.fenvovio.wybbzhituanbao.activity.FreeActvity;
import com.fenvovio.wybbzhituanbao.activity.GasFillingCardActvity;
import com.fenvovio.wybbzhituanbao.activity.HomeActivity;
import com.fenvovio.wybbzhituanbao.activity.LoginActivity;
import com.fenvovio.wybbzhituanbao.activity.PartnerActivity;
import com.fenvovio.wybbzhituanbao.activity.ShareActivity;
import com.fenvovio.wybbzhituanbao.activity.UserActivity;
import com.fenvovio.wybbzhituanbao.activity.UserCenterNewActivity;
import com.fenvovio.wybbzhituanbao.activity.UserHeadActivity;
import com.fenvovio.wybbzhituanbao.activity.about.AboutActivity;
import com.fenvovio.wybbzhituanbao.activity.buy.JiuJiuBuyActivity;
import com.fenvovio.wybbzhituanbao.activity.buy.MillionBuyActivity;
import com.fenvovio.wybbzhituanbao.activity.buy.car.FeePointActivity;
import com.fenvovio.wybbzhituanbao.activity.car.MyCarActivity;
import com.fenvovio.wybbzhituanbao.activity.knowledge.KnowledgeActivity;
import com.fenvovio.wybbzhituanbao.activity.message.MessageCenterActivity;
import com.fenvovio.wybbzhituanbao.activity.myRedEnvelope.MyRedEnvelope;
import com.fenvovio.wybbzhituanbao.activity.order.FreeOrderActivity;
import com.fenvovio.wybbzhituanbao.activity.order.MyOrderActivityNew;
import com.fenvovio.wybbzhituanbao.activity.refuel.GasStation2Activity;
import com.fenvovio.wybbzhituanbao.activity.serviceCenter.ServiceCenterActivity;
import com.fenvovio.wybbzhituanbao.activity.wallet.WalletClassifyActivity;
import com.fenvovio.wybbzhituanbao.activity.weiZhangCheck.weiZhangCheckActivity;
import com.fenvovio.wybbzhituanbao.activity.wxRedEnvelope.RedEnvelopeBuyActivity;
import com.fenvovio.wybbzhituanbao.entity.BaseEntity;
import com.fenvovio.wybbzhituanbao.utils.CommonHelper;
import com.fenvovio.wybbzhituanbao.utils.Constants;
import com.fenvovio.wybbzhituanbao.utils.Service.GTPushService;
import com.fenvovio.wybbzhituanbao.utils.Service.GtIntentService;
import com.fenvovio.wybbzhituanbao.utils.Service.LocationService;
import com.fenvovio.wybbzhituanbao.utils.Service.LocationUtils;
import com.fenvovio.wybbzhituanbao.utils.Service.MyReceiver;
import com.fenvovio.wybbzhituanbao.utils.comm.android.AppUtils;
import com.fenvovio.wybbzhituanbao.utils.comm.android.DiaLogUtil;
import com.fenvovio.wybbzhituanbao.utils.comm.java.StrUtil;
import com.fenvovio.wybbzhituanbao.utils.db.SPUtils;
import com.fenvovio.wybbzhituanbao.utils.http.NetUtils;
import com.fenvovio.wybbzhituanbao.view.ActionSheetDialog;
import com.fenvovio.wybbzhituanbao.view.CustomProgressDialog;
import com.fenvovio.wybbzhituanbao.view.ProgressButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply initView, initData and initListener; of these only initData is called here,
 * from the retry link and from onResume.
 */
public abstract class BaseActivity extends FragmentActivity implements HttpCallBack {
	//监听网络状态
	protected final static String ACTION = "com.android.broadcast.RECEIVER_ACTION";//只用于本APP
	public TextView topbarMiddleText,topbarMiddleText2;
	public ImageView topbarLeftImage, topbarRightImage;
	/**
	 * Static, so the one-second delayed resets of canJumpToMainfeiBao run on it whichever screen
	 * is showing.
	 */
	private static Handler mHandler = new Handler();
	private CustomProgressDialog loadingProgressDialog;
	protected FragmentActivity mActivity;
	private LocationService locationService;
	public Notification mNotification;
	private Handler m_mainHandler;
	private boolean isRegistered = true;

	static MyReceiver receiver ;
	private long  lastClickTime ;
	/**
	 * Minimum gap in milliseconds between two taps for isStraightClick to count them as separate.
	 */
	private final int SPACETIME_CLICK=300;
	/**
	 * Replaced by each newly created screen in onCreate; the static helpers start activities,
	 * dialogs and toasts from it.
	 */
	static Context context;
	static NotificationCompat.Builder mBuilder;
	/**
	 * Menu type from the last push payload.
	 */
	private static int  appUrl ;
	private static String jumpType,advUrl;
	private static String ContentTitle,ContentText,ContentTicker,advTitle;
	private static String needLogin;
	public static NotificationManager mNotificationManager;
	/**
	 * Target of the notification being built; while it is null, postNotification posts nothing.
	 */
	private static Intent resultIntent;
	static String destinationLatitude,destinationLongitude;
	static String destinationName;
	private static String CurrentLatitude,CurrentLongitude;
	/**
	 * Gate for free-order pushes: cleared when the request is sent and set again one second after
	 * its reply, so pushes arriving in between are dropped.
	 */
	private static boolean canJumpToMainfeiBao=true;
	public static final int NOTIFY_ID = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mActivity stays this screen, while the static context is taken over by whichever screen
		// is created next.
		mActivity=this;
		context=this;
		ActivityTaskManager.getInstance().saveActivity(this);
		//注册个推
		PushManager.getInstance().initialize(getApplicationContext(), GTPushService.class);
		//注册 intentService, sdk 通过 GtIntentService 传递数据
		PushManager.getInstance().registerPushIntentService(getApplicationContext(), GtIntentService.class);

		// filterSystemkill returns true whenever savedInstanceState is non-null. The notification
		// manager is fetched on a fresh create, and on a recreate from saved state in a new process
		// (after the system killed the old one), where the static is null again.
		if(!filterSystemkill(savedInstanceState)||mNotificationManager==null){
			/**
			 * 调用初始化方法
			 * */
			initService();
		}
	}

	/**
	 * Wires the optional shared views by id after inflating, skipping any that the layout lacks,
	 * so it must stay the only path by which subclasses set their layout for these defaults to
	 * apply. The back arrow finishes the screen.
	 */
	public void setContentView (int layoutResID){
		super.setContentView(layoutResID);
		View imageBack = findViewById(R.id.image_back);
		if (imageBack != null) {
			imageBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		View llLoading = findViewById(R.id.llLoading);
		if (llLoading != null) {
			llLoading.setOnClickListener(new View.OnClickListener() {
				// Consumes the tap, so content under the overlay cannot be clicked while it shows.
				@Override
				public void onClick(View v) {
				}
			});

			// Hides the overlay at once when a network is available; otherwise it keeps the
			// visibility the layout gives it.
			checkNetWork();
		}
		View tvRefursh = findViewById(R.id.tvRefursh);
		if (tvRefursh != null) {
			tvRefursh.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//重新加载数据
					if (checkNetWork()) {
						// Runs only after checkNetWork has found a network and hidden the overlay.
						initData();
					}
				}
			});
		}

		View tvSetting = findViewById(R.id.tvSetting);
		if (tvSetting != null) {
			tvSetting.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
				}
			});
		}
	}

	/**
	 * True when CommonHelper reports a network, and only then is the loading overlay hidden. With
	 * no network nothing changes: this never shows the overlay, loadFailed does.
	 */
	protected boolean checkNetWork() {
		boolean isNetworkAvailable = CommonHelper.isNetworkAvailable(mActivity);
		if (isNetworkAvailable) {
			View llLoading = findViewById(R.id.llLoading);
			if (llLoading != null) {
				llLoading.setVisibility(View.GONE);
			}
			return true;
		}
		return false;
	}

	protected final void retryLoadData() {
	}

	/**
	 * Pairs with checkNetWork: the overlay shown here is hidden again by the retry link or by
	 * onResume once the network is back.
	 */
	protected final void loadFailed() {//显示重新加载的布局
		View llLoading = findViewById(R.id.llLoading);
		if (llLoading != null) {
			llLoading.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Replaces the finishing listener that setContentView put on the back arrow, so it must be
	 * called after setContentView; before that the view is not found and nothing happens.
	 */
	protected final void setTopBarLeftClickListener(View.OnClickListener onClickListener) {
		View imageBack = findViewById(R.id.image_back);
		if (imageBack != null) {
			imageBack.setOnClickListener(onClickListener);
		}
	}

	protected void onStart() {
		super.onStart();
	}

	class NetworkConnectChangedReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetwork = connectivityManager
						.getActiveNetworkInfo();
				if (activeNetwork != null && activeNetwork.isConnected()) {
				}
			}
		}
	}

	/**
	 * Turns a JSON push payload into a notification. Order: badge, parse all fields, login check,
	 * build the notification, then pick its target by type, where "1" is a web page and "2" a
	 * local screen. For example, a type of "3" leaves resultIntent null, so postNotification posts
	 * nothing.
	 */
	public static void getNotification(String customContent) {
		AppUtils.sendBadgeNumber(context, "1");
		// 获取个推SDK添加的json格式的数据
			try {
				// A payload missing a key (or no JSON at all) posts nothing, rather than a
				// notification built from the previous push's fields. An empty or non-numeric
				// appUrl is -1, a screen that no kind has.
				JSONObject json = new JSONObject(customContent);
				// Only needLogin is optional: optString turns a missing key into an empty string,
				// which skips the login check.
				needLogin=json.optString("needLogin");
				ContentTitle=json.getString("notifyTitle");//标题
				ContentText=json.getString("notifyText");//主内容
				ContentTicker=json.getString("notifyTicker");//底部内容
				advUrl=json.getString("advUrl");//网页地址
				advTitle=json.getString("advTitle");//标题
				String key =json.getString("appUrl");
				// matches tests the whole string, so "12" gives 12 while "12a" gives -1.
				appUrl=key.matches("\\d+")?Integer.parseInt(key):-1;
				jumpType=json.getString("type");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			//检查登录
			if("1".equals(needLogin)){//需要登录
				// A logged-out user is sent to the login screen instead, and this push posts no
				// notification at all.
				if(!StateCenter.getIntance().isLoginState()){//用户目前未登录
					Intent intent  = new Intent(context,LoginActivity.class);
					intent.putExtra("key_extra_login_from_page", "NoClearCache");
					context.startActivity(intent);
					return;
				}
			}
			// A fresh builder for each push, so nothing carries over from the previous
			// notification; the placeholder title, text and ticker set in initNotify are
			// overwritten just below.
			initNotify();//初始化一个通知
			mBuilder.setAutoCancel(true)
					.setContentTitle(ContentTitle) // 设置通知栏标题
					.setContentText(ContentText) // 设置通知栏显示内容
					.setTicker(ContentTicker); // 通知首次出现在通知栏，带上升动画效果的

			resultIntent = null;//每条推送从无目标开始
			if ("1".equals(jumpType)){//跳转到网页
				// Web target: advUrl is appended to a fixed base address and shown under advTitle.
				resultIntent = new Intent(context, GasFillingCardActvity.class);
				resultIntent.putExtra("key_extra_url", "http://app.example/"+advUrl);
				resultIntent.putExtra("key_extra_title", advTitle);
			}
			if ("2".equals(jumpType)){//跳转本地
				// Leaves resultIntent null, so these two kinds post no notification.
				if(appUrl==Constants.HomeMenu.MybankCard.type||appUrl==Constants.HomeMenu.GasFillingCard.type){//我的银行卡, 汽车充值卡(没有)
				}else if (appUrl==Constants.HomeMenu.FreeWarrantyOrder.type||appUrl== Constants.HomeMenu.FreeInsurance.type) {
					// Drops this push while an earlier free-order request is pending or less than
					// a second past its reply; nothing is posted.
					if(!canJumpToMainfeiBao){
						return ;
					}
					canJumpToMainfeiBao=false;
				 // For these kinds the notification is posted from the callback, and only when the
				 // reply's code is 1; the postNotification call after this chain finds
				 // resultIntent still null and does nothing.
				 RequestCenter.getSelectInsurance(new HttpCallBack() {
					 @Override
					 public boolean doSucess(Object data, String message, String url) {
						 BaseEntity result = JSON.parseObject(message, BaseEntity.class);
						 // code is read from the parsed reply text, while checkLogin reads code
						 // from the data map and opens login only when that code is -1.
						 if(result.code==1){
							 if (appUrl==Constants.HomeMenu.FreeWarrantyOrder.type){ //判断跳转到免费保页面或购买保险页面
								 resultIntent = new Intent(context,FreeOrderActivity.class);
							 }else if(appUrl==Constants.HomeMenu.FreeInsurance.type){
								 resultIntent = new Intent(context,FreeActvity.class);
							 }
							 postNotification();
						 }else{
							 checkLogin(data);
						 }
						 // Reopens the gate one second after the reply, whether the code was 1 or
						 // not; doFailure below does the same.
						 mHandler.postDelayed(new Runnable() {
							 @Override
							 public void run() {
								 canJumpToMainfeiBao =true;
							 }
						 },1000);
						 return false;
					 }

					 @Override
					 public boolean doFailure(HttpException error, String message, String url) {
						 mHandler.postDelayed(new Runnable() {
							 @Override
							 public void run() {
								 canJumpToMainfeiBao =true;
							 }
						 },1000);
						 return false;
					 }
				 });
				}else if (appUrl==Constants.HomeMenu.ExitLogin.type) {//退出登录
					// Shows the log-out confirmation at once on the current screen instead of
					// posting a notification; resultIntent stays null.
					askExitLogin(context);
				}else{
					// Any other type: its menu screen, or MainActivity when menuIntent has none
					// for it.
					resultIntent = menuIntent(context, appUrl);
					if (resultIntent == null) {
					resultIntent = new Intent(context,MainActivity.class);
					}
				 }
				}
			// Posts for the web and menu targets; a no-op for every branch that left resultIntent
			// null.
			postNotification();
	}

	/** Posts the notification built by getNotification, its tap opening resultIntent; none without one. */
	private static void postNotification() {
			if(resultIntent==null)return;
			// SINGLE_TOP reuses the target screen when it is already on top instead of stacking a
			// second copy.
			resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// With request code 0 and FLAG_UPDATE_CURRENT, an earlier pending intent for the same
			// screen gets the new extras instead of a separate one being made.
			PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent,PendingIntent.FLAG_UPDATE_CURRENT);
			mBuilder.setContentIntent(resultPendingIntent);
			// Fixed id 100, so each push replaces the previous notification rather than adding
			// another.
			mNotificationManager.notify(100, mBuilder.build());

	}

	/**
	 * Opens the screen of a home menu item by its appUrl, as a push does (menuIntent); the free
	 * orders ask getSelectInsurance first. An appUrl with no screen does nothing.
	 */
	protected void jumpOtherPage(final int appUrl) {
		if (appUrl==Constants.HomeMenu.FreeWarrantyOrder.type||appUrl== Constants.HomeMenu.FreeInsurance.type) {
			// The screen opens only when the reply's code is 1; on failure nothing opens and no
			// message is shown.
			RequestCenter.getSelectInsurance(new HttpCallBack() {
				@Override
				public boolean doSucess(Object data, String message, String url) {
					BaseEntity result = JSON.parseObject(message, BaseEntity.class);
					if(result.code==1){
						if (appUrl==Constants.HomeMenu.FreeWarrantyOrder.type){
							startActivity(new Intent(mActivity,FreeOrderActivity.class));
						}else{
							startActivity(new Intent(mActivity,FreeActvity.class));
						}
					}else{
						checkLogin(data);
					}
					return false;
				}

				@Override
				public boolean doFailure(HttpException error, String message, String url) {
					return false;
				}
			});
		}else if (appUrl==Constants.HomeMenu.ExitLogin.type) {//退出登录
			askExitLogin(mActivity);
		}else{
			// A null intent (bank card, gas card, unknown type) opens nothing here, where a push
			// would fall back to MainActivity.
			Intent intent = menuIntent(mActivity, appUrl);
			if (intent != null) {
				startActivity(intent);
			}
		}
	}

	/**
	 * The screen of a Constants.HomeMenu type, for a push and for the home; null for the kinds
	 * without a screen of their own (free orders, log-out, bank card, gas card, unknown).
	 */
	private static Intent menuIntent(Context context, int appUrl) {
		// Stays null unless one branch of the chain below matches; appUrl is compared against the
		// menu types in order and the first equal one wins.
		Intent intent = null;
		if (appUrl== Constants.HomeMenu.CarInsurance.type){//汽车保险
			intent = new Intent(context, FeePointActivity.class);
			intent.putExtra("beForm","MainActivity").putExtra("backVisible",true);
		} else if (appUrl== Constants.HomeMenu.InsuranceAccident.type){
			intent = new Intent(context, MillionBuyActivity.class);
		}else if (appUrl== Constants.HomeMenu.InsuranceHealthy.type){
			intent = new Intent(context, JiuJiuBuyActivity.class);
		}else if (appUrl== Constants.HomeMenu.InsuranceRedEnvelope.type){//汽车红包
			intent = new Intent(context, RedEnvelopeBuyActivity.class);
		}else if (appUrl== Constants.HomeMenu.MyWallet.type){//我的钱包
			intent = new Intent(context,WalletClassifyActivity.class);
		}else if (appUrl== Constants.HomeMenu.ServiceCenter.type){//服务中心
			intent = new Intent(context, ServiceCenterActivity.class);
			intent.putExtra("backVisible",true);
		}else if (appUrl== Constants.HomeMenu.PersonalCenter.type){//个人中心
			intent = new Intent(context,UserCenterNewActivity.class);
			intent.putExtra("backVisible",true);

		}else if(appUrl==Constants.HomeMenu.MyFriend.type){
			intent = new Intent(context,PartnerActivity.class);
		}else if (appUrl== Constants.HomeMenu.MyOrder.type){//我的订单
			intent = new Intent(context,MyOrderActivityNew.class);
		}else if (appUrl==Constants.HomeMenu.InviteFriend.type){//邀请好友
			intent = new Intent(context,ShareActivity.class);
		}else if (appUrl==Constants.HomeMenu.MyRedEnvelope.type){//我的红包

			intent = new Intent(context,MyRedEnvelope.class);
		}else if(appUrl==Constants.HomeMenu.AddressManager.type){//地址管理
			intent = new Intent(context,AddressActivity.class);
		}else if(appUrl==Constants.HomeMenu.MyGarage.type){//我的车辆
			intent = new Intent(context,MyCarActivity.class);
			intent.putExtra("beForm","wybbzhituanbao.MainActivity");
		}else if(appUrl==Constants.HomeMenu.Carinsuranceknowledge.type){//车险知识
			intent = new Intent(context,KnowledgeActivity.class);
		}else if(appUrl==Constants.HomeMenu.ABOUTCOMPANY.type){//关于我们
			intent = new Intent(context, AboutActivity.class);
		}else if(appUrl==Constants.HomeMenu.EditUserFace.type) {//编辑用户头像
			intent = new Intent(context, UserHeadActivity.class);
		}else if(appUrl==Constants.HomeMenu.PersionInfo.type) {//个人资料
			intent = new Intent(context,UserActivity.class);
		}else if(appUrl==Constants.HomeMenu.weiZhuang.type) {//违章查询
			intent = new Intent(context,weiZhangCheckActivity.class).putExtra("beForm","");
		}else if(appUrl==Constants.HomeMenu.xiaoXi.type) {//信息中心
			intent = new Intent(context,MessageCenterActivity.class);
		}else if(appUrl==Constants.HomeMenu.refuel.type){//加油
			intent = new Intent(context,GasStation2Activity.class);
		}
		return intent;
	}

	/**
	 * The confirm action is on the negative button and cancel on the positive one. Confirming
	 * clears the login flag, the stored mobile and token, the analytics profile and all web
	 * cookies, then shows a toast; the current screen stays open.
	 */
	private static void askExitLogin(final Context context) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("提醒")
				.setMessage("确定退出登录?")
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						StateCenter.getIntance().setLoginState(false);
						// Stored as empty strings, not removed.
						SPUtils.put(context, "userMobile", "");
						SPUtils.put(context, "wybbToken", "");
						MobclickAgent.onProfileSignOff();
						// createInstance must precede CookieManager use on older Android releases.
						CookieSyncManager.createInstance(context);//同步cookie
						CookieManager.getInstance().removeAllCookie();
						com.fenvovio.wybbzhituanbao.view.T.show(context, R.string.exit_success, Toast.LENGTH_SHORT);
					}
				})
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.create()
				.show();
	}

	/**
	 * True when this tap comes within 300 ms of the last accepted one; only accepted taps move
	 * lastClickTime. Example: accepted at 1000, a tap at 1250 gives 250, not over 300, so true; a
	 * tap at 1400 gives 400, so false, and 1400 becomes the new mark.
	 */
	private boolean isStraightClick(){
		long currentTime = System.currentTimeMillis();
		if(currentTime-lastClickTime>SPACETIME_CLICK){
			lastClickTime=currentTime;
			return  false;
		}else {
			return  true;
		}
	}

	private static LocationUtils.Gps myLocation,destinationLocation;
	//选择第三方地图导航
	public static void ShowGPS(String CurrentLat,String CurrentLon, String name, String Latitude, String Longitude,final Context context) {
		destinationName=name;
		CurrentLatitude=CurrentLat;
		CurrentLongitude=CurrentLon;
		destinationLatitude=Latitude;
		destinationLongitude=Longitude;

		//自己现在所在位置  坐标转换
		 myLocation = LocationUtils.bd09_To_Gcj02(StrUtil.StringToDouble(CurrentLat), StrUtil.StringToDouble(CurrentLon));
		 destinationLocation = LocationUtils.bd09_To_Gcj02(StrUtil.StringToDouble(Latitude), StrUtil.StringToDouble(Longitude));

		new ActionSheetDialog(context).builder()
				.setTitle("请选择导航地图")
				.setCancelable(false)
				.setCanceledOnTouchOutside(true)
				.addSheetItem(GetGPSApp(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						invokingMapApp(which);
					}
				})
				.show();

	}
	  //按所选项启动对应的地图
		private static void invokingMapApp(int which){
			 if("百度地图".equals(GetGPSApp()[which-1])){
				 invokingBdMap();
			 }else if("高德地图".equals(GetGPSApp()[which-1])){
				 invokingGdMap();
			 }else if("腾讯地图".equals(GetGPSApp()[which-1])){
				 invokingTxMap();
			 }else{
				 Toast.makeText(context, "未安装导航软件", Toast.LENGTH_SHORT).show();
			 }
	 }
	   //启动百度
		private static void invokingBdMap(){
			 // The intent URI's scheme and package select the map app; a malformed URI is only
			 // logged and nothing opens.
			 try {
				Intent intent =Intent.getIntent("intent://map/direction?" +
							"origin=latlng:"+CurrentLatitude+","+CurrentLongitude+"|name:我的位置"+	//起点
							"&destination=latlng:"+destinationLatitude+","+destinationLongitude+"|name:"+destinationName+ //终点
							"&mode=driving&" +          //导航路线方式
							"src=yourCompanyName|yourAppName#Intent;" +
							"scheme=bdapp;package=com.baidu.BaiduMap;end");
					context.startActivity(intent); //启动调用
			 } catch (URISyntaxException e) {
					e.printStackTrace();
				}
		 }

		//启动高德
			private static void invokingGdMap(){
				// Reads myLocation and destinationLocation, which ShowGPS sets, so ShowGPS must
				// have run first.
				Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("androidamap://route?sourceApplication=softname&slat="+myLocation.getWgLat()+"&slon="+myLocation.getWgLon()+"&sname=我的位置&dlat="+destinationLocation.getWgLat()+"&dlon="+destinationLocation.getWgLon()+"&dname="+destinationName+"&dev=0&m=0&t=2&showType=1"));
							context.startActivity(intent); //启动调用
			}
			//启动腾讯地图
			private static void invokingTxMap(){
				Intent intent = null;
				try {
					// Uses the converted points; the referrer is the app's name resource.
					intent = Intent.parseUri("qqmap://map/routeplan?type=drive&from=我的位置&fromcoord="
							+myLocation.getWgLat()+","+myLocation.getWgLon()+"&to="+destinationName+
							"&tocoord="+destinationLocation.getWgLat()+","+destinationLocation.getWgLon()+
						"&policy=1&referer="+ context.getResources().getString(R.string.app_name), 0);
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
				context.startActivity(intent); // 启动调用
			}
	//去判断应用
	private static ArrayList<String> GPSAppList;
	/**
	 * Rebuilds GPSAppList on each call, checking three packages in a fixed order; with only the
	 * second and third installed the sheet shows those two, as items 1 and 2. With none installed
	 * the single placeholder is returned.
	 */
	private static String[] GetGPSApp(){
	    GPSAppList=new ArrayList<String>();
			if(AppUtils.isAppInstalled(context, "com.baidu.BaiduMap")){
				GPSAppList.add("百度地图");
			}
		if(AppUtils.isAppInstalled(context, "com.autonavi.minimap")){
				GPSAppList.add("高德地图");
			}
		if(AppUtils.isAppInstalled(context, "com.tencent.map")){
				 GPSAppList.add("腾讯地图");
			}
		String[] GPSApp=  GPSAppList.toArray(new String[GPSAppList.size()]);
		if(GPSApp.length==0) return  new String[]{"未安装导航软件"};
		return  GPSApp;
	}

	private static void initNotify(){
		mBuilder = new NotificationCompat.Builder(context);

		Notification notification = mBuilder.build();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		//基本信息
		mBuilder.setContentTitle("测试标题")
				.setContentText("测试内容")
				.setContentIntent(getDefalutIntent(Notification.FLAG_AUTO_CANCEL))
				.setTicker("测试通知来啦")
				.setWhen(System.currentTimeMillis())
				.setPriority(Notification.PRIORITY_DEFAULT)
				.setOngoing(false)
				.setDefaults(Notification.DEFAULT_VIBRATE)
				//小图标
				.setSmallIcon(R.mipmap.ic_launcher);
	}
	/**
	 * Sets the static manager that postNotification, clearNotify and clearAllNotify dereference,
	 * so some screen must have run this first.
	 */
	private void initService(){
	//获取系统的通知管理器
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}
	//清除一个特定ID的通知
	public void clearNotify(int notificationId) {
		mNotificationManager.cancel(notificationId);//删除一个特定的通知ID对应的通知
	}
	//清除应用所有的通知
	public void clearAllNotify() {
		mNotificationManager.cancelAll();//删除你发的所有通知
	}


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		View llLoading = findViewById(R.id.llLoading);
		if (llLoading != null && llLoading.getVisibility() == View.VISIBLE) {
		if (checkNetWork()) {
			llLoading.setVisibility(View.GONE);
			initData();
		}
	}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume in onResume to close the analytics session.
		MobclickAgent.onPause(this);
	}

	private boolean filterSystemkill(Bundle savedInstanceState) {
		if(savedInstanceState != null){
			return true;
		}
		return false;
	}

	@Override
	public boolean doSucess(Object fData, String fResponseStr,String fApiCode) {
		//获取区域信息
		if("app/ins/getAreas.json".equals(fApiCode)){
			return false;
		}
		HashMap<String, Object> rData = (HashMap<String, Object>) fData;
		if("".equals(rData) || rData == null || rData.size() == 0) {
			return false;
		}else {

			if ((Integer) rData.get("code") == -1) {
				ActivityTaskManager.getInstance().clearActivityTask();
				startActivity(new Intent(BaseActivity.this, LoginActivity.class));
			}
			return false;
		}
	}

    /**
     * Request code 1 with an empty Intent: the placeholder tap action for initNotify, replaced
     * before any notification is posted.
     */
    public static PendingIntent getDefalutIntent(int flags){
        return PendingIntent.getActivity(context, 1, new Intent(), flags);
    }

   /**
    * Static counterpart of doSucess without closing screens: returns true and opens login only
    * when the map's code is -1; an empty map gives false.
    */
   protected static final boolean checkLogin(Object fData) {//检查登录
        HashMap<String, Object> rData = (HashMap<String, Object>) fData;
        if("".equals(rData) || rData == null || rData.size() == 0) {//没消息
            return false;
        }else {
            if ((Integer) rData.get("code") == -1) {
                Intent intent  = new Intent(context,LoginActivity.class);
                intent.putExtra("key_extra_login_from_page", "NoClearCache");
                context.startActivity(intent);
                return true;
            }
            return false;
        }
    }



	@Override
	public boolean doFailure(HttpException error, String fResponseStr,
			String fApiCode) {
		dismissLoadingDialog();
		return false;
	}
	/**
	 * These top bar helpers look the views up again on each call and do not check for null, so the
	 * layout must contain those ids.
	 */
	public void setTopbarLeftImage(int imgId) {
		topbarLeftImage = (ImageView) findViewById(R.id.image_back);
		topbarLeftImage.setImageResource(imgId);
	}

	public void setTopbarLeftImageVisible(int visibility) {
		topbarLeftImage = (ImageView) findViewById(R.id.image_back);
		topbarLeftImage.setVisibility(visibility);
	}

	public void setTopbarMiddleText(int textId,int textId2) {
		topbarMiddleText = (TextView) findViewById(R.id.top_bar_title);
		topbarMiddleText2 = (TextView) findViewById(R.id.top_bar_title2);
		topbarMiddleText2.setText(textId2);
		topbarMiddleText.setVisibility(View.GONE);
	}
	/**
	 * Unlike the int variant, this one tolerates a layout without the first title view.
	 */
	public void setTopbarMiddleText(int textId,String text2) {
		topbarMiddleText = (TextView) findViewById(R.id.top_bar_title);
		topbarMiddleText2 = (TextView) findViewById(R.id.top_bar_title2);
		topbarMiddleText2.setText(text2);
		if(topbarMiddleText!=null)
		topbarMiddleText.setVisibility(View.GONE);
	}

	public void setTopbarRightText(String text) {
		TextView textView = (TextView) findViewById(R.id.top_bar_right);
		textView.setText(text);
	}

	public void setTopbarRightTextClickListener(View.OnClickListener onClickListener) {
		TextView textView = (TextView) findViewById(R.id.top_bar_right);
		textView.setOnClickListener(onClickListener);
	}

	public abstract void initView();

	public abstract void initData();

	public abstract void initListener();

	/**
	 * Replaces the back listener from setContentView only when the arrow is visible; a hidden
	 * arrow keeps its earlier listener.
	 */
	public void setBackListener() {
		topbarLeftImage = (ImageView) findViewById(R.id.image_back);
		//有的界面不需要返回按钮
		if (topbarLeftImage != null && topbarLeftImage.getVisibility() == View.VISIBLE) {
			topbarLeftImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.gc();
					finish();
				}
			});
		}
	}

	public void showDoubleDialog(Context context, String title, String message,
								 String buttonText1, String buttonText2) {
		DiaLogUtil dialog = new DiaLogUtil(context, title, message,
				buttonText1, buttonText2);
		dialog.doubleButtonDialogShow();

	}
	
	public void showDoubleButtonDialog(Context context, String title, String message,
									   String buttonText1, String buttonText2) {
		DiaLogUtil dialog = new DiaLogUtil(context, title, message,
				buttonText1, buttonText2);
		dialog.doubleButtonDialogShow();
		
	}

	public void upDateDoubleDialog(Context context, String title, String message,
								   String buttonText1, String url) {
		DiaLogUtil dialog = new DiaLogUtil(context, title, message,
				buttonText1, null);
		dialog.upDateButtonDialogShow(url);

	}
	/**
	 * 检测版本跟新
	 */
	public class ShowUpVersion extends BaseDialog {
		String downloadUrl, versionLog,appSize;
		@InjectView(R.id.bbjy_up_version_str)
		TextView bbjy_up_version_str;
		@InjectView(R.id.bbjy_up_version_bt)
		ProgressButton bbjy_up_version_bt;
		@InjectView(R.id.bbjy_up_version_ll)
		LinearLayout bbjy_up_version_ll;
		private boolean isoncl = true;

		public ShowUpVersion(Context context, String url, String strLOG,String size) {
			super(context, R.style.dialog);
			versionLog = strLOG;
			downloadUrl = url;
			appSize=size;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_up_version);
			bbjy_up_version_str.setText(versionLog);
			bbjy_up_version_bt.setTag(1);
			// Height is width times 1115/850, multiplied first to keep integer precision; an
			// mWidth of 680 gives a height of 892.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth,mWidth*1115/850);
			bbjy_up_version_ll.setLayoutParams(params);
			bbjy_up_version_bt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// isoncl is cleared after the first tap in every case, so the button acts only
					// once per dialog. On Wi-Fi (2) the download starts at once; on mobile data (1)
					// only when the user chooses to continue.
					if(isoncl) {
						String appName= Constants.getAppName(BaseActivity.this);
						// The default size text is used only in the mobile-data warning.
						if(appSize==null||"".equals(appSize))appSize="25.3MB";
						// Any state other than 1 or 2 starts nothing, and the button still locks.
						int wlanState = NetUtils.getWlanState(BaseActivity.this);
						if(wlanState==2) {
							downFile(downloadUrl);
						}else if(wlanState==1) {
							new com.fenvovio.wybbzhituanbao.view.AlertDialog(BaseActivity.this).builder().setTitle("流量提醒")
									.setMsg("目前处在非Wi-Fi网络下,更新App会消耗数据流量,是否继续?\n"+appName+".apk("+appSize+")")
									.setPositiveButton("继续更新", new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											bbjy_up_version_bt.setTextColor(Color.parseColor("#ea5507"));
											downFile(downloadUrl);
										}
									}).setNegativeButton("稍后更新", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}).show();
						}
					}
					isoncl = false;
				}
			});
			bbjy_up_version_bt
					.setOnFinishListener(new ProgressButton.OnFinishListener() {
						@Override
						public void onFinish() {
						}
					});
		}
		/**
		 * Streams the package on a background thread into wybb.apk at the external storage root,
		 * overwriting any earlier file, and sends percent progress to upVersionHandler. It then
		 * cancels the dialog, keeps the file only if hasSameSignature accepts it, opens the
		 * installer and finishes the activity. Network and file errors are only logged.
		 */
		private void downFile(final String url) {
			new Thread() {
				private long length = 0;
				private int count = 0;

				public void run() {
					HttpClient client = new DefaultHttpClient();
					HttpGet get = new HttpGet(url);
					HttpResponse response;
					try {
						response = client.execute(get);
						// 获取下载文件的大小
						HttpEntity entity = response.getEntity();
						// getContentLength is -1 when the server sends no length, and then no
						// progress is posted.
						length = entity.getContentLength();
						// 获取文件输入流
						InputStream is = entity.getContent();
						FileOutputStream fileOutputStream = null;
						if (is != null) {
							File file = new File(
									Environment.getExternalStorageDirectory(),
									"wybb.apk");
							// 实例化文件输出流，并指定下载路径
							fileOutputStream = new FileOutputStream(file);
							byte[] buffer = new byte[1024];
							// 记录已读取出的字节长度
							int readCount = 0;
							int readNumber = 0;
							while ((readNumber = is.read(buffer)) != -1) {
								// 写到下载文件中
								fileOutputStream.write(buffer, 0, readNumber);
								// 记录下载长度
								readCount = readCount + readNumber;
								// 更新进度条
								if (length > 0) {
									Message message = Message.obtain();
									// Percent done: with a length of 2,000,000, length/100 is
									// 20,000, so 500,000 bytes read gives 25.
									message.arg1 = (int) (readCount / (length / 100));
									upVersionHandler.sendMessage(message);
								}
							}
							is.close();
						}
						fileOutputStream.flush();
						if (fileOutputStream != null) {
							fileOutputStream.close();
						}
						cancel();
						// 安装应用
						File apkFile = new File(Environment
								.getExternalStorageDirectory(),
								"wybb.apk");
						// A package that cannot be read, or whose signatures differ from the
						// installed app's, is deleted and not offered for install.
						if (!hasSameSignature(apkFile)) {
							apkFile.delete();
							return;
						}

						Intent it = new Intent(Intent.ACTION_VIEW);
						it.setDataAndType(
								Uri.fromFile(apkFile),
								"application/vnd.android.package-archive");
						// startActivity and finish belong to the enclosing activity, so the screen
						// that showed the dialog closes after handing off to the installer.
						startActivity(it);

						finish();
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				};
			}.start();
		}

		/**
		 * Bound to the looper of the thread that builds the dialog, so progress sent from the
		 * download thread updates the button there.
		 */
		public Handler upVersionHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				bbjy_up_version_bt.setProgress(msg.arg1);
			}
		};
		/**
		 * Opens the installer for an already downloaded wybb.apk; unlike downFile, it leaves a
		 * file that fails the signature check in place.
		 */
		void update() {
			File apkFile = new File(Environment
					.getExternalStorageDirectory(), "wybb.apk");
			if (!hasSameSignature(apkFile)) {
				return;
			}
			Intent it = new Intent(Intent.ACTION_VIEW);
			it.setDataAndType(
					Uri.fromFile(apkFile),
					"application/vnd.android.package-archive");
			startActivity(it);
		}

		/**
		 * Accepts only when the archive and the installed package both have signatures and the two
		 * arrays match element by element in order; an unreadable archive, no signatures or a
		 * missing installed package all give false.
		 */
		private boolean hasSameSignature(File apk) {
			PackageManager pm = BaseActivity.this.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
				return false;
			}
			try {
				PackageInfo installed = pm.getPackageInfo(BaseActivity.this.getPackageName(), PackageManager.GET_SIGNATURES);
				return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}
	}

	/*
	 * 跳转到主页
	 */
	protected final void jump2MainActivity() {
		// Picks the home screen by app type; a type matching none of the four opens nothing, and
		// the current screen is never finished here.
		if(Constants.getAppType(mActivity)== Constants.AppType.FenvoVio) {
			Intent intent = new Intent(mActivity, HomeActivity.class);
			startActivity(intent);
		}else if(Constants.getAppType(mActivity)== Constants.AppType.BaoBeiJiaYou) {
			Intent intent = new Intent(mActivity, com.fenvovio.wybbzhituanbao.activity.baoBeiJiaYou.HomeActivity.class);
			startActivity(intent);
		}else if(Constants.getAppType(mActivity)== Constants.AppType.YeWuYuan) {
			Intent intent = new Intent(mActivity, com.fenvovio.wybbzhituanbao.activity.yewuyuan.MainActivity.class);
			startActivity(intent);
		}else if(Constants.getAppType(mActivity)== Constants.AppType.JingTieCheGuanJia){
			Intent intent = new Intent(mActivity, com.fenvovio.wybbzhituanbao.activity.cheguanjia.MainActivity.class);
			startActivity(intent);
		}
	}
	/**
	 * 提示网络连接失败
	 */
	protected final void netError() {
		com.fenvovio.wybbzhituanbao.view.T.showShort(mActivity, "网络连接失败！");
	}
	/**
	 * 启动加载动画
	 */
	protected final void startLoadingDialog() {
		// Created once per screen and reused; the message is set only at creation.
		if (loadingProgressDialog == null) {
			loadingProgressDialog = CustomProgressDialog
					.createDialog(BaseActivity.this);
			loadingProgressDialog.setMessage("小保哥正在为您加载");
		}
		loadingProgressDialog.show();
	}
	/**
	 * 取消动画
	 */
	protected final void dismissLoadingDialog() {
		// Does nothing when the dialog was never created, so doFailure can call it
		// unconditionally.
		if (loadingProgressDialog != null) {
			loadingProgressDialog.dismiss();
		}
	}
}
