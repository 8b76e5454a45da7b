// Replaces the ijkplayer wrapper com.dou361.ijkplayer (not served): fills the player's thumbnail image.
package com.dou361.ijkplayer.listener;

import android.widget.ImageView;

public interface OnShowThumbnailListener {

    void onShowThumbnail(ImageView ivThumbnail);
}
