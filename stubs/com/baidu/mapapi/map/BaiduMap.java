package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK (a map renderer no registry serves): draws nothing but records
 * the overlays, the location layer, the info window shown and the marker-click listener the screen
 * puts on the map, so that a test can read them and tap a marker as the map would.
 */
public class BaiduMap {

	public static final int MAP_TYPE_NORMAL = 1;

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private MyLocationData locationData;
	private InfoWindow infoWindow;
	private OnMarkerClickListener markerClickListener;

	BaiduMap() {
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnPolylineClickListener {
		boolean onPolylineClick(Polyline polyline);
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlay.map = this;
		overlays.add(overlay);
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		overlays.remove(overlay);
	}

	/** Takes every overlay off the map. */
	public void clear() {
		for (Overlay overlay : overlays) {
			overlay.map = null;
		}
		overlays.clear();
	}

	/** What is on the map now, in the order it was added. */
	public List<Overlay> getOverlays() {
		return Collections.unmodifiableList(new ArrayList<Overlay>(overlays));
	}

	public void setMapType(int mapType) {
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMyLocationData(MyLocationData data) {
		this.locationData = data;
	}

	public MyLocationData getLocationData() {
		return locationData;
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		this.infoWindow = infoWindow;
	}

	/** The info window shown last, or null. */
	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	public void setMapStatus(MapStatusUpdate update) {
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		this.markerClickListener = listener;
	}

	/** The listener the map would call on a marker tap, or null. */
	public OnMarkerClickListener getOnMarkerClickListener() {
		return markerClickListener;
	}
}
