/*
 * Walks the user through setting a roller blind's rail stroke as a four-step guide whose position
 * is held in mCurrentStep. processView redraws the title, picture, detail text and button states
 * for the current step, and the two click handlers only change the step and then call it. Steps 1
 * to 3 run in order and end with finish(). Step 4, the clear-stroke guide, is reached only through
 * the clear button shown on step 1.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.curtain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;

public class DeviceRollerBlindStrokeTipActivity extends BaseActionBarActivity {

    @BindView(R.id.tv_stepDesc)
    TextView tvStepDesc;
    @BindView(R.id.iv_stepImg)
    ImageView ivStepImg;
    @BindView(R.id.tv_stepDetailDesc)
    TextView tvStepDetailDesc;
    @BindView(R.id.tv_goClearStroke)
    TextView tvGoClearStroke;
    @BindView(R.id.tv_operaCompleted)
    TextView mTvDoneTip;

    /**
     * Valid values are 1 to 4. Any other value leaves the texts unchanged, because the switch has
     * no default.
     */
    private int mCurrentStep = 1;

    @Override
    protected void initView() {
        mCurrentStep = 1;
        actionBar.setTitleRes(R.string.str_set_rail_stroke);

        processView();
    }

    private void processView() {
        // The clear button appears only on the first step, and the main button is hidden on the
        // clear guide because that step has nothing after it.
        tvGoClearStroke.setVisibility(mCurrentStep==1?View.VISIBLE:View.GONE);
        mTvDoneTip.setVisibility(mCurrentStep==4?View.GONE:View.VISIBLE);

        switch (mCurrentStep){
            case 1:
                tvStepDesc.setText(R.string.str_enter_rail_stroke_setting);
                ivStepImg.setImageResource(R.drawable.enter_stroke_setting);
                // Each detail string marks its line breaks with XXXX, which is replaced by a
                // newline before display.
                tvStepDetailDesc.setText(getString(R.string.str_enter_rail_stroke_setting_desc).replace("XXXX","\n"));
                mTvDoneTip.setText(R.string.next_step);
            break;
            case 2:
                tvStepDesc.setText(R.string.str_set_rail_up_stroke);
                ivStepImg.setImageResource(R.drawable.set_up_stroke);
                tvStepDetailDesc.setText(getString(R.string.str_set_rail_up_stroke_desc).replace("XXXX","\n"));
                mTvDoneTip.setText(R.string.next_step);
                break;
            case 3:
                tvStepDesc.setText(R.string.str_set_rail_down_stroke);
                ivStepImg.setImageResource(R.drawable.set_next_stroke);
                tvStepDetailDesc.setText(getString(R.string.str_set_rail_down_stroke_desc).replace("XXXX","\n"));
                // On the last setup step the main button shows the finish label, which matches
                // doNext closing the screen from step 3.
                mTvDoneTip.setText(R.string.pickerview_custom_options_finish);
                break;
            case 4:
                tvStepDesc.setText(R.string.str_clear_rail_stroke);
                ivStepImg.setImageResource(R.drawable.clear_stroke);
                tvStepDetailDesc.setText(getString(R.string.str_clear_rail_stroke_desc).replace("XXXX","\n"));
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_roller_blind_stroke_tip_activity;
    }

    @Override
    protected void initPresenterData() {

    }

    @OnClick(R.id.tv_operaCompleted)
    public void doNext(){
        // For example, starting at 1, two presses reach step 3, and a third press finishes instead
        // of advancing to 4. At step 4 a press changes nothing.
        if (mCurrentStep==3){ // 完成
            finish();
            return;
        }
        if (mCurrentStep==4){
            return;
        }

        mCurrentStep += 1;
        processView();
    }

    @OnClick(R.id.tv_goClearStroke)
    public void showClearStroke(){
        mCurrentStep = 4;
        processView();
    }
}
