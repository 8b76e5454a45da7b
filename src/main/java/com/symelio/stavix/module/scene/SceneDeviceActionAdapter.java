/*
 * Lists a scene's device actions. Each SceneData row pairs a device with an SIOTCMD, and its
 * command list is turned into one readable summary. Selection drives a multi-edit mode: convert
 * counts the selected rows and updates multiEdit and selectCode as it binds. Unselected rows whose
 * product code differs from the selected one then get a different check icon. Rows without a
 * product code are shown as invalid. Callers read the results through getAllSceneCmdList,
 * getSelectSceneCmdList and the selected product code.
 */
package com.symelio.stavix.module.scene;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.module.automation.utils.AdapterDataUtil;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.LanguageUtils;
import com.symelio.stavix.utils.ProductCodeDevice;

import jalnodor.MultSwitchKeyInfo;
import jalnodor.SIOTCMD;
import jalnodor.YCMD;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;

import java.util.ArrayList;
import java.util.List;

public class SceneDeviceActionAdapter extends BaseQuickAdapter<SceneData, BaseViewHolder> {

    /**
     * Recomputed in every convert from the selection count, so it reflects the state at the last
     * bind, not the current selection.
     */
    private boolean multiEdit = false;
    /**
     * Product code of the selected row while exactly one is selected, and empty once nothing is;
     * convert compares unselected rows against it.
     */
    private String selectCode = "";
    /**
     * Sub-device ids of curtains whose open and close positions are swapped when the summary text
     * is built.
     */
    private List<String> mReverseCurtainIdList = new ArrayList<>();
    public SceneDeviceActionAdapter() {
        super(R.layout.item_scene_device);
    }

    public boolean isMultiEdit() {
        return multiEdit;
    }

    /**
     * Returns one command per row in list order, including rows shown as invalid.
     */
    public List<SIOTCMD> getAllSceneCmdList(){
        List<SIOTCMD> cmdList = new ArrayList<>();
        for (SceneData sceneData : getData()) {
            cmdList.add(sceneData.getSiotcmd());
        }
        return cmdList;
    }

    public ArrayList<SceneData> getSelectSceneCmdList(){
        // Outside multi-edit this returns an empty list, even if some rows are flagged selected
        // but no bind has run since.
        if (isMultiEdit()) {
            ArrayList<SceneData> selectSceneDataList = new ArrayList<>();
            for (SceneData data : getData()) {
                if(data.getSelected()){
                    selectSceneDataList.add(data);
                }
            }
            return selectSceneDataList;
        }
        return new ArrayList<>();
    }

    public void setReverseCurtainIdList(List<String> reverseCurtainIdList) {
        // Every curtain summary may change, so all rows are redrawn.
        this.mReverseCurtainIdList = reverseCurtainIdList;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneData item) {
        ((TextView)helper.getView(R.id.tv_scene_name)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Only a device with a product code gets a name, image and summary; one with none is
        // marked invalid further down.
        if(item.getDevBean().getProdtCodeCount() > 0) {
            helper.setText(R.id.tv_scene_name, item.getDevBean().getDeviceName());
            String prodtCode = item.getDevBean().getProdtCode(0);
            // Without a picture file id, the image is taken from assets by product code.
            if(TextUtils.isEmpty(item.getDevBean().getPic1Fileid())){
                AppUtil.showImageInAssets("automatic", prodtCode, (ImageView) helper.getView(R.id.iv_scene_icon));
            }else{
                AppUtil.showDeviceImageByUrl(item.getDevBean().getPic1Fileid(),(ImageView) helper.getView(R.id.iv_scene_icon));
            }
            // Counts the commands already walked and gates the comma separators; it grows even for
            // commands that add no text.
            int i = 0;
            StringBuilder sb = new StringBuilder();
            // Non-Chinese locales get a tab after each separator for spacing.
            boolean isEnglish = !LanguageUtils.isChineseLang(mContext);
            for (YCMD cmd : item.getSiotcmd().getCmdsList()) {
                switch (cmd.getCmdid()) {
                    // on/off with brightness and optional color temperature
                    case 209: {
                        // Arg 0 equal to 1 means on. Only then are brightness (arg 1) and color
                        // temperature (arg 2, present only when exactly three ints exist) added.
                        // Args [1, 80, 4000] give the turn-on text, brightness 80 and temperature
                        // 4000.
                        int selectState = cmd.getArgInt32(0);
                        sb.append(mContext.getString(selectState == 1 ? R.string.str_turnon : R.string.str_turnoff));
                        if(selectState == 1){
                            int luminance = cmd.getArgInt32(1);
                            sb.append(mContext.getString(R.string.brightness)).append(" ")
                                    .append(luminance);
                            if(cmd.getArgInt32Count() == 3){
                                int colorTemp = cmd.getArgInt32(2);
                                sb.append(" ,").append(mContext.getString(R.string.activity_device_settings_tempertature)).append(" ").append(colorTemp);
                            }
                        }
                        break;
                    }
                    // curtain position, multi-key switch or plain on/off
                    case 201: {
                        if(i > 0){
                            sb.append(",");
                            if (isEnglish) {
                                sb.append("\t");
                            }
                        }
                        // Curtain degree runs the other way from the displayed opening: 100 shows
                        // closed and 0 fully open, unless the sub-device is in the reverse list. A
                        // partial degree of 30 shows open 70%, or open 30% when reversed.
                        if("CHCL".equals(prodtCode) || "CHJL".equals(prodtCode)) {
                            int degree = cmd.getArgInt32(0);
                            boolean isReverse = mReverseCurtainIdList.contains(item.getSiotcmd().getSubDeviceId());
                            if (100 == degree) {
                                sb.append(mContext.getString(isReverse ? R.string.activity_ipc_settings_all_open : R.string.str_close));
                            } else if (degree == 0) {
                                sb.append(mContext.getString(isReverse ? R.string.str_close : R.string.activity_ipc_settings_all_open));
                            } else {
                                sb.append(mContext.getString(R.string.str_open));
                                if (isEnglish) {
                                    sb.append("\t");
                                }
                                sb.append(isReverse ? degree : 100 - degree)
                                        .append("%");
                            }
                        }else if(ProductCodeDevice.isMultiSwitch(prodtCode)){
                            // Multi-key switches carry their key states as bytes, decoded by
                            // checkCMSW.
                            sb.append(checkCMSW(cmd.getArgBytes().toByteArray(), item.getDevBean()));
                        }else {
                            sb.append(cmd.getArgInt32(0) == 1 ?
                                    mContext.getString(R.string.str_turnon) : mContext.getString(R.string.str_turnoff));
                        }
                        break;
                    }
                    // percentage value for CHLL / CWLB devices
                    case 206: {
                        // Only these two product codes produce text for this command; the others
                        // add nothing.
                        if(prodtCode.equals("CHLL") || prodtCode.equals("CWLB")){
                            if(i > 0){
                                sb.append(",");
                                if (isEnglish) {
                                    sb.append("\t");
                                }
                            }
                            sb.append(cmd.getArgInt32(0)).append("%")
                                    .append(mContext.getString(R.string.brightness));
                        }
                        break;
                    }
                }
                i++;
            }
            helper.setText(R.id.tv_right, sb);
        }
        helper.addOnClickListener(R.id.iv_scene_select_icon);
        helper.addOnClickListener(R.id.swipe_menu);
        // Selection state is rebuilt on each bind, so multiEdit and selectCode follow whichever
        // row was bound last.
        int selectCount = anySelect();
        if(selectCount > 0){
            if(selectCount == 1){
                // With exactly one selection, selectCode becomes that row's code; with more, it
                // keeps its earlier value.
                selectCode = getSelectCode();
            }
            multiEdit = true;
            // The right arrow is hidden while anything is selected and shown when nothing is.
            helper.setGone(R.id.iv_right, false);
        }else {
            selectCode = "";
            multiEdit = false;
            helper.setGone(R.id.iv_right, true);
        }
        // A device without a product code shows the invalid text and icon in place of its summary.
        if(item.getDevBean().getProdtCodeCount() == 0){
            helper.setImageResource(R.id.iv_scene_select_icon, R.drawable.ic_yichang);
            helper.setText(R.id.tv_scene_name, R.string.invalid_str);
            helper.setText(R.id.tv_right, R.string.activity_new_automation_device_moved);
            AppUtil.showImageInAssets("automatic", "", (ImageView) helper.getView(R.id.iv_scene_icon));
        }else if(item.getSelected()){
            helper.setImageResource(R.id.iv_scene_select_icon, R.drawable.checkcircle_sel);
        }else {
            // Unselected rows keep the small selected-style icon when nothing is being compared or
            // their code matches selectCode; otherwise they show the unselected icon.
            if(TextUtils.isEmpty(selectCode) || selectCode.equals(item.getDevBean().getProdtCode(0))) {
                helper.setImageResource(R.id.iv_scene_select_icon, R.drawable.checkcircle_sel_small);
            }else {
                helper.setImageResource(R.id.iv_scene_select_icon, R.drawable.checkcircle_unsel_small);
            }
        }
    }

    /**
     * Counts the flagged rows over the whole data list, so each bind does a full scan.
     */
    public int anySelect(){
        int selectCount = 0;
        for (SceneData sceneData : getData()) {
            if(sceneData.getSelected()){
                selectCount++;
            }
        }
        return selectCount;
    }

    /**
     * First selected row in list order decides the code; returns "" when none is selected.
     */
    private String getSelectCode(){
        for (SceneData sceneData : getData()) {
            if(sceneData.getSelected()){
               return sceneData.getDevBean().getProdtCode(0);
            }
        }
        return "";
    }

    //多按键开关
    private String checkCMSW(byte[] argBytes, HouseDeviceListV2Proto.HouseDeviceInfoV2 deviceInfo) {
        // Each key uses two characters of the decoded state: the first says whether the key is
        // included and the second whether it is on. With keys A and B, "1110" gives A on, B off,
        // and "0111" gives only B on. stateList must hold at least two characters per key.
        StringBuilder multiSwitchState = new StringBuilder();
        List<Character> stateList = AdapterDataUtil.byteArrayToCharList(argBytes);
        List<MultSwitchKeyInfo> keyInfos = deviceInfo.getKeyInfosList();
        for (int i = 0; i < keyInfos.size(); i++) {
            if (stateList.get(i * 2) == '1') {
                multiSwitchState.append(keyInfos.get(i).getSwitchKeyName());
                if (!LanguageUtils.isChineseLang(mContext)) {
                    multiSwitchState.append("\t");
                }
                if (stateList.get(i * 2 + 1) == '1') {
                    multiSwitchState.append(mContext.getString(R.string.str_turnon));
                } else {
                    multiSwitchState.append(mContext.getString(R.string.str_turnoff));
                }
                if (i < keyInfos.size() - 1) {
                    multiSwitchState.append(",");
                    if (!LanguageUtils.isChineseLang(mContext)) {
                        multiSwitchState.append("\t");
                    }
                }
            }
        }
        // Drops the comma left behind when the text ends with ',' (and the tab after it) because
        // the last keys were skipped.
        String state = multiSwitchState.toString().trim();
        return state.endsWith(",") ? state.substring(0, state.length() - 1) : state;
    }

    public void cancelAll() {
        // Clears every flag and selectCode; the redraw then brings multiEdit back to false through
        // convert.
        for (SceneData sceneData : getData()) {
            sceneData.setSelected(false);
        }
        selectCode = "";
        notifyDataSetChanged();
    }

    /**
     * Returns the product code of the first selected row in list order, or "" when none is
     * selected.
     */
    public String getSelectedProdtCode() {
        for (SceneData sceneData : getData()) {
            if(sceneData.getSelected()){
                return sceneData.getDevBean().getProdtCode(0);
            }
        }
        return "";
    }

}
