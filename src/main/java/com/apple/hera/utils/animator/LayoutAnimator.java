/*
 * Builds an Animator that moves a view's layout height from start to end pixels. On each frame the
 * listener writes the current value into the view's LayoutParams and sets them again, which makes
 * the parent lay the view out at the new height.
 */
package com.apple.hera.utils.animator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class LayoutAnimator {
    public static Animator ofHeight(View target, int start, int end) {
        final ValueAnimator animator = ValueAnimator.ofInt(start, end);
        // The duration comes from a shared static value in ExpandableViewHoldersUtil.
        animator.setDuration(ExpandableViewHoldersUtil.animationDuration);
        animator.addUpdateListener(new LayoutHeightUpdateListener(target));
        return animator;
    }

    public static class LayoutHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final View mView;

        private LayoutHeightUpdateListener(View view) {
            mView = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            ViewGroup.LayoutParams params = mView.getLayoutParams();
            // The cast holds because ValueAnimator.ofInt produces Integer values.
            params.height = (Integer) animation.getAnimatedValue();
            mView.setLayoutParams(params);
        }
    }
}
