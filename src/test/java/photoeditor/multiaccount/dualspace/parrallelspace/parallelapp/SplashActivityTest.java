/*
 * Runs SplashActivity under Robolectric against a local mock web server. Each test checks what the
 * two fetches leave behind: the parsed splash and exit lists, the raw JSON bodies saved in default
 * preferences, and the links copied into Common.
 */
package photoeditor.multiaccount.dualspace.parrallelspace.parallelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static photoeditor.multiaccount.dualspace.parrallelspace.parallelapp.parser.AppListJSONParserTest.app;
import static photoeditor.multiaccount.dualspace.parrallelspace.parallelapp.parser.AppListJSONParserTest.text;

import android.preference.PreferenceManager;

import java.util.ArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import photoeditor.multiaccount.dualspace.parrallelspace.parallelapp.Utils.Common;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    /** Idles the main looper until both lists came. */
    private SplashActivity start(MockResponse splash, MockResponse exit) throws Exception {
        // Routes each request by its path: /splash/ plus the app id gets the splash response,
        // /exit/ plus the app id gets the exit response, and any other path gets a 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                return path.equals("/splash/" + Common.APP_ID) ? splash : path.equals("/exit/" + Common.APP_ID) ? exit
                        : new MockResponse().setResponseCode(404);
            }
        });
        // The fetch code is expected to read these two properties as its base URLs, so they must
        // be set before setup() runs onCreate.
        System.setProperty("api_splash", server.url("/splash").toString());
        System.setProperty("api_exit", server.url("/exit").toString());
        var controller = Robolectric.buildActivity(SplashActivity.class);
        var activity = controller.get();
        // Both fields start as one shared empty list that acts as a marker; the loop compares by
        // reference, so either a delivered list or a delivered null counts as received.
        var pending = activity.lstSplashApps = activity.lstExitApps = new ArrayList<>();
        controller.setup();
        // At most 500 rounds of a 20 ms sleep, about ten seconds, give the background fetch time
        // to finish, and idling the main looper runs the callbacks posted to it.
        for (int i = 0; i < 500 && (activity.lstSplashApps == pending || activity.lstExitApps == pending); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @Test
    public void startFetchesSplashAndExitLists() throws Exception {
        String links = "{\"privacy_link\":\"privacy\",\"ac_link\":\"account\",\"data\":[";
        String splash = links + app("s1") + "," + app("s2") + "]}", exit = links + app("e1") + "," + app("e2") + "]}";
        var activity = start(new MockResponse().setBody(splash), new MockResponse().setBody(exit));
        assertEquals("s1 s1.html s1.png;s2 s2.html s2.png;", text(activity.lstSplashApps));
        assertEquals("e1 e1.html e1.png;e2 e2.html e2.png;", text(activity.lstExitApps));
        var prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals(splash, prefs.getString("splash_json", null));
        assertEquals(exit, prefs.getString("exit_json", null));
        assertEquals("privacy", Common.privacyPolicy);
        assertEquals("account", Common.accountLink);
    }

    @Test
    public void serverErrorAndMissingAccountLinkGiveNull() throws Exception {
        String exit = "{\"privacy_link\":\"other\",\"data\":[" + app("e1") + "]}";
        var activity = start(new MockResponse().setResponseCode(500), new MockResponse().setBody(exit));
        // The 500 on splash leaves no list and no saved splash JSON. The exit body lacks ac_link,
        // so its list is also null, even though its raw body was still saved.
        assertNull(activity.lstSplashApps);
        assertNull(activity.lstExitApps);
        var prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertNull(prefs.getString("splash_json", null));
        assertEquals(exit, prefs.getString("exit_json", null));
    }
}
