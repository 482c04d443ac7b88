/*
 * Collects four car details: VIN, engine number, model and registration date. On submit they are
 * sent with updateCarInfo, together with the temporary policy id held in ProductDataCenter. A
 * reply with code 1 opens CarInfoAactivity and closes this screen. Any other code shows the
 * server's message.
 */
package com.fenvovio.wybbzhituanbao.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.buy.car.CarInfoAactivity;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.base.RequestCenter;
import com.fenvovio.wybbzhituanbao.utils.bean.ProductDataCenter;
import com.fenvovio.wybbzhituanbao.view.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 车主信息: the car as its driving licence has it (VIN, engine number, model, registration date),
 * recorded on the temporary policy by updateCarInfo; then CarInfoAactivity goes on from that
 * policy (beFrom "DriverInfoActivity") and this screen closes.
 */
public class DriverInfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The four fields map one-to-one onto the carVin, engineNo, moldName and recordDate request
	 * keys.
	 */
	private EditText driver_info_carvin, driver_info_engineno, driver_info_moldname, driver_info_recorddate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driver_info);
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		setTopbarMiddleText(R.string.app_name, R.string.screens_driver_info);
		driver_info_carvin = (EditText) findViewById(R.id.driver_info_carvin);
		driver_info_engineno = (EditText) findViewById(R.id.driver_info_engineno);
		driver_info_moldname = (EditText) findViewById(R.id.driver_info_moldname);
		driver_info_recorddate = (EditText) findViewById(R.id.driver_info_recorddate);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
		setBackListener();
		findViewById(R.id.driver_info_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The values are trimmed but not checked, so blank fields go to the server as empty
		// strings.
		Map<String, String> data = new HashMap<String, String>();
		// The policy id is taken from ProductDataCenter at the moment of the tap.
		data.put("temporaryPolicyId", ProductDataCenter.getInstance().getTemporaryPolicyId());
		data.put("carVin", driver_info_carvin.getText().toString().trim());
		data.put("engineNo", driver_info_engineno.getText().toString().trim());
		data.put("moldName", driver_info_moldname.getText().toString().trim());
		data.put("recordDate", driver_info_recorddate.getText().toString().trim());
		RequestCenter.updateCarInfo(data, this);
	}

	@Override
	public boolean doSucess(Object data, String message, String url) {
		HashMap<String, Object> result = (HashMap<String, Object>) data;
		// Finishing after the start means back from CarInfoAactivity skips this form. The plate
		// region again comes from ProductDataCenter.
		if ((Integer) result.get("code") == 1) {
			startActivity(new Intent(this, CarInfoAactivity.class).putExtra("beFrom", "DriverInfoActivity")
					.putExtra("carNoArea", ProductDataCenter.getInstance().getInsureCarNoArea()));
			finish();
		} else {
			// The message is joined to "", so a missing message shows as "null".
			T.show(this, result.get("message") + "", Toast.LENGTH_SHORT);
		}
		return super.doSucess(data, message, url);
	}
}
