package com.fenvovio.wybbzhituanbao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

import com.fenvovio.wybbzhituanbao.R;

/**
 * A button that fills itself from the left as its progress (0 to 100) grows, under its text. Each
 * step at or past 100 (the download's count may pass it) calls its OnFinishListener.
 */
public class ProgressButton extends Button {

    private int progress;
    private OnFinishListener onFinishListener;
    private final Paint progressPaint = new Paint();

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(getResources().getColor(R.color.views_progress_fill));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
        if (progress >= 100) {
            onFinishListener.onFinish();
        }
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn over the background and under the text.
        canvas.drawRect(getScrollX(), getScrollY(), getScrollX() + getWidth() * progress / 100f,
                getScrollY() + getHeight(), progressPaint);
        super.onDraw(canvas);
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
