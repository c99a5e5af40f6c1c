/*
 * Static helpers build a one-button notice dialog and show it over a transparent window
 * background. The error variants are titled "错误" or "无法收货" and set errorflag, which turns the
 * title red; the info variant is titled "通报" in the layout's own color. The constructor hides the
 * keyboard and stores the texts, and onCreate fills the views when the dialog is first shown.
 * Tapping the button runs the optional callback and then dismisses.
 */
package com.torrato.songqi.common.custom.alert;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torrato.songqi.common.service.callback.OkActionCallback;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;

public class InfoAlertDialog extends Dialog implements View.OnClickListener {

	/*
	 * 显示操作不成功提示页面对话框
	 */
	public static void showErrorAlertForCylinderScan(Activity activity, String msg, final OkActionCallback okAction) {
		// The title "无法收货" is red because errorflag is true; the button reads "知道了".
		InfoAlertDialog dialog = new InfoAlertDialog(activity, "无法收货", msg, "知道了", true, okAction);
		showDialog(dialog);
	}

	/*
	 * 显示操作不成功提示页面对话框
	 */
	public static void showErrorAlert(Activity activity, String msg) {
		// A null callback means the button only closes the dialog.
		showErrorAlert(activity, msg, null);
	}

	/*
	 * 显示操作不成功提示页面对话框
	 */
	public static void showErrorAlert(Activity activity, String msg, final OkActionCallback okAction) {
		// errorflag true makes onCreate color the title red.
		InfoAlertDialog dialog = new InfoAlertDialog(activity, "错误", msg, "确定", true, okAction);
		showDialog(dialog);
	}

	/*
	 * 显示操作成功提示页面对话框
	 */
	public static void showInfoAlert(Activity activity, String msg) {
		showInfoAlert(activity, msg, null);
	}

	/*
	 * 显示操作成功提示页面对话框
	 */
	public static void showInfoAlert(Activity activity, String msg, final OkActionCallback okAction) {
		// errorflag false leaves the title in the layout's color.
		InfoAlertDialog dialog = new InfoAlertDialog(activity, "通报", msg, "确定", false, okAction);
		showDialog(dialog);
	}

	/**
	 * This is public, unlike the private showDialog in the other alert dialogs. The window
	 * background is made transparent before it is shown.
	 */
	public static void showDialog(Dialog dialog) {
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.show();
	}

	// ////////////////////////////////////////////////////////////////
	//
	// 对话框代码
	//
	// ////////////////////////////////////////////////////////////////
	private final String title;
	private final String message;
	private final boolean errorflag;
	private final String okTitle;
	private final OkActionCallback okAction;

	public InfoAlertDialog(Activity activity, String title, String message, final OkActionCallback okAction) {
		// Defaults to a "确定" button and a non-error title color.
		this(activity, title, message, "确定", false, okAction);
	}

	public InfoAlertDialog(Activity activity, String title, String message, String okTitle, boolean errorflag,
			final OkActionCallback okAction) {

		super(activity);
		Utils.hideKeyboard(activity);
		this.okAction = okAction;
		this.message = message;
		this.title = title;
		this.okTitle = okTitle;
		this.errorflag = errorflag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_info_alert);

		Button button = (Button) findViewById(R.id.btnOk);
		button.setOnClickListener(this);
		button.setText(this.okTitle);

		TextView titleLabel = (TextView) findViewById(R.id.lblTitle);
		titleLabel.setText(this.title);
		// Only the error variants recolor the title; otherwise it keeps the color from
		// R.layout.dialog_info_alert.
		if (this.errorflag == true) {
			titleLabel.setTextColor(Color.RED);
		}
		TextView textLabel = (TextView) findViewById(R.id.lblContent);
		textLabel.setText(this.message);
		// Outside touches are ignored. The back key still cancels the dialog without running
		// okAction.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View view) {
		// The callback runs before dismiss, and only when one was given.
		if (view.getId() == R.id.btnOk && this.okAction != null) {
			this.okAction.okAction();
		}
		dismiss();
	}
}
