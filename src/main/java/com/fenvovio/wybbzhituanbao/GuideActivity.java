/*
 * Shows the first-run guide as a ViewPager of full-screen images chosen by app type. Three dot
 * indicators track the selected page. A skip image and a go button both open the main screen and
 * close this activity. onPageScrolled hides the go button and shows it again only while the last
 * page is reached: index 1 for JingTieCheGuanJia and index 2 for the others. Images are decoded in
 * a reduced colour format to save memory.
 */
package com.fenvovio.wybbzhituanbao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.utils.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/*
 * 启动引导页
 */
public class GuideActivity extends BaseActivity {

	@ViewInject(R.id.page_viewPager)private ViewPager viewPager;
	@ViewInject(R.id.cle1)private ImageView cle1;
	@ViewInject(R.id.cle2)private ImageView cle2;
	@ViewInject(R.id.cle3)private ImageView cle3;
	@ViewInject(R.id.jump)private ImageView jump;
	@ViewInject(R.id.go)private Button go;
	/**
	 * Filled only by initViewPager, and its length sets the number of guide pages.
	 */
	private int[] page_Img_Bgs = null;
	private Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_layout);
		// Injection must run before initViewPager, because that method reads viewPager and go.
		ViewUtils.inject(this); // 注入view和事件
		initViewPager();
		initView();
		initData();
		initListener();
	}

	/**
	 * Picks the image set by app type: three pages for FenvoVio and YeWuYuan, three others for
	 * BaoBeiJiaYou, two for JingTieCheGuanJia. The last two types also swap the go button
	 * background and clear its text.
	 */
	private void initViewPager() {
		if (Constants.getAppType(mActivity) == Constants.AppType.FenvoVio
				|| Constants.getAppType(mActivity) == Constants.AppType.YeWuYuan) {
			page_Img_Bgs =new int[] { R.drawable.page_start_one, R.drawable.page_start_two,
	     			   R.drawable.page_start_three};
		}
		else if (Constants.getAppType(mActivity) == Constants.AppType.BaoBeiJiaYou) {
		    page_Img_Bgs = new int[] { R.drawable.page_start_four,R.drawable.page_start_five,
	     			   R.drawable.page_start_six };
		    go.setBackgroundResource(R.drawable.guide_button_new_bg);
		    go.setText("");
		}
		else if (Constants.getAppType(mActivity) == Constants.AppType.JingTieCheGuanJia) {
			 page_Img_Bgs = new int[] { R.drawable.page_start_seven,R.drawable.page_start_eight};
			 go.setBackgroundResource(R.drawable.guide_button_new_bg);
			 go.setText("");
		}

		// 把引导页添加到集合
		ArrayList<View> listViews = new ArrayList<View>();
		// One ImageView per drawable id, stretched with FIT_XY so each page fills the pager
		// whatever the image's aspect ratio.
		for (int i = 0; i < page_Img_Bgs.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setImageBitmap(readBitMap(this, page_Img_Bgs[i]));
			imageView.setScaleType(ScaleType.FIT_XY);
			listViews.add(imageView);
		}
		MyPagerAdapter adapter = new MyPagerAdapter(listViews);
		viewPager.setAdapter(adapter);// 设置适配器
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	@Override
	public void initView() {
		
	}
	@Override
	public void initData() {
		
	}

	@Override
	public void initListener() {
		jump.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				jump2MainActivity();
				finish();
			}
		});
		
	}
	
	

	// 设置适配器==========================================================
	public class MyPagerAdapter extends PagerAdapter {
		/**
		 * The adapter reuses these same View objects for the pager's whole life instead of
		 * creating pages on demand.
		 */
		public List<View> mListViews;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mListViews.get(position));
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	// 设置监听===========================================
	public class MyOnPageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// All three dots are reset to hollow first, so exactly one is filled after any of the
			// cases below.
			cle1.setImageResource(R.drawable.cle);
			cle2.setImageResource(R.drawable.cle);
			cle3.setImageResource(R.drawable.cle);
			// Dots fill in reverse order: page 0 fills cle3 and page 2 fills cle1. With the
			// two-page image set, cle1 is never filled.
			switch (position) {
			case 0:
				cle1.setImageResource(R.drawable.cle);
				cle2.setImageResource(R.drawable.cle);
				cle3.setImageResource(R.drawable.cle_fill);
				break;
			case 1:
				cle1.setImageResource(R.drawable.cle);
				cle2.setImageResource(R.drawable.cle_fill);
				cle3.setImageResource(R.drawable.cle);
				break;
			case 2:
				cle1.setImageResource(R.drawable.cle_fill);
				cle2.setImageResource(R.drawable.cle);
				cle3.setImageResource(R.drawable.cle);
				break;
		 }
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Hidden on every scroll callback, so it only stays visible while the reported
			// position is the last page. Swiping back from page 2 toward page 1 reports position 1
			// and hides it again.
			go.setVisibility(View.INVISIBLE);
			if (Constants.getAppType(mActivity) == Constants.AppType.JingTieCheGuanJia){
				if (position == 1) {
					go.setVisibility(View.VISIBLE);
					// The listener is reassigned on every callback at that position, and each
					// click opens the main screen and finishes the guide.
					go.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							jump2MainActivity();
							finish();
						}
					});
				}
			}else {
				if (position == 2) {
					go.setVisibility(View.VISIBLE);
					go.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							jump2MainActivity();
							finish();
						}
					});
				}
			}
		
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	// 以最省内存的方式读取本地资源的图片
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888. A 1080x1920 image then takes
		// about 4.1 MB instead of about 8.3 MB.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		// These two flags ask for purgeable pixel memory that can share the input data.
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
}
