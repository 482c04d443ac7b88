package com.fenvovio.wybbzhituanbao.utils.comm.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * A plain message dialog with a title, a message and one or two buttons. button2 may be null
 * where only one button is shown.
 */
public class DiaLogUtil {

	private final Context context;
	private final String title;
	private final String message;
	private final String button1;
	private final String button2;

	public DiaLogUtil(Context context, String title, String message, String button1, String button2) {
		this.context = context;
		this.title = title;
		this.message = message;
		this.button1 = button1;
		this.button2 = button2;
	}

	private AlertDialog.Builder builder() {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
	}

	/** One button, which closes the dialog. */
	public void singleButtonDialogShow() {
		builder().setPositiveButton(button1, null).show();
	}

	/** Two buttons, both of which close the dialog. */
	public void doubleButtonDialogShow() {
		builder().setPositiveButton(button1, null).setNegativeButton(button2, null).show();
	}

	/**
	 * The update offer: button1 opens url (the new version's download) in the browser.
	 */
	public void upDateButtonDialogShow(final String url) {
		builder().setPositiveButton(button1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		}).show();
	}
}
