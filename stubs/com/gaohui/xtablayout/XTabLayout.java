// Replaces com.gaohui.xtablayout.XTabLayout of XTabLayout (not served): a row of text tabs, one per page of
// the ViewPager given to setupWithViewPager (titled by the adapter's page titles). The selected tab follows
// the pager, a tap on a tab turns the pager, and OnTabSelectedListeners hear of each change. In MODE_FIXED
// the tabs share the width; in MODE_SCROLLABLE each is as wide as its title and the row scrolls.
package com.gaohui.xtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private static final int SELECTED_COLOR = 0xFF2196F3;
    private static final int NORMAL_COLOR = 0xFF666666;

    private final TabStrip mTabStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private int mMode = MODE_FIXED;
    private Tab mSelectedTab;
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;

    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    };

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        // Only a finished page change moves the selection and indicator here; XTabLayout also
        // slides the indicator along while the pager is being swiped.
        @Override
        public void onPageSelected(int position) {
            if (position >= 0 && position < mTabs.size()) {
                selectTab(mTabs.get(position), false);
            }
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Tab colours, text size and indicator are fixed here and the attributes in attrs are not
        // read, whereas XTabLayout styles them from its own XML attributes.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(mAdapterObserver);
        }
        mViewPager = viewPager;
        mPagerAdapter = viewPager == null ? null : viewPager.getAdapter();
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageChangeListener);
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.registerDataSetObserver(mAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        mTabs.clear();
        mTabStrip.removeAllViews();
        mSelectedTab = null;
        if (mPagerAdapter == null) {
            return;
        }
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            CharSequence title = mPagerAdapter.getPageTitle(i);
            addTab(new Tab(this, i, title == null ? "" : title));
        }
        int current = mViewPager.getCurrentItem();
        if (current >= 0 && current < mTabs.size()) {
            selectTab(mTabs.get(current), false);
        }
    }

    private void addTab(final Tab tab) {
        mTabs.add(tab);
        tab.mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab, true);
            }
        });
        mTabStrip.addView(tab.mView, tabLayoutParams());
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        if (mMode == MODE_FIXED) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void selectTab(Tab tab, boolean fromUser) {
        Tab previous = mSelectedTab;
        if (previous == tab) {
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onTabReselected(tab);
            }
            return;
        }
        mSelectedTab = tab;
        for (Tab t : mTabs) {
            t.setSelected(t == tab);
        }
        mTabStrip.invalidate();
        if (previous != null) {
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onTabUnselected(previous);
            }
        }
        for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
            listener.onTabSelected(tab);
        }
        if (fromUser && mViewPager != null && mViewPager.getCurrentItem() != tab.mPosition) {
            mViewPager.setCurrentItem(tab.mPosition);
        }
        final View view = tab.mView;
        post(new Runnable() {
            @Override
            public void run() {
                // Scrolls only when the tab is not already centred as far as the row allows: a scroll of no distance
                // would still leave a scroll running, which takes the next tap on the row for a drag.
                int max = Math.max(0, mTabStrip.getWidth() - getWidth() + getPaddingLeft() + getPaddingRight());
                int target = Math.min(max, Math.max(0, view.getLeft() - (getWidth() - view.getWidth()) / 2));
                if (target != getScrollX()) {
                    smoothScrollTo(target, 0);
                }
            }
        });
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public void setTabMode(int mode) {
        if (mode == mMode) {
            return;
        }
        mMode = mode;
        for (Tab tab : mTabs) {
            tab.mView.setLayoutParams(tabLayoutParams());
        }
        requestLayout();
    }

    public int getTabMode() {
        return mMode;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /** One tab: its title view and its page index. */
    public static final class Tab {
        private final int mPosition;
        private final TextView mView;

        Tab(XTabLayout parent, int position, CharSequence text) {
            mPosition = position;
            Context context = parent.getContext();
            mView = new TextView(context);
            mView.setText(text);
            mView.setGravity(Gravity.CENTER);
            mView.setSingleLine(true);
            mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
            mView.setPadding(pad, 0, pad, 0);
            setSelected(false);
        }

        void setSelected(boolean selected) {
            mView.setSelected(selected);
            mView.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            mView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }

        public View getTabView() {
            return mView;
        }

        public int getPosition() {
            return mPosition;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** Holds the tab views and draws the indicator under the selected one. */
    private final class TabStrip extends LinearLayout {
        private final Paint mIndicatorPaint = new Paint();
        private final int mIndicatorHeight;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            mIndicatorPaint.setColor(SELECTED_COLOR);
            mIndicatorHeight = Math.round(2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mSelectedTab != null && mSelectedTab.mView.getParent() == this) {
                View view = mSelectedTab.mView;
                canvas.drawRect(view.getLeft(), getHeight() - mIndicatorHeight, view.getRight(), getHeight(),
                        mIndicatorPaint);
            }
        }
    }
}
