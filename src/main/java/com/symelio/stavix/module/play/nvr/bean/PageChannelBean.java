/*
 * Holds one NVR channel's decoder number, channel value, the index of the SurfaceView it is shown
 * in and its online state. From that index it works out which page of four views the channel falls
 * on, and which slot it takes on that page.
 */
package com.symelio.stavix.module.play.nvr.bean;

/**
 *  NVR 通道的分页取或设置通道
 */

public class PageChannelBean {

    /**
     *  通道值
     */
    int mChannel;
    /**
     *  通道对应的Decoder值
     */
    int mDecoderNum;
    /**
     *  通道对应按下的 SurfaceView 的Index 值
     */
    int mSurfaceViewNum;
    /**
     * 在线状态
     */
    int mOnlineState;
    /**
     *  通道对应的页值
     */
    int mPageNum;
    /**
     * 通道对应的该页下的位置值
     */
    int mChildNum;

    /**
     * The online state, page and slot fields stay at 0 here. The page and slot are only filled in
     * when getPageNum or getChildNum is called.
     */
    public PageChannelBean(int decoderNum, int channel, int surfaceViewNum) {
        this.mDecoderNum = decoderNum;
        this.mChannel = channel;
        this.mSurfaceViewNum = surfaceViewNum;
    }

    public int getChannel() {
        return mChannel;
    }

    public void setChannel(int channel) {
        this.mChannel = channel;
    }

    public int getDecoderNum() {
        return mDecoderNum;
    }

    public void setDecoderNum(int decoderNum) {
        this.mDecoderNum = decoderNum;
    }

    public int getSurfaceViewNum() {
        return mSurfaceViewNum;
    }

    public void setSurfaceViewNum(int surfaceViewNum) {
        this.mSurfaceViewNum = surfaceViewNum;
    }

    public int getOnlineState() {
        return mOnlineState;
    }

    public void setOnlineState(int onlineState) {
        this.mOnlineState = onlineState;
    }

    public int getPageNum() {
        // Each page holds four views, so the page is the index divided by 4; for example, index 6
        // gives page 1. The result is also stored in mPageNum, and this is the only place that
        // field is set.
        mPageNum = mSurfaceViewNum / 4;
        return mPageNum;
    }

    public int getChildNum() {
        // The slot within the page is the index modulo 4; index 6 gives slot 2, the third view of
        // page 1.
        mChildNum = mSurfaceViewNum % 4;
        return mChildNum;
    }

    @Override
    public String toString() {
        // mPageNum and mChildNum print as 0 unless the getters above have already run, since only
        // they fill those fields.
        return "PageChannelBean{" +
                "mChannel=" + mChannel +
                ", mDecoderNum=" + mDecoderNum +
                ", mSurfaceViewNum=" + mSurfaceViewNum +
                ", mOnlineState=" + mOnlineState +
                ", mPageNum=" + mPageNum +
                ", mChildNum=" + mChildNum +
                '}';
    }
}
