/*
 * Downloads a file over HTTP into the folder returned by CommonUtils.getSDPath. A horizontal,
 * non-cancelable ProgressDialog is shown while a new thread does the work. downLoadApk saves the
 * file as appName plus ".apk" and then opens the package installer. downLoadFile keeps the given
 * name and posts a toast with the path. Both entry points assign the static SD_FOLDER before
 * starting their thread, and the download helpers build their target path from it.
 */
package com.dorvivia.esh.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorvivia.esh.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 内部安装包下载并安装
 */

public class AppInnerDownLoder {

    /**
     * Joined directly to the file name, so any path separator must already be part of this value.
     */
    public static String SD_FOLDER;// 文件夹路径

    public static void downLoadApk(final Context mContext, final String downURL, final String appName) {
        // A null or empty path counts as no storage: a toast is shown and nothing is downloaded.
        SD_FOLDER = CommonUtils.getSDPath(mContext);
        if (TextUtils.isEmpty(SD_FOLDER)) {
            ToastUtils.showToast(mContext, "SD卡不存在");
        } else {
            final ProgressDialog pd; // 进度条对话框
            pd = new ProgressDialog(mContext);
            // The user cannot close the dialog. The thread dismisses it on both success and
            // failure.
            pd.setCancelable(false);
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.setMessage("正在下载安装包，请稍后");
            pd.setTitle("版本更新");
            pd.show();
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Runs off the main thread, because network access on the main thread
                        // throws on Android.
                        File file = downloadFile(downURL, appName, pd);
                        // Waits 3 seconds before the installer starts, and the dialog stays up
                        // until installApk returns. Any exception only dismisses the dialog, with
                        // no message to the user.
                        sleep(3000);
                        installApk(mContext, file);
                        // 结束掉进度条对话框
                        pd.dismiss();
                    } catch (Exception e) {
                        pd.dismiss();
                    }
                }
            }.start();
        }
    }

    /**
     * Throws IOException when external storage is not mounted. The caller's catch then dismisses
     * the dialog.
     */
    private static File downloadFile(String path, String appName, ProgressDialog pd) throws Exception {
        // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            URL url = new URL(path);
            // 创建连接
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Only the connect phase is bounded, at 5 seconds.
            conn.setConnectTimeout(5 * 1000);
            // 获取文件大小
            int fileLength = conn.getContentLength();
            // The bar uses a 0 to 100 percent scale instead of raw bytes.
            pd.setMax(100);
            // 获取输入流

            InputStream is = conn.getInputStream();
            String fileName = SD_FOLDER + appName + ".apk";
            File file = new File(fileName);
            // Missing parent folders are created, and an existing file with the same name is
            // overwritten by the stream below.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            double downloaded;
            double percent;
            double maxProgress = fileLength;
            int finalProgress;
            try {
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    downloaded = total;
                    if (maxProgress != 0) {
                        // For example, 512000 of 1024000 bytes gives 50.0, which becomes "50" and
                        // is shown. The formatted string must parse as an int, or the whole
                        // download fails.
                        percent = (downloaded / maxProgress) * 100;
                        // Below 1% the bar is left unchanged.
                        if (percent >= 1) {
                            finalProgress = 0;
                            String s = CommonUtils.formatDouble(0, percent);
                            if (!TextUtils.isEmpty(s)) {
                                finalProgress = Integer.parseInt(s);
                            }
                            // Values of 100 or more are shown as 99, so the bar never shows 100;
                            // dismissing the dialog marks the end.
                            if (finalProgress > 0 && finalProgress < 100) {
                                pd.setProgress(finalProgress);
                            } else if (finalProgress >= 100) {
                                pd.setProgress(99);
                            }
                        }
                    }
                }
            } finally {
                // Runs even when reading fails. The output stream is closed first, then the
                // buffered input and the raw input.
                fos.close();
                bis.close();
                is.close();
            }
            return file;
        } else {
            throw new IOException("未发现有SD卡");
        }
    }

    /**
     * On Android N and later, file URIs passed to another app throw. So a FileProvider URI is
     * used, with authority packagename plus ".fileprovider", and read permission is granted.
     */
    private static void installApk(Context mContext, File file) {
        Intent it = new Intent();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(mContext, mContext.getResources().getString(R.string.packagename) + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        it.setAction(Intent.ACTION_VIEW);
        // This MIME type routes the Intent to the package installer.
        it.setDataAndType(uri, "application/vnd.android.package-archive");
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(it);
    }


    /**
     * Same flow as downLoadApk, but with a 1-second wait and no install step.
     */
    public static void downLoadFile(final Context mContext, final String downURL, final String filename) {
        SD_FOLDER = CommonUtils.getSDPath(mContext);
        if (TextUtils.isEmpty(SD_FOLDER)) {
            ToastUtils.showToast(mContext, "SD卡不存在");
        } else {
            final ProgressDialog pd; // 进度条对话框
            pd = new ProgressDialog(mContext);
            pd.setCancelable(false);
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.setMessage("下载中，请稍后");
            pd.setTitle("文件下载");
            pd.show();
            new Thread() {
                @Override
                public void run() {
                    try {
                        final File file = downloadMyFile(downURL, filename, pd);
                        sleep(1000);
                        // 结束掉进度条对话框
                        pd.dismiss();
                        // Toasts must be shown on the main thread, so the message is posted
                        // through MainHandler.
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "下载完成，文件地址：" + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                            }
                        });
                    } catch (Exception e) {
                        pd.dismiss();
                    }
                }
            }.start();
        }
    }

    /**
     * Same as downloadFile, except the file name is used exactly as given, with no extension
     * added.
     */
    private static File downloadMyFile(String path, String filename, ProgressDialog pd) throws Exception {
        // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            URL url = new URL(path);
            // 创建连接
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            // 获取文件大小
            int fileLength = conn.getContentLength();
            pd.setMax(100);
            // 获取输入流

            InputStream is = conn.getInputStream();
            String fileName = SD_FOLDER + filename;
            File file = new File(fileName);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            double downloaded;
            double percent;
            double maxProgress = fileLength;
            int finalProgress;
            try {
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    downloaded = total;
                    if (maxProgress != 0) {
                        percent = (downloaded / maxProgress) * 100;
                        if (percent >= 1) {
                            finalProgress = 0;
                            String s = CommonUtils.formatDouble(0, percent);
                            if (!TextUtils.isEmpty(s)) {
                                finalProgress = Integer.parseInt(s);
                            }
                            if (finalProgress > 0 && finalProgress < 100) {
                                pd.setProgress(finalProgress);
                            } else if (finalProgress >= 100) {
                                pd.setProgress(99);
                            }
                        }
                    }
                }
            } finally {
                fos.close();
                bis.close();
                is.close();
            }
            return file;
        } else {
            throw new IOException("未发现有SD卡");
        }
    }


}
