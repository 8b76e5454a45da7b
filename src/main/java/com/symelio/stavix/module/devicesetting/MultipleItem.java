/*
 * Pairs one payload of any type with an integer item type, so a multi-type BaseQuickAdapter list
 * can choose a layout per row. The one-argument constructor uses type 0. Serialization works only
 * if the payload type is serializable too.
 */
package com.symelio.stavix.module.devicesetting;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MultipleItem<T> implements MultiItemEntity, Serializable {

    /**
     * 默认
     */
    private static final int ITEM_TYPE_DEFAULT = 0;
    /**
     * 标题
     */
    public static final int ITEM_TITLE_TXT = 1;
    /**
     * 内容
     */
    public static final int ITEM_CONTENT = 2;

    private int itemType = ITEM_TYPE_DEFAULT;
    private T t;

    @Override
    public int getItemType() {
        return itemType;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    public MultipleItem(int itemType, T t) {
        this.itemType = itemType;
        this.t = t;
    }

    public MultipleItem(T t) {
        this(ITEM_TYPE_DEFAULT, t);
    }

}
