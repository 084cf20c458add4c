/*
 * Postpones the launch while the notification permission should still be asked for, then resumes
 * it once the answer arrives. shouldLaunchImmediately stores that decision in
 * notificationPermissionNeeded, onCreate issues the request when it is set, and
 * onRequestPermissionsResult records in shared preferences that the prompt was shown before
 * calling launchTwa.
 */
package com.melvolor.donghanh.chame;

import twa.TwaLauncherActivity;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public class LauncherActivity extends TwaLauncherActivity {
    private static final String PREFS_NAME = "dong_hanh";
    private static final String KEY_ASKED_NOTIFICATION_PERMISSION = "asked_notification_permission";
    private static final int REQUEST_POST_NOTIFICATIONS = 1001;

    /**
     * Written only by shouldLaunchImmediately and cleared once the permission result arrives.
     */
    private boolean notificationPermissionNeeded;

    @Override
    protected Uri getLaunchingUrl() {
        return super.getLaunchingUrl();
    }

    // Launching is postponed while the notification permission still has to be requested.
    @Override
    protected boolean shouldLaunchImmediately() {
        notificationPermissionNeeded = shouldRequestNotificationPermission();
        return !notificationPermissionNeeded;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // O is API 26, so only API 27 and later get user portrait; API 26 and older leave
        // orientation unspecified.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // isFinishing guards against prompting from an activity that is already closing.
        if (notificationPermissionNeeded && !isFinishing()) {
            requestPermissions(
                new String[] {Manifest.permission.POST_NOTIFICATIONS},
                REQUEST_POST_NOTIFICATIONS
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(
        int requestCode,
        String[] permissions,
        int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes leave the launch state untouched.
        if (requestCode != REQUEST_POST_NOTIFICATIONS) {
            return;
        }

        // Stored whether granted or denied, so later launches skip the prompt and start at once.
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_ASKED_NOTIFICATION_PERMISSION, true)
            .apply();

        notificationPermissionNeeded = false;
        launchTwa();
    }

    private boolean shouldRequestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return false;
        }

        if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
            == PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return !prefs.getBoolean(KEY_ASKED_NOTIFICATION_PERMISSION, false);
    }
}
