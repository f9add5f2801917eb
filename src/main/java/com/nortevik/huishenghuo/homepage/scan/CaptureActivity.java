/*
 * Scans a QR code from the camera preview and returns its text to the caller. onResume opens the
 * camera through the shared CameraManager, asks for one preview frame and starts preview once the
 * surface exists. Each delivered frame is decoded, and a failed decode asks for the next frame, so
 * frames are pulled one at a time. onPause releases the camera, so this loop starts over on each
 * resume.
 */
package com.nortevik.huishenghuo.homepage.scan;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.homepage.scan.camera.CameraManager;
import com.nortevik.huishenghuo.homepage.scan.view.ViewfinderView;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫二维码：相机预览一帧帧解码，解出后返回 RESULT_OK，extra "tuijianma" 为二维码文字
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private ViewfinderView viewfinderView;
    private SurfaceView surfaceView;
    private CameraManager cameraManager;
    /**
     * True while the preview surface exists; surfaceCreated sets it and surfaceDestroyed clears
     * it.
     */
    private boolean hasSurface;
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init builds the shared manager only on its first call; later activities reuse it.
        CameraManager.init(getApplication());
        cameraManager = CameraManager.get();
        setContentView(R.layout.activity_capture);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting the reader to QR codes stops it from trying other barcode formats on each
        // frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        hasSurface = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Any failure to open the camera, including a runtime error from Camera.open, shows a
            // message and closes the screen before any frame is requested.
            cameraManager.openDriver();
        } catch (IOException | RuntimeException e) {
            MyToast.show(this, "无法打开相机");
            finish();
            return;
        }
        // The one-shot request is registered before preview starts, so the callback gets the first
        // frame preview delivers.
        cameraManager.requestPreviewFrame(this);
        SurfaceHolder holder = surfaceView.getHolder();
        // When returning with the surface still alive, surfaceCreated does not fire again, so
        // preview starts here directly.
        if (hasSurface) {
            startPreview(holder);
        } else {
            holder.addCallback(this);
        }
        viewfinderView.drawViewfinder();
    }

    @Override
    protected void onPause() {
        cameraManager.closeDriver();
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            cameraManager.startPreview(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        Result result = null;
        // The first width×height bytes of a preview frame are the luminance plane. A 640×480 frame
        // needs at least 307200 bytes, and shorter data is treated as a frame with no code.
        if (data != null && data.length >= size.width * size.height) {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                // 这一帧里没有二维码
            } finally {
                // decodeWithState keeps state between calls, so the reader is reset after every
                // frame, whether it decoded or not.
                reader.reset();
            }
        }
        if (result == null) {
            // The frame callback is one-shot, so each failed frame must request the next one or
            // scanning stops.
            cameraManager.requestPreviewFrame(this);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("tuijianma", result.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps a repeated creation from restarting preview; CameraManager also skips
        // startPreview while already previewing.
        if (!hasSurface) {
            hasSurface = true;
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume then waits for surfaceCreated instead of starting preview at once.
        hasSurface = false;
    }
}
