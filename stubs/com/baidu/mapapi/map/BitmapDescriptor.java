package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Stand-in for the Baidu map SDK (a map renderer no registry serves): a marker's image, kept as
 * what it was made from (a resource id, a bitmap or a view).
 */
public class BitmapDescriptor {

	private final int resourceId;
	private final Bitmap bitmap;
	private final View view;

	BitmapDescriptor(int resourceId, Bitmap bitmap, View view) {
		this.resourceId = resourceId;
		this.bitmap = bitmap;
		this.view = view;
	}

	/** 0 unless made by fromResource. */
	public int getResourceId() {
		return resourceId;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public View getView() {
		return view;
	}
}
