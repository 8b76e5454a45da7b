/*
 * Gives each APP_STATE constant a fixed int code, grouped by tens (20s, 30s, 40s, 50s, 60s, with 1
 * and 70 alone). valueOf(int) maps a code back to its constant, and getType returns it.
 */
package com.symelio.mkiot.bean;

public enum  APP_STATE {
    STATE_INIT(1),

    STATE_DNS_UDP_PRE_QUERY(20),
    STATE_DNS_UDP_POST_QUERY(21),

    STATE_DNS_TCP_PRE_QUERY(30),
    STATE_DNS_TCP_POST_QUERY(31),

    STATE_SDNS_TCP_PRE_QUERY(40),
    STATE_SDNS_TCP_POST_QUERY(41),

    STATE_IOTGW_UDP_PRE_CONN(50),
    STATE_IOTGW_UDP_ENTER_LOOP(51),
    STATE_IOTGW_UDP_POST_CONN(52),

    STATE_IOTGW_TCP_PRE_CONN(60),
    STATE_IOTGW_TCP_ENTER_LOOP(61),
    STATE_IOTGW_TCP_POST_CONN(62),


    STATE_IOTGW_WAIT_RETRY(70);

    /**
     * Set once per constant by the constructor and never changed afterwards.
     */
    private int type;
    APP_STATE(int type) {
        this.type = type;
    }

    /**
     * Overloads the compiler-generated valueOf(String). Any unlisted code, such as 0 or 22, falls
     * through to STATE_INIT, the same result as 1, so each new constant also needs a case here.
     */
    public static APP_STATE valueOf(int app_state_type) {
        switch (app_state_type) {
            case 1: return APP_STATE.STATE_INIT;
            case 20: return APP_STATE.STATE_DNS_UDP_PRE_QUERY;
            case 21: return APP_STATE.STATE_DNS_UDP_POST_QUERY;
            case 30: return APP_STATE.STATE_DNS_TCP_PRE_QUERY;
            case 31: return APP_STATE.STATE_DNS_TCP_POST_QUERY;
            case 40: return APP_STATE.STATE_SDNS_TCP_PRE_QUERY;
            case 41: return APP_STATE.STATE_SDNS_TCP_POST_QUERY;
            case 50: return APP_STATE.STATE_IOTGW_UDP_PRE_CONN;
            case 51: return APP_STATE.STATE_IOTGW_UDP_ENTER_LOOP;
            case 52: return APP_STATE.STATE_IOTGW_UDP_POST_CONN;
            case 60: return APP_STATE.STATE_IOTGW_TCP_PRE_CONN;
            case 61: return APP_STATE.STATE_IOTGW_TCP_ENTER_LOOP;
            case 62: return APP_STATE.STATE_IOTGW_TCP_POST_CONN;
            case 70: return APP_STATE.STATE_IOTGW_WAIT_RETRY;

            default: break;
        }
        return APP_STATE.STATE_INIT;
    }
    public  int getType() {
        return type;
    }
}
