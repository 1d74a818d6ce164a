/*
 * Shows outlet mapping rows in a RecyclerView, each with an optional section header, a distributor
 * name, a principal logo or name, and a cart badge. The row count comes from distributorlist, but
 * onBindViewHolder reads each row's data from the app-wide outlet mapping list at the same
 * position, so both lists must line up. Headers mark a non-zero id at position 0 and the start of
 * each run of id-0 rows. Clicks reach the listener as the bound position.
 */
package com.evdenor.xnapp.xnappselfie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evdenor.xnapp.xnappselfie.R;
import com.evdenor.xnapp.xnappselfie.common.XnappSelfieMain;
import com.evdenor.xnapp.xnappselfie.database.DbOrderTransaction;
import com.evdenor.xnapp.xnappselfie.interfaces.Interfaces;
import com.evdenor.xnapp.xnappselfie.structure.OutletMappingDetails;

import java.util.ArrayList;

public class PrincipleListAdapter extends RecyclerView.Adapter<PrincipleListAdapter.PrincipleListHolder> {

    public Context mContext;
    public Context context;
    public ArrayList<OutletMappingDetails> distributorlist;
    public Interfaces.IRecyclerViewItemClickListener listener = null;
    /**
     * Set when the "available" header is shown. That header goes on the first id-0 row (position
     * 0, or the row after an enrolled one), however often it is bound again.
     */
    public boolean bShowAvailableProvider = false;
    public XnappSelfieMain mainApp;

    public PrincipleListAdapter(Context context, ArrayList<OutletMappingDetails> distributorlist,
                                Interfaces.IRecyclerViewItemClickListener listener) {
        this.mContext = context;
        this.distributorlist = distributorlist;
        this.listener = listener;
        this.mainApp = XnappSelfieMain.getInstance();
    }

    @Override
    public PrincipleListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.principlelist_row, parent, false);
        PrincipleListHolder viewHolder = new PrincipleListHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PrincipleListHolder holder, int position) {

        // Example with ids 4, 9, 0, 0: position 0 gets the enrolled header, which is hidden
        // instead when single-tenant enrolment is 1, and position 2 gets the available header.
        // Positions 1 and 3 get none, and the final else has to hide the header because holders
        // are reused.
        if (position == 0 && mainApp.getArrOutletMappingDetails().get(position).getDistributorId() != 0) {
            bShowAvailableProvider = false;
            holder.llHeader.setVisibility(View.VISIBLE);
            if (mainApp.isbSingleTenantEnrolled() == 1)
                holder.llHeader.setVisibility(View.GONE);
            else
                holder.tvProviderType.setText(mContext.getResources().getString(R.string.LBTxt_Enrolled_Provider));
        }else if(mainApp.getArrOutletMappingDetails().get(position).getDistributorId() ==0
                && (position == 0 || mainApp.getArrOutletMappingDetails().get(position - 1).getDistributorId() != 0)){
            bShowAvailableProvider = true;
            holder.llHeader.setVisibility(View.VISIBLE);
            holder.tvProviderType.setText(mContext.getResources().getString(R.string.LBTxt_Available_Provider));
        }
        else
            holder.llHeader.setVisibility(View.GONE);

        //Name
        if(mainApp.getArrOutletMappingDetails().get(position).getDistributorId() != 0
        && !mainApp.getArrOutletMappingDetails().get(position).getLocationName().isEmpty()){
            holder.tvDistributorName.setVisibility(View.VISIBLE);
            holder.vDistributorName.setVisibility(View.VISIBLE);
            holder.tvDistributorName.setText(mainApp.getArrOutletMappingDetails().get(position).getLocationName());
        } else {
            holder.tvDistributorName.setVisibility(View.GONE);
            holder.vDistributorName.setVisibility(View.GONE);
        }


        // With a logo URL, the logo replaces the friendly name. Without one, the logo is made
        // INVISIBLE, keeping its space, and the principal name is shown instead.
        if (mainApp.getArrOutletMappingDetails().get(position).getPrincipleLogoURL() != null && !mainApp.getArrOutletMappingDetails().get(position).getPrincipleLogoURL().isEmpty()) {
            holder.tvFriendlyName.setVisibility(View.GONE);
            holder.imPrincipleLogo.setVisibility(View.VISIBLE);

            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.category_default);

            Glide.with(mContext).load(mainApp.getArrOutletMappingDetails().get(position).getPrincipleLogoURL()).apply(options).into(holder.imPrincipleLogo);

        } else {
            holder.imPrincipleLogo.setVisibility(View.INVISIBLE);
            holder.tvFriendlyName.setVisibility(View.VISIBLE);
            holder.tvFriendlyName.setText(mainApp.getArrOutletMappingDetails().get(position).getPrincipleName());
        }

        // The cart count is queried once to decide visibility and again for the text. The badge is
        // hidden when the count is zero or less.
        if(DbOrderTransaction.getCartItemCount(mainApp.getArrOutletMappingDetails().get(position).getDistributorId(),1)> 0) {
            holder.rlCartLayout.setVisibility(View.VISIBLE);
            holder.tvCartValue.setText(String.valueOf(DbOrderTransaction.getCartItemCount(mainApp.getArrOutletMappingDetails().get(position).getDistributorId(),1)));
        }
        else
            holder.rlCartLayout.setVisibility(View.GONE);

        // The click handler is set again on every bind, so a reused view reports the position it
        // now shows.
        holder.onHolderClick(listener, position);

    }

    @Override
    public int getItemCount() {
        return distributorlist.size();
    }

    /**
     * A linear search for the first row with this distributor id. It returns 0 when no row
     * matches.
     */
    public int getItemPosition(int id) {
        for (int i = 0; i < distributorlist.size(); i++) {
            if (distributorlist.get(i).getDistributorId() == id) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the view tree
     * again.
     */
    public class PrincipleListHolder extends RecyclerView.ViewHolder {

        public TextView tvFriendlyName, tvCartValue, tvProviderType,tvDistributorName;
        public ImageView imPrincipleLogo;
        public LinearLayout llHeader;
        public RelativeLayout  rlCartLayout, rlMain;
        public View vDistributorName;

        public PrincipleListHolder(View itemView) {
            super(itemView);
            tvFriendlyName = itemView.findViewById(R.id.tvFriendlyName);
            tvCartValue = itemView.findViewById(R.id.tvCartValue);
            tvProviderType = itemView.findViewById(R.id.tvProviderType);
            imPrincipleLogo = itemView.findViewById(R.id.imPrincipleLogo);
            llHeader = itemView.findViewById(R.id.llHeader);
            rlCartLayout = itemView.findViewById(R.id.rlCartLayout);
            tvDistributorName = itemView.findViewById(R.id.tvDistributorName);
            vDistributorName = itemView.findViewById(R.id.vDistributorName);
            rlMain = itemView.findViewById(R.id.rlMain);
        }

        /**
         * The position is captured when the row is bound, not read at click time.
         */
        public void onHolderClick(Interfaces.IRecyclerViewItemClickListener listener, int pos){
            itemView.setOnClickListener(new OnCustomViewClickListener() {
                @Override
                public void onCustomViewClick(View view) {
                    listener.onItemClick(pos);
                }
            });
        }

    }
}
