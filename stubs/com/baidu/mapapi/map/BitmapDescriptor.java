package com.baidu.mapapi.map;

import android.view.View;

/**
 * Stand-in for the Baidu map SDK (a map renderer no registry serves): a marker's image; the
 * stand-in draws none, so it keeps only the view it was made from, if any.
 */
public class BitmapDescriptor {

	View view;

	BitmapDescriptor() {
	}

	/** The view given to {@link BitmapDescriptorFactory#fromView}, or null. */
	public View getView() {
		return view;
	}
}
