/*
 * Picks out the channel values, or whole PageChannelBean objects, that sit on one page of four
 * views. Both methods scan every bean in the SparseArray and keep those whose derived page number
 * matches. They then copy the first four matches into a fixed array of four.
 */
package com.symelio.stavix.module.play.nvr.utils;

import android.util.SparseArray;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.module.play.nvr.bean.PageChannelBean;

import java.util.ArrayList;
import java.util.List;

/**
 *  NVR 通道换位置工具
 *
 */

public class NvrChannelChangeUtils {

    /**
     *  返回某页上的通道
     * @param pageChannelBeanSparseArray 通道相关信息集合
     * @param pageNum 页
     * @return 该页上的四个通道
     */
    public static int[] getPageChannels(SparseArray<PageChannelBean> pageChannelBeanSparseArray,int pageNum){
        List<Integer> channelList = new ArrayList<>();

        // valueAt walks the SparseArray in ascending key order, so the output follows the key
        // order rather than the slot index on the page.
        for (int i = 0; i < pageChannelBeanSparseArray.size(); i++) {
            if (pageChannelBeanSparseArray.valueAt(i).getPageNum() == pageNum){
                channelList.add(pageChannelBeanSparseArray.valueAt(i).getChannel());
            }
        }

        int[] channels = new int[4];

        KLog.d("s0416 getPageChannels size = " + channelList.size());
        // The page must hold at least four matching beans; with fewer, channelList.get throws
        // IndexOutOfBoundsException, and any matches beyond four are left out.
        for (int i = 0; i < 4; i++) {
            KLog.d("s0416 getPageChannels page =" + pageNum + ", chan=" + channelList.get(i));
            channels[i] = channelList.get(i);
        }

        return channels;
    }

    /**
     *  返回某页上的通道PageChannelBean对象
     * @param pageChannelBeanSparseArray 通道相关信息集合
     * @param pageNum 页
     * @return 该页上的四个PageChannelBean对象
     */
    public static PageChannelBean[] getPagePageChannelBeans(SparseArray<PageChannelBean> pageChannelBeanSparseArray,int pageNum){
        List<PageChannelBean> pageChannelBeans = new ArrayList<>();

        for (int i = 0; i < pageChannelBeanSparseArray.size(); i++) {
            if (pageChannelBeanSparseArray.valueAt(i).getPageNum() == pageNum){
                pageChannelBeans.add(pageChannelBeanSparseArray.valueAt(i));
            }
        }

        PageChannelBean[] channelBeans = new PageChannelBean[4];
        // Same rule as getPageChannels: fewer than four matches throws, and extras are dropped.
        // The array holds the same bean objects that are in the SparseArray.
        for (int i = 0; i < 4; i++) {
            channelBeans[i] = pageChannelBeans.get(i);
        }

        return channelBeans;
    }

}
