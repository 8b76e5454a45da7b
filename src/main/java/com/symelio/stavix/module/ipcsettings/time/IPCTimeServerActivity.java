/*
 * Screen where the user enters two NTP server names, which are passed back to the previous screen
 * as a sticky SettingEvent. initView caps both inputs with the same length filter, reads the
 * device extras, labels the two rows and sets up the action bar. The action-bar back button and
 * the system back key both go only through postEvent. That method publishes both entries and then
 * closes the screen, so leaving by either route always reports the current text.
 */
package com.symelio.stavix.module.ipcsettings.time;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.SettingEvent;
import com.symelio.stavix.utils.InputFilterUtils;
import com.symelio.stavix.widget.VrActionBar;

import org.greenrobot.eventbus.EventBus;

public class IPCTimeServerActivity extends BaseActionBarActivity {


    @BindView(R.id.edid_ipc_time_server1)
    EditText mEdtServer1;
    @BindView(R.id.edid_ipc_time_server2)
    EditText mEdtServer2;
    @BindView(R.id.server_1)
    TextView mTxtServer1;
    @BindView(R.id.server_2)
    TextView mTxtServer2;
    private String strDeviceId, strDeviceName;

    @Override
    protected void initView() {
        mEdtServer1.setFilters(InputFilterUtils.getNameInputFilter15());
        mEdtServer2.setFilters(InputFilterUtils.getNameInputFilter15());
        strDeviceId = getIntent().getStringExtra("DEVICE_ID");
        strDeviceName = getIntent().getStringExtra("DEVICE_NAME");
        // The row labels are the shared server string plus a suffix: "1" for the first row and "2"
        // for the second.
        mTxtServer1.setText(getString(R.string.server_time) + "1");
        mTxtServer2.setText(getString(R.string.server_time) + "2");

        initActionBar();
    }

    /**
     * No presenter is used here; the values only travel back through the event.
     */
    @Override
    protected void initPresenterData() {

    }

    private void initActionBar() {
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleText(getString(R.string.server_time));
        actionBar.setBackDownListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postEvent();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finish inside postEvent closes the screen instead.
        postEvent();
    }

    private void postEvent(){
        SettingEvent event = new SettingEvent();
        event.setEventType(SettingEvent.Type.ServerType);
        // Both entries are joined with a colon: "a.pool" and "b.pool" give "a.pool:b.pool", and
        // two empty fields give ":".
        event.setDescribe(mEdtServer1.getText().toString() + ":" + mEdtServer2.getText().toString());
        // Sticky, so a subscriber that registers after this screen closes still gets the latest
        // value.
        EventBus.getDefault().postSticky(event);
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ipc_time_server;
    }
}
