// Stand-in for the crop library (com.profile.imagecrop), which is not served: see README.md.
package com.profile.imagecrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Crop.of(source, output).asSquare().start(activity) asks a crop activity for a square cut of
 * source written to output; its result comes back with request code REQUEST_CROP, and
 * getOutput(result) gives the output.
 */
public class Crop {

    public static final int REQUEST_CROP = 6709;

    private final Intent intent;

    private Crop(Uri source, Uri destination) {
        intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(source, "image/*")
                .putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public static Crop of(Uri source, Uri destination) {
        return new Crop(source, destination);
    }

    public Crop asSquare() {
        intent.putExtra("aspectX", 1).putExtra("aspectY", 1);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }
}
