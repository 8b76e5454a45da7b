/*
 * Single-method callback that receives one integer result code.
 */
package com.symelio.stavix.module.play.common;

public interface OnResultCallback {
    void onResult(int result);
}
