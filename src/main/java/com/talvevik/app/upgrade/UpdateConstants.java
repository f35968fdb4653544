/*
 * String constant names for the version code, download URL, update text and auto-install flag.
 */
package com.talvevik.app.upgrade;

/**
 * 定义一些下载时和升级时所需的常量
 */
public class UpdateConstants {
    public static final String APK_VERSION_CODE = "versionCode";
    public static final String APK_DOWNLOAD_URL = "Url";
    public static final String APK_UPDATE_CONTENT = "Name";
    public static final String APK_IS_AUTO_INSTALL = "isAutoInstall"; //是否自动安装
}
