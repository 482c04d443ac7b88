/*
 * List adapter over string-keyed maps, one row per map. getView inflates wallet_item only for new
 * rows, keeps its three TextViews in a HolderView tag for recycling, and writes the map's
 * tradeName, createTime and amount as text. The adapter keeps the caller's list object itself, so
 * the rows change only after the caller edits that list and calls notifyDataSetChanged.
 */
package com.fenvovio.wybbzhituanbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import com.fenvovio.wybbzhituanbao.R;

/**
 * The wallet's trade list: one row per map of the server's tradeList, showing its tradeName,
 * createTime and amount.
 */
public class WalletAdapter extends BaseAdapter {

	private ArrayList<HashMap<String, Object>> data;
	private Context context;

	public WalletAdapter(ArrayList<HashMap<String, Object>> data, Context context) {
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		// Without a view to recycle, the row is inflated and its views are looked up once; later
		// binds of the recycled view read them from the tag.
		if (convertView == null) {
			holder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.wallet_item, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.wallet_item_name);
			holder.time = (TextView) convertView
					.findViewById(R.id.wallet_item_time);
			holder.amount = (TextView) convertView
					.findViewById(R.id.wallet_item_amount);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		HashMap<String, Object> item = data.get(position);
		// Concatenating with "" turns any value into text; a missing key shows as the word null,
		// e.g. a map without amount shows "null".
		holder.name.setText(item.get("tradeName") + "");
		holder.time.setText(item.get("createTime") + "");
		holder.amount.setText(item.get("amount") + "");
		return convertView;
	}

	private class HolderView {
		private TextView name;
		private TextView time;
		private TextView amount;
	}
}
