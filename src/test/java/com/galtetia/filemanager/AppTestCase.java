/*
 * Base of the Robolectric tests. Before each test it points the shadow external storage at
 * target/test-storage, marks it mounted, and then deletes FilesUtils's base folder whole so no
 * files carry over. launch grants storage, builds MainActivity through setup and drains the main
 * looper. The other helpers find views on that activity, read the list's rows by their name text,
 * tap rows and drive the latest popup, so they need launch to have run first. The tall h900dp
 * screen leaves room for the rows the tests make, because rows() reads only the RecyclerView's
 * laid-out children.
 */
package com.galtetia.filemanager;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetia.filemanager.Utils.FilesUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The device's part (storage mounted, storage permission granted) and a user's taps on MainActivity.
 * FilesUtils keeps the base folder of its first use for the whole run, so each test empties it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public abstract class AppTestCase {
    /**
     * Resolved against the working directory once, so every test uses the same absolute folder.
     */
    static final File STORAGE = new File("target/test-storage").getAbsoluteFile();

    protected Application app;
    protected File base;
    protected MainActivity activity;

    @Before
    public void mountStorage() throws IOException {
        app = RuntimeEnvironment.getApplication();
        STORAGE.mkdirs();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        // Read after the storage setup so that, on the run's first use, FilesUtils takes its base
        // from the test folder.
        base = new File(FilesUtils.getInstance().baseFilePath);
        // The base folder itself goes too; launch() grants storage first, so MainActivity's
        // onCreate makes it again through initFiles.
        deleteTree(base);
    }

    protected void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected MainActivity launch() {
        // Granted before the activity is built so the permission check in onCreate passes.
        grantStorage();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted to the main thread during setup before a test looks at the screen.
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        // Each click drains the looper so its effects show before the next assertion.
        idle();
    }

    /** The names the file list shows, top to bottom. */
    protected List<String> rows() {
        RecyclerView rv = view(R.id.rv_home_files);
        List<String> names = new ArrayList<>();
        // Only rows that have a child view are read, in screen order.
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.txt_file_name)).getText().toString());
        }
        return names;
    }

    /** The names shown, or held by a folder, in any order. */
    protected Set<String> shown() {
        // A TreeSet sorts and drops duplicates, so the assertion ignores display order.
        return new TreeSet<>(rows());
    }

    protected static Set<String> names(File folder) {
        return new TreeSet<>(Arrays.asList(folder.list()));
    }

    protected static Set<String> set(String... names) {
        return new TreeSet<>(Arrays.asList(names));
    }

    protected View row(String name) {
        RecyclerView rv = view(R.id.rv_home_files);
        // A name not shown gives index -1, for which getChildAt returns null.
        return rv.getChildAt(rows().indexOf(name));
    }

    protected void tap(String... names) {
        for (String name : names) {
            row(name).performClick();
            idle();
        }
    }

    /** Selection mode with these rows ticked. */
    protected void select(String... names) {
        // The first click on txt_select turns selection mode on; the taps then tick rows.
        click(R.id.txt_select);
        tap(names);
    }

    /** What the popup that is up holds. */
    protected View popup() {
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /** Types into the popup that is up (a hidden field takes nothing) and taps its confirm. */
    protected PopupWindow confirm(String input) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View content = popup();
        ((EditText) content.findViewById(R.id.edit_folder_name)).setText(input);
        content.findViewById(R.id.txt_popup_confirm).performClick();
        idle();
        // Returned so a test can check isShowing after the confirm.
        return popup;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String text(int resId) {
        return app.getString(resId);
    }

    protected static File write(File file, String content) throws IOException {
        // Parent folders are made first, so a path like docs/sub/g.txt works without setup.
        file.getParentFile().mkdirs();
        // Written as UTF-8, so the byte count is known: "hello" is 5 bytes.
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    protected static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    protected static void deleteTree(File file) {
        // listFiles gives null for a plain file or missing path, which ends the recursion;
        // children go first so each folder is empty when deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
