/*
 * Turns cloud record and message lists into the shapes the UI uses. Day records become
 * TimeRuleView parts, with any span outside a 48-hour window dropped. Sectioned message lists are
 * reduced to their video messages using the same type-2 test that also accepts single message
 * objects. A serialization round trip provides deep copies of any Serializable value.
 */
package com.symelio.stavix.utils;

import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.greendao.bean.msg.MessageBean;
import com.symelio.stavix.greendao.bean.msg.MessageInfoBean;
import com.symelio.stavix.greendao.bean.msg.MsgBeanSection;
import com.symelio.stavix.widget.TimeRuleView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 对list数据进行处理(云服务)
 */


public class DataUtils {
    /**
     * Each part runs from the record's start, cast to int, to start plus length, and is kept only
     * when 0 <= start < end < 172800 (60*60*48). Start 3600 with length 600 gives 3600–4200 and is
     * kept; a length of 0 or a negative start drops the record. Input order is preserved, and a
     * null list throws NullPointerException in the loop.
     */
    public static List<TimeRuleView.TimePart> change2TimeRuleData(ArrayList<OneDayRecordBean> data) {
        List<TimeRuleView.TimePart> tpList = new ArrayList<>();
        for (OneDayRecordBean bean : data) {
            TimeRuleView.TimePart tp = new TimeRuleView.TimePart();
            tp.startTime = (int) bean.getStartTime();
            tp.endTime = (int) bean.getStartTime() + bean.getLength();
            tp.type = bean.getType();
            if (tp.startTime >= 0 && tp.startTime < tp.endTime
                    && tp.endTime > 0 && tp.endTime < 60 * 60 * 48) {
                tpList.add(tp);
            }
        }
        return tpList;
    }

    /**
     * 深度克隆
     *
     * @param src
     * @param <T>
     * @return
     */
    public static <T extends Serializable> T clone(T src) {
        // Writing src to an in-memory stream and reading it back gives a copy that shares no
        // mutable objects with src. Any failure, such as a NotSerializableException from a nested
        // field, is printed and leaves dst null, so callers must check the result. A null src
        // comes back as null.
        T dst = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            out.close();

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            dst = (T) in.readObject();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dst;
    }

    /**
     * 消息列表过滤，过滤出视频类型的数据，采用Recyclerview实现的sections分组显示数据
     *
     * @param msgs
     * @return
     */
    public static ArrayList<MessageBean> dealDatas(List<MsgBeanSection> msgs) {
        // ObjUtil decides what counts as empty, and then a fresh empty list is returned rather
        // than null.
        if (ObjUtil.isEmpty(msgs)) {
            return new ArrayList<>();
        }
        ArrayList<MessageBean> retData = new ArrayList<>();
        for (MsgBeanSection msg : msgs) {
            // Keeps the input order and unwraps each section to its MessageBean t.
            if (isVideoTypeMsg(msg)) {
                retData.add(msg.t);
            }
        }
        return retData;
    }

    // 消息类型 2 为视频消息
    public static boolean isVideoTypeMsg(Object src) {
        // Only msg_type 2 counts as video, for the three accepted classes; any other class returns
        // false.
        if (src == null) {
            return false;
        } else if (src instanceof MsgBeanSection) {
            MsgBeanSection tmp = (MsgBeanSection) src;
            if (tmp.t != null && tmp.t.getMsgInfoBean().getMsg_type() == 2) {
                return true;
            }
        } else if (src instanceof MessageBean) {
            MessageBean tmp = (MessageBean) src;
            if (tmp.getMsgInfoBean().getMsg_type() == 2) {
                return true;
            }
        } else if (src instanceof MessageInfoBean) {
            MessageInfoBean tmp = (MessageInfoBean) src;
            if (tmp.getMsg_type() == 2) {
                return true;
            }
        }
        return false;
    }
}
