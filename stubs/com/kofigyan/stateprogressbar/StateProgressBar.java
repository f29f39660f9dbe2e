package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the state progress bar library, which no registry here serves: only the members
 * the app calls. It draws one mark per state along a line, filled up to the current state, each
 * with its description under it.
 */
public class StateProgressBar extends View {

    public enum StateNumber { ONE, TWO, THREE, FOUR, FIVE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private String[] descriptions = new String[0];
    private int currentState = 1;

    /**
     * Takes only context and attributes and reads none of the library's own XML attributes, so the
     * state count comes from the description array and colours and sizes are fixed, while the
     * library can set these from the layout.
     */
    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * density);
    }

    public void setStateDescriptionData(String[] descriptions) {
        this.descriptions = descriptions;
        invalidate();
    }

    public void setCurrentStateNumber(StateNumber state) {
        currentState = state.ordinal() + 1;
        invalidate();
    }

    public int getCurrentStateNumber() {
        return currentState;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (40 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = descriptions.length;
        float radius = 7 * density, y = radius + 2 * density, step = (float) getWidth() / Math.max(n, 1);
        paint.setStrokeWidth(2 * density);
        for (int i = 0; i < n; i++) {
            float x = step * (i + 0.5f);
            paint.setColor(i + 1 < currentState ? Color.parseColor("#3667AA") : Color.LTGRAY);
            if (i + 1 < n)
                canvas.drawLine(x, y, x + step, y, paint);
            paint.setColor(i < currentState ? Color.parseColor("#3667AA") : Color.LTGRAY);
            paint.setStyle(i < currentState ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x, y, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(descriptions[i], x, y + radius + paint.getTextSize() + 2 * density, paint);
        }
    }
}
