/*
 * Draws dividers over a grid's visible cells after the cells are drawn. It works out each cell's
 * column and row from its adapter position and the grid's span count, which assumes every item
 * fills exactly one cell.
 */
package com.evdenor.xnapp.xnappselfie.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider between the cells of a grid: at the right of each cell but the last column,
 * and under each cell but the last row. The three flags are kept as the callers pass them.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public Drawable mDivider;
    public boolean bFlag1, bFlag2, bFlag3;

    public DividerItemDecoration(Context context, Drawable divider, boolean bFlag1, boolean bFlag2, boolean bFlag3) {
        this.mDivider = divider;
        this.bFlag1 = bFlag1;
        this.bFlag2 = bFlag2;
        this.bFlag3 = bFlag3;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        try {
            // The layout manager must be a GridLayoutManager; any other kind makes the cast fail,
            // the exception is logged and nothing is drawn.
            int iSpanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int iItemCount = state.getItemCount();
            // First position of the last row: with 8 items and 3 columns it is 7 - 7 % 3 = 6, so
            // positions 6 and 7 get no bottom divider.
            int iLastRowStart = iItemCount - 1 - (iItemCount - 1) % iSpanCount;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int iPosition = parent.getChildAdapterPosition(child);
                // Views leaving the adapter, such as during a removal, have no position and are
                // skipped.
                if (iPosition == RecyclerView.NO_POSITION) {
                    continue;
                }
                // The column is position % span: with 3 columns, columns 0 and 1 get a right
                // divider and column 2 does not.
                if (iPosition % iSpanCount < iSpanCount - 1) {
                    mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + mDivider.getIntrinsicWidth(), child.getBottom());
                    mDivider.draw(canvas);
                }
                if (iPosition < iLastRowStart) {
                    mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mDivider.getIntrinsicHeight());
                    mDivider.draw(canvas);
                }
            }
        } catch (Exception ex) {
            XnappLog.logException("onDrawOver", ex, "DividerItemDecoration");
        }
    }
}
