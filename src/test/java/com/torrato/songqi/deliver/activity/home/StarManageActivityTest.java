/*
 * Opens star management from deliverer 40's home screen. It checks the day's star level, the eight
 * rule rows with their progress and star marks, and that the star-level rule help opens. rows and
 * assertRuleShown come from ComplainHistoryActivityTest.
 */
package com.torrato.songqi.deliver.activity.home;

import static com.torrato.songqi.deliver.activity.home.ComplainHistoryActivityTest.assertRuleShown;
import static com.torrato.songqi.deliver.activity.home.ComplainHistoryActivityTest.rows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torrato.songqi.AppTestBase;
import com.torrato.songqi.common.contants.enums.HelpType;
import com.torrato.songqi.deliver.R;

import org.json.JSONException;
import org.junit.Test;

public class StarManageActivityTest extends AppTestBase {

    @Test
    public void starLevelAndCountsWithTheirRules() throws JSONException {
        Activity main = home("13800000040");
        click(main, R.id.btnManageStar);
        Activity stars = follow(main);

        assertEquals("当天星级为：3星", ((TextView) stars.findViewById(R.id.lblStarLevel)).getText().toString());
        // Row 0 is the online-hours rule that adds a star, row 4 a rule that takes one away, and
        // row 5 the complaint count.
        RecyclerView list = rows(stars.getWindow().getDecorView(), 8);
        assertEquals("已在线130小时", text(list, 0, R.id.lblCurrentProgress));
        assertEquals("加1颗星", text(list, 0, R.id.lblStarMark));
        assertEquals("减1颗星", text(list, 4, R.id.lblStarMark));
        assertEquals("已被投诉2次", text(list, 5, R.id.lblCurrentProgress));
        // Today: 5, +1 online hours, -1 delays, -2 complaints, -1 violation.
        assertEquals("2颗星", text(list, 6, R.id.lblCurrentProgress));
        // Row 6 shows the day's total twice, as progress and as mark; both read 2 stars from the
        // sum above.
        assertEquals("2颗星", text(list, 6, R.id.lblStarMark));

        // Checks that the DELIVER_STAR_LEVEL_RULE help is reachable from this screen.
        assertRuleShown(stars, HelpType.DELIVER_STAR_LEVEL_RULE);
    }
}
