// Stand-in for the image chooser library (com.kbeanie.imagechooser, the app's fork with crop),
// which is not served: see README.md.
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the gallery (type 291) or the camera (type 294) for a result with the same request code;
 * submit() then copies the chosen picture into the app's files, makes a small thumbnail of it and
 * hands both to the listener (several pictures, if the gallery returned several, go to
 * onImagesChosen). The camera is asked for its own small picture (the "data" extra), so no file
 * URI leaves the app. Thumbnails are always made.
 */
public class ImageChooserManager {

    private static final int REQUEST_CAPTURE_PICTURE = 294;
    /** Longest side of the small thumbnail, in pixels. */
    private static final int THUMBNAIL_SMALL_SIZE = 160;

    private final Activity activity;
    private final int type;
    private ImageChooserListener listener;
    private Bundle extras;
    /** Where a camera picture is stored. */
    private String filePath;

    public ImageChooserManager(Activity activity, int type) {
        this(activity, type, true);
    }

    public ImageChooserManager(Activity activity, int type, boolean shouldCreateThumbnails) {
        this.activity = activity;
        this.type = type;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    /** Extras added to the chooser intent. */
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /**
     * Starts the chooser. Returns the file a camera picture will be stored in, null for the gallery.
     */
    public String choose() throws IOException {
        Intent intent;
        if (type == REQUEST_CAPTURE_PICTURE) {
            filePath = newFile().getAbsolutePath();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, type);
        return filePath;
    }

    /** For a manager made again after the chooser returned: the path choose() gave. */
    public void reinitialize(String path) {
        this.filePath = path;
    }

    public void submit(int requestCode, Intent data) {
        try {
            if (requestCode == REQUEST_CAPTURE_PICTURE) {
                File file = filePath != null ? new File(filePath) : newFile();
                Bitmap bitmap = data.getParcelableExtra("data");
                OutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                listener.onImageChosen(process(file));
                return;
            }
            ClipData clip = data.getClipData();
            if (clip != null && clip.getItemCount() > 1) {
                ChosenImages images = new ChosenImages();
                for (int i = 0; i < clip.getItemCount(); i++) {
                    images.addImage(process(copy(clip.getItemAt(i).getUri())));
                }
                listener.onImagesChosen(images);
            } else {
                listener.onImageChosen(process(copy(data.getData())));
            }
        } catch (IOException e) {
            listener.onError(e.toString());
        }
    }

    /**
     * Takes the picture a crop (Crop.REQUEST_CROP) returned, as submit() takes a chosen one.
     */
    public void crop(Intent data, int type) {
        try {
            listener.onImageChosen(process(copy(Crop.getOutput(data))));
        } catch (IOException e) {
            listener.onError(e.toString());
        }
    }

    private File newFile() throws IOException {
        File dir = new File(activity.getFilesDir(), "imagechooser");
        dir.mkdirs();
        return File.createTempFile("IMG_", ".jpg", dir);
    }

    private File copy(Uri uri) throws IOException {
        File file = newFile();
        InputStream in = activity.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
        return file;
    }

    /** The picture with a small thumbnail written next to it. */
    private ChosenImage process(File original) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("Not a picture: " + original);
        }
        float scale = Math.min(1f, (float) THUMBNAIL_SMALL_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        String name = original.getName();
        File thumbnailFile = new File(original.getParent(), name.substring(0, name.lastIndexOf('.')) + "_thumbnail_small.jpg");
        OutputStream out = new FileOutputStream(thumbnailFile);
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return new ChosenImage(original.getAbsolutePath(), thumbnailFile.getAbsolutePath());
    }
}
