package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

/**
 * Stand-in for the xUtils 2 library, which no registry serves: fills the fields annotated with
 * {@link ViewInject} by findViewById, walking the activity's class and its own superclasses up to
 * the framework's.
 */
public class ViewUtils {

	private ViewUtils() {
	}

	public static void inject(Activity activity) {
		View root = activity.getWindow().getDecorView();
		for (Class<?> type = activity.getClass(); !type.getName().startsWith("android."); type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				ViewInject viewInject = field.getAnnotation(ViewInject.class);
				if (viewInject == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(activity, root.findViewById(viewInject.value()));
				} catch (IllegalAccessException | IllegalArgumentException e) {
					throw new IllegalStateException("cannot inject " + type.getName() + "." + field.getName(), e);
				}
			}
		}
	}
}
