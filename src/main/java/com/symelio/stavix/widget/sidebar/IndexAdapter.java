package com.symelio.stavix.widget.sidebar;

/**
 * 索引数据适配器
 */
public interface IndexAdapter {

    /**
     * 获取索引项
     */
    Indexable getItem(int position);
}
