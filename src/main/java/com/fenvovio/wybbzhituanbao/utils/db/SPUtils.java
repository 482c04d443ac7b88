package com.fenvovio.wybbzhituanbao.utils.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, in the one SharedPreferences file "share_data".
 */
public class SPUtils {

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
	}

	/**
	 * Stores a String, Integer or Boolean as that type; any other object as its text. A null value
	 * removes the key, so a later get returns its default.
	 */
	public static void put(Context context, String key, Object object) {
		SharedPreferences.Editor editor = sp(context).edit();
		if (object == null) {
			editor.remove(key);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else {
			editor.putString(key, object.toString());
		}
		editor.commit();
	}

	/**
	 * The stored value, or defaultObject when the key is absent.
	 */
	public static Object get(Context context, String key, Object defaultObject) {
		Object value = sp(context).getAll().get(key);
		return value == null ? defaultObject : value;
	}

	public static boolean contains(Context context, String key) {
		return sp(context).contains(key);
	}

	/** Removes every stored value. */
	public static void clear(Context context) {
		sp(context).edit().clear().commit();
	}
}
