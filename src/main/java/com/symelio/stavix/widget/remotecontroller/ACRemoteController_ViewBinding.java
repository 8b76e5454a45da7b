/*
 * Wires ACRemoteController to its layout: the constructor looks up the state view and the eleven
 * buttons by id, stores them in the controller's fields, and gives each button a debouncing click
 * listener that forwards to onViewClicked. It keeps its own reference to each button view so that
 * unbind can remove those listeners later. unbind clears every controller field and listener and
 * works once per instance; a second call throws. ACRemoteController keeps the instance returned by
 * ButterKnife.bind in mUnbinder and calls unbind when it is detached from the window.
 */
package com.symelio.stavix.widget.remotecontroller;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class ACRemoteController_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null here is how a repeated unbind is detected.
   */
  private ACRemoteController target;

  /**
   * Kept so unbind can still reach the button after the controller's own field has been nulled;
   * the other button fields serve the same purpose.
   */
  private View viewPower;

  private View viewPlus;

  private View viewReduce;

  private View viewSxsf;

  private View viewZysf;

  private View viewAirQuantity;

  private View viewModel;

  private View viewTimer;

  private View viewWarming;

  private View viewCoding;

  private View viewSleeping;

  public ACRemoteController_ViewBinding(ACRemoteController target) {
    // Used when the controller itself is the root searched for the ids.
    this(target, target);
  }

  public ACRemoteController_ViewBinding(final ACRemoteController target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mACControllerStateView = Utils.findRequiredViewAsType(source, R.id.ac_controller_state, "field 'mACControllerStateView'", ACControllerStateView.class);
    // The one local view is reused for each button in turn: looked up, cast into the controller
    // field, remembered for unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.widget_ac_remote_controller_power, "field 'mAcControllerPower' and method 'onViewClicked'");
    target.mAcControllerPower = Utils.castView(view, R.id.widget_ac_remote_controller_power, "field 'mAcControllerPower'", ControllerButton.class);
    viewPower = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after
    // one is handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to ControllerButton for onViewClicked's parameter and
        // fails if the view has another type.
        target.onViewClicked(Utils.castParam(v, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.widget_ac_remote_controller_plus, "field 'mAcControllerPlus' and method 'onViewClicked'");
    target.mAcControllerPlus = Utils.castView(view, R.id.widget_ac_remote_controller_plus, "field 'mAcControllerPlus'", ControllerButton.class);
    viewPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(Utils.castParam(v, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.widget_ac_remote_controller_reduce, "field 'mAcControllerReduce' and method 'onViewClicked'");
    target.mAcControllerReduce = Utils.castView(view, R.id.widget_ac_remote_controller_reduce, "field 'mAcControllerReduce'", ControllerButton.class);
    viewReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(Utils.castParam(v, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.widget_ac_remote_controller_sxsf, "field 'mAcControllerSxsf' and method 'onViewClicked'");
    target.mAcControllerSxsf = Utils.castView(view, R.id.widget_ac_remote_controller_sxsf, "field 'mAcControllerSxsf'", ControllerButton.class);
    viewSxsf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(Utils.castParam(v, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.widget_ac_remote_controller_zysf, "field 'mAcControllerZysf' and method 'onViewClicked'");
    target.mAcControllerZysf = Utils.castView(view, R.id.widget_ac_remote_controller_zysf, "field 'mAcControllerZysf'", ControllerButton.class);
    viewZysf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(Utils.castParam(v, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.widget_ac_remote_controller_air_quantity, "field 'mAcControllerAirQuantity' and method 'onViewClicked'");
    target.mAcControllerAirQuantity = Utils.castView(view, R.id.widget_ac_remote_controller_air_quantity, "field 'mAcControllerAirQuantity'", ControllerButton.class);
    viewAirQuantity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(Utils.castParam(v, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.widget_ac_remote_controller_model, "field 'mAcControllerModel' and method 'onViewClicked'");
    target.mAcControllerModel = Utils.castView(view, R.id.widget_ac_remote_controller_model, "field 'mAcControllerModel'", ControllerButton.class);
    viewModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(Utils.castParam(v, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.widget_ac_remote_controller_timer, "field 'mAcControllerTimer' and method 'onViewClicked'");
    target.mAcControllerTimer = Utils.castView(view, R.id.widget_ac_remote_controller_timer, "field 'mAcControllerTimer'", ControllerButton.class);
    viewTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(Utils.castParam(v, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.widget_ac_remote_controller_warming, "field 'mAcControllerWarming' and method 'onViewClicked'");
    target.mAcControllerWarming = Utils.castView(view, R.id.widget_ac_remote_controller_warming, "field 'mAcControllerWarming'", ControllerButton.class);
    viewWarming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(Utils.castParam(v, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.widget_ac_remote_controller_coding, "field 'mAcControllerCoding' and method 'onViewClicked'");
    target.mAcControllerCoding = Utils.castView(view, R.id.widget_ac_remote_controller_coding, "field 'mAcControllerCoding'", ControllerButton.class);
    viewCoding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(Utils.castParam(v, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.widget_ac_remote_controller_sleeping, "field 'mAcControllerSleeping' and method 'onViewClicked'");
    target.mAcControllerSleeping = Utils.castView(view, R.id.widget_ac_remote_controller_sleeping, "field 'mAcControllerSleeping'", ControllerButton.class);
    viewSleeping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(Utils.castParam(v, "doClick", 0, "onViewClicked", 0, ControllerButton.class));
      }
    });
  }

  @Override
  public void unbind() {
    ACRemoteController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the controller's fields drops its references to the views; the button listeners
    // below are removed separately because each one holds the target.
    target.mACControllerStateView = null;
    target.mAcControllerPower = null;
    target.mAcControllerPlus = null;
    target.mAcControllerReduce = null;
    target.mAcControllerSxsf = null;
    target.mAcControllerZysf = null;
    target.mAcControllerAirQuantity = null;
    target.mAcControllerModel = null;
    target.mAcControllerTimer = null;
    target.mAcControllerWarming = null;
    target.mAcControllerCoding = null;
    target.mAcControllerSleeping = null;

    // Removing each listener breaks the link from the button to its anonymous listener and,
    // through it, to the controller; nulling the field then drops this binding's reference to the
    // view.
    viewPower.setOnClickListener(null);
    viewPower = null;
    viewPlus.setOnClickListener(null);
    viewPlus = null;
    viewReduce.setOnClickListener(null);
    viewReduce = null;
    viewSxsf.setOnClickListener(null);
    viewSxsf = null;
    viewZysf.setOnClickListener(null);
    viewZysf = null;
    viewAirQuantity.setOnClickListener(null);
    viewAirQuantity = null;
    viewModel.setOnClickListener(null);
    viewModel = null;
    viewTimer.setOnClickListener(null);
    viewTimer = null;
    viewWarming.setOnClickListener(null);
    viewWarming = null;
    viewCoding.setOnClickListener(null);
    viewCoding = null;
    viewSleeping.setOnClickListener(null);
    viewSleeping = null;
  }
}
