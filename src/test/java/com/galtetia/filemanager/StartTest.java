/*
 * Tests the first start: the base folder is created and its files are listed, or the empty
 * placeholder is shown. The second test builds MainActivity without the launch helper. It then
 * checks that the storage request is made and that nothing is created until the grant is
 * delivered.
 */
package com.galtetia.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class StartTest extends AppTestCase {

    @Test
    public void startMakesTheBaseFolderAndListsIt() throws Exception {
        launch();
        assertTrue(base.isDirectory());
        assertEquals(View.VISIBLE, view(R.id.linear_default).getVisibility());
        // An empty base folder shows the placeholder and lists no rows.
        assertEquals(Collections.emptyList(), rows());

        write(new File(base, "a.txt"), "hello");
        // Relaunching reads the folder again, so the file written after the first launch appears.
        launch();
        assertEquals(Arrays.asList("a.txt"), rows());
        assertEquals(View.GONE, view(R.id.linear_default).getVisibility());
    }

    @Test
    public void startAsksForStorageAndListsOnceAllowed() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The folder is not made while storage is still only requested.
        assertTrue(!base.exists());

        grantStorage();
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The grant is delivered to the activity by hand, with every requested permission granted
        // and request code 170.
        activity.onRequestPermissionsResult(170, asked, granted);
        // Runs the queued main-thread work so the folder creation and listing finish before the
        // checks.
        idle();
        assertTrue(base.isDirectory());
        assertEquals(View.VISIBLE, view(R.id.linear_default).getVisibility());
    }
}
