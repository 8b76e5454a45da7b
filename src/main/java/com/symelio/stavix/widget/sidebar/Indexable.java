package com.symelio.stavix.widget.sidebar;

/**
 * 索引数据实体
 */
public interface Indexable {
    /**
     * 索引
     */
    String getIndex();
}
