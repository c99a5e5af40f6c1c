/*
 * Connects the view fields of a ChangePasswordActivity to the views in its layout, and disconnects
 * them again. Construction looks up each of the seven views by id, requires it to exist and checks
 * its type. unbind sets every field back to null and may be called only once.
 */
package com.torrato.songqi.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.songqi.deliver.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Uses the window's decor view as the root in which the ids are searched.
   */
  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has the
    // wrong type.
    target.lblNewPass = Utils.findRequiredViewAsType(source, R.id.lblNewPass, "field 'lblNewPass'", TextView.class);
    target.lblConfirmPass = Utils.findRequiredViewAsType(source, R.id.lblConfirmPass, "field 'lblConfirmPass'", TextView.class);
    target.txtNewPass = Utils.findRequiredViewAsType(source, R.id.txtNewPass, "field 'txtNewPass'", EditText.class);
    target.txtConfirmPass = Utils.findRequiredViewAsType(source, R.id.txtConfirmPass, "field 'txtConfirmPass'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.lblCurrentPass = Utils.findRequiredViewAsType(source, R.id.lblCurrentPass, "field 'lblCurrentPass'", TextView.class);
    target.txtCurrentPass = Utils.findRequiredViewAsType(source, R.id.txtCurrentPass, "field 'txtCurrentPass'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // The target is cleared before the fields, so a second call to unbind throws here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.lblNewPass = null;
    target.lblConfirmPass = null;
    target.txtNewPass = null;
    target.txtConfirmPass = null;
    target.btnConfirm = null;
    target.lblCurrentPass = null;
    target.txtCurrentPass = null;
  }
}
