/*
 * Static helpers that read and write BlueToothModel rows through the shared DaoManager session,
 * each call fetching the singleton's DAO afresh and passing the model straight to it without
 * checks.
 */
package com.symelio.stavix.utils.dbutil

import com.symelio.stavix.module.devicesetting.operation.fragment.fanlight.bluetooth.BlueToothModel

object DBGroup {

    @JvmStatic
    fun insertGroup(group: BlueToothModel) {
        DaoManager.getInstance().session.blueToothModelDao.insert(group)
    }

    @JvmStatic
    fun deleteGroup(group: BlueToothModel) {
        DaoManager.getInstance().session.blueToothModelDao.deleteInTx(group)
    }

    @JvmStatic
    fun deleteAllGroup() {
        DaoManager.getInstance().session.blueToothModelDao.deleteAll()
    }

    @JvmStatic
    fun updateGroup(group: BlueToothModel) {
        DaoManager.getInstance().session.blueToothModelDao.update(group)
    }

    @JvmStatic
    fun updateAllGroups(groups: List<BlueToothModel>) {
        DaoManager.getInstance().session.blueToothModelDao.updateInTx(groups)
    }


    @JvmStatic
    fun getAllGroups(): List<BlueToothModel> {
        return DaoManager.getInstance().session.blueToothModelDao.loadAll()
    }


}
