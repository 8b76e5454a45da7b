/*
 * Gathers the keys, command ids, request codes, formatters and defaults that the app's screens and
 * utilities share, as static fields of one class, so that code writing and reading the same
 * preference, extra or message field uses one spelling. Nearly all members are compile-time
 * constants that the compiler copies into each caller. The few fields that are not final are read
 * from this class at run time, and any code can reassign them. Several numeric command ids hold
 * the same value, so a number alone does not tell which command was meant.
 */
package com.symelio.stavix.utils;

import com.symelio.stavix.R;

import java.text.DecimalFormat;

/**
 * Has only static members, so nothing here creates or needs an instance.
 */
public class Constants {

    /**
     * 固件固定参数
     */
    public static final String XML_PANO_FIX = "XML_PANO_FIX";
    public static final String DEVICE_PANO_FIX_PARAM = "DEVICE_PANO_FIX_PARAM";

    /**
     * 用于检测是否有google服务，通过检测此token
     */
    public static final String SP_KEY_HAS_GOOGLE_SERVIEC = "has_google_service";
    public static final String SP_KEY_FCM_TOKEN = "fcm_token";
    /**
     * Not final, unlike the keys around it, so it is not copied into callers: every read sees the
     * latest assignment made anywhere in the app.
     */
    public static String PROTO_K_DEVICEVER = "DeviceVer";

    public static final String SP_MESSAGE_DOOR_RING = "door_bell_ring";
    public static final String SP_RECORD_SYNC_TIME = "sync_time";
    public static final String SP_KEY_LOGIN_DEVICE_ID = "login_device_id";

    public static final String KEY_APP_KELL = "key_app_kill";
    public static final String NAME_APP_KILL = "name_app_kill";

    public static final String RhsInfoList = "automation_RhsInfoLIST";
    public static final String ExprsInfoList = "automation_exprInfo";

    public static final String RuleInfo = "automation_ruleInfoId";
    public static final String AutomationHouseID = "automation_houseId";
    public static final String AUTOMATION_EDIT = "automation_edit";
    public static final String AUTOMATION_NEW = "automation_new";
    public static final String AUTOMATION_YHUB = "automation_hub";
    /**
     * A separate key with its own value, not a combination of AUTOMATION_NEW and AUTOMATION_EDIT;
     * setting one of them sets neither of the others.
     */
    public static final String AUTOMATION_NEW_EDIT = "automation_new_edit";

    /**
     * Format pattern with one %s slot: String.format(TOPIC_CMDINFO, "abc") gives
     * "/iot/cmdinfo/abc", and formatting it with no argument throws
     * MissingFormatArgumentException.
     */
    public static final String TOPIC_CMDINFO = "/iot/cmdinfo/%s";

    /**
     * 用来判断是否是在编辑状态下点的保存 -(手动模式)
     */
    public static String SP_K_MANUAL_MODEL = "k_manual_model";


    /*本地区域生成key使用*/    /*** 区域id ***/
    public static final String AREA_ID = "AreaId";
    /*** 区域名称 ***/
    public static final String AREA_NAME = "AreaName";

    /*测试服务器key*/
    public static final String DEBUG_SERVER = "debug_server";


    /**
     * Holds "language", the same value as LANGUAGESET, so any bundle, map or preference file that
     * uses both keys treats them as one entry.
     */
    public static final String EVENT_REFRESH_LANGUAGE = "language";

    /*设备升级*/
    public static final String UPDATE_ROM = "UpdateRom";
    /**
     * 请求是否可以返回
     */
    public static final String CAN_BACK = "canBack";

    public static final String LOCAL_DEVICE = "LOCAL_DEVICE";

    /**
     * 是否是从新建家庭界面进入的  true ：是 false 否
     */
    public static final String NEW_FAMILY = "newFamily";
    /**
     * 是否是默认家庭
     */
    public static final String IS_DEFAULT = "IS_DEFAULT";

    public static final String FAMILY_ID = "familyId";
    public static final String FAMILY_NAME = "familyName";
    public static final String FAMILY_ROLE = "role";
    public static final String FAMILY_IS_CONFIRM = "IsConfirm";
    public static final String VIEW_FAMILY = "viewFamily";
    public static final String MEMBERS_ENTITYS = "members_entitys";
    public static final String MEMBERS_DEFAULT_ENTITY = "members_default_entity";
    public static final String FAMILY = "family";
    public static final String HOUSE_INFO = "HOUSE_INFO";
    public static final String HOUSE_BEAN = "HOUSE_BEAN";
    /**
     * The stored value differs from the field name, so anything that reads this entry by a literal
     * string must use MODLE_BEANS as written.
     */
    public static final String DEVICE_SCENE_BEAN = "MODLE_BEANS";

    public static final String PASSWORD = "PASSWORD";
    public static final String AUTO_LOGIN = "AUTO_LOGIN";

    public static final String SP_SHOWED_GUIDE = "showed_guide";
    public static final String SP_NAME_GUIDE = "guide_page";

    public static final String DEVICE_CONF = "DEVICE_CONF";
    public static final String USER_INFO = "USERINFO_SFDDER";
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String REFRESH_TOKEN = "REFRESH_TOKEN";
    public static final String USER_ID = "USR_ID";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_PIC_URL = "USER_PIC_URL";
    public static final String HELP_SERVICE_ID = "help_service_id";
    public static final String IPC_TIME_ZONE = "ipc_time_zone";
    /**
     * 成员昵称
     */
    public static final String NIKE_NAME = "nikeName";
    /**
     * A different key from NIKE_NAME ("nikeName"); the two never alias each other despite the
     * similar meaning.
     */
    public static final String USER_NICK_NAME = "USER_NICK_NAME";

    public static final String MKTECH_SHA1 = "55AFD1DE768007379DC9152A4EC3B00AFD871AB8";
    public static final String GOOGLE_SHA1 = "5075504578F577526252C7BE0B05B4D8A6570B77";
    public static final String PAGE_TYPE = "page_type";
    public static final String HOME_TYPE = "hometypeicons";                 //家庭类型图标
    public static final String AREA_ICON = "AreaIcon";
    public static final String FLAVOR_STAVIX = "stavix";
    public static final String IS_COME_FROM_ORDER = "is_come_from_order";

    public static final String TOTAL_MSG = "TOTAL_MSG";

    /************国家区号有关的*************/
    public static final String COUNTRY_USER_NAME = "COUNTRY_USER_NAME";
    public static final String COUNTRY_SELECT = "country_select";//国家选择
    /**
     * A four-character literal marker with no regex metacharacters, so it matches the same text
     * whether it is passed to String.replace or to replaceAll.
     */
    public static final String REPLACE_STRING = "XXXX";
    public static final String LANGUAGESET = "language";

    public static final String FOLLOW_SYSTEM = "follow_system";

    /*新增模式id*/
    public static final String SCENE_GO_HOME_MODE_ID = "0a0a79f667629ea6cecd8dc225ffefb0";
    public static final String SCENE_LEAVE_HOME_MODE_ID = "b2f2363f56da29b458ce80e64db856c0";
    public static final String SCENE_SLEEP_MODE_ID = "94013c4ed339c072d869dddc2577105d";
    public static final String SCENE_WAKEUP_MODE_ID = "abff0f9c08f344ec9a77d992829b7922";


    /*****卫士************************************************/
    public static final String DEV_SAVE_LOG = "DEV_SAVE_LOG";
    public static final String SUB_DEVICE_ID = "SUB_DEVICE_ID";
    public static final String SUB_DEVICE_ID_LIST = "SUB_DEVICE_ID_LIST";
    public static final String HOUSE_DEVICE_STR = "HOUSE_DEVICE_STR";
    public static final String USER_DEVICE_STR = "USER_DEVICE_STR";
    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String DEVICE_ID_LIST = "DEVICE_ID_LIST";
    public static final String ADD_DEVICE = "add_device";


    /*** 设备名称 ***/
    public static final String DEVICE_NAME = "DEVICE_NAME";
    public static final String DEVICE_ONLINE = "DEVICE_ONLINE";
    public static final String DEVICE_HOUSE_GUID = "DEVICE_HOUSE_GUID";
    public static final String DEVICE_POWER = "DEVICE_POWER";
    public static final String DEVICE_INFO = "DEVICE_INFO";
    public static final String DEVICE_IPCC_BEAN = "DEVICE_IPCC_BEAN";
    public static final String DEVICE_VIDEO_QUALITE = "DEVICE_VIDEO_QUALITE";
    public static final String DEVICE_OPEN = "DEVICE_OPEN";
    public static final String DEVICE_ALARM = "DEVICE_ALARM";
    public static final String AREA_INFO = "AreaInfo";
    public static final String SWITCH_BIND_KEY = "SWITCH_BIND_KEY";
    public static final String USER_ACTION = "USER_ACTION";

    //IPC 类型
    public static final String DEVICE_IPC_TYPE = "device_ipc_type";
    // nvr设备离线状态
    public static final String DEVICE_NVR_OFFLINE_TYPE = "device_nvr_offline_type";
    // nvr单通道设备类型
    public static final String DEVICE_NVR_SINGL_TYPE = "device_nvr_singl_type";
    // nvr双通道设备类型
    public static final String DEVICE_NVR_DOUBLE_TYPE = "device_nvr_double_type";
    // nvr设备时区
    public static final String DEVICE_TIME_ZONE = "device_time_zone";
    // nvr 超时时间
    public static final String DEVICE_TIME_OUT = "device_time_out";
    // 为云盒声音控制添加本地存储字段
    public static final String SP_KEY_SOUND_CHANGE = "SP_KEY_SOUND_CHANGE";

    public static final int LIST_DEFAULT_SIZE = 1000;
    /**
     * One instance shared by every caller. "0.0" always prints one fraction digit and at least one
     * integer digit: 12 gives "12.0", and 0.25 gives "0.2" under the default HALF_EVEN rounding.
     * DecimalFormat is not synchronized, so use from several threads needs outside locking. The
     * decimal separator comes from the default locale when the class is initialized, and a later
     * locale change does not update it.
     */
    public static final DecimalFormat ONE_DECIMAL_FORMAT = new DecimalFormat("0.0");
    /**
     * Same sharing and locale rules as the one-digit format; "0.00" gives 2.5 as "2.50" and 0.125
     * as "0.12" under HALF_EVEN.
     */
    public static final DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat("0.00");
    // 一般设备控制CMD
    public static final int NORMAL_DEVICE_CONTROLL = 201;
    // 雷达设备控制CMD
    public static final int AC_DEVICE_CONTROLL = 202;
    //一般设备学习CMD
    public static final int NORMAL_DEVICE_LEARN = 203;
    // 一般设备学习CMD
    public static final int AC_DEVICE_LEARN = 204;
    //一般设备获取指定状态
    public static final int AC_DEVICE_STATE = 205 ;
    //一般设备学习完成后获取学习参数CMD
    public static final int NORMAL_DEVICE_LEANR_DATA = 110;
    // 雷达设备学习完成获取数据
    public static final int AC_DEVICE_LEANR_DATA = 111;
    /**
     * Holds 207, the same value as AC_DEVICE_LEARN_CDM below, so the two names are interchangeable
     * in any == comparison.
     */
    public static final int cmdid_207 = 207;

    //一般设备学习 发送命令ID
    public static final int NORMAL_DEVICE_LEARN_CDM = 206;
    //雷达设备学习 发送命令ID
    public static final int AC_DEVICE_LEARN_CDM = 207;

    /**
     * 201 is also the value of NORMAL_DEVICE_CONTROLL and CMDID_201_UNLOCK_DOOR. A Java switch can
     * list 201 only once, so a handler must tell these commands apart by something other than the
     * id.
     */
    public static final int CMDID_SWITCH_CONTROL = 201; // 开关控制

    public static final int CMDID_STATE_REPORT = 100; // 控制回传状态
    public static final int CMDID_DEVICE_FAULT = 101; // 设备故障
    /**
     * 205 is also held by AC_DEVICE_STATE and CMDID_205.
     */
    public static final int CMDID_CWAA_CONTROL = 205; // CWAA控制
    public static final int CMDID_201_UNLOCK_DOOR = 201; // 远程开门
        /**
         * AC_DEVICE_CONTROLL, CMDID_202 and CMDID_LAMP_RGB also equal 202, so all four names match
         * the same incoming id.
         */
        public static final int CMDID_202_DOOR_LOCK_USER_MGR = 202; //门锁用户管理
    public static final int CMDID_202 = 202;

    /**
     * These fields carry nothing beyond the number in their names; renaming the value would make
     * the name misleading.
     */
    public static final int CMDID_204 = 204;
    public static final int CMDID_205 = 205;
    public static final int CMDID_206 = 206;
    public static final int CMDID_209 = 209;

    /**
     * 203 is also NORMAL_DEVICE_LEARN, so brightness and learn commands share an id.
     */
    public static final int CMDID_LAMP_RGB = 202; // 灯RGB
    public static final int CMDID_LAMP_BRIGHTNESS = 203; // 亮度调节

    public static final int YHUB_DEVICE_ADD_SUBDEVICE = 401; // 添加子设备
    public static final int YHUB_DEVICE_DELETE_SUBDEVICE = 402; // 删除子设备
    public static final int YHUB_DEVICE_POSITION_SUBDEVICE = 403; // 定位子设备
    public static final int YHUB_DEVICE_UPDATE_TIMEZONE = 500; // 更新时区
    public static final int YHUB_DEVICE_ROM_UPDATE = 499; // 更新固件
    public static final int CMDID_601_CHCZ_HUB_TIMEZONE = 601 ; // 模组时区设置
    public static final String ACTION_SHARE_DEVICE_LIST = "action_share_dev_list";

    /**
     * A plain mutable int with no unit attached, so any code can change it and every later read
     * sees the change.
     */
    public static int FOOTER_HEADER_HEIGHT = 40;

    /**
     * 0x01EC, 0x01ED and 0x01EE are 492, 493 and 494 in decimal, which matches the numbers in the
     * names.
     */
    public static final int CMDID_492_CANCEL_SOCKET_COUNTDOWN = 0x01EC;// 取消插座倒计时
    public static final int CMDID_493_GET_SOCKET_COUNTDOWN = 0x01ED;// 获取插座倒计时
    public static final int CMDID_494_SET_SOCKET_COUNTDOWN = 0x01EE;// 设置插座倒计时

    public static final String DEV_PUSH_TYPE = "dev_push_type";



    public static final String DEVCE_TIMEZONE = "DEVCE_TIMEZONE";
    public static final String DEV_CONNECT_STATUS = "dev_connect_status";
    public static final int CONN_DEV_MAX_SIZE = 100;
    public static final String DEV_INTRANET_IP = "dev_intranet_ip";

    public static final String DEV_PUSH_TOKEN = "dev_push_token";
    public static final String DEVCE_ALARM = "DEVCE_ALARM";

    public static final String DEVICE_ICONS = "deviceicons";//设备图标
    public static final String TOPO_ICONS = "topo_icons";
    public static final String AUTOMATIC_ICONS = "automatic";//自动化图标
    public static final String AREA_PICTURE = "areapicture";//区域图标
    /**
     * Independent of LIST_DEFAULT_SIZE (1000); changing one has no effect on the other.
     */
    public static final int LIST_DEFAULT_PAGE_SIZE = 90;


    /**
     * Begins with an underscore, so appending it to "abc" yields "abc_offline".
     */
    public static final String OFFLINE = "_offline";

    public static final int TEXT_SIZE = 22;

    public static final int REQUEST_ADD_HOUSE_TASK = 3322;
    public static final int REQUEST_ADD_RELATIVE_TASK = 6872;
    public static final int REQUEST_ADD_STB_TASK = 7392;
    /**
     * 0x85a, 0x85b and 0x85c are 2138, 2139 and 2140, so with 2141 two lines below they form one
     * consecutive run. All the request values here are distinct and below 65536.
     */
    public static final int REQUEST_QR_CODE_SCAN_TASK = 0x85a;
    public static final int REQUEST_MANUAL_ADD_LAN = 0x85b;
    public static final int REQUEST_MANUAL_ADD_WIFI_NO_LIGHT = 0x85c;
    public static final int REQUEST_MANUAL_ADD_WIFI_HAS_LIGHT = 2141;

    /**
     * 0x8a6 is 2214, which lies outside the 2138–2141 run and differs from every other request
     * value above.
     */
    public static final int AP_ADD_REQUEST_CODE = 0x8a6;

    /**
     * Both messages end with an exclamation mark, so an exact string comparison against them must
     * include it.
     */
    public static final String BREAKPOINT_EXPIRED = "breakpoint file has expired!";
    public static final String BREAKPOINT_NOT_EXIST = "breakpoint file does not exist!";

    public static final String UNEXPECTED_END = "unexpected end of stream";

    /**
     * Twelve drawable ids at indexes 0 to 11. The array reference is final but its elements are
     * not, so an assignment such as SCENE_ICONS[0] = x changes it for every user.
     */
    public static final Integer[] SCENE_ICONS = {
            R.drawable.ic_gohome_n, R.drawable.ic_walk_n,
            R.drawable.ic_bufang_n, R.drawable.ic_morning_n,
            R.drawable.ic_night_n, R.drawable.ic_tempt_n,
            R.drawable.ic_eat_n, R.drawable.ic_read_n,
            R.drawable.ic_work_n, R.drawable.ic_recreation_n,
            R.drawable.ic_sport_n, R.drawable.ic_danger_n
    };
    /*****卫士end************************************************/

    public static String CLIENT_ID = "your_client_id";
    /**
     * Not final, like CLIENT_ID above, so a value assigned at run time replaces the initial string
     * for every later reader.
     */
    public static String CLIENT_SEC_KEY = "your_client_secret";
    public static final String PRODUCT_CODE = "product_code";
    public static final String PRODT_CODE = "prodt_code";
    public static final String PRODT_TYPE = "prodt_type";

    public static final String PUSH_TAG = "push_tag";
    public static final String VALUE_PAGE_TYPE_CONTROL = "page_type_control";
    public static final String INTENT_ACTION_PAGE_TYPE_EDIT = "page_type_edit";
    public static final String INTENT_ACTION_PAGE_TYPE_ADD = "page_type_add";
    public static final String PIC_SUFFIX = ".png";

    public static final String GRPC_SERVER_IP = "GRPC_SERVER_IP";
    public static final String GRPC_SERVER_IP_DEFAULT = "203.0.113.10";
    public static final String GRPC_SERVER_PORT = "GRPC_SERVER_PORT";
    /**
     * The port default is kept as a String, so it needs Integer.parseInt before it can be used as
     * a port number.
     */
    public static final String GRPC_SERVER_PORT_DEFAULT = "1443";
    public static final String DEVICE_OWNER_TYPE = "DEVICE_OWNER_TYPE";
    public static final String DEVICE_PANORAMA_TYPE = "DEVICE_PANORAMA_TYPE";

    public static final String STB_MAC_ID = "STB_MAC_ID";
    /**
     * Accepts 6 to 16 ASCII letters or digits, and the two lookaheads reject strings made only of
     * digits or only of letters: "abc123" matches, while "123456", "abcdef" and "abc_12" do not.
     */
    public static final String NAME_MATCH = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";

    public static final String DEVICE_CUCI_ADD_MODEL = "DEVICE_CUCI_ADD_MODEL";
    public static final String DEVICE_HUB_ONLINE = "DEVICE_HUB_ONLINE";
    public static final String DEVICE_CENTRAL_FIRST_ADD_TO_ROOM = "DEVICE_CENTRAL_FIRST_ADD_TO_ROOM";//中控首次添加房间

    public static final String EXPIRED_TIME = "EXPIRED_TIME";
    public static final String CLOUD_GOODS_STANDARD = "cloud_goods_standard";

    public static final String CLOUD_PAY_BILLD = "cloud_pay_billd";

    public static final String CLOUD_PAY_ORDER_ID = "cloud_pay_order_id";
    public static final String CLOUD_PAY_ORDER_MONEY = "cloud_pay_order_money";
}
