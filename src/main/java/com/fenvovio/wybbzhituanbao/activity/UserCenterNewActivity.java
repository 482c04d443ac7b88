/*
 * Builds the user center screen: a menu list whose entries depend on the app type, a grid of
 * account balances filled in from a member-info reply, and a logout button. onCreate injects the
 * views, then runs initView to pick the menu, initData to load the avatar and request member info,
 * and initListener to wire the clicks. Network replies come back through doSucess and doFailure,
 * matched by URL. The member reply fills the grid; the logout reply clears stored login data and
 * cookies, then opens a home screen chosen by app type. Pressing back twice within two seconds
 * ends the process.
 */
package com.fenvovio.wybbzhituanbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.about.AboutActivity;
import com.fenvovio.wybbzhituanbao.activity.bwgold.BWGoldActivity;
import com.fenvovio.wybbzhituanbao.activity.car.MyCarActivity;
import com.fenvovio.wybbzhituanbao.activity.gold.GoldActivity;
import com.fenvovio.wybbzhituanbao.activity.knowledge.KnowledgeActivity;
import com.fenvovio.wybbzhituanbao.activity.message.MessageCenterActivity;
import com.fenvovio.wybbzhituanbao.activity.myRedEnvelope.MyRedEnvelope;
import com.fenvovio.wybbzhituanbao.activity.order.FreeOrderActivity;
import com.fenvovio.wybbzhituanbao.activity.order.MyOrderActivityNew;
import com.fenvovio.wybbzhituanbao.activity.refuel.GasStationRecordActivity;
import com.fenvovio.wybbzhituanbao.activity.wallet.WalletActivity;
import com.fenvovio.wybbzhituanbao.activity.wallet.WalletClassifyActivity;
import com.fenvovio.wybbzhituanbao.activity.yewuyuan.MainActivity;
import com.fenvovio.wybbzhituanbao.adapter.CenterGrideAdapter;
import com.fenvovio.wybbzhituanbao.adapter.UserCenterAdapter;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.base.RequestCenter;
import com.fenvovio.wybbzhituanbao.base.StateCenter;
import com.fenvovio.wybbzhituanbao.utils.Constants;
import com.fenvovio.wybbzhituanbao.utils.db.SPUtils;
import com.fenvovio.wybbzhituanbao.utils.http.HttpManager;
import com.fenvovio.wybbzhituanbao.utils.http.NetUtils;
import com.fenvovio.wybbzhituanbao.view.CircleImageView;
import com.fenvovio.wybbzhituanbao.view.GifView;
import com.fenvovio.wybbzhituanbao.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnClickListener so the avatar, name, edit icon and logout button share one onClick
 * handler that switches on the view id.
 */
public class UserCenterNewActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * This is static and only read when initView builds the menu adapter. Set it through
	 * setIsMessage before this activity is created, or the new value will not show until the menu
	 * is rebuilt.
	 */
	private static boolean isMessage;
	@ViewInject(R.id.user_cengter_img)
	private CircleImageView user_cengter_img;
	@ViewInject(R.id.new_center_editor)
	private ImageView new_center_editor;
	@ViewInject(R.id.center_list)
	private ListViewForScrollView center_list;
	@ViewInject(R.id.login_out)
	private Button login_out;
	@ViewInject(R.id.username)
	private TextView username;

	@ViewInject(R.id.user_center_gift)
	private GifView user_center_gift;

	/**
	 * list_top_txt and list_top_txt_img are parallel arrays of 13 entries each: the label at index
	 * i is shown with the icon at index i. An entry added to one needs a matching entry at the
	 * same position in the other.
	 */
	private String[] list_top_txt = { "我的加油记录", "我的加油卡", "我的订单", "我的红包", "我的钱包",
			"推荐有奖", "我的消息", "我的小伙伴", "我的银行卡", "我的车库", "地址管理", "车险知识", "关于微云" };

	private Integer[] list_top_txt_img = { R.drawable.ic_gas_order_record,
			R.drawable.new_center_my_gas_card, R.drawable.new_center_my_order,
			R.drawable.new_center_my_red_envelope,
			R.drawable.new_center_my_wallet,
			R.drawable.new_center_invite_friends,
			R.drawable.new_center_my_message, R.drawable.new_center_partner,
			R.drawable.new_center_my_bank, R.drawable.new_center_my_car,
			R.drawable.new_center_address, R.drawable.new_center_knowledge,
			R.drawable.new_center_about };

	/**
	 * Menu labels for the YeWuYuan app type, paired by index with list_top_txt_img_yewuyuan (11
	 * each). The list click handler matches these exact strings, so renaming a label here also
	 * means changing the matching branch there.
	 */
	private String[] list_top_txt_yewuyuan = { "我的订单", "我的红包", "我的钱包", "推荐有奖",
			"我的消息", "我的小伙伴", "我的银行卡", "我的车库", "地址管理", "车险知识", "关于微云" };

	/**
	 * Menu labels for the JingTieCheGuanJia app type, paired by index with
	 * list_top_txt_img_cheguanjia (10 each).
	 */
	private String[] list_top_txt_cheguanjia = { "我的订单", "我的钱包", "推荐有奖",
			"我的消息", "我的小伙伴", "我的银行卡", "我的车库", "地址管理", "车险知识", "关于微云" };

	private Integer[] list_top_txt_img_yewuyuan = {
			R.drawable.new_center_my_order,
			R.drawable.new_center_my_red_envelope,
			R.drawable.new_center_my_wallet,
			R.drawable.new_center_invite_friends,
			R.drawable.new_center_my_message, R.drawable.new_center_partner,
			R.drawable.new_center_my_bank, R.drawable.new_center_my_car,
			R.drawable.new_center_address, R.drawable.new_center_knowledge,
			R.drawable.new_center_about };

	private Integer[] list_top_txt_img_cheguanjia = {
			R.drawable.new_center_my_order, R.drawable.new_center_my_wallet,
			R.drawable.new_center_invite_friends,
			R.drawable.new_center_my_message, R.drawable.new_center_partner,
			R.drawable.new_center_my_bank, R.drawable.new_center_my_car,
			R.drawable.new_center_address, R.drawable.new_center_knowledge,
			R.drawable.new_center_about
	};

	/**
	 * Grid labels whose positions line up with top_num in doSucess: 0 balance, 1 points, 2
	 * maintenanceBalance, 3 memberCouponCount. The grid click handler uses the same positions.
	 */
	private String[] top_txt = { "现金额", "金小豆", "维保金", "代金券" };
	/**
	 * The three-column variant leaves out the coupon cell, so position 3 never exists in that
	 * layout.
	 */
	private String[] top_txt_yewuyuan = { "现金额", "金小豆", "维保金" };
	@ViewInject(R.id.user_center_grid)
	private GridView user_center_grid;
	/**
	 * Static, so it is shared by every instance. The first back press sets it, and a timer clears
	 * it after 2000 ms.
	 */
	private static Boolean isExit = false;
	private Effectstype effect;
	private boolean canJumpToMainfeiBao = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center_new);
		// 设置友盟统计场景为普通
		MobclickAgent
				.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		// Must run after setContentView so the @ViewInject fields can find their views. It must
		// also run before initView, which uses those fields at once.
		ViewUtils.inject(this);
		initView();
		// Sends the member-info request, whose reply later builds the grid.
		initData();
		initListener();
	}

	@Override
	public void initView() {
		setTopbarMiddleText(R.string.app_name, R.string.user_center);

		user_center_gift.setMovieResource(R.drawable.user_center_gift);

		try {
			// getBoolean returns false when the key is absent, so the back image is hidden unless
			// the caller passes true.
			Boolean backVisible = this.getIntent().getExtras()
					.getBoolean("backVisible");
			if (!backVisible) {
				setTopbarLeftImageVisible(View.GONE);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// The name comes from SPUtils under "userRealName", with an empty string when nothing is
		// stored.
		username.setText((String) SPUtils.get(this, "userRealName", ""));

		// Each app type gets its own label and icon arrays. isMessage is passed in here, so
		// changes to it after this point do not reach the built adapter.
		if (Constants.getAppType(mActivity) == Constants.AppType.YeWuYuan) {
			center_list.setAdapter(new UserCenterAdapter(
					list_top_txt_yewuyuan, list_top_txt_img_yewuyuan,
					isMessage, this));
		} else if (Constants.getAppType(mActivity) == Constants.AppType.JingTieCheGuanJia) {
			center_list.setAdapter(new UserCenterAdapter(
					list_top_txt_cheguanjia, list_top_txt_img_cheguanjia,
					isMessage, this));
		} else {
			center_list.setAdapter(new UserCenterAdapter(list_top_txt,
					list_top_txt_img, isMessage, this));
		}

	}

	@Override
	protected void onRestart() {
		// Reloads the name and avatar when the screen comes back, so edits made on screens opened
		// from here show on return. Balances are not requested again here.
		super.onRestart();
		username.setText((String) SPUtils.get(this, "userRealName", ""));
		String imgUrl = (String) SPUtils.get(this, "userAvatar", "");
		HttpManager.loadHeadImage(imgUrl, user_cengter_img);
	}

	@Override
	public void initData() {
		String imgUrl = (String) SPUtils.get(this, "userAvatar", "");
		HttpManager.loadHeadImage(imgUrl, user_cengter_img);
		// The reply comes back to doSucess under "app/member.json".
		RequestCenter.getMemberInfo(this);
	}

	public static void setIsMessage(boolean IsMessage) {
		isMessage = IsMessage;
	}

	@Override
	public void initListener() {
		setBackListener();
		user_cengter_img.setOnClickListener(this);
		new_center_editor.setOnClickListener(this);
		username.setOnClickListener(this);

		user_center_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			
				// Positions follow top_txt: 0 opens the wallet, 1 the gold screen, 2 the BW gold
				// screen and 3 the coupon page.
				switch (position) {
				case 0:
					Intent walletIntent = new Intent(UserCenterNewActivity.this,
							WalletActivity.class);
					startActivity(walletIntent);
					break;
				case 1:
					Intent goldIntent = new Intent(UserCenterNewActivity.this,
							GoldActivity.class);
					startActivity(goldIntent);
					break;
				case 2:
					startActivity(new Intent(UserCenterNewActivity.this,
							BWGoldActivity.class));
					break;
				case 3:
					GasFillingCardActvity
							.start(mActivity,
									"http://app.insurer.example/wx/refuelCard/toMyCoupon",
									"代金券");
					break;

				default:
					break;
				}
			}
		});
		center_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Dispatch goes by label text, not position, because the three menu variants put
				// the same entry at different positions. For example, "我的订单" is index 2 in the
				// default menu but index 0 in the other two. A label with no matching branch does
				// nothing.
				String title = ((UserCenterAdapter) parent.getAdapter())
						.getItem(position).toString();
				if (title.equals("我的红包")) {
					startActivity(new Intent(UserCenterNewActivity.this,
							MyRedEnvelope.class));
				} else if (title.equals("我的消息")) {
					startActivity(new Intent(UserCenterNewActivity.this,
							MessageCenterActivity.class));
				} else if (title.equals("我的钱包")) {
					startActivity(new Intent(UserCenterNewActivity.this,
							WalletClassifyActivity.class));
				} else if (title.equals("我的订单")) {
					startActivity(new Intent(UserCenterNewActivity.this,
							MyOrderActivityNew.class));
				} else if (title.equals("我的小伙伴")) {
					startActivity(new Intent(UserCenterNewActivity.this,
							PartnerActivity.class));
				} else if (title.equals("邀请好友")) {
					startActivity(new Intent(UserCenterNewActivity.this,
							ShareActivity.class));
				} else if (title.equals("推荐有奖")) {
					startActivity(new Intent(UserCenterNewActivity.this,
							ShareActivity.class));
				} else if (title.equals("我的银行卡")) {
					startActivity(new Intent(UserCenterNewActivity.this,
							BankActivity.class).putExtra("from",
							"UserCenterActivity"));
				} else if (title.equals("我的加油卡")) {
					startActivity(new Intent(UserCenterNewActivity.this,
							MyGasCardActvity.class));
				} else if (title.equals("地址管理")) {
					Intent addressIntent = new Intent(UserCenterNewActivity.this,
							AddressActivity.class);
					startActivity(addressIntent);
				} else if (title.equals("我的车库")) {// 进入车库
					Intent mycarIntent = new Intent(UserCenterNewActivity.this,
							MyCarActivity.class).putExtra("beForm",
							"UserCenterNewActivity")
							.putExtra("codeNum", "107");
					startActivity(mycarIntent);
				} else if (title.equals("免费保订单")) {// 免费保订单选择接口
					// Opens no screen directly. The reply arrives in doSucess as
					// "app/ins/index.json", which opens FreeOrderActivity only when its code is 1.
					RequestCenter.getSelectInsurance(UserCenterNewActivity.this);
				} else if (title.equals("车险知识")) {// 车险知识
					startActivity(new Intent(UserCenterNewActivity.this,
							KnowledgeActivity.class));
				} else if (title.equals("关于微云")) {// 跳转关于页面
					startActivity(new Intent(UserCenterNewActivity.this,
							AboutActivity.class));
				} else if (title.equals("我的加油记录")) {
					GasStationRecordActivity.start(mActivity);
				}

			}
		});

		login_out.setOnClickListener(this);
	}

	@Override
	public boolean doSucess(Object data, String message, String url) {
		if ("app/member/logout.json".equals(url)) {
			// Re-enables the button that onClick disabled while the request was in flight.
			login_out.setClickable(true);
			StateCenter.getIntance().setLoginState(false);

			// 清除用户信息
			SPUtils.put(this, "userMobile", "");
			// Blanking the mobile and token, together with the login state above, is what marks
			// the user as logged out for later requests.
			SPUtils.put(this, "wybbToken", "");

			MobclickAgent.onProfileSignOff();// 解绑

			// 清除webview的cookie信息
			CookieSyncManager.createInstance(mActivity);
			CookieManager.getInstance().removeAllCookie();

			// The home screen depends on the app type. YeWuYuan and BaoBeiJiaYou have their own
			// entry activities, and every other type uses HomeActivity. finish then removes this
			// screen.
			if (Constants.getAppType(mActivity) == Constants.AppType.YeWuYuan) {// 业务员
				Intent intent = new Intent(mActivity, MainActivity.class);
				startActivity(intent);
			} else if (Constants.getAppType(mActivity) == Constants.AppType.BaoBeiJiaYou) {// 首页
				Intent intent = new Intent(mActivity,
						com.fenvovio.wybbzhituanbao.activity.baoBeiJiaYou.HomeActivity.class);
				startActivity(intent);
			} else {// 首页
				Intent intent = new Intent(mActivity, HomeActivity.class);
				startActivity(intent);
			}

			finish();
		} else if ("app/ins/index.json".equals(url)) {
			// Unboxes the reply's "code". The free-order screen opens only for code 1; any other
			// code does nothing.
			int code = (Integer) ((HashMap<String, Object>) data).get("code");
			if (code == 1) {
				startActivity(new Intent(this, FreeOrderActivity.class));
			}
		} else if ("app/member.json".equals(url)
				&& (Integer) ((HashMap<String, Object>) data).get("code") == 1) {
			// The reply is nested as data → "data" → "member". The grid is built only when the
			// outer code is 1.
			HashMap<String, Object> centerData = (HashMap<String, Object>) ((HashMap<String, Object>) data)
					.get("data");
			HashMap<String, Object> memberData = (HashMap<String, Object>) centerData
					.get("member");
			ArrayList<String> top_num = new ArrayList<>();

			// Concatenating with "" turns a missing key into the text "null" instead of throwing
			// an exception. Indices 0 to 2 line up with both label arrays.
			top_num.add(0, memberData.get("balance") + "");
			top_num.add(1, memberData.get("points") + "");
			top_num.add(2, memberData.get("maintenanceBalance") + "");

			// YeWuYuan and JingTieCheGuanJia show three cells without the coupon count. Every
			// other type adds the count as the fourth cell and uses four columns.
			if (Constants.getAppType(mActivity) == Constants.AppType.YeWuYuan
					|| Constants.getAppType(mActivity) == Constants.AppType.JingTieCheGuanJia) {
				user_center_grid.setNumColumns(3);
				user_center_grid.setAdapter(new CenterGrideAdapter(this,
						top_txt_yewuyuan, top_num));
			} else {
				top_num.add(3, memberData.get("memberCouponCount") + "");
				user_center_grid.setNumColumns(4);
				user_center_grid.setAdapter(new CenterGrideAdapter(this,
						top_txt, top_num));
			}
		}
		// Every reply, handled here or not, is also passed to the base class.
		return super.doSucess(data, message, url);
	}

	@Override
	public boolean doFailure(HttpException error, String message, String url) {
		if ("app/member/logout.json".equals(url)) {
			// A failed logout leaves the button to try again.
			login_out.setClickable(true);
		}
		// Other failures are left to the base class unchanged.
		return super.doFailure(error, message, url);
	}

	@Override
	public void onClick(View v) {

		// username and new_center_editor fall through to the same case, so both open UserActivity.
		switch (v.getId()) {// 跳转到 UserHeadActivity
		case R.id.user_cengter_img:
			startActivity(new Intent(this, UserHeadActivity.class));
			break;
		case R.id.username: // 跳转到 UserActivity
		case R.id.new_center_editor:
			startActivity(new Intent(this, UserActivity.class));
			break;
		case R.id.login_out:
			RequestCenter.requestLogOut(this);
			// The button stays disabled until the logout reply or failure arrives, which stops a
			// second tap from sending a duplicate request. Offline nothing is sent (no reply comes),
			// so it stays enabled.
			if (NetUtils.isOnline(mActivity)) {
				login_out.setClickable(false);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The signature (public, one View parameter) fits an android:onClick handler in a layout.
	 */
	public void toShare(View view) {
		startActivity(new Intent(this, ShareActivity.class));
	}

	/** 重写回退事件 点击两次退出 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click();
		}
		return false;
	}

	private void exitBy2Click() {

		// Example: a press at 0 ms sets the flag and shows the toast. A second press at 1500 ms
		// exits the app. If the second press comes at 2500 ms, the timer has already cleared the
		// flag, so that press only shows the toast again.
		if (isExit == false) {
			isExit = true; // 准备退出
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			// A new Timer is created for each first press, and its task runs on the timer's own
			// thread, not the UI thread.
			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000); // 2秒后重置退出标记

		} else {
			finish();
			// Ends the whole process, not just this activity, so any other activities in the app
			// close too.
			System.exit(0);
		}
	}

}
