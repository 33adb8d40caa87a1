/*
 * Shows one card per ordered product in a RecyclerView and runs the per-item actions: review,
 * review edit, return info, return form, invoice, tracking and image picking. onBindViewHolder
 * fills each holder from the ProductOrderModelClass list. It decides which controls appear from
 * status_id, the Shared settings and static state on ViewOrderActivity (orderId, date, the fetched
 * review list, viewreview, imageUriWeb, mCurrentPhotoPath). The button handlers open AlertDialogs
 * that all share the adapter's builder and dialog fields, so only the most recently created dialog
 * is reachable through them. Review submits go through addUpdateRate as a multipart Volley request
 * and return info is fetched with a form POST. Gallery and camera intents are started on the
 * hosting activity with fixed request codes, so their results arrive there.
 */
package com.rentevel.Adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.android.volley.NetworkResponse;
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
import com.rentevel.Pojo.ProductOrderModelClass;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;
import com.rentevel.Utils.VolleyMultipartRequest;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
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

public class ViewOrderAdapter extends RecyclerView.Adapter<ViewOrderAdapter.ViewHolderCategoryWiseData> {
    /**
     * Assigned by every holder constructor, so it ends up holding the binding of the most recently
     * created holder only.
     */
    Unbinder unbinder;
    private ArrayList<ProductOrderModelClass> data;
    private Context context;
    private Shared shared;
    private ItemClickListener clickListener;
    /**
     * Order status given by the caller; only "2" turns on the review and return controls in
     * onBindViewHolder.
     */
    private String status_id = "0";
    /**
     * builder and dialog are shared by every dialog method and replaced on each call. Cancel and
     * submit handlers read dialog at tap time, so they act on the latest dialog created.
     */
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    /**
     * Socket timeout in milliseconds for policy. Combined with Volley's default retry count and
     * backoff, it is applied only to the review upload in addUpdateRate.
     */
    int socketTimeout = 100000;
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    private LayoutInflater inflater = null;

    /**
     * context is cast to Activity for startActivity and startActivityForResult, and to
     * AppCompatActivity for the image viewer, so it must be an AppCompatActivity. The list is kept
     * by reference, not copied, so getItemCount and the review flag set in addUpdateRate work on
     * the caller's list.
     */
    public ViewOrderAdapter(Context c, ArrayList<ProductOrderModelClass> sdata, String status_id) {
        this.context = c;
        this.data = sdata;
        this.shared = new Shared(context);
        this.status_id = status_id;


        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolderCategoryWiseData onCreateViewHolder(ViewGroup parent, int pos) {
        // attachToRoot is false because RecyclerView attaches the item view itself. Passing parent
        // still gives the root view layout params suited to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_view_orders, parent, false);
        return new ViewHolderCategoryWiseData(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolderCategoryWiseData holder, int position) {
        // position is captured by the listeners below and used later, for example by addUpdateRate
        // to mark data.get(position) as reviewed after a successful submit.
        final ProductOrderModelClass model = data.get(position);
        // getName must be non-null. Both branches write the text, so a recycled holder never keeps
        // the previous item's name.
        if (!model.getName().toString().contentEquals("")) {
            holder.txtproductname_for_grid.setText(model.getName());
        } else {
            holder.txtproductname_for_grid.setText("");
        }

        // Price and quantity are parsed from strings, so a non-numeric value throws
        // NumberFormatException here. Example: price "199.5" and quantity "2" multiply to 399.0,
        // shown as "₹ 399.00" after half-up rounding to two places.
        BigDecimal Price = new BigDecimal(model.getPrice());
        BigDecimal Quantity = new BigDecimal(model.getQuantity());

        BigDecimal productPrice = Price.multiply(Quantity);
        holder.txtSprice.setText("₹ " + productPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
        holder.txtqty.setText("Qty :- " + model.getQuantity());

        ArrayList<ExtraModelClass> mlistExtraModel = model.getMlistExtraModel();
        // Cleared first because the loop below only appends and the holder may be recycled.
        holder.txtExtra.setText("");
        for (int i = 0; i < mlistExtraModel.size(); i++) {
            // An entry whose main equals its own index as text (entry 0 with main "0") carries a
            // JSON object in sub, and that object's main and sub keys are printed instead. For
            // example, {"main":"Color","sub":"Red"} appends "Color :- Red". A malformed sub is
            // logged and that line is skipped; any other entry prints its own main and sub.
            if (mlistExtraModel.get(i).getMain().equalsIgnoreCase(String.valueOf(i))) {
                String sub = mlistExtraModel.get(i).getSub();
                try {
                    JSONObject jsonObject = new JSONObject(sub);
                    String key = jsonObject.getString("main");
                    String value = jsonObject.getString("sub");
                    holder.txtExtra.append(key + " :- " + value + "\n");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                String main = mlistExtraModel.get(i).getMain();
                String sub = mlistExtraModel.get(i).getSub();
                holder.txtExtra.append(main + " :- " + sub + "\n");
            }
        }

        // Glide loads asynchronously and replaces whatever a recycled holder showed in this view.
        Glide.with(context)
                .load(model.getImage())
                .into(holder.img_product_listing);

        // getCart_image must be non-null. An empty value hides the attachment row; otherwise the
        // image is loaded and textMessage gets the file text, which is set only in this branch.
        if (model.getCart_image().equalsIgnoreCase("")) {
            holder.main_lay_img_web_logo.setVisibility(View.GONE);
        } else {
            holder.main_lay_img_web_logo.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(model.getCart_image())
                    .into(holder.main_img_web_logo);
            holder.main_img_web_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The transaction is put on the back stack before show commits it, so Back
                    // closes the viewer.
                    FragmentTransaction ft = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                    ft.addToBackStack(null);

                    DialogFragment imageViewer = new ImageViewerDialogFragment();
                    Bundle bundle = new Bundle();

                    // The viewer receives the attachment URL under the banner_image key.
                    bundle.putString("banner_image", model.getCart_image());
                    imageViewer.setArguments(bundle);
                    imageViewer.show(ft, "imageViewer");
                }
            });
            holder.textMessage.setText(model.getFile_text());
        }

        // Return and review controls apply only when status_id is "2". The "2" branch first
        // resets btnlastEdit and layReturn to gone, since holders are recycled.
        if (status_id.equalsIgnoreCase("2")) {
            holder.btnlastReview.setVisibility(View.VISIBLE);
            holder.btnlastEdit.setVisibility(View.GONE);
            holder.layReturn.setVisibility(View.GONE);

            // The edit control replaces the review control when ViewOrderActivity's fetched review
            // list already has an entry for this product id. The first match ends the search.
            for (int i = 0; i < ViewOrderActivity.tempProductReviewModelClassesArrayList.size(); i++) {
                if (ViewOrderActivity.tempProductReviewModelClassesArrayList.get(i).getProductId().equalsIgnoreCase(model.getProd_id())) {
                    holder.btnlastReview.setVisibility(View.GONE);
                    holder.btnlastEdit.setVisibility(View.VISIBLE);
                    break;
                }
            }

            // Returns need both the global setting and this item's allow flag to be "1"; otherwise
            // the return block is hidden.
            if (shared.getReturnAllow().equalsIgnoreCase("1") && model.getAllow_return().equalsIgnoreCase("1")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                try {
                    Calendar c = Calendar.getInstance();
                    Date todate = c.getTime();

                    // Both today and the order date go through dd-MM-yyyy, which drops the time of
                    // day, so the difference is whole days. ViewOrderActivity.date must print in
                    // that form; otherwise ParseException is logged and layReturn stays gone.
                    SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
                    String todate_new = myFormat.format(todate);
                    String orderdate_new = ViewOrderActivity.date.toString();

                    Date date1 = myFormat.parse(todate_new);
                    Date date2 = myFormat.parse(orderdate_new);

                    // The absolute value makes the order of the two dates irrelevant. Example: an
                    // order date three days before today gives 3 × 86,400,000 ms and days = 3.
                    // With getReturnDays "7" the block shows; with "3" it does not, because the
                    // test is strict.
                    long diff = Math.abs(date1.getTime() - date2.getTime());
                    int days = (int) (diff / (1000 * 60 * 60 * 24));

                    // getReturnDays must parse as an int, else NumberFormatException leaves this
                    // method, since only ParseException is caught.
                    if (days < Integer.parseInt(shared.getReturnDays())) {
                        // Return type "1" treats return_amt as a fixed deduction. For total 500
                        // and return_amt 50, txttotalcheckout shows 50 and txtGetAmt shows 450.
                        if (model.getReturn_type().equalsIgnoreCase("1")) {
                            BigDecimal totalAmount = new BigDecimal(model.getTotal_price());
                            BigDecimal returnAmount = new BigDecimal(model.getReturn_amt());

                            BigDecimal get_return_amount = totalAmount.subtract(returnAmount);

                            holder.txttotalcheckout.setText("₹ " + returnAmount.toString());
                            holder.txtGetAmt.setText("₹ " + get_return_amount.toString());
                        } else {
                            // Any other type treats return_amt as a percentage of the total: 500 ×
                            // 10 / 100 = 50, leaving 450. Dividing by 100 always gives a
                            // terminating decimal, so this exact divide cannot throw.
                            BigDecimal totalAmount = new BigDecimal(model.getTotal_price());
                            BigDecimal returnModes = new BigDecimal(model.getReturn_amt());
                            BigDecimal returnAmount = totalAmount.multiply(returnModes).divide(new BigDecimal("100"));
                            BigDecimal get_return_amount = totalAmount.subtract(returnAmount);

                            holder.txttotalcheckout.setText("₹ " + returnAmount.toString());
                            holder.txtGetAmt.setText("₹ " + get_return_amount.toString());

                        }

                        // Shown only inside the return window; outside it layReturn keeps the gone
                        // state set at the top of this branch.
                        holder.layReturn.setVisibility(View.VISIBLE);

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                holder.layReturn.setVisibility(View.GONE);
            }

        } else {
            // Other statuses hide the review and return controls; btnlastEdit is not touched here.
            holder.btnlastReview.setVisibility(View.GONE);
            holder.layReturn.setVisibility(View.GONE);
        }

        // Review "1" marks the item as already reviewed. Otherwise the button opens the review
        // dialog and passes itself along, so a successful submit can hide it.
        if (model.getReview().equalsIgnoreCase("1")) {
            holder.btnReview.setVisibility(View.GONE);

        } else {
            holder.btnReview.setVisibility(View.VISIBLE);
            holder.btnReview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the order id held statically by ViewOrderActivity, not a field of the
                    // model.
                    ProductReview(model.getProd_id(), ViewOrderActivity.orderId, position, holder.btnReview);
                }
            });
        }

        // A null or empty return status hides the return-info icon. The click listener below is
        // attached in every case.
        if (model.getReturn_status() != null) {
            if (!model.getReturn_status().equalsIgnoreCase("")) {
                holder.btnInqNew.setVisibility(View.VISIBLE);
            } else {
                holder.btnInqNew.setVisibility(View.GONE);
            }
        } else {
            holder.btnInqNew.setVisibility(View.GONE);
        }

        holder.btnInqNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductReturnInfo(model.getProd_id(), ViewOrderActivity.orderId);
            }
        });


        holder.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ReturnActivity with this product and the current order id. CLEAR_TOP
                // closes any activities above an existing ReturnActivity in the task.
                Intent goMain = new Intent(context, ReturnActivity.class);
                goMain.putExtra("product_id", model.getProd_id());
                goMain.putExtra("order_id", ViewOrderActivity.orderId);
                goMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                ((Activity) context).startActivity(goMain);
            }
        });

        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up this product's entry in the fetched review list and opens the edit
                // dialog prefilled with its id, rate, text and order id. With no match the tap
                // does nothing.
                for (int i = 0; i < ViewOrderActivity.tempProductReviewModelClassesArrayList.size(); i++) {
                    if (ViewOrderActivity.tempProductReviewModelClassesArrayList.get(i).getProductId().equalsIgnoreCase(model.getProd_id())) {
                        ProductReviewEdit(ViewOrderActivity.tempProductReviewModelClassesArrayList.get(i).getId(), ViewOrderActivity.tempProductReviewModelClassesArrayList.get(i).getProductId(), ViewOrderActivity.tempProductReviewModelClassesArrayList.get(i).getRate(), ViewOrderActivity.tempProductReviewModelClassesArrayList.get(i).getDesc(), ViewOrderActivity.tempProductReviewModelClassesArrayList.get(i).getOId(), position, holder.btnReview);

                        break;
                    }

                }

            }
        });

        // getInvoice must be non-null. A non-empty value is opened as a URI with ACTION_VIEW;
        // startActivity throws ActivityNotFoundException when no app handles it.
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

        if (model.getOrderTrackLink().equalsIgnoreCase("")) {
            holder.btnTracking.setVisibility(View.GONE);
        } else {
            holder.btnTracking.setVisibility(View.VISIBLE);
            holder.btnTracking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TRACKING_AUTO_ON_OFF "0" shows the tracking text and id in an in-app dialog.
                    // Any other value opens the track link in ViewPageActivity.
                    if (shared.getTRACKING_AUTO_ON_OFF().equalsIgnoreCase("0")) {
                        ProductTracking(model.getOrderTrackInfo().toString(), model.getOrderTrackId());
                    } else {
                        Intent goMain = new Intent(context, ViewPageActivity.class);
                        goMain.putExtra("title", "Track Shipping");
                        goMain.putExtra("link", model.getOrderTrackLink().toString());
                        goMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        ((Activity) context).startActivity(goMain);
                    }
                }
            });
        }
    }

    /**
     * Returns whole days from startDate to endDate, truncated toward zero. For example, 36 hours
     * gives 1, and an endDate before startDate gives a negative count. It also prints both dates
     * and the millisecond difference to standard output.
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
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;
        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;
        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;
        long elapsedSeconds = different / secondsInMilli;
        return (int) (elapsedDays);
    }

    /**
     * Builds a dialog with the tracking text and id. Each has an icon that copies it to the
     * clipboard as plain text and confirms with a toast.
     */
    private void ProductTracking(final String orrderTrackInfo, final String orderTrackingId) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout params from the XML are not applied;
        // the dialog sizes the view.
        View view = li.inflate(R.layout.layout_track_online, null);

        builder = new AlertDialog.Builder(context);
        builder.setView(view);

        final TextView txt_tracking_info = view.findViewById(R.id.txt_tracking_info);
        final TextView txt_tracking_id = view.findViewById(R.id.txt_tracking_id);

        ImageView infoCopyImage = view.findViewById(R.id.img_track_info_copy);
        ImageView idCopyImage = view.findViewById(R.id.img_track_copy);
        ImageView cancel = view.findViewById(R.id.cancel);

        builder = new AlertDialog.Builder(context);
        builder.setView(view);

        txt_tracking_info.setText(orrderTrackInfo);
        txt_tracking_id.setText(orderTrackingId);

        infoCopyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The label passed to newPlainText is only a description of the clip; the copied
                // value is the text currently shown.
                ClipData clip = ClipData.newPlainText("track_info", txt_tracking_info.getText().toString());
                clipboard.setPrimaryClip(clip);

                Toast.makeText(context, "Tracking Info copied to clipboard.", Toast.LENGTH_LONG).show();
            }
        });

        idCopyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("track_id", txt_tracking_id.getText().toString());
                clipboard.setPrimaryClip(clip);

                Toast.makeText(context, "Tracking Id copied to clipboard.", Toast.LENGTH_LONG).show();
            }
        });

        // Reads the shared dialog field when tapped; that field is assigned below before show. The
        // keyboard is forced hidden before dismiss.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    dialog.dismiss();
                }
            }
        });

        // The soft-input mode is set on the window before show, so the keyboard stays closed when
        // the dialog opens.
        dialog = builder.create();
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();

    }

    /**
     * Opens the rating dialog and stores its layout in the static ViewOrderActivity.viewreview,
     * replacing any earlier one. Submit sends review id "0" together with the chosen star rating.
     */
    private void ProductReview(final String prod_id, final String orderId, int position, Button btnReview) {
        ViewOrderActivity.viewreview = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_rating, null);

        builder = new AlertDialog.Builder(context);
        builder.setView(ViewOrderActivity.viewreview);

        final TextInputLayout input_message = (TextInputLayout) ViewOrderActivity.viewreview.findViewById(R.id.input_message);
        final EditText edt_message = (EditText) ViewOrderActivity.viewreview.findViewById(R.id.edt_message);
        final RatingBar MyRating = ViewOrderActivity.viewreview.findViewById(R.id.MyRating);
        Button btnSubmit = ViewOrderActivity.viewreview.findViewById(R.id.btnSubmitRate);
        ImageView cancel = ViewOrderActivity.viewreview.findViewById(R.id.cancel);

        ImageView img_web_logo = ViewOrderActivity.viewreview.findViewById(R.id.img_web_logo);
        final TextView txt_web_logo = ViewOrderActivity.viewreview.findViewById(R.id.txt_web_logo);

        builder = new AlertDialog.Builder(context);
        builder.setView(ViewOrderActivity.viewreview);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A comment made only of spaces counts as blank, so it shows the error and focuses
                // the field instead of submitting.
                if (edt_message.getText().toString().trim().isEmpty()) {
                    input_message.setError("Please enter comment!");
                    requestFocus(edt_message);
                } else {

                    input_message.setErrorEnabled(false);
                    addUpdateRate("0", prod_id, MyRating.getRating(), edt_message.getText().toString(), orderId, position, btnReview);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    dialog.dismiss();
                }
            }
        });

        // Tapping the image starts the gallery picker with request code 100; the picked image is
        // delivered to the hosting activity, not to this dialog.
        img_web_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage("web_logo");
            }
        });

        dialog = builder.create();
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
    }

    /**
     * Shows the return record for a product. The dialog opens at once with an animation visible,
     * and a form POST fills it in when the response arrives.
     */
    private void ProductReturnInfo(final String prod_id, final String orderId) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.layout_return_info, null);

        builder = new AlertDialog.Builder(context);
        builder.setView(view);

        SpinKitView progressCircular = view.findViewById(R.id.spin_kit);
        LottieAnimationView animationView = view.findViewById(R.id.animationView);

        final TextView txtStatus = view.findViewById(R.id.txtstatus);
        final TextView txtSubject = view.findViewById(R.id.txtSubject);
        final TextView txtComment = view.findViewById(R.id.txtComment);
        final TextView txtBank = view.findViewById(R.id.txtBank);

        TextView txtImage1 = view.findViewById(R.id.txtImage1);
        TextView txtImage2 = view.findViewById(R.id.txtImage2);
        TextView txtImage3 = view.findViewById(R.id.txtImage3);

        final ImageView img_web_logo = view.findViewById(R.id.img_web_logo);
        final ImageView img_app_logo = view.findViewById(R.id.img_app_logo);
        final ImageView img_image_3 = view.findViewById(R.id.img_image_3);
        ImageView cancel = view.findViewById(R.id.cancel);

        builder = new AlertDialog.Builder(context);
        builder.setView(view);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    dialog.dismiss();
                }
            }
        });

        dialog = builder.create();
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        animationView.setVisibility(View.VISIBLE);
        // The posted fields come from getParams below.
        StringRequest ret = new StringRequest(Request.Method.POST, "https://backend.example/mobilev2/app_return.php",
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        animationView.setVisibility(View.GONE);
                        VolleyLog.d("Card", "BannerCard: " + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // Only success 1 is read further; any other value shows a message box.
                            // A missing key or bad JSON throws JSONException, which is logged and
                            // leaves the dialog as it is.
                            if (jsonObject.getInt("success") == 1) {

                                JSONArray jsonArrayMainCat = jsonObject.getJSONArray("data");
                                // cnt equals the array length, so the check passes and the last
                                // record is shown. An empty array makes getJSONObject(-1) throw
                                // JSONException, which is caught below.
                                int cnt = jsonArrayMainCat.length() + 0;

                                if (cnt >= jsonArrayMainCat.length()) {
                                    JSONObject jsonObjectUsers = jsonArrayMainCat.getJSONObject(cnt - 1);

                                    txtStatus.setText(jsonObjectUsers.getString("status_name"));
                                    txtSubject.setText(jsonObjectUsers.getString("subject"));

                                    // FROM_HTML_MODE_COMPACT needs API 24 (N); older devices use
                                    // the one-argument fromHtml.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        txtComment.setText(Html.fromHtml(jsonObjectUsers.getString("message"), Html.FROM_HTML_MODE_COMPACT));
                                        txtBank.setText(Html.fromHtml(jsonObjectUsers.getString("bank_detail"), Html.FROM_HTML_MODE_COMPACT));

                                    } else {
                                        txtComment.setText(Html.fromHtml(jsonObjectUsers.getString("message")));
                                        txtBank.setText(Html.fromHtml(jsonObjectUsers.getString("bank_detail")));

                                    }

                                    // Each of the three images is loaded when its URL is
                                    // non-empty; otherwise both the image and its label are
                                    // hidden.
                                    String image1 = jsonObjectUsers.getString("image_1");
                                    if (!image1.equalsIgnoreCase("")) {
                                        Glide.with(context)
                                                .load(image1)
                                                .into(img_web_logo);
                                    } else {
                                        txtImage1.setVisibility(View.GONE);
                                        img_web_logo.setVisibility(View.GONE);
                                    }

                                    String image2 = jsonObjectUsers.getString("image_2");
                                    if (!image2.equalsIgnoreCase("")) {
                                        Glide.with(context)
                                                .load(image2)
                                                .into(img_app_logo);
                                    } else {
                                        txtImage2.setVisibility(View.GONE);
                                        img_app_logo.setVisibility(View.GONE);
                                    }

                                    String image3 = jsonObjectUsers.getString("image_3");
                                    if (!image3.equalsIgnoreCase("")) {
                                        Glide.with(context)
                                                .load(image3)
                                                .into(img_image_3);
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
                // A failure only logs and stops the animation; the dialog stays open with empty
                // fields.
                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                animationView.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                // order_prod_id and prod_id both carry the same prod_id value.
                params.put("oid", orderId);
                params.put("uid", shared.getUserID());
                params.put("order_prod_id", prod_id);
                params.put("prod_id", prod_id);
                return params;
            }

        };
        // making fresh volley request and getting json
        AppController.getInstance().addToRequestQueue(ret);

        // The request is queued before show. Volley delivers callbacks on the main thread by
        // default, so they can touch the views directly.
        dialog.show();
    }

    /**
     * Builds a return form with subject, message, bank fields and three image slots. The first
     * image opens the gallery picker, and submit checks only that the message is not blank.
     */
    private void ProductReturn(final String prod_id, final String orderId) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.layout_return, null);

        builder = new AlertDialog.Builder(context);
        builder.setView(view);

        final TextInputLayout input_subject = (TextInputLayout) view.findViewById(R.id.input_subject);
        final EditText edt_subject = (EditText) view.findViewById(R.id.edt_subject);
        final TextInputLayout input_message = (TextInputLayout) view.findViewById(R.id.input_message);
        final EditText edt_message = (EditText) view.findViewById(R.id.edt_message);
        final TextInputLayout input_bank = (TextInputLayout) view.findViewById(R.id.input_bank);
        final EditText edt_bank = (EditText) view.findViewById(R.id.edt_bank);
        ImageView img_web_logo = view.findViewById(R.id.img_web_logo);
        TextInputLayout txt_web_logo = view.findViewById(R.id.input_web_logo);
        ImageView img_app_logo = view.findViewById(R.id.img_app_logo);
        TextInputLayout txt_app_logo = view.findViewById(R.id.input_app_logo);
        ImageView img_image_3 = view.findViewById(R.id.img_image_3);
        TextInputLayout txt_image_3 = view.findViewById(R.id.input_image_3);
        final Button btnSubmit = (Button) view.findViewById(R.id.btnSubmitRate);
        ImageView cancel = view.findViewById(R.id.cancel);

        builder = new AlertDialog.Builder(context);
        builder.setView(view);

        img_web_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage("web_logo");
            }
        });

        txt_web_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (edt_message.getText().toString().trim().isEmpty()) {
                    input_message.setError("Please enter comment!");
                    requestFocus(edt_message);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    dialog.dismiss();
                }
            }
        });

        dialog = builder.create();
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
    }

    /**
     * Shows a picker list. "Choose from Gallery" starts ACTION_PICK on the hosting activity with
     * request code 100 for "web_logo" and 101 for "app_logo"; any other image_for starts nothing.
     * "Cancel" closes the list.
     */
    private void selectImage(final String image_for) {
        final CharSequence[] options = {"Choose from Gallery", "Cancel"};

        // A local builder, so the shared builder and the review or return dialog under this list
        // are left as they are.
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
     * Forces the keyboard open on the shared dialog's window, but only when the view actually took
     * focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Opens the rating dialog prefilled with an existing review and also stores its layout in
     * ViewOrderActivity.viewreview. Submit passes the existing review id to addUpdateRate instead
     * of "0".
     */
    private void ProductReviewEdit(final String id, final String productId, final String rate, final String desc, final String oId, int position, Button btnReview) {

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.layout_rating, null);
        ViewOrderActivity.viewreview = view;

        final TextInputLayout input_message = (TextInputLayout) view.findViewById(R.id.input_message);
        final EditText edt_message = (EditText) view.findViewById(R.id.edt_message);
        final RatingBar MyRating = view.findViewById(R.id.MyRating);

        Button btnSubmit = view.findViewById(R.id.btnSubmitRate);
        ImageView cancel = view.findViewById(R.id.cancel);
        ImageView img_web_logo = view.findViewById(R.id.img_web_logo);
        final TextView txt_web_logo = view.findViewById(R.id.txt_web_logo);

        builder = new AlertDialog.Builder(context);
        builder.setView(view);

        // rate must parse as a float, such as "4" or "3.5"; otherwise NumberFormatException is
        // thrown before the dialog appears.
        MyRating.setRating(Float.parseFloat(rate));
        edt_message.setText(desc);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (edt_message.getText().toString().trim().isEmpty()) {
                    input_message.setError("Please enter comment!");
                    requestFocus(edt_message);
                } else {
                    input_message.setErrorEnabled(false);

                    addUpdateRate(id, productId, MyRating.getRating(), edt_message.getText().toString(), oId, position, btnReview);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    dialog.dismiss();
                }
            }
        });

        img_web_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage("web_logo");
            }
        });

        dialog = builder.create();
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
    }

    /**
     * Sends a new or edited review as a multipart POST; the id decides which, "0" from
     * ProductReview or the stored id from ProductReviewEdit.
     */
    private void addUpdateRate(final String id, final String productId, final Float rate, final String desc, final String oId, int position, Button btnReview) {

        // Rounds to the nearest whole star with halves going up: 3.5 becomes 4 and 2.4 becomes 2.
        Integer tempRate = Math.round(rate);

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, "https://backend.example/mobilev2/app_add_review.php",
                new Response.Listener<NetworkResponse>() {
                    public void onResponse(NetworkResponse response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            // The body bytes are decoded with the platform default charset. data
                            // is itself a JSON string holding msg, which is shown in both
                            // outcomes.
                            JSONObject obj = new JSONObject(new String(response.data));

                            int succes = obj.getInt("success");
                            JSONObject jObj = new JSONObject(obj.getString("data"));

                            if (succes == 1) {

                                // Setting the model's flag makes a later rebind hide the button;
                                // the button passed in is hidden right away.
                                data.get(position).setReview("1");
                                btnReview.setVisibility(View.GONE);

                                MessageBox.getmessage(context, "My Account", jObj.getString("msg"));

                            } else {
                                MessageBox.getmessage(context, "My Account", jObj.getString("msg"));
                            }

                            // The dialog closes on either outcome but stays open when the response
                            // fails to parse.
                            if (dialog.isShowing()) {
                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                dialog.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged; the dialog stays open and nothing is retried
                // beyond the request's policy.
                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("user_id", shared.getUserID());
                // Joins first and last name with a single space.
                params.put("user_name", shared.getFname() + " " + shared.getLname());

                params.put("o_id", oId);
                params.put("product_id", productId);
                params.put("rate", String.valueOf(tempRate));
                params.put("desc", desc);
                params.put("id", id);

                return params;
            }

            @Override
            protected Map<String, VolleyMultipartRequest.DataPart> getByteData() {
                Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();

                long imagename = System.currentTimeMillis();
                try {

                    Bitmap bitmap1;

                    if (!ViewOrderActivity.imageUriWeb.equals("")) {
                        bitmap1 = MediaStore.Images.Media.getBitmap(context.getContentResolver(), ViewOrderActivity.imageUriWeb);
                        params.put("review_image", new VolleyMultipartRequest.DataPart(imagename + "image1.png", getFileDataFromDrawable(bitmap1)));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return params;
            }
        };

        // Applies the 100-second timeout; on timeout Volley's retry policy may send the whole
        // upload again.
        volleyMultipartRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(volleyMultipartRequest);

    }

    /**
     * PNG is lossless, so Bitmap.compress ignores the quality of 100. The full image comes back as
     * bytes, which can be large for camera photos.
     */
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Optional; while unset, taps on a row do nothing.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Has both ButterKnife-bound fields and fields found with findViewById. Pairs sharing an id
     * point at the same view, such as imgProductListing and img_product_listing, or
     * lbltotalcheckout and txtSprice.
     */
    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_product_listing)
        ImageView imgProductListing;
        @BindView(R.id.txtproductname_for_grid)
        TextView txtproductnameForGrid;
        /**
         * Bound to the txtSprice id, so this is the same TextView as txtSprice below.
         */
        @BindView(R.id.txtSprice)
        TextView lbltotalcheckout;
        @BindView(R.id.txttotalcheckout)
        TextView txttotalcheckout;
        @BindView(R.id.lbl_get)
        TextView lblGet;
        @BindView(R.id.txt_get_amt)
        TextView txtGetAmt;
        @BindView(R.id.btnReturn)
        Button btnReturn;
        @BindView(R.id.layReturn)
        LinearLayout layReturn;
        @BindView(R.id.Linearlayoutsetdetail_for_grid)
        LinearLayout LinearlayoutsetdetailForGrid;
        @BindView(R.id.btn_inq_new)
        ImageView btnInqNew;
        @BindView(R.id.btnInvoice)
        Button btnInvoice;
        @BindView(R.id.btnTracking)
        Button btnTracking;
        private TextView txtExtra;
        private ImageView img_product_listing;
        private ImageView main_img_web_logo;
        private TextView textMessage;
        private LinearLayout main_lay_img_web_logo;
        private TextView txtproductname_for_grid;
        private TextView txtSprice;
        private TextView txtqty;
        private TextView txtprice;
        private LinearLayout btnlastReview;
        private LinearLayout btnlastEdit;
        private Button btnReview;
        private Button btnEdit;

        public ViewHolderCategoryWiseData(View itemView) {
            super(itemView);

            // Replaces the adapter-wide unbinder each time a holder is created.
            unbinder = ButterKnife.bind(this, itemView);

            txtExtra = itemView.findViewById(R.id.txtExtra);
            img_product_listing = itemView.findViewById(R.id.img_product_listing);
            main_img_web_logo = itemView.findViewById(R.id.main_img_web_logo);
            textMessage = itemView.findViewById(R.id.textMessage);
            main_lay_img_web_logo = itemView.findViewById(R.id.main_lay_img_web_logo);
            txtproductname_for_grid = itemView.findViewById(R.id.txtproductname_for_grid);
            txtSprice = itemView.findViewById(R.id.txtSprice);
            txtqty = itemView.findViewById(R.id.txtqty);
            txtprice = itemView.findViewById(R.id.txtprice);
            btnlastReview = itemView.findViewById(R.id.btnlastReview);
            btnlastEdit = itemView.findViewById(R.id.btnlastEdit);
            btnReview = itemView.findViewById(R.id.btnReview);
            btnEdit = itemView.findViewById(R.id.btnEdit);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the adapter's
                // data is being updated, and that value is passed on unchanged.
                clickListener.itemClicked(view, getAdapterPosition());
            }
        }
    }

    /**
     * Creates an empty .jpg in the public Pictures folder named JPEG_ plus a yyyyMMdd_HHmmss stamp
     * plus the random part createTempFile adds. Its path is recorded with a file: prefix in the
     * static ViewOrderActivity.mCurrentPhotoPath. createTempFile throws IOException when the
     * folder cannot be written.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        storageDir.mkdirs();
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        ViewOrderActivity.mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    /**
     * Starts the camera only when some app resolves ACTION_IMAGE_CAPTURE. A failure to create the
     * file returns without a message, and the photo is written to the Uri given in EXTRA_OUTPUT.
     */
    private void dispatchTakePictureIntent(final String image_for) throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                return;
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {

                Uri photoURI = null;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                    photoURI = Uri.fromFile(createImageFile());
                else
                    photoURI = FileProvider.getUriForFile(context, "com.rentevel.provider", createImageFile());

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                // "web_logo" starts the capture with request code 99; the result reaches the
                // hosting activity.
                if (image_for.equalsIgnoreCase("web_logo")) {
                    ((Activity) context).startActivityForResult(takePictureIntent, 99);
                } else if (image_for.equalsIgnoreCase("web_logo")) {
                    ((Activity) context).startActivityForResult(takePictureIntent, 102);
                }


            }
        }

    }


}
