/*
 * Connects ShoppingCartActivity's layout views to its fields and wires one click handler, then
 * undoes both on unbind. The constructor finds each required view under the given root and assigns
 * it to the activity. The view with id wshatsapp_order also gets a debouncing listener that
 * forwards clicks to the activity's onViewClicked. That view is kept in the binding so that
 * unbind() can detach its listener after nulling the activity's fields, and unbind() may run only
 * once per binding.
 */
package com.rentevel.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.rentevel.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind() clears it first.
     */
    private ShoppingCartActivity target;

    /**
     * Kept only so that unbind() can remove the click listener; the activity's own field is nulled
     * separately.
     */
    private View wshatsappOrderView;

    public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listener below captures it.
     */
    public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
        this.target = target;

        target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
        // Returns a plain View so one object can both be cast for the field and receive the
        // listener; the message names both the field and the method in the lookup error.
        View view = Utils.findRequiredView(source, R.id.wshatsapp_order, "field 'wshatsappOrder' and method 'onViewClicked'");
        target.wshatsappOrder = Utils.castView(view, R.id.wshatsapp_order, "field 'wshatsappOrder'", ImageView.class);
        wshatsappOrderView = view;
        // After one click the debouncing listener ignores further clicks until it re-enables
        // itself on the main thread, so rapid repeated taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.listShoopingCart = Utils.findRequiredViewAsType(source, R.id.listShoopingCart, "field 'listShoopingCart'", RecyclerView.class);
        target.lnr_empty_cart = Utils.findRequiredViewAsType(source, R.id.lnr_empty_cart, "field 'lnr_empty_cart'", LinearLayout.class);
        target.btnCheckOut = Utils.findRequiredViewAsType(source, R.id.btnCheckOut, "field 'btnCheckOut'", Button.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.imglogobook = Utils.findRequiredViewAsType(source, R.id.imglogobook, "field 'imglogobook'", ImageView.class);
        target.linearlayoutbtnCheckout = Utils.findRequiredViewAsType(source, R.id.linearlayoutbtnCheckout, "field 'linearlayoutbtnCheckout'", LinearLayout.class);
        // The type here is LinearLayout, so the layout's view with this id must be a LinearLayout,
        // or the lookup throws.
        target.imgBackshopCart = Utils.findRequiredViewAsType(source, R.id.imgBackshopCart, "field 'imgBackshopCart'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShoppingCartActivity target = this.target;
        // Because target was cleared on the first call, a repeated unbind() throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinKit = null;
        target.animationView = null;
        target.wshatsappOrder = null;
        target.listShoopingCart = null;
        target.lnr_empty_cart = null;
        target.btnCheckOut = null;
        target.progressBar = null;
        target.imglogobook = null;
        target.linearlayoutbtnCheckout = null;
        target.imgBackshopCart = null;

        // Removing the listener drops the anonymous listener, and with it the view's reference to
        // the activity it captured.
        wshatsappOrderView.setOnClickListener(null);
        wshatsappOrderView = null;
    }
}
