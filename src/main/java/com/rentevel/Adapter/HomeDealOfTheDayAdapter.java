/*
 * Shows deal sections as rows. Each row has a title, a nested list of that section's products and
 * a "see all" link that opens ProductListActivity in deal mode. Each row also shows a live
 * countdown to the section's end date. The nested list is a horizontal strip, or a two-column grid
 * when either Shared layout setting asks for a grid. Each row's CountDownTimer is kept on its
 * holder so that onViewRecycled can cancel it. The data list and the latest inner adapter are
 * static, so all instances share them.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.Activity.ProductListActivity;
import com.rentevel.Pojo.SectionDealModelClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListenerNew;
import com.rentevel.Utils.Shared;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class HomeDealOfTheDayAdapter extends RecyclerView.Adapter<HomeDealOfTheDayAdapter.ViewHolderCategoryWiseData> {

    private Context context;
    /**
     * Static, so every constructor call replaces the list that all instances of this adapter read.
     */
    public static ArrayList<SectionDealModelClass> data;
    /**
     * Static, and only the inner adapter from the most recent bind is kept here; earlier rows keep
     * theirs through their own RecyclerViews.
     */
    public static SectionListProductAdapter adapter;
    private ItemClickListenerNew clickListener;
    private LayoutInflater inflater = null;
    private Shared shared;
    CountDownTimer mCountDownTimer;
    /**
     * Scratch values shared by every row and overwritten on each bind; milliseconds keeps its
     * previous value (0 at first) when the end date fails to parse.
     */
    long milliseconds = 0, startTime = 0;
    String strRemaining = "";
    long diff;

    public HomeDealOfTheDayAdapter(Context mContext, ArrayList<SectionDealModelClass> data) {
        this.context = mContext;
        this.data = data;
        shared = new Shared(context);

        inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public ViewHolderCategoryWiseData onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_deal_of_the_day, parent,false);
        return new ViewHolderCategoryWiseData(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolderCategoryWiseData holderCategoryWiseData, final int position) {
        // set the data in items

        final SectionDealModelClass model = data.get(position);
        holderCategoryWiseData.txttitle.setText(model.getHeaderTitle());

        // A fresh inner adapter is built on every bind, from this section's products and this
        // row's index.
        adapter = new SectionListProductAdapter(context,data.get(position).getClasses(),position);

        holderCategoryWiseData.cat_product.setHasFixedSize(true);

        // A deal row reports -1 - its index, so -1 is the first deal and -2 the second.
        adapter.setClickListener(clickListener,-1 - position);

        // A horizontal strip is used only when single grid is not "1" and listing category is not
        // "grid". For example, "0" with "list" gives the strip, while "1", or "grid" in either
        // case, gives two columns.
        if (!shared.getHomeSingleGrid().equalsIgnoreCase("1") && !shared.getHomeListingCategory().equalsIgnoreCase("grid"))
        {
            holderCategoryWiseData.cat_product.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
        else
        {
            holderCategoryWiseData.cat_product.setLayoutManager(new GridLayoutManager(context,2));
        }
        holderCategoryWiseData.cat_product.setAdapter(adapter);

        holderCategoryWiseData.lnr_see_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ProductListActivity.class);
                // The section id is written to both Shared keys before the activity starts, and
                // "deal" goes along as the data_type extra.
                shared.setCatID(model.getId());
                shared.setMainCategoryFilterId(model.getId());
                i.putExtra("data_type", "deal");
                // NEW_TASK allows starting from a non-Activity context. CLEAR_TOP reuses an
                // existing ProductListActivity in the task and removes the activities above it.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        });

        // The countdown starts only while the text view is empty. onViewRecycled cancels the
        // row's timer and empties the text, so a recycled holder counts down its new position.
        if (holderCategoryWiseData.txtRemainingTime.getText().toString().equalsIgnoreCase("")){

            SimpleDateFormat display_format = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
            // Non-lenient parsing makes out-of-range fields, such as a day of 32, throw
            // ParseException instead of rolling into the next month.
            display_format.setLenient(false);

            // end date arrives as yyyy-MM-dd, reordered to dd.MM.yyyy
            String[] temp = data.get(position).getEndDate().split("-");
            // The parts [year, month, day] become "day.month.year, 00:00:00", so the deal ends at
            // the start of that day in the device's default time zone. Input with fewer than two
            // dashes throws ArrayIndexOutOfBoundsException here.
            String datee = temp[2]+"."+temp[1]+"."+temp[0]+", 00:00:00";

            try {
                milliseconds = display_format.parse(datee).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            final Calendar currentTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));
            Date now = currentTime.getTime();
            final DateFormat df = new SimpleDateFormat("HH:mm a");
            df.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
            final String time = df.format(now);
            startTime = System.currentTimeMillis();
            // Both values are epoch milliseconds, so diff is the time left from now until midnight
            // of the end date.
            diff = milliseconds - startTime;

            // The timer runs for diff, the time left until the end date.
            mCountDownTimer = new CountDownTimer(diff, 1000) {

                public void onTick(long millisUntilFinished) {

                    strRemaining = "";

                    // Displayed seconds are the time left until the end date.
                    Long secondsRemaining = millisUntilFinished / 1000;

                    // There are 86400 seconds in a day and fields are not zero-padded. For
                    // example, 90061 s gives 1 day, 3661 s left, then 1 h, 61 s, then 1 min and 1
                    // s, shown as "1Day 1:1:1". "Days" is used only above 1, so zero shows "0Day".
                    String daysLeft = String.format("%d", secondsRemaining / 86400);
                    if (Integer.parseInt(daysLeft)>1){
                        strRemaining = strRemaining + daysLeft+"Days "; }else{
                        strRemaining = strRemaining + daysLeft+"Day ";
                    }

                    String hoursLeft = String.format("%d", (secondsRemaining % 86400) / 3600);
                    String minutesLeft = String.format("%d", ((secondsRemaining % 86400) % 3600) / 60);
                    String secondsLeft = String.format("%d", ((secondsRemaining % 86400) % 3600) % 60);


                            strRemaining = strRemaining +hoursLeft+":"+minutesLeft+":"+secondsLeft;


                    // Writes through the captured holder, whose timer is cancelled when it is
                    // recycled.
                    holderCategoryWiseData.txtRemainingTime.setText(strRemaining);

                }

                public void onFinish() {
                }
            }.start();
            // The timer is stored on the holder so that recycling this view can stop the ticks
            // that write into it.
            holderCategoryWiseData.countDownTimer = mCountDownTimer;
        }
    }

    /**
     * Each bind passes the current listener to the new inner adapter, so rows bound before this
     * call keep the old listener.
     */
    public void setClickListener(ItemClickListenerNew itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public void onViewRecycled(ViewHolderCategoryWiseData holder) {
        // Null until a bind has started a timer for this holder.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        holder.txtRemainingTime.setText("");
    }

    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private TextView txttitle,txtRemainingTime;
        private RecyclerView cat_product;
        private LinearLayout lnr_see_all;
        private CountDownTimer countDownTimer;

        public ViewHolderCategoryWiseData(View itemView) {
            super(itemView);

            cat_product = (RecyclerView) itemView.findViewById(R.id.cat_product);
            txttitle = (TextView) itemView.findViewById(R.id.txttitle);
            txtRemainingTime = (TextView) itemView.findViewById(R.id.txtRemainingTime);
            lnr_see_all = (LinearLayout) itemView.findViewById(R.id.lnr_see_all);

            // A tap on the whole row goes to clickListener, not to the inner product list.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // -1 - position matches the value passed to the inner adapter at setClickListener
                // above.
                clickListener.itemClicked(view, getAdapterPosition(), -1 - getAdapterPosition());

            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (null != data ? data.size() : 0);
    }


}
