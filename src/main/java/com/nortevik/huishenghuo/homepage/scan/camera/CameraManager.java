/*
 * Holds one app-wide camera handle for scanning. init must run before get, which returns null
 * until then. Callers open the camera, start preview on a surface, request single preview frames
 * and close it, with the previewing flag keeping start and stop paired. The viewfinder square is
 * computed once from display metrics and cached.
 */
package com.nortevik.huishenghuo.homepage.scan.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码用的相机（android.hardware.Camera）单例：打开/预览/按帧回调/关闭，以及取景框位置
 */
public final class CameraManager {

    private static CameraManager cameraManager;
    private final Context context;
    private Camera camera;
    private Rect framingRect;
    private boolean previewing;

    public static void init(Context context) {
        if (cameraManager == null) {
            // Only the application context is kept, so the singleton does not hold on to an
            // activity.
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
    }

    public void openDriver() throws IOException {
        if (camera == null) {
            // Camera.open picks the first back-facing camera and returns null when there is none,
            // which is turned into an IOException here.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            // Rotates the preview 90 degrees for a portrait screen.
            camera.setDisplayOrientation(90);
        }
    }

    public void startPreview(SurfaceHolder holder) throws IOException {
        if (camera != null && !previewing) {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewing = true;
        }
    }

    /** 下一帧预览数据交给 callback（只一次） */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // Drops any pending frame request before the camera is released.
            camera.setOneShotPreviewCallback(null);
            if (previewing) {
                camera.stopPreview();
                previewing = false;
            }
            camera.release();
            camera = null;
        }
    }

    /** 取景框：屏幕宽度 2/3 的正方形，水平居中，比垂直居中高 80dp（与 ViewfinderView 一致） */
    public Rect getFramingRect() {
        // Cached on first call, so later changes to display size are not picked up.
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int side = metrics.widthPixels * 2 / 3;
            int left = (metrics.widthPixels - side) / 2;
            // Example: a 1080×1920 screen at density 3 gives side 720, left 180, and top
            // (1920−720)/2 − 240 = 360, since 80×3+0.5 truncates to 240.
            int top = (metrics.heightPixels - side) / 2 - (int) (80 * metrics.density + 0.5f);
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }
}
