package com.talvevik.app.upgrade;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

/**
 * Fetches the update feed at url off the UI thread and compares its versionCode with the app's.
 * A newer version is offered in a dialog that shows its Name and opens its Url; a manual check
 * that finds none shows NoUpdateDialog. A failed fetch is only printed.
 */
public class UpdateChecker {

    /**
     * The automatic check: nothing is shown when the app is up to date.
     *
     * @param isShowDialog true offers a newer version in a dialog
     */
    public static void checkForDialog(FragmentActivity activity, String url, boolean isShowDialog) {
        checkForDialog(activity, url, isShowDialog, false);
    }

    /**
     * @param isShowDialog true offers a newer version in a dialog
     * @param isManual     true shows NoUpdateDialog when the app is up to date
     */
    public static void checkForDialog(final FragmentActivity activity, final String url,
                                      final boolean isShowDialog, final boolean isManual) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String body = new OkHttpClient().newCall(new Request.Builder().url(url).build())
                            .execute().body().string();
                    JSONObject feed = new JSONObject(body);
                    int appVersionCode = activity.getPackageManager()
                            .getPackageInfo(activity.getPackageName(), 0).versionCode;
                    if (feed.getInt(UpdateConstants.APK_VERSION_CODE) > appVersionCode) {
                        if (isShowDialog) {
                            final String name = feed.getString(UpdateConstants.APK_UPDATE_CONTENT);
                            final String apkUrl = feed.getString(UpdateConstants.APK_DOWNLOAD_URL);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showUpdateDialog(activity, name, apkUrl);
                                }
                            });
                        }
                    } else if (isManual) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new NoUpdateDialog().show(activity.getSupportFragmentManager(), "NoUpdateDialog");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static void showUpdateDialog(final FragmentActivity activity, String name, final String apkUrl) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(name)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
