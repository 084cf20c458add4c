/*
 * Checks under Robolectric that the launcher locks user portrait, asks once for
 * POST_NOTIFICATIONS, and opens the start URL only after the matching permission answer, or at
 * once when the permission is already granted.
 */
package com.melvolor.donghanh.chame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private static final String NOTIFY = android.Manifest.permission.POST_NOTIFICATIONS;

    @Test
    public void asksOnceThenOpensTheStartUrl() {
        Activity first = Robolectric.setupActivity(LauncherActivity.class);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT, first.getRequestedOrientation());
        PermissionsRequest ask = shadowOf(first).getLastRequestedPermission();
        assertEquals(NOTIFY, ask.requestedPermissions[0]);
        shadowOf(first).getNextStartedActivity(); // the prompt
        // A result under another request code must start nothing, even though new int[1] holds a
        // granted (zero) entry.
        first.onRequestPermissionsResult(ask.requestCode + 1, ask.requestedPermissions, new int[1]);
        assertNull(shadowOf(first).getNextStartedActivity());
        // -1 is PERMISSION_DENIED, so a denial must still open the URL.
        first.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {-1});
        assertOpened(first);
        // A fresh launch after that denial must open directly, without asking again.
        assertOpened(Robolectric.setupActivity(LauncherActivity.class));
    }

    @Test
    public void grantedOpensAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NOTIFY);
        assertOpened(Robolectric.setupActivity(LauncherActivity.class));
    }

    /**
     * getNextStartedActivity pops the recorded queue, so each call consumes one intent, and the
     * activity must also have finished itself.
     */
    private static void assertOpened(Activity activity) {
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://donghanh.example/", view.getDataString());
        assertTrue(activity.isFinishing());
    }
}
