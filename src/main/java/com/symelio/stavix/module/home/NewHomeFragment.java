/*
 * Hosts the home screen: three device-list pages (all, mine, shared to me) in a ViewPager under a
 * tab strip, plus toolbar icons for multi-view playback, sharing, sorting, adding a device and
 * searching. Server work goes through NewHomeFragmentPresenter, which answers through the view
 * callbacks here. Returning from the add-device screen with result 3322 starts a chain: fetch the
 * house list, ask the user to apply to the first house, then send the member application. The
 * search dialog sends a query on every text change and drops any response whose query no longer
 * matches the field.
 */
package com.symelio.stavix.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gaohui.xtablayout.XTabLayout;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.iotsys.QUERY_DEVICE_TYPE;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.eventbus.HouseMessageEvent;
import com.symelio.stavix.module.adddevice.DeviceAddModeActivity;
import com.symelio.stavix.module.home.bean.DataConvertUtil;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.module.multiplay2.MultiPlay2Activity;
import com.symelio.stavix.module.share.DeviceListShareActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.StatusBarUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.ToolUtil;
import com.symelio.stavix.widget.CustomDialog;

import io.alterac.blurkit.BlurLayout;

import garrovex.houseList.HouseInfo;

import solrira.userdevicecategoryinfo.DeviceInfoV2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewHomeFragment extends BaseFragment<NewHomeFragmentPresenter> implements INewHomeFragmentView {


  @BindView(R.id.fragment_new_fragment_slider)
  XTabLayout fragmentSlider;
  @BindView(R.id.fragment_new_fragment_pager)
  ViewPager fragmentPager;
  @BindView(R.id.fragment_new_fragment_top_divider)
  View topDivider;
  @BindView(R.id.fragment_new_fragment_sort_device)
  ImageView mIvSort;
  @BindView(R.id.fragment_new_fragment_add_device)
  ImageView mIvAddDevice;
  @BindView(R.id.fragment_new_fragment_multi_screen)
  ImageView mIvMultiScreen;
  @BindView(R.id.iv_search)
  ImageView mIvSearch;
  @BindView(R.id.fragment_new_fragment_multi_share)
  ImageView mIvMultiShare;
  @BindView(R.id.v_top_bg)
  View vTopBg;

  /**
   * Kept as a field so onHiddenChanged can look up the fragment of the page currently shown.
   */
  HomeDeviceListAdapter homeDeviceListAdapter;

  /**
   * Owned by this fragment and filled in initView, in the same order as the tab titles.
   */
  private final ArrayList<Fragment> fragments = new ArrayList<>();

  /**
   * The string goes into the argument bundle under "ARGS", so it is restored with the fragment if
   * the system recreates it.
   */
  public static Fragment newInstance(String args) {
    Bundle bundle = new Bundle();
    bundle.putString("ARGS", args);
    NewHomeFragment fragment = new NewHomeFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_new_home;
  }

  @Override
  protected void initView() {
    // Sizes the top divider to the status bar height, so the content below it starts under the
    // status bar.
    ConstraintLayout.LayoutParams ll = (ConstraintLayout.LayoutParams) topDivider.getLayoutParams();
    //取得狀態列高度
    int height = StatusBarUtil.getStatusBarHeight(mActivity);
    ll.height = height;
    topDivider.setLayoutParams(ll);

    // The extra top background is shown only when CompanyUtil.isSecureHome() is true; otherwise it
    // keeps its layout visibility.
    if (CompanyUtil.isSecureHome()) {
      vTopBg.setVisibility(View.VISIBLE);
    }


    // The titles are paired with the fragments by position (0 all, 1 mine, 2 shared to me), so
    // both lists must be built in the same order.
    final ArrayList<String> titles = new ArrayList<>();

    titles.add(getString(R.string.str_all_device));
    titles.add(getString(R.string.fragment_mine_my_device));
    titles.add(getString(R.string.str_sharing_device));

    // Clearing first means a second initView call does not append another three pages.
    fragments.clear();

    fragments.add(HomeDeviceListFragment.newInstance(QUERY_DEVICE_TYPE.ALL));
    fragments.add(HomeDeviceListFragment.newInstance(QUERY_DEVICE_TYPE.MINE));
    fragments.add(HomeDeviceListFragment.newInstance(QUERY_DEVICE_TYPE.SHARE_TO_ME));


    // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed; the other
    // pages stay at most started.
    homeDeviceListAdapter = new HomeDeviceListAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, titles, fragments);
    fragmentPager.setAdapter(homeDeviceListAdapter);
    fragmentSlider.setupWithViewPager(fragmentPager);
    // A limit of 3 for 3 pages keeps every page alive, so switching tabs does not destroy and
    // reload a list.
    fragmentPager.setOffscreenPageLimit(titles.size());
    fragmentPager.setCurrentItem(0);

    /**
     * 切换模式
     */
    fragmentSlider.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {

        // Runs after every layout pass and is never removed. If the last tab's right edge sits
        // left of the sort icon minus a 15dp gap, the tabs switch to fixed mode. For example, with
        // the sort icon at 900px and 15dp at density 3 equal to 45px, min is 855, so a tab ending
        // at 800 switches to fixed. No branch ever switches back to scrollable.
        XTabLayout.Tab tabView = fragmentSlider.getTabAt(titles.size() - 1);

        if (tabView != null) {
          View view = tabView.getTabView();

          int tabRight = view.getRight();
          int min = mIvSort.getLeft() - DensityUtil.dp2px(15);
          if (min > tabRight) {
            fragmentSlider.setTabMode(XTabLayout.MODE_FIXED);
          }
        }
      }
    });

    //新手引导
    NewbieGuide.with(mActivity)
        .setLabel("1")
        .setShowCounts(1)
        .addGuidePage(GuidePage.newInstance()
            .addHighLightWithOptions(mIvAddDevice, HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dp2px(8), 15, ToolUtil.buildHighlightOptions(mActivity))
            .setEverywhereCancelable(true)
            .setLayoutRes(R.layout.view_guide_home_add_device)
        ).addGuidePage(GuidePage.newInstance()
            .addHighLightWithOptions(mIvMultiScreen, HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dp2px(8), 15, ToolUtil.buildHighlightOptions(mActivity))
            .setEverywhereCancelable(true)
            .setLayoutRes(R.layout.view_guide_multi_screen)
        ).addGuidePage(GuidePage.newInstance()
            .addHighLightWithOptions(mIvMultiShare, HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dp2px(8), 15, ToolUtil.buildHighlightOptions(mActivity))
            .setEverywhereCancelable(false)
            .addHighLightWithOptions(mIvSort, HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dp2px(8), 15, ToolUtil.buildHighlightOptions(mActivity))
            .setLayoutRes(R.layout.view_guide_home_share, R.id.btn_skip)
        ).setOnGuideChangedListener(new OnGuideChangedListener() {
      // Label "1" with setShowCounts(1) limits the three-page guide to a single showing. The last
      // page cannot be closed by tapping anywhere and is left through btn_skip. These callbacks
      // tell the host when the guide is up, and the cast requires the host activity to be a
      // TabMainActivity.
      @Override
      public void onShowed(Controller controller) {
        ((TabMainActivity) mActivity).setNbGuideShow(true);
      }

      @Override
      public void onRemoved(Controller controller) {
        ((TabMainActivity) mActivity).setNbGuideShow(false);
      }
    })
        .show();
  }

  @Override
  protected void initPresenterData() {
    // The presenter is given this view, so its results come back through houseListResult and
    // houseMemberApplyResult.
    mPresenter = new NewHomeFragmentPresenter(this);
  }


  @OnClick({R.id.fragment_new_fragment_multi_screen, R.id.iv_search,
      R.id.fragment_new_fragment_multi_share, R.id.fragment_new_fragment_add_device,
      R.id.fragment_new_fragment_sort_device})
  public void onViewClicked(View view) {
    // Each toolbar icon maps to one case; ids not listed fall through to default and do nothing.
    switch (view.getId()) {
      case R.id.fragment_new_fragment_multi_screen: {
        KLog.e("multiPlay launchMulti onclick");
        // Passing null opens multi-view playback directly, without a prepared device list.
        launchMulti(null);
        break;
      }
      case R.id.fragment_new_fragment_multi_share: {
        Intent intent = new Intent(mActivity, DeviceListShareActivity.class);
        startActivity(intent);
        break;
      }
      case R.id.fragment_new_fragment_add_device: {
        //添加設備
        Intent addDeviceIntent = new Intent(mActivity, DeviceAddModeActivity.class);
        // Request code 2138 is matched in onActivityResult to pick up the house id once a device
        // has been added.
        startActivityForResult(addDeviceIntent, 2138);
        break;
      }
      case R.id.fragment_new_fragment_sort_device: {
        Intent intent = new Intent(mActivity, DeviceSortActivity.class);
        startActivity(intent);
        break;
      }
      case R.id.iv_search: {
        showSearchDeviceDialog();
        break;
      }
      default: {
        break;
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 2138: {
        // Only result code 3322 starts the house lookup; any other result from the add flow is
        // ignored.
        if (3322 == resultCode) {
          String houseId = data.getStringExtra("automation_houseId");
          mPresenter.getHouseList(houseId);
        }
        break;
      }
      // Code 16061 is only logged; no state is refreshed.
      case 16061: {
        KLog.i("Returned from system settings to MainActivity");
        break;
      }
      default:
        break;
    }
  }

  @Override
  public void getUserDeviceCategoryInfoResult(int status, List<DeviceBaseBean> multiDatas, int resultSize) {
    dismissWaitingDialog();
    long code = status;
    if (code == MkIot.RESPONSE_SUCCESS.longValue()) {
      launchMulti(multiDatas);
    } else {
      showErrorToast(code);
    }
  }

  @Override
  public void launchMulti(List<DeviceBaseBean> multiDatas) {
    Intent intent = new Intent(SmartHomeApplication.getApplication(), MultiPlay2Activity.class);
    startActivity(intent);
  }

  @Override
  public void houseListResult(long code, List<HouseInfo> houseInfoList) {

    if (code == MkIot.RESPONSE_SUCCESS.longValue()) {
      if (houseInfoList.size() > 0) {

        showApplyFamilyDialog(houseInfoList.get(0));
      } else {
        //Other anomalies
        ToastUtil.showToast(getString(R.string.get_data_failed));
      }

      // 即使没家庭，也要个人消息的红点
      TabMainActivity.getAllHouseMsgNum((TabMainActivity) mActivity, houseInfoList);
      EventBus.getDefault().postSticky(new HouseMessageEvent());

    } else {
      //Turn the error code into an error message for display
      showErrorToast(code);
    }
  }

  /**
   * The "XXXX" placeholder in confirm_send_apply is replaced with the house name. Confirming
   * closes the dialog and sends the application by house guid, and the answer arrives in
   * houseMemberApplyResult. Cancel only closes the dialog.
   */
  private void showApplyFamilyDialog(HouseInfo houseInfoBean) {
    LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.dialog_cancel_sure, null);
    final CustomDialog cannotApplyDialog = new CustomDialog(mActivity, dialogLayout, R.style.MyDialog);
    TextView btDialogCancel = dialogLayout.findViewById(R.id.btn_dialog_cancel);
    TextView msg = dialogLayout.findViewById(R.id.tv_dialog_msg);
    String send = getString(R.string.confirm_send_apply).replace("XXXX", houseInfoBean.getHouseName());
    msg.setText(send);
    TextView btDialogSure = dialogLayout.findViewById(R.id.btn_dialog_sure);

    btDialogCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        cannotApplyDialog.dismiss();
      }
    });

    btDialogSure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        cannotApplyDialog.dismiss();
        mPresenter.houseMenberApply(houseInfoBean.getHouseGuid());
      }
    });

    cannotApplyDialog.show();
  }

  @Override
  public void houseMemberApplyResult(long code) {
    if (code == MkIot.RESPONSE_SUCCESS.longValue()) {
      ToastUtil.showToast(R.string.add_family_apply_send);
    } else {
      showErrorToast(code);
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      HomeDeviceListFragment homeDeviceListFragment = (HomeDeviceListFragment) homeDeviceListAdapter.getItem(fragmentPager.getCurrentItem());
      homeDeviceListFragment.onHiddenChanged();
    }
  }


  /**
   * Builds a full-screen blurred search dialog each time it is opened, so the adapter, listeners
   * and results live only as long as that dialog.
   */
  private void showSearchDeviceDialog() {
    BlurLayout blurLayout = (BlurLayout) LayoutInflater.from(this.mActivity).inflate(R.layout.dialog_search_device, null);
    CustomDialog searchDialog = new CustomDialog(this.mActivity, blurLayout, true);

    // The spacer is sized to the status bar height, as the top divider is in initView, so the
    // search row is not drawn under the status bar.
    View statusBar = blurLayout.findViewById(R.id.status_bar);
    ConstraintLayout.LayoutParams statusBarLp = (ConstraintLayout.LayoutParams) statusBar.getLayoutParams();
    int statusBarHeight = StatusBarUtil.getStatusBarHeight(this.mActivity);
    statusBarLp.height = statusBarHeight;
    statusBar.setLayoutParams(statusBarLp);

    RecyclerView recyclerView = blurLayout.findViewById(R.id.rv_device_list);
    SearchDeviceAdapter searchDeviceAdapter = new SearchDeviceAdapter();
    recyclerView.setAdapter(searchDeviceAdapter);
    // Before anything is typed, the list shows layout_search_no_data. After text is cleared again,
    // it shows layout_default_no_data instead.
    searchDeviceAdapter.setEmptyView(R.layout.layout_search_no_data, recyclerView);

    TextView tvCancel = blurLayout.findViewById(R.id.tv_cancel);
    tvCancel.setOnClickListener(v -> searchDialog.dismiss());

    final EditText etSearch = blurLayout.findViewById(R.id.et_search);
    // Any editor action, such as the keyboard's search key, only clears focus and hides the
    // keyboard, and returning true consumes the action. Searching itself is driven by text
    // changes.
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        etSearch.clearFocus();
        //隐藏虚拟键盘
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
          imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
        return true;
      }
    });
    etSearch.setSelected(true);
    etSearch.requestFocus();
    etSearch.findFocus();
    // Showing the keyboard is deferred by 100 ms, so it is requested after the focus calls above
    // have been processed. Flag value 1 is InputMethodManager.SHOW_IMPLICIT.
    etSearch.postDelayed(new Runnable() {
      @Override
      public void run() {
        //显示虚拟键盘
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
          imm.showSoftInput(etSearch, 1);
        }
      }
    }, 100);

    etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        Log.e("Tobin", "" + s.length());
        // Every change first empties the list. Empty text shows the no-data view and sends no
        // request; other text shows a loading view until the response arrives.
        if (s.length() == 0) {
          searchDeviceAdapter.setNewData(new ArrayList<>());
          searchDeviceAdapter.setEmptyView(R.layout.layout_default_no_data, recyclerView);
        } else {
          searchDeviceAdapter.setNewData(new ArrayList<>());
          searchDeviceAdapter.setEmptyView(R.layout.layout_loading, recyclerView);
          final String query = s.toString();
          // Because responses can come back out of order, each one is checked against the current
          // text. For example, typing "ca" then "cam" sends two queries, and if the "ca" result
          // arrives while the field reads "cam", it is dropped.
          mPresenter.searchDevice(query, new OnResponseListener<List<DeviceInfoV2>>() {
            @Override
            public void onResponse(long code, List<DeviceInfoV2> deviceInfoV2List) {
              // A response for text that is no longer in the field is ignored.
              if (!query.equals(etSearch.getText().toString())) {
                return;
              }
              // A null or empty result shows the no-data view; otherwise the result list replaces
              // the adapter data.
              if (ObjUtil.isEmpty(deviceInfoV2List)) {
                searchDeviceAdapter.setNewData(new ArrayList<>());
                searchDeviceAdapter.setEmptyView(R.layout.layout_default_no_data, recyclerView);
              } else {
                searchDeviceAdapter.setNewData(deviceInfoV2List);
              }
            }
          });
        }
      }
    });

    searchDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns null for a position outside the data, so such a click is ignored. A
        // valid item closes the keyboard and is converted into a DeviceBaseBean. The device screen
        // is then opened with mode 2, and the dialog is closed.
        if (searchDeviceAdapter.getItem(position) != null) {
          etSearch.clearFocus();
          InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
          if (imm != null) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
          }

          DeviceBaseBean baseBean = new DeviceBaseBean();
          DataConvertUtil.convert(searchDeviceAdapter.getItem(position), baseBean);
          AppUtil.gotoDeviceOperator(mActivity, baseBean, 2);
          searchDialog.dismiss();
        }
      }
    });
    // Being cancelable lets the back key close the dialog, as the cancel text does.
    searchDialog.setCancelable(true);
    searchDialog.show();
  }
}
