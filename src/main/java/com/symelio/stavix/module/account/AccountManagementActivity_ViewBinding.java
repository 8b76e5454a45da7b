/*
 * Binds AccountManagementActivity's two setting entries from the given root, casting each to
 * SettingItemView. Clicks on both go to the single onViewClicked method, which tells them apart by
 * view id, and the listeners are debounced. The views are kept in this object so unbind can detach
 * their listeners after nulling the activity fields. unbind works once and throws
 * IllegalStateException if called again.
 */
package com.symelio.stavix.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class AccountManagementActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private AccountManagementActivity target;

    private View modifyPhoneView;
    private View modifyPassView;

    public AccountManagementActivity_ViewBinding(AccountManagementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountManagementActivity_ViewBinding(final AccountManagementActivity target, View source) {
        super(target, source);

        this.target = target;

        // One lookup serves both the field and the click handler, so the same view is cast and
        // then given the listener.
        View view = Utils.findRequiredView(source, R.id.activity_account_management_modify_pass, "field 'modifyPass' and method 'onViewClicked'");
        target.modifyPass = Utils.castView(view, R.id.activity_account_management_modify_pass, "field 'modifyPass'", SettingItemView.class);
        // Kept so unbind can remove this listener even after the activity field is nulled.
        modifyPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_account_management_modify_phone, "field 'modifyPhone' and method 'onViewClicked'");
        target.modifyPhone = Utils.castView(view, R.id.activity_account_management_modify_phone, "field 'modifyPhone'", SettingItemView.class);
        modifyPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountManagementActivity target = this.target;
        // Nulling target first turns a second unbind into an exception instead of a repeated
        // clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.modifyPass = null;
        target.modifyPhone = null;

        modifyPassView.setOnClickListener(null);
        modifyPassView = null;
        modifyPhoneView.setOnClickListener(null);
        modifyPhoneView = null;

        super.unbind();
    }
}
