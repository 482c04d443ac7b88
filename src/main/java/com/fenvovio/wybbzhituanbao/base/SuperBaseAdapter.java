package com.fenvovio.wybbzhituanbao.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that loads its rows page by page. Pages are zero-based and pagerSize rows long.
 * The subclass fetches a page in nextPage and hands it to the ILoadNextPageData it was given; the
 * rows are appended to getResult(). Showing the last row asks for the next page, until a page
 * comes back shorter than pagerSize. refresh() starts again from page 0 (the first load).
 * An empty result shows one itemEmptyRes row; a page answered with null shows one itemErrorRes
 * row after the data, and a tap on it asks for that page again.
 */
public abstract class SuperBaseAdapter<T> extends BaseAdapter {

    public interface ILoadNextPageData<T> {
        void loadNextPageData(List<T> data);
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_ERROR = 2;

    protected Activity mContext;
    private final List<T> mResult;
    private final int mPagerSize;
    private final int mItemRes;
    private final int mItemEmptyRes;
    private final int mItemErrorRes;
    /** The next page to ask for. */
    private int mPageIndex;
    private boolean mLoading;
    private boolean mHasMore = true;
    private boolean mError;
    /** Changes on refresh, so a page asked for before it is dropped. */
    private int mGeneration;

    public SuperBaseAdapter(Activity context, List<T> dataList, int pagerSize, int itemRes, int itemEmptyRes, int itemErrorRes) {
        mContext = context;
        mResult = dataList != null ? dataList : new ArrayList<T>();
        mPagerSize = pagerSize;
        mItemRes = itemRes;
        mItemEmptyRes = itemEmptyRes;
        mItemErrorRes = itemErrorRes;
        // Rows handed in count as the pages already loaded.
        mPageIndex = pagerSize > 0 ? mResult.size() / pagerSize : 0;
    }

    /**
     * Binds one data row. convertView is always a view inflated from itemRes.
     */
    protected abstract View getView(int position, View convertView, ViewGroup parent, T result);

    /**
     * Fetches page pageIndex; the subclass calls super first and answers iLoadNextPageData with
     * the page's rows (an empty list when there are none, null when the page failed).
     */
    public void nextPage(int pageIndex, int pageSize, ILoadNextPageData<T> iLoadNextPageData) {
        mLoading = true;
    }

    /** Every row loaded so far. */
    public List<T> getResult() {
        return mResult;
    }

    /** Drops the rows and loads page 0 again. */
    public void refresh() {
        mGeneration++;
        mResult.clear();
        mPageIndex = 0;
        mHasMore = true;
        mError = false;
        mLoading = false;
        notifyDataSetChanged();
        loadNextPage();
    }

    private void loadNextPage() {
        if (mLoading || !mHasMore) {
            return;
        }
        mError = false;
        final int generation = mGeneration;
        nextPage(mPageIndex, mPagerSize, new ILoadNextPageData<T>() {
            @Override
            public void loadNextPageData(List<T> data) {
                if (generation != mGeneration) {
                    return;
                }
                mLoading = false;
                if (data == null) {
                    mError = true;
                } else {
                    mResult.addAll(data);
                    mPageIndex++;
                    if (data.size() < mPagerSize) {
                        mHasMore = false;
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        if (mError) {
            return mResult.size() + 1;
        }
        if (mResult.isEmpty() && !mHasMore) {
            return 1;
        }
        return mResult.size();
    }

    @Override
    public Object getItem(int position) {
        return position < mResult.size() ? mResult.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mResult.size()) {
            return TYPE_ITEM;
        }
        return mError ? TYPE_ERROR : TYPE_EMPTY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TYPE_EMPTY) {
            return convertView != null ? convertView : View.inflate(mContext, mItemEmptyRes, null);
        }
        if (type == TYPE_ERROR) {
            View errorView = convertView != null ? convertView : View.inflate(mContext, mItemErrorRes, null);
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadNextPage();
                    notifyDataSetChanged();
                }
            });
            return errorView;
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
