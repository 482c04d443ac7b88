/*
 * One page of themed red envelopes. The theme map travels in the fragment's arguments under
 * "theme", and onCreateView reads that map's listVos to fill a ListView through
 * RedEnvelopeListAdapter. A tap on a row copies that row's fields into extras and opens
 * RedEnvelopeDetailsActivity. Keeping the theme in the arguments rather than in a field lets the
 * no-argument constructor rebuild the page from them.
 */
package com.fenvovio.wybbzhituanbao.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.wxRedEnvelope.RedEnvelopeDetailsActivity;
import com.fenvovio.wybbzhituanbao.adapter.wxRedEnvelope.RedEnvelopeListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One theme's page of RedEnvelopeGridActivity: the theme's envelopes (its listVos, the same
 * fields as the red-envelope list) in a list. A tap opens RedEnvelopeDetailsActivity with the
 * extras RedEnvelopeListActivity hands it.
 */
public class RedEnvelopeListFragment extends Fragment {

	/** The page is made again from its arguments when its screen is recreated. */
	public RedEnvelopeListFragment() {
	}

	/**
	 * The context argument is not kept; onCreateView takes its context from getActivity instead.
	 */
	public RedEnvelopeListFragment(HashMap<String, Object> theme, Context context) {
		Bundle arguments = new Bundle();
		// The whole map goes into the Bundle, so every value in the theme, listVos included, has
		// to be serializable.
		arguments.putSerializable("theme", theme);
		setArguments(arguments);
	}

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final Context context = getActivity();
		HashMap<String, Object> theme = (HashMap<String, Object>) getArguments().getSerializable("theme");
		View view = inflater.inflate(R.layout.fragment_red_envelope_list, container, false);
		ListView listView = (ListView) view.findViewById(R.id.red_envelope_fragment_lv);
		// The same listVos object feeds both the adapter and the click listener, so a tapped
		// position indexes the row the adapter showed.
		final ArrayList<HashMap<String, Object>> listVos = (ArrayList<HashMap<String, Object>>) theme.get("listVos");
		listView.setAdapter(new RedEnvelopeListAdapter(listVos, context));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HashMap<String, Object> item = listVos.get(position);
				// Every value but laws is turned into text, so a missing key arrives as "null";
				// laws stays a Serializable, which RedEnvelopeDetailsActivity reads as a List and
				// joins one rule per line.
				startActivity(new Intent(context, RedEnvelopeDetailsActivity.class)
						.putExtra("web_url", item.get("url") + "")
						.putExtra("laws", (Serializable) item.get("laws"))
						.putExtra("redNumDes", item.get("redNumDes") + "")
						.putExtra("thirdTitle", item.get("thirdTitle") + "")
						.putExtra("productId", item.get("productId") + "")
						.putExtra("tips", item.get("tips") + ""));
			}
		});
		return view;
	}
}
