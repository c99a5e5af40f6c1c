/*
 * Shows cylinder transfer history in two tabs, output and then input, each a
 * GeneralCylinderIOHistoryFragment. Above them is a search box whose results fill a RecyclerView
 * in a separate result panel. Pressing Enter runs processSearch, which empties the list, shows the
 * panel and calls HistoryService.searchIOCylinders. Its callback rebuilds arrResult from the
 * returned JSON array, then refreshes the adapter built on that list and the count hint. The list
 * is cleared and refilled in place, never replaced. The cancel button empties the box, hides the
 * keyboard and hides the result panel.
 */
package com.torrato.songqi.deliver.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.songqi.common.activity.base.BaseTabActivity;
import com.torrato.songqi.common.custom.WrapContentLinearLayoutManager;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.home.adapter.CylinderIOHistoryAdapter;
import com.torrato.songqi.deliver.activity.home.fragment.GeneralCylinderIOHistoryFragment;
import com.torrato.songqi.deliver.model.CylinderIOHistoryStruct;
import com.torrato.songqi.deliver.service.HistoryService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CylinderIOHistoryActivity extends BaseTabActivity
{
    /**
     * Search results, filled only in the search callback; they are cleared when a search starts
     * and again when a successful response arrives.
     */
    private ArrayList<CylinderIOHistoryStruct> arrResult = new ArrayList<>();

    @BindView(R.id.btnCancel)
    ImageButton btnCancel;
    @BindView(R.id.txtSearch)
    EditText txtSearch;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.lblCountHint)
    TextView lblCountHint;
    @BindView(R.id.viewSearchResult)
    View viewSearchResult;

    /**
     * mode and titles are indexed by the same tab position (0 is output history, 1 is input
     * history), so both arrays must keep the same length.
     */
    private int[] mode = {GeneralCylinderIOHistoryFragment.TYPE_OUTPUT_HISTORY,GeneralCylinderIOHistoryFragment.TYPE_INPUT_HISTORY};
    private String[] titles = {"转出","转入"};

    /**
     * Set by the first focus change, whatever its direction, so that first event hides the cancel
     * button instead of possibly showing it.
     */
    private boolean bFirstFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        lblNavTitle.setText("转接钢瓶");
        listview.setItemAnimator(new DefaultItemAnimator());
        listview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        listview.setLayoutManager(layoutManager);
        listview.setAdapter(new CylinderIOHistoryAdapter(arrResult));

        lblCountHint.setText("以下为搜索结果");
        viewSearchResult.setVisibility(View.GONE);

        txtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!bFirstFlag)
                {
                    bFirstFlag = true;
                    btnCancel.setVisibility(View.GONE);
                    return;
                }

                // After the first event, the button shows while the box has focus or holds at
                // least one character; losing focus with the text "A" still leaves it visible.
                if (hasFocus || txtSearch.getText().toString().length() >= 1)
                    btnCancel.setVisibility(View.VISIBLE);
                else
                    btnCancel.setVisibility(View.GONE);
            }
        });
        txtSearch.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only the ACTION_DOWN of Enter searches, so one key press sends one request;
                // returning true consumes it, and other keys fall through to default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    keyCode == KeyEvent.KEYCODE_ENTER)
                {
                    processSearch(txtSearch.getText().toString());

                    return true;
                }
                return false;
            }
        });
        txtSearch.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // This only ever shows the button; deleting all text does not hide it, which is
                // left to the focus listener and the cancel handler.
                if (txtSearch.getText().toString().length()> 0)
                    btnCancel.setVisibility(View.VISIBLE);
            }
        });

        // The button starts hidden, and the focus and text listeners bring it back.
        btnCancel.setVisibility(View.GONE);
        btnCancel.setOnClickListener(this);
    }

    private void processSearch(String key)
    {
        // The old rows are cleared and the panel shown before the request, so stale results are
        // not visible while waiting.
        hideKeyboard();

        arrResult.clear();
        listview.getAdapter().notifyDataSetChanged();
        viewSearchResult.setVisibility(View.VISIBLE);
        // Resets any count from an earlier search back to the plain hint.
        lblCountHint.setText("以下为搜索结果");
        HistoryService.searchIOCylinders(key, new ObjectCallback()
        {
            @Override
            public void complete(int error, Object object)
            {
                if (error == 0)
                {
                    // Cleared again so that when two searches overlap, each successful response
                    // replaces the list instead of adding to the rows of the other.
                    arrResult.clear();
                    JSONArray data = (JSONArray) object;
                    // A null array counts as no results; optJSONObject yields null for a
                    // non-object element, and that null is passed straight to the
                    // CylinderIOHistoryStruct constructor.
                    if (data != null)
                    {
                        for (int index = 0; index < data.length(); index++)
                        {
                            JSONObject json = data.optJSONObject(index);
                            arrResult.add(new CylinderIOHistoryStruct(json));
                        }
                    }

                    // For example, 3 rows put the count 3 into the %d of the hint; zero rows show
                    // the not-found text instead.
                    if (arrResult.size()>0)
                        lblCountHint.setText(String.format("以下为搜索结果 - 共搜索到%d条信息", arrResult.size()));
                    else
                        lblCountHint.setText("以下为搜索结果 - 没有找到您所需要的信息");
                    listview.getAdapter().notifyDataSetChanged();
                }
                else
                {
                    // On error the callback object is cast to String as the message, and the list
                    // stays empty from the start of the search.
                    MessageDialog.showServerAlert(CylinderIOHistoryActivity.this,error, (String)object);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean flag = super.onTouchEvent(event);

        // The activity gets touches that no view consumed; dropping focus here lets the focus
        // listener hide the cancel button when the box is empty.
        txtSearch.clearFocus();
        return flag;
    }

    @Override
    protected int getTabCount()
    {
        return titles.length;
    }

    @Override
    protected Fragment getTabFragment(int position)
    {
        return GeneralCylinderIOHistoryFragment.newInstance(mode[position]);
    }

    @Override
    protected String getFragmentTitle(int position)
    {
        return titles[position];
    }

    @Override
    protected void processOtherClick(View view)
    {
        // Returns the screen to its unsearched state, while arrResult keeps its rows until the
        // next search clears them.
        if (view.getId() == R.id.btnCancel)
        {
            hideKeyboard();
            txtSearch.setText("");
            txtSearch.clearFocus();
            btnCancel.setVisibility(View.GONE);
            viewSearchResult.setVisibility(View.GONE);
        }
    }

    private void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hiding the keyboard needs the focused view's window token; with no focused view or no
        // token, nothing happens.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
        {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_cylinder_io_history;
    }
}
