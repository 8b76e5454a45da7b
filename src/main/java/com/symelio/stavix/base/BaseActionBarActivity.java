/*
 * Adds a bound action bar to the presenter-based activity base. Its back control calls
 * onBackPressed only while the activity is neither finishing nor destroyed. Subclasses do their
 * own setup in onBaseActivityCreate, which runs after the base onCreate has set the layout, bound
 * views and called initView and initPresenterData.
 */
package com.symelio.stavix.base;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.VrActionBar;

public abstract class BaseActionBarActivity<P extends BasePresenter> extends BaseActivity<P> {
    @BindView(R.id.vr_action_bar)
    public VrActionBar actionBar;

    //标识当前是否处于编辑状态
    protected boolean editable = false;
    protected ItemSelectListener itemSelectListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so any value that initView or initPresenterData set is
        // overwritten with false.
        editable = false;
        // actionBar is already bound here by the base onCreate, so a back listener set during
        // initView is kept.
        if (actionBar.getOnClickListener() == null) {
            actionBar.setBackDownListner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (notExitState()) {
                        onBackPressed();
                    }
                }
            });
        }
        onBaseActivityCreate(savedInstanceState);
    }

    public void updateVrActionBarTitle(int resId) {
        if (actionBar != null) {
            actionBar.setTitleRes(resId);
        }
    }

    public void updateVrActionBarTitle(String title) {
        if (actionBar != null) {
            actionBar.setTitleText(title);
        }
    }

    protected void onBaseActivityCreate(Bundle savedInstanceState) {
    }

    public interface ItemSelectListener {
        void itemCheckedChanged();
    }
}
