/*
 * Binds the views of the device settings screen to fields on IPCSettingsActivity and sends clicks
 * on its rows and buttons to that activity's handler methods. The constructor looks up each
 * required view in the source tree and stores a typed reference on the target. It also attaches a
 * DebouncingOnClickListener that calls the matching target method, and keeps every view that got a
 * listener in a private field. unbind undoes this: it clears the target's fields, detaches each
 * stored listener, nulls the stored views, then lets the base class clear its own bindings.
 */
package com.symelio.stavix.module.ipcsettings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.AlwaysMarqueeTextView;
import com.symelio.stavix.widget.SettingItemView;

public class IPCSettingsActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private IPCSettingsActivity target;

  /**
   * Each private View field holds a view that received a click listener in the constructor, so
   * unbind can detach that listener later; views that are only referenced are not kept here.
   */
  private View view7f090101;

  private View view7f0904da;

  private View view7f09035c;

  private View view7f090475;

  private View view7f090505;

  private View view7f090106;

  private View view7f090104;

  private View view7f090261;

  private View view7f0904e8;

  private View view7f0904be;

  private View view7f0902f3;

  private View view7f090105;

  /**
   * Binds against the window's decor view, so the lookups search the whole activity layout; the
   * content view must already be set, or the required lookups throw.
   */
  public IPCSettingsActivity_ViewBinding(IPCSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it; super runs first so the
   * base class binds its own views before these.
   */
  public IPCSettingsActivity_ViewBinding(final IPCSettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error message.
    target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.activity_ipc_settings_device_icon, "field 'deviceIcon'", ImageView.class);
    target.tvDevName = Utils.findRequiredViewAsType(source, R.id.tv_dev_name, "field 'tvDevName'", AlwaysMarqueeTextView.class);
    target.deviceInfo = Utils.findRequiredViewAsType(source, R.id.tv_dev_info, "field 'deviceInfo'", AlwaysMarqueeTextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.activity_ipc_settings_device_right_icon, "field 'rightIcon'", ImageView.class);
    // Lookup and cast are split because this view both fills a field and gets a listener; the
    // description names both so a missing view is reported against either use.
    view = Utils.findRequiredView(source, R.id.activity_ipc_settings_alarm_mode, "field 'mItemAlarmMode' and method 'securitySettingsClick'");
    target.mItemAlarmMode = Utils.castView(view, R.id.activity_ipc_settings_alarm_mode, "field 'mItemAlarmMode'", SettingItemView.class);
    view7f090101 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap starts securitySettingsClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.securitySettingsClick();
      }
    });
    // Net config, device config, system setting and the delete button all call onViewClick with
    // the clicked view, so that handler must tell them apart from the view it receives.
    view = Utils.findRequiredView(source, R.id.item_net_config, "field 'mItemNetConfig' and method 'onViewClick'");
    target.mItemNetConfig = Utils.castView(view, R.id.item_net_config, "field 'mItemNetConfig'", SettingItemView.class);
    view7f0904da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.door_bell_settings_layout_no_disturbing, "field 'doorBellNoDisturbing' and method 'noDisturbingClick'");
    target.doorBellNoDisturbing = Utils.castView(view, R.id.door_bell_settings_layout_no_disturbing, "field 'doorBellNoDisturbing'", SettingItemView.class);
    view7f09035c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noDisturbingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_device_config, "field 'mItemDeviceConfig' and method 'onViewClick'");
    target.mItemDeviceConfig = Utils.castView(view, R.id.item_device_config, "field 'mItemDeviceConfig'", SettingItemView.class);
    view7f090475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_sys_setting, "field 'mItemSysSetting' and method 'onViewClick'");
    target.mItemSysSetting = Utils.castView(view, R.id.item_sys_setting, "field 'mItemSysSetting'", SettingItemView.class);
    view7f090505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_ipc_settings_shared_management, "field 'sharedManagement' and method 'sharedManagementClick'");
    target.sharedManagement = Utils.castView(view, R.id.activity_ipc_settings_shared_management, "field 'sharedManagement'", SettingItemView.class);
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sharedManagementClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_ipc_settings_equipment_room, "field 'equipmentRoom' and method 'equipmentRoomClick'");
    target.equipmentRoom = Utils.castView(view, R.id.activity_ipc_settings_equipment_room, "field 'equipmentRoom'", SettingItemView.class);
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.equipmentRoomClick();
      }
    });
    target.romCurVersion = Utils.findRequiredViewAsType(source, R.id.rom_cur_version, "field 'romCurVersion'", AlwaysMarqueeTextView.class);
    target.romNewIcon = Utils.findRequiredViewAsType(source, R.id.rom_new_icon, "field 'romNewIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_device, "field 'deleteDevice' and method 'onViewClick'");
    target.deleteDevice = Utils.castView(view, R.id.btn_delete_device, "field 'deleteDevice'", Button.class);
    view7f090261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.versionLeftTitle = Utils.findRequiredViewAsType(source, R.id.rom_cur_left_title, "field 'versionLeftTitle'", TextView.class);
    // Push notification and in-call settings share onNewItemClick, which likewise gets the clicked
    // view to decide which item was tapped.
    view = Utils.findRequiredView(source, R.id.item_push_notification, "field 'itemPushNotification' and method 'onNewItemClick'");
    target.itemPushNotification = Utils.castView(view, R.id.item_push_notification, "field 'itemPushNotification'", SettingItemView.class);
    view7f0904e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_incall_settings, "field 'itemInCallSettings' and method 'onNewItemClick'");
    target.itemInCallSettings = Utils.castView(view, R.id.item_incall_settings, "field 'itemInCallSettings'", SettingItemView.class);
    view7f0904be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewItemClick(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // findRequiredView without a type leaves bottomGrayLine as a plain View, so no cast check is
    // made.
    target.bottomGrayLine = Utils.findRequiredView(source, R.id.bottom_gray_line, "field 'bottomGrayLine'");
    // The device info layout and the firmware version row have click handlers but no field on the
    // target; the private fields are their only references here.
    view = Utils.findRequiredView(source, R.id.dev_info_layout, "method 'deviceInfoLayoutClick'");
    view7f0902f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceInfoLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_ipc_settings_firmware_version, "method 'firmVersionClick'");
    view7f090105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.firmVersionClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first means a second unbind call finds
    // null and throws instead of running the cleanup twice.
    IPCSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from holding views after unbind.
    target.deviceIcon = null;
    target.tvDevName = null;
    target.deviceInfo = null;
    target.rightIcon = null;
    target.mItemAlarmMode = null;
    target.mItemNetConfig = null;
    target.doorBellNoDisturbing = null;
    target.mItemDeviceConfig = null;
    target.mItemSysSetting = null;
    target.sharedManagement = null;
    target.equipmentRoom = null;
    target.romCurVersion = null;
    target.romNewIcon = null;
    target.deleteDevice = null;
    target.versionLeftTitle = null;
    target.itemPushNotification = null;
    target.itemInCallSettings = null;
    target.scrollView = null;
    target.bottomGrayLine = null;

    // Each stored view gets its listener removed, which breaks the link from the view back to the
    // target that the listener captured.
    view7f090101.setOnClickListener(null);
    view7f090101 = null;
    view7f0904da.setOnClickListener(null);
    view7f0904da = null;
    view7f09035c.setOnClickListener(null);
    view7f09035c = null;
    view7f090475.setOnClickListener(null);
    view7f090475 = null;
    view7f090505.setOnClickListener(null);
    view7f090505 = null;
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f090261.setOnClickListener(null);
    view7f090261 = null;
    view7f0904e8.setOnClickListener(null);
    view7f0904e8 = null;
    view7f0904be.setOnClickListener(null);
    view7f0904be = null;
    view7f0902f3.setOnClickListener(null);
    view7f0902f3 = null;
    view7f090105.setOnClickListener(null);
    view7f090105 = null;

    // The base class unbinds last, after this screen's own references are gone.
    super.unbind();
  }
}
