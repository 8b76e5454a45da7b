/*
 * Lists eight button display states whose values 0 to 7 serve as indexes into a ControllerButton
 * image array, so each array must follow this order.
 */
package com.symelio.stavix.widget.remotecontroller;

public enum CONTROLLER_MODE {
    USE_UP(0), /*USE模式正常状态*/
    USE_DOWN(1), /*USE模式点击状态*/
    CONTROL_UP(2), /*CONTROL匹配按钮的默认状态*/
    CONTROL_PRESS(3), /*CONTROL匹配按钮的按下*/
    LEARN_PRE(4), /*LEARN常态按钮的状态*/
    LEARNING(5), /*LEARN学习中*/
    LEARNED(6), /*LEARN学习完成*/
    DISABLE(7); /*LEARN未添加状态*/

    private int value;

    CONTROLLER_MODE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
