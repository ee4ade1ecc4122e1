/*
 * Wraps Android runtime permission checks and requests for API 23 (M) and up; below that level
 * every check reports granted and every request returns without doing anything. hasPermissions and
 * requestPermissions work on an Activity, and the request forwards only the permissions not yet
 * granted. isPermissions reads back parallel name and result arrays of the kind the system hands
 * to the Activity afterwards. The checkCallingOrSelfPermission pair accept any Context and share
 * one private loop.
 */
package com.galtetia.filemanager.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissinsUtils {

    /**
     * 判断是否拥有权限
     * @param activity
     * @param strings
     * @return
     */
    public static boolean hasPermissions(Activity activity, String[] strings){
        // Runtime permissions start at API 23, and older systems grant everything at install, so
        // there is nothing to check.
        if (android.os.Build.VERSION.SDK_INT< Build.VERSION_CODES.M){
            return true;
        }
        int count=0;
        for (int i=0;i<strings.length;i++){
            if (ContextCompat.checkSelfPermission(activity,strings[i])== PackageManager.PERMISSION_GRANTED){
                count+=1;
            }
        }
        // Every permission must be granted: with three permissions and two granted, count is 2 and
        // the result is false, while an empty array gives 0 == 0 and so true.
        if (count!=strings.length){
            //无权限
            return false;
        }
        //有权限
        return true;
    }

    /**
     * 判断是否拥有权限
     * @param activity
     * @param string
     * @return
     */
    public static boolean hasPermissions(Activity activity, String string){
        if (android.os.Build.VERSION.SDK_INT< Build.VERSION_CODES.M){
            return true;
        }
        if (ContextCompat.checkSelfPermission(activity,string)!= PackageManager.PERMISSION_GRANTED){
            //无权限
            return false;
        }
        //有权限
        return true;
    }

    /**
     * 请求权限
     * @param activity
     * @param strings
     * @param requestCode
     */
    public static void requestPermissions(Activity activity, String[] strings, int requestCode){
        if (android.os.Build.VERSION.SDK_INT< Build.VERSION_CODES.M){
            return;
        }
        // Only the permissions still missing are collected, so the system dialog never repeats
        // ones already granted.
        List<String> requestPermissions=new ArrayList<>();
        for (int i=0;i<strings.length;i++){
            if (ContextCompat.checkSelfPermission(activity,strings[i])!= PackageManager.PERMISSION_GRANTED){
                requestPermissions.add(strings[i]);
            }
        }
        // When nothing is missing no request is made, so the Activity gets no result callback for
        // this requestCode.
        if (requestPermissions.size()>0){
            ActivityCompat.requestPermissions(activity,requestPermissions.toArray(new String[requestPermissions.size()]),requestCode);
        }
    }

    /**
     * 请求权限
     * @param activity
     * @param string
     * @param requestCode
     */
    public static void requestPermissions(Activity activity, String string, int requestCode){
        if (android.os.Build.VERSION.SDK_INT< Build.VERSION_CODES.M){
            return;
        }
        if (ContextCompat.checkSelfPermission(activity,string)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(activity,new String[]{string},requestCode);
        }
    }

    /**
     * state[i] is taken as the result for strings[i], and an index missing from state counts as
     * denied; for two permissions with state {GRANTED, DENIED}, count is 1 and the result is
     * false.
     */
    public static boolean isPermissions(String[] strings,int[] state){
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int count = 0;
        if (strings != null) {
            for (int i = 0; i < strings.length; i++) {
                if (state != null && state.length > i && state[i] == PackageManager.PERMISSION_GRANTED) {
                    count += 1;
                }
            }
        }
        if (count!=strings.length){
            return false;
        }
        return true;
    }

    /**
     * 检测是否拥有指定的所有权限
     */
    public static boolean checkCallingOrSelfPermission(Context context, String permission) {
        return checkCallingOrSelfPermissionsUtil(context, new String[]{permission});
    }

    /**
     * 检测是否拥有指定的所有权限
     */
    public static boolean checkCallingOrSelfPermission(Context context, String[] permissions) {
        return checkCallingOrSelfPermissionsUtil(context, permissions);
    }

    /**
     * 检测是否拥有指定的所有权限
     */
    private static boolean checkCallingOrSelfPermissionsUtil(Context context, String[] permissions) {
        // Context.checkCallingOrSelfPermission also counts a permission held by a calling process,
        // and the loop stops at the first permission not granted; an empty array yields true.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
