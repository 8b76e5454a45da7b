/*
 * Binds the four key rows of SceneKeySettingActivity to its fields and sends each row's click to
 * the matching handler, in addition to the bindings the base action-bar binding makes. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. unbind clears this class's fields and listeners, then hands over to the base unbind, and
 * throws if it is called twice.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.scenepanel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class SceneKeySettingActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private SceneKeySettingActivity target;

  /**
   * Each viewRt field keeps a clicked view so that unbind can remove its listener.
   */
  private View viewRtActivityDeviceSceneKeyLt;

  private View viewRtActivityDeviceSceneKeyRt;

  private View viewRtActivityDeviceSceneKeyLb;

  private View viewRtActivityDeviceSceneKeyRb;

  public SceneKeySettingActivity_ViewBinding(SceneKeySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneKeySettingActivity_ViewBinding(final SceneKeySettingActivity target, View source) {
    // The base class binds its own views first, before this class looks up the key rows.
    super(target, source);

    this.target = target;

    View view;
    // This step repeats for each row: find the required view, cast it to SettingItemView, store
    // it, and attach a debounced listener for that corner.
    view = Utils.findRequiredView(source, R.id.activity_device_scene_key_lt, "field 'mLt' and method 'onMLtClicked'");
    target.mLt = Utils.castView(view, R.id.activity_device_scene_key_lt, "field 'mLt'", SettingItemView.class);
    viewRtActivityDeviceSceneKeyLt = view;
    // The left-top click reaches onMLtClicked, which opens the selection screen with position 0;
    // the other three give 1, 2 and 3.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMLtClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_device_scene_key_rt, "field 'mRt' and method 'onMRtClicked'");
    target.mRt = Utils.castView(view, R.id.activity_device_scene_key_rt, "field 'mRt'", SettingItemView.class);
    viewRtActivityDeviceSceneKeyRt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMRtClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_device_scene_key_lb, "field 'mLb' and method 'onMLbClicked'");
    target.mLb = Utils.castView(view, R.id.activity_device_scene_key_lb, "field 'mLb'", SettingItemView.class);
    viewRtActivityDeviceSceneKeyLb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMLbClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_device_scene_key_rb, "field 'mRb' and method 'onMRbClicked'");
    target.mRb = Utils.castView(view, R.id.activity_device_scene_key_rb, "field 'mRb'", SettingItemView.class);
    viewRtActivityDeviceSceneKeyRb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMRbClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SceneKeySettingActivity target = this.target;
    // Clearing target first makes a second unbind throw here, before it reaches super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLt = null;
    target.mRt = null;
    target.mLb = null;
    target.mRb = null;

    // With the listeners removed, the rows no longer keep the activity reachable after unbind.
    viewRtActivityDeviceSceneKeyLt.setOnClickListener(null);
    viewRtActivityDeviceSceneKeyLt = null;
    viewRtActivityDeviceSceneKeyRt.setOnClickListener(null);
    viewRtActivityDeviceSceneKeyRt = null;
    viewRtActivityDeviceSceneKeyLb.setOnClickListener(null);
    viewRtActivityDeviceSceneKeyLb = null;
    viewRtActivityDeviceSceneKeyRb.setOnClickListener(null);
    viewRtActivityDeviceSceneKeyRb = null;

    // Base bindings are cleared last, the reverse of the order the constructor used.
    super.unbind();
  }
}
