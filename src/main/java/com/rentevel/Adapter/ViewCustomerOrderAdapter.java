/*
 * Shows a customer's ordered products in a RecyclerView, one row per ProductOrderNewModelClass,
 * with the line total, extra options, images and a colored vendor status label. Each row also
 * offers invoice, tracking, review and return actions. onBindViewHolder reads static state from
 * ViewOrderActivity (orderId, date, tempProductReviewModelClassesArrayList) and settings from
 * Shared, so these must be filled before the list binds. Actions open AlertDialogs built from
 * inflated layouts and stored in the shared builder and dialog fields, so cancel and submit
 * handlers close whichever dialog was created last. Reviews are sent by addUpdateRate and return
 * details fetched by ProductReturnInfo, both as Volley POST requests queued on AppController.
 */
package com.rentevel.Adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.rentevel.Activity.ReturnActivity;
import com.rentevel.Activity.ViewOrderActivity;
import com.rentevel.Activity.ViewPageActivity;
import com.rentevel.Fragment.ImageViewerDialogFragment;
import com.rentevel.Pojo.ExtraModelClass;
import com.rentevel.Pojo.ProductOrderNewModelClass;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewCustomerOrderAdapter extends RecyclerView.Adapter<ViewCustomerOrderAdapter.ViewHolderCategoryWiseData> {

    /**
     * Holds the inflater of the context passed to the constructor. onCreateViewHolder uses the
     * parent's inflater instead.
     */
    private LayoutInflater inflater;
    /**
     * Supplies the user id and name for requests, plus the return switch, return window in days
     * and tracking mode that are read while binding.
     */
    private Shared shared;
    /**
     * Cast to Activity and AppCompatActivity in click handlers and dialog code, so the adapter
     * must be created with an activity context.
     */
    private Context context;
    /**
     * Held by reference, not copied; the caller's later changes to this list show up after it
     * notifies the adapter.
     */
    private ArrayList<ProductOrderNewModelClass> data;
    /**
     * Stays null until setClickListener is called; the holder's onClick checks for null before
     * forwarding.
     */
    private ItemClickListener clickListener;
    /**
     * Replaced by every dialog method; it only carries a builder from its creation to
     * builder.create in the same method.
     */
    private AlertDialog.Builder builder;
    /**
     * Holds the dialog most recently created by any method here. Cancel buttons, requestFocus and
     * the review response all act on this field at the moment they run.
     */
    private AlertDialog dialog;
    /**
     * Only the value "101" turns on the review and return sections in each row; the constructor
     * overwrites this default.
     */
    private String status_id = "0";
    /**
     * Each holder's constructor assigns its ButterKnife unbinder here, so the field keeps only the
     * one from the newest holder.
     */
    Unbinder unbinder;
    /**
     * Set by createImageFile to the "file:"-prefixed absolute path of the newest temporary image.
     */
    private String mCurrentPhotoPath;
    /**
     * Timeout in milliseconds, 100 seconds, used only by the review request in addUpdateRate.
     */
    int socketTimeout = 100000;
    /**
     * Allows one retry. Volley grows the timeout by the multiplier on retry, so the second attempt
     * waits 200000 ms.
     */
    RetryPolicy policy = new DefaultRetryPolicy(
            socketTimeout, 1, 1.0f);

    /**
     * status_id is the order's status code; it decides which actions the rows offer.
     */
    public ViewCustomerOrderAdapter(Context context, ArrayList<ProductOrderNewModelClass> data, String status_id) {
        this.context = context;
        this.data = data;
        this.shared = new Shared(context);
        this.status_id = status_id;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolderCategoryWiseData onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, because the RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_view_orders, parent, false);
        return new ViewHolderCategoryWiseData(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolderCategoryWiseData holder, int position) {
        // Every visibility below is set on both branches, or reset first, because holders are
        // recycled between positions.
        final ProductOrderNewModelClass model = data.get(position);
        // An empty name clears the text, so a recycled row does not show the previous product's
        // name.
        if (!model.getProdName().toString().contentEquals("")) {
            holder.txtproductname_for_grid.setText(model.getProdName());
        } else {
            holder.txtproductname_for_grid.setText("");
        }
        // Line total is price times quantity in BigDecimal, so there is no binary rounding. For
        // example, price 249.5 and quantity 3 give 748.5, shown as "₹ 748.50".
        BigDecimal total = new BigDecimal(model.getPrice()).multiply(new BigDecimal(model.getQuantity()));

        // HALF_UP to two places turns 10.005 into 10.01. The text goes into the same view that
        // ButterKnife also exposes as lbltotalcheckout.
        holder.txtSprice.setText("\u20b9 " + total.setScale(2, BigDecimal.ROUND_HALF_UP));
        holder.txtqty.setText("Qty :- " + model.getQuantity());
        ArrayList<ExtraModelClass> extra = model.getExtra();
        // Cleared before the loop appends, so a recycled row does not keep the previous product's
        // option lines.
        holder.txtExtra.setText("");
        // One line per extra entry, in list order.
        for (int z = 0; z < extra.size(); z++) {
            // If an entry's main equals its own index as text ("0" at index 0, "1" at index 1),
            // its sub is parsed as a JSON object with its own main and sub keys. For example, at
            // index 1, main "1" and sub {"main":"Size","sub":"L"} print "Size :- L". A JSON error
            // only drops that one line.
            if (extra.get(z).getMain().equalsIgnoreCase((String.valueOf(z)))) {
                String newValue = extra.get(z).getSub();
                JSONObject json1 = null;
                try {
                    json1 = new JSONObject(newValue);
                    String main = json1.getString("main");
                    String sub = json1.getString("sub");
                    holder.txtExtra.append(main + " :- " + sub + "\n");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Other entries print their main and sub as they are, such as "Color :- Red".
                String main = extra.get(z).getMain();
                String sub = extra.get(z).getSub();
                holder.txtExtra.append(main + " :- " + sub + "\n");
            }
        }
        Glide.with(context).load(model.getImage()).into(holder.img_product_listing);

        // An empty cart image hides its container. Otherwise the image is loaded, and tapping it
        // opens ImageViewerDialogFragment with the image URL under "banner_image".
        if (model.getCartImage().equalsIgnoreCase("")) {
            holder.main_lay_img_web_logo.setVisibility(View.GONE);
        } else {
            holder.main_lay_img_web_logo.setVisibility(View.VISIBLE);
            Glide.with(context).load(model.getCartImage()).into(holder.main_img_web_logo);
            holder.main_img_web_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentTransaction ft = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                    // Adding the transaction to the back stack lets Back close the viewer before
                    // it leaves the activity.
                    ft.addToBackStack(null);
                    DialogFragment newFragment = new ImageViewerDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("banner_image", model.getCartImage());
                    newFragment.setArguments(args);
                    newFragment.show(ft, "imageViewer");
                }
            });
        }


        // Edit starts hidden on every bind; the review loop below shows it only for products
        // already reviewed.
        holder.btnlastEdit.setVisibility(View.GONE);
        // Only orders with status "101" get review and return actions; any other status hides both
        // sections.
        if (status_id.equalsIgnoreCase("101")) {
            holder.btnlastReview.setVisibility(View.VISIBLE);
            // A product found in the activity's saved review list swaps Review for Edit. The first
            // match ends the search.
            for (int i = 0; i < ViewOrderActivity.tempProductReviewModelClassesArrayList.size(); i++) {
                if (ViewOrderActivity.tempProductReviewModelClassesArrayList.get(i).getProductId().equalsIgnoreCase(model.getProdId())) {
                    holder.btnlastReview.setVisibility(View.GONE);
                    holder.btnlastEdit.setVisibility(View.VISIBLE);
                    break;
                }
            }
            // The return section needs both the shop-wide return switch and this product's
            // allowReturn flag to be "1".
            if (shared.getReturnAllow().equalsIgnoreCase("1")) {
                if (model.getAllowReturn().toString().equalsIgnoreCase("1")) {
                    String inputPattern = "yyyy-MM-dd hh:mm:ss";
                    SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                    try {
                        // Today is formatted as dd-MM-yyyy and parsed back, which drops the time
                        // of day, so the difference below counts whole calendar days.
                        Date currentDate = Calendar.getInstance().getTime();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        String strDate = sdf.format(currentDate);

                        // The delivered date must be in dd-MM-yyyy as well. Otherwise sdf.parse
                        // throws ParseException, which is caught and leaves layReturn untouched.
                        String deliveredData = ViewOrderActivity.date.toString();

                        Date startDate = sdf.parse(strDate);
                        Date endDate = sdf.parse(deliveredData);


                        // age is the absolute millisecond gap divided by 86400000 and truncated.
                        // For example, delivery three days ago gives 259200000 / 86400000 = 3.
                        // Because the gap is absolute, a delivered date in the future counts the
                        // same way.
                        int age = (int) ((Math.abs(startDate.getTime() - endDate.getTime()) / (24 * 60 * 60 * 1000)));

                        // The window is strict: with return days "7", age 6 shows the return
                        // section and age 7 does not.
                        if (age < Integer.parseInt(shared.getReturnDays())) {
                            // Return type "1" treats returnAmt as a fixed deduction, truncated to
                            // a whole number by intValue. For example, a total of 1000 and
                            // returnAmt 150 show 150 in txttotalcheckout and 850 in txtGetAmt.
                            if (model.getReturnType().toString().equalsIgnoreCase("1")) {
                                BigDecimal total1 = new BigDecimal(model.getTotalPrice()).subtract(new BigDecimal(model.getReturnAmt().intValue()));
                                holder.txttotalcheckout.setText("\u20b9 " + new BigDecimal(model.getReturnAmt().intValue()).toString());
                                holder.txtGetAmt.setText("\u20b9 " + total1.toString());
                            } else {
                                // Any other return type treats returnAmt as a percentage. For
                                // example, a total of 999 at 15 gives 999 × 15 / 100 = 149.85
                                // deducted and 849.15 returned. Dividing by 100 always terminates,
                                // so BigDecimal.divide needs no rounding mode.
                                BigDecimal total1 = new BigDecimal(model.getTotalPrice()).multiply(new BigDecimal(model.getReturnAmt().intValue())).divide(new BigDecimal("100"));
                                BigDecimal total2 = new BigDecimal(model.getTotalPrice()).subtract(total1);
                                holder.txttotalcheckout.setText("\u20b9 " + total1.toString());
                                holder.txtGetAmt.setText("\u20b9 " + total2.toString());
                            }
                            holder.layReturn.setVisibility(View.VISIBLE);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.layReturn.setVisibility(View.GONE);
                }
            } else {
                holder.layReturn.setVisibility(View.GONE);
            }
        } else {
            holder.btnlastReview.setVisibility(View.GONE);
            holder.layReturn.setVisibility(View.GONE);
        }

        holder.btnReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order id comes from ViewOrderActivity's static field at click time, not from
                // the model.
                ProductReview(model.getProdId(), ViewOrderActivity.orderId);
            }
        });
        // The inquiry icon appears only when the product has a non-null, non-empty return status,
        // meaning a return request exists to look up.
        if (model.getReturnStatus() != null) {
            if (!model.getReturnStatus().equalsIgnoreCase("")) {
                holder.btnInqNew.setVisibility(View.VISIBLE);
            } else {
                holder.btnInqNew.setVisibility(View.GONE);
            }
        } else {
            holder.btnInqNew.setVisibility(View.GONE);
        }
        holder.btnInqNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the dialog that fetches and shows this product's return record.
                ProductReturnInfo(model.getProdId(), ViewOrderActivity.orderId);
            }
        });

        holder.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ReturnActivity receives the product and order ids. CLEAR_TOP reuses an existing
                // ReturnActivity on the task stack instead of stacking another.
                Intent intent1 = new Intent(context, ReturnActivity.class);
                intent1.putExtra("product_id", model.getProdId());
                intent1.putExtra("order_id", ViewOrderActivity.orderId);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ((Activity) context).startActivity(intent1);
            }
        });

        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The saved review is looked up when Edit is clicked rather than at bind time. The
                // first review whose product id matches fills the edit dialog.
                for (int i = 0; i < ViewOrderActivity.tempProductReviewModelClassesArrayList.size(); i++) {
                    if (ViewOrderActivity.tempProductReviewModelClassesArrayList.get(i).getProductId().equalsIgnoreCase(model.getProdId())) {
                        ProductReviewEdit(
                                ViewOrderActivity.tempProductReviewModelClassesArrayList.get(i).getId(),
                                ViewOrderActivity.tempProductReviewModelClassesArrayList.get(i).getProductId(),
                                ViewOrderActivity.tempProductReviewModelClassesArrayList.get(i).getRate(),
                                ViewOrderActivity.tempProductReviewModelClassesArrayList.get(i).getDesc(),
                                ViewOrderActivity.tempProductReviewModelClassesArrayList.get(i).getOId());
                        break;
                    }
                }
            }
        });

        // The status label's background and text color follow the vendor status id. Ids "0" to "4"
        // each have a style, and unknown ids fall back to the orange style of "0".
        holder.lblOrderStatus.setVisibility(View.VISIBLE);

        holder.lblOrderStatus.setText(model.getVendorStatus());
        if (model.getVendorStatusId().equalsIgnoreCase("0")) {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_orange));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            // Tints the label's compound icons to match its text color.
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.white);
        } else if (model.getVendorStatusId().equalsIgnoreCase("1")) {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_blue));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.white);
        } else if (model.getVendorStatusId().equalsIgnoreCase("2")) {
            // Status "2" uses a yellow background, so text and icon tint switch to black for
            // contrast.
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_yellow));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.black));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.black);
        } else if (model.getVendorStatusId().equalsIgnoreCase("3")) {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_green));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.white);
        } else if (model.getVendorStatusId().equalsIgnoreCase("4")) {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_red));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.white);
        } else {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_orange));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.white);
        }


        // The invoice button appears only when an invoice URL exists. ACTION_VIEW hands the parsed
        // URI to whichever app handles it, typically a browser.
        if (model.getInvoice().equalsIgnoreCase("")) {
            holder.btnInvoice.setVisibility(View.GONE);
        } else {
            holder.btnInvoice.setVisibility(View.VISIBLE);
            holder.btnInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getInvoice()));
                    ((Activity) context).startActivity(browserIntent);
                }
            });
        }

        // The tracking button appears only when a tracking link exists. Its action depends on the
        // tracking mode in Shared at click time.
        if (model.getOrderTrackLink().equalsIgnoreCase("")) {
            holder.btnTracking.setVisibility(View.GONE);
        } else {
            holder.btnTracking.setVisibility(View.VISIBLE);
            holder.btnTracking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mode "0" shows the tracking info and id in a dialog for copying. Any other
                    // value opens the link in ViewPageActivity under the title "Track Shipping".
                    if (shared.getTRACKING_AUTO_ON_OFF().equalsIgnoreCase("0")) {
                        ProductTracking(model.getOrderTrackInfo().toString(), model.getOrderTrackId());
                    } else {
                        Intent intent1 = new Intent(context, ViewPageActivity.class);
                        intent1.putExtra("title", "Track Shipping");
                        intent1.putExtra("link", model.getOrderTrackLink().toString());
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ((Activity) context).startActivity(intent1);
                    }
                }
            });
        }
    }

    /**
     * Returns the whole days from startDate to endDate, truncated toward zero and negative when
     * endDate is earlier. For example, a 36-hour gap is 129600000 / 86400000 = 1.
     */
    public int printDifference(Date startDate, Date endDate) {

        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        System.out.println("startDate : " + startDate);
        System.out.println("endDate : " + endDate);
        System.out.println("different : " + different);

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // The gap is reduced by the remainder at each step, so each following unit is taken from
        // what is left after the larger ones.
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        return (int) elapsedDays;
    }

    /**
     * Shows the shipment's tracking info and tracking id read-only, each with an icon that copies
     * it to the clipboard.
     */
    private void ProductTracking(final String orrderTrackInfo, final String orderTrackingId) {

        // Inflated without a parent, because the AlertDialog supplies the window the view is
        // placed in.
        View dialogAddressView = ((LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.layout_track_online, null);

        builder = new AlertDialog.Builder(context);
        builder.setView(dialogAddressView);

        final TextView txt_tracking_info = (TextView) dialogAddressView.findViewById(R.id.txt_tracking_info);
        final TextView txt_tracking_id = (TextView) dialogAddressView.findViewById(R.id.txt_tracking_id);

        final ImageView imgTrackInfoCopy = (ImageView) dialogAddressView.findViewById(R.id.img_track_info_copy);
        final ImageView imgTrackCopy = (ImageView) dialogAddressView.findViewById(R.id.img_track_copy);


        final ImageView cancel = (ImageView) dialogAddressView.findViewById(R.id.cancel);

        builder = new AlertDialog.Builder(context);
        builder.setView(dialogAddressView);

        txt_tracking_info.setText(orrderTrackInfo);
        txt_tracking_id.setText(orderTrackingId);

        imgTrackInfoCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text currently shown in the dialog as plain text under the label
                // "track_info".
                ClipData clip = ClipData.newPlainText("track_info", txt_tracking_info.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Tracking Info copied to clipboard.", Toast.LENGTH_LONG).show();

            }
        });

        imgTrackCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("track_id", txt_tracking_id.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Tracking Id copied to clipboard.", Toast.LENGTH_LONG).show();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Hides the soft keyboard before dismissing, so it does not stay on screen over
                // the activity.
                if (dialog.isShowing()) {
                    dialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    dialog.dismiss();
                }
            }
        });

        // The soft input mode is set before show, so the keyboard does not open on its own when
        // the dialog appears.
        dialog = builder.create();
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();
    }

    /**
     * Opens the rating dialog for a product that has no review yet. Submitting passes "0" as the
     * review id, while the edit path passes the saved review's id.
     */
    private void ProductReview(final String prod_id, final String orderId) {
        View dialogAddressView = ((LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.layout_rating, null);

        builder = new AlertDialog.Builder(context);
        builder.setView(dialogAddressView);

        final TextInputLayout input_message = (TextInputLayout) dialogAddressView.findViewById(R.id.input_message);
        final EditText edt_message = (EditText) dialogAddressView.findViewById(R.id.edt_message);
        final RatingBar MyRating = (RatingBar) dialogAddressView.findViewById(R.id.MyRating);
        final Button button = (Button) dialogAddressView.findViewById(R.id.btnSubmitRate);
        final ImageView cancel = (ImageView) dialogAddressView.findViewById(R.id.cancel);

        builder = new AlertDialog.Builder(context);
        builder.setView(dialogAddressView);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only comment shows an error and focuses the field, and
                // nothing is sent. The dialog stays open until the server response closes it.
                if (edt_message.getText().toString().trim().isEmpty()) {
                    input_message.setError("Please enter comment!");
                    requestFocus(edt_message);
                } else {
                    input_message.setErrorEnabled(false);
                    addUpdateRate("0", prod_id, MyRating.getRating(), edt_message.getText().toString(), orderId);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    dialog.dismiss();
                }
            }
        });
        dialog = builder.create();
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();
    }

    /**
     * Shows the latest return request for this product in this order. The dialog opens at once
     * with a loading animation and is filled in when the POST response arrives.
     */
    private void ProductReturnInfo(final String prod_id, final String orderId) {

        View dialogAddressView = ((LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.layout_return_info, null);

        builder = new AlertDialog.Builder(context);
        builder.setView(dialogAddressView);

        final SpinKitView spinKit = (SpinKitView) dialogAddressView.findViewById(R.id.spin_kit);
        final LottieAnimationView animationView = (LottieAnimationView) dialogAddressView.findViewById(R.id.animationView);

        final TextView txtstatus = (TextView) dialogAddressView.findViewById(R.id.txtstatus);
        final TextView txtSubject = (TextView) dialogAddressView.findViewById(R.id.txtSubject);
        final TextView txtComment = (TextView) dialogAddressView.findViewById(R.id.txtComment);
        final TextView txtBank = (TextView) dialogAddressView.findViewById(R.id.txtBank);
        final TextView txtImage1 = (TextView) dialogAddressView.findViewById(R.id.txtImage1);
        final TextView txtImage2 = (TextView) dialogAddressView.findViewById(R.id.txtImage2);
        final TextView txtImage3 = (TextView) dialogAddressView.findViewById(R.id.txtImage3);

        final ImageView img_web_logo = (ImageView) dialogAddressView.findViewById(R.id.img_web_logo);
        final ImageView img_app_logo = (ImageView) dialogAddressView.findViewById(R.id.img_app_logo);
        final ImageView img_image_3 = (ImageView) dialogAddressView.findViewById(R.id.img_image_3);

        final ImageView cancel = (ImageView) dialogAddressView.findViewById(R.id.cancel);

        builder = new AlertDialog.Builder(context);
        builder.setView(dialogAddressView);

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    dialog.dismiss();
                }
            }
        });

        dialog = builder.create();
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The animation shows while the request is pending; both the success and the error
        // handlers hide it.
        animationView.setVisibility(View.VISIBLE);

        StringRequest banquetRequest = new StringRequest(Request.Method.POST, "https://developer.shop-backend.example/mobilev2/app_return.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                animationView.setVisibility(View.GONE);
                VolleyLog.d("Card", "BannerCard: " + response);
                try {
                    JSONObject json = new JSONObject(response);
                    int success = json.getInt("success");
                    // Only success 1 fills the dialog. Any other value shows a message box and
                    // leaves the dialog empty.
                    if (success == 1) {
                        JSONArray dataarray = json.getJSONArray("data");
                        int inc = dataarray.length();
                        if (inc >= dataarray.length()) {
                            // only the latest return entry is shown
                            JSONObject object = dataarray.getJSONObject(inc - 1);

                            txtstatus.setText(object.getString("status_name"));
                            txtSubject.setText(object.getString("subject"));
                            // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only
                            // from API 24 (N). Older devices use the one-argument form.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                txtComment.setText(Html.fromHtml(object.getString("message"), Html.FROM_HTML_MODE_COMPACT));
                                txtBank.setText(Html.fromHtml(object.getString("bank_detail"), Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                txtComment.setText(Html.fromHtml(object.getString("message")));
                                txtBank.setText(Html.fromHtml(object.getString("bank_detail")));
                            }
                            String image1 = object.getString("image_1");

                            // Each of the three return images is loaded when its URL is non-empty.
                            // An empty URL hides both the image and its caption.
                            if (!image1.equalsIgnoreCase("")) {
                                Glide.with(context).load(image1).into(img_web_logo);
                            } else {
                                txtImage1.setVisibility(View.GONE);
                                img_web_logo.setVisibility(View.GONE);
                            }

                            String image2 = object.getString("image_2");

                            if (!image2.equalsIgnoreCase("")) {
                                Glide.with(context).load(image2).into(img_app_logo);
                            } else {
                                txtImage2.setVisibility(View.GONE);
                                img_app_logo.setVisibility(View.GONE);
                            }
                            String image3 = object.getString("image_3");

                            if (!image3.equalsIgnoreCase("")) {
                                Glide.with(context).load(image3).into(img_image_3);
                            } else {
                                txtImage3.setVisibility(View.GONE);
                                img_image_3.setVisibility(View.GONE);
                            }
                        }


                    } else {
                        MessageBox.getmessage(context, "company Activity", "No return info available...!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the animation is hidden; the dialog stays open without
                // details.
                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                animationView.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // order_prod_id and prod_id both carry the product id.
                params.put("oid", orderId);
                params.put("uid", shared.getUserID());
                params.put("order_prod_id", prod_id);
                params.put("prod_id", prod_id);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(banquetRequest);
        dialog.show();
    }

    private void ProductReturn(final String prod_id, final String orderId) {

        View dialogAddressView = ((LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.layout_return, null);

        builder = new AlertDialog.Builder(context);
        builder.setView(dialogAddressView);


        final TextInputLayout input_subject = (TextInputLayout) dialogAddressView.findViewById(R.id.input_subject);
        final EditText edt_subject = (EditText) dialogAddressView.findViewById(R.id.edt_subject);

        final TextInputLayout input_message = (TextInputLayout) dialogAddressView.findViewById(R.id.input_message);
        final EditText edt_message = (EditText) dialogAddressView.findViewById(R.id.edt_message);

        final TextInputLayout input_bank = (TextInputLayout) dialogAddressView.findViewById(R.id.input_bank);
        final EditText edt_bank = (EditText) dialogAddressView.findViewById(R.id.edt_bank);

        final ImageView img_web_logo = (ImageView) dialogAddressView.findViewById(R.id.img_web_logo);
        final TextInputLayout input_web_logo = (TextInputLayout) dialogAddressView.findViewById(R.id.input_web_logo);

        final ImageView img_app_logo = (ImageView) dialogAddressView.findViewById(R.id.img_app_logo);
        final TextInputLayout input_app_logo = (TextInputLayout) dialogAddressView.findViewById(R.id.input_app_logo);

        final ImageView img_image_3 = (ImageView) dialogAddressView.findViewById(R.id.img_image_3);
        final TextInputLayout input_image_3 = (TextInputLayout) dialogAddressView.findViewById(R.id.input_image_3);

        final Button button = (Button) dialogAddressView.findViewById(R.id.btnSubmitRate);
        final ImageView cancel = (ImageView) dialogAddressView.findViewById(R.id.cancel);

        builder = new AlertDialog.Builder(context);
        builder.setView(dialogAddressView);


        // Tapping the first image slot offers a gallery pick tagged "web_logo".
        img_web_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage("web_logo");
            }
        });
        input_web_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edt_message.getText().toString().trim().isEmpty()) {
                    input_message.setError("Please enter comment!");
                    requestFocus(edt_message);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    dialog.dismiss();
                }
            }
        });
        dialog = builder.create();
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();
    }

    /**
     * Shows a list of photo sources. The picked image comes back to the hosting activity's
     * onActivityResult under the request code chosen here, not to this adapter.
     */
    private void selectImage(final String image_for) {
        final CharSequence[] options = {"Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    try {
                        dispatchTakePictureIntent(image_for);
                    } catch (IOException e) {
                        Toast.makeText(context, "Testdsf a adsf", Toast.LENGTH_LONG).show();
                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    // Gallery picks use request code 100 for "web_logo" and 101 for "app_logo".
                    // Any other tag starts no picker.
                    if (image_for.equalsIgnoreCase("web_logo")) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        ((Activity) context).startActivityForResult(intent, 100);
                    } else if (image_for.equalsIgnoreCase("app_logo")) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        ((Activity) context).startActivityForResult(intent, 101);
                    }
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * If the view takes focus, the keyboard is forced visible. This uses the window of the dialog
     * field, which must be the dialog containing the view.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Opens the same rating layout as ProductReview, pre-filled with the saved review. Submitting
     * sends that review's id so the existing entry is targeted.
     */
    private void ProductReviewEdit(final String id, final String productId, final String rate, final String desc, final String oId) {
        View dialogAddressView = ((LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.layout_rating, null);

        final TextInputLayout input_message = (TextInputLayout) dialogAddressView.findViewById(R.id.input_message);
        final EditText edt_message = (EditText) dialogAddressView.findViewById(R.id.edt_message);
        final RatingBar MyRating = (RatingBar) dialogAddressView.findViewById(R.id.MyRating);
        final Button button = (Button) dialogAddressView.findViewById(R.id.btnSubmitRate);
        final ImageView cancel = (ImageView) dialogAddressView.findViewById(R.id.cancel);

        builder = new AlertDialog.Builder(context);
        builder.setView(dialogAddressView);

        // The stored rating is text. For example, "4" becomes 4.0 stars, while a value that is not
        // a number throws NumberFormatException here.
        MyRating.setRating(Float.parseFloat(rate));
        edt_message.setText(desc);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edt_message.getText().toString().trim().isEmpty()) {
                    input_message.setError("Please enter comment!");
                    requestFocus(edt_message);
                } else {
                    input_message.setErrorEnabled(false);
                    addUpdateRate(id, productId, MyRating.getRating(), edt_message.getText().toString(), oId);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    dialog.dismiss();
                }
            }
        });

        dialog = builder.create();
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();
    }

    private void addUpdateRate(final String id, final String productId, final Float rate, final String desc, final String oId) {

        // The star rating is rounded to an integer before sending. Math.round rounds halves up, so
        // 3.5 becomes 4.
        Integer tempRate = Math.round(rate);

        StringRequest Rate = new StringRequest(Request.Method.POST, "https://developer.shop-backend.example/mobilev2/app_add_review.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.d("Card", "BannerCard: " + response);
                try {

                    JSONObject json = new JSONObject(response);

                    int success = json.getInt("success");
                    // getString returns a nested object's JSON text, so data is parsed the same
                    // way whether the server sends an object or a string holding one.
                    JSONObject object = new JSONObject(json.getString("data"));

                    if (success == 1) {
                        // The server's msg is shown for both outcomes, so failures reach the user
                        // in the server's own words.
                        MessageBox.getmessage(context, "My Account", object.getString("msg"));
                    } else {
                        MessageBox.getmessage(context, "My Account", object.getString("msg"));
                    }
                    // The open dialog closes only after a parseable response. A JSON error leaves
                    // it open, as does a network error, so the user can submit again.
                    if (dialog.isShowing()) {
                        dialog.getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                Toast.makeText(context, "Unable to submit review. Please try again.", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", shared.getUserID());
                // The name is sent as first name, a space, then last name.
                params.put("user_name", shared.getFname() + " " + shared.getLname());
                params.put("o_id", oId);
                params.put("product_id", productId);
                params.put("rate", String.valueOf(tempRate));
                params.put("desc", desc);
                params.put("id", id);
                return params;
            }
        };
        // Only this request uses the long timeout and single retry; the return info request keeps
        // Volley's default policy.
        Rate.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(Rate);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Row count is read from the shared list on every call, so changes to it must be followed
        // by a notify call.
        return data.size();
    }

    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_product_listing)
        ImageView imgProductListing;
        @BindView(R.id.txtproductname_for_grid)
        TextView txtproductnameForGrid;
        private TextView txtExtra;
        @BindView(R.id.txtSprice)
        TextView lbltotalcheckout;
        @BindView(R.id.txttotalcheckout)
        TextView txttotalcheckout;
        @BindView(R.id.lbl_get)
        TextView lblGet;
        @BindView(R.id.txt_get_amt)
        TextView txtGetAmt;
        private ImageView img_product_listing;
        private ImageView main_img_web_logo;
        private LinearLayout main_lay_img_web_logo;
        private TextView txtproductname_for_grid;
        private TextView txtSprice;
        private TextView txtprice;
        private TextView txtqty;
        @BindView(R.id.btnReturn)
        Button btnReturn;
        @BindView(R.id.layReturn)
        LinearLayout layReturn;
        private LinearLayout btnlastReview;
        private LinearLayout btnlastEdit;
        @BindView(R.id.lblOrderStatus)
        TextView lblOrderStatus;
        private Button btnReview;
        private Button btnEdit;
        @BindView(R.id.Linearlayoutsetdetail_for_grid)
        LinearLayout LinearlayoutsetdetailForGrid;
        @BindView(R.id.btn_inq_new)
        ImageView btnInqNew;
        @BindView(R.id.btnInvoice)
        Button btnInvoice;
        @BindView(R.id.btnTracking)
        Button btnTracking;

        public ViewHolderCategoryWiseData(View itemView) {
            super(itemView);
            // Binding must run before the status label's listener is set below, because
            // lblOrderStatus is filled only by ButterKnife.
            unbinder = ButterKnife.bind(this, itemView);

            txtExtra = (TextView) itemView.findViewById(R.id.txtExtra);

            img_product_listing = (ImageView) itemView.findViewById(R.id.img_product_listing);
            main_img_web_logo = (ImageView) itemView.findViewById(R.id.main_img_web_logo);
            main_lay_img_web_logo = (LinearLayout) itemView.findViewById(R.id.main_lay_img_web_logo);

            txtproductname_for_grid = (TextView) itemView.findViewById(R.id.txtproductname_for_grid);
            txtSprice = (TextView) itemView.findViewById(R.id.txtSprice);

            txtqty = (TextView) itemView.findViewById(R.id.txtqty);

            txtprice = (TextView) itemView.findViewById(R.id.txtprice);

            btnlastReview = (LinearLayout) itemView.findViewById(R.id.btnlastReview);
            btnlastEdit = (LinearLayout) itemView.findViewById(R.id.btnlastEdit);

            btnReview = (Button) itemView.findViewById(R.id.btnReview);
            btnEdit = (Button) itemView.findViewById(R.id.btnEdit);

            // Both a row tap and a status label tap go to onClick, which reports the tapped view
            // and the adapter position.
            itemView.setOnClickListener(this);
            lblOrderStatus.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // The position can be RecyclerView.NO_POSITION (-1) if the row is tapped while it
                // is being removed; the listener receives it unchanged.
                clickListener.itemClicked(view, getAdapterPosition());
            }
        }
    }

    /**
     * Creates an empty .jpg in the public Pictures directory to receive a camera photo.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile adds random characters after this prefix, so two calls in the same second
        // still get different files.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        // Makes sure the Pictures directory exists before the file is created in it.
        storageDir.mkdirs();
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Keeps the path with a "file:" prefix, in URI style.
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    private void dispatchTakePictureIntent(String image_for) throws IOException {
        // The camera writes to the URI given in EXTRA_OUTPUT. Nothing starts unless some installed
        // activity can handle image capture.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // An IOException while creating the file ends the method silently, so no camera is
                // started.
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                return;
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI;
                // Below API 24 a plain file URI is used. From API 24 on, the file is exposed
                // through the FileProvider with authority com.rentevel.provider.
                if (Build.VERSION.SDK_INT < 24) {
                    photoURI = Uri.fromFile(createImageFile());
                } else {
                    photoURI = FileProvider.getUriForFile(context,
                            "com.rentevel.provider",
                            createImageFile());
                }
                // With EXTRA_OUTPUT the camera saves the full-size image to this URI instead of
                // returning only a thumbnail.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Photos for "web_logo" are requested with code 99, which the activity's
                // onActivityResult must recognise.
                if (image_for.equalsIgnoreCase("web_logo")) {
                    ((Activity) context).startActivityForResult(takePictureIntent, 99);
                } else if (image_for.equalsIgnoreCase("web_logo")) {
                    ((Activity) context).startActivityForResult(takePictureIntent, 102);
                }
            }
        }
    }

    /**
     * Recolors each non-null compound drawable (start, top, end, bottom). SRC_IN keeps the icon's
     * shape and replaces its color, and the color argument is a resource id resolved through
     * ContextCompat.
     */
    private void setTextViewDrawableColor(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN));
            }
        }
    }
}
