// Stand-in for the Trusted Web Activity helper library's launcher: opens the start URL in a browser.
package twa;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public class TwaLauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldLaunchImmediately()) {
            launchTwa();
        }
    }

    protected boolean shouldLaunchImmediately() {
        return true;
    }

    /**
     * Reads only the manifest DEFAULT_URL, while the library's launcher first prefers a URL from
     * the launching intent's data.
     */
    protected Uri getLaunchingUrl() {
        try {
            return Uri.parse(getPackageManager()
                .getActivityInfo(getComponentName(), PackageManager.GET_META_DATA)
                .metaData.getString("android.support.customtabs.trusted.DEFAULT_URL"));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected void launchTwa() {
        startActivity(new Intent(Intent.ACTION_VIEW, getLaunchingUrl()));
        finish();
    }
}
