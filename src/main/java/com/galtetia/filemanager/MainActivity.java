/*
 * Hosts the file screen and the settings screen in one container. Both are added under tags on
 * first creation and found again by tag after a restore, with settings hidden at the start. The
 * radio group swaps which one shows and hides the new-folder button away from the file tab. The
 * file screen reports its menu state back through dataChange, which hides or shows the tab bar.
 * Storage permission gates FilesUtils.initFiles: it runs in onCreate when the permission is
 * already held, or after a granted request result, which also refreshes the list.
 */
package com.galtetia.filemanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galtetia.filemanager.Utils.FilesUtils;
import com.galtetia.filemanager.Utils.PermissinsUtils;
import com.galtetia.filemanager.Utils.Utils;
import com.galtetia.filemanager.costomview.PopupWindowDialog;
import com.galtetia.filemanager.fragment.FilesFragment;
import com.galtetia.filemanager.fragment.SettingsFragment;
import com.galtetia.filemanager.listener.IBaseDataChangeListener;

/**
 * The launcher screen: the file screen and the settings screen in one container, a bottom bar
 * whose two tabs switch between them, and the "new folder" button.
 */
public class MainActivity extends FragmentActivity implements IBaseDataChangeListener {

    private FilesFragment filesFragment;
    private SettingsFragment settingsFragment;
    private LinearLayout linear_tab;
    private Button btn_new_folder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        linear_tab = findViewById(R.id.linear_tab);
        btn_new_folder = findViewById(R.id.btn_new_folder);

        // After a restore the fragment manager has brought the fragments back already.
        FragmentManager fragmentManager = getSupportFragmentManager();
        filesFragment = (FilesFragment) fragmentManager.findFragmentByTag("files");
        settingsFragment = (SettingsFragment) fragmentManager.findFragmentByTag("settings");
        // Both fragments are added in one transaction, so a missing files tag means a first start;
        // settings is hidden so only the file screen shows at launch.
        if (filesFragment == null) {
            filesFragment = new FilesFragment();
            settingsFragment = new SettingsFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.fl_container, filesFragment, "files")
                    .add(R.id.fl_container, settingsFragment, "settings")
                    .hide(settingsFragment)
                    .commit();
        }
        // The file screen reports to this listener while its view is made, so it is set first.
        filesFragment.setOnCheckedChangeListener(this);

        ((RadioGroup) findViewById(R.id.rg_main)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Any checked id other than the files tab counts as the settings tab.
                boolean isFiles = checkId == R.id.rb_main_files;
                getSupportFragmentManager().beginTransaction()
                        .show(isFiles ? filesFragment : settingsFragment)
                        .hide(isFiles ? settingsFragment : filesFragment)
                        .commit();
                // The new-folder button belongs only to the file screen, so it goes away while
                // settings shows.
                btn_new_folder.setVisibility(isFiles ? View.VISIBLE : View.GONE);
            }
        });
        btn_new_folder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newFolderInput(view);
            }
        });

        // Granted already: the base folder is made before the file screen lists it.
        if (Utils.getPermission_duxie(this)) {
            FilesUtils.getInstance().initFiles();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only when the results cover every requested permission as granted is the base folder
        // made and the list read again; a results array shorter than the permissions counts as
        // refused.
        if (PermissinsUtils.isPermissions(permissions, grantResults)) {
            FilesUtils.getInstance().initFiles();
            filesFragment.refreshFilesList();
        }
    }

    /**
     * 1: the file screen's operation menu shows, so the tab bar makes room; 2: it is hidden.
     */
    @Override
    public void dataChange(int type, Object data) {
        // Any other type is ignored and leaves the tab bar as it is.
        if (type == 1) {
            linear_tab.setVisibility(View.GONE);
        } else if (type == 2) {
            linear_tab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 新建文件夹, in the folder the file screen shows
     */
    private void newFolderInput(View showView) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_new_folder, null);
        // No dismiss listener is passed, so closing the popup runs nothing further.
        PopupWindowDialog popupNewFolder = new PopupWindowDialog(view, this, null);
        EditText editText = view.findViewById(R.id.edit_folder_name);

        view.findViewById(R.id.txt_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupNewFolder.dismiss();
            }
        });
        view.findViewById(R.id.txt_popup_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so a name of only spaces becomes "" and gets the hint below.
                String inputStr = editText.getText().toString().trim();
                if ("".equals(inputStr)) {
                    Toast.makeText(MainActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A false from newFolder is reported as an existing folder, and the popup stays
                // open so the user can type another name.
                if (!FilesUtils.getInstance().newFolder(inputStr)) {
                    Toast.makeText(MainActivity.this, R.string.folder_exists, Toast.LENGTH_SHORT).show();
                    return;
                }
                popupNewFolder.dismiss();
                // The list is read again so the new folder appears at once.
                filesFragment.refreshFilesList();
            }
        });
        // The clicked button only supplies the window; the popup sits in the screen's centre.
        popupNewFolder.showCenterDialog(showView);
    }
}
