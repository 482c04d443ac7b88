package com.fenvovio.wybbzhituanbao.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter that loads its rows page by page. Pages are zero-based and pagerSize rows long.
 * The subclass fetches a page in nextPage and hands it to the ILoadNextPageData it was given; the
 * rows are appended to getResult(). Showing the last row asks for the next page, until a page
 * comes back shorter than pagerSize. refresh() loads the first page. An empty result shows one
 * itemEmptyRes row. itemErrorRes is not used: the subclass answers every reply with a list.
 */
public abstract class SuperBaseAdapter<T> extends BaseAdapter {

    public interface ILoadNextPageData<T> {
        void loadNextPageData(List<T> data);
    }

    protected Activity mContext;
    private final List<T> mResult;
    private final int mPagerSize;
    private final int mItemRes;
    private final int mItemEmptyRes;
    /** The next page to ask for. */
    private int mPageIndex;
    private boolean mLoading;
    private boolean mHasMore = true;

    public SuperBaseAdapter(Activity context, List<T> dataList, int pagerSize, int itemRes, int itemEmptyRes, int itemErrorRes) {
        mContext = context;
        mResult = dataList;
        mPagerSize = pagerSize;
        mItemRes = itemRes;
        mItemEmptyRes = itemEmptyRes;
    }

    /**
     * Binds one data row. convertView is always a view inflated from itemRes.
     */
    protected abstract View getView(int position, View convertView, ViewGroup parent, T result);

    /**
     * Fetches page pageIndex; the subclass calls super first and answers iLoadNextPageData with
     * the page's rows (an empty list when there are none).
     */
    public void nextPage(int pageIndex, int pageSize, ILoadNextPageData<T> iLoadNextPageData) {
        mLoading = true;
    }

    /** Every row loaded so far. */
    public List<T> getResult() {
        return mResult;
    }

    /** Loads the first page. */
    public void refresh() {
        loadNextPage();
    }

    private void loadNextPage() {
        if (mLoading || !mHasMore) {
            return;
        }
        nextPage(mPageIndex, mPagerSize, new ILoadNextPageData<T>() {
            @Override
            public void loadNextPageData(List<T> data) {
                mLoading = false;
                mResult.addAll(data);
                mPageIndex++;
                mHasMore = data.size() >= mPagerSize;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return mResult.isEmpty() && !mHasMore ? 1 : mResult.size();
    }

    @Override
    public Object getItem(int position) {
        return mResult.isEmpty() ? null : mResult.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /** 1 for the empty row, 0 for a data row. */
    @Override
    public int getItemViewType(int position) {
        return mResult.isEmpty() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mResult.isEmpty()) {
            return convertView != null ? convertView : View.inflate(mContext, mItemEmptyRes, null);
        }
        if (convertView == null) {
            convertView = View.inflate(mContext, mItemRes, null);
        }
        View view = getView(position, convertView, parent, mResult.get(position));
        if (position == mResult.size() - 1) {
            loadNextPage();
        }
        return view;
    }
}
