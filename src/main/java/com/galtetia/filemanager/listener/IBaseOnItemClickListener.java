/*
 * Row click callback with the view, position, an int mode code and the row's item.
 */
package com.galtetia.filemanager.listener;

import android.view.View;

/**
 * Description： 列表点击事件
 *
 */
public interface IBaseOnItemClickListener<T> {
    void onItemClick(View view, int position, int type, T object);
}
