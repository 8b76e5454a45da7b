/*
 * Binds ModifyPhoneOneActivity's three view fields and two click handlers to views found under a
 * root view, and undoes every binding in unbind.
 */
package com.symelio.stavix.module.modifyphone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class ModifyPhoneOneActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private ModifyPhoneOneActivity target;

  private View view2131296538;

  private View view2131296536;

  public ModifyPhoneOneActivity_ViewBinding(ModifyPhoneOneActivity target) {
    // With only the activity given, its window's decor view becomes the search root.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneOneActivity_ViewBinding(final ModifyPhoneOneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A view that is missing or of another type makes the lookup throw, with the field named in
    // the message.
    target.oldPhone = Utils.findRequiredViewAsType(source, R.id.activity_modify_phone_old_phone, "field 'oldPhone'", TextView.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'codeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_modify_phone_send_vericode, "field 'codeGet' and method 'getVerifyCode'");
    target.codeGet = Utils.castView(view, R.id.activity_modify_phone_send_vericode, "field 'codeGet'", Button.class);
    // Views that carry listeners are kept so unbind can detach them.
    view2131296538 = view;
    // The listener is debounced, so a rapid second tap does not call getVerifyCode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_modify_phone_next_step, "method 'nextStep'");
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneOneActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPhone = null;
    target.codeEdit = null;
    target.codeGet = null;

    // Listeners are removed before the fields are dropped, so the views no longer hold the
    // activity.
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;

    super.unbind();
  }
}
