/*
 * Fills a grid with the server's home menu and checks for a newer app version. Both requests start
 * in initData, and their replies reach doSucess, which tells them apart by URL. The grid's adapter
 * and the activity share one list, tools. Replacing that list's contents and notifying the adapter
 * redraws the grid. A tap parses the item's appUrl as a page number for jumpOtherPage, but first
 * requires login when needLogin is 1.
 */
package com.fenvovio.wybbzhituanbao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.adapter.home.ToolsAdapter;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.base.RequestCenter;
import com.fenvovio.wybbzhituanbao.base.StateCenter;
import com.fenvovio.wybbzhituanbao.entity.HomeInfos;
import com.fenvovio.wybbzhituanbao.utils.CommonHelper;
import com.fenvovio.wybbzhituanbao.utils.comm.android.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页: the server's home menu in a grid. A tap opens the item's screen (jumpOtherPage), or login
 * first where the item needs it; a newer version on the server is offered through ShowUpVersion.
 */
public class HomeActivity extends BaseActivity {

	/**
	 * ViewUtils.inject fills this field in onCreate.
	 */
	@ViewInject(R.id.home_tools_grid)
	private GridView home_tools_grid;
	/**
	 * The adapter holds this same list object. It must be changed in place, never reassigned, or
	 * the grid stops seeing updates.
	 */
	private ArrayList<HomeInfos.HomeInfo> tools = new ArrayList<>();
	private ToolsAdapter toolsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// Must run after setContentView, so the view exists, and before initView, which uses the
		// grid.
		ViewUtils.inject(this);
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		setTopbarMiddleText(R.string.app_name, R.string.app_name);
		setTopbarLeftImageVisible(View.GONE);
		// The adapter is given the screen width in pixels along with the shared list.
		toolsAdapter = new ToolsAdapter(this, getResources().getDisplayMetrics().widthPixels, tools);
		home_tools_grid.setAdapter(toolsAdapter);
	}

	@Override
	public void initData() {
		// With a cached menu, doSucess runs with it before the request is sent.
		RequestCenter.getHomeData(this);
		RequestCenter.requestLastVersion(this);
	}

	@Override
	public void initListener() {
		home_tools_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HomeInfos.HomeInfo item = toolsAdapter.getItem(position);
				// Only items with needLogin equal to 1 are gated. When checkLogin returns false,
				// the tap ends here.
				if (item.needLogin == 1
						&& !CommonHelper.checkLogin(mActivity, StateCenter.getIntance().isLoginState())) {
					return;
				}
				try {
					// appUrl must hold an integer page code. A non-numeric value is logged and the
					// tap does nothing.
					jumpOtherPage(Integer.parseInt(item.appUrl));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public boolean doSucess(Object data, String message, String url) {
		// Each reply is matched to its request by URL; replies for any other URL only reach the
		// base handler.
		if (RequestCenter.GETBYAPGROUP_URL.equals(url)) {
			HomeInfos homeInfos = JSON.parseObject(message, HomeInfos.class);
			// An unchanged menu comes back without advmap: the cached one stays.
			if (homeInfos.code == 1 && homeInfos.data != null && homeInfos.data.advmap != null) {
				tools.clear();
				tools.addAll(homeInfos.data.advmap.ap19);
				toolsAdapter.notifyDataSetChanged();
			}
		} else if (RequestCenter.GET_VERSION_URL.equals(url)) {
			HashMap<String, Object> result = (HashMap<String, Object>) data;
			if ((Integer) result.get("code") == 1) {
				HashMap<String, Object> version = (HashMap<String, Object>) result.get("data");
				// The server's versionCode may arrive as any Number, so it is read with intValue.
				// For example, 12 against an installed 11 opens the update dialog, while an equal
				// value does not.
				if (((Number) version.get("versionCode")).intValue() > AppUtils.getVersionCode(mActivity)) {
					new ShowUpVersion(mActivity, (String) version.get("downloadUrl"),
							(String) version.get("versionLog"), (String) version.get("appSize")).show();
				}
			}
		}
		// The base handler runs for every reply, including the branches that change nothing.
		return super.doSucess(data, message, url);
	}
}
