package com.fenvovio.wybbzhituanbao.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * A sheet that slides up and down over what lies beneath it. Its content (the children, laid out
 * over the whole layout) is shown shifted down by an offset, and rests in one of three places:
 * <ul>
 * <li>CLOSED: pulled all the way up, minOffset below the layout's top;</li>
 * <li>OPENED: maxOffset of the content showing at the bottom;</li>
 * <li>EXIT: exitOffset of the content showing at the bottom (only reached by dragging when
 * setIsSupportExit(true)).</li>
 * </ul>
 * Dragging the content moves the sheet; letting go settles it in the nearest place, or the next one
 * in the direction of a fling. Once pulled all the way up, a list or scroll view in the content
 * scrolls as usual, and the sheet comes down again only when it is back at its top. Touches above
 * the content pass through to the views beneath.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        /**
         * While the sheet moves: 0 at OPENED, rising to 1 at CLOSED and falling to -1 at EXIT.
         */
        void onScrollProgressChanged(float currentProgress);

        /**
         * When the sheet has come to rest in one of its places.
         */
        void onScrollFinished(Status currentStatus);

        /**
         * While the sheet moves: the content's top edge, in pixels from the layout's top.
         */
        void onChildScroll(int top);
    }

    private static final int MAX_DURATION = 300;

    private int minOffset = 0;
    private int maxOffset = 0;
    private int exitOffset = 0;
    private boolean isSupportExit = false;
    private boolean isAllowHorizontalScroll = true;
    private Status currentStatus = Status.OPENED;
    private Status pendingStatus = null;
    private OnScrollChangedListener onScrollChangedListener;

    private ValueAnimator animator;
    private boolean animatorCancelled;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private float downX, downY, lastY;
    private boolean isDragging;
    private boolean downOnContent;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        // The background lies over the whole layout; the caller fades it with getBackground().
        setBackgroundColor(Color.TRANSPARENT);
    }

    // The offsets are set before the first layout, which places the content.

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    /**
     * true: a mostly sideways drag is left to the content (e.g. a pager in it); false: any drag
     * longer than the touch slop may move the sheet.
     */
    public void setAllowHorizontalScroll(boolean isAllowHorizontalScroll) {
        this.isAllowHorizontalScroll = isAllowHorizontalScroll;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    public void setToOpen() {
        scrollToStatus(Status.OPENED);
    }

    public void setToExit() {
        scrollToStatus(Status.EXIT);
    }

    // ---- positions ----

    private int contentTop() {
        return -getScrollY();
    }

    private int closedTop() {
        return minOffset;
    }

    private int openedTop() {
        return Math.max(closedTop(), getHeight() - maxOffset);
    }

    private int exitTop() {
        return Math.max(openedTop(), getHeight() - exitOffset);
    }

    private int lowestTop() {
        return isSupportExit ? exitTop() : openedTop();
    }

    private int topOf(Status status) {
        switch (status) {
            case CLOSED:
                return closedTop();
            case EXIT:
                return exitTop();
            default:
                return openedTop();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cancelAnimator();
        if (pendingStatus != null) {
            // A place asked for before the first layout is taken now, and reported after it.
            final Status status = pendingStatus;
            pendingStatus = null;
            moveContentTo(topOf(status));
            currentStatus = status;
            post(new Runnable() {
                @Override
                public void run() {
                    onScrollChangedListener.onScrollFinished(status);
                }
            });
        } else {
            moveContentTo(topOf(currentStatus));
        }
    }

    private void moveContentTo(int top) {
        scrollTo(0, -top);
    }

    private void scrollToStatus(final Status status) {
        if (getHeight() == 0) {
            pendingStatus = status;
            return;
        }
        cancelAnimator();
        int from = contentTop();
        int to = topOf(status);
        if (from == to) {
            finishAt(status);
            return;
        }
        int duration = Math.min(MAX_DURATION, Math.max(100, Math.abs(to - from) * MAX_DURATION / Math.max(1, getHeight())));
        animatorCancelled = false;
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveContentTo((Integer) animation.getAnimatedValue());
                notifyScroll();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                animatorCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!animatorCancelled) {
                    finishAt(status);
                }
            }
        });
        animator.start();
    }

    private void cancelAnimator() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    private void finishAt(Status status) {
        moveContentTo(topOf(status));
        currentStatus = status;
        onScrollChangedListener.onScrollFinished(status);
    }

    private void notifyScroll() {
        int top = contentTop();
        int opened = openedTop();
        float progress;
        if (top <= opened) {
            int span = opened - closedTop();
            progress = span == 0 ? 0f : (float) (opened - top) / span;
        } else {
            int span = exitTop() - opened;
            progress = span == 0 ? 0f : -(float) (top - opened) / span;
        }
        onScrollChangedListener.onScrollProgressChanged(progress);
        onScrollChangedListener.onChildScroll(top);
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (velocityTracker != null) {
                velocityTracker.recycle();
            }
            velocityTracker = VelocityTracker.obtain();
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                isDragging = false;
                downOnContent = downY >= contentTop();
                if (downOnContent && animator != null && animator.isRunning()) {
                    // Catching the moving sheet.
                    cancelAnimator();
                    isDragging = true;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!downOnContent) {
                    return false;
                }
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && (!isAllowHorizontalScroll || Math.abs(dy) > Math.abs(dx))) {
                    boolean intercept;
                    if (contentTop() > closedTop()) {
                        intercept = true;
                    } else {
                        // All the way up: only a downward drag with the content at its own top.
                        intercept = dy > 0 && !contentCanScrollUp(this);
                    }
                    if (intercept) {
                        isDragging = true;
                        lastY = ev.getY();
                        return true;
                    }
                }
                return false;
            default:
                isDragging = false;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (ev.getY() < contentTop()) {
                    // Above the sheet: leave it to the views beneath.
                    return false;
                }
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                downOnContent = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    if (Math.abs(ev.getY() - downY) <= touchSlop) {
                        return true;
                    }
                    isDragging = true;
                    lastY = ev.getY();
                }
                int dy = (int) (ev.getY() - lastY);
                lastY = ev.getY();
                int top = Math.max(closedTop(), Math.min(lowestTop(), contentTop() + dy));
                if (top != contentTop()) {
                    moveContentTo(top);
                    notifyScroll();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    float velocityY = 0;
                    if (velocityTracker != null) {
                        velocityTracker.computeCurrentVelocity(1000);
                        velocityY = velocityTracker.getYVelocity();
                    }
                    settle(velocityY);
                }
                isDragging = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * A fling goes on to the next place in its direction; otherwise the nearest place is taken.
     */
    private void settle(float velocityY) {
        int top = contentTop();
        Status[] order = isSupportExit
                ? new Status[]{Status.CLOSED, Status.OPENED, Status.EXIT}
                : new Status[]{Status.CLOSED, Status.OPENED};
        Status target = null;
        if (velocityY > minFlingVelocity) {
            for (Status status : order) {
                if (topOf(status) > top) {
                    target = status;
                    break;
                }
            }
        } else if (velocityY < -minFlingVelocity) {
            for (int i = order.length - 1; i >= 0; i--) {
                if (topOf(order[i]) < top) {
                    target = order[i];
                    break;
                }
            }
        }
        if (target == null) {
            int best = Integer.MAX_VALUE;
            for (Status status : order) {
                int distance = Math.abs(topOf(status) - top);
                if (distance < best) {
                    best = distance;
                    target = status;
                }
            }
        }
        scrollToStatus(target);
    }

    /**
     * Whether the first list or scroll view found in the content can still scroll towards its top.
     */
    private boolean contentCanScrollUp(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (child instanceof AbsListView || child instanceof ScrollView) {
                return child.canScrollVertically(-1);
            }
            if (child instanceof ViewGroup && contentCanScrollUp((ViewGroup) child)) {
                return true;
            }
        }
        return false;
    }
}
