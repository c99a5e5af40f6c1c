/*
 * Binds the eight view fields of PaymentSelectActivity to views by id and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, so it must run
 * after the content view is set. unbind may be called only once; a second call throws because
 * target has already been cleared.
 */
package com.torrato.songqi.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.songqi.deliver.R;

public class PaymentSelectActivity_ViewBinding implements Unbinder {
  private PaymentSelectActivity target;

  @UiThread
  public PaymentSelectActivity_ViewBinding(PaymentSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentSelectActivity_ViewBinding(PaymentSelectActivity target, View source) {
    this.target = target;

    // These lookups throw when the id is missing or the view has another type, and the field name
    // is given in the message.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.lblPayTitle = Utils.findRequiredViewAsType(source, R.id.lblPayTitle, "field 'lblPayTitle'", TextView.class);
    // The three option rows are bound as plain View because only their ids and click listeners are
    // used.
    target.viewWechat = Utils.findRequiredView(source, R.id.viewWechat, "field 'viewWechat'");
    target.viewAlipay = Utils.findRequiredView(source, R.id.viewAlipay, "field 'viewAlipay'");
    target.viewUnion = Utils.findRequiredView(source, R.id.viewUnion, "field 'viewUnion'");
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.ivWechatOption, "field 'ivWechat'", ImageView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.ivAlipayOption, "field 'ivAlipay'", ImageView.class);
    target.ivUnion = Utils.findRequiredViewAsType(source, R.id.ivUnionOption, "field 'ivUnion'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.lblPayTitle = null;
    target.viewWechat = null;
    target.viewAlipay = null;
    target.viewUnion = null;
    target.ivWechat = null;
    target.ivAlipay = null;
    target.ivUnion = null;
  }
}
