// Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.core.QRCodeView (camera scanner not servable
// here): a plain view; the camera calls do nothing but show or hide the scan frame.
// decodeQRCode(path) decodes the image file for real and answers the delegate on the main thread.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
    public interface Delegate {
        /** The decoded text, or null when nothing decodes. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScanBoxView scanBoxView;
    protected Delegate delegate;
    private volatile boolean destroyed;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /**
     * This opens no camera, unlike BGAQRCode, which starts the camera preview here.
     */
    public void startCamera() {
    }

    /** Shows the scan frame; no frames come from a camera here. */
    public void startSpotAndShowRect() {
        scanBoxView.setShowRect(true);
    }

    public void stopCamera() {
        scanBoxView.setShowRect(false);
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        destroyed = true;
        delegate = null;
    }

    /** Decodes the image file off the main thread; the answer goes to onScanQRCodeSuccess on the main thread. */
    public void decodeQRCode(final String picturePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = decodeFile(picturePath);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed && delegate != null) delegate.onScanQRCodeSuccess(result);
                    }
                });
            }
        }, "QRCodeView-decode").start();
    }

    /** The text in the image at {@code path}, or null. */
    protected abstract String decodeFile(String path);
}
