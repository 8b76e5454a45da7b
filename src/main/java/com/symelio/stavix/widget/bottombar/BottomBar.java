/*
 * Draws a bottom navigation bar whose background top edge bulges up into a circle under the
 * selected tab, and animates that bulge from the previous tab to the new one. The constructor
 * reads the radii and the offset from attributes and builds a MaterialShapeDrawable whose top edge
 * is a BottomBarTopEdgeTreatment. It also routes every selection through onNavigationItemSelected.
 * That method updates the treatment's last and selected indices, resizes icons and badge dots
 * through switchTabState, and runs a 0-to-1 animator into the drawable's interpolation, which the
 * treatment reads to move both circles. The bar's height is kept at the base height plus the
 * vertical offset so the raised circle has room.
 */
package com.symelio.stavix.widget.bottombar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.DensityUtil;

import java.lang.reflect.Field;

/**
 * BottomBar is a BottomNavigationView like to add a moving circle effect under the selected item
 */
public class BottomBar extends BottomNavigationView implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Index of the tab whose circle is raised; it stays 0 until a different item is selected.
     */
    private int mSelectedItem = 0;

    private ValueAnimator mSelectionAnimator;

    /**
     * Radius of the circle under an item, the corner radius joining it to the edge, and how far
     * the edge sits below the top of the view; these mirror the values held by mTopEdgeTreatment.
     */
    private float mItemRadius = 0;
    private float mCornerRadius = 0;
    private float mVerticalOffset = 0;

    private Paint mPaint;
    /**
     * Base bar height in pixels (56 dp); the laid-out height adds mVerticalOffset to it.
     */
    private float mHeight;
    private MaterialShapeDrawable mMaterialShapeDrawable;
    private BottomNavigationMenuView mBottomNavigationMenuView;
    private BottomBarTopEdgeTreatment mTopEdgeTreatment;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();

        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.BottomBar);

        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        // Index 0 holds the background color, falling back to the theme's colorPrimary.
        int backgroundColor = typedArray.getColor(0, typedValue.data);

        // Indices 2, 3 and 1 give the item radius, vertical offset and corner radius, defaulting
        // to 22, 8 and 22 dp.
        float itemRadius = typedArray.getDimensionPixelSize(2, DensityUtil.dp2px(22));
        float verticalOffset = typedArray.getDimensionPixelSize(3, DensityUtil.dp2px(8));
        float cornerRadius = typedArray.getDimensionPixelSize(1, DensityUtil.dp2px(22));

        // !!! all references obtained from TypedArray are released
        // and should not be used after the call of recycle()
        typedArray.recycle();

        mHeight = DensityUtil.dp2px(56);

        // The menu view is taken as the first child the superclass added; the treatment reads its
        // children to place the circles.
        mBottomNavigationMenuView = (BottomNavigationMenuView) getChildAt(0);
        mTopEdgeTreatment = new BottomBarTopEdgeTreatment(mBottomNavigationMenuView, itemRadius, verticalOffset, cornerRadius);

        mItemRadius = itemRadius;
        mVerticalOffset = verticalOffset;
        mCornerRadius = cornerRadius;

        // Only the top edge is customised, so the other edges keep the default shape.
        ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setTopEdge(mTopEdgeTreatment)
                .build();

        mMaterialShapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        mMaterialShapeDrawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_DEFAULT);
        mMaterialShapeDrawable.setPaintStyle(Paint.Style.FILL);
        mMaterialShapeDrawable.setTint(backgroundColor);
        setBackground(mMaterialShapeDrawable);
        ((FrameLayout.LayoutParams) mBottomNavigationMenuView.getLayoutParams()).gravity = Gravity.CENTER;

        // Registering the bar itself goes through the override below, which wraps it so the circle
        // logic runs.
        setOnNavigationItemSelectedListener(this);
        setWillNotDraw(false);

        // Sizes the icons for tab 0 to match the starting value of mSelectedItem.
        switchTabState(0);
    }

    public void setItemRadius(float itemRadius) {
        mItemRadius = itemRadius;
        mTopEdgeTreatment.setItemRadius(itemRadius);
        invalidate();
    }

    public void setCornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
        mTopEdgeTreatment.setCornerRadius(cornerRadius);
        invalidate();
    }

    public void setVerticalOffset(float verticalOffset) {
        mVerticalOffset = verticalOffset;
        mTopEdgeTreatment.setVerticalOffset(verticalOffset);

        // Before the view has layout params, the height is applied later in onAttachedToWindow;
        // with the 56 dp base and an 8 dp offset the bar is 64 dp tall.
        if (getLayoutParams() != null) {
            getLayoutParams().height = (int) (mHeight + mVerticalOffset);
        }
        invalidate();
    }

    private void initPaint(){
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLUE);
        mPaint.setStrokeWidth(2f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAlpha(50);
    }


    @Override
    public void setOnNavigationItemSelectedListener(@Nullable OnNavigationItemSelectedListener listener) {
        // Every selection is wrapped: the bar's own handler runs first, then the given listener
        // unless it is null or a BottomBar, so registering this bar does not run the handler
        // twice. The wrapper returns true whatever the listener returns, so every selection is
        // shown as selected.
        super.setOnNavigationItemSelectedListener(item -> {
            onNavigationItemSelected(item);
            if (!(listener instanceof BottomBar) && listener != null) {
                listener.onNavigationItemSelected(item);
            }
            return true;
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // This is -1 when no menu item has the same id; in that case switchTabState gives no tab
        // the selected size.
        int selectedIndex = indexOfMenuItem(item);
        // Runs on reselection too, reapplying the same sizes.
        switchTabState(selectedIndex);
        if (selectedIndex != mSelectedItem) {
            // The treatment needs both indices: it lowers the old circle and raises the new one as
            // the interpolation goes from 0 to 1.
            mTopEdgeTreatment.setLastSelectedItem(mSelectedItem);
            mTopEdgeTreatment.setSelectedItem(selectedIndex);
            mSelectedItem = selectedIndex;

            // Stops any running animation so that only one animator writes the interpolation.
            if (mSelectionAnimator != null) {
                mSelectionAnimator.end();
                mSelectionAnimator.cancel();
            }

            mSelectionAnimator = ValueAnimator.ofFloat(0, 1);
            mSelectionAnimator.addUpdateListener(animation -> {
                // setInterpolation makes the drawable rebuild its path, which calls the
                // treatment's getEdgePath with the new value.
                mMaterialShapeDrawable.setInterpolation((float) animation.getAnimatedValue());
            });
            mSelectionAnimator.setDuration(200);
            mSelectionAnimator.setInterpolator(new DecelerateInterpolator());
            mSelectionAnimator.start();
        }
        return true;
    }

    private void switchTabState(int selectedIndex) {
        for (int i = 0; i < mBottomNavigationMenuView.getChildCount(); i++) {
            // The selected tab gets a 30 dp icon and margin 6; the other tabs get 25 dp and margin
            // 25.
            float imageSize = i == selectedIndex ? 30f : 25f;
            BottomNavigationItemView bottomNavigationItemView = (BottomNavigationItemView) mBottomNavigationMenuView.getChildAt(i);
            int defaultMargin = i == selectedIndex ? 6 : 25;
            // The item view's private defaultMargin field is written by reflection, then
            // updateMenuView refreshes the menu's items.
            setField(BottomNavigationItemView.class, bottomNavigationItemView, "defaultMargin", defaultMargin);
            mBottomNavigationMenuView.updateMenuView();
            View icon = mBottomNavigationMenuView.getChildAt(i).findViewById(R.id.icon);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
            params.height = DensityUtil.dp2px(imageSize);
            params.width = DensityUtil.dp2px(imageSize);
            icon.setLayoutParams(params);

            // Child 2 of the item view is where showBadgeView adds the badge; it is absent until
            // that method has run for this tab.
            View badgeView = bottomNavigationItemView.getChildAt(2);
            // If the unread number view is loaded
            if (badgeView != null) {
                TextView textView = badgeView.findViewById(R.id.tv_msg_count);
                LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                // The selected tab's dot is 8 dp with start and top margins of 10 and 2 dp; the
                // other tabs get 6 dp with 15 and 7 dp.
                textParams.setMarginStart(DensityUtil.dp2px(i == selectedIndex ? 10f : 15f));
                textParams.topMargin = DensityUtil.dp2px(i == selectedIndex ? 2f : 7f);
                textParams.width = DensityUtil.dp2px(i == selectedIndex ? 8f : 6f);
                textParams.height = DensityUtil.dp2px(i == selectedIndex ? 8f : 6f);
                textView.setLayoutParams(textParams);
            }
        }
    }

    /**
     * Writes a declared field by name, making it accessible first; a missing or inaccessible field
     * prints its stack trace and leaves the instance unchanged.
     */
    private void setField(Class<?> aClass, Object instance, String fieldName, Object target) {
        try {
            Field defaultMargin = aClass.getDeclaredField(fieldName);
            defaultMargin.setAccessible(true);
            defaultMargin.set(instance, target);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search by item id over the menu, returning the position that is used as the child
     * index of the menu view.
     */
    private int indexOfMenuItem(MenuItem menuItem) {
        for (int i = 0; i < getMenu().size(); i++) {
            if (getMenu().getItem(i).getItemId() == menuItem.getItemId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Grows the bar by the vertical offset so the raised circle fits inside the view.
        getLayoutParams().height = (int) (mHeight + mVerticalOffset);
    }

    /**
     * Shows or hides the badge dot of a menu item
     *
     * @param context
     * @param position The menu item take up of position
     */
    public void showBadgeView(Context context, int position, boolean isShow) {
        // Get the table to get the menu item
        BottomNavigationItemView itemView = (BottomNavigationItemView) mBottomNavigationMenuView.getChildAt(position);
        // Load the badge layout if it is not added yet
        View badgeView = itemView.getChildAt(2);
        // The badge is inflated only once per item. The menu view is given as parent only for
        // layout params, then the badge is added to the item so later calls and switchTabState
        // find it at child 2.
        if (badgeView == null) {
            badgeView = LayoutInflater.from(context).inflate(R.layout.menu_badge, mBottomNavigationMenuView, false);
            itemView.addView(badgeView);
        }
        // Find the view that shows the badge dot
        View tvMsgCount = badgeView.findViewById(R.id.tv_msg_count);

        // GONE hides the dot without leaving space, and the badge layout stays attached for reuse.
        tvMsgCount.setVisibility(isShow ? View.VISIBLE : View.GONE);

    }

}
