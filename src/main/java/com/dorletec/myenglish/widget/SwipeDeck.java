/*
 * Stack of adapter views whose top card can be dragged sideways and swiped away. addCards keeps up
 * to three children attached, inserting each new one at index 0 so it sits underneath, and moves
 * each lower card further down. Touches are intercepted once horizontal movement passes the touch
 * slop. onTouchEvent then moves and tilts the top card, and on release it either springs back or
 * animates off screen. A card that leaves is removed, reported by its adapter position and
 * replaced by the next adapter item.
 */
package com.dorletec.myenglish.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * 卡片堆:adapter的卡片叠放显示,最上面一张可以左右滑走,滑走后补上下一张
 */
public class SwipeDeck extends FrameLayout {

    /**
     * Largest number of cards attached at the same time.
     */
    private static final int NUMBER_OF_CARDS = 3;
    /**
     * Downward shift in pixels for each layer below the top card.
     */
    private static final int CARD_OFFSET = 12;

    private Adapter mAdapter;
    /**
     * Adapter index of the next card to attach; it only grows until setAdapter resets it to 0.
     */
    private int nextAdapterCard;
    /**
     * Applied to each card as it is added, so changing it later affects only cards added
     * afterwards.
     */
    private int layerType = LAYER_TYPE_NONE;
    private SwipeEventCallback eventCallback;
    private final int touchSlop;
    /**
     * Recorded on ACTION_DOWN in onInterceptTouchEvent, and onTouchEvent measures the drag
     * distance from them.
     */
    private float downX, downY;
    private boolean dragging;

    public SwipeDeck(Context context) {
        this(context, null);
    }

    public SwipeDeck(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        nextAdapterCard = 0;
        // Clears the old cards before the new adapter fills the deck from position 0.
        removeAllViews();
        addCards();
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        layerType = enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE;
    }

    public void setEventCallback(SwipeEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    private void addCards() {
        // Stops at three children or when the adapter runs out; convertView is null, so every card
        // is a new view.
        while (getChildCount() < NUMBER_OF_CARDS && nextAdapterCard < mAdapter.getCount()) {
            View card = mAdapter.getView(nextAdapterCard, null, this);
            // The adapter position is stored on the tag so the swipe callback can report it after
            // the view is removed.
            card.setTag(nextAdapterCard);
            card.setLayerType(layerType, null);
            // Index 0 is drawn first, which puts it at the bottom, so the top card stays the last
            // child.
            addView(card, 0);
            nextAdapterCard++;
        }
        for (int i = 0; i < getChildCount(); i++) {
            // With three children, index 0 gets 24, index 1 gets 12 and the top card 0, so the
            // lower cards show below it.
            getChildAt(i).setTranslationY((getChildCount() - 1 - i) * CARD_OFFSET);
        }
    }

    private View topCard() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (eventCallback != null) {
                    eventCallback.cardActionDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only when horizontal travel is past the touch slop and also
                // greater than vertical travel, so vertical gestures still go to the children.
                if (Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
        }
        // Returning true takes the rest of the gesture for onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View card = topCard();
        if (card == null) {
            return false;
        }
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down keeps the rest of the gesture coming here when no child
                // consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                card.setTranslationX(dx);
                // The tilt grows with the drag: dragging half the width tilts the card 7.5
                // degrees.
                card.setRotation(dx / getWidth() * 15);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (eventCallback != null) {
                    eventCallback.cardActionUp();
                }
                // A release past a quarter of the width swipes the card: on an 800 px deck, more
                // than 200 px.
                if (Math.abs(dx) > getWidth() / 4f) {
                    swipeCard(card, dx > 0);
                } else {
                    card.animate().translationX(0).rotation(0).setDuration(200).setListener(null);
                }
                dragging = false;
                return true;
        }
        return false;
    }

    private void swipeCard(final View card, final boolean right) {
        // Moving the card by twice the width takes it fully off screen before it is removed.
        card.animate().translationX(right ? getWidth() * 2 : -getWidth() * 2).setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The card is removed before addCards runs, so its slot is free for the
                        // next adapter card.
                        removeView(card);
                        int position = (Integer) card.getTag();
                        if (eventCallback != null) {
                            if (right) {
                                eventCallback.cardSwipedRight(position);
                            } else {
                                eventCallback.cardSwipedLeft(position);
                            }
                        }
                        addCards();
                        // cardsDepleted fires only after the last card is gone and the adapter has
                        // no cards left.
                        if (getChildCount() == 0 && eventCallback != null) {
                            eventCallback.cardsDepleted();
                        }
                    }
                });
    }

    public interface SwipeEventCallback {
        void cardSwipedLeft(int position);

        void cardSwipedRight(int position);

        void cardsDepleted();

        void cardActionDown();

        void cardActionUp();
    }
}
