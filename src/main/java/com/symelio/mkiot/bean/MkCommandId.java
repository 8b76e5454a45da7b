/*
 * Defines named int command ids, written in hex, as public constants with no state or methods. In
 * decimal the ids fall into blocks such as 6000s for device, 6100s for user device, 6200s for
 * house, 6300s for scene and rule, and 6700s for account, with more blocks from 11000 to 17009.
 * Declaration order does not follow value, so a new id must be checked against the whole class.
 * Each field is a compile-time constant that Java copies into every class reading it, so changing
 * a value means recompiling those classes.
 */
package com.symelio.mkiot.bean;

/**
 * Every member is a static constant, so the class is used without creating an instance.
 */
public class MkCommandId {

    /**
     * 0x01f8 is 504 in decimal, far below the next lowest id, 0x1772 (6002).
     */
    public static final int CMDID_QUERY_TOPOLOGY                        = 0x01f8;
    /** 设备相关 */
    public static final int DEVICE_VER_GET                             = 0x1772;

    public static final int DEVICE_CMD_GET                             = 0x1774;

    public static final int DEVICE_CMD_LAST                            = 0x1775;

    public static final  int DEVICE_STATUS_GET                         = 0x1779;

    /**
     * The video and object ids run from 0x2afd (11005) to 0x2b07 (11015); 11008, 11009, 11012 and
     * 11013 are unassigned here.
     */
    public static final int USER_GET_SHORT_VIDEO = 0x2b02;

    public static final int USER_CSS_CFG_GET = 0x2b03;

    public static final int USER_OBJECT_DEL = 0x2b06;

    public static final int USER_SERVE_CHANGE = 0x2b07;

    public static final int USER_VIDEO_DAY_GET = 0x2afd;

    public static final int USER_VIDEO_IDX_GET = 0x2afe;

    public static final int USER_VIDEO_URL_GET = 0x2aff;

    /** 用户相关 开始命令号 6100*/

    public static final int USER_DEVICE_ADD                      = 0x17d5;

    public static final int USER_DEVICE_DEL                      = 0x17d6;

    public static final int USER_DEVICE_EDIT                     = 0x17d7;

    public static final int USER_DEVICE_SHARE_ADD                = 0x17d9;

    public static final int USER_DEVICE_SHARE_DEL                = 0x17da;

    public static final int USER_DEVICE_SHARE_LIST               = 0x17db;

    public static final int USER_DEVICE_SHARE_LIST_BY_OWNER      = 0x17dc;

    /**
     * 0x1777 (6007) belongs to the device block even though it is declared among the user ids.
     */
    public static final int DEVICE_FAIL_CODE_GET                       = 0x1777;

    public static final int MANAGER_DEVICE_STATUS_GET            = 0x17ec;


    /**
     * 0x17ee (6126) lies inside the user-device range despite the DEVICE_ prefix.
     */
    public static final int DEVICE_RANDNUMGET = 0x17ee;

    /**
     * 0x1a36 (6710) belongs with the account ids that start at 0x1a2d (6701).
     */
    public static final int USER_CONFIG_GET = 0x1a36;

    public static final int USER_DEVICE_LIST_ADV                 = 0x17e3;


    public static final int DEVICE_RUN_IOT_CMD = 0x177e;

    public static final int DEVICE_HUB_DEVICE_LIST = 0x177c;

    public static final int DEVICE_HUB_DEVICE_NAME = 0x177d;

    public static final int DEVICE_INFO_GET = 0x177f;


    public static final int DEVICE_HUB_IPC_DEVICE_LIST = 0x1783;


    public final static int   DEVICE_HUB_TOPOLOGY_GET        = 0x1785;
    public final static int   DEVICE_HISTORY_STATUS          = 0x1788;
    /** 接受设备来的返回 */
    public final static int   DEVICE_IOTCMD_RESP             = 0x1789;

    public static final int DEVICE_DOORLOCK_USER_GET = 0x178a;

    public static final int DEVICE_DOORLOCK_USER_EDIT = 0x178b;

    public static final int DEVICE_DOORLOCK_RECORD_GET = 0x178d;

    public static final int DEVICE_SUBDEV_CFG_GET = 0x178e;

    //获取设备发送的事件信息
    public static final int GET_MSG = 0x1d76;

    public static final int GET_MSG_OVERVIEW = 0x1d77;

    public static final int SET_MSG_STATUS = 0x1d78;

    public static final int GET_MSG_DAY = 0x1d79;

    /**
     * GET_OBJECT 0x1c87 (7303) follows GET_FILEID (7301) and PUT_OBJECT (7302), which are declared
     * further down.
     */
    public static final int GET_OBJECT = 0x1c87;


    public final static int APPVER_LIST_V2 = 0x1932;


    /**
     * 0x36e6 (14054) stands alone between the 11000s ids and 0x3ee5 (16101).
     */
    public final static int ADMIN_UNTIE = 0x36e6;


    public static final int GET_FILEID = 0x1c85;
    public static final int PUT_OBJECT = 0x1c86;

    /**
     * 0x40de (16606) and 0x40df (16607) sit inside the 16601 to 16611 block with the tag, accept,
     * hang-up and doorbell ids.
     */
    public final static int DEVICE_SEND_ACS_REQUEST = 0x40de;

    public final static int NOTIFY_ACS_CONN_INFO    = 0x40df;


    /**
     * 0x41A5 is 16805; upper-case hex digits give the same value as lower case, and it sits near
     * the message-history ids 16800 to 16802.
     */
    public final static int APP_BADGE_SET = 0x41A5;



    public static final int USER_ADDR_SET = 0x1a3c;


    // 场景相关
    public static final int SCENE_ADD = 0x189d;
    /**
     * The scene ids 0x189d to 0x18a1 (6301 to 6305) start the 6300s block, which the event-rule
     * ids continue.
     */
    public static final int SCENE_LIST = 0x18a0;

    public static final int SCENE_DEL = 0x189e;

    public static final int SCENE_EDIT = 0x189f;

    /**
     * Although declared among the scene ids, 0x1a33 (6707) belongs to the account block.
     */
    public final static int USER_PHONE_CHANGE                    = 0x1a33;
    public final static int SCENE_ACTIVE                         = 0x18a1;

    /**
     * The first rule set is 0x18a2 to 0x18a6 (6306 to 6310) and the V2 set is 0x18af to 0x18b3
     * (6319 to 6323), so no value overlaps between them.
     */
    public final static int EVENT_RULE_LIST                      = 0x18a5;

    public static final int EVENT_RULE_SET = 0x18a6;
    public static final int EVENT_RULE_LIST_V2 = 0x18b3;
    public static final int EVENT_RULE_ADD_V2 = 0x18af;
    public static final int EVENT_RULE_EDIT_V2 = 0x18b1;
    /**
     * 获取设备列表
     */
    public final static int USER_DEVICE_LIST                     = 0x17d8;

    public final static int EVENT_RULE_SET_V2                    = 0x18b0;


    /**
     * 0x1933 (6451) sits between APPVER_LIST_V2 (6450) and CAPTCHA_GET (6452).
     */
    public static final int USER_FEEDBACK                        = 0x1933;

    /**
     * PRODT_LIST (6432) and PRODUCT_LIST (6409) are distinct values despite their similar names.
     */
    public static final int PRODT_LIST                           = 0x1920;

    public static final int PRODUCT_LIST                         = 0x1909;


    public final static int EVENT_RULE_DEL_V2                    = 0x18b2;

    /**
     * 查询设备群组
     */

    public static final int DEVICE_CATEGORY_LIST                = 0x1793;

    /**
     * 设置多开开关参数
     */
    public final static int MULT_SWITCH_KEY_SET                  = 0x1791;
    /**
     * 获取多开开关参数
     */
    public final static int MULT_SWITCH_KEY_GET                  = 0x1792;


    /**
     * 0x17fb (6139) is paired with USER_MULTI_DEVICE_PLAY_SET 0x17fc (6140), which is declared
     * lower down.
     */
    public static final int USER_MULTI_DEVICE_PLAY_GET           = 0x17fb;

    /** 校正信息接口 */
    //校正信息设置
    /**
     * 校正信息设置
     **/
    public static final int DEVICE_CORRECTION_INFO_SET = 0x1799;

    /**
     * 校正信息获取
     **/
    public static final int DEVICE_CORRECTION_INFO_GET = 0x179a;


    // 设备重置相关设置
    public final static int DEVICE_HUBDEVICE_RESET               = 0x1790;

    public final static int USER_SORT_INFO_SET                   = 0x17fd;


    /** 通知设备配网进度 */
    public final static int DEVICE_ADD_PROCESS_GET = 0x1794;

    public final static int USER_DEVICE_DETAIL_GET               = 0x17f7;


    public static final int USER_DEVICE_GET_OWNER                = 0x17e2;


    public final static int USER_LANGUAGE_CHANGE                 = 0x1a47;

    // 修改设备分享权限
    public static final int USER_DEVICE_SHARE_ACL_SET            = 0x17e1;

    // 用户获取设备详情
    public static final int USER_DEVICE_CONFIG_GET                   = 0x17f6;

    /**
     * This id equals USER_DEVICE_CONFIG_GET, both 0x17f6 (6134), so a comparison against one also
     * matches the other, and Java rejects both as labels in one switch.
     */
    public static final int USER_DEVICE_CHECK_V2                 = 0x17f6;

    public static final int USER_DEVICE_ACLGET                   = 0x17ff;


    /**
     * The tag ids run 0x40d9 to 0x40dc (16601 to 16604) in the order ADD, DELETE, SET, GET.
     */
    public   static final int USER_DEVICE_TARG_ADD = 0x40d9;

    public   static final int USER_DEVICE_TARG_DELETE = 0x40da;

    public   static final int USER_DEVICE_TARG_SET = 0x40db;

    public   static final int USER_DEVICE_TARG_GET = 0x40dc;


    public static final int USER_VCODE_BYWEB                     = 0x1a4c;


    public final static int USER_SORT_INFO_GET                   = 0x17fe;

    /**
     * The SOS ids occupy 0x423d to 0x4241 (16957 to 16961) and are declared here from highest to
     * lowest.
     */
    public final static int DEVICE_GET_BIND_SOS_INFO             = 0x4241;
    public final static int HOUSE_SOS_DEVICE_LIST                = 0x4240;
    public final static int HOUSE_SOS_DEVICE_DEL                 = 0x423f;
    public final static int SOS_DEVICE_SEND_PRESS_INFO          = 0x423d;


    /**
     * By value the manager ids go ADD 6120, DEL 6121, UPDATE 6122, LIST 6123, not in declaration
     * order.
     */
    public final static int USER_DEVICE_MANAGER_UPDATE           = 0x17ea;

    public final static int USER_DEVICE_MANAGER_ADD              = 0x17e8;

    public final static int USER_DEVICE_MANAGER_DEL              = 0x17e9;
    /**
     * 0x1a34 (6708) lies inside the consecutive account run 6701 to 6711.
     */
    public static final int USER_CHANGE_PASS                     = 0x1a34;


    public final static int USER_DEVICE_MANAGER_LIST             = 0x17eb;



    // 设置多路设备获的详情
    public final static int USER_MULTI_DEVICE_PLAY_SET           = 0x17fc;


    public static final int CAPTCHA_GET                          = 0x1934;


    /**
     * 0x4079 (16505) and 0x407a (16506) are adjacent.
     */
    public static final int FACEVIDEOS_DATE_GET                  = 0x4079;

    public final static int FACEVIDEOS_OFFSET_GET                = 0x407a;

    // 场景默认参数查询
    public static final int SCENE_PANEL_GET = 0x18ae;

    //场景默认参数设置
    public static final int SCENE_PANEL_SET = 0x18ad;

    //扫描添加红外设备
    public static final int USER_INFRARED_DEVICE_ADD  = 0x3eea;

    //查询添加的红外配置
    public static final int USER_INFRARED_DEVICE_LIST  = 0x3eeb;

    /**
     * 事件信息更新信息状态
     */
    public static final int UPDATE_MSG_STATUS = 0x41a2;

    public static final int EVENT_RULE_EDIT = 0x18a4;

    public static final int EVENT_RULE_DEL = 0x18a3;

    public static final int EVENT_RULE_ADD = 0x18a2;


    /**
     * 0x1800 (6144) and 0x1801 (6145) are the top of the user-device block.
     */
    public final static int USER_DEVICE_POSITION_SET             = 0x1800;

    public final static int USER_DEVICE_POSITION_GET             = 0x1801;


    public final static int USER_DEVICE_INFO_GET                 = 0x17e5;

    /**
     * 0x17e6 (6118) is a different id from USER_REFRESH_TOKEN 0x1a32 (6706).
     */
    public final static int USER_GET_LOCAL_TOKEN                 = 0x17e6;


    public static final int INFRARED_DEFKEY_ADD  = 0x3ee5;
    public static final int INFRARED_DEFKEY_DEL  = 0x3ee6;
    public static final int INFRARED_DEFKEY_EDIT = 0x3ee7;
    public static final int INFRARED_DEFKEY_GET  = 0x3ee8;
    public static final int INFRARED_DEFKEY_REVIEW  = 0x3ee9;



    /**
     * 0x17f4 (6132) and 0x17f5 (6133) sit just below the shared 6134 value.
     */
    public final static int USER_DEVICE_CATEGORY_LIST            = 0x17f4;

    public final static int USER_DEVICE_CATEGORY_INFO            = 0x17f5;

    /**
     * USER_VCODE 6701 through USER_CONFIG_SET 6711 form an unbroken run; USER_VCODE_CHECK,
     * declared among them, is 0x1a49 (6729) and lies outside that run.
     */
    public static final int USER_VCODE                           = 0x1a2d;
    public static final int USER_REG                             = 0x1a2e;
    public static final int USER_LOGIN                           = 0x1a2f;
    public static final int USER_VCODE_CHECK                          = 0x1a49;
    public static final int USER_LOGOUT                          = 0x1a30;

    public static final int USER_LOST_PASS                          = 0x1a31;
    public static final int USER_REFRESH_TOKEN   = 0x1a32;
    public static final int USER_GET_ID_BY_NAME  = 0x1a35;
    public static final int USER_GET_COMPANY     = 0x1a4d;


    /**
     * 0x40dd (16605) follows the tag ids and precedes the ACS ids 16606 and 16607.
     */
    public static final int USER_ACCEPT_CONFIRM = 0x40dd;


    /**
     * 0x40e0 (16608) and USER_ACS_HISTORY_QUERY 0x40e1 (16609) are adjacent.
     */
    public final static int USER_DEVICE_TAGHANGUP                = 0x40e0;

    public final static int USER_ACS_HISTORY_QUERY               = 0x40e1;


    /**
     * 0x17e4 (6116) differs from USER_DEVICE_CHECK_V2 (6134).
     */
    public static final int USER_DEVICE_CHECK                  = 0x17e4;


    /**
     * 0x1a3a (6714) and 0x1a3b (6715) are followed by USER_ADDR_SET 0x1a3c (6716).
     */
    public static final int USER_ATTR_GET = 0x1a3a;

    public static final int USER_ATTR_SET = 0x1a3b;

    public static final int USER_CONFIG_SET = 0x1a37;

    //设备家庭管理接口 起始6201

    public static final int HOUSE_ADD = 0x1839;
    public static final int HOUSE_DEL = 0x183a;
    public static final int HOUSE_EDIT = 0x183b;
    public static final int HOUSE_LIST = 0x183c;

    public static final int HOUSE_MEMBER_INVITE = 0x1843;

    public static final int HOUSE_MEMBER_APPLY = 0x1844;
    public static final int HOUSE_MEMBER_INVITE_CONFIRM = 0x1845;
    public static final int HOUSE_MEMBER_APPLY_CONFIRM = 0x1846;
    public static final int HOUSE_MEMBER_REMOVE = 0x1847;
    public static final int HOUSE_MEMBER_QUIT = 0x1848;
    public static final int HOUSE_MEMBER_LIST = 0x1849;
    public static final int HOUSE_MEMBER_ACLSET = 0x184d;

    public static final int HOUSE_DEVICE_LIST = 0x184a;
    public static final int HOUSE_DEVICE_LIST_ADV = 0x184b;
    public static final int HOUSE_DEVICE_LIST_V2 = 0x184c;

    /**
     * 对区域的操作，增加、删除区域，
     * 变更区域设备等接口
     */
    public static final int HOUSE_AREA_ADD = 0x183d;
    public static final int HOUSE_AREA_DEL = 0x183e;
    public static final int HOUSE_AREA_EDIT = 0x183f;
    public static final int HOUSE_AREA_LIST = 0x1840;
    public static final int HOUSE_AREA_DEVICE_SET = 0x1841;
    public static final int HOUSE_AREA_DEVICE_DEL = 0x1842;

    //获取推送设置
    public static final int HOUSE_SECU_NOTIFY_GET = 0x1e81;
    public static final int HOUSE_SECU_NOTIFY_SET = 0x1e82;


    /**
     * 设置安防状态
     * 获取安防状态
     */

    public static final int HOUSE_SECU_STATUS_SET    = 0x1e7e;

    public static final int HOUSE_SECU_STATUS_GET    = 0x1e7d;



    /**
     * The help-service ids are 0x4236 to 0x423a (16950 to 16954), declared out of order.
     */
    public static final int HELP_SERVICE_CONFIG_GET     = 0x4239;

    //获取历史消息总览
    public static final int GET_MSG_HISTORY_OVERVIEW = 0x41a0;

    //获取历史消息详情
    public static final int GET_MSG_HISTORY_DETAILS = 0x41a1;

    public static final int HELP_SERVICE_GOODS_QUERY    = 0x4236;
    public static final int HELP_SERVICE_INFO_QUERY     = 0x4237;
    public static final int HELP_SERVICE_BUY_BY_CODE    = 0x4238;
    // 获取SOS特定用户绑定安防主机信息
    public static final int GET_SOS_DEVICE_BIND_INFO    = 0x423e;

    public final static int HELP_SERVICE_CONFIG_SET              = 0x423a;

    /**
     * 0x40e2 (16610) and GET 0x40e3 (16611) close the 16601 to 16611 block.
     */
    public static final int USER_DOORBELL_PERSONALIZATION_SET = 0x40e2;

    public static final int USER_DOORBELL_PERSONALIZATION_GET = 0x40e3;

    /**
     * 0x1e7f (7807) and 0x1e80 (7808) sit inside the 7805 to 7810 security block.
     */
    public static final int HOUSE_DEV_SECU_CONFIG_GET = 0x1e7f;

    public static final int HOUSE_DEV_SECU_CONFIG_SET = 0x1e80;

    /**
     * 0x423b (16955) is followed by a gap at 16956 before the SOS ids.
     */
    public static final int SEND_PREBIND_CMD_TO_DEVICE = 0x423b;


    //智能插座接口
    public static final int SOCKET_SEND_CMD = 0x4268;

    public static final int SOCKET_CLEAR_HISTORY = 0x4271;

    //通过电量查看用电日志
    public static final int SOCKET_ELECTRICITY_LIST = 0x4269;

    //查看某一天的用电图表
    public static final int SOCKET_ELECTRICITY_ONE = 0x426a;

    //查看用电时长
    public static final int SOCKET_POWER_ONE = 0x426b;

    //相关定时器接口
    //添加定时器开关
    public static final int SOCKET_TIMER_ADD = 0x426d;
    //拿到所有的定时器开关
    public static final int SOCKET_TIMER_LIST = 0x426e;
    //删除定时器
    public static final int SOCKET_TIMER_REMOVE = 0x426f;
    //更新定时器数据
    public static final int SOCKET_TIMER_UPDATE = 0x4270;

}
