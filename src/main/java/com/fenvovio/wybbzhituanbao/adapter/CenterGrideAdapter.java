/*
 * Grid adapter over two parallel sources: txt gives the cell names and fixes the cell count, and
 * num gives the value at the same index. getView inflates center_gride_item only for a new cell,
 * keeps its two TextViews in a HolderView stored as the view's tag, and rewrites both texts on
 * every call, so a recycled cell never keeps an old value.
 */
package com.fenvovio.wybbzhituanbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvovio.wybbzhituanbao.R;

import java.util.ArrayList;

/**
 * The member centre's balances grid: one cell per entry in txt, with the value of the same index
 * in num above its name.
 */
public class CenterGrideAdapter extends BaseAdapter {

	private Context context;
	private String[] txt;
	private ArrayList<String> num;

	public CenterGrideAdapter(Context context, String[] txt, ArrayList<String> num) {
		this.context = context;
		this.txt = txt;
		this.num = num;
	}

	@Override
	public int getCount() {
		// The count follows txt alone, so num must hold at least txt.length entries for num.get to
		// find each cell's value.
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
		// A new view gets its holder stored as the tag; a recycled view reuses that holder and
		// skips findViewById.
		if (convertView == null) {
			holder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.center_gride_item, null);
			holder.num = (TextView) convertView
					.findViewById(R.id.center_gride_num);
			holder.title = (TextView) convertView
					.findViewById(R.id.center_gride_title);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		holder.num.setText(num.get(position));
		holder.title.setText(txt[position]);
		return convertView;
	}

	private class HolderView {
		private TextView num;
		private TextView title;
	}
}
