/*
 * Checks the cylinder in-and-out history of account 13800000040. The history is opened from the
 * home screen, where one tab lists cylinders going out and another lists cylinders coming in. It
 * is also opened from the profile row, where a code search fills the list and a count hint. It
 * reuses the tab and row helpers of ComplainHistoryActivityTest.
 */
package com.torrato.songqi.deliver.activity.home;

import static com.torrato.songqi.deliver.activity.home.ComplainHistoryActivityTest.rows;
import static com.torrato.songqi.deliver.activity.home.ComplainHistoryActivityTest.tab;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.torrato.songqi.AppTestBase;
import com.torrato.songqi.deliver.R;

import org.junit.Test;

public class CylinderIOHistoryActivityTest extends AppTestBase {

    @Test
    public void cylindersOutAndIn() {
        Activity main = home("13800000040");
        click(main, R.id.viweIOHistory);
        Activity io = follow(main);

        // Tab 0 lists the cylinders going out and must reach 3 rows; tab 1 lists the cylinders
        // coming in.
        RecyclerView out = rows(tab(io, 0), 3);
        assertEquals("张师傅", text(out, 0, R.id.lblName));
        // Customers are shown with their name and phone on two lines, while stations show a name
        // alone.
        assertEquals("王先生\n13987654321", text(out, 1, R.id.lblName));
        assertEquals("C40000003", text(out, 1, R.id.lblCylinderCode));
        RecyclerView in = rows(tab(io, 1), 2);
        assertEquals("C40000002", text(in, 0, R.id.lblCylinderCode));
        assertEquals("2026-11-20 08:10:00", text(in, 1, R.id.lblTime));
    }

    @Test
    public void searchFromTheProfileRow() {
        // Profile row 4 opens this history screen.
        CylinderIOHistoryActivity io = (CylinderIOHistoryActivity) profileRow("13800000040", 4);
        // The screen's search box and list are read as fields directly, so they must stay visible
        // to this package.
        io.txtSearch.setText("C40000001");
        io.txtSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        // The count hint switching to the search-result wording is the sign that the search
        // finished.
        waitFor(() -> io.lblCountHint.getText().toString().equals("以下为搜索结果 - 共搜索到2条信息"));
        assertEquals("李女士\n13912345678", text(io.listview, 0, R.id.lblName));
        assertEquals("城东供气站", text(io.listview, 1, R.id.lblName));
    }
}
