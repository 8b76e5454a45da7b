/*
 * Builds one Brand per entry of the brand-name array, pairing entry i with the code-group string
 * at the same index and the remote type from the intent, and lists them by name. A tap starts the
 * matching screen for that brand, passing on the intent's action and device extras unchanged, so
 * the next screens keep the same device, sub-device, name and owner type.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.selectbrand;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.Brand;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.CONTROL_DEVICE_TYPE;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.matchingmode.MatchingModeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Brand list of the chosen remote type (match mode). A tap opens MatchingModeActivity with the
 * brand ("bean": name, type and its code groups) and the device extras. The brands and their
 * code groups come from the ir_brand_names / ir_brand_groups arrays (same order).
 */
public class SelectBrandActivity extends BaseActionBarActivity<BasePresenter> {
    /**
     * Filled once in initView and shared with the adapter, so a position from the click listener
     * indexes this same list.
     */
    private final List<Brand> mBrandList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_brand;
    }

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.str_select_brand);
        CONTROL_DEVICE_TYPE type = (CONTROL_DEVICE_TYPE) getIntent().getSerializableExtra(CONTROL_DEVICE_TYPE.DEVICE_TYPE);
        String[] names = getResources().getStringArray(R.array.ir_brand_names);
        String[] groups = getResources().getStringArray(R.array.ir_brand_groups);
        // The loop runs over names, so groups must hold at least as many entries as names; extra
        // groups are ignored.
        for (int i = 0; i < names.length; i++) {
            Brand brand = new Brand();
            brand.name = names[i];
            // A missing type extra leaves type null for every brand.
            brand.type = type;
            brand.groupList = groups[i];
            mBrandList.add(brand);
        }
        BaseQuickAdapter<Brand, BaseViewHolder> adapter = new BaseQuickAdapter<Brand, BaseViewHolder>(R.layout.item_select_brand, mBrandList) {
            @Override
            protected void convert(BaseViewHolder helper, Brand item) {
                helper.setText(R.id.item_select_brand_name, item.name);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(SelectBrandActivity.this, MatchingModeActivity.class);
            // The caller's action is passed along unchanged; this screen sets none of its own.
            intent.setAction(getIntent().getAction());
            intent.putExtra("bean", mBrandList.get(position));
            intent.putExtra("DEVICE_ID", getIntent().getStringExtra("DEVICE_ID"));
            intent.putExtra("SUB_DEVICE_ID", getIntent().getStringExtra("SUB_DEVICE_ID"));
            intent.putExtra("DEVICE_NAME", getIntent().getStringExtra("DEVICE_NAME"));
            // The owner type falls back to 0 when the caller gave none.
            intent.putExtra("DEVICE_OWNER_TYPE", getIntent().getIntExtra("DEVICE_OWNER_TYPE", 0));
            startActivity(intent);
        });
        RecyclerView recyclerView = findViewById(R.id.activity_select_brand_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initPresenterData() {
    }
}
