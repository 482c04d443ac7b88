package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

/**
 * Stand-in for the xUtils 2 library, which no registry serves: fills the fields annotated with
 * {@link ViewInject} by findViewById, walking the holder's class and its own superclasses (the
 * framework's classes are not searched).
 */
public class ViewUtils {

	private ViewUtils() {
	}

	public static void inject(Activity activity) {
		injectFields(activity, activity.getWindow().getDecorView());
	}

	/** For a fragment, a view holder or any other object whose views live under root. */
	public static void inject(Object holder, View root) {
		injectFields(holder, root);
	}

	private static void injectFields(Object holder, View root) {
		for (Class<?> type = holder.getClass(); type != null && !isFrameworkClass(type); type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				ViewInject viewInject = field.getAnnotation(ViewInject.class);
				if (viewInject == null) {
					continue;
				}
				View view = root.findViewById(viewInject.value());
				try {
					field.setAccessible(true);
					field.set(holder, view);
				} catch (IllegalAccessException | IllegalArgumentException e) {
					throw new IllegalStateException("cannot inject " + type.getName() + "." + field.getName(), e);
				}
			}
		}
	}

	private static boolean isFrameworkClass(Class<?> type) {
		String name = type.getName();
		return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
	}
}
