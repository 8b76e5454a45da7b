/*
 * Lets the user set a camera's motion-detection area by dragging a rectangle over a snapshot.
 * initView loads the device's stored auto screenshot for the saved user id and falls back to a
 * bundled drawable, then gives it to the CropImageView. Panoramic devices get the bitmap as is,
 * others get it stretched to the view. initPresenterData reads the current area from the device
 * through DeviceConnApi and shows it on the crop view. The confirm click writes the rectangle back
 * and, on success, closes the screen by clicking the back button after a short delay.
 */
package com.symelio.stavix.module.ipcsettings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.MotionDetectionRect;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActivity;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.imagecropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AreaDetectionActivity extends BaseActivity {
    @BindView(R.id.activity_area_detection_back)
    ImageView detectionBack;
    @BindView(R.id.activity_area_detection_title)
    TextView detectionTitle;

    @BindView(R.id.activity_area_detection_crop_window)
    CropImageView mCropImageView;

    /**
     * Snapshot shown behind the crop rectangle; it holds the placeholder when no screenshot could
     * be read, and onDestroy drops it.
     */
    private Bitmap mBitmap;

    private IPCCBean mIPCCBean;
    private String deviceId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_area_detection;
    }

    @Override
    protected void initView() {
        detectionTitle.setText(R.string.activity_ipc_security_setting_area);
        deviceId = getIntent().getStringExtra("DEVICE_ID");
        Bundle bundle = getIntent().getExtras();
        // The extras must carry DEVICE_IPCC_BEAN, because its getConf() value picks the display
        // mode below.
        mIPCCBean = (IPCCBean) bundle.getSerializable("DEVICE_IPCC_BEAN");
        // The user id is stored as an int with default 0 and turned into a string to build the
        // screenshot path together with the device id.
        String userId = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0) + "";
        String path = FileUtils.getAutoScreenShootJPEG(userId, deviceId);
        File file = new File(path);
        if (file.exists()) {
            mBitmap = loadBitmap(Uri.fromFile(file));
        }
        // Still null when the screenshot file is missing or loadBitmap could not open or decode
        // it.
        if (mBitmap == null) {

            mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.taken_pic);
        }
        if (AppUtil.checkPanoIPCCDevice(deviceId, mIPCCBean.getConf())) {
            //全景，跟预览保持一直，居中显示
            mCropImageView.initialize(mBitmap);
        } else {
            //16：9显示，压缩图片满屏
            new Handler().postDelayed(() -> {
                // Guards against the view field having been cleared, as the binding's unbind does,
                // before the delayed task runs.
                if (mCropImageView != null) {
                    int width = mBitmap.getWidth();
                    int height = mBitmap.getHeight();
                    int newWidth = mCropImageView.getWidth();
                    int newHeight = mCropImageView.getHeight();
                    // Width and height are scaled on their own, so the image fills the view
                    // exactly without keeping its aspect ratio, e.g. a 1280x720 image in a
                    // 1080x600 view gets 0.84375 by 0.8333.
                    float scaleWidth = ((float) newWidth) / width;
                    float scaleHeight = ((float) newHeight) / height;
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidth, scaleHeight);
                    final Bitmap resizedBitmap = Bitmap.createBitmap(mBitmap, 0, 0, width, height,
                            matrix, true);
                    mCropImageView.initialize(resizedBitmap);
                }
            }, 100);
        }

        detectionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void initPresenterData() {
        //获取配置
        MotionDetectionRect motionDetection = DeviceConnApi.getMotionDetection(deviceId, 1);
        // A null result or a non-zero error code shows a notice, and the crop view keeps whatever
        // area it started with.
        if (motionDetection != null && motionDetection.getErrorCode() == 0) {
            mCropImageView.setPoint(motionDetection);
        } else {
            ToastUtil.showToast(R.string.activity_area_detection_notice);
        }


    }

    @OnClick({R.id.activity_area_detection_right})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.activity_area_detection_right) {
            // The rectangle's left, top, right and bottom are sent with the same second argument,
            // 1, that is used when reading the area.
            MotionDetectionRect motionDetectionRect = mCropImageView.getPointBean();
            //设置告警区域
            int errorCode = DeviceConnApi.setMotionDetection(deviceId, 1, motionDetectionRect.getLeft(), motionDetectionRect.getTop(), motionDetectionRect.getRight(), motionDetectionRect.getBottom());
            if (errorCode == 0) {
                ToastUtil.showToast(R.string.setting_successful);
                // The 500 ms delay lets the success toast appear before the simulated back click
                // runs onBackPressed; the null check covers views cleared in the meantime.
                detectionBack.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (detectionBack != null) {
                            detectionBack.performClick();
                        }
                    }
                }, 500);
            } else {
                ToastUtil.showToast(R.string.set_alarm_fail);
            }
        }
    }

    /**
     * Load the bitmap
     *
     * @param imageUri Uri of the image
     * @return Bitmap
     */
    private Bitmap loadBitmap(Uri imageUri) {
        // Returns null when the URI cannot be opened, when reading fails, or when decodeStream
        // cannot decode the data, and the caller then falls back to the placeholder.
        Bitmap bitmap = null;

        try {

            InputStream stream = getContentResolver().openInputStream(imageUri);
            bitmap = BitmapFactory.decodeStream(stream);
            if (stream != null) {
                stream.close();
            }
        } catch (FileNotFoundException e) {
            Toast.makeText(this, "Can't found image file !", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Can't load source image !", Toast.LENGTH_LONG).show();
        }

        return bitmap;
    }

    @Override
    protected void onDestroy() {
        mBitmap = null;
        // The crop view is released before the base class's onDestroy runs.
        mCropImageView.destroy();
        super.onDestroy();
    }
}
