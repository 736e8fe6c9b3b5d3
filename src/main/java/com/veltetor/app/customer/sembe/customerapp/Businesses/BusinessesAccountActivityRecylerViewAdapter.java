/*
 * Shows Business entries in a RecyclerView. The owner supplies data through setBusiness, which
 * stores the list and rebinds all rows. Each row shows the business name, location and contact,
 * plus a placeholder image loaded with Glide. Row clicks are forwarded, with the row's position,
 * to the listener given in the constructor. Until setBusiness is called the item count is 0, so
 * rows are never bound against a null list.
 */
package com.veltetor.app.customer.sembe.customerapp.Businesses;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veltetor.app.customer.sembe.customerapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BusinessesAccountActivityRecylerViewAdapter extends RecyclerView.Adapter<BusinessesAccountActivityRecylerViewAdapter.UserViewHolder>{

    private final String TAG = "ListViewAdapterRecycler";
    private Context context;
    private List<Business> businessList;


    public BusinessesAccountActivityRecylerViewAdapter(Context context,OnItemClickListener onItemClickListener) {

        Log.d(TAG, "ListViewAdapterRecycler: ");
        this.context = context;
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        Log.d(TAG, "\u00f6nCreateViewHolder called");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.businesses_list_view, viewGroup, false);

        UserViewHolder userViewHolder = new UserViewHolder(view);
        return userViewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder userViewHolder, final int i) {

        userViewHolder.businessListProfileName.setText(businessList.get(i).getBusiness_name());
        userViewHolder.businessListLocationTxt.setText(businessList.get(i).getBusiness_location_name());
        userViewHolder.businessListContactTxt.setText(businessList.get(i).getBusiness_contact());

        // Loads the placeholder drawable itself as the image, so every row shows the same picture.
        Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.profile_placeholder))
                .load(R.drawable.profile_placeholder)
                .into(userViewHolder.businessListProfileImage);


        userViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is the one captured when the row was bound.
                mOnItemClickListener.onItemClick(view, i);
            }
        });

    }

    /**
     * Keeps the caller's list by reference and rebinds every row; later changes to that list
     * appear on the next bind.
     */
    public void setBusiness(List<Business> businessList) {
        this.businessList = businessList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // A null list means no data has been set yet, so nothing is shown.
        if (businessList != null) {
            return businessList.size();
        } else {
            return 0;
        }
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {

        public View mView;

        @BindView(R.id.business_list_contacts)
        TextView businessListContactTxt;


        @BindView(R.id.business_list_location)
        TextView businessListLocationTxt;

        @BindView(R.id.business_list_profile_name)
        TextView businessListProfileName;

        @BindView(R.id.business_list_profileimage)
        CircleImageView businessListProfileImage;


        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;

            ButterKnife.bind(this, mView);
        }
    }

    /**
     * Set once in the constructor and called for every row click, so it must not be null.
     */
    private BusinessesAccountActivityRecylerViewAdapter.OnItemClickListener mOnItemClickListener;


    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }
}
