/*
 * Holds app helpers: one removes blank and duplicate strings from a list, and two ask for fixed
 * sets of runtime permissions through PermissinsUtils. Both permission helpers use request code
 * 170, so the Activity's result handler sees the same code for either request.
 */
package com.galtetia.filemanager.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Utils {
    /**
     * List<String>去重
     * @param list
     * @return
     */
    public static List<String> getRemoveList(List<String> list) {
        Set<String> set = new HashSet<String>();
        List<String> newList = new ArrayList<String>();
        // First-appearance order is kept because set.add returns false for a repeat, so
        // ["a","","a","b",null] becomes ["a","b"].
        for (String cd:list) {
            if(cd != null && !cd.equals("") && !cd.isEmpty()){
                if(set.add(cd)){
                    newList.add(cd);
                }
            }
        }
        return newList;
    }

    /**
     * 获取权限
     * @param context
     */
    public static void getPermission(Context context){
        /**
         * 获取运行时权限
         */
        String[] permissions = {Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.CAMERA,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE };//权限列表
        // The Context is cast to Activity, so callers must pass an Activity or a
        // ClassCastException is thrown.
        if (!PermissinsUtils.hasPermissions((Activity) context,permissions)){//是否拥有权限
            PermissinsUtils.requestPermissions((Activity) context,permissions,170);//获取权限
        }
    }

    /**
     * 获取读写SD卡权限
     * @param context
     */
    public static boolean getPermission_duxie(Context context){

        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!PermissinsUtils.hasPermissions((Activity) context,permissions)){//是否拥有权限
            PermissinsUtils.requestPermissions((Activity) context,permissions,170);//获取权限
            // False means a request was just started, not that it was denied; the answer arrives
            // later through the Activity's permission result callback with code 170.
            return false;
        }
        return true;
    }
}
