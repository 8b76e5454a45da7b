/*
 * Wraps the greenDAO MessageBeanDao from DaoManager's session with static helpers that save a
 * message and query messages by message id, by device pair, by house and by read state. The
 * synchronous methods run on the caller's thread. The two house queries build a one-item
 * Observable whose query runs on an io thread and whose result reaches the given Consumer on the
 * Android main thread. Every method fetches the DAO afresh through getMessageBeanDao, so this
 * class holds no state of its own.
 */
package com.symelio.stavix.utils.dbutil;

import com.symelio.stavix.greendao.bean.msg.MessageBean;
import com.symelio.stavix.greendao.generate.MessageBeanDao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * describe :消息相关的数据库操作
 */

public class MessageBeanManager {
    /**
     * Looked up on each call rather than cached, so it follows whatever session DaoManager holds
     * at that moment.
     */
    private static MessageBeanDao getMessageBeanDao() {
        return DaoManager.getInstance().getSession().getMessageBeanDao();
    }

    /**
     * 插入一个 MessageBean，已存在时更新
     */
    public static void insertUserDeviceInfo(final MessageBean messageBean) {
        // Whether the message is already stored is decided by msgId through getMessageByMsgId; the
        // bean is then either written over the existing row through update or added as a new row
        // through insert.
        if (getMessageByMsgId(messageBean.getMsgId()) != null) {
            getMessageBeanDao().update(messageBean);
        } else {
            getMessageBeanDao().insert(messageBean);
        }
    }

    /**
     * 通过消息id 查找MessageBean
     */
    public static MessageBean getMessageByMsgId(long msgId) {
        final List<MessageBean> messageBeanList = getMessageBeanDao().queryBuilder().where(MessageBeanDao.Properties.MsgId.eq(msgId)).list();
        // If several rows share one msgId, the first row of the unordered result wins; an empty
        // result gives null, which insertUserDeviceInfo reads as not yet stored.
        if (messageBeanList == null || messageBeanList.size() == 0) {
            return null;
        } else {
            return messageBeanList.get(0);
        }
    }

    /**
     * 获取指定设备的消息，按创建时间倒序
     */
    public static List<MessageBean> getMessageListByDeviceId(String deviceId, String subDeviceId) {
        // Both ids must match exactly, and the newest CreateTime comes first.
        return getMessageBeanDao().queryBuilder().where(MessageBeanDao.Properties.DeviceId.eq(deviceId), MessageBeanDao.Properties.SubDeviceId.eq(subDeviceId))
                .orderDesc(MessageBeanDao.Properties.CreateTime).list();
    }

    /**
     * 获取所有房屋类型的未读消息
     */
    public static void getAllHouseMessageList(Consumer<List<MessageBean>> consumer) {


        // The emitter sends one placeholder value and then completes; its only job is to trigger
        // the map step once, and the value itself is ignored.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext("");
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .map(new Function<String, List<MessageBean>>() {
                    @Override
                    public List<MessageBean> apply(String s) throws Exception {
                        // Keeps rows with empty DeviceId and SubDeviceId, a non-empty HouseId and
                        // IsRead false, newest first; a null list is replaced by an empty one so
                        // the consumer never receives null.
                        List<MessageBean> list = getMessageBeanDao().queryBuilder().where(MessageBeanDao.Properties.DeviceId.eq(""), MessageBeanDao.Properties.SubDeviceId.eq(""),
                                MessageBeanDao.Properties.HouseId.notEq(""), MessageBeanDao.Properties.IsRead.eq(false))
                                .orderDesc(MessageBeanDao.Properties.CreateTime).list();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        return list;
                    }
                })
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * 获取当前房屋的未读消息
     */
    public static void getHouseMessageByHouseId(final String houseId, Consumer<List<MessageBean>> consumer) {


        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext("");
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .map(new Function<String, List<MessageBean>>() {
                    @Override
                    public List<MessageBean> apply(String s) throws Exception {
                        // Uses the same filter as getAllHouseMessageList, except that HouseId must
                        // equal houseId.
                        List<MessageBean> list = getMessageBeanDao().queryBuilder().where(MessageBeanDao.Properties.DeviceId.eq(""), MessageBeanDao.Properties.SubDeviceId.eq(""),
                                MessageBeanDao.Properties.HouseId.eq(houseId), MessageBeanDao.Properties.IsRead.eq(false))
                                .orderDesc(MessageBeanDao.Properties.CreateTime).list();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        return list;
                    }
                })
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public static boolean hasUnReadMsg() {

        // Checks every stored message, whatever its device or house, and loads the whole unread
        // list just to test whether its size is above zero.
        List<MessageBean> list = getMessageBeanDao().queryBuilder().
                where(MessageBeanDao.Properties.IsRead.eq(false)).list();
        if (list == null) {
            return false;
        } else {
            return list.size() > 0;
        }
    }
}
