/*
 * Shows the entries of one folder in a list and runs file operations on the entries the user
 * selects. presentPath holds the folder on screen. Navigation and most changes reload fileList
 * from FilesUtils for that path, and the adapter draws from that same list, so any edit to it must
 * be followed by a notify call. setNoSelectMode switches selection mode on and off and shows the
 * operation menu; button handlers collect the selected entries and pass their paths to FilesUtils
 * or ZipUtils, using a popup for passwords, names and delete confirmation. The host must call
 * setOnCheckedChangeListener before initView, because the empty-list and menu states are reported
 * through that listener.
 */
package com.galtetia.filemanager.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetia.filemanager.R;
import com.galtetia.filemanager.Utils.FilesUtils;
import com.galtetia.filemanager.Utils.SharedPreferencesUtil;
import com.galtetia.filemanager.Utils.ZipUtils;
import com.galtetia.filemanager.Utils.log.LogUtils;
import com.galtetia.filemanager.api.CSJApiConstants;
import com.galtetia.filemanager.base.IBaseFragment;
import com.galtetia.filemanager.costomview.PopupWindowDialog;
import com.galtetia.filemanager.csj.Csj_Bannerss;
import com.galtetia.filemanager.csj.Csj_Chapingaaa;
import com.galtetia.filemanager.csj.TTAdManagerHolder;
import com.galtetia.filemanager.entity.FileDetailsEntity;
import com.galtetia.filemanager.fragment.adapter.FragmentFilesAdapter;
import com.galtetia.filemanager.listener.IBaseDataChangeListener;
import com.galtetia.filemanager.listener.IBaseOnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class FilesFragment extends IBaseFragment {

    /**
     * Handed to the adapter through setFileList, so sorts, selection flags and removals made here
     * are what the list shows once the adapter is notified.
     */
    private ArrayList<FileDetailsEntity> fileList = new ArrayList<>();

    private FragmentFilesAdapter filesAdapter;
    private IBaseDataChangeListener iBaseDataChangeListener;
    /**
     * True while selection mode is on; the txt_select click passes it to setNoSelectMode, which
     * flips it.
     */
    private boolean isSelect = false;
    /**
     * Holds the most recent popup built by fileOperContentInput. Operations dismiss it on success,
     * and it can still be null if no popup has been opened yet.
     */
    private PopupWindowDialog popupInputOper;

    private TextView txt_select;
    private RecyclerView rv_home_files;
    private Button btn_file_del, btn_file_rename, btn_file_paste, btn_file_copy, btn_file_shear, btn_file_u_compress, btn_file_e_compress, btn_file_compress;
    private RadioGroup rg_tab;
    private ImageView img_select_unall, img_back;
    private LinearLayout linear_default, linear_rv_content,linear_menu;
    private EditText editText;
    private TextView txt_title, txt_del_hint;
    private TextView tx_present_path;

    private int isCopyOrShear = -1;  //-1：无， 1：剪切，2：复制
    /**
     * Absolute paths recorded by copy or cut and used up by paste, which clears the list
     * afterwards.
     */
    private ArrayList<String> copyFileStrs;
    private FrameLayout home_banner;

    /**
     * Folder paths kept here end with "/" so that presentPath + name forms a child path; the value
     * starts at the FilesUtils base path.
     */
    private String presentPath = FilesUtils.getInstance().baseFilePath;
    /**
     * True while presentPath is the base folder; leaving selection mode reads it to decide whether
     * the back arrow comes back.
     */
    private boolean isBasePath = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_files;
    }

    /**
     * Loads the listing for presentPath before binding views, mirrors the path into FilesUtils and
     * routes every button to onClick, and only then builds the adapter. defaultView can run before
     * the adapter exists because it only touches layouts and the listener.
     */
    @Override
    protected void initView() {

        fileList.clear();
        fileList.addAll(FilesUtils.getInstance().getFileManagerToList(presentPath));
        // FilesUtils.presentPath is kept in step with this field wherever the folder changes.
        FilesUtils.getInstance().presentPath = presentPath;
        img_back = (ImageView) findViewByID(R.id.img_back);
        tx_present_path = (TextView) findViewByID(R.id.tx_present_path);
        img_select_unall = (ImageView) findViewByID(R.id.img_select_unall);
        linear_default = (LinearLayout) findViewByID(R.id.linear_default);
        linear_rv_content = (LinearLayout) findViewByID(R.id.linear_rv_content);
        linear_menu = (LinearLayout) findViewByID(R.id.linear_menu);

        txt_select = (TextView) findViewByID(R.id.txt_select);
        rg_tab = (RadioGroup) findViewByID(R.id.rg_tab);
        rv_home_files = (RecyclerView) findViewByID(R.id.rv_home_files);

        btn_file_del = (Button) findViewByID(R.id.btn_file_del);
        btn_file_rename = (Button) findViewByID(R.id.btn_file_rename);
        btn_file_paste = (Button) findViewByID(R.id.btn_file_paste);
        btn_file_copy = (Button) findViewByID(R.id.btn_file_copy);
        btn_file_shear = (Button) findViewByID(R.id.btn_file_shear);
        btn_file_u_compress = (Button) findViewByID(R.id.btn_file_u_compress);
        btn_file_e_compress = (Button) findViewByID(R.id.btn_file_e_compress);
        btn_file_compress = (Button) findViewByID(R.id.btn_file_compress);

        home_banner = (FrameLayout) findViewByID(R.id.home_banner);

        btn_file_del.setOnClickListener(this);
        btn_file_rename.setOnClickListener(this);
        btn_file_paste.setOnClickListener(this);
        btn_file_copy.setOnClickListener(this);
        btn_file_shear.setOnClickListener(this);
        btn_file_u_compress.setOnClickListener(this);
        btn_file_e_compress.setOnClickListener(this);
        btn_file_compress.setOnClickListener(this);
        txt_select.setOnClickListener(this);
        img_back.setOnClickListener(this);

        img_select_unall.setOnClickListener(this);
        rg_tab.setOnCheckedChangeListener(onCheckedChangeListener);

        defaultView();

        filesAdapter = new FragmentFilesAdapter(mContext);
        filesAdapter.setInputType(1);
        filesAdapter.setFileList(fileList);
        filesAdapter.setItemClickListener(iBaseOnItemClickListener);
        rv_home_files.setLayoutManager(new LinearLayoutManager(mContext));
        rv_home_files.setAdapter(filesAdapter);

        // Created here rather than at declaration, so each initView starts with an empty set of
        // recorded paths.
        copyFileStrs = new ArrayList<>();
        getData();
    }


    /**
     * Assigned on every getData call, so the button handlers can read mTTAdNative_chaping without
     * first checking this object for null.
     */
    private Csj_Chapingaaa csj_chapingaaa;

    private void getData() {

        // Reads the string stored under "OK". Only when it equals "123" is the banner placed into
        // home_banner and the Csj_Chapingaaa object initialised and loaded. TTAdManagerHolder.init
        // and both constructions run in every case. A missing key falls back to the default, which
        // does not match.
        String isShow = SharedPreferencesUtil.getSharedPreferences(getContext()).getString("OK", "");

        TTAdManagerHolder.init(getContext());

        Csj_Bannerss csj_banner = new Csj_Bannerss();

        csj_chapingaaa = new Csj_Chapingaaa();

        if (isShow.equals("123")) {

            csj_banner.banner(getContext(), home_banner);

            csj_chapingaaa.ChaPing_init(getContext());

            if (csj_chapingaaa.mTTAdNative_chaping != null) {
                if (num % 2 == 0) {
                    csj_chapingaaa.loadAd(CSJApiConstants.Chuaping,1);
                }
            }

        }

    }


    int num = 0;

    /**
     * One handler for every view registered in initView, dispatched on the view id; super.onClick
     * runs first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            case R.id.img_back:

                // Moves one folder up. With presentPath "/a/b/c/", the first substring drops the
                // trailing slash to give "/a/b/c". The second keeps everything up to and including
                // the previous slash, giving "/a/b/".
                String path = presentPath.substring(0, presentPath.lastIndexOf("/"));

                presentPath = path.substring(0, path.lastIndexOf("/") + 1);


                LogUtils.e("子目录", presentPath + "==当前目录和base目录==" + FilesUtils.getInstance().baseFilePath);

                // Any result no longer than the base path counts as the top: the back arrow is
                // hidden and the path is pinned to the base, so repeated presses cannot climb
                // above it.
                if (presentPath.length() <= FilesUtils.getInstance().baseFilePath.length()) {
                    isBasePath = true;
                    img_back.setVisibility(View.GONE);
                    presentPath = FilesUtils.getInstance().baseFilePath;
                }
                // New folders go where the screen now is.
                FilesUtils.getInstance().presentPath = presentPath;
                refreshFilesList();
                break;
            case R.id.txt_select:
                // Passing the current flag makes this a toggle: false enters selection mode and
                // true leaves it.
                setNoSelectMode(isSelect);
                break;

            case R.id.btn_file_del:

                // Type 4 only opens a confirmation popup; fileDelete runs when that popup is
                // confirmed.
                fileOperContentInput(v, 4);

                // Chaping_show is called only while mTTAdNative_chaping is non-null; the same
                // guard follows the other operations below.
                if (csj_chapingaaa.mTTAdNative_chaping != null) {
                    csj_chapingaaa.Chaping_show(getContext());
                }
                break;
            case R.id.btn_file_rename:
                fileOperContentInput(v, 3);
                break;
            case R.id.btn_file_paste:

                // Each recorded path is copied into the current folder. For a cut, remove(i--)
                // steps the index back so that the next path, which shifts into slot i, is not
                // skipped. For example, with two paths where the first already sits in this
                // folder, i goes 0 → -1 → 0 and the second path is still handled.
                for (int i = 0; i < copyFileStrs.size(); i++) {
                    // copyFiles appends a file's extension itself, so a file is named without it;
                    // a folder keeps its whole name.
                    File from = new File(copyFileStrs.get(i));
                    String fileName = from.isDirectory() ? from.getName() : FilesUtils.getFileName(from.getName());
                    // Cut (1) keeps the original name. Copy (2) adds "_副本" to the name, so the copy
                    // does not land on the source's own name when pasting into the same folder.
                    if (isCopyOrShear == 1) {
                        // A cut pasted into the folder it came from stays as it is and is not
                        // deleted below.
                        if (from.getParentFile().equals(new File(presentPath))) {
                            copyFileStrs.remove(i--);
                            continue;
                        }
                        FilesUtils.getInstance().copyFiles(copyFileStrs.get(i), presentPath + fileName);
                    } else {
                        FilesUtils.getInstance().copyFiles(copyFileStrs.get(i), presentPath + fileName + "_副本");
                    }
                }
                // The listing is reloaded before cut sources are deleted. Sources that were in
                // this folder were already dropped from copyFileStrs, so delFile only receives
                // paths from other folders.
                setNoSelectMode(true);
                refreshFilesList();
                if (isCopyOrShear == 1) {
                    FilesUtils.getInstance().delFile(copyFileStrs);
                }
                // Clearing the paths and resetting the mode to -1 means that a second paste
                // without a new copy or cut copies nothing.
                copyFileStrs.clear();
                isCopyOrShear = -1;
                if (csj_chapingaaa.mTTAdNative_chaping != null) {
                    csj_chapingaaa.Chaping_show(getContext());
                }
                Toast.makeText(mContext, R.string.paste_success, Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_file_copy:

                // Copy only records the paths of the selected entries and sets mode 2; nothing is
                // written to disk until paste. Any paths recorded earlier are discarded first.
                copyFileStrs.clear();

                for (int i = 0; i < fileList.size(); i++) {
                    if (fileList.get(i).isSelect()) {
                        copyFileStrs.add(fileList.get(i).getPath());
                    }
                }

                isCopyOrShear = 2;

                if (csj_chapingaaa.mTTAdNative_chaping != null) {
                    csj_chapingaaa.Chaping_show(getContext());
                }

                Toast.makeText(mContext, R.string.copy_success, Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_file_shear:
                // Cut records the selected paths the same way but sets mode 1, so paste moves them
                // and then deletes the sources.
                copyFileStrs.clear();

                for (int i = 0; i < fileList.size(); i++) {
                    if (fileList.get(i).isSelect()) {
                        copyFileStrs.add(fileList.get(i).getPath());
                    }
                }

                isCopyOrShear = 1;

                if (csj_chapingaaa.mTTAdNative_chaping != null) {
                    csj_chapingaaa.Chaping_show(getContext());
                }

                Toast.makeText(mContext, R.string.shear_success, Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_file_u_compress:

                // The loop keeps overwriting, so with several entries selected the last selected
                // one in list order decides whether a password is asked. uCompress picks that same
                // entry.
                boolean isZipPassword = false;
                for (int i = 0; i < fileList.size(); i++) {
                    if (fileList.get(i).isSelect()) {
                        isZipPassword = fileList.get(i).isEncryption();
                    }
                }

                if (isZipPassword) {
                    fileOperContentInput(v, 2);
                } else {
                    // null is passed as the password when the entry is not marked encrypted.
                    uCompress(null);
                }

                if (csj_chapingaaa.mTTAdNative_chaping != null) {
                    csj_chapingaaa.Chaping_show(getContext());
                }

                break;
            case R.id.btn_file_e_compress:
                // Type 1 asks for a password and compresses on confirm.
                fileOperContentInput(v, 1);

                if (csj_chapingaaa.mTTAdNative_chaping != null) {
                    csj_chapingaaa.Chaping_show(getContext());
                }

                break;
            case R.id.btn_file_compress:
                // Plain compress skips the popup and passes null as the password.
                compress(null);

                if (csj_chapingaaa.mTTAdNative_chaping != null) {
                    csj_chapingaaa.Chaping_show(getContext());
                }

                break;
            case R.id.img_select_unall:

                // Flips the select-all icon's state and copies it onto every entry, so a second
                // tap clears all selections; the menu follows the new state.
                img_select_unall.setSelected(!img_select_unall.isSelected());
                for (int i = 0; i < fileList.size(); i++) {
                    fileList.get(i).setSelect(img_select_unall.isSelected());
                }
                filesAdapter.notifyDataSetChanged();
                isShowMenu(img_select_unall.isSelected());
                break;

        }


    }

    private void setOperMenuOnClick(int type) {
        btn_file_compress.setEnabled(true);
        btn_file_e_compress.setEnabled(true);
        btn_file_u_compress.setEnabled(true);
        btn_file_shear.setEnabled(true);
        btn_file_copy.setEnabled(true);
        btn_file_paste.setEnabled(true);
        btn_file_rename.setEnabled(true);
        btn_file_del.setEnabled(true);

    }

    /**
     * Builds a fresh popup on each call and replaces popupInputOper, editText, txt_title and
     * txt_del_hint with its views. type chooses both the title and hint set below and the action
     * run on confirm: 1 compress with password, 2 unzip with password, 3 rename, 4 delete. The
     * popup stays open after confirm until the chosen operation succeeds and dismisses it, so a
     * failed operation leaves it open for another try.
     */
    private void fileOperContentInput(View showView, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_new_folder, null);
        popupInputOper = new PopupWindowDialog(view, mContext, null);
        editText = view.findViewById(R.id.edit_folder_name);
        txt_title = view.findViewById(R.id.txt_title);
        txt_del_hint = view.findViewById(R.id.txt_del_hint);

        view.findViewById(R.id.txt_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupInputOper.dismiss();
            }
        });

        view.findViewById(R.id.txt_popup_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input after trimming is refused for types 1 to 3. Type 4 hides the field,
                // so it goes ahead with an empty string.
                String inputStr = editText.getText().toString().trim();
                if ("".equals(inputStr)) {
                    if (type != 4) {
                        Toast.makeText(mContext, "请输入内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                switch (type) {

                    case 1:
                        compress(inputStr);
                        break;
                    case 2:
                        uCompress(inputStr);
                        break;
                    case 3:
                        updateFileName(inputStr);
                        break;
                    case 4:
                        fileDelete();
                        break;
                }
            }
        });

        switch (type) {

            case 1:
                txt_title.setText(R.string.setting_pwd);
                editText.setHint(R.string.input_pwd);
                break;
            case 2:
                txt_title.setText(R.string.zip_pwd);
                editText.setHint(R.string.input_pwd);
                break;
            case 3:
                txt_title.setText(R.string.rename);
                editText.setHint(R.string.input_name);
                break;
            // Delete shows the fixed hint and hides the input, so confirming needs no text.
            case 4:
                txt_title.setText(R.string.tips);
                txt_del_hint.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);
                break;
        }
        popupInputOper.showCenterDialog(showView);
    }

    /**
     * 压缩
     */
    private void compress(String pwd) {
        // Collects every selected path and asks ZipUtils to write one archive into presentPath. A
        // null return counts as failure; in that case selection mode and any open popup are left
        // as they are.
        ArrayList<String> compressList = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            if (fileList.get(i).isSelect()) {
                compressList.add(fileList.get(i).getPath());
            }
        }
        File zipFile = ZipUtils.doZipFilesWithPassword(compressList, presentPath, pwd);
        if (zipFile != null) {
            if (popupInputOper != null) {
                popupInputOper.dismiss();
            }
            Toast.makeText(mContext, R.string.cp_finish, Toast.LENGTH_SHORT).show();
            setNoSelectMode(true);
            refreshFilesList();
        } else {
            Toast.makeText(mContext, R.string.cp_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 解压缩
     */
    private void uCompress(String pwd) {
        // The loop keeps overwriting, so with several entries selected only the last one in list
        // order is extracted.
        String targetPath = "";
        for (int i = 0; i < fileList.size(); i++) {
            if (fileList.get(i).isSelect()) {
                targetPath = fileList.get(i).getPath();
            }
        }
        // On success the popup, if one exists, is closed, selection mode ends and the folder is
        // reloaded so the extracted output is listed.
        if (ZipUtils.unZip(targetPath, pwd)) {
            Toast.makeText(mContext, R.string.zip_success, Toast.LENGTH_SHORT).show();
            if (popupInputOper != null) {
                popupInputOper.dismiss();
            }
            setNoSelectMode(true);
            refreshFilesList();
        } else {
            Toast.makeText(mContext, R.string.zip_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 重命名
     */
    private void updateFileName(String newName) {
        // As in uCompress, only the last selected entry in list order is renamed.
        String targetPath = "";
        for (int i = 0; i < fileList.size(); i++) {
            if (fileList.get(i).isSelect()) {
                targetPath = fileList.get(i).getPath();
            }
        }

        // newName is passed exactly as typed; the boolean returned by FilesUtils.updateFileName
        // alone decides which message is shown.
        if (FilesUtils.getInstance().updateFileName(targetPath, newName)) {
            Toast.makeText(mContext, R.string.rename_success, Toast.LENGTH_SHORT).show();
            if (popupInputOper != null) {
                popupInputOper.dismiss();
            }
            setNoSelectMode(true);
            refreshFilesList();
        } else {
            Toast.makeText(mContext, R.string.rename_failed, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 删除
     */
    private void fileDelete() {
        // Walks from the end so that removing entry i does not shift the indices still to be
        // visited. Entries are dropped from fileList directly instead of being reloaded from disk,
        // and the UI update is posted to mHandler as message 1.
        ArrayList<String> fileStrs = new ArrayList<>();
        for (int i = fileList.size() - 1; i >= 0; i--) {
            if (fileList.get(i).isSelect()) {
                fileStrs.add(fileList.get(i).getPath());
                fileList.remove(i);
            }
        }
        FilesUtils.getInstance().delFile(fileStrs);
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Handles message 1 from fileDelete: shows the toast, closes the confirm popup, redraws the
     * trimmed list and leaves selection mode. The no-argument Handler constructor binds to the
     * looper of the thread that creates it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(mContext, R.string.delete_files, Toast.LENGTH_SHORT).show();
                    if (popupInputOper != null) {
                        popupInputOper.dismiss();
                    }
                    filesAdapter.notifyDataSetChanged();
                    setNoSelectMode(true);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Sorts fileList in place for the checked tab and redraws it; rb_myfiles instead reloads from
     * disk in the order FilesUtils returns. A later refreshFilesList also returns to that order
     * and does not reapply the chosen sort.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
            switch (checkId) {

                case R.id.rb_myfiles:
                    refreshFilesList();
                    break;
                case R.id.rb_name:
                    Collections.sort(fileList, new Comparator<FileDetailsEntity>() {
                        public int compare(FileDetailsEntity o1, FileDetailsEntity o2) {
                            // Compares upper-cased names character by character over the shorter
                            // length only, so a name that is a prefix of another compares equal to
                            // it. "ab" and "abc" give 0, and Collections.sort, being stable, keeps
                            // their existing order.
                            int maxLeng = o2.getFileName().length();
                            if (o1.getFileName().length() < maxLeng) {
                                maxLeng = o1.getFileName().length();
                            }
                            for (int i = 0; i < maxLeng; i++) {
                                char cs1 = o1.getFileName().toUpperCase().charAt(i);
                                char cs2 = o2.getFileName().toUpperCase().charAt(i);
                                if (cs1 != cs2) {
                                    return Integer.compare(cs1, cs2);
                                }
                            }
                            return 0;
                        }
                    });
                    filesAdapter.notifyDataSetChanged();
                    break;
                case R.id.rb_date:
                    // 按日期从新到旧排序
                    Collections.sort(fileList, new Comparator<FileDetailsEntity>() {
                        public int compare(FileDetailsEntity o1, FileDetailsEntity o2) {
                            return Long.compare(new Date(o2.getFileDate()).getTime(), new Date(o1.getFileDate()).getTime());
                        }
                    });

                    filesAdapter.notifyDataSetChanged();
                    break;
                case R.id.rb_size:
                    Collections.sort(fileList, new Comparator<FileDetailsEntity>() {
                        public int compare(FileDetailsEntity o1, FileDetailsEntity o2) {
                            // Largest first.
                            return Long.compare(o2.getFileIntSize(), o1.getFileIntSize());
                        }
                    });
                    filesAdapter.notifyDataSetChanged();
                    break;
                case R.id.rb_type:
                    Collections.sort(fileList, new Comparator<FileDetailsEntity>() {
                        public int compare(FileDetailsEntity o1, FileDetailsEntity o2) {
                            // Higher getFileType values come first.
                            return Integer.compare(o2.getFileType(), o1.getFileType());
                        }
                    });
                    filesAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Stores the listener that receives dataChange(1, -1) when the operation menu shows, and
     * dataChange(2, -1) when the menu hides or the folder is empty. It must be set before initView
     * runs, because defaultView calls it without a null check.
     */
    public void setOnCheckedChangeListener(IBaseDataChangeListener iBaseDataChangeListener) {
        this.iBaseDataChangeListener = iBaseDataChangeListener;
    }

    /**
     * Type -1 toggles the selection of the entry at pos and redraws only that row; type 1 opens a
     * folder. Other type values do nothing.
     */
    private IBaseOnItemClickListener iBaseOnItemClickListener = new IBaseOnItemClickListener() {
        @Override
        public void onItemClick(View view, int pos, int type, Object itemObj) {

            FileDetailsEntity fileDetailsEntity = (FileDetailsEntity) itemObj;

            switch (type) {

                case -1:
                    boolean isCheck = !fileDetailsEntity.isSelect();
                    fileList.get(pos).setSelect(isCheck);
                    filesAdapter.notifyItemChanged(pos);

                    break;
                case 1://激活item

                    // Only folders (TYPE_FOLDER) can be opened. The trailing "/" added to the
                    // path keeps the format that the back-button logic expects.
                    if (fileDetailsEntity.getFileType() == FilesUtils.TYPE_FOLDER) {

                        isBasePath = false;
                        // For an entry path "/base/docs" this sets presentPath to "/base/docs/",
                        // the form the back handler trims.
                        presentPath = fileDetailsEntity.getPath() + "/";
                        LogUtils.e("子目录", presentPath + "==");
                        FilesUtils.getInstance().presentPath = presentPath;
                        img_back.setVisibility(View.VISIBLE);
                        refreshFilesList();
                    } else {
                        Toast.makeText(mContext, R.string.select_tips, Toast.LENGTH_SHORT).show();
                    }

                    break;
            }


        }
    };

    /**
     * Replaces the contents of fileList rather than the list object, because the adapter holds
     * that same list, and then updates the empty-state view. It uses filesAdapter, so it must not
     * run before initView.
     */
    public void refreshFilesList() {
        fileList.clear();
        fileList.addAll(FilesUtils.getInstance().getFileManagerToList(presentPath));
        filesAdapter.notifyDataSetChanged();
        defaultView();
    }

    private void defaultView() {
        // An empty folder swaps in linear_default, hides the menu and reports dataChange(2, -1). A
        // non-empty folder only swaps the views back and leaves the menu visibility alone.
        if (fileList.size() == 0) {
            linear_default.setVisibility(View.VISIBLE);
            linear_rv_content.setVisibility(View.INVISIBLE);
            linear_menu.setVisibility(View.GONE);
            iBaseDataChangeListener.dataChange(2, -1);
        } else {
            linear_default.setVisibility(View.GONE);
            linear_rv_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the menu visibility and the code sent to the listener in step: 1 when shown, 2 when
     * hidden.
     */
    private void isShowMenu(boolean isShow) {
        if (isShow) {
            linear_menu.setVisibility(View.VISIBLE);
            iBaseDataChangeListener.dataChange(1, -1);
        } else {
            linear_menu.setVisibility(View.GONE);
            iBaseDataChangeListener.dataChange(2, -1);
        }
    }

    /**
     * false enters selection mode and true leaves it. Entering clears every entry's flag, hides
     * the back arrow and shows select-all and the menu. Leaving resets the select-all icon, hides
     * the menu and restores the back arrow only below the base folder.
     */
    public void setNoSelectMode(boolean isSetSelect) {
        // defaultView runs first so that an empty folder shows its placeholder in either mode.
        defaultView();
        if (!isSetSelect) {
            isShowMenu(true);
            txt_select.setText(R.string.cancel);
            img_back.setVisibility(View.GONE);
            img_select_unall.setVisibility(View.VISIBLE);
            isSelect = true;
            for (int i = 0; i < fileList.size(); i++) {
                fileList.get(i).setSelect(false);
            }
            filesAdapter.setControl(isSelect);
            filesAdapter.notifyDataSetChanged();
        } else {
            txt_select.setText(R.string.selsect);
            if (!isBasePath) {
                img_back.setVisibility(View.VISIBLE);
            }
            img_select_unall.setVisibility(View.GONE);
            isSelect = false;
            img_select_unall.setSelected(isSelect);
            filesAdapter.setControl(isSelect);
            filesAdapter.notifyDataSetChanged();
            linear_menu.setVisibility(View.GONE);
            isShowMenu(false);
        }
    }

    /**
     * Only stores the path: it does not reload the list, update FilesUtils.presentPath or change
     * isBasePath. A caller needs refreshFilesList afterwards, and the path should end with "/" for
     * the presentPath + name joins to work.
     */
    public void setPresentPath(String presentPath) {
        this.presentPath = presentPath;
    }
}
