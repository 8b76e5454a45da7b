/*
 * Parsed form of a message's JSON content: a numeric msg_type and a msg_body holding content text,
 * a raw param string, a house GUID and a house name. The body is a non-static inner class, so each
 * body reads the msg_type of the MessageInfoBean that encloses it. getParamBean parses param into
 * a MsgInfoParamBean only when that type is 3, and caches the result.
 */
package com.symelio.stavix.greendao.bean.msg;

import com.alibaba.fastjson.JSONObject;
import com.symelio.mkiot.utils.ObjUtil;

import java.io.Serializable;

public class MessageInfoBean implements Serializable {

    /**
     * Fixed for Java serialization compatibility of stored message info.
     */
    private static final long serialVersionUID = -7246705288058075399L;

    /**
     * msg_type : 1
     *
     *
     *  0 取消场景消息;
     *     1 定时场景日报表消息
     *
     *     2 功效触发消息
     *     3 事件触发消息
     *
     *     4 报警消息
     *
     *     5            门关闭消息
     *             6            主控生成告警消息
     *
     *            7            主控生成告警恢复消息
     *             8            分控断线消息
     *
     *             9            分控离线消息
     *             10           服务器共享消息
     *             11           系统升级消息
     *             12           Audio触发消息
     */

    private MsgInfoBodyBean msg_body;
    /**
     * Takes one of the codes listed above; only code 3 lets the body parse its param string.
     */
    private int msg_type;

    public MsgInfoBodyBean getMsg_body() {
        return msg_body;
    }

    public void setMsg_body(MsgInfoBodyBean msg_body) {
        this.msg_body = msg_body;
    }


    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    /**
     * Non-static, so every body keeps a reference to its enclosing MessageInfoBean and serializing
     * a body also writes that enclosing object.
     */
    public class MsgInfoBodyBean implements Serializable {

        /**
         * content :
         * param :
         * HouseGuid :
         * HouseName :
         */
        private static final long serialVersionUID = -6761673116208035879L;
        private String content;
        /**
         * Raw JSON text, kept as a string until getParamBean parses it.
         */
        private String param;
        private String HouseGUID;
        private String HouseName;

        /**
         * Cache for the parsed param; setParam does not reset it, so a later param change is not
         * reflected once this is filled.
         */
        private MsgInfoParamBean mParamBean;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public String getHouseGUID() {
            return HouseGUID;
        }

        public void setHouseGUID(String HouseGUID) {
            this.HouseGUID = HouseGUID;
        }

        public String getHouseName() {
            return HouseName;
        }

        public void setHouseName(String HouseName) {
            this.HouseName = HouseName;
        }

        public MsgInfoParamBean getParamBean(){
            // Parses only if nothing is cached, param is non-empty and the enclosing msg_type is
            // 3. For example, a type-4 message returns null even with a valid param.
            if (mParamBean==null&& ObjUtil.notEmpty(param)&& msg_type==3){
                mParamBean= JSONObject.parseObject(param,MsgInfoParamBean.class);
            }
            return mParamBean;
        }
    }

}
