/*
 * Keeps scene records in the shared DAO session and turns SceneInfo objects into SceneBean rows.
 * insertAllScenes inserts one new row per SceneInfo without checking for an existing sceneId, so
 * repeated calls add duplicates unless deleteAllData runs first. The query methods read back a
 * single scene by id or all scenes of one house.
 */
package com.symelio.stavix.utils.dbutil

import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.greendao.bean.SceneBean
import com.symelio.stavix.greendao.generate.SceneBeanDao
import jalnodor.SceneInfo

object SceneBeanManager {

    private val sceneBeanDao : SceneBeanDao
        get() = DaoManager.getInstance().session.sceneBeanDao

    private fun insertSceneBean(bean : SceneBean){
        sceneBeanDao.insert(bean)
    }

    @JvmStatic
    fun deleteAllData(){
        sceneBeanDao.deleteAll()
    }

    @JvmStatic
    fun querySceneBySceneId(sceneId : String) : SceneBean? {
        val sceneBeans = sceneBeanDao.queryBuilder().where(SceneBeanDao.Properties.SceneId.eq(sceneId)).list()
        return if (ObjUtil.isEmpty(sceneBeans)){
            null
        }else{
            // When several rows share the sceneId, the first one returned is used.
            sceneBeans[0]
        }
    }

    @JvmStatic
    fun queryScenesByHouseId(houseId : String) : MutableList<SceneBean> {
        val queryBuilder = sceneBeanDao.queryBuilder()
        queryBuilder.where(SceneBeanDao.Properties.HouseId.eq(houseId))
        // May return an empty list when the house has no scenes.
        return queryBuilder.list()
    }

    @JvmStatic
    fun insertAllScenes(sceneInfos : MutableList<SceneInfo>){
        sceneInfos.forEach {
            val sceneBean = SceneBean()
            // Every imported scene starts with enable set to 0, whatever its source state.
            sceneBean.enable = 0
            sceneBean.houseId = it.houseGuid
            sceneBean.sceneId = it.sceneId
            sceneBean.scenename = it.sceneName
            sceneBean.sceneType = it.sceneType
            sceneBean.resId = it.resId
            insertSceneBean(sceneBean)
        }
    }

}
