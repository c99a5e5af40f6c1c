/*
 * Opens the deliverer-management screen from deliverer 40's profile. It checks the balance and
 * rewards, both kinds of deductions with their rule help, and a safety check opened read-only. The
 * last test first adds a check to the fake server's checks list, with an image and a signature
 * stored from a small generated JPEG. This is why the history list there has three rows where the
 * fixture alone gives two.
 */
package com.torrato.songqi.deliver.activity.manage;

import static com.torrato.songqi.deliver.activity.home.ComplainHistoryActivityTest.assertRuleShown;
import static com.torrato.songqi.deliver.activity.home.ComplainHistoryActivityTest.rows;
import static com.torrato.songqi.deliver.activity.home.ComplainHistoryActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrato.songqi.AppTestBase;
import com.torrato.songqi.common.contants.enums.HelpType;
import com.torrato.songqi.deliver.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class DeliverManageActivityTest extends AppTestBase {

    private static String label(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void balanceAndRewards() {
        // Row 1 of deliverer 40's profile opens this screen.
        Activity manage = profileRow("13800000040", 1);

        assertEquals("268.5", label(manage, R.id.lblRemain));
        // These labels put the caption and the value on two lines, split by a newline.
        assertEquals("历史总额\n95.5元", label(manage, R.id.lblTotalHistoryMoney));
        assertEquals("新户开发\n3个", label(manage, R.id.lblTotalNewCustomer));
        // Six reward rows. Row 1 is a cylinder-return reward, so it also shows an order number.
        RecyclerView rewards = rows(manage.getWindow().getDecorView(), 6);
        assertEquals("奖励类型：奖励", text(rewards, 0, R.id.lblRewardType));
        assertEquals("奖励类型：钢瓶退还奖励", text(rewards, 1, R.id.lblRewardType));
        assertEquals("订单号: D202611050005", text(rewards, 1, R.id.lblOrderNumber));
        assertEquals("金额：5.5元", text(rewards, 4, R.id.lblAmount));
    }

    @Test
    public void deductionsOfBothKindsWithTheirRules() throws JSONException {
        Activity manage = profileRow("13800000040", 1);
        click(manage, R.id.btnReduceHistory);
        Activity reduce = follow(manage);

        // Tab 0 lists return deductions with a phone and an amount; tab 1 lists fines with an
        // amount.
        RecyclerView returns = rows(tab(reduce, 0), 2);
        assertEquals("2026-11-09 15:00:00", text(returns, 0, R.id.lblTime));
        assertEquals("13987654321", text(returns, 0, R.id.lblPhone));
        assertEquals("8元", text(returns, 0, R.id.lblAmount));
        RecyclerView fines = rows(tab(reduce, 1), 2);
        assertEquals("2026-11-15 18:00:00", text(fines, 0, R.id.lblTime));
        assertEquals("30.5元", text(fines, 0, R.id.lblAmount));

        assertRuleShown(reduce, HelpType.DELIVER_MINUS_RULE);
    }

    @Test
    public void aSafetyCheckOpensReadOnlyWithItsPhotoAndSignature() throws JSONException, IOException {
        // cylinder_type 3 and this hose text are what the check screen turns into ticks on
        // chkHose2 and chkHose4. Each image field holds the value storeImage returned for that
        // picture.
        server.list("checks").put(new JSONObject().put("member_id", 40).put("order_number", "D202612010001")
                .put("cylinder_type", 3).put("hose", "胶管超过两米,未用卡箍固定").put("add_time", "2026-12-01 09:00:00")
                .put("image_url", server.storeImage(jpeg())).put("signature_url", server.storeImage(jpeg())));
        Activity manage = profileRow("13800000040", 1);
        click(manage, R.id.btnCheckHistory);
        Activity history = follow(manage);

        RecyclerView checks = rows(history.getWindow().getDecorView(), 3);
        assertEquals("订单号: D202612010001", text(checks, 0, R.id.title));
        // Tapping the item view itself, not one of its children, opens the check.
        checks.findViewHolderForAdapterPosition(0).itemView.performClick();
        SafeCheckActivity check = (SafeCheckActivity) follow(history);

        assertTrue(check.chkHose2.isChecked() && check.chkHose4.isChecked());
        // Read-only mode leaves the unticked boxes unticked, disables even the ticked ones and
        // hides submit.
        assertFalse(check.chkHose1.isChecked() || check.chkStorageEnv1.isChecked() || check.chkHose2.isEnabled());
        assertEquals(View.GONE, check.btnSubmit.getVisibility());
        // Both pictures load after the screen opens, from the images stored on the server.
        waitFor(() -> check.ivImage.getDrawable() != null && check.ivSignature.getDrawable() != null);
    }

    /**
     * Builds an 8 by 8 RGB JPEG with ImageIO (the pixels are all black, since a new BufferedImage
     * starts at zero). It returns the bytes as Base64 text, the String form that storeImage takes.
     */
    private static String jpeg() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
