/*
 * Supplies a ViewPager with fragments through one FragmentTransaction. The transaction is opened
 * on first need by instantiateItem, destroyItem or setPrimaryItem and committed in finishUpdate,
 * so the changes of one pager update pass go through together. A new fragment marked Laziable is
 * parked in mLazyItems under its position and added to the container only when setPrimaryItem
 * reports that page as current; other new fragments are added at once. Fragments found in the
 * manager under the page's tag are reattached. Leaving pages are detached, or simply dropped from
 * the map if still parked. Only the primary item gets menu visibility and a true user-visible
 * hint.
 */
package com.symelio.stavix.widget.lazyviewpager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A fragment pager adapter that adds a page's fragment only when the page is first shown, if the
 * fragment is {@link Laziable}; other fragments are added as soon as the pager asks for the page.
 * Pages are kept (detached, not removed) when they leave the pager's window.
 */
public abstract class LazyFragmentPagerAdapter extends PagerAdapter {

    /**
     * Marks a fragment that is added to the pager only when its page becomes the current one.
     */
    public interface Laziable {
    }

    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;
    /**
     * Holds Laziable fragments that getItem returned but that are not yet added, keyed by
     * position. An entry goes away once it is added or once its page is destroyed.
     */
    private final SparseArray<Fragment> mLazyItems = new SparseArray<>();

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * The fragment for a page.
     */
    protected abstract Fragment getItem(ViewGroup container, int position);

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // All calls in one update pass share this transaction until finishUpdate commits it.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // The tag depends only on the container id and the position, so a fragment found under it
        // was added earlier and is reattached rather than created again.
        String name = makeFragmentName(container.getId(), position);
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(container, position);
            if (fragment instanceof Laziable) {
                mLazyItems.put(position, fragment);
            } else {
                mCurTransaction.add(container.getId(), fragment, name);
            }
        }
        // Pages that are not current start hidden, with the menu off and the user-visible hint
        // false.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // A page destroyed while still parked was never added to the manager, so there is nothing
        // to detach; it is only dropped from the map.
        if (mLazyItems.get(position) == object) {
            mLazyItems.remove(position);
        } else {
            mCurTransaction.detach((Fragment) object);
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Visibility flags change only when the primary item changes: the old fragment is hidden
        // and the new one shown.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
        // A parked fragment that becomes current is added now under the same tag instantiateItem
        // would use, so a later instantiateItem finds it by tag and reattaches it.
        if (mLazyItems.get(position) == fragment) {
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            mCurTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), position));
            mLazyItems.remove(position);
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mCurTransaction != null) {
            // commitNow runs the transaction synchronously, so fragment views exist when the pager
            // next calls isViewFromObject. The AllowingStateLoss variant does not throw after the
            // state has been saved.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A parked fragment has no view yet, so it matches no page view until it is added.
        return ((Fragment) object).getView() == view;
    }

    private static String makeFragmentName(int viewId, int position) {
        // Container id 7 and page 2 give the tag android:switcher:7:2.
        return "android:switcher:" + viewId + ":" + position;
    }
}
