/*
 * Binds DeveloperModeActivity's SettingItemView fields to their layout views by id, and sends
 * clicks on the share-log and upload-log rows to the activity's shareLog and uploadLog.
 * ButterKnife.bind finds this class by the _ViewBinding suffix on the activity's class name. The
 * constructor fills the fields after the base binding has run. unbind undoes this in reverse order
 * and may be called only once.
 */
package com.symelio.stavix.module.about;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class DeveloperModeActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {

    private DeveloperModeActivity target;
    private View shareLogClickView;
    private View uploadLogClickView;

    /**
     * The window's decor view serves as the root, so each id is searched for in the whole activity
     * layout.
     */
    public DeveloperModeActivity_ViewBinding(DeveloperModeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeveloperModeActivity_ViewBinding(final DeveloperModeActivity target, View source) {
        // super binds the base action bar views first; this constructor then binds only this
        // activity's own fields, and each lookup throws if its view is missing or has the wrong
        // type.
        super(target, source);

        this.target = target;
        target.mSivConnectStatus = Utils.findRequiredViewAsType(source, R.id.siv_connect_status, "field 'mSivConnectStatus'", SettingItemView.class);
        target.mSivIntranetIp = Utils.findRequiredViewAsType(source, R.id.siv_intranet_ip, "field 'mSivIntranetIp'", SettingItemView.class);
        target.mSivSaveLog = Utils.findRequiredViewAsType(source, R.id.siv_save_log, "field 'mSivSaveLog'", SettingItemView.class);
        // A view with a click handler is looked up once and kept in a field so that unbind can
        // remove its listener. The description names both the field and the method for the error
        // raised when the view is absent.
        View view = Utils.findRequiredView(source, R.id.siv_share_log, "field 'mSivShareLog' and method 'shareLog'");
        target.mSivShareLog = Utils.castView(view, R.id.siv_share_log, "field 'mSivShareLog'", SettingItemView.class);
        shareLogClickView = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable, posted after the
        // first click, runs on the main thread. A quick double tap therefore calls shareLog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareLog();
            }
        });
        target.mSivPushType = Utils.findRequiredViewAsType(source, R.id.siv_push_type, "field 'mSivPushType'", SettingItemView.class);
        target.mSivPushToken = Utils.findRequiredViewAsType(source, R.id.siv_push_token, "field 'mSivPushToken'", SettingItemView.class);
        target.mSivUserId = Utils.findRequiredViewAsType(source, R.id.siv_userId, "field 'mSivUserId'", SettingItemView.class);
        target.mSivP2p = Utils.findRequiredViewAsType(source, R.id.siv_p2p,"field 'mSivP2p'",SettingItemView.class);
        View view1 = Utils.findRequiredView(source, R.id.siv_upload_log, "field 'mSivUploadLog' and method 'uploadLog'");
        target.mSivUploadLog = Utils.castView(view1, R.id.siv_upload_log, "field 'mSivUploadLog'", SettingItemView.class);
        uploadLogClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadLog();
            }
        });
        target.mSivJitterEnable = Utils.findRequiredViewAsType(source, R.id.siv_jitter_enable, "field 'mSivJitterEnable'", SettingItemView.class);
        target.mSivGrpcEnable = Utils.findRequiredViewAsType(source, R.id.siv_grpc_enable, "field 'mSivGrpcEnable'", SettingItemView.class);
        target.mSivIotSdk = Utils.findRequiredViewAsType(source, R.id.siv_iot_sdk, "field 'mSivIotSdk'", SettingItemView.class);
    }

    @Override
    public void unbind() {
        DeveloperModeActivity target = this.target;
        // target is cleared on the first call, so a second call throws. The local copy lets the
        // fields still be nulled after the member is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSivConnectStatus = null;
        target.mSivIntranetIp = null;
        target.mSivSaveLog = null;
        target.mSivShareLog = null;
        target.mSivPushType = null;
        target.mSivPushToken = null;
        target.mSivUserId = null;
        target.mSivP2p = null;
        target.mSivUploadLog = null;
        target.mSivJitterEnable = null;
        target.mSivGrpcEnable = null;
        target.mSivIotSdk = null;

        // The listeners are removed so the views no longer reach the activity through the
        // anonymous listener objects.
        shareLogClickView.setOnClickListener(null);
        shareLogClickView = null;
        uploadLogClickView.setOnClickListener(null);
        uploadLogClickView = null;

        // The base bindings are cleared last, the reverse of the construction order.
        super.unbind();
    }
}
