/*
 * Maps each offset change of an AppBarLayout to expanded, collapsed or in between, and calls the
 * subclass's onStateChanged only when that state differs from the last one.
 */
package com.apple.hera.shared;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns the app bar's offset into three states and reports a state only when it changes.
 */
public abstract class AppBarLayoutStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        INTERMEDIATE
    }

    /**
     * Starting at INTERMEDIATE means a first offset of 0 reports EXPANDED at once, while a first
     * offset part-way reports nothing.
     */
    private State mCurrentState = State.INTERMEDIATE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.INTERMEDIATE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
