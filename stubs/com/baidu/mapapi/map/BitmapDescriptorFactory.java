package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Stand-in for the Baidu map SDK (a map renderer no registry serves): makes marker images.
 */
public class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor();
	}

	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		return new BitmapDescriptor();
	}

	public static BitmapDescriptor fromView(View view) {
		BitmapDescriptor descriptor = new BitmapDescriptor();
		descriptor.view = view;
		return descriptor;
	}
}
