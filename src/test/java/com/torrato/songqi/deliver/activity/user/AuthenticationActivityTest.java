/*
 * Drives member 12's authentication screen under Robolectric and then checks the member record on
 * the test server. The test picks a city, a store and a type in dialogs, types an ID number and
 * fills six photo slots through the cropper and a camera result. The helpers pick and takePhoto
 * act on the latest dialog and on the intents Robolectric records, so each must run right after
 * the click that opens its dialog or starts the cropper.
 */
package com.torrato.songqi.deliver.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.torrato.songqi.common.custom.TextWithImageDrawable;
import com.torrato.songqi.deliver.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class AuthenticationActivityTest extends UserTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void completedProfileGoesToReview() throws Exception {
        // The rest of the test treats the screen this login ends on as the authentication screen.
        Activity auth = logIn(openApp(), "13800000012");
        click(auth, R.id.viewStore);
        // A store can't be chosen before a city, so the area is picked first.
        assertEquals("请先选择城市", lastToast());
        click(auth, R.id.viewArea);
        // Row 0 of each list dialog is chosen; the assertions below expect those choices to be
        // stored as area_id 1 and store_id 1.
        pick(0);
        click(auth, R.id.viewStore);
        pick(0);
        click(auth, R.id.viewType);
        // The type dialog's second button is stored as kind 1, as checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnType2).performClick();
        type(auth, R.id.txtIdNumber, "110101199505055678");
        for (int id : new int[]{R.id.ivIdCardFront, R.id.ivIdCardBack, R.id.ivDriverLicense, R.id.ivTrade,
                R.id.ivService, R.id.ivAgreement}) {
            click(auth, id);
            takePhoto(auth);
        }
        // The agreement slot is the last of the six, and it still holds its TextWithImageDrawable
        // until its photo comes back, so submitting waits for that.
        waitFor(() -> !(((ImageView) auth.findViewById(R.id.ivAgreement)).getDrawable() instanceof TextWithImageDrawable));
        click(auth, R.id.btnSubmit);
        assertTrue(follow(auth) instanceof InReviewAccountActivity);
        JSONObject member = server.find("members", "member_id", 12);
        assertEquals(1, member.getInt("review_status"));
        assertEquals(1, member.getInt("area_id"));
        assertEquals(1, member.getInt("store_id"));
        assertEquals(1, member.getInt("kind"));
        assertEquals("110101199505055678", member.getString("identity_number"));
        // The agreement photo was uploaded, so the stored path begins with uploads/.
        assertTrue(member.getString("agreement_img").startsWith("uploads/"));
    }

    @Test
    public void areaNoLongerListedIsToBeChosenAgain() throws Exception {
        // Area 99 is written on the member before login, and the screen then leaves the area label
        // empty.
        server.find("members", "member_id", 12).put("area_id", 99);
        Activity auth = logIn(openApp(), "13800000012");
        assertEquals("", text(auth, R.id.lblArea));
    }

    /** A crop that comes back to the screen made anew (as after a turn of the phone) is for no slot: the spinner still goes. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cropForNoSlotLeavesNoSpinner() {
        Activity auth = logIn(openApp(), "13800000012");
        click(auth, R.id.ivIdCardFront);
        // start(auth.getIntent()) makes a fresh authentication screen, and the crop result goes to
        // it rather than to the screen that started the cropper; the test passes once takePhoto
        // sees the dialog close.
        takePhoto(auth, start(auth.getIntent()));
    }

    /**
     * Clicks a row of the latest dialog's list, passing the row as both position and id.
     */
    private static void pick(int row) {
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, row, row);
    }

    /** The cropper asks for a picture; the camera answers with a small bitmap; crop; wait for the upload. */
    private static void takePhoto(Activity auth) {
        takePhoto(auth, auth);
    }

    /** As above, with the crop handed back to the screen given. */
    private static void takePhoto(Activity auth, Activity back) {
        // The click just before this started the cropper; its intent is kept so that the crop
        // result can be matched to it later.
        Intent crop = shadowOf(auth).getNextStartedActivity();
        Activity cropper = start(crop);
        Intent camera = shadowOf(cropper).getNextStartedActivity();
        // Answers the camera request with a 64 by 48 bitmap under the data extra.
        shadowOf(cropper).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
        ((ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // Hands the cropper's result code and intent to back as the result of the crop intent.
        shadowOf(back).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The dialog shown during the upload must close before the next step goes on.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
