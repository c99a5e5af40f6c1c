/*
 * Shows a scanned cylinder's code and type, and for type YSP50 its residual weight, with view and
 * cancel buttons plus an action button. The action button's label, and whether it appears, depend
 * on processType. Accept hands the cylinder and this dialog to Utils.processReceiveCylinder
 * without closing it. View calls showDetail and closes, and cancel closes. A dismiss listener
 * calls action.closed on every dismissal, and the back key is disabled, so only dismiss paths end
 * the dialog.
 */
package com.torrato.songqi.common.custom.alert;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.songqi.common.contants.enums.CylinderShowType;
import com.torrato.songqi.common.contants.enums.ProductType;
import com.torrato.songqi.common.service.callback.CylinderControlCallback;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.ScanCylinderStruct;

public class QuickAcceptDialog extends Dialog implements View.OnClickListener {

	public static void showQuickControlDialog(Activity activity, ScanCylinderStruct cylinderInfo,
			final CylinderControlCallback action) {
		QuickAcceptDialog dialog = new QuickAcceptDialog(activity, cylinderInfo, action);
		showDialog(dialog);
	}

	private static void showDialog(Dialog dialog) {
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.show();
	}

	// ////////////////////////////////////////////////////////////////
	//
	// 对话框代码
	//
	// ////////////////////////////////////////////////////////////////
	private final ScanCylinderStruct cylinderInfo;
	private final CylinderControlCallback action;
	/**
	 * Kept so the accept button can pass the activity to Utils.processReceiveCylinder.
	 */
	private final Activity activity;

	public QuickAcceptDialog(Activity activity, ScanCylinderStruct cylinderInfo,
			final CylinderControlCallback action) {

		super(activity);
		Utils.hideKeyboard(activity);
		this.action = action;
		this.cylinderInfo = cylinderInfo;
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_quick_accept);
		setCanceledOnTouchOutside(false);

		// Registered here so that any dismiss, from the view or cancel button or elsewhere,
		// notifies action.closed.
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (QuickAcceptDialog.this.action != null) {
					QuickAcceptDialog.this.action.closed();
				}
			}
		});

		TextView textLabel = (TextView) findViewById(R.id.lblContent);
		ImageView iconLabel = (ImageView) findViewById(R.id.ivCylinder);
		// The image and the YSP50 check use cylinderInfo.cylinder_type, while the text shows
		// baseInfo.cylinder_type.
		iconLabel.setImageResource(Utils.getCylinderImage(this.cylinderInfo.cylinder_type));

		String text = String.format("钢瓶编号: %s<br>钢瓶类型: <font color='#1997eb'>%s</font><br>",
				this.cylinderInfo.baseInfo.cylinder_code, this.cylinderInfo.baseInfo.cylinder_type);
		// The residual line is added only for YSP50, formatted through Utils.formatterNumber and
		// wrapped in red bold.
		if (this.cylinderInfo.cylinder_type == ProductType.YSP50.getValue()) {
			text += String.format("余气重量: <b><font color='#ff0000'>%skg</font></b>",
					Utils.formatterNumber.format(this.cylinderInfo.baseInfo.residual));
		}
		// Html.fromHtml turns the br, font and b tags into line breaks and styled spans.
		textLabel.setText(Html.fromHtml(text));

		Button accept = (Button) findViewById(R.id.btnAccept);
		accept.setOnClickListener(this);
		// The accept button is hidden by default and stays hidden when processType matches none of
		// the branches below.
		accept.setVisibility(View.GONE);
		Button button = (Button) findViewById(R.id.btnView);
		button.setOnClickListener(this);
		button = (Button) findViewById(R.id.btnCancel);
		button.setOnClickListener(this);

		if (this.cylinderInfo.processType == CylinderShowType.STORE_NEW_CYLINDER.getValue()) {
			accept.setVisibility(View.VISIBLE);
			accept.setText("首次入库");
		} else if (this.cylinderInfo.processType == CylinderShowType.STORE_RECEIVE_CYLINDER_FROM_RECEIVE.getValue()) {
			accept.setVisibility(View.VISIBLE);
			accept.setText("转接");
		} else if (this.cylinderInfo.processType == CylinderShowType.STORE_RECEIVE_CYLINDER_FROM_DELIVER.getValue()) {
			accept.setVisibility(View.VISIBLE);
			accept.setText("入库");
		} else if (this.cylinderInfo.processType == CylinderShowType.DELIVER_COLLECT_EMPTY_CYLINDER_FROM_CUSTOMER
				.getValue()) {
			accept.setText("退瓶");
			accept.setVisibility(View.VISIBLE);
			// Returning an empty cylinder from a customer is the only case that gives the button a
			// red background.
			accept.setBackground(this.getContext().getResources().getDrawable(R.drawable.button_default_red));
		} else if (this.cylinderInfo.processType == CylinderShowType.DELIVER_RECEIVE_CYLINDER_FROM_STORE.getValue()) {
			accept.setVisibility(View.VISIBLE);
			accept.setText("选择站点");
		} else if (this.cylinderInfo.processType == CylinderShowType.DELIVER_RECEIVE_CYLINDER_FROM_DELIVER.getValue()) {
			accept.setVisibility(View.VISIBLE);
			accept.setText("转接");
		} else if (this.cylinderInfo.processType == CylinderShowType.DELIVER_RECEIVE_CYLINDER_FROM_CUSTOMER.getValue()) {
			accept.setVisibility(View.VISIBLE);
			accept.setText("回收");
		}
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Left empty so the back key does nothing and the dialog cannot close without a button, which
	 * keeps closed() tied to button paths.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btnAccept) {
			// The dialog stays open here; it is passed along with the activity, so processing
			// continues with access to it.
			Utils.processReceiveCylinder(this.activity, this.cylinderInfo, this);
		} else if (view.getId() == R.id.btnView) {
			// showDetail runs before dismiss, and dismiss then triggers closed() through the
			// listener.
			this.action.showDetail();
			dismiss();
		} else if (view.getId() == R.id.btnCancel) {
			dismiss();
		}
	}
}
