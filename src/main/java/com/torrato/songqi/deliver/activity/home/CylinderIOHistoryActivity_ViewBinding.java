/*
 * Binds the five view fields of CylinderIOHistoryActivity to views in its layout and nulls them on
 * unbind. The one-argument constructor uses the window's decor view as root, so it needs the
 * content view to be set already. Each lookup fails if the id is missing or, for typed fields, if
 * the view is of another class. unbind clears the target first, so a second call throws
 * IllegalStateException.
 */
package com.torrato.songqi.deliver.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.songqi.deliver.R;

public class CylinderIOHistoryActivity_ViewBinding implements Unbinder {
  private CylinderIOHistoryActivity target;

  @UiThread
  public CylinderIOHistoryActivity_ViewBinding(CylinderIOHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CylinderIOHistoryActivity_ViewBinding(CylinderIOHistoryActivity target, View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", ImageButton.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", EditText.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.lblCountHint = Utils.findRequiredViewAsType(source, R.id.lblCountHint, "field 'lblCountHint'", TextView.class);
    // viewSearchResult uses findRequiredView with no type, so any View subclass fits that id.
    target.viewSearchResult = Utils.findRequiredView(source, R.id.viewSearchResult, "field 'viewSearchResult'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CylinderIOHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.txtSearch = null;
    target.listview = null;
    target.lblCountHint = null;
    target.viewSearchResult = null;
  }
}
