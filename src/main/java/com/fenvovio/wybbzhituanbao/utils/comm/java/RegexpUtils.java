package com.fenvovio.wybbzhituanbao.utils.comm.java;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvovio.wybbzhituanbao.view.T;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Checks of what the user typed. A failed check tells the user in a toast.
 */
public class RegexpUtils {

	/** A mainland mobile number: 11 digits, starting with 1 and then 3 to 9. */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * Every field must be filled in (the toast shows the field's hint); a mobile-number field (one
	 * whose id names a mobile or user, as login_user_et and register_mobile_et) must hold a
	 * mainland mobile number. Stops at the first field that fails.
	 */
	public static boolean regexEdttext(Context context, EditText... editTexts) {
		for (EditText editText : editTexts) {
			if (!check(context, editText)) {
				return false;
			}
		}
		return true;
	}

	public static boolean regexArrayEdttext(Context context, List<EditText> editTexts) {
		return regexEdttext(context, editTexts.toArray(new EditText[editTexts.size()]));
	}

	private static boolean check(Context context, EditText editText) {
		String text = editText.getText().toString().trim();
		if (text.length() == 0) {
			T.show(context, editText.getHint(), Toast.LENGTH_SHORT);
			editText.requestFocus();
			return false;
		}
		if (isMobileField(context, editText) && !MOBILE.matcher(text).matches()) {
			T.show(context, "请输入正确的手机号码", Toast.LENGTH_SHORT);
			editText.requestFocus();
			return false;
		}
		return true;
	}

	private static boolean isMobileField(Context context, EditText editText) {
		String name = context.getResources().getResourceEntryName(editText.getId());
		return name.contains("mobile") || name.contains("user");
	}
}
