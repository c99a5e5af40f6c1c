/*
 * Drives the gas-station management screen opened from profile row 2. It covers binding a station
 * through a request and office approval, blocking the station rows until a binding exists, and
 * restoring a saved binding. It also covers sending a price for review, the monthly charge
 * calendar, uploading a quality report, and listing charge violations. Tests that approve
 * something from the office side first wait until server.isConnected is true for the member, then
 * wait for GlobalInfo's deliverer info to change. The row, dialogText and buttons helpers tap a
 * list row, read the latest dialog and collect every Button in a view tree.
 */
package com.torrato.songqi.deliver.activity.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.torrato.songqi.AppTestBase;
import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.activity.ImagePreviewActivity;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.DelivererInfoStruct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class GasShopManageActivityTest extends AppTestBase {

    @Test
    public void requestedStationIsBoundWhenTheOfficeApproves() {
        // Member 71 has no station yet, so row 4 opens the binding request form.
        GasShopManageActivity shop = openGasShop("13800000071");
        row(shop, 4);
        Activity request = follow(shop);
        Spinner stations = request.findViewById(R.id.spnStation);
        // The station spinner is filled from the server; two entries are expected, and the one at
        // index 1 is requested.
        waitFor(() -> stations.getCount() == 2);
        stations.setSelection(1);
        click(request, R.id.btnSubmit);
        waitFor(() -> "您的申请已提交成功，请耐心等待后台审核通过。".equals(dialogText()));

        // The approval is sent only once the member is connected, so that the change can reach the
        // app.
        waitFor(() -> server.isConnected(71));
        office("/office/approveStationBind", "member_id", "71");
        // The bound flag and the station name in GlobalInfo must change without logging in again.
        waitFor(() -> GlobalInfo.getInstance().getDeliverInfo().isBindedStation());
        assertEquals("东郊加气站", GlobalInfo.getInstance().getDeliverInfo().station_name);
        row(shop, 4);
        follow(shop);
        // Opening row 4 again now only reports which station is bound.
        waitFor(() -> "您已绑定的气站是东郊加气站".equals(dialogText()));
    }

    @Test
    public void onlyABoundDelivererOpensTheStationRows() {
        GasShopManageActivity shop = openGasShop("13800000072");
        // Clears started activities, so the null check below sees only what the tap on row 0
        // started.
        shadowOf(shop).clearNextStartedActivities();
        row(shop, 0);
        // Row 0 needs a bound station; without one it shows a toast and starts nothing.
        assertEquals("您还没与气站绑定了，请先绑。", lastToast());
        assertNull(shadowOf(shop).getNextStartedActivity());
        row(shop, 4);
        follow(shop);
        // Member 72's request is still pending, so row 4 shows the pending message.
        waitFor(() -> "绑定申请中，请等待后台审核".equals(dialogText()));
    }

    @Test
    public void restartKeepsTheSavedBinding() {
        openGasShop("13800000070");
        // The app, started again, restores the saved profile as DeliverApplication does.
        DelivererInfoStruct restored = new DelivererInfoStruct();
        // A fresh DelivererInfoStruct built with no arguments comes back bound, so the login must
        // have saved the binding where that constructor reads it.
        assertTrue(restored.isBindedStation());
        assertEquals("城东加气站", restored.station_name);
    }

    @Test
    public void newPriceIsSentForReview() {
        GasShopManageActivity shop = openGasShop("13800000070");
        row(shop, 0);
        Activity history = follow(shop);
        RecyclerView list = history.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // btnNavAction opens the dialog for a new price.
        click(history, R.id.btnNavAction);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.txtPrice)).setText("0.5");
        dialog.findViewById(R.id.btnOk).performClick();
        // A price of 0.5 is refused and the dialog stays open; 4.2 is then accepted.
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.txtPrice)).setText("4.2");
        dialog.findViewById(R.id.btnOk).performClick();
        waitFor(() -> "申请成功，请耐心等待审核".equals(lastToast()));

        waitFor(() -> server.isConnected(70));
        // Approving station 1's price must update GlobalInfo and the first row of the management
        // list.
        office("/office/approveStationPrice", "station_id", "1");
        waitFor(() -> GlobalInfo.getInstance().getDeliverInfo().station_price == 4.2);
        waitFor(() -> "加气单价 4.2元/kg".equals(text(shop.findViewById(R.id.listview), 0, R.id.title)));
    }

    @Test
    public void monthShowsItsChargesPerDay() {
        GasShopManageActivity shop = openGasShop("13800000070");
        row(shop, 1);
        Activity month = follow(shop);
        TextView count = month.findViewById(R.id.lblMonthNum);
        click(month, R.id.btnMonth);
        // buttons collects the date picker's buttons depth-first. Button 0 steps back one year,
        // and the loop presses it once for each year between the current year and the one it stops
        // at.
        List<Button> buttons = buttons(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        for (int year = Calendar.getInstance().get(Calendar.YEAR); year > 2026; year--) {
            buttons.get(0).performClick();
        }
        // Skips the two buttons before the months and takes the month at index 10.
        buttons.get(2 + 10).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Six charges in the chosen month, spread over three calendar days.
        waitFor(() -> "加气数量: 6个".equals(count.getText().toString()));
        CompactCalendarView calendar = month.findViewById(R.id.calendarView);
        assertEquals(3, calendar.getEventsForMonth(calendar.getFirstDayOfCurrentMonth()).size());
        assertTrue(text(month, R.id.lblMonthAmount).endsWith(": 281.5元"));
        // The daily labels show the selected day: two charges worth 98.
        assertEquals("日加气数量: 2个", text(month, R.id.lblDailyNum));
        assertEquals("日加气款: 98元", text(month, R.id.lblDailyAmount));

        // Scrolling to the next month reloads the count for that month, here two.
        calendar.scrollRight();
        waitFor(() -> "加气数量: 2个".equals(count.getText().toString()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qualityReportIsUploadedAndListed() {
        GasShopManageActivity shop = openGasShop("13800000070");
        row(shop, 3);
        Activity upload = follow(shop);
        // The screen first loads the date of the latest report.
        waitFor(() -> "近期上传报告 ： 2026-11-28 09:30:00".equals(text(upload, R.id.lblUploadDate)));

        click(upload, R.id.btnUpload);
        Activity crop = follow(upload);
        // Feeds the crop screen a 40 by 30 bitmap as the camera result.
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        // The first Button in the crop layout confirms the crop.
        buttons(crop.getWindow().getDecorView(), new ArrayList<>()).get(0).performClick();
        // Hands the crop screen's own result code and intent to the upload screen, which then
        // starts the upload.
        shadowOf(upload).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        waitFor(() -> "上传成功".equals(lastToast()));

        click(upload, R.id.btnNavAction);
        Activity history = follow(upload);
        RecyclerView list = history.findViewById(R.id.listview);
        // Three reports now: the two from the fixture and the one just uploaded.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        row(history, 0);
        Activity preview = follow(history);
        assertTrue(preview instanceof ImagePreviewActivity);
        // Row 0 opens the image preview with the server path of the stored report image.
        assertEquals("uploads/1.jpg", preview.getIntent().getStringExtra("imageurl"));
    }

    @Test
    public void chargeViolationsAreListed() {
        GasShopManageActivity shop = openGasShop("13800000070");
        row(shop, 5);
        Activity violations = follow(shop);
        RecyclerView list = violations.findViewById(R.id.listview);
        // Waits on child views rather than adapter items, because the rows are read below with
        // getChildAt.
        waitFor(() -> list.getChildCount() == 2);
        // Compared as sets, so the order in which the two violations are laid out does not matter.
        assertEquals(new HashSet<>(Arrays.asList("2026-11-15 14:20:00", "2026-12-02 09:10:00")),
                new HashSet<>(Arrays.asList(text(list.getChildAt(0), R.id.lblTime), text(list.getChildAt(1), R.id.lblTime))));
    }

    /** Logs the member in and opens 加气站管理 from the profile. */
    private static GasShopManageActivity openGasShop(String phone) {
        return (GasShopManageActivity) profileRow(phone, 2);
    }

    /**
     * Taps the list row and runs pending main-looper work, so the started screen or the toast is
     * already there.
     */
    private static void row(Activity activity, int position) {
        item(activity.findViewById(R.id.listview), position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no dialog has been shown or it has no lblContent, so callers comparing
     * with equals just get false until the dialog appears.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog == null ? null : dialog.findViewById(R.id.lblContent);
        return content == null ? null : content.getText().toString();
    }

    /**
     * Walks depth-first in child order, so the indexes follow the layout's order. The list passed
     * in is filled and then returned.
     */
    private static List<Button> buttons(View view, List<Button> found) {
        if (view instanceof Button) {
            found.add((Button) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            buttons(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
