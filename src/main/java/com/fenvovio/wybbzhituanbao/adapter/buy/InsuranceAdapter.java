package com.fenvovio.wybbzhituanbao.adapter.buy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.base.SystemConfig;
import com.fenvovio.wybbzhituanbao.utils.bean.MenuResult;
import com.fenvovio.wybbzhituanbao.utils.bean.ProductDataCenter;
import com.fenvovio.wybbzhituanbao.view.RightMenuBuilder;

import java.util.List;
import java.util.Map;

/**
 * The cover rows of the quote screen, one map per cover: key (its name), value (the shown choice),
 * valueInx (the choice's place in SystemConfig.getBasicList(key)) and middle (waiver flag "1" or
 * "0"). A tap opens RightMenuBuilder on the cover's choices; the confirmed choice goes into the
 * row and the list becomes ProductDataCenter's basic or add-on list. Choosing for car damage (the
 * first basic cover) tells Callback whether the add-ons are closed (not insured) or open.
 */
public class InsuranceAdapter extends BaseAdapter {

	public interface Callback {
		void click(View v, boolean addinsurancetype);
	}

	private List<Map<String, Object>> data;
	private Context context;
	private Callback mCallback;

	public InsuranceAdapter(List<Map<String, Object>> data, Context context, Callback callback) {
		this.data = data;
		this.context = context;
		mCallback = callback;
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
		if (convertView == null) {
			holder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.insurance_item, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.insurance_item_name);
			holder.buJiMianPei = (TextView) convertView
					.findViewById(R.id.insurance_item_bujimianpei);
			holder.value = (TextView) convertView
					.findViewById(R.id.insurance_item_value);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		final Map<String, Object> item = data.get(position);
		holder.name.setText(item.get("key") + "");
		holder.value.setText(item.get("value") + "");
		holder.buJiMianPei.setVisibility("1".equals(item.get("middle") + "") ? View.VISIBLE : View.GONE);
		// Set on every bind, so a recycled row opens the menu of the cover it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMenu(v, item);
			}
		});
		return convertView;
	}

	private void showMenu(final View row, final Map<String, Object> item) {
		final String key = item.get("key") + "";
		int valueInx = Integer.parseInt(item.get("valueInx") + "");
		final RightMenuBuilder dialogBuilder = RightMenuBuilder.getInstance(context);
		dialogBuilder.withTitle(key)
				.withUserCount("")
				.withUserTip("")
				.setBujiFlag("1".equals(item.get("middle") + ""))
				.setVisibleBuJiMianPei(hasOwnWaiver(key))
				.isCancelableOnTouchOutside(true).withDuration(500)
				.withEffect(Effectstype.Slideright)
				.setData(SystemConfig.getBasicList(key), valueInx)
				.setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						String value = MenuResult.getInstance().getContent();
						boolean notInsured = SystemConfig.NOT_INSURE.equals(value);
						item.put("value", value);
						item.put("valueInx", MenuResult.getInstance().getPosition());
						// A cover not taken has no waiver.
						item.put("middle", !notInsured && hasOwnWaiver(key) && MenuResult.getInstance().isBujiMIanpei() ? "1" : "0");
						if (SystemConfig.leftBasicList.contains(key)) {
							ProductDataCenter.getInstance().setBasicData(data);
						} else {
							ProductDataCenter.getInstance().setAddData(data);
						}
						notifyDataSetChanged();
						if (SystemConfig.leftBasicList.get(0).equals(key)) {
							mCallback.click(row, notInsured);
						}
						dialogBuilder.dismiss();
					}
				}).show();
	}

	/**
	 * Glass and the no-third-party cover share the add-ons' waiver (BuJiMianFuJia) and have no
	 * switch of their own; every other cover has one.
	 */
	private static boolean hasOwnWaiver(String key) {
		int addInx = SystemConfig.leftAddList.indexOf(key);
		return addInx < 0 || !"BuJiMianFuJia".equals(SystemConfig.rightAddListBUJIKey.get(addInx));
	}

	private class HolderView {
		private TextView name;
		private TextView buJiMianPei;
		private TextView value;
	}
}
