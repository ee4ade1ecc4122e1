package com.galtetia.filemanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtetia.filemanager.Utils.FilesUtils;
import com.galtetia.filemanager.entity.FileDetailsEntity;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FilesScreenTest extends AppTestCase {

    @Test
    public void rowsShowNameSizeDateAndTypeIcon() throws Exception {
        write(new File(base, "a.txt"), "hello");
        write(new File(base, "song.mp3"), "x");
        write(new File(base, "clip.mp4"), "x");
        new File(base, "docs").mkdirs();
        launch();
        View row = row("a.txt");
        assertEquals("5B", ((TextView) row.findViewById(R.id.txt_file_size)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.txt_file_date)).getText().toString().matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, row("song.mp3").findViewById(R.id.img_file_musicplay).getVisibility());
        assertEquals(View.VISIBLE, row("clip.mp4").findViewById(R.id.img_file_video).getVisibility());
        assertEquals(View.GONE, row("a.txt").findViewById(R.id.img_file_video).getVisibility());
        for (int i = 0; i < 100 && ((ImageView) row("docs").findViewById(R.id.img_file_icon)).getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(((ImageView) row("docs").findViewById(R.id.img_file_icon)).getDrawable());
    }

    @Test
    public void typesAndSizesFollowTheExtension() throws Exception {
        String[] names = {"p.JPG", "v.3gp", "t.pdf", "m.mpeg", "o.doc", "r.rar"};
        for (String name : names) {
            write(new File(base, name), "");
        }
        write(new File(base, "r.rar"), "Rar!\u001a\u0007\u0000"); // zip4j cannot read a rar
        write(new File(base, "big.bin"), new String(new char[1536]));
        new File(base, "dir").mkdirs();
        Map<String, FileDetailsEntity> byName = new HashMap<>();
        for (FileDetailsEntity entity : FilesUtils.getInstance().getFileManagerToList(base.getPath())) {
            byName.put(entity.getFileName(), entity);
        }
        int[] types = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            types[i] = byName.get(names[i]).getFileType();
        }
        assertArrayEquals(new int[]{FilesUtils.TYPE_PHOTO, FilesUtils.TYPE_VIDEO, FilesUtils.TYPE_TXT,
                FilesUtils.TYPE_MUSIC, FilesUtils.TYPE_OTHER, FilesUtils.TYPE_ZIP}, types);
        assertEquals(FilesUtils.TYPE_FOLDER, byName.get("dir").getFileType());
        assertNull(byName.get("dir").getFileSize());
        assertEquals("1.50KB", byName.get("big.bin").getFileSize());
        assertEquals(1536, byName.get("big.bin").getFileIntSize());
    }

    @Test
    public void openFolderAndBackStopsAtTheBase() throws Exception {
        write(new File(base, "docs/inner.txt"), "x");
        write(new File(base, "a.txt"), "x");
        launch();
        tap("a.txt");
        assertEquals(text(R.string.select_tips), toast());
        tap("docs");
        assertEquals(Arrays.asList("inner.txt"), rows());
        assertEquals(View.VISIBLE, view(R.id.img_back).getVisibility());
        click(R.id.img_back);
        assertEquals(2, rows().size());
        assertEquals(View.GONE, view(R.id.img_back).getVisibility());
        click(R.id.img_back);
        assertEquals(2, rows().size());
        assertEquals(FilesUtils.getInstance().baseFilePath, FilesUtils.getInstance().presentPath);
    }

    @Test
    public void sortTabsOrderTheList() throws Exception {
        write(new File(base, "b.txt"), "123").setLastModified(1_000_000_000_000L);
        write(new File(base, "a.txt"), "1234567890").setLastModified(1_700_000_000_000L);
        write(new File(base, "C.mp3"), "1").setLastModified(1_500_000_000_000L);
        new File(base, "d").mkdirs();
        new File(base, "d").setLastModified(1_200_000_000_000L);
        launch();
        click(R.id.rb_name);
        assertEquals(Arrays.asList("a.txt", "b.txt", "C.mp3", "d"), rows());
        click(R.id.rb_date);
        assertEquals(Arrays.asList("a.txt", "C.mp3", "d", "b.txt"), rows());
        click(R.id.rb_size);
        assertEquals(Arrays.asList("a.txt", "b.txt", "C.mp3", "d"), rows());
        click(R.id.rb_type);
        assertEquals(Arrays.asList("C.mp3", "a.txt", "b.txt", "d"), rows());
        new File(base, "b.txt").delete();
        click(R.id.rb_myfiles);
        assertEquals(3, rows().size());
    }

    @Test
    public void selectionModeTicksRowsAndShowsTheMenu() throws Exception {
        write(new File(base, "a.txt"), "x");
        write(new File(base, "b.txt"), "x");
        launch();
        select("a.txt");
        assertEquals(View.VISIBLE, view(R.id.linear_menu).getVisibility());
        assertEquals(View.GONE, view(R.id.linear_tab).getVisibility());
        assertEquals(text(R.string.cancel), ((TextView) view(R.id.txt_select)).getText().toString());
        assertTrue(row("a.txt").findViewById(R.id.img_file_checked).isSelected());
        assertFalse(row("b.txt").findViewById(R.id.img_file_checked).isSelected());
        tap("a.txt");
        assertFalse(row("a.txt").findViewById(R.id.img_file_checked).isSelected());

        click(R.id.img_select_unall);
        assertTrue(row("a.txt").findViewById(R.id.img_file_checked).isSelected());
        assertTrue(row("b.txt").findViewById(R.id.img_file_checked).isSelected());
        click(R.id.img_select_unall);
        assertFalse(row("b.txt").findViewById(R.id.img_file_checked).isSelected());

        click(R.id.txt_select);
        assertEquals(View.GONE, view(R.id.linear_menu).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.linear_tab).getVisibility());
        assertEquals(View.GONE, row("a.txt").findViewById(R.id.img_file_checked).getVisibility());
    }

    @Test
    public void newFolderLandsInTheFolderShown() throws Exception {
        new File(base, "a/b").mkdirs();
        launch();
        click(R.id.btn_new_folder);
        confirm("");
        assertEquals("请输入内容", toast());
        assertEquals(Arrays.asList("a"), rows());
        assertFalse(confirm("x").isShowing());
        assertTrue(new File(base, "x").isDirectory());
        assertEquals(set("a", "x"), shown());
        click(R.id.btn_new_folder);
        confirm("x");
        assertEquals(text(R.string.folder_exists), toast());

        tap("a");
        tap("b");
        click(R.id.img_back);
        click(R.id.btn_new_folder);
        confirm("n");
        assertTrue(new File(base, "a/n").isDirectory());
        assertEquals(set("b", "n"), shown());

        tap("b");
        launch(); // a new screen starts at the base folder
        click(R.id.btn_new_folder);
        confirm("m");
        assertTrue(new File(base, "m").isDirectory());
    }

    @Test
    public void copyThenPasteMakesCopiesBesideTheSources() throws Exception {
        write(new File(base, "a.txt"), "text");
        write(new File(base, "README"), "readme");
        write(new File(base, "docs/f.txt"), "f");
        write(new File(base, "docs/sub/g.txt"), "g");
        launch();
        select("a.txt", "README", "docs");
        click(R.id.btn_file_copy);
        assertEquals(text(R.string.copy_success), toast());
        click(R.id.btn_file_paste);
        assertEquals(text(R.string.paste_success), toast());
        assertEquals("text", read(new File(base, "a_副本.txt")));
        assertEquals("f", read(new File(base, "docs_副本/f.txt")));
        assertEquals("g", read(new File(base, "docs_副本/sub/g.txt")));
        assertEquals("text", read(new File(base, "a.txt")));
        assertEquals("readme", read(new File(base, "README_副本")));
        assertEquals(set("README", "README_副本", "a.txt", "a_副本.txt", "docs", "docs_副本"), shown());

        // copyfile without rewrite leaves a target that is there as it is
        write(new File(base, "docs/a.txt"), "old");
        assertFalse(FilesUtils.getInstance().copyfile(new File(base, "a.txt").getPath(), new File(base, "docs").getPath(), false));
        assertEquals("old", read(new File(base, "docs/a.txt")));
    }

    @Test
    public void cutThenPasteMovesTheItems() throws Exception {
        write(new File(base, "a.txt"), "text");
        write(new File(base, "a.c"), "c");
        write(new File(base, "docs/sub/g.txt"), "g");
        new File(base, "t").mkdirs();
        launch();
        select("a.txt", "a.c", "docs");
        click(R.id.btn_file_shear);
        assertEquals(text(R.string.shear_success), toast());
        click(R.id.txt_select);
        tap("t");
        click(R.id.txt_select);
        click(R.id.btn_file_paste);
        assertEquals("text", read(new File(base, "t/a.txt")));
        assertEquals("g", read(new File(base, "t/docs/sub/g.txt")));
        assertEquals("c", read(new File(base, "t/a.c")));
        assertFalse(new File(base, "a.c").exists());
        assertFalse(new File(base, "a.txt").exists());
        assertFalse(new File(base, "docs").exists());
        assertEquals(3, rows().size());

        // pasted where it was cut from, the item stays
        select("a.txt");
        click(R.id.btn_file_shear);
        click(R.id.btn_file_paste);
        assertEquals("text", read(new File(base, "t/a.txt")));
        assertEquals(set("a.c", "a.txt", "docs"), names(new File(base, "t")));
    }

    @Test
    public void deleteAsksThenRemovesTheItems() throws Exception {
        write(new File(base, "a.txt"), "x");
        write(new File(base, "docs/sub/g.txt"), "g");
        write(new File(base, "keep.txt"), "x");
        launch();
        select("a.txt", "docs");
        click(R.id.btn_file_del);
        assertTrue(new File(base, "a.txt").exists());
        assertEquals(View.GONE, popup().findViewById(R.id.edit_folder_name).getVisibility());
        assertEquals(View.VISIBLE, popup().findViewById(R.id.txt_del_hint).getVisibility());
        confirm("");
        assertEquals(text(R.string.delete_files), toast());
        assertArrayEquals(new String[]{"keep.txt"}, base.list());
        assertEquals(Arrays.asList("keep.txt"), rows());
    }

    @Test
    public void renameKeepsTheExtension() throws Exception {
        write(new File(base, "a.txt"), "x");
        write(new File(base, "b.h"), "x"); // no extension under getFileType's rules
        launch();
        select("a.txt");
        click(R.id.btn_file_rename);
        confirm("");
        assertEquals("请输入内容", toast());
        confirm("b");
        assertEquals(text(R.string.rename_success), toast());
        assertEquals(set("b.h", "b.txt"), shown());

        select("b.h");
        click(R.id.btn_file_rename);
        confirm("NOTES");
        assertEquals(set("NOTES", "b.txt"), names(base));
    }
}
