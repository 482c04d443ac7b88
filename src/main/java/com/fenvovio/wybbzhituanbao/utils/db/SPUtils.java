package com.fenvovio.wybbzhituanbao.utils.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, in the one SharedPreferences file "share_data".
 */
public class SPUtils {

	public static final String FILE_NAME = "share_data";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Stores a String, Integer, Boolean, Float or Long as that type; any other object as its text.
	 * A null value removes the key, so a later get returns its default.
	 */
	public static void put(Context context, String key, Object object) {
		SharedPreferences.Editor editor = sp(context).edit();
		if (object == null) {
			editor.remove(key);
		} else if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			editor.putString(key, object.toString());
		}
		editor.commit();
	}

	/**
	 * The stored value as the class of defaultObject (String, Integer, Boolean, Float or Long), or
	 * defaultObject when the key is absent. A value stored as another type is converted (a number
	 * read as text gives its text).
	 */
	public static Object get(Context context, String key, Object defaultObject) {
		Object value = sp(context).getAll().get(key);
		if (value == null || defaultObject == null) {
			return value == null ? defaultObject : value;
		}
		if (defaultObject.getClass().isInstance(value)) {
			return value;
		}
		String text = value.toString();
		try {
			if (defaultObject instanceof String) {
				return text;
			} else if (defaultObject instanceof Integer) {
				return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(text.trim());
			} else if (defaultObject instanceof Long) {
				return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(text.trim());
			} else if (defaultObject instanceof Float) {
				return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(text.trim());
			} else if (defaultObject instanceof Boolean) {
				return Boolean.parseBoolean(text.trim());
			}
		} catch (NumberFormatException e) {
			return defaultObject;
		}
		return value;
	}

	public static boolean contains(Context context, String key) {
		return sp(context).contains(key);
	}

	/** Removes every stored value. */
	public static void clear(Context context) {
		sp(context).edit().clear().commit();
	}
}
