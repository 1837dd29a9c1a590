/*
 * Wraps a single scrollable child placed inside a ViewPager2 and decides, during a touch gesture,
 * whether the pager or the child gets the drag. On a down event it stops ancestors from
 * intercepting, as long as the child can scroll along the pager's axis. Once the finger passes the
 * touch slop, it hands the gesture back to the pager for drags perpendicular to its axis, or for
 * drags the child cannot follow. lastX and lastY carry the down position from the down event to
 * the later move events.
 */
package com.obvador.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public final class NestedScrollableHost extends FrameLayout {
        /**
         * The system's scaled touch slop in pixels, the distance a move must exceed before the
         * drag direction is judged.
         */
        public int touchSlop;
        public float lastX;
        public float lastY;

        public NestedScrollableHost(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
        }

        public NestedScrollableHost(Context context) {
            super(context);
            this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
        }

        /**
         * Only the first child is considered, and a host with no child counts as unable to scroll.
         */
        private View getChild() {
            return this.getChildCount() > 0 ? this.getChildAt(0) : null;
        }

        /**
         * Walks up the ancestor chain and returns the nearest ViewPager2, or null if there is
         * none.
         */
        private ViewPager2 getParentViewPager() {
            ViewParent parentView = this.getParent();
            View v = parentView instanceof View ? (View)parentView : null;

            while(v != null && !(v instanceof ViewPager2)) {
                ViewParent parent = v.getParent();
                v = parent instanceof View ? (View)parent : null;
            }

            return(ViewPager2)v;
        }

        public final boolean canChildScroll(int orientation, float delta) {
            int direction;
            // Negates the finger delta to get the scroll direction. For example, delta +12 (finger
            // moving right or down) gives -1, which asks whether the content can scroll back
            // toward its start.
            direction = -((int) Math.signum(delta));

            // 0 means horizontal and 1 means vertical, matching ViewPager2's orientation values.
            // Any other value throws.
            switch(orientation) {
                case 0:
                    View horizontalChild = this.getChild();
                    if (horizontalChild != null) {
                        return horizontalChild.canScrollHorizontally(direction);
                    }

                    break;
                case 1:
                    View verticalChild = this.getChild();
                    if (verticalChild != null) {
                        return verticalChild.canScrollVertically(direction);
                    }

                    return false;
                default:
                    throw new IllegalArgumentException();
            }

            return false;
        }

        @Override
        public final boolean onInterceptTouchEvent(MotionEvent e) {
            ViewPager2 parentViewPager = this.getParentViewPager();
            if (parentViewPager != null) {
                int orientation = parentViewPager.getOrientation();
                // Touch handling is skipped entirely unless the child can scroll one way or the
                // other along the pager's axis.
                if (this.canChildScroll(orientation, -1.0F) || this.canChildScroll(orientation, 1.0F)) {
                    // Action 0 is ACTION_DOWN. It records the start point and claims the gesture
                    // until a direction is known.
                    if (e.getAction() == 0) {
                        this.lastX = e.getX();
                        this.lastY = e.getY();
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (e.getAction() == 2) {
                        float dx = e.getX() - this.lastX;
                        float dy = e.getY() - this.lastY;
                        boolean isVpHorizontal = orientation == 0;
                        // movement along the pager's axis counts half, so the child wins diagonal drags
                        float x = Math.abs(dx) * (isVpHorizontal ? 0.5F : 1.0F);
                        float y = Math.abs(dy) * (isVpHorizontal ? 1.0F : 0.5F);
                        float slop = this.touchSlop;
                        // No decision is made until the scaled movement exceeds the slop. For
                        // example, on a horizontal pager, dx 20 and dy 10 give x 10 and y 10.
                        if (x > slop || y > slop) {
                            if (isVpHorizontal == (y > x)) {
                                // gesture is perpendicular to the pager
                                this.getParent().requestDisallowInterceptTouchEvent(false);
                            } else if (this.canChildScroll(orientation, isVpHorizontal ? dx : dy)) {
                                // The child keeps the gesture only while it can still scroll in
                                // the drag's direction.
                                this.getParent().requestDisallowInterceptTouchEvent(true);
                            } else {
                                this.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                }
            }

            // The host never consumes the events itself. It only steers its parent's interception.
            return super.onInterceptTouchEvent(e);
        }
    }
