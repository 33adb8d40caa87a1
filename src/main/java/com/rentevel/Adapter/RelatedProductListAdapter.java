/*
 * Shows related products in a RecyclerView, one row per ProductListModelClass in the list passed
 * in, which the adapter keeps by reference. Each bind writes the name, the list and sale prices
 * with a rounded discount badge, the image and an out-of-stock label. When the shared variation
 * setting and the product's own flag are both "1", it also shows either a tappable attribute
 * picker or a single attribute label. A selected variant's prices then replace the product-level
 * prices written just before. Taps on the row, the add button and the plus/minus icons all go to
 * one ItemClickListener with the adapter position.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentevel.Activity.ProductListActivity;
import com.rentevel.Fragment.AttributeSpinnerFragment;
import com.rentevel.Interface.OnLoadMoreListener;
import com.rentevel.Pojo.ProductListAttributesClass;
import com.rentevel.Pojo.ProductListModelClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class RelatedProductListAdapter extends RecyclerView.Adapter<RelatedProductListAdapter.ViewHolderCategoryWiseData>   {

	private Context context;
	private LayoutInflater inflater = null;
	private ArrayList<ProductListModelClass> data;
	private ItemClickListener clickListener;
	public OnLoadMoreListener onLoadMoreListener;
	/**
	 * Read on every bind to get the app-wide variation setting.
	 */
	private Shared shared;
	/**
	 * Returned by getItemViewType; onCreateViewHolder inflates the same product row for either
	 * value.
	 */
	private final int VIEW_ITEM = 1;
	private final int VIEW_PROG = 0;

	public RelatedProductListAdapter(final Context c, ArrayList<ProductListModelClass> sdata) {
		this.context = c;
		this.data = sdata;
		shared=new Shared(context);
	}

	/**
	 * Caches the row's views once per holder; the four click targets share this onClick, so the
	 * listener tells them apart by the View it receives.
	 */
	public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder implements View.OnClickListener{

		private ImageView img_product_listing,cart_minus_img,cart_plus_img;
		private AppCompatButton btnAdd;
		private TextView txtproductname_for_grid,txtSprice,txtprice,txtdiscount,out_of_stock,txt_attribute,cart_product_quantity_txt,txt_attribute_single;
		private RelativeLayout lay_attribute,qty_menu;
		private LinearLayout prod_variation;

		public ViewHolderCategoryWiseData(@NonNull View view) {
			super(view);

			img_product_listing = view.findViewById(R.id.img_product_listing);
			txtproductname_for_grid = view.findViewById(R.id.txtproductname_for_grid);
			txtSprice = view.findViewById(R.id.txtSprice);
			txtprice = view.findViewById(R.id.txtprice);
			txtdiscount = view.findViewById(R.id.txtdiscount);
			out_of_stock = view.findViewById(R.id.out_of_stock);
			lay_attribute = view.findViewById(R.id.lay_attribute);
			prod_variation = view.findViewById(R.id.prod_variation);
			txt_attribute = view.findViewById(R.id.txt_attribute);
			txt_attribute_single = view.findViewById(R.id.txt_attribute_single);
			qty_menu = view.findViewById(R.id.qty_menu);
			cart_product_quantity_txt = view.findViewById(R.id.cart_product_quantity_txt);
			cart_minus_img = view.findViewById(R.id.cart_minus_img);
			cart_plus_img = view.findViewById(R.id.cart_plus_img);
			btnAdd = view.findViewById(R.id.btnAdd);

			btnAdd.setOnClickListener(this);
			cart_minus_img.setOnClickListener(this);
			cart_plus_img.setOnClickListener(this);
			itemView.setOnClickListener(this);

		}

		@Override
		public void onClick(View view) {
			// getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
			// removed or before layout, and that value is passed on unchanged.
			if (clickListener != null) clickListener.itemClicked(view, getAdapterPosition());
		}
	}

	@NonNull
	@Override
	public RelatedProductListAdapter.ViewHolderCategoryWiseData onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_product_listing, parent, false);
		return new ViewHolderCategoryWiseData(view);
	}

	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	@Override
	public void onBindViewHolder(@NonNull final RelatedProductListAdapter.ViewHolderCategoryWiseData holder, int position) {

		final ProductListModelClass plmc=data.get(position);

		// Calling toString on the name means a null name throws; an empty name clears the text
		// left by the previous item.
		if (!plmc.getName().toString().contentEquals("")) {
			holder.txtproductname_for_grid.setText(plmc.getName());
		} else {
			holder.txtproductname_for_grid.setText("");
		}

		// Without a sale price both texts show the list price and no discount badge is computed.
		// A non-numeric price string makes BigDecimal throw
		// NumberFormatException here.
		if(plmc.getSprice().contentEquals(""))
		{
			// Prices are rounded half-up to two places, so "199.5" shows as the rupee sign and
			// 199.50, and "10.005" as 10.01.
			holder.txtSprice.setText("\u20b9 "+new BigDecimal(plmc.getPrice()).setScale(2, RoundingMode.HALF_UP));
			holder.txtprice.setText("\u20b9 "+new BigDecimal(plmc.getPrice()).setScale(2, RoundingMode.HALF_UP));
			holder.txtdiscount.setVisibility(View.GONE);
		}else{
			holder.txtSprice.setText("\u20b9 "+new BigDecimal(plmc.getSprice()).setScale(2, RoundingMode.HALF_UP));
			holder.txtprice.setText("\u20b9 "+new BigDecimal(plmc.getPrice()).setScale(2, RoundingMode.HALF_UP));

			if(!plmc.getPrice().toString().equalsIgnoreCase("")) {
				BigDecimal a = new BigDecimal(plmc.getPrice());
				BigDecimal b = new BigDecimal(plmc.getSprice());
				// The discount is (price - sprice) / price, rounded to two places before scaling
				// by 100, so the shown percent moves in whole steps: price 200, sprice 150 gives
				// 0.25, shown as "25% off". A price of zero counts as no discount.
				BigDecimal percentage = a.signum() == 0 ? BigDecimal.ZERO : a.subtract(b).divide(a, 2, RoundingMode.HALF_UP).multiply(new BigDecimal("100"));

				// A zero discount hides the badge; otherwise the badge is given text and made
				// visible.
				if (percentage.compareTo(new BigDecimal("0.00")) == 0) {
					holder.txtdiscount.setVisibility(View.GONE);
				}else {
					holder.txtdiscount.setVisibility(View.VISIBLE);
					// The percent already has two decimals, so setScale(0) drops them: price 8,
					// sprice 7 gives 1/8 = 0.125, rounded to 0.13, times 100 = 13.00, shown as
					// "13% off".
					holder.txtdiscount.setText(  percentage.setScale(0,RoundingMode.HALF_UP)+ "% off");
				}
			}

		}

		// The list price is struck out only when a sale price is shown; otherwise the flag is
		// cleared from the recycled holder.
		holder.txtprice.setPaintFlags(plmc.getSprice().contentEquals("") ? holder.txtprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG : holder.txtprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		// Both loaders use placeholder_01, Glide as a thumbnail request and Picasso as the
		// placeholder.
		if (plmc.getImage().equalsIgnoreCase("")) {
			Glide.with(context).load(plmc.getImage()).
					thumbnail(Glide.with(context).load(R.drawable.placeholder_01)).
					into(holder.img_product_listing);
		} else {
			Picasso.with(context).load(plmc.getImage()).placeholder(R.drawable.placeholder_01).into(holder.img_product_listing);
		}

		// Only the exact string "0" marks the item out of stock; any other value, including an
		// empty one, hides the label.
		if (plmc.getQty().equalsIgnoreCase("0")) {
			holder.out_of_stock.setVisibility(View.VISIBLE);
		} else {
			holder.out_of_stock.setVisibility(View.GONE);
		}



		// The attribute row needs both the shared setting and this product's flag to be "1";
		// otherwise it is hidden.
		if (shared.getProdWithVari().equalsIgnoreCase("1")&&plmc.getAttrOnOff().equalsIgnoreCase("1")) {

			holder.lay_attribute.setVisibility(View.VISIBLE);

			JSONArray arrayTotal = null;
			try {
				// The attribute list's toString() is parsed as JSON only to count entries and read
				// the first name. Text that doesn't parse, or an empty array reaching
				// getJSONObject(0), lands in the catch, which hides the whole attribute row.
				arrayTotal = new JSONArray( plmc.getProductListAttributesClasses().toString() );

				// With two or more variants, the entry at getLocalSeclected drives the label and
				// prices; that index must lie within the list, since get throws
				// IndexOutOfBoundsException, which the JSONException catch does not handle.
				if(arrayTotal.length() >1) {

					holder.txt_attribute.setText(plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getName());



					// Same pricing, badge and rounding rules as at product level, applied to the
					// selected variant and overwriting what was just written.
					if (plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getSprice().contentEquals("")) {
						holder.txtSprice.setText("\u20b9 " + new BigDecimal(plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getPrice()).setScale(2, RoundingMode.HALF_UP));
						holder.txtprice.setText("\u20b9 " + new BigDecimal(plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getPrice()).setScale(2, RoundingMode.HALF_UP));
						holder.txtdiscount.setVisibility(View.GONE);
					} else {
						holder.txtSprice.setText("\u20b9 " + new BigDecimal(plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getSprice()).setScale(2, RoundingMode.HALF_UP));
						holder.txtprice.setText("\u20b9 " + new BigDecimal(plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getPrice()).setScale(2, RoundingMode.HALF_UP));

						if (!plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getPrice().toString().equalsIgnoreCase("")) {
							BigDecimal a = new BigDecimal(plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getPrice());
							BigDecimal b = new BigDecimal(plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getSprice());
							BigDecimal percentage = a.signum() == 0 ? BigDecimal.ZERO : a.subtract(b).divide(a, 2, RoundingMode.HALF_UP).multiply(new BigDecimal("100"));
							if (percentage.compareTo(new BigDecimal("0.00")) == 0) {
								holder.txtdiscount.setVisibility(View.GONE);
							}else {
								holder.txtdiscount.setVisibility(View.VISIBLE);
								holder.txtdiscount.setText(  percentage.setScale(0,RoundingMode.HALF_UP)+ "% off");
							}
						}
					}

					// Strike-through follows the variant's sale price, not the product's.
					holder.txtprice.setPaintFlags(plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getSprice().contentEquals("") ? holder.txtprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG : holder.txtprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


					holder.txt_attribute.setText(plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getName());
					holder.txt_attribute.setText(plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getName());
					holder.txt_attribute_single.setVisibility(View.GONE);
					holder.txt_attribute.setVisibility(View.VISIBLE);

					holder.txt_attribute.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {

							// The context must be an AppCompatActivity, or this cast throws when
							// the label is tapped.
							FragmentTransaction ft = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
							// Any fragment tagged "dialog" is removed in the same transaction
							// before the new one is shown under the tag "OpenPopup".
							Fragment prev = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentByTag("dialog");
							if (prev != null) {
								ft.remove(prev);
							}
							ft.addToBackStack(null);
							AttributeSpinnerFragment newFragment = new AttributeSpinnerFragment();
							Bundle b = new Bundle();
							// The full attribute list travels as Gson JSON, and position is the
							// one captured at bind time, so it goes stale if items move without a
							// rebind.
							b.putString("attribute_data", new Gson().toJson(plmc.getProductListAttributesClasses()).toString());
							b.putString("prodcut_position", String.valueOf(position));
							newFragment.setArguments(b);


							newFragment.show(ft, "OpenPopup");

						}
					});
				}else{
					// single attribute value dynamically for all
					holder.txt_attribute.setVisibility(View.GONE);
					// A single variant needs no picker: the "name" field of the first parsed entry
					// is shown as plain text.
					holder.txt_attribute_single.setVisibility(View.VISIBLE);
					holder.txt_attribute_single.setText(arrayTotal.getJSONObject(0).getString("name"));
				}

			} catch (JSONException e) {
				holder.lay_attribute.setVisibility(View.GONE);
				e.printStackTrace();
			}


		}else {
			holder.lay_attribute.setVisibility(View.GONE);
		}

		if (shared.getProdWithVari().equalsIgnoreCase("1")) {

			// With variations enabled, the variation row, add button and quantity menu end up
			// hidden in both qty branches, and the quantity text is set from getQtyOldValue.
			holder.prod_variation.setVisibility(View.GONE);

			if (plmc.getQtyOnOff().equalsIgnoreCase("1")) {
				//offon qty
				holder.btnAdd.setVisibility(View.GONE);
				holder.qty_menu.setVisibility(View.GONE);
			} else {
				//offoff qty
				holder.qty_menu.setVisibility(View.GONE);
				holder.btnAdd.setVisibility(View.GONE);
			}

			holder.cart_product_quantity_txt.setText(plmc.getQtyOldValue());
		}

	}


	@Override
	public int getItemViewType(int position) {
		// A null entry maps to VIEW_PROG; any other entry maps to VIEW_ITEM.
		return data.get(position) != null ? VIEW_ITEM : VIEW_PROG;
	}

	public void setClickListener(ItemClickListener itemClickListener) {
		this.clickListener = itemClickListener;
	}

	@Override
	public int getItemCount() {
		// Counts the caller's list directly, so whoever changes that list must notify the adapter.
		return data.size();
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}
	public void setLoaded() {
		// Clears the static loading flag held by ProductListActivity, shared by every instance.
		ProductListActivity.loading = false;
	}


}
