/*
 * Single callback carrying an int type code and an untyped data object.
 */
package com.galtetia.filemanager.listener;

/**
 * Description： fragment至Activity数据返回通道
 *
 */
public interface IBaseDataChangeListener {
    void dataChange(int type,Object data);
}
