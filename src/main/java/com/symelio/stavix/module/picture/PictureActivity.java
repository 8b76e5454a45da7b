/*
 * Shows one local image file full screen with pinch-to-zoom. newIntent packs the file path and a
 * display name into extras. When initView runs, it reads them back through parseIntent, then
 * styles the action bar black with white title text and no divider, and wires the back button to
 * finish the screen. It then loads the file into the bound ImageView and wraps that view in a
 * PhotoViewAttacher. The name is only written to the log, never shown.
 */
package com.symelio.stavix.module.picture;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.share.ShareDeviceListPresenter;

import java.io.File;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PictureActivity extends BaseActionBarActivity<ShareDeviceListPresenter> {
    public static final String TRANSIT_PIC = "iv_picture";
    public static final String EXTRA_IMAGE_PATH = "image_path";
    public static final String EXTRA_IMAGE_NAME = "image_name";
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    private PhotoViewAttacher mPhotoViewAttacher;
    private String mImagePath;
    private String mImageName;

    /**
     * Callers should pass a non-null path, since initView builds a File from it and File rejects
     * null.
     */
    public static Intent newIntent(Context context, String imagePath, String imageName) {
         Intent intent = new Intent(context, PictureActivity.class);
         intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
         intent.putExtra(EXTRA_IMAGE_NAME, imageName);
         return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_picture;
    }

    @Override
    protected void initPresenterData() {

    }

    @Override
    protected void initView() {
        // Must run first: the image load below reads mImagePath, which is only set here.
        parseIntent();
        actionBar.setBarBackgroundColor(R.color.color_black);
        actionBar.setTitleColorResource(R.color.color_white);
        actionBar.showDividerLine(false);
        actionBar.setBackDownListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mIvPicture.setImageURI(Uri.fromFile(new File(mImagePath)));
        // The attacher is created after the image is set and hooks the ImageView's touch events
        // for zoom and pan; the field keeps it referenced for the activity's life.
        setupPhotoAttacher();
    }

    private void parseIntent() {
        mImagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        mImageName = getIntent().getStringExtra(EXTRA_IMAGE_NAME);
        KLog.d("s0423 mImagePath="+mImagePath+", mImageName="+mImageName);
    }

    private void setupPhotoAttacher() {
        mPhotoViewAttacher = new PhotoViewAttacher(mIvPicture);
    }
}
