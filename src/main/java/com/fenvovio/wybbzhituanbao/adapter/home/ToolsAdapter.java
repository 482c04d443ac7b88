/*
 * Lays out a grid of home-screen tool shortcuts, each a square cell holding a remote icon above a
 * title, sized from a total width given once at construction. The cell side is a quarter of that
 * width, and the icon side is three fifths of the cell.
 */
package com.fenvovio.wybbzhituanbao.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.entity.HomeInfos;
import com.fenvovio.wybbzhituanbao.utils.Constants;

import java.util.ArrayList;

public class ToolsAdapter extends BaseAdapter {

	private ArrayList<HomeInfos.HomeInfo> list;
	private Context context;
	/**
	 * Side length in pixels of one square cell. For example, a width of 1080 gives 270.
	 */
	private int itemWidth;

	public ToolsAdapter(Context context, int width,
			ArrayList<HomeInfos.HomeInfo> list) {
		this.context = context;
		this.list = list;
		itemWidth = width / 4;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public HomeInfos.HomeInfo getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		// The view is inflated only when there is no view to recycle. Reused views bring back
		// their holder through the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.listview_item_home_tools, null);
			holder = new ViewHolder();
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
			holder.tvCompanyName = (TextView) convertView
					.findViewById(R.id.tvCompanyName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HomeInfos.HomeInfo item = getItem(position);
		// The icon address is a fixed upload prefix followed by the item's advImagePath. A null
		// path yields a URL ending in "null".
		ImageLoader.getInstance().displayImage("http://app.example/uploads/" + item.advImagePath,
				holder.ivIcon, Constants.DEFAULT_IMAGE_OPTIONS2);
		// Integer arithmetic: a 270-pixel cell gives 270 * 3 / 5 = 162 for the icon side.
		int w = itemWidth * 3 / 5;
		holder.ivIcon.setLayoutParams(new LinearLayout.LayoutParams(w,w));
		holder.tvCompanyName.setText(item.advTitle);
		// Forces the recycled view to a square of itemWidth whatever its layout declared.
		convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
		return convertView;
	}

	static class ViewHolder {
		ImageView ivIcon;
		TextView tvCompanyName;
	}
}
