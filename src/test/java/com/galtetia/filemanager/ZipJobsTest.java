/*
 * Tests compressing, password-compressing and decompressing through the file menu buttons. The
 * resulting archives are checked with zip4j and the jobs' toasts are compared. Each archive is
 * named after the first item listed, so the tests sort by name before selecting. Decompressing
 * unpacks into a folder named after the archive without its extension. The entries helper collects
 * entry names into a sorted set, so checks ignore order.
 */
package com.galtetia.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.galtetia.filemanager.Utils.FilesUtils;
import com.galtetia.filemanager.entity.FileDetailsEntity;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import org.junit.Test;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

public class ZipJobsTest extends AppTestCase {

    @Test
    public void compressThenDecompressInTheFolderShown() throws Exception {
        File folder = new File(base, "v1.2");
        write(new File(folder, "a.txt"), "A");
        write(new File(folder, "b.txt"), "B");
        launch();
        tap("v1.2");
        click(R.id.rb_name); // the archive is named after the first item listed
        select("a.txt", "b.txt");
        click(R.id.btn_file_compress);
        assertEquals(text(R.string.cp_finish), toast());
        // "a.zip" is derived from the first selected item "a.txt" with its extension replaced.
        assertEquals(set("a.txt", "b.txt"), entries(new File(folder, "a.zip")));
        // After the job the list is refreshed to show the new archive, and the menu is closed.
        assertEquals(set("a.txt", "a.zip", "b.txt"), shown());
        assertEquals(View.GONE, view(R.id.linear_menu).getVisibility());

        select("a.zip");
        click(R.id.btn_file_u_compress);
        assertEquals(text(R.string.zip_success), toast());
        // Unpacking "a.zip" creates folder "a" beside it.
        assertEquals("A", read(new File(folder, "a/a.txt")));
        assertEquals("B", read(new File(folder, "a/b.txt")));

        // an archive whose name has no dot is not unpacked beside the folder "v1.2"
        assertTrue(new File(folder, "a.zip").renameTo(new File(folder, "archive")));
        click(R.id.rb_myfiles);
        select("archive");
        click(R.id.btn_file_u_compress);
        assertEquals(text(R.string.zip_failed), toast());
        assertFalse(new File(base, "v1").exists());
    }

    @Test
    public void passwordArchiveNeedsItsPassword() throws Exception {
        write(new File(base, "a.txt"), "secret");
        write(new File(base, "b.txt"), "B");
        launch();
        click(R.id.rb_name); // the archive is named after the first item listed
        select("a.txt", "b.txt");
        click(R.id.btn_file_e_compress);
        assertEquals(text(R.string.setting_pwd), title());
        // An empty password is refused with a toast and no archive is written.
        confirm("");
        assertEquals("请输入内容", toast());
        assertFalse(new File(base, "a_密.zip").exists());
        confirm("pw");
        // A password archive takes the "_密" suffix after the first item's base name.
        File zip = new File(base, "a_密.zip");
        assertTrue(new ZipFile(zip).isEncrypted());
        assertEquals(set("a.txt", "b.txt"), entries(zip));
        // In the listing, only the encrypted archive must be flagged as encrypted.
        for (FileDetailsEntity entity : FilesUtils.getInstance().getFileManagerToList(base.getPath())) {
            assertEquals(entity.getFileName().equals("a_密.zip"), entity.isEncryption());
        }

        select("a_密.zip");
        click(R.id.btn_file_u_compress);
        assertEquals(text(R.string.zip_pwd), title());
        confirm("wrong");
        assertEquals(text(R.string.zip_failed), toast());
        File out = new File(base, "a_密/a.txt");
        // After a wrong password the output may be missing or partly written, but it must not hold
        // the real text.
        assertFalse(out.exists() && read(out).equals("secret"));
        confirm("pw");
        assertEquals(text(R.string.zip_success), toast());
        assertEquals("secret", read(out));
    }

    @Test
    public void folderTreeComesBackFromItsArchive() throws Exception {
        write(new File(base, "docs/f.txt"), "f");
        write(new File(base, "docs/sub/g.txt"), "g");
        launch();
        select("docs");
        click(R.id.btn_file_compress);
        // A folder is stored under its own name, so its entries start with "docs/".
        assertTrue(entries(new File(base, "docs.zip")).containsAll(set("docs/f.txt", "docs/sub/g.txt")));

        // Deleting the source proves the files below come from the archive.
        deleteTree(new File(base, "docs"));
        select("docs.zip");
        click(R.id.btn_file_u_compress);
        // Unpacking into "docs" and entries that start with "docs/" together give the doubled path
        // docs/docs.
        assertEquals("f", read(new File(base, "docs/docs/f.txt")));
        assertEquals("g", read(new File(base, "docs/docs/sub/g.txt")));
    }

    private String title() {
        return ((TextView) popup().findViewById(R.id.txt_title)).getText().toString();
    }

    private static Set<String> entries(File zip) throws Exception {
        Set<String> names = new TreeSet<>();
        // In this zip4j version getFileHeaders returns an untyped list, hence the cast of each
        // element.
        for (Object header : new ZipFile(zip).getFileHeaders()) {
            names.add(((FileHeader) header).getFileName());
        }
        return names;
    }
}
