/*
 * Gesture listener bound to a CandidateView; it declines every scroll and keeps the default
 * handling for all other gestures.
 */
package com.cyridex.ime;

import android.view.GestureDetector;
import android.view.MotionEvent;

class CandidateGestureListener extends GestureDetector.SimpleOnGestureListener {

    CandidateGestureListener(CandidateView candidateView) {
        this.view = candidateView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Returning false reports the scroll as not consumed.
        return false;
    }

    final CandidateView view;
}
