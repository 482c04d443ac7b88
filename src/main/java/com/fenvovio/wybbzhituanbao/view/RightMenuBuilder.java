package com.fenvovio.wybbzhituanbao.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.effects.BaseEffects;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.utils.bean.MenuResult;

import java.util.ArrayList;

/**
 * Menu panel sliding in at the right of the screen: a cover's title, how many users take it, what
 * it pays for, an optional deductible-waiver switch and the list of amounts. The chosen row and the
 * switch are written to MenuResult (position, content, bujiMIanpei), where the confirm button's
 * listener reads them. One instance is shared for as long as the same Context is passed in.
 */
public class RightMenuBuilder extends Dialog {

    private LinearLayout mLinearLayoutView;
    private TextView mTitle;
    private TextView mUserCount;
    private TextView mUserTip;
    private LinearLayout mBujiRow;
    private View mBujiSwitch;
    private ListView list;
    private Button mButton1;
    private boolean bujiFlag;
    private int mDuration;
    private static Context tmpContext;
    private static RightMenuBuilder instance;
    private Effectstype type;
    private boolean isCancelable;
    private int defPosion;

    public RightMenuBuilder(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    /**
     * A different Context creates a new dialog; the same one gets the dialog made before.
     */
    public static RightMenuBuilder getInstance(Context context) {
        if (instance == null || !tmpContext.equals(context)) {
            synchronized (RightMenuBuilder.class) {
                if (instance == null || !tmpContext.equals(context)) {
                    instance = new RightMenuBuilder(context, R.style.dialog_untran);
                }
            }
        }
        tmpContext = context;
        return instance;
    }

    private void init(Context context) {
        View mDialogView = View.inflate(context, R.layout.views_menu_right, null);
        mLinearLayoutView = (LinearLayout) mDialogView.findViewById(R.id.views_menu_panel);
        mTitle = (TextView) mDialogView.findViewById(R.id.views_menu_title);
        mUserCount = (TextView) mDialogView.findViewById(R.id.views_menu_user_count);
        mUserTip = (TextView) mDialogView.findViewById(R.id.views_menu_user_tip);
        mBujiRow = (LinearLayout) mDialogView.findViewById(R.id.views_menu_buji_row);
        mBujiSwitch = mDialogView.findViewById(R.id.views_menu_buji);
        list = (ListView) mDialogView.findViewById(R.id.views_menu_list);
        mButton1 = (Button) mDialogView.findViewById(R.id.views_menu_confirm);
        super.setContentView(mDialogView);
        // The effect replays on every show.
        super.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BaseEffects animator = type.getAnimator();
                animator.setDuration(mDuration);
                animator.start(mLinearLayoutView);
            }
        });
        // A tap on the shade left of the panel closes the menu when that is allowed.
        mDialogView.findViewById(R.id.views_menu_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelable) {
                    dismiss();
                }
            }
        });
        // The switch flips the waiver and records it at once.
        mBujiRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBujiFlag(!bujiFlag);
            }
        });
    }

    public RightMenuBuilder withTitle(CharSequence title) {
        mTitle.setText(title);
        return this;
    }

    /**
     * The line telling how many users take this cover.
     */
    public RightMenuBuilder withUserCount(CharSequence userCount) {
        mUserCount.setText(userCount);
        return this;
    }

    /**
     * The line telling what the cover pays for.
     */
    public RightMenuBuilder withUserTip(CharSequence userTip) {
        mUserTip.setText(userTip);
        return this;
    }

    public RightMenuBuilder withDuration(int duration) {
        this.mDuration = duration;
        return this;
    }

    public RightMenuBuilder withEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    public RightMenuBuilder setButton1Click(View.OnClickListener click) {
        mButton1.setOnClickListener(click);
        return this;
    }

    /**
     * Whether a tap on the shade closes the menu.
     */
    public RightMenuBuilder isCancelableOnTouchOutside(boolean cancelable) {
        this.isCancelable = cancelable;
        return this;
    }

    /**
     * Nothing to do: setData's selectPos is the row highlighted.
     */
    public RightMenuBuilder setDefPosion(int posion) {
        return this;
    }

    /**
     * Sets the deductible-waiver switch and writes it to MenuResult.
     */
    public RightMenuBuilder setBujiFlag(boolean bujiFlag) {
        this.bujiFlag = bujiFlag;
        MenuResult.getInstance().setBujiMIanpei(bujiFlag);
        mBujiSwitch.setBackgroundResource(bujiFlag ? R.drawable.rb_press : R.drawable.rb_normal);
        return this;
    }

    public RightMenuBuilder setVisibleBuJiMianPei(boolean isVisible) {
        mBujiRow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Lists the amounts with row selectPos highlighted and scrolled to. The highlighted row is
     * written to MenuResult at once, so confirming without a tap gives that row.
     */
    public RightMenuBuilder setData(final ArrayList<String> data, int selectPos) {
        this.defPosion = selectPos;
        MenuResult.getInstance().setPosition(defPosion);
        MenuResult.getInstance().setContent(data.get(defPosion));
        list.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.views_menu_right_item, data) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                row.setSelected(position == defPosion);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped row becomes the highlighted one and the recorded choice; the
                        // menu stays open until its button is pressed.
                        defPosion = position;
                        MenuResult.getInstance().setPosition(position);
                        MenuResult.getInstance().setContent(data.get(position));
                        notifyDataSetChanged();
                    }
                });
                return row;
            }
        });
        list.setSelection(defPosion);
        return this;
    }
}
