// Replaces the ijkplayer wrapper com.dou361.ijkplayer (not served): told when the player's back control is pressed.
package com.dou361.ijkplayer.listener;

public interface OnPlayerBackListener {

    void onPlayerBack();
}
