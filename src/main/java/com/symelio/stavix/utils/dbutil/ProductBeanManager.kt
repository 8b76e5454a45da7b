/*
 * Caches product records in the shared DAO session, keyed by product code. insertProductCode looks
 * the code up and updates when a row exists or inserts otherwise. hasData reports whether the
 * table holds any row at all.
 */
package com.symelio.stavix.utils.dbutil

import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.greendao.bean.ProductBean
import com.symelio.stavix.greendao.generate.ProductBeanDao

object ProductBeanManager {

    @JvmStatic
    private val productCodeDao : ProductBeanDao
    get() = DaoManager.getInstance().session.productBeanDao

    @JvmStatic
    fun insertProductCode(bean : ProductBean) {
        val insertProduct = bean.productCode
        if (ObjUtil.notNull(
                queryCodeByProduct(insertProduct)
            )
        ) {
            // Update relies on the key already set on the passed bean; the found row's key is not
            // copied.
            productCodeDao.update(bean)
        } else {
            productCodeDao.insert(bean)
        }
    }

    @JvmStatic
    fun queryCodeByProduct(product : String) : ProductBean? {
        // Dropping cached entities makes the lookup read current database rows.
        productCodeDao.detachAll()
        val productList=productCodeDao.queryBuilder().where(ProductBeanDao.Properties.ProductCode.eq(product)).list()
        return if (ObjUtil.isEmpty(productList)) {
            null
        } else {
            productList[0]
        }
    }

    @JvmStatic
    fun hasData() : Boolean {
        return productCodeDao.count() > 0
    }
}
