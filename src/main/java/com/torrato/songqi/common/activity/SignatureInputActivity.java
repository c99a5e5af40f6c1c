/*
 * Collects a hand-drawn signature and returns it to the caller as PNG bytes. The nav action button
 * clears the pad. Confirm rejects an empty pad, then compresses the trimmed transparent bitmap on
 * a worker thread and posts to a handler on the UI thread. That handler dismisses the progress HUD
 * and finishes with result 100000, with the bytes under "image".
 */
package com.torrato.songqi.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.torrato.songqi.common.activity.base.BaseNavActivity;
import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.deliver.R;

import java.io.ByteArrayOutputStream;

public class SignatureInputActivity extends BaseNavActivity {


	@Override
	protected int getLayoutId() {
		return R.layout.activity_signature_input;
	}

	@BindView(R.id.btnConfirm)
	Button btnConfirm;

	@BindView(R.id.signaturePad)
	SignaturePad signaturePad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		lblNavTitle.setText("用户(甲方)委托代理人签名");
		// The nav action redraws: processNavAction clears the pad so the user can sign again.
		btnNavAction.setText("再画");
		btnConfirm.setText("确认");
		btnConfirm.setOnClickListener(this);
	}

	@Override
	protected void processOtherClick(View v) {
		if (v.getId() == R.id.btnConfirm) {
			// A blank pad has nothing to trim, and the pad then gives no bitmap.
			if (signaturePad.isEmpty()) {
				MessageDialog.showWarningAlert(this, "请输入签名。");
				return;
			}
			progessHub = ProgressHUD.show(this);
			new Thread(new Runnable() {
				@Override
				public void run() {

					Bitmap signatureBitmap = signaturePad.getTransparentSignatureBitmap(true);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// PNG is lossless, so the quality value 80 has no effect on the output.
					signatureBitmap.compress (Bitmap.CompressFormat.PNG, 80, baos);
					// Written on the worker thread and read in handleMessage; the message is sent
					// only after this assignment.
					byteArray = baos.toByteArray();
					handler.obtainMessage().sendToTarget();
				}
			}).start();
		}
	}

	@Override
	protected void processNavAction() {
		signaturePad.clear();
	}

	private ProgressHUD progessHub;
	private byte[] byteArray;

	/**
	 * Created during construction on the UI thread, so handleMessage runs there and can dismiss
	 * the HUD and finish the activity.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(progessHub != null)
			{
				progessHub.dismiss();
			}

			Intent intent = new Intent();
			intent.putExtra("image", byteArray);
			setResult(100000, intent);
			onBackPressed();
		}
	};
}
