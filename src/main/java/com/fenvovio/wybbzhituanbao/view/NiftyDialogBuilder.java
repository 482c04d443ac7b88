package com.fenvovio.wybbzhituanbao.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.effects.BaseEffects;
import com.fenvovio.wybbzhituanbao.R;

/**
 * Centred message dialog with a title, a message and one button, shown with one of the
 * niftydialogeffects entrance effects. One instance is shared for as long as the same Context is
 * passed in.
 */
public class NiftyDialogBuilder extends Dialog {

    private LinearLayout mLinearLayoutView;
    private TextView mTitle;
    private TextView mMessage;
    private Button mButton1;
    private int mDuration;
    private static Context tmpContext;
    private static NiftyDialogBuilder instance;
    private Effectstype type;

    public NiftyDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * A different Context creates a new dialog; the same one gets the dialog made before, with
     * the settings it was last given.
     */
    public static NiftyDialogBuilder getInstance(Context context) {
        if (instance == null || !tmpContext.equals(context)) {
            synchronized (NiftyDialogBuilder.class) {
                if (instance == null || !tmpContext.equals(context)) {
                    instance = new NiftyDialogBuilder(context, R.style.views_alert_dialog);
                }
            }
        }
        tmpContext = context;
        return instance;
    }

    private void init(Context context) {
        View mDialogView = View.inflate(context, R.layout.views_nifty_dialog, null);
        mLinearLayoutView = (LinearLayout) mDialogView.findViewById(R.id.views_nifty_panel);
        mTitle = (TextView) mDialogView.findViewById(R.id.views_nifty_title);
        mMessage = (TextView) mDialogView.findViewById(R.id.views_nifty_message);
        mButton1 = (Button) mDialogView.findViewById(R.id.views_nifty_button1);
        // Four fifths of the screen width.
        int width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        super.setContentView(mDialogView, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The effect replays on every show.
        super.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BaseEffects animator = type.getAnimator();
                animator.setDuration(mDuration);
                animator.start(mLinearLayoutView);
            }
        });
    }

    public NiftyDialogBuilder withTitle(CharSequence title) {
        mTitle.setText(title);
        return this;
    }

    public NiftyDialogBuilder withTitleColor(String colorString) {
        mTitle.setTextColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder withMessage(CharSequence msg) {
        mMessage.setText(msg);
        return this;
    }

    public NiftyDialogBuilder withMessageColor(String colorString) {
        mMessage.setTextColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder withButton1Text(CharSequence text) {
        mButton1.setText(text);
        return this;
    }

    /**
     * The listener alone decides whether the dialog closes.
     */
    public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
        mButton1.setOnClickListener(click);
        return this;
    }

    public NiftyDialogBuilder withDuration(int duration) {
        this.mDuration = duration;
        return this;
    }

    public NiftyDialogBuilder withEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    /**
     * Whether a tap outside the dialog (and Back) closes it.
     */
    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }
}
