/*
 * Passes every touch event to a GestureDetector whose onFling decides whether the gesture was a
 * horizontal swipe and calls one of two empty hooks. onDown returns true so that the detector
 * keeps getting the rest of the gesture. If ACTION_DOWN went unhandled, the view would stop
 * sending later events and no fling would be seen.
 */
package com.eltavia.helperclasses;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Recognises a horizontal fling and calls onSwipeLeft or onSwipeRight, which users override.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float distanceX = e2.getX() - e1.getX();
                // A fling must be more horizontal than vertical and move over 100 px along x at
                // over 100 px/s. For example, from x 300 to 50 at a fixed y gives distanceX -250,
                // so onSwipeLeft runs.
                if (Math.abs(distanceX) > Math.abs(e2.getY() - e1.getY())
                        && Math.abs(distanceX) > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY) {
                    if (distanceX > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                    // Marks the fling as consumed; any gesture that fails the checks returns false
                    // and stays unhandled.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Empty by default; subclasses override only the directions they need.
     */
    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }
}
