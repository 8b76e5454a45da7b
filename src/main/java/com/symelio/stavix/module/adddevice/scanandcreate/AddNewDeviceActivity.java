/*
 * Runs a multi-step add-device flow as fragments swapped in one container, then reports the
 * outcome to the screen that launched it. The static starters put a device id, area, role, request
 * code, hand-picked model or pre-checked device info into the intent. initView reads them, and
 * initPresenterData either opens a fixed first step by request code or asks AddDevicePresenter for
 * the device's bind status, after which checkDeviceBindStatusResult and climbToFragment pick a
 * step from online state, owner and config. The IAddDeviceView methods move the flow on by setting
 * a title and calling replaceFragment, which fills arguments from the shared state, reuses a
 * fragment by its class-name tag and pushes each step onto the back stack. A successful add goes
 * through addDeviceResult, optional area binding and addDevRes, which either sends a hub on to
 * MyFamilyActivity or finishes with result 6628.
 */
package com.symelio.stavix.module.adddevice.scanandcreate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.adddevice.PicBean;
import com.symelio.stavix.module.adddevice.apAdd.APAddBean.WiFiInfoBean;
import com.symelio.stavix.module.adddevice.apAdd.ApAddFragment;
import com.symelio.stavix.module.adddevice.manualAdd.LocalStrUtils;
import com.symelio.stavix.module.adddevice.scanandcreate.util.AddUtils;
import com.symelio.stavix.module.adddevice.scanandcreate.util.NET_TYPE;
import com.symelio.stavix.module.devicesetting.operation.fragment.controller.SubDeviceTypeBean;
import com.symelio.stavix.module.family.MyFamilyActivity;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.devicesetting.settings.DeviceSettingActivity;
import com.symelio.stavix.module.ipcsettings.util.ConfigParseUtil;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;

import garrovex.housearealist.AreaInfo;

import solrira.userdevicecheck.UserDeviceCheckResponse;
import solrira.userdevicecheckv2.UserDeviceCheckV2DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the flow state that all steps share; requestCode decides both which first step opens and
 * how replaceFragment fills every step's arguments, so it is set in initView before any step is
 * shown.
 */
public class AddNewDeviceActivity extends BaseActionBarActivity<AddDevicePresenter>
    implements IAddDeviceView {

  /**
   * Created in initPresenterData with this activity as its view; the bind-status query and the
   * area binding go through it.
   */
  protected AddDevicePresenter mPresenter = null;
  /**
   * Fragment last made visible by replaceFragment, or the back-stack top after a pop; null means
   * no step is on screen yet, so the next replaceFragment adds instead of hiding.
   */
  private Fragment currentFragment;
  /**
   * Class of the fragment added while currentFragment was null; gotoFirstFragment reopens it, and
   * finishes the activity while it is still null.
   */
  private Class<? extends Fragment> firstInFragmentClass;
  /**
   * Bind-status result of the default flow; it stays null in the manual and 2214 flows, which is
   * why replaceToDeployFragment checks it before reading it.
   */
  private UserDeviceCheckResponse mDevCheckResponse;
  public static final String WIFI_LIST = "WIFI_List";
  public static final String AP_ADD_SCAN_TIMEOUT = "AP_ADD_SCAN_TIMEOUT";
  public static final String RequestString = "requestCode";
  public static final String TYPE_BEAN = "typeBean";
  /**
   * Read from the intent (0 when absent) and overwritten by climbToDeviceNamedFragment; 2139,
   * 2140, 2141 and 2214 select fixed flows, and any other value selects the bind-status flow.
   */
  private int requestCode;
  /**
   * Model picked by hand; read from the intent only for 2139, 2140 and 2141, and setManualAddData
   * does nothing while it is null.
   */
  private SubDeviceTypeBean typeBean;
  /**
   * Device being added, from the launching intent or from the device info given to
   * climbToDeviceNamedFragment; when empty, replaceToOnlineAdd looks for the device on the LAN
   * first.
   */
  private String mDeviceId = null;
  private AreaInfo mDefaultAreaInfo;
  private int mFamilyRole;
  /**
   * Non-empty means the product code is already known, so addDeviceResult stores it directly
   * instead of looking it up through checkDevice.
   */
  private String mProduct_code = null;
  /**
   * Product type codes of the device; element 0 drives the hub check in addDevRes and the
   * early-finish checks. The bind-status result replaces the whole list, while the manual and 2214
   * paths clear and refill it.
   */
  private List<String> prodtCode = new ArrayList<>();
  /**
   * False until the first successful, non-empty bind-status result; only a later result may finish
   * the activity early in checkDeviceBindStatusResult.
   */
  private boolean notFirst = false;

  private static final String UserDeviceCheckV2 = "UserDeviceCheckV2";
  private UserDeviceCheckV2DeviceInfo deviceCheckV2DeviceInfo;
  /**
   * Request code for MyFamilyActivity after a hub is added; onActivityResult matches on it.
   */
  private static final int ADD_HUB_TO_HOUSE_REQUEST_CODE = 9823;

  public static void startAddDeviceActivity(Activity activity, String deviceId, int requestQrCodeScanTask) {

    Intent intent = new Intent(activity, AddNewDeviceActivity.class);
    intent.putExtra("DEVICE_ID", deviceId);
    // -1 means no result is wanted; the activity then starts without the request-code extra, so
    // initView reads 0 and the bind-status flow runs.
    if (requestQrCodeScanTask == -1) {
      activity.startActivity(intent);
    } else {
      KLog.i("startAddDeviceActivity mDeviceId=" + deviceId + " requestQrCodeScanTask=" + requestQrCodeScanTask);
      intent.putExtra(RequestString, requestQrCodeScanTask);
      activity.startActivityForResult(intent, requestQrCodeScanTask);
    }
  }

  /**
   * Also passes an area and a role; a non-zero role lets addDeviceResult bind the new device to
   * that area.
   */
  public static void startAddDeviceActivity(Activity activity, String deviceId, AreaInfo areaInfo, int role, int requestQrCodeScanTask) {
    Intent intent = new Intent(activity, AddNewDeviceActivity.class);
    intent.putExtra("DEVICE_ID", deviceId);
    intent.putExtra("AreaInfo", areaInfo);
    intent.putExtra("role", role);
    if (requestQrCodeScanTask == -1) {
      activity.startActivity(intent);
    } else {
      intent.putExtra(RequestString, requestQrCodeScanTask);
      activity.startActivityForResult(intent, requestQrCodeScanTask);
    }

  }

  //手动添加
  public static void startAddDeviceActivity(Activity activity, SubDeviceTypeBean subDeviceType, int requestQrCodeScanTask) {

    Intent intent = new Intent(activity, AddNewDeviceActivity.class);
    // With -1 neither the model bean nor the request code is attached, so the started activity
    // runs the bind-status flow rather than a manual one.
    if (requestQrCodeScanTask == -1) {
      activity.startActivity(intent);
    } else {
      intent.putExtra(RequestString, requestQrCodeScanTask);
      intent.putExtra(TYPE_BEAN, subDeviceType);
      activity.startActivityForResult(intent, requestQrCodeScanTask);
    }
  }

  public static void startAddDeviceActivity(Activity activity, UserDeviceCheckV2DeviceInfo deviceInfo, int requestQrCodeScanTask) {
    Intent intent = new Intent(activity, AddNewDeviceActivity.class);
    // The device info is read back only when the code is 2214, which skips the bind-status query
    // and opens the naming step directly.
    if (requestQrCodeScanTask == -1) {
      activity.startActivity(intent);
    } else {
      intent.putExtra(RequestString, requestQrCodeScanTask);
      intent.putExtra(UserDeviceCheckV2, deviceInfo);
      activity.startActivityForResult(intent, requestQrCodeScanTask);
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_add_device;
  }

  public AreaInfo getDefaultAreaInfo() {
    return mDefaultAreaInfo;
  }

  public int getFamilyRole() {
    return mFamilyRole;
  }

  @Override
  protected void initView() {
    mDeviceId = getIntent().getStringExtra("DEVICE_ID");
    mDefaultAreaInfo = (AreaInfo) getIntent().getSerializableExtra("AreaInfo");
    // A missing role or request code reads as 0, meaning no area binding and the default flow.
    mFamilyRole = getIntent().getIntExtra("role", 0);
    requestCode = getIntent().getIntExtra(RequestString, 0);
    KLog.i("mDeviceId=" + mDeviceId + ", requestCode=" + requestCode);
    // After a step is popped, the step on top of the back stack is the shown one again.
    getSupportFragmentManager().addOnBackStackChangedListener(() -> {
      FragmentManager fm = getSupportFragmentManager();
      if (fm.getBackStackEntryCount() > 0) {
        // The lookup works because replaceFragment uses the fragment class name as both the
        // back-stack entry name and the fragment tag; when the stack is emptied, currentFragment
        // is left as it was.
        currentFragment = fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
      }
    });
  }

  @Override
  protected void initPresenterData() {
    mPresenter = new AddDevicePresenter(this);

    // Each manual code opens a fixed first step carrying the model's data; setManualAddData runs
    // here and again inside replaceFragment, which repeats the same values because it clears
    // prodtCode before refilling it.
    if (this.requestCode == 2139) {
      updateVrActionBarTitle(R.string.str_add_manually);
      typeBean = (SubDeviceTypeBean) getIntent().getSerializableExtra(TYPE_BEAN);
      Bundle bundle = new Bundle();
      bundle.putInt(RequestString, 2139);
      setManualAddData(bundle);
      replaceFragment(R.id.fl_content, ApAddFragment.class, bundle);
    } else if (this.requestCode == 2140) {
      updateVrActionBarTitle(R.string.tips_net_config);
      typeBean = (SubDeviceTypeBean) getIntent().getSerializableExtra(TYPE_BEAN);
      Bundle bundle = new Bundle();
      KLog.e("hml replaceFragment: nn ResetDeviceFragment");
      setManualAddData(bundle);
      bundle.putSerializable("CONNECT_TYPE", NET_TYPE.WIFI);
      replaceFragment(R.id.fl_content, ResetDeviceFragment.class, bundle);
    } else if (this.requestCode == 2141) {
      updateVrActionBarTitle(R.string.tips_net_config);
      typeBean = (SubDeviceTypeBean) getIntent().getSerializableExtra(TYPE_BEAN);
      Bundle bundle = new Bundle();
      KLog.e("hml replaceFragment: nn JudgeDeviceStatusFragment");
      setManualAddData(bundle);
      bundle.putSerializable("CONNECT_TYPE", NET_TYPE.WIFI);
      replaceFragment(R.id.fl_content, JudgeDeviceStatusFragment.class, bundle);
    } else if (this.requestCode == 2214) {
      // No query is needed here, because the device info from the intent already holds the id and
      // product codes.
      climbToDeviceNamedFragment((UserDeviceCheckV2DeviceInfo) getIntent().getSerializableExtra(UserDeviceCheckV2), 2214);
    } else {
      // checkDeviceBindStatusResult closes this dialog and picks the first step.
      showWaitingDialog(getString(R.string.querying));
      mPresenter.checkDeviceBindStatus(mDeviceId, new ArrayList<>());
    }
  }

  private void setManualAddData(Bundle bundle) {
    // prodtCode is reset to the single model code so that prodtCode.get(0) refers to it later, and
    // setting mProduct_code lets a successful add store the code without a lookup.
    if (typeBean != null) {
      prodtCode.clear();
      prodtCode.add(typeBean.getProdtCode());
      mProduct_code = typeBean.getProductCode();
      bundle.putString("product_code", typeBean.getProductCode());
      bundle.putString("prodt_code", typeBean.getProdtCode());
      bundle.putString("description", typeBean.getResetDesc());
      // has_light is true only when the first entry of the model's config reports status_light 1.
      bundle.putBoolean("has_light", hasLight(typeBean.getConfig()));
      PicBean bean = PicBean.parseJson(typeBean.getPic1Fileid());
      bundle.putSerializable(TYPE_BEAN, typeBean);
      bundle.putSerializable("STATE_PIC_URL", bean);
    }
  }


  @Override
  public void addDeviceResult(String deviceId, long errorcode) {
    KLog.i("addDevice deviceId:" + mDeviceId + ", mProduct_code:" + mProduct_code + ", deviceId:" + deviceId + ", errorCode:" + errorcode);

    // On success the product code is stored locally either way: directly when it is known,
    // otherwise through checkDevice's own query, which the steps below do not wait for.
    if (errorcode == MkIot.RESPONSE_SUCCESS.longValue()) {
      if (TextUtils.isEmpty(mProduct_code)) {
        checkDevice(deviceId);
      } else {
        LocalStrUtils.INSTANCE.writeLocalData(mProduct_code);
      }

      // Area binding runs only for CompanyUtil.isDMCorNGM and a non-zero role. It binds mDeviceId
      // (from the launching intent, or the device picked from the LAN), not the deviceId argument,
      // and continues in bindDevice2AreaResult.
      if (CompanyUtil.isDMCorNGM() && mFamilyRole != 0) {
        mPresenter.bindDevice2Area(mDeviceId, mDefaultAreaInfo);
      } else {
        addDevRes();
      }
    } else if ((errorcode == 917L)
        || (errorcode == 918L)) {
      // 917 and 918 get a specific message from showErrorToast and every other failure gets a
      // generic one; the waiting dialog closes in both cases.
      dismissWaitingDialog();
      showErrorToast(errorcode);
    } else {
      dismissWaitingDialog();
      ToastUtil.showToast(R.string.add_device_fail);
    }
  }

  private void addDevRes() {
    dismissWaitingDialog();
    ToastUtil.showToast(R.string.add_device_success);
    // A hub is first sent to MyFamilyActivity to be placed in a room, and this activity stays open
    // until that returns; other devices end the flow here with result 6628 and add_device set. An
    // empty prodtCode counts as not a hub.
    if (ObjUtil.notEmpty(prodtCode) && AppUtil.checkHubTypeDevice(prodtCode.get(0))) {
      Intent intent = new Intent(this, MyFamilyActivity.class);
      intent.putExtra("DEVICE_ID", this.mDeviceId);
      intent.putExtra("DEVICE_CENTRAL_FIRST_ADD_TO_ROOM", true);
      startActivityForResult(intent, ADD_HUB_TO_HOUSE_REQUEST_CODE);
    } else {
      Intent intent = new Intent();
      intent.putExtra("add_device", true);
      setResult(6628, intent);
      finish();
    }

  }

  /**
   * 将Hub添加到房间时的回调
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result 6628 from the hub placement closes the flow, passing 6628 on without the
    // add_device extra; any other result leaves this activity on its current step.
    if ((requestCode == ADD_HUB_TO_HOUSE_REQUEST_CODE && resultCode == 6628)) {
      setResult(6628);
      finish();
    }

  }

  @Override
  public void bindDevice2AreaResult(long errorcode) {
    // Handles outcomes as addDeviceResult does, but is reached only after area binding; success
    // ends the flow through addDevRes.
    if (errorcode == MkIot.RESPONSE_SUCCESS.longValue()) {
      addDevRes();
    } else if ((errorcode == 917L)
        || (errorcode == 918L)) {
      dismissWaitingDialog();
      showErrorToast(errorcode);
    } else {
      dismissWaitingDialog();
      ToastUtil.showToast(R.string.add_device_fail);
    }
  }


  /**
   * 回到第一个Fragment
   */
  @Override
  public void gotoFirstFragment() {
    // Null means no step was ever added, so there is nothing to go back to.
    if (firstInFragmentClass == null) {
      finish();
    } else {
      // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. Clearing currentFragment then
      // makes replaceFragment take its first-fragment branch, with an empty bundle that it fills
      // according to the current requestCode.
      getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
      currentFragment = null;
      Bundle bundle = new Bundle();
      KLog.e("hml gotoFirstFragment: " + firstInFragmentClass.getName());
      updateVrActionBarTitle(R.string.activity_family_add_device_to_area_title);
      replaceFragment(R.id.fl_content, firstInFragmentClass, bundle);
    }
  }

  @Override
  public void replaceToResetFragment() {
    updateVrActionBarTitle(R.string.tips_net_config);
    Bundle bundle = new Bundle();
    KLog.e("hml replaceFragment: nn ResetDeviceFragment");
    replaceFragment(R.id.fl_content, ResetDeviceFragment.class, bundle);
  }

  @Override
  public void replaceToDeployFragment() {
    updateVrActionBarTitle(R.string.connect_net);
    Bundle bundle = new Bundle();
    // Only the bind-status flow has a response; when its network codes resolve to WIFI_AP the AP
    // connection step is used, and otherwise, including in the manual flows, the QR deploy step.
    if (mDevCheckResponse != null && AddUtils.getNetType(mDevCheckResponse.getNbiCodeList()) == NET_TYPE.WIFI_AP) {
      replaceFragment(R.id.fl_content, ConnectDeviceAPFragment.class, bundle);
      return;
    }
    KLog.e("hml replaceFragment: ll DeployQRCodeFragment");
    replaceFragment(R.id.fl_content, DeployQRCodeFragment.class, bundle);
  }

  @Override
  public void replaceToApAddFragment() {
    updateVrActionBarTitle(R.string.str_add_manually);
    Bundle bundle = new Bundle();
    KLog.e("hml replaceFragment: ll ApAddFragment");
    replaceFragment(R.id.fl_content, ApAddFragment.class, bundle);
  }

  public void replaceToApAddFragmentWithTimeout(int timeout) {
    updateVrActionBarTitle(R.string.str_add_manually);
    Bundle bundle = new Bundle();
    bundle.putInt(AP_ADD_SCAN_TIMEOUT, timeout);
    KLog.e("hml replaceFragment: ll ApAddFragment timeout:" + timeout);
    replaceFragment(R.id.fl_content, ApAddFragment.class, bundle);
  }

  @Override
  public void replaceToDeployAPQRFragment(List<WiFiInfoBean> wifiinfos) {
    updateVrActionBarTitle(R.string.connect_net);
    Bundle bundle = new Bundle();
    // The Wi-Fi list is passed as a Gson JSON string rather than as beans in the Bundle.
    bundle.putString(WIFI_LIST, new Gson().toJson(wifiinfos));
    KLog.e("hml replaceFragment: kk DeployQRCodeFragment");
    replaceFragment(R.id.fl_content, DeployQRCodeFragment.class, bundle);
  }

  @Override
  public void replaceToCreateQRFragment(String wifiSsid, String wifiPwd, String WifiBSSID, String deviceId) {

    updateVrActionBarTitle(R.string.craete_qr_code);
    Bundle bundle = new Bundle();
    bundle.putString("wifissid", wifiSsid);
    bundle.putString("BSSID", WifiBSSID);
    bundle.putString("wifipwd", wifiPwd);
    KLog.e("hml replaceFragment: jj CreateQRCodeFragment");
    replaceFragment(R.id.fl_content, CreateQRCodeFragment.class, bundle);
  }

  @Override
  public void replaceToCheckDmsResultFragment(String wifiSsid, String wifiPwd, String WifiBSSID, int espType, String deviceId) {
    updateVrActionBarTitle(R.string.tips_net_config);
    Bundle bundle = new Bundle();
    bundle.putString("wifissid", wifiSsid);
    bundle.putString("wifipwd", wifiPwd);
    bundle.putString("BSSID", WifiBSSID);
    bundle.putInt("ESP_TYPE", espType);
    KLog.e("hml replaceFragment: ii CheckDmsResultFragment");
    replaceFragment(R.id.fl_content, CheckDmsResultFragment.class, bundle);
  }


  /**
   * 根据设备的在线状态、绑定者等查询结果跳转到相应的fragment
   */
  @Override
  public void checkDeviceBindStatusResult(long errorcode, UserDeviceCheckResponse mDevCheckResponse) {
    // The dialog from initPresenterData closes on every outcome. A failure code finishes the
    // activity and shows the error, while a success with an empty response changes nothing:
    // notFirst stays false and no step is shown.
    dismissWaitingDialog();
    if (errorcode == MkIot.RESPONSE_SUCCESS.longValue()) {
      if (ObjUtil.notEmpty(mDevCheckResponse)) {
        this.mDevCheckResponse = mDevCheckResponse;
        // The field now refers to the response's own list.
        prodtCode = mDevCheckResponse.getProdtCodeList();
        KLog.e("hml AddNewDeviceActivity  bean:" + mDevCheckResponse);
        // 再次查询时设备已在线（online == 2），对应类型的设备直接返回添加结果
        if (notFirst && mDevCheckResponse.getOnline() == 2 && DeviceSettingActivity.REQUEST_NET_CONFIG_CODE == requestCode) {
          if (AppUtil.checkIndependentDevice(prodtCode.get(0))) {
            Intent intent = new Intent();
            intent.putExtra("add_device", true);
            setResult(6628, intent);
            finish();
            return;
          } else if ("IPCC".equals(prodtCode.get(0)) || "NVRX".equals(prodtCode.get(0))
              || "VZDB".equals(prodtCode.get(0)) || "VZMJ".equals(prodtCode.get(0))) {
            KLog.e("============== 11111");

            NET_TYPE netType = AddUtils.getNetType(this.mDevCheckResponse.getNbiCodeList());
            if (netType != null) {
              Intent intent = new Intent();
              switch (netType) {
                case RJ45:
                case MOBILE:
                case ZIGBEE:
                case BLE:
                case Z_WAVE:
                case RF433:
                  intent.putExtra("add_device", true);
                  setResult(6628, intent);
                  finish();
                  return;
                default:
                  break;
              }
            }
          }
        }
        // Set after the early-finish check, so the first result never finishes early.
        notFirst = true;
        climbToFragment();
      }
    } else {
      finish();
      showErrorToast(errorcode);
    }
  }


  @Override
  public void climbToDeviceNamedFragment(UserDeviceCheckV2DeviceInfo deviceInfo, int rigisterCode) {
    // Overwriting requestCode makes every later replaceFragment call take its 2214 branch when the
    // code is 2214, and that branch reads deviceCheckV2DeviceInfo, so it is stored first.
    this.requestCode = rigisterCode;
    this.deviceCheckV2DeviceInfo = deviceInfo;
    // mDeviceId now names this device, so area binding and the hub intent in addDevRes use it.
    this.mDeviceId = deviceInfo.getDeviceId();
    updateVrActionBarTitle(R.string.activity_family_add_device_to_area_title);
    Bundle bundle = new Bundle();
    prodtCode.clear();
    prodtCode.addAll(deviceInfo.getProdtCodeList());
    replaceFragment(R.id.fl_content, DeviceNamedFragment.class, bundle);
  }

  /**
   * 判断有灯 接入的什么网络
   */
  private void climbWithConfig(Bundle bundle) {
    // Needs mDevCheckResponse to be set. Example: a first config entry with status_light 1 and
    // network codes resolving to WIFI gives JudgeDeviceStatusFragment; the same light with RJ45 or
    // MOBILE gives ResetDeviceFragment, as does no light at all.
    if (hasLight(mDevCheckResponse.getConfig())) {
      NET_TYPE netType = AddUtils.getNetType(mDevCheckResponse.getNbiCodeList());
      if (netType == null) {
        KLog.e("hml replaceFragment: hh JudgeDeviceStatusFragment");
        replaceFragment(R.id.fl_content, JudgeDeviceStatusFragment.class, bundle);
        return;
      }
      switch (netType) {
        case RJ45:
        case MOBILE:
          replaceFragment(R.id.fl_content, ResetDeviceFragment.class, bundle);
          break;
        default:
          KLog.e("hml replaceFragment: hh JudgeDeviceStatusFragment");
          replaceFragment(R.id.fl_content, JudgeDeviceStatusFragment.class, bundle);
          break;
      }
    } else {
      KLog.e("hml replaceFragment: dd ResetDeviceFragment");
      replaceFragment(R.id.fl_content, ResetDeviceFragment.class, bundle);
    }
  }


  private void climbToFragment() {
    Bundle bundle = new Bundle();
    // The four branches cover online 1 or 2, each with or without an owner name; an online value
    // other than 1 or 2 shows no step.
    if ((mDevCheckResponse.getOnline() == 1) && TextUtils.isEmpty(mDevCheckResponse.getOwnerName())) {
      // 第一次添加或抢注，跳转到灯、状态、有无绑定等等判断跳转到响应的fragment
      updateVrActionBarTitle(R.string.tips_net_config);
      // Any exception while the config is read, including one inside climbWithConfig, falls back
      // to ResetDeviceFragment.
      try {
        if (ObjUtil.notEmpty(mDevCheckResponse.getConfig())) {
          climbWithConfig(bundle);
        } else {
          KLog.e("hml replaceFragment: gg ResetDeviceFragment");
          replaceFragment(R.id.fl_content, ResetDeviceFragment.class, bundle);
        }
      } catch (Exception e) {
        KLog.e("gotoResetOrJudge--->:" + e.getMessage());
        KLog.e("hml replaceFragment: ff ResetDeviceFragment");
        replaceFragment(R.id.fl_content, ResetDeviceFragment.class, bundle);
      }
    } else if (mDevCheckResponse.getOnline() == 1 && ObjUtil.notEmpty(mDevCheckResponse.getOwnerName())) {
      updateVrActionBarTitle(R.string.tips_net_config);
      // The owner id is compared with the user id stored under USERINFO_SFDDER (0 when absent);
      // only the owner with a config goes through the config-based steps, and everyone else gets
      // OfflineAddedFragment.
      if ((SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0) == mDevCheckResponse.getOwnerId())
          && ObjUtil.notEmpty(mDevCheckResponse.getConfig())) {
        climbWithConfig(bundle);
      } else {
        KLog.e("hml replaceFragment: cc OfflineAddedFragment");
        updateVrActionBarTitle(R.string.activity_family_add_device_to_area_title);
        replaceFragment(R.id.fl_content, OfflineAddedFragment.class, bundle);//离线就直接重新命名
      }
    } else if (mDevCheckResponse.getOnline() == 2 && ObjUtil.notEmpty(mDevCheckResponse.getOwnerName())) {//在线
      KLog.e("hml replaceFragment: bb OnlineAddedFragment");
      // The owner launched with DeviceSettingActivity.REQUEST_NET_CONFIG_CODE goes through the
      // config-based steps; any other case shows OnlineAddedFragment.
      if ((SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0) == mDevCheckResponse.getOwnerId())
          && DeviceSettingActivity.REQUEST_NET_CONFIG_CODE == requestCode) {
        updateVrActionBarTitle(R.string.tips_net_config);
        climbWithConfig(bundle);
      } else {
        updateVrActionBarTitle(R.string.activity_family_add_device_to_area_title);
        replaceFragment(R.id.fl_content, OnlineAddedFragment.class, bundle);
      }
    } else if (mDevCheckResponse.getOnline() == 2 && TextUtils.isEmpty(mDevCheckResponse.getOwnerName())) {
      //名称为空,跳转到用户命名的界面
      KLog.e("hml replaceFragment: aa IntitleNameAddDeviceFragment");
      updateVrActionBarTitle(R.string.activity_family_add_device_to_area_title);
      replaceFragment(R.id.fl_content, DeviceNamedFragment.class, bundle);
    }
  }

  @Override
  public void replaceToOnlineAdd() {
    // A model picked by hand has no device id yet: the device is found on the LAN first.
    if (TextUtils.isEmpty(mDeviceId)) {
      replaceToApAddFragmentWithTimeout(30000);
      return;
    }
    updateVrActionBarTitle(R.string.activity_family_add_device_to_area_title);
    Bundle bundle = new Bundle();
    KLog.e("hml replaceFragment: IntitleNameAddDeviceFragment");
    replaceFragment(R.id.fl_content, DeviceNamedFragment.class, bundle);
  }

  /**
   * 跳转到对应的fragment
   */
  public void replaceFragment(int containerViewId, Class<? extends Fragment> fragmentClass, Bundle bundle) {
    Fragment targetFragment;
    FragmentManager fragmentManager = getSupportFragmentManager();
    try {
      // 查找是否已经在返回栈中
      targetFragment = fragmentManager.findFragmentByTag(fragmentClass.getName());
      KLog.e("targetFragment  : " + targetFragment + ", requestCode:" + requestCode);
      if (targetFragment == null) {
        // newInstance needs a public no-argument constructor; a failure here or anywhere below is
        // caught by the outer catch and logged, and the current step stays on screen.
        targetFragment = fragmentClass.newInstance();
      }
      if (bundle != null) {
        // Each fixed-flow code adds its request code and the model data, and 2139 to 2141 also add
        // the WIFI connect type; 2214 adds the device's picture and id. The else branch copies the
        // bind-status response into the arguments.
        if (requestCode == 2139) {
          KLog.e("REQUEST_MANUAL_ADD_LAN");
          bundle.putInt(RequestString, 2139);
          bundle.putSerializable("CONNECT_TYPE", NET_TYPE.WIFI);
          setManualAddData(bundle);
        } else if (requestCode == 2140) {
          KLog.e("REQUEST_MANUAL_ADD_WIFI_NO_LIGHT");
          bundle.putSerializable("CONNECT_TYPE", NET_TYPE.WIFI);
          bundle.putInt(RequestString, 2140);
          setManualAddData(bundle);
        } else if (requestCode == 2141) {
          KLog.e("REQUEST_MANUAL_ADD_WIFI_HAS_LIGHT");
          bundle.putSerializable("CONNECT_TYPE", NET_TYPE.WIFI);
          bundle.putInt(RequestString, 2141);
          setManualAddData(bundle);
        } else if (requestCode == 2214) {
          KLog.e("REQUEST_AP_ADD_REQUEST_CODE");
          bundle.putSerializable("STATE_PIC_URL", PicBean.parseJson(deviceCheckV2DeviceInfo.getPic()));
          bundle.putString("DEVICE_ID", deviceCheckV2DeviceInfo.getDeviceId());
          bundle.putInt(RequestString, 2214);
          setManualAddData(bundle);
        } else {
          KLog.e("REQUEST_mDevCheckResponse:" + mDevCheckResponse);
          if (mDevCheckResponse != null) {
            try {
              // Pic1Fileid is parsed as JSON; if parsing throws, the raw ids fill a PicBean
              // instead, with pic1 for online and reset and pic2 for state.
              bundle.putSerializable("STATE_PIC_URL", PicBean.parseJson(mDevCheckResponse.getPic1Fileid()));
            } catch (Exception e) {
              PicBean bean = new PicBean();
              bean.setOnline(mDevCheckResponse.getPic1Fileid());
              bean.setReset(mDevCheckResponse.getPic1Fileid());
              bean.setState(mDevCheckResponse.getPic2Fileid());
              bundle.putSerializable("STATE_PIC_URL", bean);
            }
          }
          // Setting mProduct_code here means a later successful add in the bind-status flow stores
          // the code directly when the response carries one.
          mProduct_code = mDevCheckResponse.getProductCode();
          bundle.putSerializable("CONNECT_TYPE", AddUtils.getNetType(mDevCheckResponse.getNbiCodeList()));
          bundle.putString("prodt_code", prodtCode.get(0));
          bundle.putString("product_code", mDevCheckResponse.getProductCode());
          bundle.putString("DEVICE_ID", mDeviceId);
          bundle.putString("owner_name", mDevCheckResponse.getOwnerName());
          bundle.putInt("owner_id", mDevCheckResponse.getOwnerId());
          bundle.putString("description", mDevCheckResponse.getResetDesc());
          bundle.putInt(RequestString, requestCode);
          bundle.putBoolean("has_light", hasLight(mDevCheckResponse.getConfig()));
        }
        // Arguments are set only when a bundle is passed, and every call in this class passes one.
        targetFragment.setArguments(bundle);
      }

      FragmentTransaction transaction = fragmentManager.beginTransaction();
      // Each step is pushed under its class name, which the tag lookup, the back-stack listener
      // and onBackPressed all rely on.
      transaction.setReorderingAllowed(true);
      transaction.addToBackStack(fragmentClass.getName());

      // The first step is added and also pushed onto the back stack, which is why onBackPressed
      // finishes at one entry instead of popping to an empty container.
      if (currentFragment == null) {
        // 首个创建的Fragment需要add
        KLog.e("currentFragment == null");
        transaction.add(containerViewId, targetFragment, targetFragment.getClass().getName()).show(targetFragment).commitAllowingStateLoss();
        firstInFragmentClass = (Class<? extends Fragment>) targetFragment.getClass();
      } else if (targetFragment.isAdded()) {
        KLog.e("targetFragment.isAdded()");
        if (targetFragment.isHidden()) {
          KLog.e("targetFragment.isHidden()");
          // Hiding and showing, rather than replacing, keeps earlier steps' views and state alive,
          // so popping the back stack brings them back as they were.
          transaction.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
        }
      } else {
        KLog.e("targetFragment.notAdded()");
        transaction.hide(currentFragment).add(containerViewId, targetFragment, targetFragment.getClass().getName()).commitAllowingStateLoss();
      }
      // Reached only when nothing above threw; currentFragment then names the step just requested,
      // whether or not a transaction was committed.
      currentFragment = targetFragment;
    } catch (Exception e) {
      KLog.e(String.format("Cannot get new instance of %s . Throw: %s. Message: %s", fragmentClass.getName(), e, e.getMessage()));
    }
  }

  @Override
  public void onBackPressed() {
    FragmentManager fragmentManager = getSupportFragmentManager();

    // With only the first step left, back closes the activity.
    if (fragmentManager.getBackStackEntryCount() <= 1) {
      finish();
      return;
    }

    int backStackCount = fragmentManager.getBackStackEntryCount();
    FragmentManager.BackStackEntry backStackEntry
        = fragmentManager.getBackStackEntryAt(backStackCount - 1);
    Fragment dmsFragment = fragmentManager.findFragmentByTag(CheckDmsResultFragment.class.getName());
    KLog.i("manualadd onBackPressed count:" + backStackCount + ", backStackEntry.name:" + backStackEntry.getName() + ", fragment:" + dmsFragment);
    // Back from ApAddFragment while CheckDmsResultFragment exists pops down to and including the
    // newest CheckDmsResultFragment entry, dropping every step above it at once; all other cases
    // pop one entry.
    if ((backStackEntry.getName().equals(ApAddFragment.class.getName())) && (dmsFragment != null)) {
      getSupportFragmentManager().popBackStackImmediate(CheckDmsResultFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    } else {
      super.onBackPressed();
    }
  }

  public static boolean hasLight(String config) {
    // Example: a config whose first parsed entry has conf.status_light 1 gives true; 0, a null
    // conf, or a null or empty parse result gives false.
    IPCCBean[] beans = ConfigParseUtil.parsDeviceConfList(config);
    return (beans != null) && (beans.length > 0)
        && (beans[0].getConf() != null) && (beans[0].getConf().getStatus_light() == 1);
  }

  private void checkDevice(String deviceId) {
    KLog.i("checkDevice deviceId:" + deviceId + ", mProduct_code:" + mProduct_code);

    List<String> deviceIds = new ArrayList<>();
    deviceIds.add(deviceId);

    // addDeviceResult goes on without this outcome. On success with a non-empty device list, the
    // first device's product code is written locally; on any failure nothing is written and
    // nothing is shown.
    MkIot.getInstance().getUserDeviceManager().checkUserDeviceV2(deviceIds, (errorCode, userDeviceCheckV2Response) -> {
      KLog.i("checkDevice deviceId:" + deviceId + ", errorCode:" + errorCode + ", response:" + new Gson().toJson(userDeviceCheckV2Response));

      if ((errorCode == MkIot.RESPONSE_SUCCESS.longValue()) && (userDeviceCheckV2Response.getDeviceInfoList() != null)
          && (userDeviceCheckV2Response.getDeviceInfoList().size() > 0)) {
          // This local variable shadows the prodtCode field, which is left unchanged.
          String prodtCode = userDeviceCheckV2Response.getDeviceInfo(0).getProductCode();
          LocalStrUtils.INSTANCE.writeLocalData(prodtCode);
        }
      });

  }
}
