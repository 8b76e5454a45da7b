/*
 * Holds four-character product codes as string constants and classifies a product code by checking
 * it against fixed groups of them. Each predicate calls equals on the constant, so a null or
 * unknown code yields false. The predicates build on each other. The scene and multi-switch checks
 * combine the isZigBeeTouchSwitch, isZigBeeMachineSwitch and is2_4DanKongMulti groups, and
 * is2_4GDevice combines the light and switch groups. checkByDeviceId looks inside a raw device id
 * for a few codes instead.
 */
package com.symelio.stavix.utils;

import com.symelio.mkiot.utils.ObjUtil;

public class ProductCodeDevice {
    /*摄影机*/
    public static final String PRODUCT_TYPE_IPCC = "IPCC";

    /*门铃*/
    public static final String PRODUCT_TYPE_VZDB = "VZDB";
    public static final String PRODUCT_TYPE_NVRX = "NVRX";


    /*2.4GZ设备*/
    /**
     * mesh 单控开关
     */
    public static final String PRODUCT_TYPE_CRSW = "CRSW";

    /**
     * Numbered variants of CRSW; with it they make up the is2_4DanKongMulti group.
     */
    public static final String PRODUCT_TYPE_1RSW = "1RSW";

    public static final String PRODUCT_TYPE_2RSW = "2RSW";

    public static final String PRODUCT_TYPE_3RSW = "3RSW";

    /**
     * mesh 调控开关
     */
    public static final String PRODUCT_TYPE_CRWS = "CRWS";

    /**
     * Numbered variants of CRWS; with it they make up the is2_4TiaoKongMulti group, which
     * isMultiSwitch includes and the scene checks do not.
     */
    public static final String PRODUCT_TYPE_1RWS = "1RWS";

    public static final String PRODUCT_TYPE_2RWS = "2RWS";

    public static final String PRODUCT_TYPE_3RWS = "3RWS";

    /**
     * 2.4g 单色调
     */
    public static final String PRODUCT_TYPE_CRSL = "CRSL";
    /**
     * 2.4g 双色调
     */
    public static final String PRODUCT_TYPE_CR2L = "CR2L";

    /**
     * 2.4g 单色调 插座
     */
    public static final String PRODUCT_TYPE_CRSP = "CRSP";
    /**
     * 2.4g 双色调 插座
     */
    public static final String PRODUCT_TYPE_CR2P = "CR2P";

    /**
     * Counted by isZigBeeMachineSwitch together with the numbered ZMS codes.
     */
    public static final String PRODUCT_TYPE_CMSW = "CMSW";
    /*智能开关*/
    public static final String PRODUCT_TYPE_CHSW = "CHSW";
    /*情景灯*/
    public static final String PRODUCT_TYPE_CHCL = "CHCL";

    public static final String PRODUCT_TYPE_CHDL = "CHDL";
    /*智能简易二合一灯*/
    public static final String PRODUCT_TYPE_CHJL = "CHJL";

    /**
     * CHLL and CAIR are accepted directly by isSceneSubDevice.
     */
    public static final String PRODUCT_TYPE_CHLL = "CHLL";

    public static final String PRODUCT_TYPE_CAIR = "CAIR";

    /**
     * ZBCZ is a scene sub-device, and CZDL together with CHDL forms the set that isDoorLock
     * accepts.
     */
    public static final String PRODUCT_TYPE_ZBCZ = "ZBCZ";
    public static final String PRODUCT_TYPE_CHCZ = "CHCZ";
    public static final String PRODUCT_TYPE_CZDL = "CZDL";

    // 窗帘电机
    public static final String PRODUCT_TYPE_CWAA="CWAA";

    public static final String PRODUCT_TYPE_SPOW = "SPOW";

    /**
     * The numbered ZMS codes form the isZigBeeMachineSwitch group with CMSW, and the ZTS codes
     * form the isZigBeeTouchSwitch group with TMSW.
     */
    public static final String PRODUCT_TYPE_1ZMS = "1ZMS";
    public static final String PRODUCT_TYPE_1ZTS = "1ZTS";
    public static final String PRODUCT_TYPE_2ZMS = "2ZMS";
    public static final String PRODUCT_TYPE_2ZTS = "2ZTS";
    public static final String PRODUCT_TYPE_3ZMS = "3ZMS";
    public static final String PRODUCT_TYPE_3ZTS = "3ZTS";
    public static final String PRODUCT_TYPE_4ZMS = "4ZMS";
    public static final String PRODUCT_TYPE_4ZTS = "4ZTS";
    public static final String PRODUCT_TYPE_BHCC = "BHCC";
    public static final String PRODUCT_TYPE_BHDB = "BHDB";
    public static final String PRODUCT_TYPE_BHSC = "BHSC";
    public static final String PRODUCT_TYPE_BHSW = "BHSW";
    public static final String PRODUCT_TYPE_BRSC = "BRSC";
    public static final String PRODUCT_TYPE_BSOS = "BSOS";
    public static final String PRODUCT_TYPE_CIRC = "CIRC";
    public static final String PRODUCT_TYPE_CUIC = "CUIC";
    public static final String PRODUCT_TYPE_CWFL = "CWFL";
    public static final String PRODUCT_TYPE_CWLB = "CWLB";
    public static final String PRODUCT_TYPE_PWSW = "PWSW";
    public static final String PRODUCT_TYPE_SHAQ = "SHAQ";
    public static final String PRODUCT_TYPE_SHCM = "SHCM";
    public static final String PRODUCT_TYPE_SHFG = "SHFG";
    public static final String PRODUCT_TYPE_SHHI = "SHHI";
    public static final String PRODUCT_TYPE_SHLI = "SHLI";
    public static final String PRODUCT_TYPE_SHMC = "SHMC";
    public static final String PRODUCT_TYPE_SHSG = "SHSG";
    public static final String PRODUCT_TYPE_SHSJ = "SHSJ";
    public static final String PRODUCT_TYPE_SHWG = "SHWG";
    public static final String PRODUCT_TYPE_SHWS = "SHWS";
    public static final String PRODUCT_TYPE_SHYG = "SHYG";
    public static final String PRODUCT_TYPE_TMSW = "TMSW";
    public static final String PRODUCT_TYPE_VZMJ = "VZMJ";
    public static final String PRODUCT_TYPE_YHUB = "YHUB";
    public static final String PRODUCT_TYPE_YSBS = "YSBS";
    public static final String PRODUCT_TYPE_YSWO = "YSWO";

    /**
     * 判断deviceId是否是智能插座、智能锁(新) or 智能锁（旧） or 电热器
     * 若productCode非空，不要使用此方法
     *
     * @param deviceId 设备id
     */
    public static boolean checkByDeviceId(String deviceId) {
        // Looks for each code in the six-character slice that checkDeviceById cuts from the id;
        // the first match stops the search.
        return checkDeviceById(deviceId, "ZNCZ")
                || checkDeviceById(deviceId, "CZT1")
                || checkDeviceById(deviceId, "FSLL")
                || checkDeviceById(deviceId, "L10T")
                || checkDeviceById(deviceId, "MWL2");
    }

    /**
     * Takes the characters at indexes 5 to 10 and checks whether code occurs anywhere in them.
     * Example: for the id ABCDEZNCZ1XYZ the slice is ZNCZ1X, so the code ZNCZ matches. A non-empty
     * id shorter than 11 characters makes substring throw StringIndexOutOfBoundsException. An id
     * that ObjUtil.notEmpty rejects returns false.
     */
    public static boolean checkDeviceById(String deviceId, String code) {
        if (ObjUtil.notEmpty(deviceId)) {
            return deviceId.substring(5, 11).contains(code);
        }
        return false;
    }


    /**
     * 是否添加到情景下面的子设备
     */
    public static boolean isSceneSubDevice(String productCode) {
        // Accepts six fixed codes, the CRSL and CR2L lights and the switch groups from
        // isSceneMultiSwitch; the plug codes CRSP and CR2P and the is2_4TiaoKongMulti codes are
        // not included.
        return
                PRODUCT_TYPE_CHCL.equals(productCode) ||
                        PRODUCT_TYPE_CHJL.equals(productCode) ||
                        PRODUCT_TYPE_CHSW.equals(productCode) ||
                        PRODUCT_TYPE_CHLL.equals(productCode) ||
                        PRODUCT_TYPE_CAIR.equals(productCode) ||
                        PRODUCT_TYPE_ZBCZ.equals(productCode) ||
                        is2_4SceneLight(productCode) ||
                        isSceneMultiSwitch(productCode);
    }

    /**
     * Same as isMultiSwitch without the is2_4TiaoKongMulti group; isSceneSubDevice relies on this
     * narrower set.
     */
    private static boolean isSceneMultiSwitch(String productCode) {
        return isZigBeeTouchSwitch(productCode) ||
                isZigBeeMachineSwitch(productCode) ||
                is2_4DanKongMulti(productCode);
    }

    public static boolean isMultiSwitch(String productCode) {
        return isZigBeeTouchSwitch(productCode) ||
                isZigBeeMachineSwitch(productCode) ||
                is2_4DanKongMulti(productCode) ||
                is2_4TiaoKongMulti(productCode);
    }

    /**
     * True for the four is2_4Light codes, the eight codes in the two 2.4G switch groups and BRSC.
     * For example, CR2P passes here but fails isSceneSubDevice.
     */
    public static boolean is2_4GDevice(String productCode) {
        return is2_4Light(productCode)
                || is2_4DanKongMulti(productCode)
                || is2_4TiaoKongMulti(productCode)
                || PRODUCT_TYPE_BRSC.equals(productCode);
    }

    public static boolean isZigBeeTouchSwitch(String productCode) {
        return PRODUCT_TYPE_1ZTS.equals(productCode)
                || PRODUCT_TYPE_2ZTS.equals(productCode)
                || PRODUCT_TYPE_3ZTS.equals(productCode)
                || PRODUCT_TYPE_4ZTS.equals(productCode)
                || PRODUCT_TYPE_TMSW.equals(productCode);
    }

    public static boolean isZigBeeMachineSwitch(String productCode) {
        return PRODUCT_TYPE_1ZMS.equals(productCode)
                || PRODUCT_TYPE_2ZMS.equals(productCode)
                || PRODUCT_TYPE_3ZMS.equals(productCode)
                || PRODUCT_TYPE_4ZMS.equals(productCode)
                || PRODUCT_TYPE_CMSW.equals(productCode);
    }

    public static boolean is2_4DanKongMulti(String productCode) {
        return PRODUCT_TYPE_CRSW.equals(productCode)
                || PRODUCT_TYPE_1RSW.equals(productCode)
                || PRODUCT_TYPE_2RSW.equals(productCode)
                || PRODUCT_TYPE_3RSW.equals(productCode);
    }

    public static boolean is2_4TiaoKongMulti(String productCode) {
        return PRODUCT_TYPE_CRWS.equals(productCode)
                || PRODUCT_TYPE_1RWS.equals(productCode)
                || PRODUCT_TYPE_2RWS.equals(productCode)
                || PRODUCT_TYPE_3RWS.equals(productCode);
    }

    /**
     * Includes the plug codes CRSP and CR2P, unlike is2_4SceneLight, which keeps only CRSL and
     * CR2L.
     */
    public static boolean is2_4Light(String productCode) {
        return PRODUCT_TYPE_CRSL.equals(productCode)
                || PRODUCT_TYPE_CR2L.equals(productCode)
                || PRODUCT_TYPE_CRSP.equals(productCode)
                || PRODUCT_TYPE_CR2P.equals(productCode);
    }

    public static boolean is2_4SceneLight(String productCode) {
        return PRODUCT_TYPE_CRSL.equals(productCode)
                || PRODUCT_TYPE_CR2L.equals(productCode);
    }

    public static boolean isDoorLock(String productCode) {
        return PRODUCT_TYPE_CHDL.equals(productCode)
                || PRODUCT_TYPE_CZDL.equals(productCode);
    }
}
