/*
 * Takes start and end angles, a pivot and a direction. For each frame, applyTransformation
 * interpolates the angle, has a Camera produce a Y rotation plus a Z push, and writes that into
 * the frame's matrix, shifted so the turn happens about the pivot.
 */
package com.torvolio.gqt.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis through (centerX, centerY), for page flips. While
 * turning, the view is pushed back in depth so the near edge does not grow past the screen; with
 * reverse the push grows over the animation, otherwise it shrinks.
 */
public class Rotate3dAnimation extends Animation {

    /** Largest push back along Z, in camera units. */
    private static final float DEPTH_Z = 310.0f;

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final boolean reverse;
    private Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
            boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Made here because the framework calls initialize before it applies any frame.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear in interpolated time, e.g. 0 to 90 degrees at 0.5 gives 45.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
        Matrix matrix = t.getMatrix();
        camera.save();
        if (reverse) {
            // Halfway through, the push is 155 in both directions; at the end it is 310 with
            // reverse and 0 without.
            camera.translate(0.0f, 0.0f, DEPTH_Z * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, DEPTH_Z * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // The Camera turns about the origin, so the matrix first moves the pivot there and
        // afterwards moves it back.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
