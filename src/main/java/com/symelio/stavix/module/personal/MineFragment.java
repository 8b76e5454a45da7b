/*
 * Shows the signed-in user's profile page inside a host activity. It loads user details through
 * MineFragmentPresenter whenever the fragment is both resumed and not hidden, caches the nickname
 * and picture URL in shared preferences, and opens feature screens from the menu rows. Changing
 * the avatar runs as a chain: storage permission, then an image-picker bottom sheet, then camera,
 * gallery or a recent tile, ending in a local file that the presenter uploads before the picture
 * file id is written to the user record. Two sticky EventBus subscribers update the message badge
 * on the family row.
 */
package com.symelio.stavix.module.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.ImagePickerSheetView;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.iotsys.UserManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.eventbus.HouseMessageEvent;
import com.symelio.stavix.eventbus.PullMessageEvent;
import com.symelio.stavix.greendao.bean.msg.MessageBean;
import com.symelio.stavix.module.about.AppSettingActivity;
import com.symelio.stavix.module.account.LoginActivity;
import com.symelio.stavix.module.adddevice.apAdd.ApListActivity;
import com.symelio.stavix.module.addedservices.AddedServicesSelectActivity;
import com.symelio.stavix.module.family.MyFamilyActivity;
import com.symelio.stavix.module.multimedia.MultiMediaActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.StatusBarUtil;
import com.symelio.stavix.utils.ToolUtil;
import com.symelio.stavix.utils.dbutil.MessageBeanManager;
import com.symelio.stavix.widget.SettingItemView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import melderel.userattrget.UserAttr;
import melderel.userattrset.Attr;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心视图
 */
public class MineFragment extends BaseFragment<MineFragmentPresenter> implements IMineFragmentView {
    public static final String MINE_FRAGMENT_TAG = MineFragment.class.getSimpleName();
    @BindView(R.id.fragment_mine_family)
    SettingItemView mineFamily;
    @BindView(R.id.fragment_mine_local)
    SettingItemView mineLocal;
    @BindView(R.id.fragment_mine_multimedia)
    SettingItemView mineMultimedia;
    @BindView(R.id.fragment_mine_about_us)
    SettingItemView mineAboutUs;
    @BindView(R.id.fragment_mine_head_icon)
    CircleImageView mineHeadIcon;
    @BindView(R.id.fragment_mine_cloud_save)
    SettingItemView cloudSave;
    @BindView(R.id.fragment_mine_nike_name)
    TextView mineNikeName;

    @BindView(R.id.personal_user_info_sheet)
    BottomSheetLayout modifyUserInfoSheet;

    /**
     * Latest user record from userInfoResult. It starts as an empty instance in initView so
     * getPicFileid can be called before any details arrive, and it is rebuilt with the new file id
     * after an upload.
     */
    private UserAttr mUserAttr;

    @BindView(R.id.status_bar)
    View mStatusBar;

    /**
     * Wraps arg in a Bundle under the key "ARGS" and sets it as the fragment arguments, so it is
     * kept when the fragment is re-created.
     */
    public static Fragment newInstance(String arg) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", arg);
        MineFragment fragment = new MineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new MineFragmentPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        mUserAttr = UserAttr.newBuilder().build();
        initStatusBar();

        // Shows the picture URL cached by the last successful userInfoResult, so an avatar appears
        // before the network reply; an empty default is passed when nothing is cached yet.
        AppUtil.showHeadImageNOCache(SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_PIC_URL", ""), mineHeadIcon);
        // When CompanyUtil.isDMCorNGM is true, the local access-point entry is hidden.
        if (CompanyUtil.isDMCorNGM()) {
            hideLocalAP();
        }
    }

    private void hideLocalAP() {
        mineLocal.setVisibility(View.GONE);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Details are fetched only when both flags are true: resumed (set in onResume, cleared in
     * onPause) and not hidden (set from onHiddenChanged). For example, a hide and then a show
     * while resumed gives onHiddenChanged(false), which makes both flags true and triggers one
     * fetch; showing the fragment while paused fetches nothing until onResume.
     */
    private boolean bResume = false;
    private boolean bVisible = true;

    @Override
    public void onResume() {
        super.onResume();
        bResume = true;
        updateData();
    }

    /**
     * Reads the saved user id (0 if none) and asks the presenter for details; the answer arrives
     * in userInfoResult.
     */
    private void updateData() {
        if (bVisible && bResume) {
            int userId = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0);
            mPresenter.getUserDetailsInfo(userId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        bResume = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        bVisible = !hidden;
        updateData();
    }

    public void initStatusBar() {
        // Sizes the placeholder view to the status bar height; the cast holds only while its
        // parent in fragment_mine is a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mStatusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(mActivity);
        mStatusBar.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.fragment_mine_family, R.id.fragment_mine_local,
            R.id.fragment_mine_multimedia, R.id.fragment_mine_about_us, R.id.fragment_mine_head_icon,
            R.id.iv_to_personal, R.id.cv_user_name, R.id.fragment_mine_cloud_save})
    public void onViewClicked(View view) {
        // All eight bound ids route here. The avatar asks for storage permission first and opens
        // the picker sheet only once it is granted. The personal page is opened for a result, so
        // an OK result sends the user back to the login screen in onActivityResult.
        switch (view.getId()) {
            case R.id.fragment_mine_family:
                startActivity(new Intent(mActivity, MyFamilyActivity.class));
                break;
            case R.id.fragment_mine_local:
                ApListActivity.startApListActivity(mActivity);
                break;
            case R.id.fragment_mine_multimedia:
                startActivity(new Intent(mActivity, MultiMediaActivity.class));
                break;
            case R.id.fragment_mine_about_us:
                AppSettingActivity.Start.startAppSettingActivity(mActivity);
                break;
            case R.id.fragment_mine_head_icon:
                if (checkNeedsPermission()) {
                    requestStoragePermission();
                } else {
                    showSheetView();
                }
                break;
            case R.id.iv_to_personal:
            case R.id.cv_user_name:
                startActivityForResult(new Intent(mActivity, PersonalActivity.class), 27549);
                break;
            case R.id.fragment_mine_cloud_save:
                startActivity(new Intent(mActivity, AddedServicesSelectActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void userInfoResult(long code, List<UserAttr> attrList) {

        // Only the first returned record is used. The null check on the bound view skips the
        // update when the reply comes after unbinding; the nickname and picture URL are cached for
        // the next initView.
        if (code == MkIot.RESPONSE_SUCCESS.longValue()) {
            if (mineNikeName != null && ObjUtil.notEmpty(attrList)) {
                mUserAttr = attrList.get(0);
                mineNikeName.setText(AppUtil.getUserName(mUserAttr));
                SharedPreferenceUtil.putString("USERINFO_SFDDER", "USER_NICK_NAME", AppUtil.getUserName(mUserAttr));
                AppUtil.showHeadImageNOCache(mUserAttr.getPicUrl(), mineHeadIcon);
                SharedPreferenceUtil.putString("USERINFO_SFDDER", "USER_PIC_URL", mUserAttr.getPicUrl());
            }
        } else {
            showErrorToast(code);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // uri collects the image to upload from either the gallery branch or the camera branch.
        // Gallery results are decoded and rewritten to a cache file because the upload takes a
        // file path. Camera results use cameraImageUri from createImageFile, since the camera
        // writes to EXTRA_OUTPUT. Any path that leaves uri null, the personal page branch
        // included, ends in the silent genericError().
        Uri uri = null;
        if (requestCode == 27549 && resultCode == Activity.RESULT_OK) {
            mActivity.finish();
            startActivity(new Intent(mActivity, LoginActivity.class));
        } else if (requestCode == REQUEST_LOAD_IMAGE && data != null) {
            File file = getRealFileFromUri(mActivity, data.getData());
            uri = file != null ? Uri.fromFile(file) : null;
            if (uri == null) {
                genericError();
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            uri = cameraImageUri;
        }
        if (uri != null) {
            showSelectedImage(uri);
        } else {
            genericError();
        }
    }

    /**
     * Sticky, so an event posted before registration is still delivered. The badge shows the size
     * of the house message list, and only while the view is bound, both when the event comes and
     * when the list comes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPullMsgEvent(PullMessageEvent event) {
        if (mineFamily != null) {
            MessageBeanManager.getAllHouseMessageList(new Consumer<List<MessageBean>>() {
                @Override
                public void accept(List<MessageBean> messageBeans) throws Exception {
                    // The list arrives later on the main thread, when the view may be unbound.
                    if (mineFamily != null) {
                        mineFamily.setBallNum(messageBeans.size());
                    }
                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onHouseMsgEvent(HouseMessageEvent event) {
        // Reads the total stored under HOUSE_INFO/TOTAL_MSG (0 if none) and removes the sticky
        // event, so the event is handled once and not again at the next registration.
        int num = SharedPreferenceUtil.getInt("HOUSE_INFO", "TOTAL_MSG", 0);
        EventBus.getDefault().removeStickyEvent(event);
        mineFamily.setBallNum(num);
    }

    /**
     * Always true, so the two sticky subscribers above receive events; being sticky, the last
     * posted event is delivered as soon as registration happens.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    // 以下 编辑头像相关

    public static final int REQUEST_STORAGE = 0;
    /**
     * Request codes for camera and gallery results, matched in onActivityResult; REQUEST_STORAGE
     * above is the code for the permission request.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 1;
    public static final int REQUEST_LOAD_IMAGE = 2;

    /**
     * Last image chosen for upload; putObjectResult shows it in the avatar once the upload
     * succeeds.
     */
    private Uri imageUri;
    /**
     * Set by createImageFile just before the camera starts, and read when REQUEST_IMAGE_CAPTURE
     * returns.
     */
    private Uri cameraImageUri = null;

    /**
     * True when write access to external storage is not yet granted, meaning the caller must
     * request it first.
     */
    private boolean checkNeedsPermission() {
        return ActivityCompat.checkSelfPermission(Objects.requireNonNull(mActivity), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The sheet opens only when exactly one result comes back and it is granted; a denial
        // shows a toast. Other request codes go to the superclass.
        if (requestCode == REQUEST_STORAGE) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showSheetView();
            } else {
                Toast.makeText(mActivity, "Sheet is useless without access to external storage :/", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showSheetView() {
        // Shows up to 30 recent images. The camera tile and the picker tile appear only when some
        // app resolves the matching intent. Thumbnails load through Glide with the application
        // context, centre-cropped with a cross-fade.
        ImagePickerSheetView sheetView = new ImagePickerSheetView.Builder(mActivity).setMaxItems(30).setShowCameraOption(createCameraIntent() != null).setShowPickerOption(createPickIntent() != null).setImageProvider(new ImagePickerSheetView.ImageProvider() {
            @Override
            public void onProvideImage(ImageView imageView, Uri imageUri, int size) {
                Glide.with(mActivity.getApplicationContext()).load(imageUri).centerCrop().transition(new DrawableTransitionOptions().crossFade()).into(imageView);
            }
        }).setOnTileSelectedListener(new ImagePickerSheetView.OnTileSelectedListener() {
            @Override
            public void onTileSelected(ImagePickerSheetView.ImagePickerTile clickedTile) {
                // The sheet is dismissed before any branch runs. A recent-image tile goes straight
                // to upload, with no activity round trip.
                modifyUserInfoSheet.dismissSheet();
                if (clickedTile.isCameraTile()) {
                    dispatchTakePictureIntent();
                } else if (clickedTile.isPickerTile()) {
                    startActivityForResult(createPickIntent(), REQUEST_LOAD_IMAGE);
                } else if (clickedTile.isImageTile()) {
                    showSelectedImage(clickedTile.getImageUri());
                } else {
                    genericError();
                }
            }
        }).setTitle(R.string.activity_create_remote_controller_select_pic).create();
        modifyUserInfoSheet.showWithSheetView(sheetView);
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = DateUtil.getDateFormatString(mActivity, 4).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = SmartHomeApplication.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        cameraImageUri = Uri.fromFile(imageFile);
        return imageFile;
    }

    /**
     * Returns null when no installed app handles the intent, which hides the picker tile in the
     * sheet.
     */
    private Intent createPickIntent() {
        Intent intent = ToolUtil.createPickIntent();
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            return intent;
        }
        return null;
    }

    /**
     * Same resolution check as createPickIntent, applied to the camera intent built around the
     * destination URI from ToolUtil.
     */
    private Intent createCameraIntent() {
        Uri outPutUri = ToolUtil.getDestinationUri(mActivity);
        Intent intent = ToolUtil.createCameraIntent(mActivity, outPutUri);
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            return intent;
        }
        return null;
    }

    /**
     * Nothing happens when no camera app resolves. createImageFile runs before the activity
     * starts, so cameraImageUri is already set when the result arrives. The EXTRA_OUTPUT put here
     * replaces any value already under that key. If the file cannot be created, a toast is shown
     * instead.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = createCameraIntent();
        if (takePictureIntent != null) {
            File imageFile;
            try {
                imageFile = createImageFile();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtil.getUriByPro(getContext(), imageFile));
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            } catch (IOException e) {
                e.printStackTrace();
                genericError("Could not create imageFile for camera");
            }
        }
    }

    // Failures without a message are not reported to the user.
    private void genericError() {
    }

    /**
     * A null message falls back to a fixed text.
     */
    private void genericError(String str) {
        Toast.makeText(mActivity, str != null ? str : "Something went wrong.", Toast.LENGTH_SHORT).show();
    }

    /**
     * A non-null URI starts the upload: the waiting dialog shows, and the presenter gets a File
     * from the URI's path plus the current picture file id; the answer comes to putObjectResult. A
     * null URI reopens the selection flow, asking for permission first when needed.
     */
    private void showSelectedImage(Uri uri) {
        imageUri = uri;
        if (imageUri != null) {
            showWaitingDialog();
            mPresenter.putObject(mActivity, new File(imageUri.getPath()), mUserAttr.getPicFileid());
        } else {
            if (checkNeedsPermission()) {
                requestStoragePermission();
            } else {
                showSheetView();
            }
        }
    }

    @Override
    public void putObjectResult(long code, String fileid) {
        // On success the avatar shows the local image. The new file id is stored in mUserAttr, so
        // the next upload passes it. The presenter then saves the id to the user record, and
        // editUserInfoFileIdResult follows.
        dismissWaitingDialog();
        if (code == MkIot.RESPONSE_SUCCESS.longValue()) {
            AppUtil.showHeadImageNOCache(imageUri.toString(), mineHeadIcon);
            Attr attr = UserManager.buildUserAttrStr(UserManager.MODIFY_USER_TYPE.PIC_FILEID, fileid);
            mUserAttr = mUserAttr.toBuilder().setPicFileid(fileid).build();
            mPresenter.modifyUserInfoFileId(attr);
        } else {
            showErrorToast(code);
        }
    }

    @Override
    public void editUserInfoFileIdResult(long code) {

        // Only failures are reported; the avatar was already updated in putObjectResult.
        dismissWaitingDialog();
        if (code != MkIot.RESPONSE_SUCCESS.longValue()) {
            showErrorToast(code);
        }
    }

    /**
     * Decodes the picked content into a Bitmap and rewrites it as a JPEG cache file; returns null
     * when decoding fails, which onActivityResult treats as no image.
     */
    private File getRealFileFromUri(final Context context, final Uri uri) {
        Bitmap bitmap = getBitmapFromUri(context, uri);
        if (bitmap == null) {
            return null;
        }
        return getFile(bitmap);

    }

    /**
     * Opens the URI read-only through the content resolver and decodes it. Any exception, or a
     * null descriptor, gives null. The descriptor is closed in finally, and an error on close is
     * ignored.
     */
    public Bitmap getBitmapFromUri(Context context, Uri uri) {
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            Bitmap image = null;
            if (parcelFileDescriptor != null && parcelFileDescriptor.getFileDescriptor() != null) {
                image = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
            }
            return image;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
            } catch (IOException e) {
            }
        }
    }

    private File getFile(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The image is saved as JPEG at quality 50. The fixed name "temp.jpg" in the cache
        // directory means each pick overwrites the previous file. Write errors are printed,
        // and null is returned.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        File file = new File(SmartHomeApplication.getApplication().getCacheDir() + "/temp.jpg");
        FileOutputStream fos = null;
        try {
            // createNewFile returns false if temp.jpg already exists; the FileOutputStream below
            // truncates the file either way.
            file.createNewFile();
            fos = new FileOutputStream(file);
            InputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            // Copies the compressed bytes in 102,400-byte chunks (1024 * 100); for example, a
            // 250,000-byte JPEG takes three reads of 102,400, 102,400 and 45,200 bytes.
            byte[] buffer = new byte[1024 * 100];
            int size;
            while ((size = isBm.read(buffer)) != -1) {
                fos.write(buffer, 0, size);
            }
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        return file;
    }

    /**
     * Returns false when it consumed the back press by closing an open picker sheet, and true when
     * the caller should go on with normal back handling.
     */
    public boolean onBackPress() {
        if (modifyUserInfoSheet != null && modifyUserInfoSheet.isSheetShowing()) {
            modifyUserInfoSheet.dismissSheet();
            return false;
        }
        return true;
    }
}
