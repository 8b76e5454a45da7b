/*
 * Hosts three ways of adding a device (scan, manual and AP fragments) in one container, switched
 * from a bottom navigation bar. initView asks for the camera permission, gathers the fragments,
 * wires the bar and shows the scan fragment. Each later switch goes through setCurrentItem, which
 * hides the outgoing fragment, shows or adds the incoming one and records it in currentFragment. A
 * tab change also recolours the bar and container and posts a sticky ScanAddEvent saying whether
 * scan is active. onActivityResult closes the screen on one particular result from a child flow.
 */
package com.symelio.stavix.module.adddevice;

import android.Manifest;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActivity;
import com.symelio.stavix.module.adddevice.apAdd.ApAddFragment;
import com.symelio.stavix.module.adddevice.manualAdd.ManualAddV2Fragment;
import com.symelio.stavix.module.adddevice.scanAdd.ScanAddEvent;
import com.symelio.stavix.module.adddevice.scanAdd.ScanAddFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class DeviceAddModeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.flAddModeContainer)
    FrameLayout frameLayout;

    @BindView(R.id.bnvAddMode)
    BottomNavigationView bnvAddMode;
    /**
     * Request code for the camera prompt; EasyPermissions hands it back to onPermissionsGranted or
     * onPermissionsDenied.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 1000;
    /**
     * Null until the first setCurrentItem call, which uses that to hide fragments restored after
     * recreation.
     */
    private Fragment currentFragment;
    private ScanAddFragment scanAddFragment;
    private ManualAddV2Fragment manualAddV2Fragment;
    private ApAddFragment apAddFragment;
    /**
     * Compared by identity, so tapping the tab already shown does nothing.
     */
    private MenuItem lastItem;

    @Override
    protected void initView() {
        // Prompts only when the camera permission is missing; the screen is built whatever the
        // answer.
        requestPermissions();
        // All three fragments are created once here, or taken back from the fragment manager after
        // recreation, and reused on every tab switch. setCurrentItem relies on getting the same
        // instances back so it can find them already added.
        scanAddFragment = (ScanAddFragment) getSupportFragmentManager().findFragmentByTag(ScanAddFragment.class.getName());
        if (scanAddFragment == null) {
            scanAddFragment = ScanAddFragment.newInstance();
        }
        manualAddV2Fragment = (ManualAddV2Fragment) getSupportFragmentManager().findFragmentByTag(ManualAddV2Fragment.class.getName());
        if (manualAddV2Fragment == null) {
            manualAddV2Fragment = ManualAddV2Fragment.Companion.newInstance();
        }
        apAddFragment = (ApAddFragment) getSupportFragmentManager().findFragmentByTag(ApAddFragment.class.getName());
        if (apAddFragment == null) {
            apAddFragment = ApAddFragment.newInstance();
        }
        bnvAddMode.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (lastItem != item) {
                    lastItem = item;
                    // The listener returns false, which tells BottomNavigationView not to mark the
                    // item itself, so the check is set here by hand.
                    lastItem.setChecked(true);
                    switch (item.getItemId()) {
                        case R.id.scan_add_menu:
                            setCurrentItem(scanAddFragment);
                            bnvAddMode.setBackgroundColor(getResources().getColor(R.color.color_black));
                            frameLayout.setBackgroundColor(getResources().getColor(R.color.color_black));
                            // postSticky keeps the latest ScanAddEvent in EventBus, so a
                            // subscriber registering after the switch still gets it; the other two
                            // tabs post false.
                            EventBus.getDefault().postSticky(new ScanAddEvent(true));
                            break;
                        case R.id.manual_add_menu:
                            setCurrentItem(manualAddV2Fragment);
                            bnvAddMode.setBackgroundColor(getResources().getColor(R.color.white));
                            frameLayout.setBackgroundColor(getResources().getColor(R.color.newWindowBgWhite));
                            EventBus.getDefault().postSticky(new ScanAddEvent(false));
                            break;
                        case R.id.lan_add_menu:
                            setCurrentItem(apAddFragment);
                            bnvAddMode.setBackgroundColor(getResources().getColor(R.color.white));
                            frameLayout.setBackgroundColor(getResources().getColor(R.color.newWindowBgWhite));
                            EventBus.getDefault().postSticky(new ScanAddEvent(false));
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        setCurrentItem(scanAddFragment);
        // Treats the first menu item as already chosen, so tapping it before any other tab does
        // not repeat the switch.
        lastItem = bnvAddMode.getMenu().getItem(0);
        bnvAddMode.setBackgroundColor(getResources().getColor(R.color.color_black));
        frameLayout.setBackgroundColor(getResources().getColor(R.color.color_black));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_add_mode;
    }

    @Override
    protected void initPresenterData() {

    }

    /**
     * Makes fragment the visible one in flAddModeContainer through one of three cases: the first
     * call after creation or recreation, a target already added but hidden, or a target never
     * added. Fragments are added under their class name as tag, the same tag initView looks up. If
     * the transaction throws, the error is logged and currentFragment keeps its old value.
     */
    private void setCurrentItem(Fragment fragment) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (currentFragment == null) {
                KLog.e("currentFragment == null");
                // Fragments restored after recreation are reused; all but the target are hidden.
                for (Fragment added : getSupportFragmentManager().getFragments()) {
                    if (added != fragment) {
                        transaction.hide(added);
                    }
                }
                if (!fragment.isAdded()) {
                    transaction.add(R.id.flAddModeContainer, fragment, fragment.getClass().getName());
                }
                transaction.show(fragment)
                        .commit();
            } else if (fragment.isAdded() && fragment.isHidden()) {
                transaction.hide(currentFragment)
                        .show(fragment)
                        .commit();
            } else {
                KLog.e("targetFragment.notAdded()");
                transaction.hide(currentFragment)
                        .add(R.id.flAddModeContainer, fragment, fragment.getClass().getName())
                        .commit();
            }
            currentFragment = fragment; //当前的
        } catch (Exception ex) {
            KLog.e(String.format("Cannot get new instance of %s . Throw: %s. Message: %s", fragment.getClass().getName(), ex, ex.getMessage()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2214:
            case 2138:
            case 2139:
            case 2140:
            case 2141: {
                if (resultCode == 6628) {
                    finish();
                }
            }
            break;
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        KLog.i("onPermissionsGranted requestCode->" + requestCode);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        KLog.e("onPermissionsDenied requestCode->" + requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions maps the raw result to onPermissionsGranted or onPermissionsDenied, both
        // of which only log.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void requestPermissions() {
        String[] perms = {Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.request_permission_cam_tip), REQUEST_PERMISSIONS_CODE, perms);
        }
    }
}
