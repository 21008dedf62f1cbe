/*
 * Shows and updates the signed-in user's name and avatar, using the shared values in AppValue.
 * Tapping the avatar card requests storage and camera permissions and then opens the Matisse
 * picker. The chosen image is either saved directly or first sent through the system crop
 * activity; saveBitmap writes the result to a fixed JPEG file and records its path in imgsPath.
 * The confirm button uploads that file to the OSS bucket when one was saved, then calls the
 * profile update API with the uploaded object key, or with an empty avatar to change only the
 * name. A shared CBlProgressDialog shows upload progress.
 */
package com.apple.hera.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.apple.hera.App;
import com.apple.hera.R;
import com.apple.hera.dialog.dialog.CBlProgressDialog;
import com.apple.hera.net.AppValue;
import com.apple.hera.net.NetParmet;
import com.apple.hera.presenter.RetrofitClient;
import com.apple.hera.presenter.RxScheduler;
import com.apple.hera.presenter.Subs;
import com.apple.hera.shared.GifSizeFilter;
import com.apple.hera.shared.MyGlideEngine;
import com.apple.hera.utils.ButtonUtils;
import com.apple.hera.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 个人信息
 */

public class UserCenterActivity extends BaseActivity {

    @BindView(R.id.cimg_item)
    ImageView cimg_item;
    @BindView(R.id.edit_name)
    EditText edit_name;
    /**
     * Request codes for onActivityResult: 23 for the picker result, 24 for a camera bitmap, and
     * CROP_PICTURE (2) for the crop activity.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;//定义请求码常量
    private static final int REQUEST_CODE_TAKE_PICTURE = 24;//定义请求码常量
    /**
     * File URI the crop activity is told to write into; startPhotoZoom sets it and the
     * CROP_PICTURE branch reads it back.
     */
    private Uri cropImageUri;
    private static final int CROP_PICTURE = 2;
    /**
     * Each saveBitmap call appends the same fixed path, so the list can hold repeats; tv_sure
     * uploads only the first entry.
     */
    private List<String> imgsPath = new ArrayList<>();//选中图片的路径户
    /**
     * Holds the OSS object key of the last successful upload, which is passed to inViewAvatar on
     * the UI thread.
     */
    private String imgsPathStr = "";

    @OnClick(R.id.lly_back)
    public void lly_back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center);
        ButterKnife.bind(this);

        // The screen starts from the cached AppValue name and avatar URL; if the avatar fails to
        // load, the box background colour is shown.
        edit_name.setText(AppValue.UserName);

        Glide.with(this).load(AppValue.UserAvatar).apply(new RequestOptions().centerCrop().error(R.color.main_box_bg_color)).into(cimg_item);
    }

    /**
     * 按钮添加用户头像
     */
    @OnClick(R.id.card_view)
    public void card_view() {
        if (ButtonUtils.isFastDoubleClick(R.id.card_view)) return;
        // The storage group is passed as the array and camera as the varargs, and both are
        // requested in one runtime call.
        requestPermission(Permission.Group.STORAGE, Permission.Group.CAMERA);
    }

    /**
     * 按钮确定
     */
    @OnClick(R.id.tv_sure)
    public void tv_sure() {
        if (ButtonUtils.isFastDoubleClick(R.id.tv_sure)) return;
        // With a saved image, a new dialog replaces any previous one and the upload starts; the
        // profile update then runs from the upload callback. Without an image, only the name is
        // sent.
        if (imgsPath.size() > 0) {
            CBlProgressDialog.instance = null;
            CBlProgressDialog.instance = new CBlProgressDialog(this);
            CBlProgressDialog.instance.loadDialog();
            UpPostOss(imgsPath.get(0), "user/");
        } else {
            inViewAvatar("");
        }
    }

    @OnClick(R.id.tv_modify)
    public void tv_modify() {
        if (ButtonUtils.isFastDoubleClick(R.id.tv_modify)) return;
        Intent intent = new Intent(UserCenterActivity.this, UserUpPassActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    private void inViewAvatar(String avatar) {
        // Sends the avatar key, which may be empty, and the trimmed name. On success AppValue gets
        // the new name. Only when an avatar was uploaded is its URL rebuilt from the "hera.media"
        // system property, or its default, plus the key.
        RetrofitClient.getInstance().getApi("1.0.0").GetUpdateInfo(avatar, edit_name.getText().toString().trim()).compose(RxScheduler.Flo_io_main()).subscribe(new Subs<Object>() {
            @Override
            public void onSuccess(Object object) {
                if (CBlProgressDialog.instance != null) CBlProgressDialog.instance.removeDialog();
                AppValue.UserName = edit_name.getText().toString().trim();
                if (!avatar.equals("")) AppValue.UserAvatar = System.getProperty("hera.media", "https://media.example/") + avatar;
                finish();
            }
        });
    }

    /**
     * 上传图片
     *
     * @param mFilePath 图片文件的路径
     * @param type      用户上传的类型，用于生成文件路径名使用
     */
    public void UpPostOss(final String mFilePath, String type) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");//设置日期格式
        String date = formatter.format(new Date());// new Date()为获取当前系统时间
        // The object key is type + year-month + "/" + a random UUID + the file's extension from
        // its last dot; the path saveBitmap stores gives "user/<yyyy-MM>/<uuid>.jpg".
        final String newPath = type + date + "/" + UUID.randomUUID() + mFilePath.substring(mFilePath.lastIndexOf("."));
        Log.e("newPath11", newPath);
        //阿里
        PutObjectRequest put = new PutObjectRequest(NetParmet.aliyun_bucket_name, newPath, mFilePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);

                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                // For 512 of 2048 bytes, percent is 25.0, num is "25.00" and size is 25; the
                // dialog receives both the whole percent and the two-decimal text.
                double percent = (float) currentSize / totalSize * 100;//计算出已加载百分比
                String num = df.format(percent);
                int size = (int) Math.floor(percent);
                if (CBlProgressDialog.instance != null) CBlProgressDialog.instance.progress(size, num);
            }
        });
        // The completion callbacks are handled off the main thread here, so UI work is posted with
        // runOnUiThread.
        App.mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("newPath22", newPath);
                Log.e("图片上传成功", "https://media.example/" + newPath);
                // Only the key is stored, not a full URL; inViewAvatar adds the base URL when it
                // sets AppValue.
                imgsPathStr = newPath;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inViewAvatar(imgsPathStr);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(() -> Toast.makeText(App.getContext(), "上传失败", Toast.LENGTH_SHORT).show());
                // The dialog is removed and no profile update is sent when the upload fails.
                if (CBlProgressDialog.instance != null) CBlProgressDialog.instance.removeDialog();
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });


    }

    //权限申请：存储和相机
    private void requestPermission(String[] storage, String... camera) {
        // Only the granted case is handled: it opens the picker with camera capture enabled.
        AndPermission.with(this)
                .runtime()
                .permission(storage, camera)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        callGallery(true);
                    }
                })
                .start();
    }

    /**
     * 打开相册
     */
    private void callGallery(boolean capture) {
        //图片选择
        try {
            // One image at most, with camera capture when capture is true. Captured files go
            // through the given FileProvider authority. Any exception here is swallowed, so the
            // picker simply does not open.
            Matisse.from(this)
                    .choose(MimeType.ofImage(), false)
                    .maxSelectable(1)
                    .capture(capture)
                    .countable(true)
                    .addFilter(new GifSizeFilter(30, 30, 5 * 1024 * 1024))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp120))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new MyGlideEngine())
                    .setOnSelectedListener((uriList, pathList) -> {
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                    })
                    .showSingleMediaType(true)
                    .originalEnable(true)
                    .maxOriginalSize(10)
                    .autoHideToolbarOnSingleTap(true)
                    .setOnCheckedListener(isChecked -> {
                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                    })
                    .captureStrategy(
                            new CaptureStrategy(false, "com.apple.hera.fileprovider", "test"))
                    .forResult(REQUEST_CODE_CHOOSE);
        } catch (Exception ex) {
        }

    }

    /**
     * 处理回调结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
                if (data != null) {
                    Bitmap bitmap = data.getParcelableExtra("data");
                    if (bitmap == null) return;
                    // On Vivo devices the bitmap is shown and saved without cropping; elsewhere it
                    // is inserted into MediaStore to get a URI for the crop activity.
                    if (Utils.isVivo()) {
                        cimg_item.setImageBitmap(bitmap);//设置Bitmap
                        saveBitmap(bitmap);
                    } else {
                        ContentResolver cr = this.getContentResolver();
                        String url = MediaStore.Images.Media.insertImage(cr, bitmap, null, null);

                        Uri localUri = Uri.parse(url);
                        if (localUri != null) {
                            startPhotoZoom(localUri);
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_CHOOSE) {
                try {
                    // The picker allows one image, so this loop handles a single URI: it is
                    // decoded and saved on Vivo, or sent to crop elsewhere. Any exception is only
                    // logged.
                    for (Uri localUri : Matisse.obtainResult(data)) {
                        if (Utils.isVivo()) {
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), localUri);
                            cimg_item.setImageBitmap(bitmap);//设置Bitmap
                            saveBitmap(bitmap);
                        } else {

                            startPhotoZoom(localUri);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == CROP_PICTURE) {
                if (data != null) {
                    // A bitmap may still come back in the extras even though return-data is false;
                    // when one is present it is shown and saved.
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        try {
                            Bitmap bitmaps = bundle.getParcelable("data");//获取裁剪结果

                            cimg_item.setImageBitmap(bitmaps);
                            saveBitmap(bitmaps);
                        } catch (Exception ex) {

                        }

                    }
                }
                // The crop output file is then decoded as well; if it holds an image, it replaces
                // the preview and is saved again, which adds another imgsPath entry.
                try (InputStream in = this.getContentResolver().openInputStream(cropImageUri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        cimg_item.setImageBitmap(bitmap);
                        saveBitmap(bitmap);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * 处理图片
     */
    protected void startPhotoZoom(Uri uri) {
        // The target file is recreated empty, so if the crop writes nothing, decodeStream returns
        // null and the CROP_PICTURE branch skips it.
        File dir = this.getExternalCacheDir();
        File filePicture = new File(dir, "user_image.jpg");
        try {
            if (filePicture.exists()) filePicture.delete();
            filePicture.createNewFile();

        } catch (IOException e) {
            e.printStackTrace();
        }
        cropImageUri = Uri.fromFile(filePicture);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // From Android N on, the read-permission flag is added so the crop app can open the source
        // URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        //裁剪区域的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //输出图片大小
        intent.putExtra("outputX", 1800);
        intent.putExtra("outputY", 1800);

        //不通过返回数据传递裁剪结果
        intent.putExtra("return-data", false);

        //裁剪后的文件保存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        startActivityForResult(intent, CROP_PICTURE);
    }

    public void saveBitmap(Bitmap bitmap) {
        // Always writes to the same fixed path, replacing the previous avatar file; the parent
        // directories are created only when the file did not already exist.
        File f = new File("/sdcard/Hera/file/Huancun/Image/user_image.jpg");
        if (f.exists()) {
            f.delete();
        } else {
            File dir = new File(f.getParent());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            try {
                f.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        imgsPath.add("/sdcard/Hera/file/Huancun/Image/user_image.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Compressed as JPEG at quality 20 of 100; a write error is only logged, and the path
            // has already been added to imgsPath above.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, out);
            out.flush();

        } catch (IOException e) {
            e.printStackTrace();
        }


    }

}
