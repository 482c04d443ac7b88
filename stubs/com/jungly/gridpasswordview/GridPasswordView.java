package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the GridPasswordView widget library, which no registry serves: a row of six
 * cells showing a dot per digit typed. The digits go into a hidden number-password EditText
 * (the first child, limited to six digits); a tap on the row focuses it and opens the keyboard.
 * The listener hears every change and, once all cells are filled, the whole password.
 */
public class GridPasswordView extends LinearLayout {

	private static final int LENGTH = 6;

	public interface OnPasswordChangedListener {
		void onTextChanged(String psw);

		void onInputFinish(String psw);
	}

	private EditText inputView;
	private TextView[] cells;
	private OnPasswordChangedListener listener;

	public GridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		inputView = new EditText(context);
		inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(LENGTH) });
		inputView.setCursorVisible(false);
		addView(inputView, new LayoutParams(0, LayoutParams.MATCH_PARENT));

		int cellHeight = (int) (44 * getResources().getDisplayMetrics().density);
		cells = new TextView[LENGTH];
		for (int i = 0; i < LENGTH; i++) {
			TextView cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setTextColor(Color.BLACK);
			cell.setTextSize(20);
			GradientDrawable border = new GradientDrawable();
			border.setColor(Color.WHITE);
			border.setStroke(1, Color.GRAY);
			cell.setBackground(border);
			addView(cell, new LayoutParams(0, cellHeight, 1));
			cells[i] = cell;
		}

		inputView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String psw = s.toString();
				for (int i = 0; i < LENGTH; i++) {
					cells[i].setText(i < psw.length() ? "\u25CF" : "");
				}
				if (listener != null) {
					listener.onTextChanged(psw);
					if (psw.length() == LENGTH) {
						listener.onInputFinish(psw);
					}
				}
			}
		});

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				inputView.requestFocus();
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
				}
			}
		});
	}

	public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
		this.listener = listener;
	}
}
