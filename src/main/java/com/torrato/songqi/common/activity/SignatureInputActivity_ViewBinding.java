/*
 * Binds the confirm button and signature pad of SignatureInputActivity by id and nulls both on
 * unbind. The one-argument form searches from the window's decor view; unbind throws when it is
 * called a second time.
 */
package com.torrato.songqi.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.torrato.songqi.deliver.R;

public class SignatureInputActivity_ViewBinding implements Unbinder {
  private SignatureInputActivity target;

  @UiThread
  public SignatureInputActivity_ViewBinding(SignatureInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureInputActivity_ViewBinding(SignatureInputActivity target, View source) {
    this.target = target;

    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signaturePad, "field 'signaturePad'", SignaturePad.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignatureInputActivity target = this.target;
    // Clearing target first makes any later unbind throw at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.signaturePad = null;
  }
}
