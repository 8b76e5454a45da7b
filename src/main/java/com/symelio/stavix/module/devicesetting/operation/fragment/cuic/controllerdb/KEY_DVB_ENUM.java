/*
 * Lists DVB remote keys in a fixed order whose position sets each key's index, recorded in the
 * trailing comments from 1 for MUTE to 35 for INFO. Unlike the other key sets, it has colour keys
 * RED to BLUE at 20 to 23.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controllerdb;

// 机顶盒
public enum KEY_DVB_ENUM {
    KEY_DVB_MUTE,//1
    KEY_DVB_POWER,//2
    KEY_DVB_MUNE,//3
    KEY_DVB_UP,//4

    KEY_DVB_RETURN,//返回//5
    KEY_DVB_LEFT,//6
    KEY_DVB_OK,//7
    KEY_DVB_RIGHT,//8

    KEY_DVB_jiemubiao,//节目表//9
    KEY_DVB_DOWN,//10
    KEY_DVB_EXIT,//11
    KEY_DVB_VOLUP,//12

    KEY_DVB_shengdao,//声道//13
    KEY_DVB_CHUP,//14
    KEY_DVB_VOLDN,//15
    KEY_DVB_zixun,//16

    KEY_DVB_CHDN,//17
    KEY_DVB_PGUP,//18
    KEY_DVB_PGDN,//19
    KEY_DVB_RED,//20

    KEY_DVB_GREEN,//21
    KEY_DVB_YELLOW,//22
    KEY_DVB_BLUE,//23
    KEY_DVB_1,//24

    KEY_DVB_2,//25
    KEY_DVB_3,//26
    KEY_DVB_4,//27
    KEY_DVB_5,//28
    KEY_DVB_6,//29
    KEY_DVB_7,//30
    KEY_DVB_8,//31
    KEY_DVB_9,//32
    KEY_DVB_favor,  //favor//33
    KEY_DVB_0,  //0//34
    KEY_DVB_INFO,//35
    KEY_DVB_MAX;
    /**
     * The index is the ordinal plus one, so KEY_DVB_RED with ordinal 19 returns 20 and KEY_DVB_MAX
     * returns 36.
     */
    public int getValue() {
        return this.ordinal() + 1;
    }
}
