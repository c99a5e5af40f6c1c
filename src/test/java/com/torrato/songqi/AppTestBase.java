package com.torrato.songqi;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.service.socket.SocketNetwork;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Runs the app under Robolectric against the stand-in server, started once on free ports and reset
 * to its seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase extends AppDriver {
    protected static final StandInServer server = startServer();

    private static StandInServer startServer() {
        try {
            StandInServer server = new StandInServer(new File("stubs/data"));
            server.start(0, 0);
            System.setProperty("deliver.service.url", "http://localhost:" + server.getHttpPort());
            System.setProperty("deliver.socket.url", "ws://localhost:" + server.getSocketPort());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    /**
     * Logs out and ends the test with no socket of the app open and no reconnect pending. The
     * app's disconnect does nothing while its socket is still connecting, and a socket that it
     * replaced is no longer its own, so the server closes what is left, until no socket thread of
     * the app runs. Only then is the app's retry timer stopped: a socket that fails starts it.
     */
    @After
    public void closeSession() throws ReflectiveOperationException {
        if (GlobalInfo.getInstance().getMemberInfo() != null && GlobalInfo.getInstance().isLoggedIn()) {
            GlobalInfo.getInstance().getMemberInfo().saveProfile(null);
        }
        SocketNetwork.getInstance().disconnect();
        BooleanSupplier closed = () -> server.closeSockets() == 0 && socketThreads().isEmpty();
        try {
            waitFor(closed);
        } catch (AssertionError e) {
            // Seen once, on a machine's first run: a socket thread of the app outlived its test
            // by two minutes, then ended. Where it stands is shown, and the wait goes on.
            System.out.println("sockets the server still holds: " + server.closeSockets());
            socketThreads().forEach(thread -> System.out.println(thread.getName() + " " + Arrays.toString(thread.getStackTrace())));
            waitFor(closed, 180);
        }
        Method stopCheckTimer = SocketNetwork.class.getDeclaredMethod("stopCheckTimer");
        stopCheckTimer.setAccessible(true);
        stopCheckTimer.invoke(SocketNetwork.getInstance());
    }

    private static List<Thread> socketThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().startsWith("WebSocketConnectReadThread")).collect(Collectors.toList());
    }

    /** Makes an office-side call of the stand-in. */
    protected static JSONObject office(String path, String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return server.call(path, params, null);
    }
}
