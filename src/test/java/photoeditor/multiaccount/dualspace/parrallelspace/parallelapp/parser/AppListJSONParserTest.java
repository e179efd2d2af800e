/*
 * Unit tests for the array-to-list mapping, with two static helpers that SplashActivityTest also
 * imports to build item JSON and to flatten a list into a comparable string.
 */
package photoeditor.multiaccount.dualspace.parrallelspace.parallelapp.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Test;

import photoeditor.multiaccount.dualspace.parrallelspace.parallelapp.model.AppList;

public class AppListJSONParserTest {
    private final AppListJSONParser parser = new AppListJSONParser();

    /**
     * app("a") yields an object whose name is a, whose link is a.html and whose icon is a.png.
     */
    public static String app(String n) {
        return "{\"application_name\":\"" + n + "\",\"application_link\":\"" + n + ".html\",\"icon_link\":\"" + n + ".png\"}";
    }

    /**
     * Each item becomes "name url image;", so two items give "a a.html a.png;b b.html b.png;" and
     * an empty list gives "".
     */
    public static String text(ArrayList<AppList> apps) {
        String s = "";
        for (AppList a : apps)
            s += a.getAppName() + " " + a.getAppUrl() + " " + a.getAppImage() + ";";
        return s;
    }

    @Test
    public void mapsEachItemInOrder() throws Exception {
        assertEquals("a a.html a.png;b b.html b.png;",
                text(parser.SetAppListPropertiesFromJSONArray(new JSONArray("[" + app("a") + "," + app("b") + "]"))));
    }

    @Test
    public void itemLackingAKeyMakesAllNullButEmptyArrayGivesEmptyList() throws Exception {
        assertNull(parser.SetAppListPropertiesFromJSONArray(new JSONArray("[" + app("a") + "," + app("b").replace("icon_link", "x") + "]")));
        assertEquals("", text(parser.SetAppListPropertiesFromJSONArray(new JSONArray())));
    }
}
