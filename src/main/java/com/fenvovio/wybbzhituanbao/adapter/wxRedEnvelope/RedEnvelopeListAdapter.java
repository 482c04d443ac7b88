/*
 * List adapter over the maps of one red-envelope list, one row per map. getView inflates
 * red_envelope_list_item only for new rows and keeps its four TextViews in a HolderView stored as
 * the tag. Every call, for new and recycled rows alike, rewrites all four texts from the row's
 * map, so no text from an earlier row survives. RedEnvelopeListFragment builds one per theme on
 * that theme's listVos.
 */
package com.fenvovio.wybbzhituanbao.adapter.wxRedEnvelope;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvovio.wybbzhituanbao.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Red-envelope rows: one per map of the server's list (listVos), showing its title, price,
 * thirdTitle and redNumDes.
 */
public class RedEnvelopeListAdapter extends BaseAdapter {

	private ArrayList<HashMap<String, Object>> list;
	private Context context;

	public RedEnvelopeListAdapter(ArrayList<HashMap<String, Object>> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		// A recycled view already carries its holder, so findViewById runs once per inflated row.
		if (convertView == null) {
			holder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.red_envelope_list_item, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.red_envelope_item_title);
			holder.price = (TextView) convertView
					.findViewById(R.id.red_envelope_item_price);
			holder.thirdTitle = (TextView) convertView
					.findViewById(R.id.red_envelope_item_third_title);
			holder.num = (TextView) convertView
					.findViewById(R.id.red_envelope_item_num);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		HashMap<String, Object> item = list.get(position);
		holder.title.setText(item.get("title") + "");
		// The price gets a fullwidth yuan sign in front, e.g. a price of 9.9 shows as ￥9.9, and a
		// missing price as ￥null.
		holder.price.setText("￥" + item.get("price"));
		// Missing keys in these rows show as the word null, since the value is concatenated with
		// "".
		holder.thirdTitle.setText(item.get("thirdTitle") + "");
		holder.num.setText(item.get("redNumDes") + "");
		return convertView;
	}

	private class HolderView {
		private TextView title;
		private TextView price;
		private TextView thirdTitle;
		private TextView num;
	}
}
