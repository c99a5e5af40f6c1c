/*
 * Prompts for a code of at most 16 characters and passes the entered text to the callback with 0
 * as its first argument, then closes. Pressing OK with an empty field shows a warning and keeps
 * the dialog open; cancel just closes. The static showDialog has to act after show(), because
 * txtCode is only assigned in onCreate, which show() runs. The cylinder-code variant keeps the
 * input type onCreate sets, while the factory-code variant switches it to plain text.
 */
package com.torrato.songqi.common.custom.alert;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.UIMaker;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;

public class NumberInputDialog extends Dialog implements View.OnClickListener {

	public static void showCylinderCodeView(Activity activity, ObjectCallback okAction) {
		NumberInputDialog d = new NumberInputDialog(activity, "输入二维码", "二维码", okAction);
		// true keeps the input setup that onCreate applies through UIMaker.initNumberInput.
		showDialog(d, true);
	}

	public static void showFactoryCodeView(Activity activity, final ObjectCallback okAction) {
		NumberInputDialog d = new NumberInputDialog(activity, "输入钢瓶使用登记证代码", "登记证代码", okAction);
		// false switches the field to plain text after show, so letters can be typed.
		showDialog(d, false);

	}

	private static void showDialog(NumberInputDialog dialog, boolean digit) {
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// show() runs onCreate on first display, and onCreate assigns txtCode. The input-type
		// change and focus below must therefore come after this call.
		dialog.show();
		if (digit == false) {
			// setInputType replaces the whole input type with TYPE_CLASS_TEXT.
			dialog.txtCode.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		dialog.txtCode.requestFocus();
	}

	// ////////////////////////////////////////////////////////////////
	//
	// 对话框代码
	//
	// ////////////////////////////////////////////////////////////////
	private final String title;
	private final String message;
	private final ObjectCallback okAction;

	public NumberInputDialog(Activity activity, String title, String message, final ObjectCallback okAction) {

		super(activity);
		Utils.hideKeyboard(activity);
		this.okAction = okAction;
		this.title = title;
		this.message = message;
	}

	/**
	 * Null until onCreate runs.
	 */
	private EditText txtCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_number_input);

		Button button = (Button) findViewById(R.id.btnOk);
		button.setOnClickListener(this);
		button.setText("确认");
		button = (Button) findViewById(R.id.btnCancel);
		button.setOnClickListener(this);
		button.setText("取消");

		TextView titleLabel = (TextView) findViewById(R.id.lblTitle);
		titleLabel.setText(this.title);

		txtCode = (EditText) findViewById(R.id.txtCode);
		UIMaker.initNumberInput(txtCode);
		// Caps the entry at 16 characters.
		UIMaker.setMaxLength(txtCode, 16);
		setCanceledOnTouchOutside(false);
		// The message is shown only as the field's hint, not as a label.
		txtCode.setHint(this.message);
		// 让弹出键盘
		txtCode.requestFocus();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btnOk) {
			String code = txtCode.getText().toString();
			// An empty field shows a warning that uses the title as its text, then returns without
			// dismissing so the user can retry. Whitespace counts as input.
			if (code.length() < 1) {
				MessageDialog.showWarningAlert(this.getContext(), this.title);
				return;
			}
			if (this.okAction != null) {
				// The first argument is always 0 from this dialog; the code is passed as entered,
				// untrimmed.
				this.okAction.complete(0, code);
			}
		}
		// Reached after a valid OK or from the cancel button.
		dismiss();
	}
}
