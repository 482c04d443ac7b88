package com.fenvovio.wybbzhituanbao.activity.refuel;

import android.app.Activity;
import android.content.Intent;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * One petrol station as the station lists hand it: its id, and the user's coordinates it was
 * found from.
 */
public class GasStationDetailActivity extends PlainActivity {

	public static void start(Activity activity, String longitude, String latitude, String stationId) {
		activity.startActivity(new Intent(activity, GasStationDetailActivity.class)
				.putExtra("longitude", longitude)
				.putExtra("latitude", latitude)
				.putExtra("stationId", stationId));
	}

	@Override
	protected int getTitleId() {
		return R.string.gas_station_detail_title;
	}

	@Override
	public void initData() {
		showContent(getString(R.string.gas_station_detail_content, getIntent().getStringExtra("stationId"),
				getIntent().getStringExtra("latitude"), getIntent().getStringExtra("longitude")));
	}
}
