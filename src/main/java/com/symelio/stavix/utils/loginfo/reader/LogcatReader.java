package com.symelio.stavix.utils.loginfo.reader;

import java.io.IOException;
import java.util.List;

/**
 * 定义所有日志阅读器的通用接口
 */
public interface LogcatReader {

    /**
     * 按顺序只读取一行
     */
    String readLine() throws IOException;

    /**
     * 是否已准备好记录
     */
    boolean readyToRecord();

    /**
     * 退出读取日志
     */
    void killQuietly();

    /**
     * 返回读取日志所用的进程
     */
    List<Process> getProcesses();
}
