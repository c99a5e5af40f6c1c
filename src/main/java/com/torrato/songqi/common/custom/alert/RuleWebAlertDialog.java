/*
 * Shows a modal dialog with a title, an HTML body rendered in a WebView and a single button. The
 * static helpers either take an already loaded RuleInfoStruct or fetch one through
 * CommonService.loadRuleContent, then build the dialog and give its window a transparent
 * background before showing it. onCreate inflates the layout, fills it from the stored info and
 * sizes the window to a share of the screen. Pressing the button runs the optional callback and
 * then closes the dialog.
 */
package com.torrato.songqi.common.custom.alert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.torrato.songqi.common.contants.enums.HelpType;
import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.model.RuleInfoStruct;
import com.torrato.songqi.common.service.CommonService;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.service.callback.OkActionCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;

import org.json.JSONObject;

public class RuleWebAlertDialog extends Dialog implements android.view.View.OnClickListener
{
	private final boolean cancelable;
	private final OkActionCallback okAction;
	private final RuleInfoStruct info;
	private final Activity activity;
	private final String okTitle;

	public static void showAlert(final Activity activity, final RuleInfoStruct info, final String okButtonTitle, final OkActionCallback okCallback)
	{
		// Passing false for cancelable means a touch outside the dialog does not close it, so the
		// button is the way out.
		RuleWebAlertDialog dialog = new RuleWebAlertDialog(activity, info, false, okButtonTitle, okCallback);
		showDialog(dialog);
	}

	/**
	 * Unlike showRuleAlert, no progress indicator is shown, and a failed load shows nothing at
	 * all; the button gets a fixed title and no callback.
	 */
	public static void showAgreeAlert(final Activity activity, HelpType helpType)
	{
		CommonService.loadRuleContent(helpType, new ObjectCallback()
		{
			@Override
			public void complete(int error, Object responseObj)
			{
				if (error == 0)
				{
					RuleInfoStruct info = new RuleInfoStruct((JSONObject) responseObj);
					RuleWebAlertDialog dialog = new RuleWebAlertDialog(activity, info, false, "同意", null);
					RuleWebAlertDialog.showDialog(dialog);
				}
			}
		});
	}

	/**
	 * The transparent drawable replaces the default dialog frame so only the layout's own
	 * background is visible.
	 */
	private static void showDialog(Dialog dialog)
	{
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.show();
	}

	public RuleWebAlertDialog(final Activity activity, final RuleInfoStruct info, final boolean cancelable, final String okTitle, final OkActionCallback okAction)
	{
		super(activity);

		// Closing the keyboard at construction time keeps it from covering the dialog once shown.
		Utils.hideKeyboard(activity);
		this.okAction = okAction;
		this.info = info;
		this.okTitle = okTitle;
		this.cancelable = cancelable;
		this.activity = activity;
	}

	public static void showRuleAlert(final Activity activity, final String okbutton, HelpType helpType)
	{
		// The HUD is dismissed on both outcomes of the load; on error the response object is cast
		// to String and shown as the server's message.
		final ProgressHUD progressHUD = ProgressHUD.show(activity);
		CommonService.loadRuleContent(helpType, new ObjectCallback()
		{
			@Override
			public void complete(int error, Object responseObj)
			{
				progressHUD.dismiss();
				if (error == 0)
				{
					RuleInfoStruct info = new RuleInfoStruct((JSONObject) responseObj);
					RuleWebAlertDialog.showAlert(activity, info, okbutton, null);
				}
				else
					MessageDialog.showServerAlert(activity, error, (String) responseObj);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, otherwise Android throws when the
		// content has already been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_rule_web_alert);

		Button okButton = (Button) findViewById(R.id.btnOk);
		okButton.setOnClickListener(this);
		okButton.setText(okTitle);

		TextView title = (TextView) findViewById(R.id.lblTitle);
		title.setText(info.title); 

		WebView web = (WebView) findViewById(R.id.webview);
		// The rule body is an HTML string rather than a URL, decoded as UTF-8, with no base URL
		// for relative links to resolve against.
		web.loadDataWithBaseURL(null, info.content, "text/html", "UTF-8", null);
		web.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

		setCanceledOnTouchOutside(cancelable);

		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);

		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// Copying the current attributes keeps gravity and other settings while only width and
		// height are replaced.
		params.copyFrom(getWindow().getAttributes());
		// On a 1080x1920 screen this gives a 907 by 1536 pixel window (1080*0.84=907.2 truncated,
		// 1920*0.8=1536).
		params.width = (int) (metrics.widthPixels * 0.84f);
		params.height = (int) (metrics.heightPixels * 0.8f);
		getWindow().setAttributes(params);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btnOk:
			if (okAction != null)
				okAction.okAction();
			break;
		}

		// Only the OK button is registered with this listener, so every click ends by closing the
		// dialog, whether or not a callback was given.
		dismiss();
	}
}
