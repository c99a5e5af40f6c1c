/*
 * Static helpers build a two-button confirmation dialog with preset titles and button labels, give
 * its window a transparent background and show it. Every constructor funnels into the
 * seven-argument one, which hides the keyboard and only stores the texts and callback. The views
 * are filled in onCreate, which runs when the dialog is first shown. onCreate picks one of three
 * text layouts: the message moved into the title slot when title is null, a clickable link span
 * when link text is set, or a plain or HTML body otherwise. onClick runs okAction only for the OK
 * button and dismisses on either button.
 */
package com.torrato.songqi.common.custom.alert;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torrato.songqi.common.service.callback.OkActionCallback;
import com.torrato.songqi.common.service.callback.OkLinkActionCallback;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;

public class ConfirmAlertDialog extends Dialog implements View.OnClickListener {

	/**
	 * 显示确认提示页面对话框
	 * 
	 * @param activity
	 *            Activity
	 * @param message
	 *            提示消息
	 * @param okAction
	 *            确认后处理事件，可为null
	 */
	public static void showConfirmAlert(Activity activity, String message, final OkActionCallback okAction) {
		// Delegates with a fixed title to the four-argument overload, which gives the buttons the
		// default "确认" and "取消" labels.
		showConfirmAlert(activity, "提示", message, okAction);
	}

	/**
	 * 显示确认提示页面对话框
	 * 
	 * @param activity
	 *            Activity
	 * @param residual
	 *            钢瓶余气重量
	 * @param okAction
	 *            确认后处理事件，可为null
	 */
	public static void showConfirmAlertForResidual(Activity activity, String residual, final OkActionCallback okAction) {
		// residual is inserted as plain text in front of "kg". Because the message contains "<font",
		// onCreate renders it as HTML rather than literal text.
		String msg = String
				.format("该钢瓶余气重量是<b><font color='#1997eb'>%skg</font></b><br><font color='#ff0000'>输错造成的损失由送气员负责承担</font>", residual);
		// The cancel label "返回修改" only dismisses, so the user can go back and re-enter the weight;
		// okAction runs only on "确认".
		ConfirmAlertDialog dialog = new ConfirmAlertDialog(activity, "提示", msg, "确认", "返回修改", okAction);
		showDialog(dialog);
	}

	/**
	 * 显示确认提示页面对话框
	 * 
	 * @param activity
	 *            Activity
	 * @param title
	 *            标题
	 * @param message
	 *            提示消息
	 * @param okTitle
	 *            确认按钮上的文字，可以为null
	 * @param okAction
	 *            确认后处理事件，可为null
	 */
	public static void showConfirmAlert(Activity activity, String title, String message, String okTitle,
			final OkActionCallback okAction) {

		ConfirmAlertDialog dialog = new ConfirmAlertDialog(activity, title, message, okTitle, "取消", okAction);
		showDialog(dialog);
	}

	/**
	 * 显示接单提示页面对话框
	 * 
	 * @param activity
	 *            Activity
	 * @param okAction
	 *            确认后处理事件，可为null
	 */
	public static void showConfirmAlertForOrderAccept(Activity activity, final OkLinkActionCallback okAction) {

		// The link text passed below must appear verbatim in this message, because onCreate
		// locates it with indexOf to place the clickable span.
		String message = "接单以后，务必严格按照平台接单\n规定完成，是否同意：点击查看规定";
		// The OkLinkActionCallback is stored as a plain OkActionCallback. The link span calls
		// linkAction only after an instanceof check, which passes for callers of this method.
		ConfirmAlertDialog dialog = new ConfirmAlertDialog(activity, "提示", message, "点击查看规定", "同意", "再看看",
				okAction);
		showDialog(dialog);
	}

	/**
	 * 显示验证提示页面对话框
	 * 
	 * @param activity
	 *            Activity
	 * @param message
	 *            提示消息
	 * @param okAction
	 *            确认后处理事件，可为null
	 */
	public static void showConfirmVerify(Activity activity, String message, final OkActionCallback okAction) {

		ConfirmAlertDialog dialog = new ConfirmAlertDialog(activity, "提示", message, "去验证", "取消", okAction);
		showDialog(dialog);
	}

	/**
	 * 显示确认提示页面对话框
	 * 
	 * @param activity
	 *            Activity
	 * @param title
	 *            标题
	 * @param message
	 *            提示消息
	 * @param okAction
	 *            确认后处理事件，可为null
	 */
	public static void showConfirmAlert(Activity activity, String title, String message, final OkActionCallback okAction) {
		ConfirmAlertDialog dialog = new ConfirmAlertDialog(activity, title, message, okAction);
		showDialog(dialog);
	}

	/**
	 * Fixed text with "是"/"否" buttons; okAction runs only on "是".
	 */
	public static void showConfirmAlertForCompleteTask(Activity activity, final OkActionCallback okAction) {
		ConfirmAlertDialog dialog = new ConfirmAlertDialog(activity, "提示", "是否确认完成，未完成算作违规", "是", "否", okAction);
		showDialog(dialog);
	}

	public static void showConfirmAlertForLogout(Activity activity, final OkActionCallback okAction) {
		ConfirmAlertDialog dialog = new ConfirmAlertDialog(activity, "提示", "确认要退出吗？", "是", "否", okAction);
		showDialog(dialog);
	}

	/**
	 * Same shape as the logout dialog; only the message differs.
	 */
	public static void showConfirmAlertForSetOnline(Activity activity, final OkActionCallback okAction) {
		String message = "您当前处于收车状态，不能抢单，是否出车？";
		ConfirmAlertDialog dialog = new ConfirmAlertDialog(activity, "提示", message, "是", "否", okAction);
		showDialog(dialog);
	}

	// ////////////////////////////////////////////////////////////////
	//
	// 对话框代码
	//
	// ////////////////////////////////////////////////////////////////
	private final String title;
	/**
	 * Shown as the body, or in the title label when title is null.
	 */
	private final String message;
	private final OkActionCallback okAction;
	private final String okTitle;
	private final String cancelTitle;
	/**
	 * When non-null, the first occurrence of this substring in message becomes a clickable span;
	 * null selects the plain or HTML body branch.
	 */
	private final String linkText;

	/**
	 * The window background is made fully transparent, so only the layout's own
	 * background shows.
	 */
	private static void showDialog(Dialog dialog) {
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.show();
	}

	/**
	 * Defaults to "确认"/"取消" buttons and no link text.
	 */
	public ConfirmAlertDialog(Activity activity, String title, String message, final OkActionCallback okAction) {
		this(activity, title, message, "确认", "取消", okAction);
	}

	public ConfirmAlertDialog(Activity activity, String title, String message, String okTitle, String cancelTitle,
			final OkActionCallback okAction) {

		// Passing null link text makes onCreate take the plain or HTML body branch.
		this(activity, title, message, null, okTitle, cancelTitle, okAction);
	}

	public ConfirmAlertDialog(Activity activity, String title, String message, String linkTexts, String okTitle,
			String cancelTitle, final OkActionCallback okAction) {

		super(activity);
		// Closes any soft keyboard the activity has open, at construction time before the dialog
		// appears.
		Utils.hideKeyboard(activity);
		this.okAction = okAction;
		this.message = message;
		this.title = title;
		this.okTitle = okTitle;
		this.cancelTitle = cancelTitle;
		this.linkText = linkTexts;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android requires requestWindowFeature before content is added, so this must stay ahead
		// of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confirm_alert);
		// Outside touches are ignored. The back key can still cancel the dialog, which closes it
		// without calling onClick, so okAction does not run.
		setCanceledOnTouchOutside(false);

		// Both buttons share this listener; onClick tells them apart by view id.
		Button button = (Button) findViewById(R.id.btnOk);
		button.setOnClickListener(this);
		button.setText(this.okTitle);
		button = (Button) findViewById(R.id.btnCancel);
		button.setOnClickListener(this);
		button.setText(this.cancelTitle);

		TextView titleLabel = (TextView) findViewById(R.id.lblTitle);
		TextView textLabel = (TextView) findViewById(R.id.lblContent);
		// With no title, the message goes into the title label and takes the body label's text
		// colors. The body label is set GONE so it takes no space.
		if (this.title == null) {
			titleLabel.setText(this.message);
			titleLabel.setTextColor(textLabel.getTextColors());
			textLabel.setVisibility(View.GONE);
		} else {
			titleLabel.setText(this.title);

			if (this.linkText != null) {
				textLabel.setGravity(Gravity.CENTER);
				Spannable spannable = Spannable.Factory.getInstance().newSpannable(this.message);
				// For the order-accept message, the six characters of "点击查看规定" sit at the end, so
				// the span runs from their index to that index plus 6.
				int str_start = spannable.toString().indexOf(linkText);
				int str_end = str_start + this.linkText.length();
				spannable.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						// If okAction is a plain OkActionCallback, tapping the link does nothing.
						if (okAction instanceof OkLinkActionCallback) {
							((OkLinkActionCallback) okAction).linkAction();
						}
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						// linkColor is set before super.updateDrawState, which applies linkColor
						// as the text color and underlines the span.
						ds.linkColor = ConfirmAlertDialog.this.getContext().getResources().getColor(R.color.appBlueColor);
						super.updateDrawState(ds);
					}
				}, str_start, str_end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				textLabel.setText(spannable);
				// A transparent highlight stops a colored block from flashing behind the link when
				// it is pressed.
				textLabel.setHighlightColor(Color.TRANSPARENT);
				// ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
				textLabel.setMovementMethod(LinkMovementMethod.getInstance());
			} else {
				if (this.title != null) {
					// HTML is detected only by the "<font" substring. A message with only <b> or
					// <br> tags would show the tags literally, while the residual message is
					// rendered because it contains "<font".
					if (this.message.contains("<font"))
						textLabel.setText(Html.fromHtml(this.message));
					else
						textLabel.setText(this.message);
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		// okAction runs before dismiss. The cancel button, or a null okAction, only dismisses.
		if (view.getId() == R.id.btnOk && this.okAction != null) {
			this.okAction.okAction();
		}
		dismiss();
	}
}
