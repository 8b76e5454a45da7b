/*
 * Lists TV remote keys in a fixed order whose position gives each key's index, recorded in the
 * trailing comments from 1 for MUTE to 33 for bili.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controllerdb;

// 电视
public enum KEY_ATV_ENUM {
    KEY_ATV_MUTE,//1
    KEY_ATV_POWER,//2
    KEY_ATV_MUNE,//3
    KEY_ATV_UP,//4

    KEY_ATV_AVTV,//AVTV//5
    KEY_ATV_LEFT,//6
    KEY_ATV_OK,//7
    KEY_ATV_RIGHT,//8

    KEY_ATV_pingxian,//9
    KEY_ATV_DOWN,//10
    KEY_ATV_wangfan,//11
    KEY_ATV_VOLUP,//12

    KEY_ATV_zhishi,//制式//13
    KEY_ATV_CHUP,//14
    KEY_ATV_VOLDN,//15
    KEY_ATV_zhengchang,//正常//16

    KEY_ATV_CHDN,//17
    KEY_ATV_liyin,//18
    KEY_ATV_banyin,//半音//19
    KEY_ATV_PIP,//PIP //20

    KEY_ATV_SLEEP,//睡眠//21
    KEY_ATV_1,//22
    KEY_ATV_2,//23
    KEY_ATV_3,//24

    KEY_ATV_4,//25
    KEY_ATV_5,//26
    KEY_ATV_6,//27
    KEY_ATV_7,//28

    KEY_ATV_8,//29
    KEY_ATV_9,//30
    KEY_ATV_qiehuan,//切换//31
    KEY_ATV_0,//32

    KEY_ATV_bili,//比例//33
    KEY_ATV_MAX;
    /**
     * The index is the ordinal plus one, so KEY_ATV_OK with ordinal 6 returns 7 and KEY_ATV_MAX
     * returns 34. Adding or moving a constant shifts every later value.
     */
    public int getValue() {
        return this.ordinal() + 1;
    }
}
