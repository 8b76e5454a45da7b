/*
 * Feedback form: the user enters a contact email and text and may attach up to three pictures, all
 * sent in one call through MkIot's user manager. Pictures come from a bottom sheet offering
 * gallery or camera, shown only once CAMERA and READ_EXTERNAL_STORAGE are granted. Each result is
 * decoded with Glide and re-encoded as JPEG in the cache on an IO thread, and its path is appended
 * to mFileList. The grid adapter and the picture counter both use mFileList, which is replaced
 * when PhotoSelectorActivity returns an edited list. On submit each listed file is read into bytes
 * and wrapped in a Pics protobuf message.
 */
package com.symelio.stavix.module.about;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.protobuf.ByteString;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.FileUtil;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import iotpublic.uploadfeedback.Pics;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is also the click listener for the three rows of the photo bottom sheet.
 */
public class FeedbackActivity extends BaseActionBarActivity implements View.OnClickListener {
    @BindView(R.id.tv_pic_count)
    TextView mTvPicCount;
    @BindView(R.id.tv_word_count)
    TextView mTvWordCount;
    @BindView(R.id.et_contact)
    EditText mEtContact;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Paths of the compressed pictures to attach, shown by mAdapter and counted in mTvPicCount.
     */
    private ArrayList<String> mFileList;
    private GridImageAdapter mAdapter;

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.str_feedback);
        mFileList = new ArrayList<>();
        // Three-column grid of thumbnails; the limit of three pictures is passed to the adapter
        // through setSelectMax.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(FeedbackActivity.this, 3, FullyGridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new GridImageAdapter(FeedbackActivity.this, onAddPicClickListener);
        mAdapter.setSelectMax(3);
        mAdapter.setList(mFileList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Tapping a thumbnail opens PhotoSelectorActivity with the whole list, the tapped
                // index and deletion enabled. The edited list comes back under request code 22 in
                // onActivityResult.
                if (mFileList.size() > 0) {
                    Intent intent = new Intent(FeedbackActivity.this, PhotoSelectorActivity.class);
                    intent.putStringArrayListExtra("file_list", mFileList);
                    intent.putExtra("file_index", position);
                    intent.putExtra("showDel", true);
                    startActivityForResult(intent, 22);
                }
            }
        });
        mEtContact.requestFocus();
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length, including spaces, while submission trims the
                // text.
                mTvWordCount.setText(String.valueOf(s.length()));
            }
        });
    }

    // 点击添加图片跳转
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The sheet opens at once only when both permissions are already held; otherwise
            // onRequestPermissionsResult decides.
            if (checkNeedsPermission()) {
                requestStoragePermission();
            } else {
                showSheetView();
            }
        }
    };

    // --------------------------- 权限相关--------------------------
    private static final int REQUEST_CAMERA = 0;

    /**
     * Returns true if either the camera or the storage-read permission is missing, since the sheet
     * offers both sources.
     */
    private boolean checkNeedsPermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求相机和存储权限
     */
    private void requestStoragePermission() {
        // Permission has not been granted and must be requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                || ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {

            // Request both permissions
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_CAMERA);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            // Needs at least two results, both granted, matching the two-permission request. An
            // empty result array, as when the request is interrupted, leads to the failure toast.
            if (grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                showSheetView();
            } else {
                Toast.makeText(this, R.string.permission_cam_failed_tip, Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Holds the camera output path from gotoCamera until the REQUEST_CAPTURE result, where the
     * photo is read from this path rather than from the result intent.
     */
    private File tempFile;
    @BindView(R.id.activity_new_automation_sheet)
    BottomSheetLayout mSelectPhotoSheet;

    private void showSheetView() {
        hideKeybord(mEtContent);
        LayoutInflater inflater = LayoutInflater.from(this);
        // A condition-select layout is reused: its device-action row becomes "pick picture" and
        // its scene-open row "take photo", which is why onClick switches on those ids.
        View sheetView = inflater.inflate(R.layout.layout_new_condition_select, null);
        TextView pickText = sheetView.findViewById(R.id.layout_new_condition_select_device_action);
        TextView cameraText = sheetView.findViewById(R.id.layout_new_condition_select_scene_open);
        TextView cancelText = sheetView.findViewById(R.id.layout_new_condition_select_cancel);
        pickText.setText(R.string.activity_create_remote_controller_select_pic);
        cameraText.setText(R.string.str_take_photo);

        pickText.setOnClickListener(this);
        cameraText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        mSelectPhotoSheet.showWithSheetView(sheetView);
        mSelectPhotoSheet.setPeekOnDismiss(true);
    }

    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAPTURE: {
                    // The camera wrote to tempFile, so the URI is built from that file instead of
                    // from data.
                    Uri uri = Uri.fromFile(tempFile);
                    processPhoto(uri);
                    break;
                }
                case REQUEST_PICK: {
                    // The gallery returns the chosen picture's URI in the result intent.
                    Uri uri = data.getData();
                    processPhoto(uri);
                    break;
                }
                case 22: {
                    mFileList = data.getStringArrayListExtra("file_list");
                    // mFileList now refers to a different list object, so it is handed to the
                    // adapter again before notifying.
                    mAdapter.setList(mFileList);
                    mAdapter.notifyDataSetChanged();
                    mTvPicCount.setText(String.valueOf(mFileList.size()));
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void processPhoto(Uri uri) {
        // Decoding and compressing run on Schedulers.io() because FutureTarget.get() blocks. Only
        // the resulting path comes back on the main thread, where the list and views are updated.
        Observable.just(uri).map(new Function<Uri, String>() {
            @Override
            public String apply(Uri uri) throws Exception {
                // The URI is turned into a filesystem path for Glide. Glide is bound to the
                // application context, so the load does not depend on this activity's lifecycle.
                String realFilePathFromUri = FileUtil.getRealFilePathFromUri(
                        getApplicationContext(), uri);
                RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(SmartHomeApplication.getApplication())
                        .asBitmap().load(realFilePathFromUri);
                FutureTarget<Bitmap> witdh = bitmapRequestBuilder.submit();
                Bitmap bitmap = witdh.get();
                // The decoded bitmap is re-encoded as JPEG at quality 50 into a new file in the
                // cache, so the uploaded file shrinks and the original stays untouched.
                File compressed = new File(FileUtil.checkDirPath(getCacheDir().getPath() + "/cam/"),
                        System.currentTimeMillis() + ".jpg");
                FileOutputStream out = new FileOutputStream(compressed);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                out.flush();
                out.close();
                return compressed.getPath();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String path) throws Exception {
                mFileList.add(path);
                mAdapter.notifyDataSetChanged();
                mTvPicCount.setText(String.valueOf(mFileList.size()));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any failure, such as an unresolved path or a decode error, is only logged, and
                // the picture is not added.
                KLog.d("processPhoto error: " + throwable);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_new_condition_select_device_action: { // 照片
                mSelectPhotoSheet.dismissSheet();
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, ""), REQUEST_PICK);
                break;
            }
            case R.id.layout_new_condition_select_scene_open: { // 拍照
                mSelectPhotoSheet.dismissSheet();
                gotoCamera();
                break;
            }
            case R.id.layout_new_condition_select_cancel: {
                mSelectPhotoSheet.dismissSheet();
                break;
            }
            default:
                break;
        }
    }

    private void gotoCamera() {
        KLog.d("*****************打开相机********************");
        // The target file is named after the current time in milliseconds and created under
        // cache/cam/ before launch, so its path is known when REQUEST_CAPTURE returns.
        tempFile = new File(FileUtil.checkDirPath(this.getCacheDir().getPath() + "/cam/"),
                System.currentTimeMillis() + ".jpg");
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and later a FileProvider content URI replaces the file URI. Read and write
            // access is also granted to the package of each activity that resolves the capture
            // intent.
            intentFromCapture.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uriForFile = FileProvider.getUriForFile(this,
                    getPackageName() + ".fileprovider", tempFile);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            List<ResolveInfo> resInfoList =
                    this.getPackageManager().queryIntentActivities(intentFromCapture, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo ri : resInfoList) {
                this.grantUriPermission(ri.activityInfo.packageName, uriForFile,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }

        startActivityForResult(intentFromCapture, REQUEST_CAPTURE);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeybord(EditText editText) {
        InputMethodManager mInputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard on the EditText's window is hidden only when the input method manager
        // reports itself active.
        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @OnClick(R.id.tv_confirm)
    public void doPostFeedback() {
        // Both fields are trimmed, so whitespace-only input counts as empty. The checks run in
        // this order: contact empty, content empty, then contact format.
        String contact = mEtContact.getText().toString().trim();
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            ToastUtil.showToast(R.string.str_contact_empty);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(R.string.str_feedback_empty);
            return;
        }
        if (!contact.matches("[\\w.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+")) {
            ToastUtil.showToast(R.string.error_code_640);
            return;
        }

        // The waiting dialog covers the file reading below as well as the request, and the
        // response callback dismisses it.
        showWaitingDialog();
        if (ObjUtil.isNull(mFileList)) {
            mFileList = new ArrayList<>();
        }
        List<Pics> picsList = new ArrayList<>();
        for (String path : mFileList) {
            File file = new File(path);
            // Files that read as null or empty are skipped instead of failing the submission. The
            // name sent is the file's base name; for paths from processPhoto that is the
            // millisecond-timestamp name.
            byte[] bytes = FileUtil.file2Byte(path);
            if (ObjUtil.notEmpty(bytes)) {
                Pics.Builder builder = Pics.newBuilder();
                builder.setPicName(file.getName());
                builder.setPicBody(ByteString.copyFrom(bytes));
                picsList.add(builder.build());
            }
        }
        // The dialog is dismissed in both cases. Only RESPONSE_SUCCESS closes the screen after a
        // success toast; any other code keeps the form filled and shows showErrorToast's message
        // for that code.
        MkIot.getInstance().getUserManager().postFeedback(contact, content, picsList, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long responseCode, Void content) {
                dismissWaitingDialog();
                if (responseCode == MkIot.RESPONSE_SUCCESS) {
                    ToastUtil.showToast(R.string.activity_family_member_do_suc);
                    finish();
                } else {
                    showErrorToast(responseCode);
                }
            }
        });
    }

    @Override
    protected void initPresenterData() {

    }
}
