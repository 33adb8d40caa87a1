/*
 * Lists product reviews, each row showing the reviewer name, creation date, text and a star rating
 * parsed from the rate string, plus an optional review image. Tapping the image opens
 * ImageViewerDialogFragment with that image's address, while tapping the row reports the adapter
 * position to the ItemClickListener. removeAt deletes an entry from the caller's list, which is
 * held by reference, and notifies the RecyclerView so that later rows rebind.
 */
package com.rentevel.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentevel.Fragment.ImageViewerDialogFragment;
import com.rentevel.Pojo.ProductReviewModelClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;

import java.util.ArrayList;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ViewHolderCategoryWiseData> {

	private Context context;
	private Activity act;
	private LayoutInflater inflater = null;
	private ArrayList<ProductReviewModelClass> data;
	private ItemClickListener clickListener;

	// data is passed into the constructor
	public ReviewAdapter(final Context c, ArrayList<ProductReviewModelClass> sdata, Activity ac) {
		this.context = c;
		this.data = sdata;
		this.act=ac;

		inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only itemView listens here; the review image gets its own listener during bind.
	 */
	public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder implements View.OnClickListener{
		private TextView txtUserName,txtExtra,txtDate;
		private ImageView imgshowaddtocart;
		private RatingBar MyRating;

		public ViewHolderCategoryWiseData(@NonNull View view) {
			super(view);

			MyRating = view.findViewById(R.id.MyRating);
			txtExtra = view.findViewById(R.id.txtExtra);
			txtUserName = view.findViewById(R.id.txtUserName);
			txtDate = view.findViewById(R.id.txtDate);
			imgshowaddtocart = view.findViewById(R.id.imgshowaddtocart);

			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// getAdapterPosition returns RecyclerView.NO_POSITION (-1) during removal, and that
			// value reaches the listener unchanged.
			if (clickListener != null) clickListener.itemClicked(view, getAdapterPosition());
		}
	}

	@NonNull
	@Override
	public ReviewAdapter.ViewHolderCategoryWiseData onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_review, parent, false);
		return new ViewHolderCategoryWiseData(view);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(@NonNull ReviewAdapter.ViewHolderCategoryWiseData holder, int position) {

		final ProductReviewModelClass review = data.get(position);

		holder.txtUserName.setText(review.getName());
		holder.txtDate.setText(review.getCreated());
		holder.txtExtra.setText(review.getDesc());
		// "4.5" gives four and a half stars; a null or non-numeric rate throws here, before the
		// try below.
		holder.MyRating.setRating(Float.parseFloat(review.getRate()));

		try {

			// The image view is made visible only for reviews with an image and is hidden and
			// cleared otherwise, so a recycled holder does not keep a previous review's picture
			// or click handler.
			if (review.getImage() != null && !review.getImage().equalsIgnoreCase("")) {

				holder.imgshowaddtocart.setVisibility(View.VISIBLE);

				// The person icon is set first and also used as the Glide thumbnail, so it shows
				// until the review image arrives.
				holder.imgshowaddtocart.setImageResource(R.drawable.ic_reiew_person);
				Glide.with(context).load(review.getImage()).
						thumbnail(Glide.with(context).load(R.drawable.ic_reiew_person)).
						into(holder.imgshowaddtocart);

				holder.imgshowaddtocart.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						// Runs at tap time, outside the bind's try, and needs context to be an
						// AppCompatActivity.
						FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
						FragmentTransaction ft = fm.beginTransaction();
						ft.addToBackStack(null);
						DialogFragment newFragment = new ImageViewerDialogFragment();
						Bundle args = new Bundle();

						// The dialog receives the review image's address under the key
						// "banner_image".
						args.putString("banner_image", review.getImage());

						newFragment.setArguments(args);
						newFragment.show(ft, "imageViewer");

					}
				});
			} else {
				Glide.with(context).clear(holder.imgshowaddtocart);
				holder.imgshowaddtocart.setImageDrawable(null);
				holder.imgshowaddtocart.setOnClickListener(null);
				holder.imgshowaddtocart.setVisibility(View.GONE);
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}


	public void setClickListener(ItemClickListener itemClickListener) {
		this.clickListener = itemClickListener;
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	public void removeAt(int position) {
		// ArrayList.remove throws IndexOutOfBoundsException for a position outside the list.
		data.remove(position);
		notifyItemRemoved(position);
		// Rebinding the rows from position onward gives their holders the shifted positions.
		notifyItemRangeChanged(position, data.size());
	}

}
