/*
 * A full-screen dialog shows a list of strings for the user to pick one; the picked row is
 * highlighted and its position and text are written to the MenuResult singleton. The type given to
 * setData (0 to 3) chooses which pair of MenuResult setters is used. getInstance keeps one dialog
 * and reuses it while the same context is passed. Each time the dialog is shown an entry animation
 * runs on the main layout (Slidetop unless set). Taps on that layout dismiss it when cancelable,
 * and the back and search keys are consumed. The setters return this so calls can be chained
 * before show().
 */
package com.fenvovio.wybbzhituanbao.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.effects.BaseEffects;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.utils.bean.MenuResult;

import java.util.ArrayList;

public class RightCityBuilder extends Dialog implements android.content.DialogInterface {

    private View mDialogView;
    private ImageView confirm_xian1;
    private RelativeLayout mLinearLayoutView, mRelativeLayoutView;
    private LinearLayout mLinearLayoutTopView;
    private LinearLayout mLinearLayoutMsgView;
    private TextView mTitle;
    private ListView list;
    private Button mButton1;
    private final String defTextColor = "#FFFFFFFF";
    private final String defDividerColor = "#11000000";
    private final String defMsgColor = "#FFFFFFFF";
    private final String defDialogColor = "#FFE74C3C";
    private boolean bujiFlag = false;
    /**
     * -1 keeps the animator's own duration; any other value is applied as its absolute value, so
     * -300 gives 300.
     */
    private int mDuration = -1;
    /**
     * Static and shared by getInstance, which compares against it, and by the adapter, which
     * inflates rows with it. It always holds the context from the most recent getInstance call.
     */
    private static Context tmpContext;
    private static RightCityBuilder instance;
    private Effectstype type = null;
    private boolean isCancelable = true;
    /**
     * The highlighted row index. It is set by setData or setDefPosion and updated when a row is
     * tapped.
     */
    private int defPosion = 0;
    private ArrayList<String> data = new ArrayList<>();
    private int selectPos;
    private int defType;


    public RightCityBuilder(Context context) {
        super(context);
        init(context);
    }
    public RightCityBuilder(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flag plus MATCH_PARENT size lets the layout cover the whole screen, so the
        // main layout can take taps anywhere.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);     //设置生效
    }
    public static RightCityBuilder getInstance(Context context) {
        // A new dialog is built on the first call or when a different context is passed. When
        // instance is null the first test short-circuits, so tmpContext is not read before it is
        // set. The second check inside the lock stops two threads from both creating one.
        if (instance == null || !tmpContext.equals(context)) {
            synchronized (RightCityBuilder.class) {
                if (instance == null || !tmpContext.equals(context)) {
                    instance = new RightCityBuilder(context, R.style.dialog_untran);
                }
            }
        }
        tmpContext = context;
        return instance;
    }
    private void init(Context context) {
        mDialogView = View.inflate(context, R.layout.city_right, null);
        mLinearLayoutView = (RelativeLayout) mDialogView.findViewById(R.id.parentPanel1);
        confirm_xian1 = (ImageView) mDialogView.findViewById(R.id.confirm_xian1);
        mRelativeLayoutView = (RelativeLayout) mDialogView.findViewById(R.id.main);
        mLinearLayoutTopView = (LinearLayout) mDialogView.findViewById(R.id.topPanel);
        mLinearLayoutMsgView = (LinearLayout) mDialogView.findViewById(R.id.contentPanel);
        mTitle = (TextView) mDialogView.findViewById(R.id.alertTitle);
        mButton1 = (Button) mDialogView.findViewById(R.id.confirm);
        list = (ListView) mDialogView.findViewById(R.id.list);
        super.setContentView(mDialogView);
        // Runs on every show, so a reused instance animates again each time it appears.
        super.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                mLinearLayoutView.setVisibility(View.VISIBLE);
                if (type == null) {
                    type = Effectstype.Slidetop;
                }
                start(type);
            }
        });

        //点击外部区域时，若允许取消则关闭对话框
        mRelativeLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelable) {
                    dismiss();
                }
            }
        });
    }
    /**
     * Shows or hides the title bar
     *
     * @param isVisible
     * @return
     */
    public RightCityBuilder setVisibleTitle(boolean isVisible) {
        if (isVisible) {
            mLinearLayoutTopView.setVisibility(View.VISIBLE);
        } else {
            mLinearLayoutTopView.setVisibility(View.GONE);
        }
        return this;
    }
    /**
     * This method sets the title of the dialog
     *
     * @param title
     * @return
     */
    public RightCityBuilder withTitle(CharSequence title) {
        mTitle.setText(title);
        return this;
    }
    /**
     * This method sets the duration of the animation
     *
     * @param duration
     * @return
     */
    public RightCityBuilder withDuration(int duration) {
        this.mDuration = duration;
        return this;
    }
    /**
     * 设置显示动画
     *
     * @param type {@link com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype}
     * @return
     */
    public RightCityBuilder withEffect(Effectstype type) {
        this.type = type;
        return this;
    }
    /**
     * This method sets the on click listener for the button 1
     *
     * @return
     */
    public RightCityBuilder setButton1Click(View.OnClickListener click) {
        mButton1.setOnClickListener(click);
        return this;
    }
    /**
     * 是否可以取消
     */
    public RightCityBuilder isCancelableOnTouchOutside(boolean cancelable) {
        // Sets both this class's flag, used by the main layout's click listener, and Dialog's own
        // cancel-on-touch-outside setting.
        this.isCancelable = cancelable;
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Builds a new adapter on each call and scrolls to the selected position. An empty list keeps
     * whatever adapter was set before.
     */
    public RightCityBuilder setData(ArrayList<String> data,int selectPos,int type){
        this.data = data;
        this.defPosion=selectPos;
        this.defType=type;
        if(this.data.size()!=0&&this.data!=null){
            list.setAdapter(new MyListAdapter(this.data));
            list.setSelection(defPosion);
        }
        return this;
    }
    public RightCityBuilder setDefPosion(int position){
        // Does not rebuild the current adapter's flags, so the highlight stays put until a tap
        // calls initFlag. Later row binds do write this new value to MenuResult.
        this.defPosion = position;
        return this;
    }


    private void toggleView(View view, Object obj) {
        if (obj == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void show() {
        super.show();
    }
    private void start(Effectstype type) {
        // Each Effectstype supplies its own animator, which is applied to the main layout.
        BaseEffects animator = type.getAnimator();
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(mRelativeLayoutView);
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) and the search key are consumed. Held-down
        // back repeats and all other keys fall through to Dialog's default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) || keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private class MyListAdapter extends BaseAdapter {

        private ArrayList<String> listData;
        /**
         * One entry per row, true only at defPosion; a defPosion outside 0..size-1 leaves every
         * row unhighlighted.
         */
        private boolean[] flag;
        public MyListAdapter(ArrayList<String> listData) {
            this.listData = listData;
            initFlag();
        }
        private void initFlag(){
            // Also used to clear the old selection on a tap, since it rebuilds the whole array
            // from defPosion.
            flag=new boolean[listData.size()];
            for(int i=0;i<listData.size();i++){
                flag[i]=false;
                if(defPosion==i){
                    flag[i]=true;
                }
            }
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
                convertView = LayoutInflater.from(tmpContext).inflate(R.layout.base_item, null);
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.back_view= (LinearLayout) convertView.findViewById(R.id.back_view);
                holder.heng= (ImageView) convertView.findViewById(R.id.heng);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.title.setText(listData.get(position));
            if(position==listData.size()-1){
                holder.heng.setVisibility(View.GONE);
            }else{
                holder.heng.setVisibility(View.VISIBLE);
            }
            // Reads the outer data list, which setData makes the same list as listData. With 11
            // items the scroll hint shows; with 10 it is INVISIBLE, so it still keeps its space.
            if(data.size()>10){
                confirm_xian1.setVisibility(View.VISIBLE);
            }else{
                confirm_xian1.setVisibility(View.INVISIBLE);
            }

            if(flag[position]){
                holder.back_view.setBackgroundResource(R.color.theme_color);
                holder.title.setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                holder.title.setTextColor(Color.parseColor("#7a7a7a"));
                holder.back_view.setBackgroundResource(R.color.white);
            }
            // Every row bind writes the current defPosion into the MenuResult slot for defType, so
            // the stored position matches the highlight even before any tap. A defType outside
            // 0..3 writes nothing.
            if(defType==0){
                MenuResult.getInstance().setPosition(defPosion);
            }else if(defType==1){
                MenuResult.getInstance().setCarPosition(defPosion);
            }else if(defType==2){
                MenuResult.getInstance().setCityPosition(defPosion);
            }else if(defType==3){
                MenuResult.getInstance().setComboPosition(defPosion);
            }
            holder.back_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already selected does nothing. Otherwise defPosion
                    // moves to the tapped row, the flags are rebuilt, its position and text go to
                    // MenuResult, and the list redraws.
                    if(flag[position]==true){
                        return;
                    }else{
                        defPosion=position;
                        initFlag();
                        flag[position]=true;
                        String content=listData.get(position);
                        if(defType==0){
                            MenuResult.getInstance().setPosition(position);
                            MenuResult.getInstance().setContent(content);
                        }else if(defType==1){
                            MenuResult.getInstance().setCarPosition(position);
                            MenuResult.getInstance().setCarContent(content);
                        }else if(defType==2){
                            MenuResult.getInstance().setCityPosition(position);
                            MenuResult.getInstance().setCityContent(content);
                        }else if(defType==3){
                            MenuResult.getInstance().setComboPosition(position);
                            MenuResult.getInstance().setComboContent(content);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }
        private class ViewHolder {
            TextView title;
            LinearLayout back_view;
            ImageView heng;
        }
    }
}
