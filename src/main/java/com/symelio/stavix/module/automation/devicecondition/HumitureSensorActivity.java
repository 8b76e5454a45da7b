/*
 * Lets the user set a threshold condition for an automation, either on temperature and humidity
 * or, when the product code is SHLI, on light level. The ExprInfo list from the intent seeds one
 * builder per reading, and the current Sensor tab decides which builder the text watchers, preset
 * buttons and comparison buttons write to. Typed numbers are scaled into stored units (tenths of a
 * degree, hundredths of a percent, raw lux) and scaled back for display. The finish button
 * rebuilds the list from the builders, posts it as a sticky AutomationDataEvent and closes with
 * RESULT_OK.
 */
package com.symelio.stavix.module.automation.devicecondition;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.AutomationDataEvent;
import com.symelio.stavix.utils.ToastUtil;

import jalnodor.ExprInfo;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * The bound views below are the two input fields (one for temperature and lux, one for humidity),
 * the comparison and tab buttons, and the three preset grids.
 */
public class HumitureSensorActivity extends BaseActionBarActivity {

    public static final String HUMITURE_SENSOR_TAG = HumitureSensorActivity.class.getSimpleName();

    /**
     * Editable copies of the conditions. Temperature and humidity are used when the product code
     * is not SHLI, and lightBuilder only when it is. Each is changed in place by the watchers and
     * buttons and built only on finish.
     */
    private ExprInfo.Builder temperatureBuilder;
    private ExprInfo.Builder humidityBuilder;
    private ExprInfo.Builder lightBuilder;
    /**
     * The reading now shown. setValueToData, setNullToData and switchRule use it to pick the
     * builder they change, so it must be set before any text is put into the fields.
     */
    private Sensor sensor;

    /**
     * Holds the temperature in whole degrees or the light level in lux, depending on the tab.
     */
    @BindView(R.id.activity_sensor_data)
    EditText sensorData;

    /**
     * Humidity in percent, visible only on the humidity tab.
     */
    @BindView(R.id.activity_sensor_data_second)
    EditText sensorDataSecond;

    @BindView(R.id.activity_sensor_equal)
    TextView buttonEqual;

    @BindView(R.id.activity_sensor_smaller)
    TextView buttonSmaller;

    @BindView(R.id.activity_sensor_bigger)
    TextView buttonBigger;

    @BindView(R.id.activity_sensor_wendu)
    TextView buttonWendu;

    @BindView(R.id.activity_sensor_shidu)
    TextView buttonShidu;

    @BindView(R.id.activity_sensor_unit)
    TextView sensorUnit;

    @BindView(R.id.activity_sensor_temperature_des)
    GridLayout temperatureDes;

    @BindView(R.id.activity_sensor_des_title)
    TextView desTitle;

    @BindView(R.id.activity_sensor_wendu_shidu_layout)
    LinearLayout wenduShiduLayout;

    @BindView(R.id.activity_sensor_luminosity_des)
    GridLayout luminosityDes;

    @BindView(R.id.activity_sensor_humidity_des)
    GridLayout humidityDes;

    /**
     * The list from the intent extra. It is read once in initView, then cleared and refilled with
     * the built conditions on finish, and that same list goes out in the event.
     */
    private List<ExprInfo> mExprInfoList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_humiture_sensor;
    }

    @Override
    protected void initPresenterData() {

    }

    @Override
    protected void initView() {

        // Unchecked cast. The SHLI and new-condition paths call get(0), so the extra must hold at
        // least one element.
        mExprInfoList = (List<ExprInfo>) getIntent().getSerializableExtra("automation_exprInfo");
        // SHLI selects the light-sensor mode, and any other product code selects the temperature
        // and humidity mode.
        if ("SHLI".equals(getIntent().getStringExtra("prodt_code"))) {
            lightBuilder = mExprInfoList.get(0).toBuilder();
            lightBuilder.setItemType(1);
            // A light condition without a comparison gets "<=", so the entry built on finish
            // carries a rule. The finish button adds the light entry without checking it.
            if (TextUtils.isEmpty(lightBuilder.getExpr())) lightBuilder.setExpr("<=");
            actionBar.setTitleRes(R.string.prodt_name_SHLI);
            sensor = Sensor.SensorLuminosity;
            // Hiding the temperature and humidity tab row keeps the screen on the lux field.
            wenduShiduLayout.setVisibility(View.GONE);
            // The watchers are attached further down, so text set here does not yet pass through
            // setValueToData.
            switchSensorDes(sensor);
            // The light condition uses item index 2, the same index used for temperature.
            lightBuilder.setItemIndex(2);

        } else {

            sensor = Sensor.SensorTemperature;
            actionBar.setTitleRes(R.string.activity_title_humiture);

            // A new condition has no stored readings, so both builders start as copies of the
            // first entry. The humidity copy gets index 3 only once its tab is opened through
            // switchWenShiDu.
            if ("automation_new".equals(this.getIntent().getAction())) {
                ExprInfo.Builder firstBuilder = mExprInfoList.get(0).toBuilder();

                KLog.e("=== :" + new Gson().toJson(mExprInfoList));

                firstBuilder.setItemType(1);
                // Separate clones, so edits to one reading do not show up in the other.
                humidityBuilder = firstBuilder.clone();
                temperatureBuilder = firstBuilder.clone();

                switchSensorDes(sensor);
                switchWenShiDu(sensor);

            } else {

                // When editing, entries are matched by item index, 2 for temperature and 3 for
                // humidity. Other indexes are ignored, and a later duplicate replaces an earlier
                // one.
                for (ExprInfo b : mExprInfoList) {
                    if (b.getItemIndex() == 2) {
                        temperatureBuilder = b.toBuilder();
                        temperatureBuilder.setItemType(1);
                    } else if (b.getItemIndex() == 3) {
                        humidityBuilder = b.toBuilder();
                        humidityBuilder.setItemType(1);
                    }
                }
                // When only one reading was stored, the other is created empty with class 1 and
                // the device ids of the one found, so it can be filled in on its tab. This code
                // expects at least one of the two indexes to be in the list.
                if (temperatureBuilder == null) {
                    temperatureBuilder = ExprInfo.newBuilder();
                    temperatureBuilder.setItemType(1);
                    temperatureBuilder.setItemIndex(2);
                    temperatureBuilder.setClass_(1);
                    temperatureBuilder.setDeviceId(humidityBuilder.getDeviceId());
                    temperatureBuilder.setSubDeviceId(humidityBuilder.getSubDeviceId());

                } else if (humidityBuilder == null) {
                    humidityBuilder = ExprInfo.newBuilder();
                    humidityBuilder.setItemType(1);
                    humidityBuilder.setItemIndex(3);
                    humidityBuilder.setClass_(1);
                    humidityBuilder.setDeviceId(temperatureBuilder.getDeviceId());
                    humidityBuilder.setSubDeviceId(temperatureBuilder.getSubDeviceId());
                }
                KLog.e("click  2 temperature  :" + new Gson().toJson(temperatureBuilder));
                KLog.e("click  2 humidity  :" + new Gson().toJson(humidityBuilder));

                // Opens on the temperature tab. switchSensorDes fills the field, and
                // switchWenShiDu sets index 2 and the tab highlight.
                switchSensorDes(sensor);
                switchWenShiDu(sensor);
            }
        }

        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setRightButtonTextColor(R.color.app_theme_color);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the outgoing list from the builders rather than from the incoming
                // entries.
                mExprInfoList.clear();
                if ("SHLI".equals(getIntent().getStringExtra("prodt_code"))) {
                    mExprInfoList.add(lightBuilder.build());
                } else {
                    // A reading with an empty comparison, which is what setNullToData leaves after
                    // its field is cleared, is left out. Humidity is added before temperature. For
                    // example, if only a temperature of 26 was entered, the list gets one entry
                    // with value 260 and "<=".
                    if (ObjUtil.notEmpty(humidityBuilder.getExpr())) {
                        mExprInfoList.add(humidityBuilder.build());
                    }
                    if (ObjUtil.notEmpty(temperatureBuilder.getExpr())) {
                        mExprInfoList.add(temperatureBuilder.build());
                    }
                }
                // With nothing to send, the screen stays open and shows a hint.
                if (mExprInfoList.size() == 0) {
                    ToastUtil.showToast(R.string.activity_new_automation_add_condition);
                } else {
                    KLog.e("new animation :" + new Gson().toJson(mExprInfoList));
                    AutomationDataEvent dataEvent = new AutomationDataEvent();
                    // An earlier sticky AutomationDataEvent is removed when a subscriber exists.
                    // The new event is then posted as sticky, so a subscriber that registers later
                    // still receives it.
                    if (EventBus.getDefault().hasSubscriberForEvent(AutomationDataEvent.class)) {
                        EventBus.getDefault().removeStickyEvent(AutomationDataEvent.class);
                    }
                    // The intent action ("automation_new" for a new condition) is passed on
                    // together with the list.
                    dataEvent.setAction(HumitureSensorActivity.this.getIntent().getAction());
                    dataEvent.setExprInfoList(mExprInfoList);
                    dataEvent.setDateType(AutomationDataEvent.DeviceCondition);
                    EventBus.getDefault().postSticky(dataEvent);
                    // The result intent is empty, and the data travels only through the event.
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

            }
        });

        // Each change in the first field updates the current builder, and a blank field clears the
        // comparison instead. Because sensor picks the target, this field feeds temperature or lux
        // depending on the tab.
        sensorData.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The trimmed text goes to Integer.parseInt in setValueToData, so the field is
                // expected to hold an integer.
                if (s.toString().trim().length() > 0) {
                    setValueToData(s.toString().trim());
                } else {
                    setNullToData();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The humidity field uses the same routing. It is only visible on the humidity tab, so
        // while the user can type here the tab is humidity.
        sensorDataSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().trim().length() > 0) {
                    setValueToData(s.toString().trim());
                } else {
                    setNullToData();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /***
     * 设置空 数据
     */
    private void setNullToData() {
        // Clearing the comparison marks the reading as unset so that finish skips it, while its
        // value is kept. Light has no case here, so an emptied lux field leaves its builder
        // unchanged.
        switch (sensor) {
            case SensorTemperature:
                temperatureBuilder.setExpr("");
                break;
            case SensorHumidity:
                humidityBuilder.setExpr("");
                break;
        }
    }

    /***
     * 设置温度 湿度信息
     * @param string
     */
    private void setValueToData(String string) {
        // Scales typed numbers into stored units: temperature in tenths (26 becomes 260), humidity
        // in hundredths (55 becomes 5500), and lux unchanged (300 stays 300).
        switch (sensor) {
            case SensorTemperature:
                temperatureBuilder.setValue(Integer.parseInt(string) * 10);
                // A value typed before any comparison is chosen gets "<=", which matches the
                // button that switchRule highlights for an empty rule.
                if (TextUtils.isEmpty(temperatureBuilder.getExpr())) {
                    temperatureBuilder.setExpr("<=");
                }
                break;
            case SensorHumidity:
                humidityBuilder.setValue(Integer.parseInt(string) * 100);
                if (TextUtils.isEmpty(humidityBuilder.getExpr())) {
                    humidityBuilder.setExpr("<=");
                }
                break;
            case SensorLuminosity:
                // No default comparison is set here, because lightBuilder already got one in
                // initView.
                lightBuilder.setValue(Integer.parseInt(string));
                break;
        }
    }


    /**
     * The tab buttons change the shown reading, and the comparison buttons write a rule to the
     * current builder.
     */
    @OnClick({R.id.activity_sensor_wendu, R.id.activity_sensor_shidu, R.id.activity_sensor_equal,
            R.id.activity_sensor_smaller, R.id.activity_sensor_bigger})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_sensor_wendu:
                // switchSensorDes runs first, so sensor has already changed when it puts text in
                // the field and the watcher writes into the new tab's builder.
                switchSensorDes(Sensor.SensorTemperature);
                switchWenShiDu(Sensor.SensorTemperature);
                break;
            case R.id.activity_sensor_shidu:
                switchSensorDes(Sensor.SensorHumidity);
                switchWenShiDu(Sensor.SensorHumidity);
                break;
            case R.id.activity_sensor_equal:
                switchRule("==");
                break;
            case R.id.activity_sensor_smaller:
                switchRule("<=");
                break;
            case R.id.activity_sensor_bigger:
                switchRule(">=");
                break;
        }
    }

    /**
     * Resets all three comparison buttons, highlights the chosen one and stores expr on the
     * current builder.
     */
    private void switchRule(String expr) {
        buttonSmaller.setBackgroundResource(R.drawable.animation_switch_unsel);
        buttonSmaller.setTextColor(ContextCompat.getColor(this, R.color.newMainTextColor));
        buttonEqual.setBackgroundResource(R.drawable.animation_switch_unsel);
        buttonEqual.setTextColor(ContextCompat.getColor(this, R.color.newMainTextColor));
        buttonBigger.setBackgroundResource(R.drawable.animation_switch_unsel);
        buttonBigger.setTextColor(ContextCompat.getColor(this, R.color.newMainTextColor));
        // Any other rule, including an empty one, highlights the "<=" button
        switch (expr) {
            case "==":
                buttonEqual.setBackgroundResource(R.drawable.animation_switch_sel);
                buttonEqual.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                break;
            case ">=":
                buttonBigger.setBackgroundResource(R.drawable.animation_switch_sel);
                buttonBigger.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                break;
            case "<=":
            default:
                buttonSmaller.setBackgroundResource(R.drawable.animation_switch_sel);
                buttonSmaller.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                break;
        }

        // An empty expr is stored as it is, so the reading stays unset until a value is typed,
        // even though "<=" looks selected.
        switch (sensor) {
            case SensorTemperature:
                temperatureBuilder.setExpr(expr);
                break;
            case SensorHumidity:
                humidityBuilder.setExpr(expr);
                break;
            case SensorLuminosity:
                lightBuilder.setExpr(expr);
                break;
        }

    }

    /**
     * Selects which reading the shared fields and buttons act on.
     */
    public enum Sensor {
        SensorTemperature,  //温度
        SensorHumidity,     //湿度
        SensorLuminosity
    }

    /**
     * Sets sensor, the tab highlight and the item index for temperature or humidity, then
     * refreshes the field from the builder. Luminosity has no case here.
     */
    private void switchWenShiDu(Sensor value) {
        sensor = value;
        switch (sensor) {
            case SensorTemperature:
                temperatureBuilder.setItemIndex(2);
                buttonWendu.setBackgroundResource(R.drawable.animation_switch_sel);
                buttonWendu.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                buttonShidu.setBackgroundResource(R.drawable.animation_switch_unsel);
                buttonShidu.setTextColor(ContextCompat.getColor(this, R.color.newMainTextColor));

                // With no comparison there is no stored reading, so the field is blanked. Once the
                // watchers are attached, setNullToData keeps the expr empty.
                if (TextUtils.isEmpty(temperatureBuilder.getExpr())) {
                    sensorData.setText("");
                    switchRule("");
                } else {
                    // A fixed locale keeps the digits ASCII, so the watcher's parseInt can read
                    // them back. Integer division truncates: a stored 265 shows as 26, and the
                    // stored value is put back after the watcher runs.
                    ExprInfo.Builder kept = temperatureBuilder.clone();
                    sensorData.setText(String.format(Locale.CHINA, "%d", temperatureBuilder.getValue() / 10));
                    temperatureBuilder.setValue(kept.getValue());
                    switchRule(temperatureBuilder.getExpr());
                }

                break;
            case SensorHumidity:
                humidityBuilder.setItemIndex(3);
                buttonShidu.setBackgroundResource(R.drawable.animation_switch_sel);
                buttonShidu.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                buttonWendu.setBackgroundResource(R.drawable.animation_switch_unsel);
                buttonWendu.setTextColor(ContextCompat.getColor(this, R.color.newMainTextColor));

                if (TextUtils.isEmpty(humidityBuilder.getExpr())) {
                    sensorDataSecond.setText("");
                    switchRule("");
                } else {
                    // Hundredths back to percent. A stored 5550 shows 55 and is kept as 5550.
                    ExprInfo.Builder kept = humidityBuilder.clone();
                    sensorDataSecond.setText(String.format(Locale.CHINA, "%d", humidityBuilder.getValue() / 100));
                    humidityBuilder.setValue(kept.getValue());
                    switchRule(humidityBuilder.getExpr());
                }
                break;
        }
    }

    /**
     * Shows the preset grid, unit and input field for the chosen reading and fills the field from
     * its builder. It sets sensor itself, so it can be called on its own.
     */
    private void switchSensorDes(Sensor value) {

        sensor = value;

        switch (sensor) {
            case SensorTemperature:
                temperatureDes.setVisibility(View.VISIBLE);
                humidityDes.setVisibility(View.GONE);
                luminosityDes.setVisibility(View.GONE);
                sensorUnit.setText("℃");
                desTitle.setText(R.string.automatic_brightness_ref);
                sensorDataSecond.setVisibility(View.GONE);
                sensorData.setVisibility(View.VISIBLE);


                if (TextUtils.isEmpty(temperatureBuilder.getExpr())) {
                    sensorData.setText("");
                    switchRule("");
                } else {
                    // Same save-and-restore as in switchWenShiDu. Without it, the watcher would
                    // replace a stored 265 with 260, which is the truncated 26 times ten.
                    ExprInfo.Builder kept = temperatureBuilder.clone();
                    sensorData.setText(String.format(Locale.CHINA, "%d", temperatureBuilder.getValue() / 10));
                    temperatureBuilder.setValue(kept.getValue());
                    switchRule(temperatureBuilder.getExpr());
                }

                break;
            case SensorHumidity:
                temperatureDes.setVisibility(View.GONE);
                humidityDes.setVisibility(View.VISIBLE);
                luminosityDes.setVisibility(View.GONE);

                sensorUnit.setText("%RH");
                desTitle.setText(R.string.automatic_brightness_ref);
                sensorDataSecond.setVisibility(View.VISIBLE);
                sensorData.setVisibility(View.GONE);

                if (TextUtils.isEmpty(humidityBuilder.getExpr())) {
                    sensorDataSecond.setText("");
                    switchRule("");
                } else {
                    // A stored 5550 shows as 55. Without the restore, the watcher would leave
                    // 5500.
                    ExprInfo.Builder kept = humidityBuilder.clone();
                    sensorDataSecond.setText(String.format(Locale.CHINA, "%d", humidityBuilder.getValue() / 100));
                    humidityBuilder.setValue(kept.getValue());
                    switchRule(humidityBuilder.getExpr());
                }

                break;
            case SensorLuminosity:
                temperatureDes.setVisibility(View.GONE);
                humidityDes.setVisibility(View.GONE);
                luminosityDes.setVisibility(View.VISIBLE);
                sensorUnit.setText("lux");
                // Lux is stored unscaled, so it is shown as is. This case is reached only from the
                // SHLI path in initView, where the comparison was already defaulted and the
                // watchers are not yet attached.
                sensorData.setText(String.format(Locale.CHINA, "%d", lightBuilder.getValue()));
                switchRule(lightBuilder.getExpr());
                desTitle.setText(R.string.automatic_brightness_ref);
                sensorDataSecond.setVisibility(View.GONE);
                sensorData.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Temperature presets write whole degrees into the field. The watcher stores them in tenths
     * (for example, 32 becomes 320) and adds "<=" if no rule is set.
     */
    @OnClick({R.id.activity_sensor_temperature_des_1, R.id.activity_sensor_temperature_des_2, R.id.activity_sensor_temperature_des_3,
            R.id.activity_sensor_temperature_des_4, R.id.activity_sensor_temperature_des_5, R.id.activity_sensor_temperature_des_6})
    public void onViewClickedTemperatureDes(View view) {
        switch (view.getId()) {
            case R.id.activity_sensor_temperature_des_1:
                sensorData.setText(String.valueOf(12));
                break;
            case R.id.activity_sensor_temperature_des_2:
                sensorData.setText(String.valueOf(8));
                break;
            case R.id.activity_sensor_temperature_des_3:
                sensorData.setText(String.valueOf(0));
                break;
            case R.id.activity_sensor_temperature_des_4:
                sensorData.setText(String.valueOf(26));
                break;
            case R.id.activity_sensor_temperature_des_5:
                sensorData.setText(String.valueOf(32));
                break;
            case R.id.activity_sensor_temperature_des_6:
                sensorData.setText(String.valueOf(35));
                break;
        }
    }

    /**
     * Lux presets go into the same first field and are stored unchanged, from 10000 down to 1.
     */
    @OnClick({R.id.activity_sensor_luminosity_des_1, R.id.activity_sensor_luminosity_des_2, R.id.activity_sensor_luminosity_des_3,
            R.id.activity_sensor_luminosity_des_4, R.id.activity_sensor_luminosity_des_5, R.id.activity_sensor_luminosity_des_6})
    public void onViewClickedLuminosityDes(View view) {
        switch (view.getId()) {
            case R.id.activity_sensor_luminosity_des_1:
                sensorData.setText(String.valueOf(10000));
                break;
            case R.id.activity_sensor_luminosity_des_2:
                sensorData.setText(String.valueOf(500));
                break;
            case R.id.activity_sensor_luminosity_des_3:
                sensorData.setText(String.valueOf(300));
                break;
            case R.id.activity_sensor_luminosity_des_4:
                sensorData.setText(String.valueOf(100));
                break;
            case R.id.activity_sensor_luminosity_des_5:
                sensorData.setText(String.valueOf(15));
                break;
            case R.id.activity_sensor_luminosity_des_6:
                sensorData.setText(String.valueOf(1));
                break;
        }
    }

    /**
     * Humidity presets go into the second field, and the watcher stores them in hundredths, so 60
     * is kept as 6000.
     */
    @OnClick({R.id.activity_sensor_humidity_des_1, R.id.activity_sensor_humidity_des_2, R.id.activity_sensor_humidity_des_3,
            R.id.activity_sensor_humidity_des_4, R.id.activity_sensor_humidity_des_5, R.id.activity_sensor_humidity_des_6})
    public void onViewClickedHumidityDes(View view) {
        switch (view.getId()) {
            case R.id.activity_sensor_humidity_des_1:
                sensorDataSecond.setText(String.valueOf(40));
                break;
            case R.id.activity_sensor_humidity_des_2:
                sensorDataSecond.setText(String.valueOf(50));
                break;
            case R.id.activity_sensor_humidity_des_3:
                sensorDataSecond.setText(String.valueOf(55));
                break;
            case R.id.activity_sensor_humidity_des_4:
                sensorDataSecond.setText(String.valueOf(60));
                break;
            case R.id.activity_sensor_humidity_des_5:
                sensorDataSecond.setText(String.valueOf(65));
                break;
            case R.id.activity_sensor_humidity_des_6:
                sensorDataSecond.setText(String.valueOf(70));
                break;
        }
    }
}
