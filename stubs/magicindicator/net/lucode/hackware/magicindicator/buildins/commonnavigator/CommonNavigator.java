/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves:
 * the adapter's titles in a row (shared out evenly in adjust mode, scrolling otherwise) over its
 * indicator; the selected title and the indicator follow the pager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private static final int MATCH = LayoutParams.MATCH_PARENT;
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private boolean mAttached;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<PositionData> mPositions = new ArrayList<>();
    private int mSelectedIndex;
    private int mScrollState;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) return;
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        if (mAttached) init();
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public boolean getAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    private void init() {
        removeAllViews();
        mPositions.clear();
        mIndicator = null;
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        FrameLayout indicatorContainer = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        content.addView(indicatorContainer, new LayoutParams(MATCH, MATCH));
        content.addView(mTitleContainer, new LayoutParams(MATCH, MATCH));
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(MATCH, MATCH));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, MATCH));
            addView(mScrollView, new LayoutParams(MATCH, MATCH));
        }
        if (mAdapter == null) return;
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            if (title instanceof View) {
                // In adjust mode each title gets weight 1 here, while the library's navigator
                // takes each title's weight from its adapter's getTitleWeight, which gives 1
                // unless overridden.
                mTitleContainer.addView((View) title, mAdjustMode ? new LinearLayout.LayoutParams(0, MATCH, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, MATCH));
            }
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) indicatorContainer.addView((View) mIndicator, new LayoutParams(MATCH, MATCH));
        if (mSelectedIndex >= count) mSelectedIndex = 0;
        selectTitles();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) return;
        mPositions.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            int contentWidth = v.getWidth();
            // Only a TextView has its text measured here, by measureText over its whole string;
            // the library instead asks titles that implement its measurable title interface for
            // their content edges and otherwise uses the view's own edges.
            if (v instanceof TextView) {
                TextView text = (TextView) v;
                contentWidth = Math.min(contentWidth, (int) text.getPaint().measureText(text.getText().toString()));
            }
            data.mContentLeft = data.horizontalCenter() - contentWidth / 2;
            data.mContentRight = data.mContentLeft + contentWidth;
            mPositions.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositions);
            if (mScrollState == 0) mIndicator.onPageScrolled(mSelectedIndex, 0f, 0);
        }
        if (mScrollState == 0) scrollToSelected(false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Titles hear nothing while the pager drags and change only on selection, unlike the
        // library, whose navigator passes each title its enter and leave progress during the
        // scroll.
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (mScrollView != null && position >= 0 && position < mPositions.size()) {
            int next = Math.min(mPositions.size() - 1, position + 1);
            float center = mPositions.get(position).horizontalCenter()
                    + (mPositions.get(next).horizontalCenter() - mPositions.get(position).horizontalCenter()) * positionOffset;
            mScrollView.scrollTo((int) (center - getWidth() / 2f), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mSelectedIndex = position;
        selectTitles();
        if (mIndicator != null) mIndicator.onPageSelected(position);
        if (mScrollState == 0) scrollToSelected(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
    }

    private void selectTitles() {
        if (mTitleContainer == null) return;
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == mSelectedIndex) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
    }

    private void scrollToSelected(boolean smooth) {
        if (mScrollView == null || mSelectedIndex >= mPositions.size()) return;
        int x = mPositions.get(mSelectedIndex).horizontalCenter() - getWidth() / 2;
        if (smooth) mScrollView.smoothScrollTo(x, 0);
        else mScrollView.scrollTo(x, 0);
    }
}
