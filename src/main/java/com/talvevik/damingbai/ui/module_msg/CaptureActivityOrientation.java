/*
 * Runs one barcode scan through the embedded camera view. When a result arrives, it pauses the
 * camera, beeps and vibrates, and shows the decoded text in a toast. initData registers the state
 * listener, creates the BeepManager and then arms a single decode with the callback. onResume
 * starts the camera preview and onPause stops it, in step with the activity's foreground state.
 * The callback uses mBeepManager, so initData must create it before arming the decode.
 */
package com.talvevik.damingbai.ui.module_msg;

import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.ui.BaseActivity;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import java.util.List;

public class CaptureActivityOrientation extends BaseActivity {

    @Bind(R.id.text_toolbar_title)
    TextView mToolbarTitle;

    @Bind(R.id.zxing_barcode_scanner)
    CompoundBarcodeView mCompoundBarcodeView;

    private BeepManager mBeepManager;

    /**
     * Handles a decoded result. The camera is paused before the beep and vibration, and only
     * onResume starts it again.
     */
    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            mCompoundBarcodeView.getBarcodeView().pause();
            mBeepManager.playBeepSoundAndVibrate();
            // A null text skips the toast, but the beep and vibration have already run.
            if (result.getText() != null) {
                Toast.makeText(CaptureActivityOrientation.this, "扫描结果" + result.getText(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    private final CameraPreview.StateListener stateListener = new CameraPreview.StateListener() {
        @Override
        public void previewSized() {
        }

        @Override
        public void previewStarted() {
        }

        @Override
        public void previewStopped() {
        }

        @Override
        public void cameraError(Exception error) {
        }

        @Override
        public void cameraClosed() {
        }
    };

    @Override
    public void initDependencyInjector() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getContentLayoutResID() {
        return R.layout.activity_code_scan;
    }

    @OnClick(R.id.btn_toolbar_back)
    void gotoback() {
        finish();
    }

    @Override
    public void initData() {
        super.initData();

        mToolbarTitle.setText(getResources().getString(R.string.str_back));

        mCompoundBarcodeView.getBarcodeView().addStateListener(stateListener);
        // Created before the decode is armed, because the callback calls it as soon as a code is
        // found.
        mBeepManager = new BeepManager(this);

        //扫描二维码的单个回调函数
        mCompoundBarcodeView.getBarcodeView().decodeSingle(callback);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the camera each time the activity returns to the foreground, including after a
        // scan paused it.
        mCompoundBarcodeView.getBarcodeView().resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera whenever the activity leaves the foreground.
        mCompoundBarcodeView.getBarcodeView().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
