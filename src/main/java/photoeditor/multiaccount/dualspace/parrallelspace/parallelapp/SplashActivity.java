/*
 * On creation, asks the parser for two app lists, one with the exit flag false and one with it
 * true, and the listener callback stores each arriving list in the matching field.
 */
package photoeditor.multiaccount.dualspace.parrallelspace.parallelapp;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import photoeditor.multiaccount.dualspace.parrallelspace.parallelapp.model.AppList;
import photoeditor.multiaccount.dualspace.parrallelspace.parallelapp.parser.AppListJSONParser;

public class SplashActivity extends Activity implements AppListJSONParser.AppListListener {
    ArrayList<AppList> lstSplashApps;
    ArrayList<AppList> lstExitApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AppListJSONParser().SelectAllApps(this, false);
        new AppListJSONParser().SelectAllApps(this, true);
    }

    /**
     * Both requests report here, so only the flag decides which field a list goes to.
     */
    @Override
    public void OnAppListReceived(ArrayList<AppList> lstAppMasters, boolean isExit) {
        if (isExit)
            lstExitApps = lstAppMasters;
        else
            lstSplashApps = lstAppMasters;
    }
}
