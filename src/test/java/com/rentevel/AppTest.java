package com.rentevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.rentevel.Activity.ActivitySplashScreen;
import com.rentevel.server.StubServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared by the tests: the server replacement on the port that R.string.server_url names, and looper helpers. */
public abstract class AppTest {
    private static StubServer server;

    static synchronized StubServer startServer() throws Exception {
        if (server == null) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
            server = StubServer.start(Uri.parse(url).getPort());
        }
        return server;
    }

    @Before
    public void freshServer() throws Exception {
        startServer().reset();
    }

    /** Runs the main looper (where Volley answers) until the condition holds or the time is up. */
    static boolean idleUntil(BooleanSupplier cond, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    static void idle(long ms) throws InterruptedException {
        idleUntil(() -> false, ms);
    }

    /** Waits for the next activity that the app starts and returns its intent. */
    static Intent waitForStarted(Activity from, long timeoutMs) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, timeoutMs);
        return next[0];
    }

    /** The app's start: the splash stores the settings and routes on; then the login screen when a mobile and password
     *  are given. Returns the screen that the app opens. */
    static Intent start(String... login) throws Exception {
        Intent next = waitForStarted(Robolectric.buildActivity(ActivitySplashScreen.class).setup().get(), 15_000);
        return login.length > 0 && login[0] != null ? logIn(login[0], login[1]) : next;
    }

    /** Logs in through the login screen, as a user does, and returns the screen the app opens next. */
    static Intent logIn(String mobile, String password) throws Exception {
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        login.edt_username.setText(mobile);
        login.edt_password_for_login.setText(password);
        login.btnlogin.performClick();
        return waitForStarted(login, 10_000);
    }

    /** Starts an activity as the app would with this intent, and lets its first server answers arrive. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent)
                .setup().get();
        idle(1_500);
        return a;
    }

    /** Calls the server replacement directly (form POST), to check what it holds. */
    static JSONObject post(String route, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + startServer().port() + "/mobilev2/" + route).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(sc.hasNext() ? sc.next() : "{}");
        }
    }

    /** The texts shown by the latest dialog that is still showing (title, message, buttons), or "". */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return "";
        StringBuilder sb = new StringBuilder();
        texts(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }
}
