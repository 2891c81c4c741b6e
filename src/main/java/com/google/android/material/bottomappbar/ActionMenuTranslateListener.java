/*
 * Animator listener that, when an animation ends normally, sets the action menu view's horizontal
 * translation to the position the bottom app bar computes for the stored translation mode and
 * direction. A cancel sets a flag first. A cancelled animator still reports its end afterwards, so
 * the flag keeps the end handler from moving the menu.
 */
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;


public class ActionMenuTranslateListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;
    public final ActionMenuView actionMenuView;
    public final int translationMode;
    public final boolean animateIn;
    public boolean cancelled;

    public ActionMenuTranslateListener(final BottomAppBar bar,
                                       final ActionMenuView actionMenuView,
                                       final int translationMode,
                                       final boolean animateIn) {
        this.bar = bar;
        this.actionMenuView = actionMenuView;
        this.translationMode = translationMode;
        this.animateIn = animateIn;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            actionMenuView.setTranslationX(bar.getActionMenuViewTranslationX(actionMenuView, translationMode, animateIn));
        }
    }
}
