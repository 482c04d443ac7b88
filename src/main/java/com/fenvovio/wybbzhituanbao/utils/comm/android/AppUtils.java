package com.fenvovio.wybbzhituanbao.utils.comm.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Facts about this app and the device.
 */
public class AppUtils {

	/**
	 * The phone's device id, or the Android id when the phone has none or may not be asked; ""
	 * when neither is known.
	 */
	public static String getDeviceId(Context context) {
		String id = null;
		try {
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			// Not allowed to ask: the Android id stands in.
		}
		if (id == null || id.length() == 0) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id == null ? "" : id;
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is always installed.
			throw new IllegalStateException(e);
		}
	}

	/** The versionName of the manifest. */
	public static String getVersionName(Context context) {
		return packageInfo(context).versionName;
	}

	/** The versionCode of the manifest. */
	public static int getVersionCode(Context context) {
		return packageInfo(context).versionCode;
	}

	/**
	 * Shows number on the launcher icon, through the badge broadcast the launchers that draw
	 * badges listen for.
	 */
	public static void sendBadgeNumber(Context context, String number) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (launch == null) {
			return;
		}
		ComponentName component = launch.getComponent();
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", Integer.parseInt(number));
		intent.putExtra("badge_count_package_name", component.getPackageName());
		intent.putExtra("badge_count_class_name", component.getClassName());
		context.sendBroadcast(intent);
	}

	/** Whether the package of that name is installed. */
	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
