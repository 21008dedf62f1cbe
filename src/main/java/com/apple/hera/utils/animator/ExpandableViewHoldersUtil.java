/*
 * A shared singleton keeps the adapter positions of open rows and the holder opened last. Adapters
 * bind each row through a KeepOneHolder, which hides or shows the row's expand view without
 * animation to match the set, and call toggle on a tap, which updates the set and animates the
 * row. In only-one mode, opening a row first closes the row opened before. Call init or
 * resetExpanedList when a list is set up afresh, because the set stores plain positions and not
 * item identities.
 */
package com.apple.hera.utils.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Accordion for RecyclerView rows: remembers which positions are open, restores that state when a
 * row is bound and animates a row's expand view open or shut (LayoutAnimator.ofHeight).
 */
public class ExpandableViewHoldersUtil {

    /**
     * Public and static: a change applies to every later arrow turn.
     */
    public static long animationDuration = 300;

    private static ExpandableViewHoldersUtil instance;

    private final Set<Integer> expandedPositions = new HashSet<>();
    /**
     * When this is true, at most one position stays in the set, because toggle clears the set
     * before it adds a new one.
     */
    private boolean needExplanedOnlyOne = false;
    /**
     * This is kept so only-one mode can animate the previous row shut, but it is null after a
     * reset.
     */
    private RecyclerView.ViewHolder lastOpened;

    public static ExpandableViewHoldersUtil getInstance() {
        if (instance == null) {
            instance = new ExpandableViewHoldersUtil();
        }
        return instance;
    }

    /**
     * Starts afresh: no row open, several rows may be open at once.
     */
    public ExpandableViewHoldersUtil init() {
        resetExpanedList();
        needExplanedOnlyOne = false;
        return this;
    }

    public void setNeedExplanedOnlyOne(boolean needExplanedOnlyOne) {
        this.needExplanedOnlyOne = needExplanedOnlyOne;
    }

    public void resetExpanedList() {
        expandedPositions.clear();
        lastOpened = null;
    }

    public <VH extends RecyclerView.ViewHolder & Expandable> KeepOneHolder<VH> getKeepOneHolder() {
        return new KeepOneHolder<>();
    }

    /**
     * Turns the arrow to the end angle, from where it stands (normally the start angle); a newer
     * turn replaces one still running.
     */
    public void rotateExpandIcon(ImageView view, float from, float to) {
        // A newer turn replaces one that is still running, as the class comment says.
        view.animate().rotation(to).setDuration(animationDuration).start();
    }

    private void open(RecyclerView.ViewHolder holder) {
        final View view = ((Expandable) holder).getExpandView();
        view.setVisibility(View.VISIBLE);
        int width = holder.itemView.getWidth();
        // The row's own width is used as the exact width, so wrapped text measures to its real
        // height; with no layout yet, the width is left unspecified.
        view.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The height is asked to run from 0 up to the measured height.
        Animator animator = LayoutAnimator.ofHeight(view, 0, view.getMeasuredHeight());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // WRAP_CONTENT is restored at the end, so later content changes resize the view
                // instead of keeping the animated pixel height.
                setWrapHeight(view);
            }
        });
        ((Expandable) holder).doCustomAnim(true);
        animator.start();
    }

    private void close(RecyclerView.ViewHolder holder) {
        final View view = ((Expandable) holder).getExpandView();
        // This starts from the view's current height, so a row still opening closes from where it
        // stands.
        Animator animator = LayoutAnimator.ofHeight(view, view.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden only when the animation ends, and its height is reset so the
                // next open measures it freshly.
                view.setVisibility(View.GONE);
                setWrapHeight(view);
            }
        });
        ((Expandable) holder).doCustomAnim(false);
        animator.start();
    }

    private static void setWrapHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }

    /**
     * A row that can open: the view shown when open, and the extra animation of its header.
     */
    public interface Expandable {
        View getExpandView();

        void doCustomAnim(boolean isExpand);
    }

    /**
     * Binds and toggles rows against the shared open positions.
     */
    public static class KeepOneHolder<VH extends RecyclerView.ViewHolder & Expandable> {

        public void bind(VH holder, int pos) {
            boolean isOpen = getInstance().expandedPositions.contains(pos);
            // A recycled holder takes on its new position's state at once, with the header's
            // animation run in its end state.
            holder.getExpandView().setVisibility(isOpen ? View.VISIBLE : View.GONE);
            holder.doCustomAnim(isOpen);
        }

        public void toggle(VH holder) {
            ExpandableViewHoldersUtil util = getInstance();
            int pos = holder.getLayoutPosition();
            // remove returns true only when the position was open, so one call both tests and
            // clears it.
            if (util.expandedPositions.remove(pos)) {
                util.close(holder);
                return;
            }
            if (util.needExplanedOnlyOne && !util.expandedPositions.isEmpty()) {
                RecyclerView.ViewHolder old = util.lastOpened;
                // The old holder is closed only if its current position is still open; if it was
                // recycled to a closed row, animating it would shut the wrong row. For example,
                // with {2} open and a tap on row 5, row 2 closes and the set becomes {5}.
                if (old != null && old != holder && util.expandedPositions.contains(old.getLayoutPosition())) {
                    util.close(old);
                }
                util.expandedPositions.clear();
            }
            util.expandedPositions.add(pos);
            util.lastOpened = holder;
            util.open(holder);
        }
    }
}
