/*
 * Connects HumitureSensorActivity's layout to its fields and click handlers, and later removes
 * that connection. The constructor lets the base binding handle its own views first. It then looks
 * up each view by resource id under the given root, stores thirteen of them in fields of the
 * activity, and attaches click listeners to twenty-three views. Five buttons report to
 * onViewClicked, and three groups of six cells report to onViewClickedTemperatureDes,
 * onViewClickedLuminosityDes and onViewClickedHumidityDes; each handler receives the clicked view
 * so it can tell its sources apart. unbind must be called exactly once after binding.
 */
package com.symelio.stavix.module.automation.devicecondition;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class HumitureSensorActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected
   * and rejected.
   */
  private HumitureSensorActivity target;

  /**
   * This field and each view field below keep one view that gets a click listener, so unbind can
   * remove exactly those listeners. Views bound without a listener get no such field.
   */
  private View view2131297623;

  private View view2131297620;

  private View view2131297105;

  private View view2131297069;

  private View view2131297361;

  private View view2131297570;

  private View view2131297568;

  private View view2131297569;

  private View view2131297562;

  private View view2131297053;

  private View view2131297566;

  private View view2131297061;

  private View view2131297565;

  private View view2131297564;

  private View view2131297067;

  private View view2131297563;

  private View view2131297056;

  private View view2131297540;

  private View view2131297536;

  private View view2131297538;

  private View view2131297541;

  private View view2131297537;

  private View view2131297104;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window. Call this
   * only after the activity's content view is set, or the required lookups below fail.
   */
  public HumitureSensorActivity_ViewBinding(HumitureSensorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If a required id is missing from source, or its view has the wrong type, the Utils lookups
   * throw and the quoted description names the field or method in the error. Binding stops at the
   * first failure, so later fields stay unset.
   */
  public HumitureSensorActivity_ViewBinding(final HumitureSensorActivity target, View source) {
    // The base class binds its own views before this class touches target. Its unbind runs last,
    // which mirrors this order.
    super(target, source);

    this.target = target;

    View view;
    // buttonWendu is both a field and a click source. The raw view is found once, cast for the
    // field, and kept in view2131297623 so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.activity_sensor_wendu, "field 'buttonWendu' and method 'onViewClicked'");
    target.buttonWendu = Utils.castView(view, R.id.activity_sensor_wendu, "field 'buttonWendu'", TextView.class);
    view2131297623 = view;
    // The debouncing listener drops rapid repeat clicks before it calls doClick. The anonymous
    // class captures target, so the activity stays reachable from this view until unbind clears
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClicked(clickedId);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sensor_shidu, "field 'buttonShidu' and method 'onViewClicked'");
    target.buttonShidu = Utils.castView(view, R.id.activity_sensor_shidu, "field 'buttonShidu'", TextView.class);
    view2131297620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClicked(clickedId);
      }
    });
    // Plain field bindings like this one get no listener. No view field is kept for them, and
    // unbind only nulls the activity field.
    target.wenduShiduLayout = Utils.findRequiredViewAsType(source, R.id.activity_sensor_wendu_shidu_layout, "field 'wenduShiduLayout'", LinearLayout.class);
    // The bigger, equal and smaller buttons all go to the same onViewClicked, which has to tell
    // them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.activity_sensor_bigger, "field 'buttonBigger' and method 'onViewClicked'");
    target.buttonBigger = Utils.castView(view, R.id.activity_sensor_bigger, "field 'buttonBigger'", TextView.class);
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClicked(clickedId);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sensor_equal, "field 'buttonEqual' and method 'onViewClicked'");
    target.buttonEqual = Utils.castView(view, R.id.activity_sensor_equal, "field 'buttonEqual'", TextView.class);
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClicked(clickedId);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sensor_smaller, "field 'buttonSmaller' and method 'onViewClicked'");
    target.buttonSmaller = Utils.castView(view, R.id.activity_sensor_smaller, "field 'buttonSmaller'", TextView.class);
    view2131297361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClicked(clickedId);
      }
    });
    // sensorData and sensorDataSecond are typed as EditText here. If the layout changes them to
    // another view class, binding fails at once rather than when the field is used.
    target.sensorData = Utils.findRequiredViewAsType(source, R.id.activity_sensor_data, "field 'sensorData'", EditText.class);
    target.sensorDataSecond = Utils.findRequiredViewAsType(source, R.id.activity_sensor_data_second, "field 'sensorDataSecond'", EditText.class);
    target.sensorUnit = Utils.findRequiredViewAsType(source, R.id.activity_sensor_unit, "field 'sensorUnit'", TextView.class);
    // The three GridLayout containers are bound as fields. Their six child cells each are bound
    // below only as click sources.
    target.temperatureDes = Utils.findRequiredViewAsType(source, R.id.activity_sensor_temperature_des, "field 'temperatureDes'", GridLayout.class);
    target.luminosityDes = Utils.findRequiredViewAsType(source, R.id.activity_sensor_luminosity_des, "field 'luminosityDes'", GridLayout.class);
    target.humidityDes = Utils.findRequiredViewAsType(source, R.id.activity_sensor_humidity_des, "field 'humidityDes'", GridLayout.class);
    target.desTitle = Utils.findRequiredViewAsType(source, R.id.activity_sensor_des_title, "field 'desTitle'", TextView.class);
    // Temperature cells 1 to 6 share onViewClickedTemperatureDes. None of them is stored on the
    // activity, so the handler sees a cell only through the clicked view argument.
    view = Utils.findRequiredView(source, R.id.activity_sensor_temperature_des_1, "method 'onViewClickedTemperatureDes'");
    view2131297570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClickedTemperatureDes(clickedId);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sensor_temperature_des_2, "method 'onViewClickedTemperatureDes'");
    view2131297568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClickedTemperatureDes(clickedId);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sensor_temperature_des_3, "method 'onViewClickedTemperatureDes'");
    view2131297569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClickedTemperatureDes(clickedId);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sensor_temperature_des_4, "method 'onViewClickedTemperatureDes'");
    view2131297562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClickedTemperatureDes(clickedId);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sensor_temperature_des_5, "method 'onViewClickedTemperatureDes'");
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClickedTemperatureDes(clickedId);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sensor_temperature_des_6, "method 'onViewClickedTemperatureDes'");
    view2131297566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClickedTemperatureDes(clickedId);
      }
    });
    // The luminosity cells follow the same pattern with their own handler,
    // onViewClickedLuminosityDes.
    view = Utils.findRequiredView(source, R.id.activity_sensor_luminosity_des_1, "method 'onViewClickedLuminosityDes'");
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClickedLuminosityDes(clickedId);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sensor_luminosity_des_2, "method 'onViewClickedLuminosityDes'");
    view2131297565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClickedLuminosityDes(clickedId);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sensor_luminosity_des_3, "method 'onViewClickedLuminosityDes'");
    view2131297564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClickedLuminosityDes(clickedId);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sensor_luminosity_des_4, "method 'onViewClickedLuminosityDes'");
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClickedLuminosityDes(clickedId);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sensor_luminosity_des_5, "method 'onViewClickedLuminosityDes'");
    view2131297563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClickedLuminosityDes(clickedId);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sensor_luminosity_des_6, "method 'onViewClickedLuminosityDes'");
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClickedLuminosityDes(clickedId);
      }
    });
    // The humidity cells likewise go to onViewClickedHumidityDes. These six are the last views to
    // get listeners.
    view = Utils.findRequiredView(source, R.id.activity_sensor_humidity_des_1, "method 'onViewClickedHumidityDes'");
    view2131297540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClickedHumidityDes(clickedId);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sensor_humidity_des_2, "method 'onViewClickedHumidityDes'");
    view2131297536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClickedHumidityDes(clickedId);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sensor_humidity_des_3, "method 'onViewClickedHumidityDes'");
    view2131297538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClickedHumidityDes(clickedId);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sensor_humidity_des_4, "method 'onViewClickedHumidityDes'");
    view2131297541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClickedHumidityDes(clickedId);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sensor_humidity_des_5, "method 'onViewClickedHumidityDes'");
    view2131297537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClickedHumidityDes(clickedId);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sensor_humidity_des_6, "method 'onViewClickedHumidityDes'");
    view2131297104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedId) {
        target.onViewClickedHumidityDes(clickedId);
      }
    });
  }

  /**
   * Reverses the constructor: drops the activity reference, nulls every field it assigned,
   * detaches every listener it attached, then unbinds the base class.
   */
  @Override
  public void unbind() {
    HumitureSensorActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the resets that follow, so any later call hits the guard above,
    // even if a step below throws.
    this.target = null;

    // Nulling these activity fields lets their views be collected even if the activity object
    // outlives its window.
    target.buttonWendu = null;
    target.buttonShidu = null;
    target.wenduShiduLayout = null;
    target.buttonBigger = null;
    target.buttonEqual = null;
    target.buttonSmaller = null;
    target.sensorData = null;
    target.sensorDataSecond = null;
    target.sensorUnit = null;
    target.temperatureDes = null;
    target.luminosityDes = null;
    target.humidityDes = null;
    target.desTitle = null;

    // Removing each listener breaks the chain from view to listener to activity. Each view field
    // is then nulled so this binding holds no views either.
    view2131297623.setOnClickListener(null);
    view2131297623 = null;
    view2131297620.setOnClickListener(null);
    view2131297620 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131297361.setOnClickListener(null);
    view2131297361 = null;
    view2131297570.setOnClickListener(null);
    view2131297570 = null;
    view2131297568.setOnClickListener(null);
    view2131297568 = null;
    view2131297569.setOnClickListener(null);
    view2131297569 = null;
    view2131297562.setOnClickListener(null);
    view2131297562 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131297566.setOnClickListener(null);
    view2131297566 = null;
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131297565.setOnClickListener(null);
    view2131297565 = null;
    view2131297564.setOnClickListener(null);
    view2131297564 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
    view2131297563.setOnClickListener(null);
    view2131297563 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131297540.setOnClickListener(null);
    view2131297540 = null;
    view2131297536.setOnClickListener(null);
    view2131297536 = null;
    view2131297538.setOnClickListener(null);
    view2131297538 = null;
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131297537.setOnClickListener(null);
    view2131297537 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;

    // The base unbind comes last, after this class has released everything it set up.
    super.unbind();
  }
}
