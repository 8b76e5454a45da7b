/*
 * Lists the app's languages, built from three parallel string-array resources, and applies the one
 * whose row is tapped. A tap on a row's clickable child saves whether the app should follow the
 * system language. It then updates the application's language configuration and hands this
 * activity to AppUtil.errorUtilGoToMain. Row 0 stands for following the system: its language is
 * read from the system locale, not from the row's own code. The adapter reads the same saved flag
 * to mark the current row.
 */
package com.symelio.stavix.module.about;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.LanguageUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class LanguageChangeActivity extends BaseActionBarActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_language_change;
    }

    @Override
    protected void initPresenterData() {

    }

    @BindView(R.id.activity_language_change_recycler)
    RecyclerView mRecyclerView;

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.activity_language_change_title);

        // Index i of the three arrays describes one language. The loop runs to the length of
        // title, so subtitle and code need at least as many entries, or indexing them throws
        // ArrayIndexOutOfBoundsException.
        List<LanguageChangeBean> list = new ArrayList<>();
        String[] title = getResources().getStringArray(R.array.language_title);
        String[] subTitle = getResources().getStringArray(R.array.language_subtitle);
        String[] code = getResources().getStringArray(R.array.language_code);
        for (int i = 0; i < title.length; i++) {
            LanguageChangeBean bean = new LanguageChangeBean(title[i],subTitle[i],code[i]);
            list.add(bean);
        }

        // The adapter's constructor picks the row to mark from saved preferences before any data
        // is set.
        LanguageChangeAdapter mAdapter = new LanguageChangeAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(list);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // For row 0 the saved flag is true, and the language comes from the system
                        // locale. For example, a system locale in French applies "fr" whatever
                        // code row 0 holds.
                        if (position == 0) {
                            SharedPreferenceUtil.putBoolean("language","follow_system",true);
                            setLanguage(LanguageUtils.getSystemLocale().getLanguage());
                        } else {
                            SharedPreferenceUtil.putBoolean("language","follow_system",false);
                            // Any other row sets the flag to false and applies the code from the
                            // bean at the tapped position.
                            setLanguage(((LanguageChangeBean)mAdapter.getData().get(position)).getCode());
                        }
                    }
                });

    }

    /**
     * The change is made on the application object, so it applies to the whole app and not only to
     * this activity.
     */
    private void setLanguage(String code){
        LanguageUtils.updateLanguageConfiguration(SmartHomeApplication.getApplication(),code,true,false);
        AppUtil.errorUtilGoToMain(this);
    }

}
