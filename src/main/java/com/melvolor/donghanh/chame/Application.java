package com.melvolor.donghanh.chame;

/**
 * Application class; only runs the default Android application lifecycle.
 */
public class Application extends android.app.Application {

    /**
     * Adds no startup work beyond the platform's own onCreate.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
