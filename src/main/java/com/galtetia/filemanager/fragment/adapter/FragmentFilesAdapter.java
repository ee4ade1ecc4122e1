/*
 * RecyclerView adapter that shows FileDetailsEntity rows, with each row filled in by
 * FragmentFilesAdapterHolder. The owner supplies the list, the click listener, the selection-mode
 * flag isControl and inputType. Each bind passes the flag and type to the holder, and each row
 * click reports the position, a mode code and the entity to the listener.
 */
package com.galtetia.filemanager.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetia.filemanager.R;
import com.galtetia.filemanager.entity.FileDetailsEntity;
import com.galtetia.filemanager.listener.IBaseOnItemClickListener;

import java.util.ArrayList;

public class FragmentFilesAdapter extends RecyclerView.Adapter {
    private IBaseOnItemClickListener itemClickListener;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private ArrayList<FileDetailsEntity> fileList = new ArrayList<>();

    /**
     * When true, rows show a check box and clicks report type -1 instead of 1.
     */
    private boolean isControl = false;//是否操作
    /**
     * Passed unchanged to the holder on every bind.
     */
    private int inputType = 1;//单选多选类型

    public FragmentFilesAdapter(Context mContext) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.item_file_detail, parent, false);
        return new FragmentFilesAdapterHolder(view);
    }

    /**
     * The flag and type are read at bind time, so after setControl or setInputType the visible
     * rows change only once they are rebound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FragmentFilesAdapterHolder)holder).setInfo(fileList.get(position),isControl,inputType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type code tells the listener the row's mode: -1 while selecting, 1
                // otherwise.
                if (isControl){
                    itemClickListener.onItemClick(v,position,-1,fileList.get(position));
                }else {
                    itemClickListener.onItemClick(v,position,1,fileList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy, and getItemCount and bind read it
     * directly.
     */
    public void setFileList(ArrayList<FileDetailsEntity> fileList) {
        this.fileList = fileList;
    }

    public void setItemClickListener(IBaseOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setControl(boolean control) {
        isControl = control;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }
}
