package com.fenvovio.wybbzhituanbao.base;

import android.app.Dialog;
import android.content.Context;

import butterknife.ButterKnife;

import com.fenvovio.wybbzhituanbao.utils.comm.android.ScreenUtils;

/**
 * Base of the app's own dialogs. mWidth is the width a dialog's content takes, 5/6 of the screen
 * width; setContentView fills the subclass's @InjectView fields once the layout is inflated.
 */
public class BaseDialog extends Dialog {

	protected int mWidth;

	public BaseDialog(Context context, int theme) {
		super(context, theme);
		mWidth = ScreenUtils.getScreenWidth(context) * 5 / 6;
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		ButterKnife.inject(this);
	}
}
