/*
 * Builds a three-page swipe guide and attaches it to a caller's ViewGroup. showUserGuideIn
 * inflates a container holding a ViewPager, three dot ImageViews and a climb view, inflates the
 * three page layouts up front, and hands them to GuideAdapter, which only adds and removes those
 * same views. A page-change listener repaints the dots so the focused dot matches the selected
 * page. Two views, one on the last page and one on the container, forward taps to the
 * FunctionClickListener given at creation, which may be null.
 */
package com.symelio.stavix.module.splash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.symelio.stavix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户引导页显示工具
 */
public class GuideUtil {

    /**
     * Used only to get the inflater and to inflate the page layouts.
     */
    private Context mContext;
    /**
     * Receives climbClick from both tap targets; null is allowed and makes those taps do nothing.
     */
    private FunctionClickListener mFunctionClickListener;

    private GuideUtil(Context context, FunctionClickListener listener) {
        this.mFunctionClickListener = listener;
        this.mContext = context;
    }

    /**
     * The constructor is private, so this is the only way to get an instance; each call returns a
     * new helper.
     */
    public static GuideUtil GuideUtilCreate(Context context, FunctionClickListener listener) {
        return new GuideUtil(context, listener);
    }

    /**
     * Each call adds another complete guide to parentView with freshly inflated views, even on the
     * same helper, and the result is always true.
     */
    public boolean showUserGuideIn(final ViewGroup parentView) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with no parent, so the root's layout_* attributes from the XML are not applied;
        // parentView's default layout params take effect at addView below.
        ConstraintLayout userGuideLayout =
                (ConstraintLayout) inflater.inflate(R.layout.layout_user_guide, null);
        ViewPager viewPager = (ViewPager) userGuideLayout.findViewById(R.id.layout_user_guide_view_pager);

        final ImageView thumbnail1 = (ImageView) userGuideLayout.findViewById(R.id.layout_user_guide_thumb1);
        final ImageView thumbnail2 = (ImageView) userGuideLayout.findViewById(R.id.layout_user_guide_thumb2);
        final ImageView thumbnail3 = (ImageView) userGuideLayout.findViewById(R.id.layout_user_guide_thumb3);

        // All three pages are inflated now and kept for the life of the pager, so swiping back and
        // forth reuses these instances instead of inflating again.
        View guide1View = View.inflate(this.mContext, R.layout.layout_user_guide_1, null);
        View guide2View = View.inflate(this.mContext, R.layout.layout_user_guide_2, null);
        View guide3View = View.inflate(this.mContext, R.layout.layout_user_guide_3, null);

        // List order is page order: index 0 is the first page, and the list size sets the page
        // count.
        List<View> viewList = new ArrayList<>();
        viewList.add(guide1View);
        viewList.add(guide2View);
        viewList.add(guide3View);

        GuideAdapter adapter = new GuideAdapter(viewList);
        viewPager.setAdapter(adapter);
        //为ViewPager绑定监听事件,实现滑动和小点联动
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Positions 0 to 2 each set one dot to dot_focus and the other two to dot_normal; for
            // example, swiping to position 1 focuses thumbnail2. Before any selection the dots
            // look as the layout defines them.
            @Override
            public void onPageSelected(int position) {
                //页码选择后，在这里改变小点状态
                switch (position) {
                    case 0:
                        thumbnail1.setImageResource(R.drawable.dot_focus);
                        thumbnail2.setImageResource(R.drawable.dot_normal);
                        thumbnail3.setImageResource(R.drawable.dot_normal);
                        break;
                    case 1:
                        thumbnail1.setImageResource(R.drawable.dot_normal);
                        thumbnail2.setImageResource(R.drawable.dot_focus);
                        thumbnail3.setImageResource(R.drawable.dot_normal);
                        break;
                    case 2:
                        thumbnail1.setImageResource(R.drawable.dot_normal);
                        thumbnail2.setImageResource(R.drawable.dot_normal);
                        thumbnail3.setImageResource(R.drawable.dot_focus);
                        break;
                    // Unreachable with three pages; any other position would leave the dots
                    // unchanged.
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The text on the last page and the climb view on the container both lead to climbClick,
        // so the caller gets the same event whichever one the user taps.
        guide3View.findViewById(R.id.layout_user_guide_3_text3)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mFunctionClickListener != null) {
                            mFunctionClickListener.climbClick();
                        }
                    }
                });

        userGuideLayout.findViewById(R.id.layout_user_guide_climb)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mFunctionClickListener != null) {
                            mFunctionClickListener.climbClick();
                        }
                    }
                });

        // Added last, once the adapter and all listeners are in place.
        parentView.addView(userGuideLayout);

        return true;
    }

    /**
     * Serves pre-built views: each page's key object is the View itself, which is why
     * isViewFromObject is an identity check.
     */
    private class GuideAdapter extends PagerAdapter {
        List<View> viewList;

        GuideAdapter(List<View> viewList) {
            this.viewList = viewList;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same View instance is added and returned; ViewPager removes it through
            // destroyItem before it instantiates that position again, so the view never has two
            // parents.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes by position rather than by the object argument, since both refer to the same
            // view here.
            container.removeView(viewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Callback for the guide's exit action, fired by either tap target.
     */
    public interface FunctionClickListener {
        void climbClick();
    }

}
