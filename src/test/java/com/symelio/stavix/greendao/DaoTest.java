/*
 * Round-trips an entity through each DAO of the greenDAO schema on a SQLite database named
 * "dao-test". Before each test a DevOpenHelper opens that database, and after it the helper closes
 * it. saveFindDelete inserts an entity, clears the DAO's cached objects, and queries by one
 * column. It expects exactly one match, empties the table, and returns the row it read. The
 * converted columns (protos and lists) are compared with what was written, so a converter that
 * drops or changes data fails the test. RhsInfoConverter is tested directly, without a table.
 */
package com.symelio.stavix.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.symelio.stavix.greendao.bean.HistoryHouseBean;
import com.symelio.stavix.greendao.bean.HouseDeviceBean;
import com.symelio.stavix.greendao.bean.PhoneCodeBean;
import com.symelio.stavix.greendao.bean.ProductBean;
import com.symelio.stavix.greendao.bean.SceneBean;
import com.symelio.stavix.greendao.bean.SocketCountdownBean;
import com.symelio.stavix.greendao.bean.SubDeviceInfoBean;
import com.symelio.stavix.greendao.bean.VideoMessageBean;
import com.symelio.stavix.greendao.bean.msg.MessageBean;
import com.symelio.stavix.greendao.bean.msg.MessageSummaryBean;
import com.symelio.stavix.greendao.bean.msg.UserDeviceInfoBean;
import com.symelio.stavix.greendao.generate.DaoMaster;
import com.symelio.stavix.greendao.generate.DaoSession;
import com.symelio.stavix.greendao.generate.HistoryHouseBeanDao;
import com.symelio.stavix.greendao.generate.HouseDeviceBeanDao;
import com.symelio.stavix.greendao.generate.MessageBeanDao;
import com.symelio.stavix.greendao.generate.MessageSummaryBeanDao;
import com.symelio.stavix.greendao.generate.PhoneCodeBeanDao;
import com.symelio.stavix.greendao.generate.ProductBeanDao;
import com.symelio.stavix.greendao.generate.SceneBeanDao;
import com.symelio.stavix.greendao.generate.SocketCountdownBeanDao;
import com.symelio.stavix.greendao.generate.SubDeviceInfoBeanDao;
import com.symelio.stavix.greendao.generate.UserDeviceInfoBeanDao;
import com.symelio.stavix.greendao.generate.VideoMessageBeanDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;
import garrovex.houseList.HouseInfo;
import jalnodor.MultSwitchKeyInfo;
import jalnodor.RhsInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every DAO of the schema saves, finds and deletes its rows through DaoMaster on SQLite; the
 * converted columns (protos, lists) come back as they were written.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoTest {

    private DaoMaster.DevOpenHelper mHelper;
    private DaoSession mSession;

    @Before
    public void openDatabase() {
        // Opened against the Robolectric application, so the database file lives in that test's
        // app data.
        mHelper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "dao-test");
        mSession = new DaoMaster(mHelper.getWritableDb()).newSession();
    }

    @After
    public void closeDatabase() {
        mHelper.close();
    }

    /** Inserts entity, finds it by property = value, deletes it and checks that it is gone. */
    private <T> T saveFindDelete(AbstractDao<T, ?> dao, T entity, Property property, Object value) {
        // With a null id, greenDAO lets SQLite assign the key.
        dao.insert(entity);
        // Clears the identity scope; without it the query could return the very object just
        // inserted, and a converter would never be read back from its column.
        dao.detachAll();
        List<T> found = dao.queryBuilder().where(property.eq(value)).list();
        // The table name is the assertion message, so a failure names the DAO.
        assertEquals(dao.getTablename(), 1, found.size());
        // Empties the whole table, not only this row; the count afterwards must be 0.
        dao.deleteAll();
        assertEquals(dao.getTablename(), 0, dao.queryBuilder().where(property.eq(value)).count());
        // The object was read before the delete and stays usable, so callers check its fields
        // after the row is gone.
        return found.get(0);
    }

    @Test
    public void eachDaoSavesQueriesAndDeletes() {
        PhoneCodeBean phone = saveFindDelete(mSession.getPhoneCodeBeanDao(),
                new PhoneCodeBean("13800000000", "pw1", "86", "中国", "China", "CN"), PhoneCodeBeanDao.Properties.Phone, "13800000000");
        // The sixth constructor argument must come back through getNice_name, which shows the
        // column order matches.
        assertEquals("CN", phone.getNice_name());

        SocketCountdownBean countdown = saveFindDelete(mSession.getSocketCountdownBeanDao(),
                new SocketCountdownBean(null, "dev1", "sub1", 90, 1), SocketCountdownBeanDao.Properties.CountdownSec, 90);
        // The id was passed as null; a non-null id on the row read back shows the database filled
        // in the key.
        assertNotNull(countdown.getId());

        // Queried by the int column UnReadCount = 3, not by a string, so numeric columns are
        // matched too.
        MessageSummaryBean summary = saveFindDelete(mSession.getMessageSummaryBeanDao(),
                new MessageSummaryBean(null, "dev1", "", "IPCC", "Door", "Motion", 1000L, 3, "", false, "pic", "P1"),
                MessageSummaryBeanDao.Properties.UnReadCount, 3);
        assertEquals("Door", summary.getMsgTitle());

        saveFindDelete(mSession.getSceneBeanDao(), new SceneBean("s1", "Home", "h1", "r1", 1, 0), SceneBeanDao.Properties.SceneId, "s1");
        saveFindDelete(mSession.getSubDeviceInfoBeanDao(),
                new SubDeviceInfoBean(null, "sub1", "Sensor", "door", 1, "Hall", "Home", "h1"), SubDeviceInfoBeanDao.Properties.SubDeviceId, "sub1");
        saveFindDelete(mSession.getVideoMessageBeanDao(),
                new VideoMessageBean("http://clip", "key", 1, 4, 10L, 20L, "/clip.mp4"), VideoMessageBeanDao.Properties.Url, "http://clip");
        // Found by MsgId 7L; the trailing true must come back as getIsRead.
        MessageBean message = saveFindDelete(mSession.getMessageBeanDao(),
                new MessageBean(7L, "dev1", "", "h1", "Door", "{}", "", 1000L, 2, true), MessageBeanDao.Properties.MsgId, 7L);
        assertTrue(message.getIsRead());
        saveFindDelete(mSession.getUserDeviceInfoBeanDao(),
                new UserDeviceInfoBean(null, "dev1", "", "Cam", "IPC", "pic", "h1", 1, 1, "IPCC"), UserDeviceInfoBeanDao.Properties.ProdtCode, "IPCC");
    }

    @Test
    public void convertedColumnsComeBackAsWritten() {
        // HouseInfo is a proto stored in one column; protobuf equals compares every field, so the
        // assertion fails if any field is lost.
        HouseInfo houseInfo = HouseInfo.newBuilder().setHouseGuid("h1").setHouseName("Home").build();
        HistoryHouseBean history = saveFindDelete(mSession.getHistoryHouseBeanDao(),
                new HistoryHouseBean(null, 42, houseInfo), HistoryHouseBeanDao.Properties.UserId, 42);
        assertEquals(houseInfo, history.getHouseInfo());

        // A YCMD proto and a one-element list of MultSwitchKeyInfo each pass through their column
        // converters; both key index 2 and name "Lamp" are checked.
        HouseDeviceListV2Proto.YCMD ycmd = HouseDeviceListV2Proto.YCMD.newBuilder().addArgInt32(5).build();
        List<MultSwitchKeyInfo> keys = Collections.singletonList(
                MultSwitchKeyInfo.newBuilder().setSwitchKeyIndex(2).setSwitchKeyName("Lamp").build());
        HouseDeviceBean device = saveFindDelete(mSession.getHouseDeviceBeanDao(),
                new HouseDeviceBean(null, "dev1", "sub1", "Switch", 1, "Hall", "Home", "h1", "P1", "YHUB", 3L, "pic", "a1", 1, ycmd, keys),
                HouseDeviceBeanDao.Properties.ProdtCode, "YHUB");
        assertEquals(ycmd, device.getYcmd());
        assertEquals(2, device.getKeyInfoList().get(0).getSwitchKeyIndex());
        assertEquals("Lamp", device.getKeyInfoList().get(0).getSwitchKeyName());

        // Two list columns, one of ints and one of strings, must come back equal in order and
        // content.
        ProductBean product = saveFindDelete(mSession.getProductBeanDao(),
                new ProductBean("P1", "Camera", "C1", "a", "b", "", 1, "", Arrays.asList(1, 2), Arrays.asList("IPCC", "YHUB"), "conf"),
                ProductBeanDao.Properties.ProductCode, "P1");
        assertEquals(Arrays.asList(1, 2), product.getNbiCode());
        assertEquals(Arrays.asList("IPCC", "YHUB"), product.getProdtCode());
    }

    @Test
    public void rhsInfoListComesBackAsWritten() {
        // Converts to the database value and back in memory only; the list must compare equal to
        // the original.
        RhsInfoConverter converter = new RhsInfoConverter();
        List<RhsInfo> rhs = Collections.singletonList(RhsInfo.newBuilder().setSceneId("s1").setDelaySec(300).build());
        assertEquals(rhs, converter.convertToEntityProperty(converter.convertToDatabaseValue(rhs)));
    }

}
