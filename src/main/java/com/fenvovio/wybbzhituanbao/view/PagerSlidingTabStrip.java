/*
 * Builds one TextView tab per adapter page into a single LinearLayout, and keeps the pager's
 * position in two fields that the PageListener updates and onDraw reads to place the indicator.
 * scrollToChild turns that same position into a horizontal scroll of the row. setViewPager must
 * come before setCurrentPosition, which calls the pager directly. Until the setters run, every
 * colour, height and text size is 0, so the indicator, underline and tab text do not show.
 */
package com.fenvovio.wybbzhituanbao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a support ViewPager, one per page, titled by the adapter's page titles. A
 * tapped tab moves the pager; moving the pager moves the indicator under the tabs and scrolls the
 * row to keep the current tab in view. When the tabs need less than the strip's width they share
 * it equally. Sizes (text, indicator, underline) are in pixels.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private LinearLayout tabsContainer;
    private ViewPager pager;
    private final PageListener pageListener = new PageListener();
    private int tabCount;
    /**
     * The page at the left edge of the pager while it scrolls; with currentPositionOffset it
     * places the indicator.
     */
    private int currentPosition;
    /**
     * Fraction from 0 to 1 of the way from currentPosition to the next page, as onPageScrolled
     * reports it.
     */
    private float currentPositionOffset;
    private final Paint rectPaint = new Paint();
    private int indicatorColor;
    private int underlineColor;
    private int indicatorHeight;
    private int underlineHeight;
    private final int tabPadding;
    /**
     * Gap in pixels kept to the left of the current tab when the row scrolls, so the previous tab
     * stays partly in view.
     */
    private final int scrollOffset;
    private int tabTextSize;
    private int tabTextColor;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to the strip's width, so the weighted tabs can share that
        // width.
        setFillViewport(true);
        // A ViewGroup skips its own onDraw unless this is cleared; without it the indicator and
        // underline would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        tabPadding = (int) (12 * density);
        scrollOffset = (int) (52 * density);
    }

    /**
     * Builds the tabs from the pager's adapter, which must already be set.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, pager.getAdapter().getPageTitle(i));
        }
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        // Zero width with weight 1 gives each tab an equal share of the container's width.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // COMPLEX_UNIT_PX makes the stored size count as pixels, not sp.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            tab.setTextColor(tabTextColor);
            // The current tab selected, in bold.
            boolean selected = i == pager.getCurrentItem();
            tab.setSelected(selected);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    private void scrollToChild(int position, int offset) {
        // With no tabs, getChildAt would return null.
        if (tabCount == 0) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // The first tab at offset 0 scrolls to its own left edge, so the row rests at its start;
        // any later point subtracts scrollOffset. For example, a tab at 300 px with offset 0
        // scrolls to 300 - scrollOffset.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // The indicator under the current tab, slid towards the next one while the pager moves.
        rectPaint.setColor(indicatorColor);
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Blends the two tabs' edges by the offset. At 0.25, a current tab spanning 0–100 and a
        // next tab spanning 100–250 give an indicator from 25 to 137.5.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        // The underline across the whole row.
        rectPaint.setColor(underlineColor);
        // Drawn after the indicator, so it covers the indicator's lowest underlineHeight pixels.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
    }

    /**
     * Selects this tab and moves the pager to its page.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
        currentPositionOffset = 0f;
        // Sets the fields first, because this call can reach the PageListener at once.
        pager.setCurrentItem(position);
        updateTabStyles();
        scrollToChild(position, 0);
        invalidate();
    }

    /**
     * The strip's width in pixels.
     */
    public void setWidth(int width) {
        // Needs layout params, so the strip must already sit in a layout.
        getLayoutParams().width = width;
        requestLayout();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.tabTextColor = textColor;
        updateTabStyles();
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // Turns the fraction into pixels of the current tab. Half of a 200 px tab scrolls the
            // row by 100.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once the pager settles, snaps the row to the selected tab with no part-way
                // offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Also reached without any scrolling (setCurrentItem before layout, or in tests).
            if (currentPositionOffset == 0f) {
                currentPosition = position;
            }
            updateTabStyles();
            invalidate();
        }
    }
}
