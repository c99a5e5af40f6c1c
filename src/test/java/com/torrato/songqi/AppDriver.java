package com.torrato.songqi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.torrato.songqi.common.service.core.APIManager;
import com.torrato.songqi.common.service.socket.SocketNetwork;
import com.torrato.songqi.deliver.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Does the host's part under Robolectric: runs the main looper while the app waits for its server,
 * starts each screen the app starts, and closes them all at the end.
 */
public class AppDriver {
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private static final ExecutorService requests = Executors.newSingleThreadExecutor();

    /**
     * Robolectric plays no media: every sound the app plays is a short silent clip. The user has
     * allowed what the app asks for (else each request comes up as a screen of its own).
     */
    @Before
    public void prepareDevice() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The app's requests run one at a time, in the order made. loopj runs all the requests of a
     * client with one shared HttpContext, so two at once can take each other's connection, and the
     * answers of loads made together can come back in any order.
     */
    @Before
    public void runRequestsInTurn() throws ReflectiveOperationException {
        Field client = APIManager.class.getDeclaredField("client");
        client.setAccessible(true);
        ((AsyncHttpClient) client.get(APIManager.getInstance())).setThreadPool(requests);
    }

    /** Closes every screen started, so that none of them still hears pushes in the next test. */
    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).close();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        screens.clear();
    }

    /** Closes the screen as the system does when it goes: paused, stopped and destroyed. */
    protected static void close(Activity activity) {
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get() == activity) {
                screen.close();
            }
        }
    }

    /** Runs the main looper, its clock included, until the condition holds (at most 15 s). */
    protected static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 15);
    }

    /** As above, for at most the seconds given. */
    protected static void waitFor(BooleanSupplier condition, int seconds) {
        long until = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > until) {
                fail("timed out waiting");
            }
            idleBriefly();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets 100 ms pass on the main looper's clock and a little real time for the server. */
    protected static void idleBriefly() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    protected static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent);
            screens.add(screen);
            return screen.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity the manifest names as the launcher, as a user opening the app does. */
    protected static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Opens the app and returns the screen its start leads to. */
    protected static Activity openApp() {
        return follow(launch());
    }

    /** Opens the app and logs the member in: the screen that follows the login. */
    protected static Activity home(String phone) {
        return logIn(openApp(), phone);
    }

    /** Logs the member in, opens the profile from the home screen and returns the screen its row opens. */
    protected static Activity profileRow(String phone, int position) {
        Activity home = home(phone);
        click(home, R.id.ivProfile);
        Activity profile = follow(home);
        item(profile.findViewById(R.id.listview), position).performClick();
        return follow(profile);
    }

    /** Waits for the next screen the app starts, and starts it. */
    protected static Activity follow(Activity from) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(next[0]);
    }

    /** Logs the member in through the login screen and returns the screen that follows. */
    protected static Activity logIn(Activity loginActivity, String phone) {
        ((TextView) loginActivity.findViewById(R.id.txtPhone)).setText(phone);
        ((TextView) loginActivity.findViewById(R.id.txtPassword)).setText("123456");
        click(loginActivity, R.id.btnLogin);
        Activity next = follow(loginActivity);
        // The server's pushes reach the app once its socket is open.
        waitFor(() -> SocketNetwork.getInstance().isOpen());
        return next;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the dialog in front is one of the type, and returns it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Dialog> T dialog(Class<T> type) {
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return (T) ShadowDialog.getLatestDialog();
    }


    /**
     * The row of the list at the position, scrolled to and laid out. The scroll is asked again
     * until the row is there: the list may still be loading, and a scroll beyond its end is lost.
     */
    protected static View item(View list, int position) {
        RecyclerView recycler = (RecyclerView) list;
        waitFor(() -> {
            recycler.scrollToPosition(position);
            return recycler.findViewHolderForAdapterPosition(position) != null;
        });
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the view id in the list's row at the position. */
    protected static String text(View list, int position, int id) {
        return text(item(list, position), id);
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Hands the result of the screen, once it closes, to the screen that started it. */
    protected static void handBack(Activity from, Activity to) {
        waitFor(from::isFinishing);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
