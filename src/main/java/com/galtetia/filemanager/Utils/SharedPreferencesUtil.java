/*
 * Every caller gets the same private preferences file by name, so values written through one
 * Context are read back through any other.
 */
package com.galtetia.filemanager.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "filemanager_config";

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
