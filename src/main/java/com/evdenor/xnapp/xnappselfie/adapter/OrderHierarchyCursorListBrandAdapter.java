/*
 * Binds one grid cell per row of a hierarchy cursor, reading either the English name or the
 * alternate-language name according to AppConfig.language. A tap passes the adapter's own cursor
 * and the row's current position to the listener, which must move the cursor there itself to read
 * that row. runQueryOnBackgroundThread fetches a new cursor and changeCursor swaps it in, closing
 * the old one, so the adapter owns the cursor it holds.
 */
package com.evdenor.xnapp.xnappselfie.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdenor.xnapp.xnappselfie.R;
import com.evdenor.xnapp.xnappselfie.common.AppConfig;
import com.evdenor.xnapp.xnappselfie.common.XnappLog;
import com.evdenor.xnapp.xnappselfie.common.XnappSelfieMain;
import com.evdenor.xnapp.xnappselfie.database.DbOrderTransaction;

/**
 * Grid cells over a hierarchy cursor; a tap hands the cursor and the position to the listener.
 */
public class OrderHierarchyCursorListBrandAdapter extends RecyclerView.Adapter<OrderHierarchyCursorListBrandAdapter.HierarchyHolder> {

    public Context mContext;
    public Cursor mCursor;
    public OrderHierarchyItemClickListener mListener;
    public XnappSelfieMain mainApp;

    public interface OrderHierarchyItemClickListener {
        void onItemClick(Cursor data, int position);
    }

    public OrderHierarchyCursorListBrandAdapter(Context context, Cursor cursor, int flags, OrderHierarchyItemClickListener listener) {
        this.mContext = context;
        this.mCursor = cursor;
        this.mListener = listener;
        this.mainApp = XnappSelfieMain.getInstance();
    }

    @Override
    public HierarchyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HierarchyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order_hierarchy_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(HierarchyHolder holder, int position) {
        try {
            // Every row shares one cursor, so it is moved to this row before each read.
            mCursor.moveToPosition(position);
            String strColumn = "Hierarchy_Name";
            // Any language set other than English (case ignored) switches to the alternate name
            // column; null or empty keeps Hierarchy_Name.
            if (AppConfig.language != null && AppConfig.language.length() != 0 && (!AppConfig.language.equalsIgnoreCase("English"))) {
                strColumn = "Hierarchy_NameA";
            }
            holder.tvHierarchyName.setText(mCursor.getString(mCursor.getColumnIndex(strColumn)));
            // Uses the position at tap time rather than at binding, so a row that has moved since
            // binding reports where it is now.
            holder.itemView.setOnClickListener(v -> mListener.onItemClick(mCursor, holder.getAdapterPosition()));
        } catch (Exception ex) {
            XnappLog.logException("onBindViewHolder", ex, "OrderHierarchyBrand");
        }
    }

    @Override
    public int getItemCount() {
        // No cursor means no cells.
        return mCursor == null ? 0 : mCursor.getCount();
    }

    public Cursor getCursor() {
        return mCursor;
    }

    /** Shows the new cursor and closes the old one. */
    public void changeCursor(Cursor cursor) {
        Cursor oldCursor = mCursor;
        mCursor = cursor;
        // Listeners are notified before the old cursor closes. A cursor passed in a second time is
        // left open because it is still in use.
        notifyDataSetChanged();
        if (oldCursor != null && oldCursor != cursor) {
            oldCursor.close();
        }
    }

    public Cursor runQueryOnBackgroundThread(String strSearchText, int iHierarchyMode, int iHierarchyLevel, String strHierarchyCode) {
        // The result starts with the All row at position 0, followed by the matching children of
        // strHierarchyCode; no condition is passed.
        return DbOrderTransaction.getHierarchyList(mainApp.getDistributorId(), iHierarchyLevel, strHierarchyCode, strSearchText, null, iHierarchyMode);
    }

    public static class HierarchyHolder extends RecyclerView.ViewHolder {
        public TextView tvHierarchyName;

        public HierarchyHolder(View itemView) {
            super(itemView);
            tvHierarchyName = itemView.findViewById(R.id.tvHierarchyName);
        }
    }
}
