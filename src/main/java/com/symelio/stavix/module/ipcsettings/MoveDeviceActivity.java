/*
 * Lets the user move a device into another house or room. initView reads the device, sub-device
 * and house ids from the intent and builds the list. initPresenterData requests the device
 * details, and deviceInfoGet then asks for a house list. Each house that passes the role check
 * gets its own area-list request. As replies arrive, each house gets its default area and rooms,
 * and the adapter refreshes once every reply is counted. Tapping a house or room calls
 * houseAreaDeviceSet, and success closes the screen.
 */
package com.symelio.stavix.module.ipcsettings;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.family.util.FamilyUtil;
import com.symelio.stavix.module.ipcsettings.MoveDevice.MoveDeviceAdapter;
import com.symelio.stavix.module.ipcsettings.MoveDevice.MoveDeviceBean;
import com.symelio.stavix.module.ipcsettings.MoveDevice.MoveDeviceRoomAdapter;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.VrActionBar;

import garrovex.houseList.HouseInfo;
import garrovex.housearealist.AreaInfo;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MoveDeviceActivity extends BaseActionBarActivity<MoveDevicePresenter> implements IMoveDeviceView {


    @BindView(R.id.recycler_move_list)
    RecyclerView mRecyclerView;
    private MoveDeviceAdapter moveDeviceAdapter;
    private Context mContext;
    private String strDeviceId;
    private String strDeviceName;
    private String mStrSubDeviceId;
    /**
     * houseNumber is how many area lists are awaited and finishHouse how many replies have come
     * back; the adapter refreshes when the two are equal.
     */
    private int houseNumber = 0;
    private String houseGuid;
    /**
     * Holds one entry per house that passes the role check, in house-list order.
     */
    private List<MoveDeviceBean> beanList = new ArrayList<>();
    private int finishHouse = 0;
    private UserDeviceDetailGetResponse mInfoGetBean;

    @Override
    protected void initView() {
        mContext = this;
        strDeviceId = getIntent().getStringExtra("DEVICE_ID");
        strDeviceName = getIntent().getStringExtra("DEVICE_NAME");
        mStrSubDeviceId = getIntent().getStringExtra("SUB_DEVICE_ID");
        houseGuid = getIntent().getStringExtra("DEVICE_HOUSE_GUID");
        initActionBar();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        moveDeviceAdapter = new MoveDeviceAdapter(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(moveDeviceAdapter);
        // A house tap uses that house's default area guid, which is still the empty AreaInfo set
        // in getHouseListResult until that house's area list has arrived.
        moveDeviceAdapter.setOnItemClickListener(new MoveDeviceRoomAdapter.OnChildItemClickListener() {
            @Override
            public void onItemClickRoom(AreaInfo roomBean) {
                mPresenter.houseAreaDeviceSet(strDeviceId, mStrSubDeviceId, roomBean.getHouseGuid(), roomBean.getAreaGuid());
                KLog.e("areaBean   :" + new Gson().toJson(roomBean));
            }

            @Override
            public void OnItemClickHouse(MoveDeviceBean moveDeviceBean) {
                mPresenter.houseAreaDeviceSet(strDeviceId, mStrSubDeviceId, moveDeviceBean.getHouseGuid(), moveDeviceBean.getDefaultArea().getAreaGuid());

            }
        });
    }

    private void initActionBar() {
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleText(getString(R.string.activity_ipc_settings_move_device));
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new MoveDevicePresenter(this);
        // The request uses strDeviceId, which initView sets from the intent.
        mPresenter.deviceInfoGet(strDeviceId, mStrSubDeviceId);
    }

    @Override
    public void getHouseListResult(long resultCode, List<HouseInfo> houseList) {
        if (resultCode == MkIot.RESPONSE_SUCCESS.longValue()) {
            houseNumber = 0;
            for (HouseInfo houseInfo : houseList) {
                // Only houses whose role passes FamilyUtil.roleManagerCheck are offered as move
                // targets.
                if (FamilyUtil.roleManagerCheck(houseInfo.getRole())) {
                    MoveDeviceBean moveDeviceBean = new MoveDeviceBean();
                    moveDeviceBean.setHouseGuid(houseInfo.getHouseGuid());
                    moveDeviceBean.setHouseName(houseInfo.getHouseName());
                    // Placeholders give each bean a non-null default area and room list before its
                    // area reply arrives.
                    moveDeviceBean.setDefaultArea(AreaInfo.newBuilder().build());
                    moveDeviceBean.setRoomList(new ArrayList<>());
                    beanList.add(moveDeviceBean);
                }
            }
            // When no house qualifies, no area request is sent and the adapter is never refreshed,
            // so the list stays empty.
            if (beanList.size() > 0) {
                houseNumber = beanList.size();
                finishHouse = 0;
                // All area requests go out at once and can return in any order, which is why
                // replies are matched by house guid, not by index.
                for (int j = 0; j < beanList.size(); j++) {
                    mPresenter.getHouseAreaList(beanList.get(j).getHouseGuid());
                }
            }

        } else {
            showErrorToast(resultCode);
        }

    }

    @Override
    public void getHouseAreaListResult(long resultCode, List<AreaInfo> areaBeanList) {
        if (resultCode == MkIot.RESPONSE_SUCCESS.longValue()) {
            finishHouse++;//for循环中又网络请求方法，需计算最后一个请求返回的时间，得到全选数据后放回界面中
            MoveDeviceBean moveDeviceBean = new MoveDeviceBean();
            // The reply is matched to a house by the house guid of its first area. If the list is
            // empty, nothing matches and moveDeviceBean stays a fresh unlisted bean, so the reply
            // is counted but changes no listed house.
            for (int i = 0; i < beanList.size(); i++) {
                if (areaBeanList.size() > 0) {
                    if (beanList.get(i).getHouseGuid().equals(areaBeanList.get(0).getHouseGuid())) {
                        moveDeviceBean = beanList.get(i);
                        break;
                    }
                }

            }
            List<AreaInfo> roomList = Lists.newArrayList(areaBeanList);
            AreaInfo.Builder roomBean = AreaInfo.newBuilder();
            // Every area with isDefault == 1 is removed from the room list and merged into one
            // builder. For example, [A default, B, C] gives default A and rooms [B, C]. With
            // several defaults, mergeFrom lets later set fields overwrite earlier ones.
            Iterator iterator = roomList.listIterator();
            while (iterator.hasNext()) {
                AreaInfo room = (AreaInfo) iterator.next();
                if (room.getIsDefault() == 1) {
                    roomBean.mergeFrom(room);
                    iterator.remove();
                }
            }
            moveDeviceBean.setDefaultArea(roomBean.build());
            moveDeviceBean.setRoomList(roomList);
            // For example, with three houses the adapter is refreshed only on the third reply,
            // whichever house it belongs to.
            if (finishHouse == houseNumber) {
                moveDeviceAdapter.notifyDataSetChanged(beanList, mInfoGetBean);
            }
        } else {
            // Failed replies are counted too, so one error still lets the refresh happen once the
            // other replies arrive.
            finishHouse++;
            showErrorToast(resultCode);
            if (finishHouse == houseNumber) {
                moveDeviceAdapter.notifyDataSetChanged(beanList, mInfoGetBean);
            }
        }
    }


    @Override
    public void houseDeviceSetResult(long resultCode) {
        // Only a successful move shows the toast and closes the screen; a failure keeps the list
        // open for another choice.
        if (resultCode == MkIot.RESPONSE_SUCCESS.longValue()) {
            ToastUtil.showToast(R.string.activity_move_device_move_suc);
            finish();
        } else {
            showErrorToast(resultCode);
        }
    }


    @Override
    public void deviceInfoGet(long resultCode, UserDeviceDetailGetResponse mInfoGetBean) {
        if (resultCode == MkIot.RESPONSE_SUCCESS.longValue()) {
            this.mInfoGetBean = mInfoGetBean;
            // The owner of a top-level device (no sub-device id) asks for the house list with an
            // empty house id. Any other case asks with the device's house guid, falling back to
            // the guid from the intent when the response has none.
            if (mInfoGetBean.getOwnerId() == SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0) &&
                    TextUtils.isEmpty(mStrSubDeviceId))
                mPresenter.getHouseList("");
            else {
                String houseId = TextUtils.isEmpty(mInfoGetBean.getHouseGuid()) ? houseGuid : mInfoGetBean.getHouseGuid();
                mPresenter.getHouseList(houseId);
            }
        } else {
            showErrorToast(resultCode);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_move_device;
    }
}
