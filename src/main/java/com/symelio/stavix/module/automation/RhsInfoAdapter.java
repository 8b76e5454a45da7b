/*
 * Renders each automation action in a draggable list as a title, a content line, an image and a
 * warning marker. convert branches on the action type: type 2 looks up a scene by id, and every
 * other type resolves a device record and formats the content by the device's product code,
 * reading the arguments of the first command. When a scene or device cannot be found, the row
 * shows an invalid title and the warning marker. setReverseCurtainIdList supplies the curtain
 * sub-device ids whose open/close wording is inverted and redraws every row.
 */
package com.symelio.stavix.module.automation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.greendao.bean.SceneBean;
import com.symelio.stavix.greendao.bean.automation.AutomaticDeviceBean;
import com.symelio.stavix.module.automation.utils.AdapterDataUtil;
import com.symelio.stavix.module.automation.utils.AutomationUtilsKt;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.AssetsUtils;
import com.symelio.stavix.utils.ProductCodeDevice;
import com.symelio.stavix.utils.dbutil.AutomaticDeviceBeanManager;
import com.symelio.stavix.utils.dbutil.SceneBeanManager;
import com.symelio.stavix.widget.AlwaysMarqueeTextView;

import jalnodor.RhsInfo;

import java.util.ArrayList;
import java.util.List;

public class RhsInfoAdapter extends BaseItemDraggableAdapter<RhsInfo,BaseViewHolder> {


    private final Context mContext;

    /**
     * Ids of curtain sub-devices with reversed position wording. It starts empty so contains()
     * works before the setter runs, and it must not be set to null. The list is stored as given,
     * so later changes made by the caller show at the next bind.
     */
    private List<String> mReverseCurtainIdList = new ArrayList<>();

    public void setReverseCurtainIdList(List<String> reverseCurtainIdList) {
        mReverseCurtainIdList = reverseCurtainIdList;
        // Any curtain row may change its wording, so all rows are rebound rather than one.
        notifyDataSetChanged();
    }

    RhsInfoAdapter(Context context) {

        // Every row uses the item_new_automation layout; the data list is supplied later.
        super(R.layout.item_new_automation,null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RhsInfo item) {
        AlwaysMarqueeTextView title = helper.getView(R.id.item_new_automation_title);
        TextView content = helper.getView(R.id.item_new_automation_content);
        ImageView image = helper.getView(R.id.item_new_automation_image);
        // Marks a missing scene or device. Each branch below sets its visibility explicitly,
        // because a recycled row may still carry the previous row's state.
        ImageView unusual = helper.getView(R.id.item_new_automation_unusual);

        KLog.e("animation RhsInfo:"+item);

        // Action type 2 is shown as a scene; every other value is shown as a device action.
        if (item.getActionType() == 2) {
            SceneBean sceneBean = SceneBeanManager.querySceneBySceneId(item.getSceneId());

            // Deleted scene: invalid title, the generic scene label as content, and a fixed
            // placeholder image.
            if (sceneBean == null) {
                title.setText(mContext.getString(R.string.invalid_str));
                content.setText(mContext.getString(R.string.item_new_automation_scene));
                unusual.setVisibility(View.VISIBLE);

                image.setImageResource(R.drawable.qingjing_144);
            } else {
                // The scene's icon is resolved from the resource name stored on the scene and then
                // loaded with Glide.
                int resource = AssetsUtils.getMipmapResByName(mContext, sceneBean.getResId());
                Glide.with(mContext)
                        .load(resource)
                        .into(image);

                unusual.setVisibility(View.GONE);
                title.setText(mContext.getString(R.string.item_new_automation_scene));
                content.setText(sceneBean.getScenename());
            }

        } else {
            // Returns null when no device record matches this action, and that case is shown like
            // a moved device.
            AutomaticDeviceBean automaticDeviceBean = AutomationUtilsKt.getDeviceInfoBean(item);
            KLog.e("automaticDeviceBean :"+new Gson().toJson(automaticDeviceBean));
            if (automaticDeviceBean == null) {
                title.setText(mContext.getString(R.string.invalid_str));
                unusual.setVisibility(View.VISIBLE);
                content.setText(R.string.activity_new_automation_device_moved);

                AppUtil.showImageInAssets("automatic", "", image);

            } else {
                unusual.setVisibility(View.GONE);

                // An empty name is set to "" rather than skipped, so a recycled row never shows
                // the previous device's name.
                if (ObjUtil.notEmpty(automaticDeviceBean.getDeviceName())) {
                    title.setText(automaticDeviceBean.getDeviceName());
                } else {
                    title.setText("");
                }


                image.setVisibility(View.VISIBLE);
                // A stored picture file id takes priority; without one, an asset image keyed by
                // the product code is shown.
                if (TextUtils.isEmpty(automaticDeviceBean.getPic1Fileid())) {
                    AppUtil.showImageInAssets("automatic", automaticDeviceBean.getProdtCode(), image);
                } else {
                    AppUtil.showDeviceImageByUrl(automaticDeviceBean.getPic1Fileid(), image);
                }


                // The product code chooses the content format; branches with no body leave the
                // content text empty.
                content.setText("");
                if("CHLL".equals(automaticDeviceBean.getProdtCode())){

                    // The state text and the switch time are joined with no separator; CWLB below
                    // uses the same helper but passes its own code.
                    content.setText(String.format("%s%s", AutomationUtilsKt.getCHLLStr(content.getContext(),item,"CHLL"), AdapterDataUtil.getSwitchTime(mContext,item)));

                }else if("CWLB".equals(automaticDeviceBean.getProdtCode())){
                    content.setText(String.format("%s%s", AutomationUtilsKt.getCHLLStr(content.getContext(),item,"CWLB"), AdapterDataUtil.getSwitchTime(mContext,item)));

                }else if(ProductCodeDevice.isDoorLock(automaticDeviceBean.getProdtCode()) || "YSWO".equals(automaticDeviceBean.getProdtCode())){

                }else if("CHSW".equals(automaticDeviceBean.getProdtCode())){
                    // The first argument of the first command is 1 for on, and any other value
                    // means off, followed by a space and the switch time.
                    content.setText(String.format("%s %s", item.getCmd().getCmds(0).getArgInt32(0)==1? mContext.getString(R.string.str_turnon):mContext.getString(R.string.str_turnoff), AdapterDataUtil.getSwitchTime(mContext,item)));
                    
                }else if("BHDB".equals(automaticDeviceBean.getProdtCode()) || "CIRC".equals(
                        automaticDeviceBean.getProdtCode())){

                }else if("CAIR".equals(automaticDeviceBean.getProdtCode())){
                    content.setText(AdapterDataUtil.getCAIRValue(mContext,item));
                }else if("CHCL".equals(automaticDeviceBean.getProdtCode()) || "CHJL".equals(automaticDeviceBean.getProdtCode())){
                    // The reversed flag flips the wording of the two end positions and is also
                    // passed to the helper used for intermediate positions.
                    boolean isContainsDevice = mReverseCurtainIdList.contains(item.getCmd().getSubDeviceId());
                    // For example, a value of 100 on a normal curtain shows the close text and on
                    // a reversed one the all-open text; a value of 0 does the opposite.
                    if(100 == item.getCmd().getCmds(0).getArgInt32List().get(0)){
                        String tempString;

                        if(isContainsDevice){
                            tempString = mContext.getString(R.string.activity_ipc_settings_all_open);
                        }else{
                            tempString = mContext.getString(R.string.str_close);
                        }
                        content.setText(String.format("%s%s",tempString,AdapterDataUtil.getSwitchTime(mContext,item)));
                    }else if( 0 == item.getCmd().getCmds(0).getArgInt32List().get(0)){
                        String tempString;
                        if(isContainsDevice){
                            tempString = mContext.getString(R.string.str_close);
                        }else{
                            tempString = mContext.getString(R.string.activity_ipc_settings_all_open);
                        }

                        content.setText(String.format("%s%s",tempString,AdapterDataUtil.getSwitchTime(mContext,item)));

                    }else{
                        // Values other than 0 and 100 go to getCHCLValue, which receives the whole
                        // argument list and the reversed flag.
                        content.setText(AdapterDataUtil.getCHCLValue(mContext,item.getCmd().getCmds(0).getArgInt32List(),isContainsDevice) + AdapterDataUtil.getSwitchTime(mContext,item));
                    }

                }else if("CHCZ".equals(automaticDeviceBean.getProdtCode())||"ZBCZ".equals(automaticDeviceBean.getProdtCode())){
                    // Uses the same on/off rule as CHSW, joined by string concatenation with a
                    // space.
                    content.setText(mContext.getString((item.getCmd().getCmds(0).getArgInt32(0) == 1? R.string.str_turnon:R.string.str_turnoff)) + " " + AdapterDataUtil.getSwitchTime(mContext,item));

                }else if("CWAA".equals(automaticDeviceBean.getProdtCode())){
                    // The fifth argument selects the alarm mode: 1 is thief, 2 is fire and 3 is
                    // medic. Any other value, such as 0, also shows the thief text.
                    switch (item.getCmd().getCmds(0).getArgInt32(4)) {
                        case 1:
                            content.setText(R.string.activity_cwaa_modle_thief);
                            break;
                        case 2:
                            content.setText(R.string.activity_cwaa_modle_fire);
                            break;
                        case 3:
                            content.setText(R.string.activity_cwaa_modle_medic);
                            break;
                        default:
                            content.setText(R.string.activity_cwaa_modle_thief);
                            break;
                    }

                }else if("PWSW".equals(automaticDeviceBean.getProdtCode())){
                }else if(ProductCodeDevice.isMultiSwitch(automaticDeviceBean.getProdtCode())){
                    KLog.e("rhsInfo a  :"+new Gson().toJson(item));
                    // Finds which key of the multi-switch this action targets. The stored key rows
                    // for that sub-device and index are queried twice, once to test for a match
                    // and once to fetch the first row.
                    int statusIndex = AdapterDataUtil.getSwitchStatusIndexFromRule(item.getCmd().getCmds(0));
                    if(AutomaticDeviceBeanManager.queryCMSWKey(automaticDeviceBean.getSubDeviceId(), statusIndex, false).size() > 0){
                        AutomaticDeviceBean switchBean = AutomaticDeviceBeanManager.queryCMSWKey(automaticDeviceBean.getSubDeviceId(), statusIndex, false).get(0);
                        // For a multi-switch the title becomes "device-function" from the key row
                        // instead of the plain device name.
                        title.setText(String.format("%s-%s",switchBean.getDeviceName(),switchBean.getFuncName()));
                        // The byte argument is expanded into a list in which the entry at
                        // statusIndex*2+1 holds that key's state. For example, statusIndex 2 reads
                        // entry 5, and a value of 1 there shows on.
                        List<Integer> switchList = AdapterDataUtil.byteArrayToList(item.getCmd().getCmds(0).getArgBytes().toByteArray());
                        content.setText(String.format("%s %s",
                                switchList.get(statusIndex*2+1)==1? mContext.getString(R.string.str_turnon):mContext.getString(R.string.str_turnoff), AdapterDataUtil.getSwitchTime(mContext,item)));
                    } else {

                        // No stored key row matches, so the row is shown the same way as a missing
                        // device.
                        title.setText(mContext.getString(R.string.invalid_str));
                        unusual.setVisibility(View.VISIBLE);
                        content.setText(R.string.activity_new_automation_device_moved);

                        AppUtil.showImageInAssets("automatic", "", image);

                    }

                }else if(ProductCodeDevice.is2_4Light(automaticDeviceBean.getProdtCode())){
                    // 2.4 lights get their state text from get2_4LLStr, with the switch time
                    // appended without a separator.
                    content.setText(String.format("%s%s", AutomationUtilsKt.get2_4LLStr(content.getContext(),item), AdapterDataUtil.getSwitchTime(mContext,item)));

                }

            }
        }
    }
}
