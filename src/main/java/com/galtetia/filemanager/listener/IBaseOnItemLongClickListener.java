/*
 * Long-press callback with the view, position and type, but no item.
 */
package com.galtetia.filemanager.listener;

import android.view.View;

/**
 * Description： 列表长按事件
 *
 */
public interface IBaseOnItemLongClickListener {
    void onItemClick(View view, int position, int type);
}
