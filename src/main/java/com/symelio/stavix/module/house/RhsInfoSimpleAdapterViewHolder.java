/*
 * Fills one list row describing an automation action with a title, a detail line and an icon.
 * setData first splits on the action type. Type 2 looks up a scene in the local database by id.
 * Any other type resolves a device bean from the action and picks the detail text by the device's
 * product code, reading switch states, curtain positions or alarm modes from the first command's
 * arguments. The views are looked up once in the constructor and kept in final fields, so setData
 * can run again each time the holder is rebound.
 */
package com.symelio.stavix.module.house;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.symelio.mkiot.utils.ObjUtil;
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

import java.util.List;

public class RhsInfoSimpleAdapterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private, so rows are built from inside this package; the context is kept for string
     * lookups and image loading in setData.
     */
    RhsInfoSimpleAdapterViewHolder(View itemView, Context context) {
        super(itemView);

        mContext = context;
        // 把所有用到的控件ID绑定到 UI 上
        automationTitle = itemView.findViewById(R.id.item_simple_automation_title);
        // 自动化 配图
        imageIcon = itemView.findViewById(R.id.item_simple_automation_image);
        automationContent = itemView.findViewById(R.id.item_simple_automation_state);
    }

    /**
     * The content text depends on the device product code. Some branches never set it: door locks,
     * YSWO, BHDB, CIRC, PWSW and unlisted codes. For those, the content view is left empty.
     * isCHCLFullOpen only matters for CHCL and CHJL.
     */
    public void setData(RhsInfo rhsInfo, boolean isCHCLFullOpen){
        // Action type 2 means the action runs a scene identified by getSceneId(); every other
        // value is handled as a device action in the else branch.
        if(rhsInfo.getActionType() == 2){
            SceneBean sceneBean = SceneBeanManager.querySceneBySceneId(rhsInfo.getSceneId());
            // A scene id with no matching row shows a deleted-scene notice and a fixed scene icon,
            // then returns before any image load.
            if(sceneBean == null){
                automationTitle.setText(R.string.item_new_automation_scene);
                automationContent.setText(R.string.str_scene_deleted);
                imageIcon.setImageResource(R.drawable.qingjing_144);
                return;
            }
            // The scene stores its icon as a resource name, which is turned into a mipmap id here;
            // Glide then loads that id into the icon view.
            int mmapId = AssetsUtils.getMipmapResByName(mContext,sceneBean.getResId());
            Glide.with(mContext)
                    .load(mmapId)
                    .into(imageIcon);
            String sceneName = sceneBean.getScenename();
            automationTitle.setText(R.string.item_new_automation_scene);
            automationContent.setText(sceneName);
        }else {
            // Resolves the device this action targets; null means no device was found, so the row
            // is shown as invalid with the default automation image.
            AutomaticDeviceBean automaticDeviceBean = AutomationUtilsKt.getDeviceInfoBean(rhsInfo);
            if(automaticDeviceBean == null){
                automationTitle.setText(mContext.getString(R.string.invalid_str));
                automationContent.setText(mContext.getString(R.string.activity_new_automation_device_moved));
                AppUtil.showImageInAssets("automatic","",imageIcon);
                return;
            }
            // RecyclerView reuses this holder for other rows, so both texts are cleared first;
            // otherwise branches that never set the content would show text left over from an
            // earlier row.
            automationTitle.setText("");
            automationContent.setText("");
            // An empty device name leaves the title blank.
            if( ObjUtil.notEmpty(automaticDeviceBean.getDeviceName())){
                automationTitle.setText(automaticDeviceBean.getDeviceName());
            }
            // Without a picture file id the icon comes from bundled assets keyed by product code;
            // otherwise it is loaded from the device image URL.
            if (TextUtils.isEmpty(automaticDeviceBean.getPic1Fileid())) {
                AppUtil.showImageInAssets("automatic", automaticDeviceBean.getProdtCode(), imageIcon);
            } else {
                AppUtil.showDeviceImageByUrl(automaticDeviceBean.getPic1Fileid(), imageIcon);
            }
            // CHLL and CWLB share getCHLLStr, each passing its own code, and the switch time is
            // appended with no separator.
            if("CHLL".equals(automaticDeviceBean.getProdtCode())){
                automationContent.setText(String.format("%s%s", AutomationUtilsKt.getCHLLStr(mContext, rhsInfo, "CHLL"), AdapterDataUtil.getSwitchTime(mContext, rhsInfo)));
            }else if("CWLB".equals(automaticDeviceBean.getProdtCode())){
                automationContent.setText(String.format("%s%s", AutomationUtilsKt.getCHLLStr(mContext, rhsInfo, "CWLB"), AdapterDataUtil.getSwitchTime(mContext, rhsInfo)));
            }else if( ProductCodeDevice.isDoorLock(automaticDeviceBean.getProdtCode())
                    || "YSWO".equals(automaticDeviceBean.getProdtCode())){

            }else if("CHSW".equals(automaticDeviceBean.getProdtCode())){
                // The first int argument of the first command is the switch state: 1 shows the
                // turn-on text and any other value the turn-off text, then a space and the switch
                // time.
                int state = rhsInfo.getCmd().getCmds(0).getArgInt32(0);
                automationContent.setText(String.format("%s %s", state == 1 ? mContext.getString(R.string.str_turnon) : mContext.getString(R.string.str_turnoff), AdapterDataUtil.getSwitchTime(mContext,rhsInfo)));
            }else if("BHDB".equals(automaticDeviceBean.getProdtCode())
                    || "CIRC".equals(automaticDeviceBean.getProdtCode())){

            }else if("CAIR".equals(automaticDeviceBean.getProdtCode())){
                automationContent.setText(AdapterDataUtil.getCAIRValue(mContext,rhsInfo));
            }else if("CHCL".equals(automaticDeviceBean.getProdtCode()) || "CHJL".equals(automaticDeviceBean.getProdtCode())){
                // The curtain position is the first int argument, and 100 and 0 are its two ends.
                // isCHCLFullOpen decides which end counts as open: with 100 and false the text is
                // close, and with 0 and false it is all open. A value in between, such as 40, is
                // formatted by getCHCLValue.
                List<Integer> values = rhsInfo.getCmd().getCmds(0).getArgInt32List();
                if(100 == values.get(0)){
                    automationContent.setText(String.format("%s%s", isCHCLFullOpen ? mContext.getString(R.string.activity_ipc_settings_all_open) : mContext.getString(R.string.str_close), AdapterDataUtil.getSwitchTime(mContext,rhsInfo)));
                    return;
                }
                if(values.get(0) == 0){
                    automationContent.setText(String.format("%s%s", isCHCLFullOpen ? mContext.getString(R.string.str_close) : mContext.getString(R.string.activity_ipc_settings_all_open), AdapterDataUtil.getSwitchTime(mContext,rhsInfo)));
                }else {
                    automationContent.setText(String.format("%s%s", AdapterDataUtil.getCHCLValue(mContext, rhsInfo.getCmd().getCmds(0).getArgInt32List(), isCHCLFullOpen), AdapterDataUtil.getSwitchTime(mContext,rhsInfo)));
                }
            }else if("CHCZ".equals(automaticDeviceBean.getProdtCode()) || "ZBCZ".equals(automaticDeviceBean.getProdtCode())){
                // CHCZ and ZBCZ follow the same on/off rule as CHSW.
                int state = rhsInfo.getCmd().getCmds(0).getArgInt32(0);
                automationContent.setText(String.format("%s %s", state == 1 ? mContext.getString(R.string.str_turnon) : mContext.getString(R.string.str_turnoff), AdapterDataUtil.getSwitchTime(mContext,rhsInfo)));
            }else if("CWAA".equals(automaticDeviceBean.getProdtCode())){
                // The alarm mode is the fifth int argument (index 4): 1 is thief, 2 is fire and 3
                // is medic, and any other value falls back to the thief text.
                int state = rhsInfo.getCmd().getCmds(0).getArgInt32(4);
                switch (state){
                    case 1:{
                        automationContent.setText(R.string.activity_cwaa_modle_thief);
                        break;
                    }case 2:{
                        automationContent.setText(R.string.activity_cwaa_modle_fire);
                        break;
                    }case 3:{
                        automationContent.setText(R.string.activity_cwaa_modle_medic);
                        break;
                    }default:{
                        automationContent.setText(R.string.activity_cwaa_modle_thief);
                    }
                }
            }else if("PWSW".equals(automaticDeviceBean.getProdtCode())){

            }else if(ProductCodeDevice.isMultiSwitch(automaticDeviceBean.getProdtCode())){
                // A multi-switch action targets one key: its index is read from the command, and
                // the stored bean for that key supplies the title as device name, a dash and
                // function name.
                int index = AdapterDataUtil.getSwitchStatusIndexFromRule(rhsInfo.getCmd().getCmds(0));
                List<AutomaticDeviceBean> deviceBeans = AutomaticDeviceBeanManager.queryCMSWKey(automaticDeviceBean.getSubDeviceId(),index,false);
                // If no key bean is found, the title stays the device name and the content stays
                // empty.
                if(ObjUtil.notEmpty(deviceBeans)){
                    AutomaticDeviceBean bean = deviceBeans.get(0);
                    automationTitle.setText(String.format("%s-%s", bean.getDeviceName(), bean.getFuncName()));
                    // Each key takes two entries in the byte list, with its state at 1 + index *
                    // 2; for index 2 that is entry 5, and 1 means on.
                    List<Integer> values = AdapterDataUtil.byteArrayToList(rhsInfo.getCmd().getCmds(0).getArgBytes().toByteArray());
                    int state = values.get(1+index*2);
                    automationContent.setText(String.format("%s %s", state == 1 ? mContext.getString(R.string.str_turnon) : mContext.getString(R.string.str_turnoff), AdapterDataUtil.getSwitchTime(mContext,rhsInfo)));
                }
            }else if(ProductCodeDevice.is2_4Light(automaticDeviceBean.getProdtCode())){
                // 2.4 lights get their text from get2_4LLStr, followed directly by the switch
                // time.
                automationContent.setText(String.format("%s%s", AutomationUtilsKt.get2_4LLStr(mContext, rhsInfo), AdapterDataUtil.getSwitchTime(mContext,rhsInfo)));
            }
        }
    }

    private final ImageView imageIcon;
    private final AlwaysMarqueeTextView automationTitle;
    private final AlwaysMarqueeTextView automationContent;
    private final Context mContext;
}
