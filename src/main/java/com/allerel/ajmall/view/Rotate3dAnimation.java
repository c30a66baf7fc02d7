/*
 * Builds each frame's matrix with a Camera. It interpolates the Y-axis angle and the depth, copies
 * the camera's matrix into the transformation, then shifts that matrix so the turn happens around
 * the given centre.
 */
package com.allerel.ajmall.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕 Y 轴的 3D 翻转动画：角度从 fromDegrees 转到 toDegrees，转轴过 (centerX, centerY)。
 * depthZ 是翻转时沿 Z 轴推远的最大距离；reverse 为 true 时随动画推远（0 → depthZ），
 * false 时从远处拉回（depthZ → 0）。
 */
public class Rotate3dAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final boolean reverse;
    /**
     * Created in initialize, which the animation framework calls before any frame, so
     * applyTransformation relies on that order.
     */
    private Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: from 0 to 90 at interpolatedTime 0.25 gives 22.5 degrees. With depthZ 300,
        // reverse true gives z 75 and reverse false gives z 225.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        float z = reverse ? depthZ * interpolatedTime : depthZ * (1.0f - interpolatedTime);
        Matrix matrix = t.getMatrix();

        // save and restore stop the translate and rotate from piling up across frames, since the
        // same Camera is reused.
        camera.save();
        camera.translate(0.0f, 0.0f, z);
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // 让旋转以 (centerX, centerY) 为中心，而不是左上角
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
