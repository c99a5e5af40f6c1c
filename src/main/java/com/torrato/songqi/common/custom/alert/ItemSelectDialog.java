/*
 * Shows the caller's ArrayAdapter of strings as a list in a dialog, positioned at a given index. A
 * tapped row is forwarded to the caller's listener, and then the dialog closes. The close button
 * dismisses without calling the listener. The constructor only stores its arguments and hides the
 * keyboard; the list and title are bound in onCreate on first show.
 */
package com.torrato.songqi.common.custom.alert;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;

public class ItemSelectDialog extends Dialog implements AdapterView.OnItemClickListener {

	/**
	 * 显示列表选择对话框
	 * 
	 * @param activity
	 *            Activity
	 * @param title
	 *            对话框标题
	 * @param dataSource
	 *            数据源
	 * @param currentItemIdx
	 *            当前项
	 * @param listener
	 *            选择项后的处理事件
	 */
	public static void showItemDialog(Activity activity, String title, ArrayAdapter<String> dataSource,
			int currentItemIdx, AdapterView.OnItemClickListener listener) {

		// Pass a negative currentItemIdx, such as -1, to leave the list at its top.
		showDialog(new ItemSelectDialog(activity, title, dataSource, currentItemIdx, listener));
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
	private final AdapterView.OnItemClickListener listener;
	private final ArrayAdapter<String> adapter;
	private final String title;
	/**
	 * Row to position the list at on open; values below zero are ignored.
	 */
	private final int currentIdx;

	public ItemSelectDialog(Activity activity, String title, ArrayAdapter<String> dataSource, int currentItemIdx,
			AdapterView.OnItemClickListener listener) {

		super(activity);
		Utils.hideKeyboard(activity);
		this.listener = listener;
		this.adapter = dataSource;
		this.title = title;
		this.currentIdx = currentItemIdx;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_item_select);

		ListView listView = (ListView) findViewById(R.id.listview);
		// Single-choice mode is set, but setSelection below only positions the list at that row;
		// it does not mark the row as checked.
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(this.adapter);
		listView.setOnItemClickListener(this);
		// The guard skips setSelection for negative indices, so -1 means no initial row.
		if (this.currentIdx >= 0)
			listView.setSelection(this.currentIdx);
		TextView titleLabel = (TextView) findViewById(R.id.lblTitle);
		titleLabel.setText(this.title);

		Button button = (Button) findViewById(R.id.btnClose);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		// Only a row tap or the close button ends the dialog by touch.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, final int idx, long id) {
		// The listener is called without a null check, so it is required. It receives the same
		// position and id as the list, which index into the caller's adapter.
		this.listener.onItemClick(adapterView, view, idx, id);
		dismiss();
	}
}
