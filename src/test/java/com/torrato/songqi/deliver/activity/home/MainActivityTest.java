/*
 * Checks MainActivity's logged-in home screen against the fake server: the profile header and its
 * pushed updates, office invitations and the alarm they ring, and the position the screen requests
 * and uploads. It also covers going online, with and without a photo. Tests read MainActivity's
 * private mediaPlayer and static lastUploadMiliSec by reflection, so renaming those fields breaks
 * them. lastUploadMiliSec is static and outlives one activity, which is why aMinuteLater clears it
 * before any test that expects an upload.
 */
package com.torrato.songqi.deliver.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.songqi.common.custom.alert.InfoAlertDialog;
import com.torrato.songqi.deliver.R;

import java.time.Duration;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

public class MainActivityTest extends HomeTestBase {

    /**
     * Returns the fake server's members row for that member_id. The tests use it both to read what
     * the app sent and to change the account underneath the app.
     */
    private static JSONObject member(int id) {
        return server.find("members", "member_id", id);
    }

    @Test
    public void headerShowsTheProfileAndItsUpdates() throws Exception {
        MainActivity main = home("13800000020");
        assertEquals("李师傅", text(main, R.id.lblName));
        assertEquals(3, ((MaterialRatingBar) main.findViewById(R.id.ratingBar)).getRating(), 0);
        // The five sales figures are joined with spaces, so a single assertion shows which of them
        // differs.
        assertEquals("132 6 2 7 58.5", text(main, R.id.lblCurMonthSales) + " " + text(main, R.id.lblTodaySales) + " "
                + text(main, R.id.lblTodayInputCount) + " " + text(main, R.id.lblTodayOutputCount) + " " + text(main, R.id.lblTodayBenefit));
        assertTrue(((SwitchCompat) main.findViewById(R.id.switchOnline)).isChecked());
        // Pushes a profile whose daily_out is 8; the header must show it without a reload.
        server.pushProfile(member(20).put("daily_out", 8));
        waitFor(() -> "8".equals(text(main, R.id.lblTodayOutputCount)));
    }

    /**
     * A cancel and a grab first pause the alarm that never rang, which breaks a real MediaPlayer
     * (EMULATE plays it so); the invitation that follows still rings.
     */
    @Test
    public void officeInvitationRingsUntilTheSystemWithdrawsIt() {
        MainActivity main = home("13800000020");
        MediaPlayer alarm = ReflectionHelpers.getField(main, "mediaPlayer");
        shadowOf(alarm).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // The office cancels an order first. The two tabs are then opened so that their lists
        // exist before the grab below.
        office("/office/order/cancel", "order_list_id", "2004");
        tab(main, 2, 1);
        RecyclerView bid = tab(main, 1, 1);
        // Grabbing the only order empties the bid list. The wait makes sure the alarm's pause has
        // already happened before the invitation arrives.
        clickRow(bid, 0, R.id.btnBidOrder);
        waitFor(() -> bid.getAdapter().getItemCount() == 0);
        // The office puts a new order to member 20. Its id is kept so that this very order can be
        // withdrawn later.
        int order = office("/office/order/put", "member_id", "20", "receiver_phone", "13912345699").optJSONObject("data").optInt("order_list_id");
        // Ringing together with the New badge on tab 0 marks the invitation as unread.
        waitFor(() -> alarm.isPlaying() && "New".equals(badge(main, 0)));
        // The invitation list now has two rows, so the withdrawal must bring it back to one.
        RecyclerView invite = list(main, 0, 2);
        office("/office/order/withdraw", "order_list_id", String.valueOf(order));
        // Withdrawal stops the alarm, removes the invitation row and returns the bid list to one
        // row.
        waitFor(() -> !alarm.isPlaying() && invite.getAdapter().getItemCount() == 1 && bid.getAdapter().getItemCount() == 1);
        // badge returns an empty string when the badge view is hidden, so this asserts that the
        // badge is gone.
        assertEquals("", badge(main, 0));
    }

    /** Once the home screen is gone, its alarm no longer rings and the position is no longer asked for. */
    @Test
    public void closedHomeStopsItsAlarmAndThePosition() {
        MainActivity main = home("13800000020");
        MediaPlayer alarm = ReflectionHelpers.getField(main, "mediaPlayer");
        office("/office/order/put", "member_id", "20", "receiver_phone", "13912345699");
        // The test waits until the alarm really plays, so close has to stop a running player.
        waitFor(alarm::isPlaying);
        // The screen has registered location listeners, and close must remove every one of them.
        assertFalse(shadowOf(locationManager()).getRequestLocationUpdateListeners().isEmpty());
        close(main);
        // END is the MediaPlayer state after release, so close released the player rather than
        // only pausing it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(alarm).getState());
        assertTrue(shadowOf(locationManager()).getRequestLocationUpdateListeners().isEmpty());
    }

    /** A refused location is not asked for again at once. */
    @Test
    public void refusedLocationIsNotAskedAgainAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = home("13800000020");
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Hands both permissions back as denied straight to the callback, as the system would.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The same request object means no new permission request followed the refusal.
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
    }

    /** The upload of the position waits a minute (of real time) from the last one. */
    private static void aMinuteLater() {
        // Runs the main looper 61 seconds ahead, so that delayed tasks due within the minute run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Zeroing the static timestamp lets the next position be sent. Because the field is
        // static, it also carries over between tests in the same process.
        ReflectionHelpers.setStaticField(MainActivity.class, "lastUploadMiliSec", 0L);
    }

    @Test
    public void goingOnlineSendsThePositionAndKeepsSendingIt() throws Exception {
        aMinuteLater();
        MainActivity main = home("13800000021");
        // Turning online first asks for confirmation; the OK button in that dialog sends the
        // status.
        click(main, R.id.lblTurnOn);
        clickDialog(R.id.btnOk);
        waitFor(() -> "当前状态: 出车".equals(lastToast()));
        assertTrue(((SwitchCompat) main.findViewById(R.id.switchOnline)).isChecked());
        // locationy holds the latitude 39.909 set by home, so the first position went up along
        // with the status.
        assertEquals(39.909, member(21).getDouble("locationy"), 0);
        // A nonzero timestamp marks the first upload as done. Only after that can the next upload
        // be timed from it.
        waitFor(() -> (long) ReflectionHelpers.getStaticField(MainActivity.class, "lastUploadMiliSec") > 0);
        aMinuteLater();
        // This move, to 39.95, 116.45, comes after the minute has passed, so it is uploaded;
        // locationx carries the longitude 116.45.
        shadowOf(locationManager()).simulateLocation(position(39.95, 116.45));
        waitFor(() -> member(21).optDouble("locationx") == 116.45);
        click(main, R.id.lblTurnOff);
        // Turning off stores online_status 2, while going online in the photo test stores 1.
        waitFor(() -> member(21).optInt("online_status") == 2);
    }

    /** A failed upload of the position reaches the user as the server's errors do. */
    @Test
    public void failedPositionUploadIsShown() throws Exception {
        aMinuteLater();
        home("13800000020");
        waitFor(() -> (long) ReflectionHelpers.getStaticField(MainActivity.class, "lastUploadMiliSec") > 0);
        // Changing the token on the server makes the next upload be refused as coming from another
        // device.
        member(20).put("token", "another device");
        aMinuteLater();
        shadowOf(locationManager()).simulateLocation(position(39.95, 116.45));
        TextView message = dialog(InfoAlertDialog.class).findViewById(R.id.lblContent);
        assertEquals("您的账号已在其他设备登录", message.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unverifiedDelivererGoesOnlineWithAPhoto() throws Exception {
        // This account is unverified, so going online leads to a photo crop screen instead of an
        // immediate status change.
        MainActivity main = home("13800000022");
        click(main, R.id.lblTurnOn);
        clickDialog(R.id.btnOk);
        Activity crop = follow(main);
        // Answers the crop screen's camera request with an 80 by 60 bitmap in the data extra.
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888)));
        // The test taps the second child of the crop layout's root, so reordering that layout
        // changes what gets tapped.
        ViewGroup root = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();
        handBack(crop, main);
        // Once the crop result reaches home, the member must be online with a photo path under
        // uploads/.
        waitFor(() -> member(22).optInt("online_status") == 1);
        assertTrue(member(22).getString("online_photo").startsWith("uploads/"));
    }
}
