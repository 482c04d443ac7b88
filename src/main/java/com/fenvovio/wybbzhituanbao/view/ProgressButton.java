package com.fenvovio.wybbzhituanbao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

import com.fenvovio.wybbzhituanbao.R;

/**
 * A button that fills itself from the left as its progress (0 to 100) grows, under its text. On
 * reaching 100 it calls its OnFinishListener once.
 */
public class ProgressButton extends Button {

    private int progress;
    private boolean finished;
    private OnFinishListener onFinishListener;
    private final Paint progressPaint = new Paint();

    public ProgressButton(Context context) {
        super(context);
        init();
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        progressPaint.setColor(getResources().getColor(R.color.views_progress_fill));
    }

    /**
     * Values outside 0..100 are taken as the nearest end.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
        if (this.progress == 100 && !finished) {
            finished = true;
            if (onFinishListener != null) {
                onFinishListener.onFinish();
            }
        }
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress > 0) {
            // Drawn over the background and under the text.
            canvas.drawRect(getScrollX(), getScrollY(), getScrollX() + getWidth() * progress / 100f,
                    getScrollY() + getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
