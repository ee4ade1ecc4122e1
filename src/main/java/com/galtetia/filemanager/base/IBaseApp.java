package com.galtetia.filemanager.base;

import android.app.Application;

/**
 * The app's Application; keeps the instance so helpers without a Context (FilesUtils) can reach it.
 */
public class IBaseApp extends Application {

    private static IBaseApp application;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set when the app starts. Before this runs, getApplication() returns null.
        application = this;
    }

    public static IBaseApp getApplication() {
        return application;
    }
}
