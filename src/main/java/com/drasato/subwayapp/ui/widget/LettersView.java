/*
 * Draws the 26 letters in equal-height cells and maps a vertical touch position to one of them.
 * Each down or move reports the letter to the listener and shows it in the attached TextView; up
 * or cancel hides that TextView. Both must be set before the first touch.
 */
package com.drasato.subwayapp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index bar of the city list: letters drawn from top to bottom; touching or moving
 * over one reports it and shows it in the given TextView until the finger is lifted.
 */
public class LettersView extends View {

    public interface OnLettersListViewListener {
        void onLettersListener(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLettersListViewListener listener;
    private TextView mTextView;

    public LettersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLettersListViewListener(OnLettersListViewListener listener) {
        this.listener = listener;
    }

    public void setmTextView(TextView mTextView) {
        this.mTextView = mTextView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a height of 2600 each cell is 100 pixels, text 70 pixels high, and S (index 18)
        // sits on baseline 1880.
        float cell = getHeight() / (float) LETTERS.length;
        paint.setTextSize(cell * 0.7f);
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTextView.setVisibility(GONE);
            return true;
        }
        // Same slicing as onDraw: y 1850 on a 2600-pixel view gives 18.5, truncated to 18, which
        // is S; the clamp keeps touches above or below the view on A or Z.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        String letter = LETTERS[Math.max(0, Math.min(LETTERS.length - 1, index))];
        mTextView.setText(letter);
        mTextView.setVisibility(VISIBLE);
        listener.onLettersListener(letter);
        return true;
    }
}
