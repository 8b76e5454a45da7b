/*
 * Fragment that only supplies the fragment_answer_audio layout; its view and presenter setup hooks
 * are empty, so it binds nothing.
 */
package com.symelio.stavix.module.ipcsettings.doorbellv2.fragment;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;

public class AnswerAudioFragment extends BaseFragment {

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenterData() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_answer_audio;
    }
}
