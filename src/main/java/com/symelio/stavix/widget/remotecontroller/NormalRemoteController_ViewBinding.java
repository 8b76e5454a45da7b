/*
 * Binds the views of a NormalRemoteController layout to the controller's fields and sends clicks
 * on its twelve buttons to a single handler. The two-argument constructor finds each button by
 * resource id and casts it to ControllerButton. It stores the button on the target and keeps its
 * own copy in a matching private field, then installs a debouncing click listener that passes the
 * clicked view to target.onViewClicked. The continue-learn text view is bound as a field only,
 * with no listener. unbind reverses all of this once: it clears the target's fields, detaches
 * every listener and drops the held views, and a second call throws.
 */
package com.symelio.stavix.widget.remotecontroller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class NormalRemoteController_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also serves as the flag that tells unbind whether the bindings
   * were already cleared.
   */
  private NormalRemoteController target;

  /**
   * Each of these twelve fields holds the view that got a listener, so unbind can detach it even
   * after the target's own field has been set to null.
   */
  private View powerClickView;

  private View leftClickView;

  private View rightClickView;

  private View downClickView;

  private View upClickView;

  private View centerClickView;

  private View muteClickView;

  private View volumeSubClickView;

  private View volumeAddClickView;

  private View homeClickView;

  private View menuClickView;

  private View backClickView;

  /**
   * Uses the controller itself as the root to search, which compiles only because
   * NormalRemoteController is a View; all the button ids must be found inside it.
   */
  public NormalRemoteController_ViewBinding(NormalRemoteController target) {
    this(target, target);
  }

  /**
   * source is the view tree searched for every id. A missing id makes findRequiredView throw, and
   * the quoted text names the field and method in that error, so binding either fully succeeds or
   * stops at the first absent view.
   */
  public NormalRemoteController_ViewBinding(final NormalRemoteController target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.normal_controller_button_power, "field 'buttonPower' and method 'onViewClicked'");
    // The cast fails if the view found under this id is not a ControllerButton; the description
    // string is used only in that failure message.
    target.buttonPower = Utils.castView(view, R.id.normal_controller_button_power, "field 'buttonPower'", ControllerButton.class);
    powerClickView = view;
    // Butterknife's debouncing listener shares one enabled flag across all its instances and
    // re-enables it on a posted main-thread callback, so two taps landing in the same pass, even
    // on different buttons, produce one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All twelve buttons call the same onViewClicked, so the handler must tell them apart by
        // the ControllerButton passed in; castParam checks that the clicked view really has that
        // type.
        target.onViewClicked(Utils.castParam(clicked, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_controller_button_left, "field 'buttonLeft' and method 'onViewClicked'");
    target.buttonLeft = Utils.castView(view, R.id.normal_controller_button_left, "field 'buttonLeft'", ControllerButton.class);
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(Utils.castParam(clicked, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_controller_button_right, "field 'buttonRight' and method 'onViewClicked'");
    target.buttonRight = Utils.castView(view, R.id.normal_controller_button_right, "field 'buttonRight'", ControllerButton.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(Utils.castParam(clicked, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_controller_button_down, "field 'buttonDown' and method 'onViewClicked'");
    target.buttonDown = Utils.castView(view, R.id.normal_controller_button_down, "field 'buttonDown'", ControllerButton.class);
    downClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(Utils.castParam(clicked, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_controller_button_up, "field 'buttonUp' and method 'onViewClicked'");
    target.buttonUp = Utils.castView(view, R.id.normal_controller_button_up, "field 'buttonUp'", ControllerButton.class);
    upClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(Utils.castParam(clicked, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_controller_button_center, "field 'buttonCenter' and method 'onViewClicked'");
    target.buttonCenter = Utils.castView(view, R.id.normal_controller_button_center, "field 'buttonCenter'", ControllerButton.class);
    centerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(Utils.castParam(clicked, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_controller_button_mute, "field 'buttonMute' and method 'onViewClicked'");
    target.buttonMute = Utils.castView(view, R.id.normal_controller_button_mute, "field 'buttonMute'", ControllerButton.class);
    muteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(Utils.castParam(clicked, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_controller_button_volume_sub, "field 'buttonVolumeSub' and method 'onViewClicked'");
    target.buttonVolumeSub = Utils.castView(view, R.id.normal_controller_button_volume_sub, "field 'buttonVolumeSub'", ControllerButton.class);
    volumeSubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(Utils.castParam(clicked, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_controller_button_volume_add, "field 'buttonVolumeAdd' and method 'onViewClicked'");
    target.buttonVolumeAdd = Utils.castView(view, R.id.normal_controller_button_volume_add, "field 'buttonVolumeAdd'", ControllerButton.class);
    volumeAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(Utils.castParam(clicked, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_controller_button_home, "field 'buttonHome' and method 'onViewClicked'");
    target.buttonHome = Utils.castView(view, R.id.normal_controller_button_home, "field 'buttonHome'", ControllerButton.class);
    homeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(Utils.castParam(clicked, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_controller_button_menu, "field 'buttonMenu' and method 'onViewClicked'");
    target.buttonMenu = Utils.castView(view, R.id.normal_controller_button_menu, "field 'buttonMenu'", ControllerButton.class);
    menuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(Utils.castParam(clicked, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_controller_button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.normal_controller_button_back, "field 'buttonBack'", ControllerButton.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(Utils.castParam(clicked, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    // The continue-learn label is looked up and cast in one step and gets no click listener here,
    // so taps on it are not routed through onViewClicked.
    target.continueLearn = Utils.findRequiredViewAsType(source, R.id.normal_controller_button_continue_learn, "field 'continueLearn'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first, which marks the binding as cleared
    // before any field of the target is touched.
    NormalRemoteController target = this.target;
    // Calling unbind twice throws instead of doing nothing, so each binder must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the controller's button fields and continueLearn read null, so controller code
    // that runs after unbinding must not assume they are set.
    target.buttonPower = null;
    target.buttonLeft = null;
    target.buttonRight = null;
    target.buttonDown = null;
    target.buttonUp = null;
    target.buttonCenter = null;
    target.buttonMute = null;
    target.buttonVolumeSub = null;
    target.buttonVolumeAdd = null;
    target.buttonHome = null;
    target.buttonMenu = null;
    target.buttonBack = null;
    target.continueLearn = null;

    // Removing each listener matters because the anonymous listeners capture target; clearing them
    // keeps the views from holding the controller alive through this binder.
    powerClickView.setOnClickListener(null);
    powerClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    downClickView.setOnClickListener(null);
    downClickView = null;
    upClickView.setOnClickListener(null);
    upClickView = null;
    centerClickView.setOnClickListener(null);
    centerClickView = null;
    muteClickView.setOnClickListener(null);
    muteClickView = null;
    volumeSubClickView.setOnClickListener(null);
    volumeSubClickView = null;
    volumeAddClickView.setOnClickListener(null);
    volumeAddClickView = null;
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    menuClickView.setOnClickListener(null);
    menuClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
