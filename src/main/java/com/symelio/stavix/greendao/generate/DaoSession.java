/*
 * Builds one database session that owns sixteen entity DAOs. Each DAO gets its own copy of a
 * per-DAO configuration and is registered under its entity class. The constructor works in three
 * passes: it copies each config from the supplied map and gives it an identity scope of the
 * requested type, then builds each DAO from its copy with this session as owner, then registers
 * every DAO so the base session can route entity-level calls to it. clear() empties the identity
 * scopes of all the copies, and the getters return the DAOs built once in the constructor.
 */
package com.symelio.stavix.greendao.generate;

import com.symelio.stavix.greendao.bean.DeviceInfoMultiGetBean;
import com.symelio.stavix.greendao.bean.DeviceUpdateLogBean;
import com.symelio.stavix.greendao.bean.HistoryHouseBean;
import com.symelio.stavix.greendao.bean.HouseDeviceBean;
import com.symelio.stavix.greendao.bean.PhoneCodeBean;
import com.symelio.stavix.greendao.bean.ProductBean;
import com.symelio.stavix.greendao.bean.SceneBean;
import com.symelio.stavix.greendao.bean.SocketCountdownBean;
import com.symelio.stavix.greendao.bean.SubDeviceInfoBean;
import com.symelio.stavix.greendao.bean.VideoMessageBean;
import com.symelio.stavix.greendao.bean.automation.AutomaticDeviceBean;
import com.symelio.stavix.greendao.bean.msg.MessageBean;
import com.symelio.stavix.greendao.bean.msg.MessageSummaryBean;
import com.symelio.stavix.greendao.bean.msg.UserDeviceInfoBean;
import com.symelio.stavix.module.devicesetting.operation.fragment.fanlight.bluetooth.BlueToothModel;
import com.symelio.stavix.widget.remotecontroller.ACStateBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAOs and their configs for one Database. All fields are final, so the set of DAOs is
 * fixed once construction ends.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies, one per DAO. Each carries the identity scope its DAO uses, so
     * every one must be set up before any DAO is created.
     */
    private final DaoConfig deviceInfoMultiGetBeanDaoConfig;
    private final DaoConfig deviceUpdateLogBeanDaoConfig;
    private final DaoConfig historyHouseBeanDaoConfig;
    private final DaoConfig houseDeviceBeanDaoConfig;
    private final DaoConfig phoneCodeBeanDaoConfig;
    private final DaoConfig productBeanDaoConfig;
    private final DaoConfig sceneBeanDaoConfig;
    private final DaoConfig socketCountdownBeanDaoConfig;
    private final DaoConfig subDeviceInfoBeanDaoConfig;
    private final DaoConfig videoMessageBeanDaoConfig;

    private final DaoConfig automaticDeviceBeanDaoConfig;
    private final DaoConfig messageBeanDaoConfig;
    private final DaoConfig messageSummaryBeanDaoConfig;
    private final DaoConfig userDeviceInfoBeanDaoConfig;

    private final DaoConfig blueToothModelDaoConfig;


    private final DaoConfig aCStateBeanDaoConfig;

    /**
     * DAO instances built from the matching config above. Each getter returns the same instance
     * for the whole life of the session.
     */
    private final DeviceInfoMultiGetBeanDao deviceInfoMultiGetBeanDao;
    private final DeviceUpdateLogBeanDao deviceUpdateLogBeanDao;
    private final HistoryHouseBeanDao historyHouseBeanDao;
    private final HouseDeviceBeanDao houseDeviceBeanDao;
    private final PhoneCodeBeanDao phoneCodeBeanDao;
    private final ProductBeanDao productBeanDao;
    private final SceneBeanDao sceneBeanDao;
    private final SocketCountdownBeanDao socketCountdownBeanDao;
    private final SubDeviceInfoBeanDao subDeviceInfoBeanDao;
    private final VideoMessageBeanDao videoMessageBeanDao;
    private final AutomaticDeviceBeanDao automaticDeviceBeanDao;
    private final MessageBeanDao messageBeanDao;
    private final MessageSummaryBeanDao messageSummaryBeanDao;
    private final UserDeviceInfoBeanDao userDeviceInfoBeanDao;


    private final BlueToothModelDao blueToothModelDao;

    private final ACStateBeanDao aCStateBeanDao;

    /**
     * The config map must hold an entry for each of the sixteen DAO classes. If a key is missing,
     * config.get returns null and the following clone() throws NullPointerException before the
     * session is usable. The type argument sets the identity scope kind for every DAO alike.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> config) {
        // Hands the database to the base session, which the DAOs reach through this session.
        super(db);

        // Cloning leaves the map's config untouched, so two sessions built from the same map get
        // separate identity scopes instead of sharing cached entities.
        deviceInfoMultiGetBeanDaoConfig = config.get(DeviceInfoMultiGetBeanDao.class).clone();
        // Sets up this copy's entity cache according to type. The same clone-then-scope pair
        // repeats below for every other DAO config.
        deviceInfoMultiGetBeanDaoConfig.initIdentityScope(type);

        deviceUpdateLogBeanDaoConfig = config.get(DeviceUpdateLogBeanDao.class).clone();
        deviceUpdateLogBeanDaoConfig.initIdentityScope(type);

        historyHouseBeanDaoConfig = config.get(HistoryHouseBeanDao.class).clone();
        historyHouseBeanDaoConfig.initIdentityScope(type);

        houseDeviceBeanDaoConfig = config.get(HouseDeviceBeanDao.class).clone();
        houseDeviceBeanDaoConfig.initIdentityScope(type);

        phoneCodeBeanDaoConfig = config.get(PhoneCodeBeanDao.class).clone();
        phoneCodeBeanDaoConfig.initIdentityScope(type);

        productBeanDaoConfig = config.get(ProductBeanDao.class).clone();
        productBeanDaoConfig.initIdentityScope(type);

        sceneBeanDaoConfig = config.get(SceneBeanDao.class).clone();
        sceneBeanDaoConfig.initIdentityScope(type);

        socketCountdownBeanDaoConfig = config.get(SocketCountdownBeanDao.class).clone();
        socketCountdownBeanDaoConfig.initIdentityScope(type);

        subDeviceInfoBeanDaoConfig = config.get(SubDeviceInfoBeanDao.class).clone();
        subDeviceInfoBeanDaoConfig.initIdentityScope(type);

        videoMessageBeanDaoConfig = config.get(VideoMessageBeanDao.class).clone();
        videoMessageBeanDaoConfig.initIdentityScope(type);
        automaticDeviceBeanDaoConfig = config.get(AutomaticDeviceBeanDao.class).clone();
        automaticDeviceBeanDaoConfig.initIdentityScope(type);

        messageBeanDaoConfig = config.get(MessageBeanDao.class).clone();
        messageBeanDaoConfig.initIdentityScope(type);

        messageSummaryBeanDaoConfig = config.get(MessageSummaryBeanDao.class).clone();
        messageSummaryBeanDaoConfig.initIdentityScope(type);

        userDeviceInfoBeanDaoConfig = config.get(UserDeviceInfoBeanDao.class).clone();
        userDeviceInfoBeanDaoConfig.initIdentityScope(type);

        blueToothModelDaoConfig = config.get(BlueToothModelDao.class).clone();
        blueToothModelDaoConfig.initIdentityScope(type);

        aCStateBeanDaoConfig = config.get(ACStateBeanDao.class).clone();
        aCStateBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs are scoped, because each DAO takes its config copy
        // as given. Passing this ties each DAO back to this session.
        deviceInfoMultiGetBeanDao = new DeviceInfoMultiGetBeanDao(deviceInfoMultiGetBeanDaoConfig, this);
        deviceUpdateLogBeanDao = new DeviceUpdateLogBeanDao(deviceUpdateLogBeanDaoConfig, this);
        historyHouseBeanDao = new HistoryHouseBeanDao(historyHouseBeanDaoConfig, this);
        houseDeviceBeanDao = new HouseDeviceBeanDao(houseDeviceBeanDaoConfig, this);
        phoneCodeBeanDao = new PhoneCodeBeanDao(phoneCodeBeanDaoConfig, this);
        productBeanDao = new ProductBeanDao(productBeanDaoConfig, this);
        sceneBeanDao = new SceneBeanDao(sceneBeanDaoConfig, this);
        socketCountdownBeanDao = new SocketCountdownBeanDao(socketCountdownBeanDaoConfig, this);
        subDeviceInfoBeanDao = new SubDeviceInfoBeanDao(subDeviceInfoBeanDaoConfig, this);
        videoMessageBeanDao = new VideoMessageBeanDao(videoMessageBeanDaoConfig, this);
        automaticDeviceBeanDao = new AutomaticDeviceBeanDao(automaticDeviceBeanDaoConfig, this);
        messageBeanDao = new MessageBeanDao(messageBeanDaoConfig, this);
        messageSummaryBeanDao = new MessageSummaryBeanDao(messageSummaryBeanDaoConfig, this);
        userDeviceInfoBeanDao = new UserDeviceInfoBeanDao(userDeviceInfoBeanDaoConfig, this);
        blueToothModelDao = new BlueToothModelDao(blueToothModelDaoConfig, this);
        aCStateBeanDao = new ACStateBeanDao(aCStateBeanDaoConfig, this);

        // Registration maps each entity class to its DAO. A base-session call that receives an
        // entity object, such as inserting a SceneBean, finds SceneBeanDao by the object's class.
        // An entity class not registered here has no DAO to route to.
        registerDao(DeviceInfoMultiGetBean.class, deviceInfoMultiGetBeanDao);
        registerDao(DeviceUpdateLogBean.class, deviceUpdateLogBeanDao);
        registerDao(HistoryHouseBean.class, historyHouseBeanDao);
        registerDao(HouseDeviceBean.class, houseDeviceBeanDao);
        registerDao(PhoneCodeBean.class, phoneCodeBeanDao);
        registerDao(ProductBean.class, productBeanDao);
        registerDao(SceneBean.class, sceneBeanDao);
        registerDao(SocketCountdownBean.class, socketCountdownBeanDao);
        registerDao(SubDeviceInfoBean.class, subDeviceInfoBeanDao);
        registerDao(VideoMessageBean.class, videoMessageBeanDao);
        registerDao(AutomaticDeviceBean.class, automaticDeviceBeanDao);
        registerDao(MessageBean.class, messageBeanDao);
        registerDao(MessageSummaryBean.class, messageSummaryBeanDao);
        registerDao(UserDeviceInfoBean.class, userDeviceInfoBeanDao);
        // BlueToothModel and ACStateBean come from packages outside the bean package, yet they are
        // registered the same way as the rest.
        registerDao(BlueToothModel.class, blueToothModelDao);
        registerDao(ACStateBean.class, aCStateBeanDao);

    }

    /**
     * Drops cached entities from every identity scope in this session without touching stored
     * rows. Objects loaded afterwards are rebuilt from the database rather than taken from the
     * cache.
     */
    public void clear() {
        deviceInfoMultiGetBeanDaoConfig.clearIdentityScope();
        deviceUpdateLogBeanDaoConfig.clearIdentityScope();
        historyHouseBeanDaoConfig.clearIdentityScope();
        houseDeviceBeanDaoConfig.clearIdentityScope();
        phoneCodeBeanDaoConfig.clearIdentityScope();
        productBeanDaoConfig.clearIdentityScope();
        sceneBeanDaoConfig.clearIdentityScope();
        socketCountdownBeanDaoConfig.clearIdentityScope();
        subDeviceInfoBeanDaoConfig.clearIdentityScope();
        videoMessageBeanDaoConfig.clearIdentityScope();
        automaticDeviceBeanDaoConfig.clearIdentityScope();
        messageBeanDaoConfig.clearIdentityScope();
        messageSummaryBeanDaoConfig.clearIdentityScope();
        userDeviceInfoBeanDaoConfig.clearIdentityScope();
        blueToothModelDaoConfig.clearIdentityScope();
        aCStateBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Plain accessor. Like the fifteen below it, it returns the instance built in the constructor,
     * not a new one.
     */
    public DeviceInfoMultiGetBeanDao getDeviceInfoMultiGetBeanDao() {
        return deviceInfoMultiGetBeanDao;
    }

    public DeviceUpdateLogBeanDao getDeviceUpdateLogBeanDao() {
        return deviceUpdateLogBeanDao;
    }

    public HistoryHouseBeanDao getHistoryHouseBeanDao() {
        return historyHouseBeanDao;
    }

    public HouseDeviceBeanDao getHouseDeviceBeanDao() {
        return houseDeviceBeanDao;
    }

    public PhoneCodeBeanDao getPhoneCodeBeanDao() {
        return phoneCodeBeanDao;
    }

    public ProductBeanDao getProductBeanDao() {
        return productBeanDao;
    }

    public SceneBeanDao getSceneBeanDao() {
        return sceneBeanDao;
    }

    public SocketCountdownBeanDao getSocketCountdownBeanDao() {
        return socketCountdownBeanDao;
    }

    public SubDeviceInfoBeanDao getSubDeviceInfoBeanDao() {
        return subDeviceInfoBeanDao;
    }

    public VideoMessageBeanDao getVideoMessageBeanDao() {
        return videoMessageBeanDao;
    }

    public AutomaticDeviceBeanDao getAutomaticDeviceBeanDao() {
        return automaticDeviceBeanDao;
    }

    public MessageBeanDao getMessageBeanDao() {
        return messageBeanDao;
    }

    public MessageSummaryBeanDao getMessageSummaryBeanDao() {
        return messageSummaryBeanDao;
    }

    public UserDeviceInfoBeanDao getUserDeviceInfoBeanDao() {
        return userDeviceInfoBeanDao;
    }

    public BlueToothModelDao getBlueToothModelDao() {
        return blueToothModelDao;
    }

    /**
     * The getter keeps the entity's capital AC, while the field it returns starts with a lowercase
     * a.
     */
    public ACStateBeanDao getACStateBeanDao() {
        return aCStateBeanDao;
    }

}
