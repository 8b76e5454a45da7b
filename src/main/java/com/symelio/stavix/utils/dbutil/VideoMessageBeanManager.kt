/*
 * Stores video message records in a greenDAO table and upserts them on save, checking for an
 * existing row by URL. Rows can be looked up by exact URL or by a LIKE pattern on the local path.
 * Single lookups return the first match or null.
 */
package com.symelio.stavix.utils.dbutil

import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.greendao.bean.VideoMessageBean
import com.symelio.stavix.greendao.generate.VideoMessageBeanDao
import com.symelio.stavix.greendao.generate.VideoMessageBeanDao.Properties

object VideoMessageBeanManager {

    private val videoMessageBeanDao: VideoMessageBeanDao
        get() = DaoManager.getInstance().session.videoMessageBeanDao

    //插入或更新
    @JvmStatic
    fun insertUserDeviceInfo(videoMessageBean: VideoMessageBean) {
        val bean = getVideoMessageBean(videoMessageBean.url)
        // The found row's id is not copied onto the passed bean, so update matches by whatever key
        // that bean already carries.
        if (ObjUtil.notNull(bean)) videoMessageBeanDao.update(videoMessageBean)
        else videoMessageBeanDao.insert(videoMessageBean)
    }

    @JvmStatic
    fun getVideoMessageBean(
            url: String?
    ): VideoMessageBean? {
        val list = videoMessageBeanDao
                .queryBuilder().where(Properties.Url.eq(url))
                .list()
        return if (ObjUtil.isEmpty(list)) null else list[0]
    }

    @JvmStatic
    fun getVideoMessageBeanByPath(
            path: String?
    ): VideoMessageBean? {
        // The path is passed through as a LIKE pattern, so it matches exactly unless it contains %
        // or _ wildcards.
        val list = videoMessageBeanDao
                .queryBuilder().where(Properties.LocalPath.like(path))
                .list()
        return if (ObjUtil.isEmpty(list)) null else list[0]
    }
}
