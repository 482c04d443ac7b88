package com.fenvovio.wybbzhituanbao.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
public class RightMenuBuilder extends Dialog implements DialogInterface {

    private View mDialogView;
    private RelativeLayout mRelativeLayoutView;
    private LinearLayout mLinearLayoutView;
    private TextView mTitle;
    private TextView mUserCount;
    private TextView mUserTip;
    private LinearLayout mBujiRow;
    private View mBujiSwitch;
    private ListView list;
    private Button mButton1;
    private boolean bujiFlag = false;
    private int mDuration = -1;
    private static Context tmpContext;
    private static RightMenuBuilder instance;
    private Effectstype type = null;
    private boolean isCancelable = true;
    private int defPosion = 0;
    private ArrayList<String> data = new ArrayList<>();

    public RightMenuBuilder(Context context) {
        super(context);
        init(context);
    }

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
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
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
        mDialogView = View.inflate(context, R.layout.views_menu_right, null);
        mRelativeLayoutView = (RelativeLayout) mDialogView.findViewById(R.id.views_menu_main);
        mLinearLayoutView = (LinearLayout) mDialogView.findViewById(R.id.views_menu_panel);
        mTitle = (TextView) mDialogView.findViewById(R.id.views_menu_title);
        mUserCount = (TextView) mDialogView.findViewById(R.id.views_menu_user_count);
        mUserTip = (TextView) mDialogView.findViewById(R.id.views_menu_user_tip);
        mBujiRow = (LinearLayout) mDialogView.findViewById(R.id.views_menu_buji_row);
        mBujiSwitch = mDialogView.findViewById(R.id.views_menu_buji);
        list = (ListView) mDialogView.findViewById(R.id.views_menu_list);
        mButton1 = (Button) mDialogView.findViewById(R.id.views_menu_confirm);
        super.setContentView(mDialogView);
        // The effect replays on every show, defaulting to Slideright when none was set.
        super.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (type == null) {
                    type = Effectstype.Slideright;
                }
                start(type);
            }
        });
        // A tap on the shade left of the panel closes the menu when that is allowed.
        mRelativeLayoutView.setOnClickListener(new View.OnClickListener() {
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
     * Sets both the shade's click handler and the Dialog's own outside-touch flag.
     */
    public RightMenuBuilder isCancelableOnTouchOutside(boolean cancelable) {
        this.isCancelable = cancelable;
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * The row highlighted when the list is next built (setData builds it).
     */
    public RightMenuBuilder setDefPosion(int posion) {
        this.defPosion = posion;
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
    public RightMenuBuilder setData(ArrayList<String> data, int selectPos) {
        this.data = data;
        this.defPosion = selectPos;
        if (this.data != null && this.data.size() != 0) {
            if (defPosion >= 0 && defPosion < this.data.size()) {
                MenuResult.getInstance().setPosition(defPosion);
                MenuResult.getInstance().setContent(this.data.get(defPosion));
            }
            list.setAdapter(new MyListAdapter(this.data));
            list.setSelection(defPosion);
        }
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    private void start(Effectstype type) {
        BaseEffects animator = type.getAnimator();
        // -1 keeps the library's default duration.
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(mLinearLayoutView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As in RightCityBuilder, Back and Search are consumed: the menu closes through its button
        // (or the shade, when cancelable).
        if ((keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) || keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyListAdapter extends BaseAdapter {

        private ArrayList<String> listData;

        public MyListAdapter(ArrayList<String> listData) {
            this.listData = listData;
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(tmpContext).inflate(R.layout.views_menu_right_item, parent, false);
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.views_menu_item_title);
                holder.back_view = (LinearLayout) convertView.findViewById(R.id.views_menu_item_back);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.title.setText(listData.get(position));
            holder.back_view.setSelected(position == defPosion);
            holder.title.setSelected(position == defPosion);
            holder.back_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row becomes the highlighted one and the recorded choice; the
                    // menu stays open until its button is pressed.
                    defPosion = position;
                    MenuResult.getInstance().setPosition(position);
                    MenuResult.getInstance().setContent(listData.get(position));
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView title;
            LinearLayout back_view;
        }
    }
}
