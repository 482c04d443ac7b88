/*
 * Builds the rows of the user-center menu from two parallel arrays, one label and one icon
 * resource per row. getView reuses row views through a holder, then sets the visibility of the
 * separator, message dot, gap block and new badge. It does this by matching the row's label text
 * against fixed strings, and the app type from Constants chooses which label gets the badge.
 */
package com.fenvovio.wybbzhituanbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.utils.Constants;
import com.fenvovio.wybbzhituanbao.utils.Constants.AppType;

public class UserCenterAdapter extends BaseAdapter {

	private String[] txt;
	private Integer[] img;
	private Context context;
	private boolean isMessage;

	/**
	 * txt and img must be the same length, because the row count comes from txt while getView
	 * indexes img by the same position.
	 */
	public UserCenterAdapter(String[] txt, Integer[] img, boolean isMessage, Context context) {
		this.txt = txt;
		this.img = img;
		this.context = context;
		this.isMessage = isMessage;
	}

	@Override
	public int getCount() {
		return txt.length;
	}

	@Override
	public Object getItem(int position) {
		return txt[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		// Inflates the row and caches its child views in the holder only once; recycled rows get
		// the holder back from their tag.
		if (convertView == null) {
			holder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.usercenter_adapter, null);
			holder.img = (ImageView) convertView
					.findViewById(R.id.user_center_img);
			holder.title = (TextView) convertView
					.findViewById(R.id.user_center_title);
			holder.isNew = (ImageView) convertView
					.findViewById(R.id.user_center_new);
			holder.isMessage = (ImageView) convertView
					.findViewById(R.id.user_center_message);
			holder.xian = (TextView) convertView
					.findViewById(R.id.user_center_xian);
			holder.ge = (LinearLayout) convertView
					.findViewById(R.id.user_center_ge);
			holder.user_center_ll = (LinearLayout) convertView
					.findViewById(R.id.user_center_ll);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}

		if ("关于微云".equals(txt[position])) {
			holder.xian.setVisibility(View.GONE);
		} else {
			holder.xian.setVisibility(View.VISIBLE);
		}
		if ("我的消息".equals(txt[position])) {
			if (isMessage) {
				holder.isMessage.setVisibility(View.VISIBLE);
			}
		} else {
			holder.isMessage.setVisibility(View.GONE);
		}
		// This check runs after the separator check, so for this label the separator stays hidden
		// and the gap block shows instead.
		if ("推荐有奖".equals(txt[position])) {
			holder.ge.setVisibility(View.VISIBLE);
			holder.xian.setVisibility(View.GONE);
		} else {
			holder.ge.setVisibility(View.GONE);
		}
		if (Constants.getAppType(context) == AppType.BaoBeiJiaYou) {//显示new标志
			// Each of these app types marks exactly one label with the new badge. For any other
			// app type the badge visibility is left as it was.
			if ("我的加油记录".equals(txt[position])) {
				holder.isNew.setVisibility(View.VISIBLE);
			} else {
				holder.isNew.setVisibility(View.GONE);
			}
		} else if (Constants.getAppType(context) == AppType.FenvoVio) {
			if ("我的加油卡".equals(txt[position])) {
				holder.isNew.setVisibility(View.VISIBLE);
			} else {
				holder.isNew.setVisibility(View.GONE);
			}
		} else if (Constants.getAppType(context) == AppType.YeWuYuan) {
			if ("我的红包".equals(txt[position])) {
				holder.isNew.setVisibility(View.VISIBLE);
			} else {
				holder.isNew.setVisibility(View.GONE);
			}
		}
		holder.title.setText(txt[position]);
		// img holds drawable resource ids, matched by position to the labels in txt.
		holder.img.setImageResource(img[position]);

		return convertView;
	}

	/**
	 * Caches a row's child views so getView skips findViewById on recycled rows.
	 */
	private class HolderView {
		private ImageView img;
		private TextView title;
		private TextView xian;
		private ImageView isNew;
		private ImageView isMessage;		
		private LinearLayout ge;
		private LinearLayout user_center_ll;
	}
}
