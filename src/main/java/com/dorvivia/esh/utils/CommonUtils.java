/*
 * Shared helpers for the screens, all static and stateless apart from the last-click time that
 * isFastClick keeps for every caller. They cover click throttling, unit and number formatting,
 * relative times, file and content-Uri reading, device and package queries, dialing, wheel text
 * sizing, WeChat image sharing and a bottom comment dialog. Share results come back through
 * MainHandler, so the view is only touched on the main thread.
 */
package com.dorvivia.esh.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.RegisterActivty;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.weight.wheelweight.CalendarTextAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers shared by the screens.
 */
public class CommonUtils {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * One value for the whole app: a guarded click anywhere blocks any other guarded click for 500
     * ms.
     */
    private static long lastClickTime;

    /**
     * @return true when the click may act, false for a repeat within 500 ms
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean canClick = curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME;
        // Only allowed clicks move the window; clicks at 1000, 1300 and 1500 ms give true, false,
        // true, because the refused 1300 leaves lastClickTime at 1000.
        if (canClick) lastClickTime = curClickTime;
        return canClick;
    }

    /**
     * Asks a guest to log in first.
     */
    public static void checkLogin(Context context) {
        ToastUtils.showToast(context, "请先登录");
        // Opens the login screen with extra "type" set to 1.
        context.startActivity(new Intent(context, RegisterActivty.class).putExtra("type", 1));
    }

    public static void closeKeybordText(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5, truncated
        // to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String formatDouble(int scale, double value) {
        // new BigDecimal(double) keeps the exact binary value, so formatDouble(2, 2.675) gives
        // "2.67", since 2.675 is stored just below; toPlainString avoids exponent notation.
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static Bitmap getBitmapLocal(String path) {
        // Null when the file is missing or not a decodable image.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The add time ("yyyy-MM-dd HH:mm:ss") as 刚刚 / N分钟前 / N小时前, or "" when it is a day old or
     * unreadable, so that the caller shows the time itself.
     */
    public static String getHourBefore(String time) {
        try {
            // Parsed in the device's time zone.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            // Integer division truncates toward zero, so a time 30 s in the future gives 0 and
            // "刚刚"; only a full minute ahead gives a negative value and "".
            long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
            if (minutes < 0 || minutes >= 24 * 60) return "";
            if (minutes < 1) return "刚刚";
            if (minutes < 60) return minutes + "分钟前";
            // Hours are truncated: 90 minutes gives "1小时前", 59 gives "59分钟前".
            return minutes / 60 + "小时前";
        } catch (Exception e) {
            // A null or malformed time makes parse throw, which lands here.
            return "";
        }
    }

    /**
     * A file's bytes in Base64, as uploads send them in pImageBuf.
     */
    public static String getImageStr(String filePath) {
        try {
            // The whole file is read into memory before encoding; an empty file gives "" as well.
            InputStream in = new FileInputStream(filePath);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            in.close();
            // NO_WRAP keeps the result on one line with no line breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The file path behind a picked content Uri.
     */
    public static String getPath(Context context, Uri uri) {
        // Document ids have the form "<type>:<rest>"; each branch below reads one provider's form.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // For example "primary:DCIM/a.jpg" gives the external storage root plus
                // "/DCIM/a.jpg".
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Android 8+ ids may be "raw:<path>" or "msf:<id>" instead of a number
                if (docId.startsWith("raw:")) return docId.substring(4);
                // Non-numeric ids are queried through the document Uri itself.
                if (!TextUtils.isDigitsOnly(docId)) return getDataColumn(context, uri, null, null);
                // A numeric id is appended to the public downloads Uri and its file path looked up
                // there.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                Uri contentUri = MediaStore.Files.getContentUri("external");
                // An id such as "image:42" queries the external Files table for _id 42; the type
                // before the colon is not used.
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Any other content Uri, for example from a gallery app, is queried directly.
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Other schemes, and document Uris from other providers, give null.
        return null;
    }

    /**
     * Returns the DATA column of the first row, or null when there is no row or the query fails;
     * the cursor is closed on every path.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * The external storage folder ending in a separator (AppInnerDownLoder appends file names to
     * it), or "" when there is none.
     */
    public static String getSDPath(Context context) {
        // The app-specific folder is used only when external storage is mounted and the folder can
        // be obtained.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = context.getExternalFilesDir(null);
            if (dir != null) return dir.getAbsolutePath() + File.separator;
        }
        return "";
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no such dimension resource.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getVersionName(Context context) {
        try {
            // "" when the package cannot be looked up.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * @return true when no task of this app is in the foreground
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the topmost task is read; when the list is null or empty the app counts as in the
        // background.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            return !context.getPackageName().equals(tasks.get(0).topActivity.getPackageName());
        }
        return true;
    }

    /**
     * Dials the number, first asking for the call permission with the given request code.
     */
    public static void playPhone(Context context, String phone, int requestCode) {
        if (TextUtils.isEmpty(phone)) return;
        // From an Activity without permission, the call is not placed: the caller must dial again
        // from onRequestPermissionsResult with the same requestCode.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, requestCode);
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    /**
     * 滚轮选中项字号放大为 maxTextSize，其余为 minTextSize
     *
     * @param currentItemText 当前选中项的文字
     */
    public static void setTextviewSize(String currentItemText, CalendarTextAdapter adapter, int maxTextSize, int minTextSize) {
        // The adapter's list of created views is walked, so sizes apply only to item views it
        // currently holds.
        ArrayList<View> textViews = adapter.getTestViews();
        for (int i = 0; i < textViews.size(); i++) {
            TextView textView = (TextView) textViews.get(i);
            // Matching is by exact text; a null currentItemText sets every item to minTextSize.
            if (currentItemText != null && currentItemText.equals(textView.getText().toString())) {
                textView.setTextSize(maxTextSize);
            } else {
                textView.setTextSize(minTextSize);
            }
        }
    }

    /**
     * 分享图片到微信（Wechat.NAME）或朋友圈（WechatMoments.NAME）；结果用 view 提示。
     */
    public static void shareWxImage(Context context, Bitmap bitmap, String platformName, final IBaseView view) {
        // Failures found before sharing are shown at once, without going through MainHandler.
        if (bitmap == null) {
            view.showToast("分享失败");
            return;
        }
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform == null) {
            view.showToast("分享失败");
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitmap);
        // The listener is set before share is called, so no result can arrive without it.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                postToast(view, "分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                String error = throwable != null ? throwable.toString() : "";
                // A missing WeChat client is told apart only by "ClientNotExist" appearing in the
                // error's text; any other error shows the generic message.
                postToast(view, error.contains("ClientNotExist") ? "请先安装微信客户端" : "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                postToast(view, "取消分享");
            }
        });
        platform.share(sp);
    }

    /**
     * Posts the toast to the main thread, whichever thread the share callback runs on.
     */
    private static void postToast(final IBaseView view, final String message) {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                view.showToast(message);
            }
        });
    }

    /**
     * 底部评论输入框：一个输入框和“发布”按钮，弹出时打开软键盘。
     * 点“发布”回调 onClickPublish（不会自动关闭，由调用者 dismiss）；
     * 显示后回调 onShow(输入栏在屏幕上的坐标)；关闭时回调 onDismiss。
     *
     * @param hint 输入框提示文字
     * @return 已显示的对话框
     */
    public static Dialog showInputComment(Activity activity, String hint, final CommentDialogListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.SharedBottomDialog);
        View root = LayoutInflater.from(activity).inflate(R.layout.shared_dialog_input_comment, null);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // The keyboard is always shown when the dialog opens, and the window resizes so the
            // input bar sits above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        final EditText input = root.findViewById(R.id.input_comment);
        final TextView btn = root.findViewById(R.id.btn_publish_comment);
        input.setHint(hint);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the button then does nothing and the dialog still
                // works.
                if (listener != null) {
                    listener.onClickPublish(dialog, input, btn);
                }
            }
        });
        // Runs for every way the dialog closes: back key, outside touch or the caller's dismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        dialog.show();
        // Focus is requested after show so the keyboard opens on the input field.
        input.requestFocus();
        final View container = root.findViewById(R.id.input_comment_container);
        // The 300 ms wait lets the window resize for the keyboard before the bar's screen position
        // is read.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped when the dialog was closed within those 300 ms.
                if (listener != null && dialog.isShowing()) {
                    int[] location = new int[2];
                    container.getLocationOnScreen(location);
                    listener.onShow(location);
                }
            }
        }, 300);
        return dialog;
    }
}
