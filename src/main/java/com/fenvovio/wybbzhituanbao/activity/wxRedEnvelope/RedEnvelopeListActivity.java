/*
 * Lists red-envelope products under a header title and opens a details screen for the tapped
 * product. initView inflates the header and adds it to the list, and initData requests the list.
 * doSucess then fills the header text, sets the adapter and installs the click handler, which
 * forwards the chosen item's fields as intent extras.
 */
package com.fenvovio.wybbzhituanbao.activity.wxRedEnvelope;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.adapter.wxRedEnvelope.RedEnvelopeListAdapter;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.base.RequestCenter;
import com.fenvovio.wybbzhituanbao.view.T;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class RedEnvelopeListActivity extends BaseActivity {

	@ViewInject(R.id.red_envelope_lv)
	private ListView red_envelope_lv;


	private HashMap<String, Object>  resultData;
	private TextView  red_envelope_top_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_envelope_list);
		ViewUtils.inject(this);
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		setTopbarMiddleText(R.string.app_name, R.string.top_red_envelope);
		View view=LayoutInflater.from(this).inflate(R.layout.red_envelope_top_title, null);
		red_envelope_top_tv = (TextView) view.findViewById(R.id.red_envelope_top_tv);
		// The header is added here, before doSucess sets the adapter; older ListView versions
		// require that order.
		red_envelope_lv.addHeaderView(view);
	}

	@Override
	public void initData() {
		RequestCenter.getList(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean doSucess(Object data,String message, String url) {
		resultData = (HashMap<String, Object>) data;
		if (resultData.get("code") instanceof Integer) {
			// Only a code equal to the Integer 1 fills the list. Another integer shows the server
			// message as a toast, and a non-Integer code does nothing.
			if (1 == (Integer) resultData.get("code")) {
				if ("app/redProduct/getList.json".equals(url)) {
					HashMap<String, Object> Data=(HashMap<String, Object>) resultData.get("data");
					red_envelope_top_tv.setText(Data.get("adtitle")+"");
					// Declared final so the click listener below reads the same list the adapter
					// displays.
					final ArrayList<HashMap<String, Object>> listVos=(ArrayList<HashMap<String, Object>>) Data.get("listVos");
					red_envelope_lv.setAdapter(new RedEnvelopeListAdapter(listVos, this));
					red_envelope_lv.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// position 0 is the header view
							if (position < 1) {
								return;
							}
							// Because the header holds row 0, list row n maps to listVos item n-1;
							// tapping row 3 opens item 2. Every field except laws is converted
							// with toString, so each item needs url, redNumDes, thirdTitle,
							// productId and tips present. laws is passed across as a Serializable
							// extra.
							RedEnvelopeListActivity.this.startActivity(new Intent(RedEnvelopeListActivity.this, RedEnvelopeDetailsActivity.class)
							.putExtra("web_url", listVos.get(position-1).get("url").toString())
							.putExtra("laws", (Serializable)listVos.get(position-1).get("laws"))
							.putExtra("redNumDes", listVos.get(position-1).get("redNumDes").toString())
							.putExtra("thirdTitle", listVos.get(position-1).get("thirdTitle").toString())
							.putExtra("productId", listVos.get(position-1).get("productId").toString())
							.putExtra("tips", listVos.get(position-1).get("tips").toString()));
						}
					});
				}
			} else {
				T.show(this, resultData.get("message").toString(), Toast.LENGTH_SHORT);
			}
		}
		return false;
	}

	@Override
	public boolean doFailure(HttpException error, String message, String url) {
		return super.doFailure(error, message, url);
	}

	@Override
	public void initListener() {
		setBackListener();
	}
}
