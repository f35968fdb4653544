/*
 * Lets a personal-profile screen change birthday, gender, region and avatar through
 * UpdatePersonalUseCase, and reports each outcome to an IUpdatePersonalView. Each field update
 * subscribes to the use case. On success it tells the view which saveItem to store locally, and on
 * a thrown error it hides loading and shows the edit-failed message. For the avatar, a picker
 * dialog launches an ImageChooserManager, and its callbacks or a crop result through handleCrop
 * lead to onImageChosen(String), which decodes the file and uploads it as a string through
 * updateAvatar. onCreate needs a BaseActivity and must run before the chooser methods, and
 * attachView must run before any result arrives.
 */
package com.talvevik.damingbai.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.domain.UpdatePersonalUseCase;
import com.talvevik.damingbai.model.BaseFeed;
import com.talvevik.damingbai.model.UpdateAvatarFeed;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.iview.IBaseView;
import com.talvevik.damingbai.ui.iview.IUpdatePersonalView;
import com.talvevik.damingbai.util.BitmapUtil;
import com.talvevik.damingbai.util.SPUtil;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.soundcloud.android.crop.Crop;

import java.io.File;

import javax.inject.Inject;

import rx.functions.Action1;

public class UpdatePersonalPresenter implements IBasePresenter, ImageChooserListener {

    private IUpdatePersonalView iUpdatePersonalView;
    private UpdatePersonalUseCase updatePersonalUseCase;
    private Context mContext;

    /**
     * Same object as mContext, cast in onCreate; it launches choosers and crops and posts listener
     * work to the UI thread.
     */
    private BaseActivity mActivity;
    /**
     * Null until the first launch or rebuild, and replaced by a new manager on each launch.
     */
    private ImageChooserManager mImageChooser;
    /**
     * Path returned by choose(); kept so reinitializeImageChooser can hand it to a rebuilt
     * manager.
     */
    private String filePath;
    /** Request type of the last launched image chooser */
    private int chooserType;

    @Inject
    public UpdatePersonalPresenter(UpdatePersonalUseCase updatePersonalUseCase) {
        this.updatePersonalUseCase = updatePersonalUseCase;
    }

    @Override
    public void onCreate(Context context) {
        // The cast on the next line throws ClassCastException unless the context is a
        // BaseActivity.
        this.mContext = context;
        mActivity = (BaseActivity)mContext;
    }

    @Override
    public void attachView(IBaseView view) {
        // The cast throws ClassCastException unless the view implements IUpdatePersonalView.
        this.iUpdatePersonalView = (IUpdatePersonalView) view;
    }

    /**
     * A successful feed makes the view store the 生日 item, and an unsuccessful feed triggers no
     * view call here. A thrown error ends loading and shows the edit-failed string.
     */
    public void updateBirthDay(String birthday, String userId) {
        updatePersonalUseCase.executeBirthDay(birthday, userId).subscribe(new Action1<BaseFeed>() {
            @Override
            public void call(BaseFeed baseFeed) {
                if (baseFeed.isSuccess()) {
                    iUpdatePersonalView.saveToLocal(saveItem.生日);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                iUpdatePersonalView.hideLoading();
                iUpdatePersonalView.showErrorMsg(R.string.str_edit_fail, null);
            }
        });
    }

    /**
     * Same flow as updateBirthDay, except that success stores the 性别 item.
     */
    public void updateGender(boolean sex, String userId) {
        updatePersonalUseCase.executeGender(sex, userId).subscribe(new Action1<BaseFeed>() {
            @Override
            public void call(BaseFeed baseFeed) {
                if (baseFeed.isSuccess()) {
                    iUpdatePersonalView.saveToLocal(saveItem.性别);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                iUpdatePersonalView.hideLoading();
                iUpdatePersonalView.showErrorMsg(R.string.str_edit_fail, null);
            }
        });
    }

    /**
     * Same flow as updateBirthDay, except that success stores the 省份 item.
     */
    public void updateRegion(String region, String userId) {
        updatePersonalUseCase.executeRegion(region, userId).subscribe(new Action1<BaseFeed>() {
            @Override
            public void call(BaseFeed baseFeed) {
                if (baseFeed.isSuccess()) {
                    iUpdatePersonalView.saveToLocal(saveItem.省份);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                iUpdatePersonalView.hideLoading();
                iUpdatePersonalView.showErrorMsg(R.string.str_edit_fail, null);
            }
        });
    }

    /**
     * Loading is hidden on every outcome. Only a successful feed with a non-empty avatar string
     * saves it under the "avatar" preference, shows the toast and passes it to the view. A
     * successful feed without that string changes nothing else.
     */
    public void updateAvatar(String userGuid, String avatar) {
        updatePersonalUseCase.updateAvatar(userGuid, avatar).subscribe(new Action1<UpdateAvatarFeed>() {
            @Override
            public void call(UpdateAvatarFeed baseFeed) {
                iUpdatePersonalView.hideLoading();
                if (baseFeed.isSuccess()) {
                    if (baseFeed.getFeed() != null && !TextUtils.isEmpty(baseFeed.getFeed().getAvatar())) {
                        SPUtil.setStringContentPreferences(mContext, "avatar", baseFeed.getFeed().getAvatar());
                        Toast.makeText(mContext, "更改头像成功", Toast.LENGTH_LONG).show();
                        iUpdatePersonalView.updateAvatarInDBAndIV(baseFeed.getFeed().getAvatar());
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                iUpdatePersonalView.hideLoading();
                iUpdatePersonalView.showErrorMsg(R.string.str_edit_fail, null);
            }
        });
    }

    /**
     * Options 0 and 1 of img_options each record their chooser type before launching, so a later
     * rebuild uses the same type; any other index does nothing.
     */
    public void chooseOneImageAsAvatar() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.str_select_pic_header);
        builder.setItems(R.array.img_options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        chooserType = 291;
                        launchImageChooser(291);
                        break;
                    case 1:
                        chooserType = 294;
                        launchImageChooser(294);
                        break;
                    default:
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Rebuilds the manager first if the field is null, then hands it the request code and intent
     * so it can report through this listener.
     */
    public void submitImageChooseResult(int requestCode, Intent data) {
        if (mImageChooser == null) {
            reinitializeImageChooser();
        }
        if (mImageChooser != null) {
            mImageChooser.submit(requestCode, data);
        }
    }

    /**
     * Uses the current manager together with the stored chooserType, so a chooser must already
     * have been launched or rebuilt.
     */
    public void cropImage(Intent data) {
        mImageChooser.crop(data, chooserType);

    }

    /**
     * Builds the manager from the stored chooserType and filePath rather than from launch
     * arguments, allows multiple selection in its extras and registers this presenter as listener.
     */
    private void reinitializeImageChooser() {
        mImageChooser = new ImageChooserManager(mActivity, chooserType, true);
        Bundle bundle = new Bundle();
        bundle.putBoolean(Intent.EXTRA_ALLOW_MULTIPLE, true);
        mImageChooser.setExtras(bundle);
        mImageChooser.setImageChooserListener(this);
        mImageChooser.reinitialize(filePath);
    }

    private void launchImageChooser(int type) {
        // The listener is set before choose() so that any result reaches this presenter.
        mImageChooser = new ImageChooserManager(mActivity, type);
        mImageChooser.setImageChooserListener(this);
        // If choose() throws, the error is shown and filePath keeps its previous value.
        try {
            filePath = mImageChooser.choose();
        } catch (Exception e) {
            e.printStackTrace();
            onError(e.getMessage());
        }
    }

    private void beginCrop(Uri source) {
        // The crop always writes to the same "cropped" file in the cache directory, so each crop
        // replaces the previous one; the activity receives the crop result.
        Uri destination = Uri.fromFile(new File(mContext.getCacheDir(), "cropped"));
        Crop.of(source, destination).asSquare().start(mActivity);
    }

    /**
     * Only an OK result with data is handled. The crop output URI replaces the intent data before
     * its path is read.
     */
    public void handleCrop(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK && result != null) {
            result.setData(Crop.getOutput(result));
            // Loading starts before onImageChosen, which hides it either on decode failure or when
            // the upload call finishes.
            iUpdatePersonalView.showLoading(R.string.str_avatar_upload);
            this.onImageChosen(result.getData().getPath());
        }
    }

    /**
     * Holds the last bitmap that decoded successfully; only onImageChosen(String) sets it.
     */
    Bitmap mUploadBitmap;

    /**
     * The preview is shown first. The upload happens only if the file decodes; an undecodable
     * file updates the preview, sends nothing and ends the loading with an error.
     */
    private void onImageChosen(final String imagePath) {
        iUpdatePersonalView.updateAvatarIV(new File(imagePath));
        Bitmap bp = BitmapFactory.decodeFile(imagePath);
        if (bp != null) {
            this.mUploadBitmap = bp;
            // The upload is keyed by the stored "guid" preference rather than by a userId argument
            // as the field updates are.
            String userGuid = SPUtil.getStringContentPreferences(mActivity, "guid");
            updateAvatar(userGuid, BitmapUtil.bitmaptoString(bp));
        } else {
            iUpdatePersonalView.hideLoading();
            iUpdatePersonalView.showErrorMsg(R.string.str_edit_fail, null);
        }
    }

    /**
     * 把图片添加到图库中
     */
    private void galleryAddPic(String mCurrentPhotoPath) {
        // Asks the media scanner to index the file by its file URI so the original picture shows
        // up in the gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mActivity.sendBroadcast(mediaScanIntent);
    }

    @Override
    public void onError(final String reason) {
        // Chooser errors arrive here, and launch failures call it directly; the message is shown
        // by the activity on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.showErrorMsg(reason);
            }
        });

    }

    @Override
    public void onImagesChosen(final ChosenImages images) {
        // Only the first image in the batch is used; it goes to onImageChosen(ChosenImage), which
        // posts again to the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("UpdatePersonalPresenter", "On Images Chosen: " + images.size());
                onImageChosen(images.getImage(0));
            }
        });
    }

    @Override
    public void onImageChosen(final ChosenImage image) {
        // A null image is ignored. Otherwise loading starts, the original file is added to the
        // gallery, and the small thumbnail, not the original, is decoded and uploaded.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (image != null) {
                    iUpdatePersonalView.showLoading(R.string.str_avatar_upload);
                    galleryAddPic(image.getFilePathOriginal());
                    onImageChosen(image.getFileThumbnailSmall());
                }
            }
        });
    }

    /**
     * Tells the view which field saveToLocal should store after a successful update: 生日 for
     * birthday, 性别 for gender and 省份 for region.
     */
    public enum saveItem{
        生日,性别,省份
    }

}
