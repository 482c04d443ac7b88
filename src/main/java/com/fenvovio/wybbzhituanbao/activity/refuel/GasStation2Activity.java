/*
 * Lists nearby petrol stations and marks them on a Baidu map. initData starts the shared location
 * service. The first location callback stops the service, records the fix, and creates the list
 * adapter with that fix. The adapter then pulls request parameters from getUpData and pushes the
 * stations it has loaded back into upBdMapView. The map view is kept in step with the activity's
 * resume, pause and destroy.
 */
package com.fenvovio.wybbzhituanbao.activity.refuel;

import android.os.Bundle;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.adapter.refuel.refuel2Adapter;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.base.BaseApplication;
import com.fenvovio.wybbzhituanbao.entity.GasStationInfos;
import com.fenvovio.wybbzhituanbao.utils.OverlayManager;
import com.fenvovio.wybbzhituanbao.utils.Service.LocationService;
import com.fenvovio.wybbzhituanbao.utils.comm.java.StrUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The petrol stations around the user, page by page: the location comes from the application's
 * LocationService, then refuel2Adapter loads the pages (asking getUpData for each request) and
 * hands every loaded station to upBdMapView for the map.
 */
public class GasStation2Activity extends BaseActivity {

	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private ListView listView;
	private LocationService locationService;
	/**
	 * Stays null when no usable fix arrives. getUpData and upBdMapView both check it before using
	 * coordinates.
	 */
	private BDLocation myLocation;
	/**
	 * Replaced with a new list on every redraw. The overlay manager always reads this field, not a
	 * copy.
	 */
	private List<OverlayOptions> overlayOptions = new ArrayList<OverlayOptions>();
	private OverlayManager overlayManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gas_station2);
		initView();
		initData();
		initListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering and stopping again also covers the case where no location callback ever
		// arrived.
		locationService.unregisterListener(mListener);
		locationService.stop();
		mMapView.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The Baidu MapView must receive the activity's resume, pause and destroy calls.
		mMapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	public void initView() {
		setTopbarMiddleText(R.string.app_name, R.string.gas_station_title);
		listView = (ListView) findViewById(R.id.list_view);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// The manager draws whatever overlayOptions holds when addToMap runs. Both click handlers
		// return false.
		overlayManager = new OverlayManager(mBaiduMap) {
			@Override
			public List<OverlayOptions> getOverlayOptions() {
				return overlayOptions;
			}

			@Override
			public boolean onMarkerClick(Marker marker) {
				return false;
			}

			@Override
			public boolean onPolylineClick(Polyline polyline) {
				return false;
			}
		};
	}

	@Override
	public void initData() {
		// The location service belongs to the application, so this screen only registers and later
		// unregisters its own listener.
		locationService = ((BaseApplication) getApplication()).locationService;
		locationService.registerListener(mListener);
		// The default client options are applied before start.
		locationService.setLocationOption(locationService.getDefaultLocationClientOption());
		locationService.start();
	}

	@Override
	public void initListener() {
		setBackListener();
	}

	/**
	 * The first fix (or its failure) starts the list; without a usable fix the request carries no
	 * coordinates, as in refuelActivity.
	 */
	private BDLocationListener mListener = new BDLocationListener() {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Stopping and unregistering at once makes this a one-shot callback, so the list is
			// built only once.
			locationService.stop();
			locationService.unregisterListener(this);
			String latitude = "";
			String longitude = "";
			// A null location or a server-error result leaves myLocation null and the coordinates
			// empty.
			if (location != null && location.getLocType() != BDLocation.TypeServerError) {
				myLocation = location;
				latitude = location.getLatitude() + "";
				longitude = location.getLongitude() + "";
			}
			// The adapter gets the coordinates, an empty station list, a page size of 10, the row
			// layout and the empty-state layout.
			refuel2Adapter mAdapter = new refuel2Adapter(GasStation2Activity.this, new String[]{latitude, longitude},
					new ArrayList<GasStationInfos.data.GasStationInfo>(), 10, R.layout.refuel_item_listview,
					R.layout.gas_station2_empty, 0);
			listView.setAdapter(mAdapter);
			// refresh starts the loading of the first page.
			mAdapter.refresh();
		}

		@Override
		public void onConnectHotSpotMessage(String s, int i) {
		}
	};

	/**
	 * The station request for page (zero-based, ten stations a page), nearest first, with no
	 * distance, brand or favourable filter.
	 */
	public Map<String, String> getUpData(int page) {
		HashMap<String, String> data = new HashMap<String, String>();
		// Without a fix, the coordinates are empty strings and the city is set to 北京市.
		if (myLocation != null) {
			data.put("longitude", myLocation.getLongitude() + "");
			data.put("latitude", myLocation.getLatitude() + "");
			data.put("cityName", myLocation.getCity() + "");
		} else {
			data.put("longitude", "");
			data.put("latitude", "");
			data.put("cityName", "北京市");
		}
		data.put("distance", "-1");
		data.put("sort", "0");
		data.put("page", page + "");
		// The page size of 10 matches the 10 passed to the adapter.
		data.put("size", "10");
		return data;
	}

	/**
	 * Redraws the map: the user's position and one marker for each station loaded so far.
	 */
	public void upBdMapView(List<GasStationInfos.data.GasStationInfo> list) {
		if (myLocation != null) {
			// The user's dot is shown only when a fix exists; the station markers are drawn either
			// way.
			mBaiduMap.setMyLocationEnabled(true);
			mBaiduMap.setMyLocationData(new MyLocationData.Builder()
					.latitude(myLocation.getLatitude())
					.longitude(myLocation.getLongitude()).build());
		}
		// A new list holds a marker for each station in the list passed in, so the map shows only
		// those stations.
		overlayOptions = new ArrayList<OverlayOptions>();
		for (GasStationInfos.data.GasStationInfo station : list) {
			// Latitude and longitude arrive as strings and are converted with
			// StrUtil.StringToDouble.
			overlayOptions.add(new MarkerOptions()
					.position(new LatLng(StrUtil.StringToDouble(station.latitude), StrUtil.StringToDouble(station.longitude)))
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.bbjy_brand_logo_bg))
					.title(station.name));
		}
		// The markers are added first, then the view zooms to cover them.
		overlayManager.addToMap();
		overlayManager.zoomToSpan();
	}
}
