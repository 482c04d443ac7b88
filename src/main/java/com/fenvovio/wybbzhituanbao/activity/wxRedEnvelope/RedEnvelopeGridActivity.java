/*
 * Shows red-envelope themes as swipeable tabbed pages, one list fragment per theme fetched from
 * the server. onCreate injects views, then initView sizes the tab strip and creates the empty page
 * list, and initData sends the request whose reply arrives in doSucess. doSucess fills the page
 * list, wires the pager adapter to the tab strip and styles the strip. The pager and tab setup can
 * only happen there, because the number of themes is unknown until the reply comes back.
 */
package com.fenvovio.wybbzhituanbao.activity.wxRedEnvelope;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.adapter.wxRedEnvelope.AbFragmentPagerAdapter;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.base.RequestCenter;
import com.fenvovio.wybbzhituanbao.fragment.RedEnvelopeListFragment;
import com.fenvovio.wybbzhituanbao.utils.comm.android.ScreenUtils;
import com.fenvovio.wybbzhituanbao.view.PagerSlidingTabStrip;
import com.fenvovio.wybbzhituanbao.view.T;

import java.util.ArrayList;
import java.util.HashMap;

public class RedEnvelopeGridActivity extends BaseActivity implements OnPageChangeListener,OnClickListener {

	@ViewInject(R.id.red_envelope_list_tab)
	private PagerSlidingTabStrip red_envelope_list_tab;

	@ViewInject(R.id.red_envelope_list_pager)
	private ViewPager red_envelope_list_pager;

	@ViewInject(R.id.red_envelope_lv)
	private ListView red_envelope_lv;

	private TextView  red_envelope_top_tv;


	private int MyPos=0;
	private HashMap<String, Object>  resultData;
	private ArrayList<Fragment> pages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_envelope_grid);
		// Injection must run before initView, which reads the injected tab strip; without it those
		// fields are still null.
		ViewUtils.inject(this);
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		setTopbarMiddleText(R.string.app_name, R.string.top_red_envelope_grid);
		// Index 0 of getscrren's result is the display width, so the tab strip spans the full
		// screen width.
		red_envelope_list_tab.setWidth(getscrren()[0]);
		pages = new ArrayList<Fragment>();

	}

	@Override
	public void initData() {
		RequestCenter.getRedPacket(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean doSucess(Object data,String message, String url) {
		resultData = (HashMap<String, Object>) data;
		if (resultData.get("code") instanceof Integer) {
			if (1 == (Integer) resultData.get("code")) {
				if ("app/redProduct/getRedPacket.json".equals(url)) {
					// Reads data.themeList; each entry goes whole to one fragment and, through the
					// same list, to the adapter, so page i and tab i describe the same theme.
					ArrayList<HashMap<String, Object>> themeList=(ArrayList<HashMap<String, Object>>) ((HashMap<String, Object>)resultData.get("data")).get("themeList");
					for (int i = 0; i < themeList.size(); i++) {
						pages.add(new RedEnvelopeListFragment(themeList.get(i),this));
					}
					AbFragmentPagerAdapter fp = new AbFragmentPagerAdapter(getSupportFragmentManager(),pages, themeList);
					red_envelope_list_pager.setAdapter(fp);
					// Keeping as many offscreen pages as there are themes holds every fragment
					// alive, so switching tabs never recreates a list.
					red_envelope_list_pager.setOffscreenPageLimit(themeList.size());
					red_envelope_list_tab.setViewPager(red_envelope_list_pager);
					red_envelope_list_tab.setCurrentPosition(0);
					red_envelope_list_tab.setBackgroundColor(Color.rgb(197, 66, 20));
					red_envelope_list_tab.setIndicatorColor(Color.rgb(247, 219, 88));
					red_envelope_list_tab.setIndicatorHeight(5);
					red_envelope_list_tab.setTextColor(Color.rgb(255, 255, 255));
					red_envelope_list_tab.setUnderlineHeight(1);
					red_envelope_list_tab.setUnderlineColor(Color.rgb(197, 66, 20));

					ScreenUtils.getScreenHeight(this);
					// Screen height in pixels picks the tab size. A 1920-pixel-tall screen gets a
					// strip 100 high with text size 35, while a 1280-pixel one gets 70 and 25,
					// since the test is strictly greater.
					if (ScreenUtils.getScreenHeight(this)>1280) {
						red_envelope_list_tab.getLayoutParams().height=100;
						red_envelope_list_tab.setTextSize(35);
					} else {
						red_envelope_list_tab.getLayoutParams().height=70;
						red_envelope_list_tab.setTextSize(25);
					}
				}
			} else {
				T.show(this, resultData.get("message").toString(), Toast.LENGTH_SHORT);
			}
		}
		return false;
	}

	/**
	 * Returns {width, height} of the default display in pixels.
	 */
	private int[] getscrren(){
		int[] w_h = new int[2];
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		w_h[0]=width;
		w_h[1]=height;
		return w_h;
	}

	@Override
	public boolean doFailure(HttpException error, String message, String url) {
		return super.doFailure(error, message, url);
	}

	@Override
	public void initListener() {
		setBackListener();

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Remembers the index of the most recently selected page.
		MyPos=position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onClick(View v) {

	}


}
