/*
 * Holds one file row's views and fills them in setInfo from a FileDetailsEntity. Name, size and
 * date are shown as given. The icon depends on the FilesUtils file type: photos and videos load a
 * preview from the file path, and other types use a fixed resource image. Every icon is drawn
 * through Glide with rounded corners. The video and music overlays and the selection check box are
 * shown or hidden per row.
 */
package com.galtetia.filemanager.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galtetia.filemanager.R;
import com.galtetia.filemanager.Utils.FilesUtils;
import com.galtetia.filemanager.entity.FileDetailsEntity;

public class FragmentFilesAdapterHolder extends RecyclerView.ViewHolder {
    private ImageView img_file_checked,img_file_icon,img_file_musicplay,img_file_video;
    private TextView txt_file_name,txt_file_size,txt_file_date;
    public FragmentFilesAdapterHolder(View itemView) {
        super(itemView);
        img_file_checked = itemView.findViewById(R.id.img_file_checked);
        img_file_icon = itemView.findViewById(R.id.img_file_icon);
        img_file_musicplay = itemView.findViewById(R.id.img_file_musicplay);
        txt_file_name = itemView.findViewById(R.id.txt_file_name);
        txt_file_size = itemView.findViewById(R.id.txt_file_size);
        txt_file_date = itemView.findViewById(R.id.txt_file_date);
        img_file_video = itemView.findViewById(R.id.img_file_video);
    }

    public void setInfo(FileDetailsEntity fileDetailsEntity,boolean isControl,int inputType){
        txt_file_name.setText(fileDetailsEntity.getFileName());
        txt_file_size.setText(fileDetailsEntity.getFileSize());
        txt_file_date.setText(fileDetailsEntity.getFileDate());
        // Both overlays are hidden first because holders are reused. Only the video and music
        // cases turn one back on, so a recycled row never keeps a stale overlay.
        img_file_video.setVisibility(View.GONE);
        img_file_musicplay.setVisibility(View.GONE);

        switch (fileDetailsEntity.getFileType()){
            case FilesUtils.TYPE_FOLDER:
                //文件夹
                Glide.with(itemView).load(R.mipmap.icon_filetype_folder).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(img_file_icon);
                break;
            case FilesUtils.TYPE_TXT:
                //文件
                Glide.with(itemView).load(R.mipmap.icon_filetype_txt).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(img_file_icon);
                break;
            case FilesUtils.TYPE_PHOTO:
                //图片
                Glide.with(itemView).load(fileDetailsEntity.getPath()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(img_file_icon);
                break;
            case FilesUtils.TYPE_VIDEO:
                //视频
                Glide.with(itemView).load(fileDetailsEntity.getPath()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(img_file_icon);
                img_file_video.setVisibility(View.VISIBLE);
                break;
            case FilesUtils.TYPE_MUSIC:
                //音频
                img_file_musicplay.setVisibility(View.VISIBLE);
                Glide.with(itemView).load(R.mipmap.icon_filetype_music).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(img_file_icon);
                break;
            case FilesUtils.TYPE_ZIP:
                //压缩包
                Glide.with(itemView).load(R.mipmap.icon_filetype_zip).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(img_file_icon);
                break;
            // Unknown types get the same icon as TYPE_TXT.
            default:
                //其他
                Glide.with(itemView).load(R.mipmap.icon_filetype_txt).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(img_file_icon);
                break;
        }

        // In selection mode the check box shows the entity's isSelect through the view's selected
        // state; outside it, the box is removed from the layout entirely.
        if (isControl){
            //前面显示选择框
            img_file_checked.setVisibility(View.VISIBLE);
            img_file_checked.setSelected(fileDetailsEntity.isSelect());
        }else {
            img_file_checked.setVisibility(View.GONE);
        }

    }
}
