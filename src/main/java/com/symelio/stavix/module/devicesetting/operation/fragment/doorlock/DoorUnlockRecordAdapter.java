/*
 * Renders a sectioned RecyclerView. Header sections show their date text, and every other item is
 * drawn either as an unlock record or as a warning history entry, chosen once by a constructor
 * flag. Numeric user types, key types and alarm codes map to localized strings, and any code not
 * listed maps to an empty string.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.DateUtil;

import iotdevice.devicedoorlockrecordget.Record;
import iotdevice.devicehistorystatus.HistoryStatusInfo;

import java.util.Date;
import java.util.List;

public class DoorUnlockRecordAdapter extends BaseSectionQuickAdapter<UnlockRecordSection, BaseViewHolder> {

    /**
     * When true, every non-header item.t must be a Record; otherwise it must be a
     * HistoryStatusInfo, or the cast in convert fails.
     */
    private final boolean mIsUnlockRecord;
    private final String mProdtCode;

    public DoorUnlockRecordAdapter(List<UnlockRecordSection> list, boolean isUnlockRecord, String prodtCode) {
        // The first layout is for record rows and the second for headers.
        super(R.layout.item_unlock_record, R.layout.item_door_lock_history_title, list);
        mIsUnlockRecord = isUnlockRecord;
        mProdtCode = prodtCode;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, UnlockRecordSection item) {
        helper.setText(R.id.tv_userType, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnlockRecordSection item) {
        if (mIsUnlockRecord) {
            Record record = (Record) item.t;
            // Times are in seconds and are scaled to milliseconds for Date.
            Date date = new Date(record.getUtcTime() * 1000);
            // With no user name the row shows the user type label, a space and the user id. For
            // example, type 1 and id 5 give the guest string followed by " 5".
            helper.setText(R.id.tv_operaTime, DateUtil.getDateFormatString(mContext, 2).format(date))
                    .setText(R.id.tv_userName, ObjUtil.isEmpty(record.getUserName()) ? getUserTypeStr(record.getUserType()) + " " + record.getUserId() : record.getUserName())
                    .setText(R.id.tv_operaDesc, processEventCode(record.getKeyType()));
        } else {
            HistoryStatusInfo statusInfo = (HistoryStatusInfo) item.t;
            // Warning rows take their alarm code from the entry's first int32 argument, set no
            // description text and pass false to setGone for that view.
            Date date = new Date(statusInfo.getCreateTime() * 1000);
            helper.setText(R.id.tv_operaTime, DateUtil.getDateFormatString(mContext, 2).format(date))
                    .setText(R.id.tv_userName, processAlarmCode(statusInfo.getArgInt32(0)))
                    .setGone(R.id.tv_operaDesc, false);
        }
    }

    /**
     * Types 0 to 5 each have a label; any other type gives "", leaving just the space and id in
     * the row.
     */
    private String getUserTypeStr(int userType) {
        switch (userType) {
            case 0:
                return mContext.getString(R.string.str_general_user);
            case 1:
                return mContext.getString(R.string.str_guest);
            case 2:
                return mContext.getString(R.string.str_babysitter);
            case 3:
                return mContext.getString(R.string.activity_member_role_manager);
            case 4:
                return mContext.getString(R.string.str_intimidating_user);
            case 5:
                return mContext.getString(R.string.str_temporary_user);
        }
        return "";
    }

    /**
     * Codes 2, 6, 8 and 9 are not listed, so like any unlisted code they render an empty name.
     */
    private String processAlarmCode(int code) {
        switch (code) {
            case 1:
                return mContext.getString(R.string.activity_device_factory_reset);
            case 3:
                return mContext.getString(R.string.activity_device_settings_low_power);
            case 4:
                return mContext.getString(R.string.str_keyborad_locked);
            case 5:
                return mContext.getString(R.string.str_tamper_alarm);
            case 7:
                return mContext.getString(R.string.str_doorbell_triggered);
            case 10:
                return mContext.getString(R.string.str_coerced_unlock);
            default:
                return "";
        }
    }

    /**
     * Most labels fill the str_xx_unlock template by replacing its literal XXXX with a
     * key-specific string.
     */
    private String processEventCode(int code) {
        switch (code) {
            case 1:
                // mProdtCode must be non-null whenever key type 1 arrives, because equals is
                // called on it. "CZDL" chooses the finger label and any other code the vein label.
                return mContext.getString(R.string.str_xx_unlock).replace("XXXX", mContext.getString(mProdtCode.equals("CZDL") ? R.string.str_finger : R.string.str_vein));
            case 2:
                return mContext.getString(R.string.str_xx_unlock).replace("XXXX", mContext.getString(R.string.str_door_card));

            case 3:
                return mContext.getString(R.string.str_xx_unlock).replace("XXXX", mContext.getString(R.string.fragment_connect_device_default_pwd_str));
            case 4:
                return mContext.getString(R.string.str_xx_unlock).replace("XXXX", mContext.getString(R.string.str_mechanical_key));
            case 8:
                return mContext.getString(R.string.str_xx_unlock).replace("XXXX", mContext.getString(R.string.str_temp_pwd));
            case 9:
                return mContext.getString(R.string.str_xx_unlock).replace("XXXX", mContext.getString(R.string.str_intimidating_user));
            case 11:
                return mContext.getString(R.string.str_xx_unlock).replace("XXXX", mContext.getString(R.string.str_finger));
            case 15:
                return mContext.getString(R.string.str_remote_unlock);

            // Key types 19 to 22 share one combination-unlock label.
            case 19:
            case 20:
            case 21:
            case 22:
                return mContext.getString(R.string.str_combination_unlock);
        }
        return "";
    }
}
