package com.fenvovio.wybbzhituanbao.activity.refuel;

import android.app.Activity;
import android.content.Intent;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * The member's refuelling record: its title in the top bar and back.
 */
public class GasStationRecordActivity extends PlainActivity {

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, GasStationRecordActivity.class));
	}

	@Override
	protected int getTitleId() {
		return R.string.gas_station_record_title;
	}
}
