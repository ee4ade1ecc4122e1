/*
 * Tests the helper classes directly rather than through the screens. It covers LogUtils's file and
 * logcat output, FileCopyUtil's completion messages, list de-duplication and the Gson round trip,
 * and the permission and activity-state checks. Inputs are made in the emptied base folder or the
 * app's files folder, and exact outputs are asserted.
 */
package com.galtetia.filemanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.galtetia.filemanager.Utils.FileCopyUtil;
import com.galtetia.filemanager.Utils.ImageLoaderUtils;
import com.galtetia.filemanager.Utils.JsonDataUtils;
import com.galtetia.filemanager.Utils.PermissinsUtils;
import com.galtetia.filemanager.Utils.Utils;
import com.galtetia.filemanager.Utils.log.LogFileUtils;
import com.galtetia.filemanager.Utils.log.LogUtils;
import com.galtetia.filemanager.entity.FileDetailsEntity;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HelpersTest extends AppTestCase {

    @Test
    public void logUtilsWritesLogcatAndTheLogFile() throws Exception {
        File logFile = new File(app.getFilesDir(), LogFileUtils.FILE_NAME);
        // Deleted first, since the log file only ever grows and earlier writes would come before
        // these lines.
        logFile.delete();
        LogUtils.info("I", "one");
        LogUtils.warm("W", null);
        LogUtils.err(null, "three");
        LogUtils.e("E", "logcat only");
        LogUtils.i("I", "logcat only");
        LogUtils.w("W", "logcat only");
        // Only info, warm and err reach the file. info and warm prefix "[tag]: " and write a null
        // message as empty; err with a null tag writes the bare message. e, i and w reach only
        // logcat.
        assertEquals("[I]: one\n[W]: \nthree\n", read(logFile));
        List<String> logcat = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FileManager")) {
            // The priority int is concatenated with the message, for example Log.INFO (4) and
            // "[I]: one" give "4[I]: one".
            logcat.add(item.type + item.msg);
        }
        assertTrue(logcat.containsAll(Arrays.asList(Log.INFO + "[I]: one", Log.WARN + "[W]: ", Log.ERROR + "three",
                Log.ERROR + "[E]: logcat only", Log.INFO + "[I]: logcat only", Log.WARN + "[W]: logcat only")));
    }

    @Test
    public void fileCopyReportsEachItemEvenWhenTheSourceIsMissing() throws Exception {
        List<int[]> done = new ArrayList<>();
        // Bound to the main looper, so messages queue until idle() delivers them.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                done.add(new int[]{msg.what, msg.arg1});
            }
        };
        File source = write(new File(base, "p.jpg"), "image bytes");
        // The last argument comes back as arg1 of the message the copy sends.
        FileCopyUtil.copyFileImages(source.getPath(), new File(base, "p2.jpg").getPath(), handler, 3);
        FileCopyUtil.copyFileVideos(source.getPath(), new File(base, "v2.mp4").getPath(), handler, 4);
        // The source is missing here, yet a message still arrives for it.
        FileCopyUtil.copyFileVideos(new File(base, "none").getPath(), new File(base, "v3.mp4").getPath(), handler, 5);
        // Delivers the queued messages to the handler.
        idle();
        assertEquals("image bytes", read(new File(base, "p2.jpg")));
        assertEquals("image bytes", read(new File(base, "v2.mp4")));
        assertFalse(new File(base, "v3.mp4").exists());
        // Messages arrive in call order, and a missing source sends its message with its own arg1
        // while no target file appears.
        assertArrayEquals(new int[][]{{111, 3}, {110, 4}, {110, 5}}, done.toArray(new int[0][]));
    }

    @Test
    public void listAndJsonHelpers() {
        // Duplicates, empty strings and null are dropped and the first-seen order is kept:
        // a,b,a,"",null,c,b gives a,b,c.
        assertEquals(Arrays.asList("a", "b", "c"), Utils.getRemoveList(Arrays.asList("a", "b", "a", "", null, "c", "b")));
        // The TypeToken carries the generic type, so Gson rebuilds a List<String> from the JSON.
        List<String> back = JsonDataUtils.getJsonData(JsonDataUtils.getToJson(Arrays.asList("x", "y z")),
                new TypeToken<List<String>>(){}.getType());
        assertEquals(Arrays.asList("x", "y z"), back);
        FileDetailsEntity entity = new FileDetailsEntity();
        entity.setFileName("a.txt");
        List<FileDetailsEntity> entities = JsonDataUtils.getJsonData(JsonDataUtils.getToJson(Arrays.asList(entity)),
                new TypeToken<List<FileDetailsEntity>>(){}.getType());
        assertEquals("a.txt", entities.get(0).getFileName());
        // Every space, tab and newline is removed, not only those at the ends.
        assertEquals("abc", JsonDataUtils.replaceBlank(" a\tb\nc "));
    }

    @Test
    public void permissionsAndActivityChecks() {
        // A plain Activity run up to resumed by setup, so its state can be checked before and
        // after destroy.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertFalse(PermissinsUtils.hasPermissions(activity, storage));
        shadowOf(app).grantPermissions(storage[0]);
        assertTrue(PermissinsUtils.hasPermissions(activity, storage[0]));
        // With only read granted, getPermission_duxie returns false and requests just the missing
        // write permission, as the next line checks.
        assertFalse(Utils.getPermission_duxie(activity));
        assertArrayEquals(new String[]{storage[1]}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        int granted = PackageManager.PERMISSION_GRANTED;
        // One result for two permissions counts as refused.
        assertFalse(PermissinsUtils.isPermissions(storage, new int[]{granted}));
        assertTrue(PermissinsUtils.isPermissions(storage, new int[]{granted, granted}));
        // False because only one of the two permissions is held at this point.
        assertFalse(PermissinsUtils.checkCallingOrSelfPermission(activity, storage));
        grantStorage();
        assertTrue(Utils.getPermission_duxie(activity));

        // The application context and a wrapper around a live activity both pass.
        assertTrue(ImageLoaderUtils.assertValidRequest(app));
        assertTrue(ImageLoaderUtils.assertValidRequest(new ContextWrapper(activity)));
        // After destroy, the activity and a wrapper around it both fail, so the check looks
        // through the wrapper to the activity beneath.
        controller.pause().stop().destroy();
        assertFalse(ImageLoaderUtils.assertValidRequest(activity));
        assertFalse(ImageLoaderUtils.assertValidRequest(new ContextWrapper(activity)));
    }
}
