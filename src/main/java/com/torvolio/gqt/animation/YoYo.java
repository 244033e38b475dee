/*
 * Holds a technique together with a duration (1000 ms unless set), a start delay and an optional
 * interpolator. Each setter returns the same builder, and playOn builds a fresh animator from the
 * technique, applies these settings and starts it.
 */
package com.torvolio.gqt.animation;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Fluent starter for {@link Techniques}:
 * {@code YoYo.with(Techniques.SlideInUp).duration(550).playOn(view);}
 */
public class YoYo {

    private static final long DEFAULT_DURATION = 1000;

    private final Techniques technique;
    private long duration = DEFAULT_DURATION;
    private long delay;
    /**
     * Left null, the animator keeps its own default interpolator.
     */
    private Interpolator interpolator;

    private YoYo(Techniques technique) {
        this.technique = technique;
    }

    public static YoYo with(Techniques technique) {
        return new YoYo(technique);
    }

    public YoYo duration(long duration) {
        this.duration = duration;
        return this;
    }

    public YoYo delay(long delay) {
        this.delay = delay;
        return this;
    }

    public YoYo interpolate(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /**
     * Starts the animation on target and returns it, so the caller can cancel it.
     */
    public Animator playOn(View target) {
        // A new animator on every call, so one configured builder can be played on several views.
        Animator animator = technique.build(target);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.start();
        return animator;
    }
}
