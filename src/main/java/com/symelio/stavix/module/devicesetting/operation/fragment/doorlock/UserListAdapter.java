/*
 * Binds DoorLockUserSection items to a sectioned list. Header rows show the section title, and
 * each content row shows a user's name, validity text and freeze marker. The validity text depends
 * on the user type: permanent for types 0 and 4, an end date for type 1 and a time range for type
 * 2. Users with an empty name get one built from their type label and id, and that name is stored
 * back into the DoorLockUser.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserListAdapter extends BaseSectionQuickAdapter<DoorLockUserSection,BaseViewHolder> {

    private SimpleDateFormat mKeyFormat;

    private SimpleDateFormat mShowDateFormat;

    public UserListAdapter(List<DoorLockUserSection> data) {
        super(R.layout.item_door_lock_user,R.layout.item_door_lock_user_type,data);
        // Parses type-1 end times, which arrive as fourteen-digit strings such as
        // "20240131235959".
        mKeyFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        mShowDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, DoorLockUserSection item) {
        // Header rows show only the section's header string.
        baseViewHolder.setText(R.id.tv_userType,item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoorLockUserSection item) {
        DoorLockUser user = item.t;
        String validTime = "";
        // Types 0 and 4 show the "forever" text. Type 1 shows a formatted end date, type 2 a
        // start-end range, and any other type an empty string.
        if(user.getUserType() == 0
                || user.getUserType() == 4){
            validTime = mContext.getString(R.string.str_forever);
        }else {
            if(user.getUserType() == 1){
                String endTime = user.getEndTime();
                try {
                    Date date = mKeyFormat.parse(endTime);
                    validTime =  DateUtil.getDateFormatString(mContext, 1).format(date);
                }catch (ParseException e){
                    // An end time that cannot be parsed is shown as the current date.
                    validTime = DateUtil.getDateFormatString(mContext, 1).format(new Date());
                }
            }else if(user.getUserType() == 2){
                // Start and end seconds each go through AppUtil.getRelateTime and are formatted
                // with style 3, then joined with "-".
                validTime =  DateUtil.getDateFormatString(mContext, 3)
                        .format(new Date(AppUtil.getRelateTime(user.getStartTimeSec())))
                        + "-"
                        + DateUtil.getDateFormatString(mContext, 3)
                        .format(new Date(AppUtil.getRelateTime(user.getEndTimeSec())));
            }
        }

        // The freeze marker's visibility is driven by enable == 6, the value that means frozen.
        helper.setGone(R.id.tv_freezeState,user.getEnable() == 6);

        // An empty name is replaced in the model itself, so later binds see the generated name.
        // For example, a type-1 user with id 3 becomes the guest label followed by " 3".
        user.setUserName(ObjUtil.isEmpty(user.getUserName()) ?
                getUserTypeStr(user.getUserType()) + " " + user.getUserId() :
                user.getUserName());

        helper.setText(R.id.tv_userName,user.getUserName())
                .setText(R.id.tv_validTime,validTime);
    }

    private String processDate(String start,String end){
        String startDate = start.substring(8,start.length() - 2);
        String endDate = end.substring(8,end.length() - 2);
        String time = ""
                + startDate.substring(0,2)
                + ":"
                + startDate.substring(2)
                + "-"
                + endDate.substring(0,2)
                + ":"
                + endDate.substring(2);
        return time;
    }

    /**
     * Maps user types 4, 2, 1 and 0 to their labels. Any other type gives an empty string, which
     * leaves the generated name as a space followed by the id.
     */
    private String getUserTypeStr(int type){
        String typeName = "";
        switch (type){
            case 4:
                typeName = mContext.getString(R.string.str_intimidating_user);
                break;
            case 2:
                typeName = mContext.getString(R.string.str_babysitter);
                break;
            case 1:
                typeName = mContext.getString(R.string.str_guest);
                break;
            case 0:
                typeName = mContext.getString(R.string.str_general_user);
                break;
        }
        return typeName;
    }
}
