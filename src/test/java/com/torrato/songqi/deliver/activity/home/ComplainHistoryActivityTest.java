/*
 * Checks the complaint history screen reached from the home screen. One tab lists customer
 * complaints and another lists violations marked by the back office. Rows load in pages of ten as
 * the list is scrolled, and loading stops after a short page. The public helpers are shared with
 * other history tests: they read a tab's view, wait for a list to reach a row count, and check the
 * rule dialog against the server's rule.
 */
package com.torrato.songqi.deliver.activity.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrato.songqi.AppTestBase;
import com.torrato.songqi.common.contants.enums.HelpType;
import com.torrato.songqi.common.custom.alert.RuleWebAlertDialog;
import com.torrato.songqi.deliver.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ComplainHistoryActivityTest extends AppTestBase {

    /** The view of the tab's page. */
    public static View tab(Activity tabs, int index) {
        // The index is the fragment's position in the support fragment manager, which this helper
        // takes to match the tab order.
        return ((FragmentActivity) tabs).getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** The list of the screen, once it holds the number of rows. */
    public static RecyclerView rows(View screen, int count) {
        RecyclerView list = screen.findViewById(R.id.listview);
        // The wait ends only at exactly this count, so a list that loads more rows than expected
        // keeps waiting.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Taps the nav button and checks that the rule dialog shows the server's rule of that type. */
    public static void assertRuleShown(Activity screen, HelpType type) throws JSONException {
        click(screen, R.id.btnNavAction);
        // The dialog must be both the rule dialog and showing, because an older dialog could still
        // be the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RuleWebAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The expected title is fetched from the server with this member's own token, so the check
        // does not hard-code the rule text.
        JSONObject member = server.find("members", "username", "13800000040");
        Map<String, String> params = new HashMap<>();
        params.put("member_id", member.getString("member_id"));
        params.put("ruletype", String.valueOf(type.getValue()));
        JSONObject rule = server.call("/main/loadRuleContent", params, member.getString("token")).getJSONObject("data");
        assertEquals(rule.getString("title"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lblTitle)).getText().toString());
    }

    @Test
    public void complaintsViolationsAndTheirRules() throws JSONException {
        Activity main = home("13800000040");
        click(main, R.id.btnComplain);
        Activity history = follow(main);

        // The title counts 12 complaints while only the first page of 10 is loaded.
        RecyclerView complaints = rows(tab(history, 0), 10);
        assertEquals("被客户投诉共12次。分别如下", ((TextView) tab(history, 0).findViewById(R.id.lblContentTitle)).getText().toString());
        assertEquals("钢瓶有污渍", text(complaints, 0, R.id.lblReason));
        assertEquals("2026-11-12 10:33:00", text(complaints, 0, R.id.lblDate));

        RecyclerView violations = rows(tab(history, 1), 3);
        assertEquals("被后台标记违规3次。分别如下", ((TextView) tab(history, 1).findViewById(R.id.lblContentTitle)).getText().toString());
        assertEquals("2026-11-15", text(violations, 0, R.id.lblDate));
        assertEquals("未做安检", text(violations, 0, R.id.lblReason));
        // The violation's deduction is shown as a negative amount with 元.
        assertEquals("-30.5元", text(violations, 0, R.id.lblResult));

        assertRuleShown(history, HelpType.DELIVER_VILOATION_RULE);
    }

    @Test
    public void scrollingLoadsTheNextPageUntilAShortOne() throws JSONException {
        Activity main = home("13800000040");
        click(main, R.id.btnComplain);
        RecyclerView complaints = rows(tab(follow(main), 0), 10);

        // Scrolling to the end asks for the second page, which holds the remaining 2 rows, making
        // 12.
        complaints.scrollBy(0, 10000);
        waitFor(() -> complaints.getAdapter().getItemCount() == 12);
        assertEquals("送气超时", text(complaints, 11, R.id.lblReason));

        // The page of two ended the list: rows the office adds now are not asked for.
        for (int i = 0; i < 10; i++) {
            server.list("complaints").put(new JSONObject().put("member_id", 40).put("add_time", "2026-12-01").put("type", "新投诉"));
        }
        // Scrolling away and back reaches the end again, which would start another load if the
        // list had not ended.
        complaints.scrollBy(0, -10000);
        complaints.scrollBy(0, 10000);
        // Repeated idling gives any stray request time to finish before the count is checked.
        for (int i = 0; i < 10; i++) {
            idleBriefly();
        }
        // The count stays at 12, so the 10 new rows were never requested.
        assertEquals(12, complaints.getAdapter().getItemCount());
    }
}
