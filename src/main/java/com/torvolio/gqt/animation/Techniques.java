/*
 * Each constant builds an AnimatorSet that runs a translationY and an alpha ObjectAnimator
 * together, over the distance from distanceBelow. YoYo calls build, then applies duration, delay
 * and interpolator before it starts the set.
 */
package com.torvolio.gqt.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * The slide animations the pickers use, played through {@link YoYo}.
 */
public enum Techniques {

    /** Slides the view up from below its parent's bottom edge into place while fading in. */
    SlideInUp {
        @Override
        Animator build(View target) {
            // Measured when the animation is built; before layout the sizes are zero, so the view
            // only fades.
            float distance = distanceBelow(target);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(target, "translationY", distance, 0),
                    ObjectAnimator.ofFloat(target, "alpha", 0, 1));
            return set;
        }
    },

    /** Slides the view down out past its parent's bottom edge while fading out. */
    SlideOutDown {
        @Override
        Animator build(View target) {
            float distance = distanceBelow(target);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(target, "translationY", 0, distance),
                    ObjectAnimator.ofFloat(target, "alpha", 1, 0));
            return set;
        }
    };

    /**
     * Package-private, so these animators are built only inside this package.
     */
    abstract Animator build(View target);

    /**
     * How far the view must move down to leave its parent: from its top to the parent's bottom,
     * or its own height when it has no parent view.
     */
    static float distanceBelow(View target) {
        if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            // For example, a parent 800 high and a view whose top is at 500 gives 300, which puts
            // the view's top at the parent's bottom edge.
            return parent.getHeight() - target.getTop();
        }
        return target.getHeight();
    }
}
