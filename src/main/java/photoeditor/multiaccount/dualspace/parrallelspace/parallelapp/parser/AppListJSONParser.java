/*
 * Fetches a list of apps from one of two remote endpoints and hands it back to the calling
 * Context, which must implement AppListListener. SelectAllApps queues a GET request on a static
 * Volley queue shared by every instance. On a response it caches the raw JSON in preferences and
 * sets two static links on Common. It then turns the "data" array into AppList objects through
 * SetAppListPropertiesFromJSONArray. Request errors, exceptions while reading the response and
 * setup exceptions are reported to the listener as a null list.
 */
package photoeditor.multiaccount.dualspace.parrallelspace.parallelapp.parser;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.u.securekeys.SecureEnvironment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import photoeditor.multiaccount.dualspace.parrallelspace.parallelapp.Utils.Common;
import photoeditor.multiaccount.dualspace.parrallelspace.parallelapp.model.AppList;

public class AppListJSONParser {
    AppListListener objAppListListener;
    static RequestQueue queue;

    /**
     * Builds one AppList per array element, in array order, from three string keys. If any element
     * lacks a key or is not an object, the whole result becomes null rather than a partial list;
     * for example, a two-element array with both entries complete gives a two-item list.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray jArr) {
        ArrayList<AppList> lstAppMasters = new ArrayList<>();
        try {
            for (int i = 0; i < jArr.length(); i++) {
                AppList objAppList = new AppList();
                objAppList.setAppName(jArr.getJSONObject(i).getString("application_name"));
                objAppList.setAppUrl(jArr.getJSONObject(i).getString("application_link"));
                objAppList.setAppImage(jArr.getJSONObject(i).getString("icon_link"));
                lstAppMasters.add(objAppList);
            }
        } catch (Exception ex) {
            lstAppMasters = null;
        }
        return lstAppMasters;
    }

    /**
     * isExit picks both the endpoint and the preference key, and is passed back unchanged so the
     * listener can tell exit results from splash results. The result arrives asynchronously, not
     * from this call, except when setup itself throws.
     */
    public void SelectAllApps(final Context context, final boolean isExit) {
        try {
            // One RequestQueue, on the application Context, serves every call.
            if (queue == null)
                queue = Volley.newRequestQueue(context.getApplicationContext());
            // The final URL is the configured base, a slash, then Common.APP_ID.
            String url = "";
            if (isExit)
                url = SecureEnvironment.getString("api_exit") + "/" + Common.APP_ID;
            else
                url = SecureEnvironment.getString("api_splash") + "/" + Common.APP_ID;


            // A GET request that carries an empty JSONObject as its body.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                    url, new JSONObject(),
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("reponse v splash", response.toString());
                                if (response != null) {
                                    // The raw response is cached before any field is read, so it
                                    // is stored even if a later key is missing.
                                    if (isExit)
                                        Common.setPrefString(context, "exit_json", response.toString());
                                    else
                                        Common.setPrefString(context, "splash_json", response.toString());
                                    // A missing key here throws into the catch below, so the
                                    // listener gets null and the list is never parsed.
                                    Common.privacyPolicy = response.getString("privacy_link");
                                    Common.accountLink = response.getString("ac_link");
                                    JSONArray jArr = response.getJSONArray("data");
                                    if (jArr != null) {
                                        // The listener is always the Context itself, cast afresh
                                        // on each callback.
                                        objAppListListener = (AppListListener) context;
                                        objAppListListener.OnAppListReceived(SetAppListPropertiesFromJSONArray(jArr), isExit);
                                    }
                                } else {
                                    objAppListListener = (AppListListener) context;
                                    objAppListListener.OnAppListReceived(null, isExit);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                objAppListListener = (AppListListener) context;
                                objAppListListener.OnAppListReceived(null, isExit);
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP errors also deliver null with the original isExit flag.
                    Log.e("Error", "Error: " + error.getMessage());
                    objAppListListener = (AppListListener) context;
                    objAppListListener.OnAppListReceived(null, isExit);
                }
            });
            queue.add(jsonObjReq);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Failures while building or queuing the request report null synchronously, before
            // this method returns.
            objAppListListener = (AppListListener) context;
            objAppListListener.OnAppListReceived(null, isExit);
        }
    }

    /**
     * A null list means the fetch or parse failed; otherwise it holds the parsed apps.
     */
    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> lstAppMasters, boolean isExit);
    }
}
