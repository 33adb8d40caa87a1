/*
 * Connects ProductDetailActivity's view fields to the views in its layout and later disconnects
 * them. The constructor looks up each view by resource id under a root view, casts it to the
 * field's type and assigns it on the target; eight of them also get a click listener that forwards
 * to the target's onViewClicked. unbind reverses this: it nulls every field the constructor set,
 * detaches those eight listeners and drops its own reference to the target, so it can succeed only
 * once per instance.
 */
package com.rentevel.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.rentevel.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Each instance serves one activity instance, holding it only between construction and unbind.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value is how unbind detects that it has
   * already run.
   */
  private ProductDetailActivity target;

  /**
   * Views that received click listeners are kept here as well, because unbind needs them after the
   * matching target fields are nulled; the eight fields below follow the same pattern.
   */
  private View btnCatalogView;
  private View btnInqNewView;
  private View shareLinkView;
  private View shareShareView;
  private View wshatsappOrderView;
  private View checkAvailabilityView;
  private View imgWebLogoView;
  private View txtWebLogoView;

  /**
   * Binds against the activity's whole window, so every required id must already exist in the
   * decor view hierarchy; in practice setContentView has to run before this constructor.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it directly; those listeners never
   * read this.target, so they stay tied to the activity until unbind removes them.
   */
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or the view is not of the
    // requested class; the quoted description names the field in that error message.
    target.txtRemainingTime = Utils.findRequiredViewAsType(source, R.id.txtRemainingTime, "field 'txtRemainingTime'", TextView.class);
    target.reviews = Utils.findRequiredViewAsType(source, R.id.reviews, "field 'reviews'", TextView.class);
    target.reviewsList = Utils.findRequiredViewAsType(source, R.id.reviews_list, "field 'reviewsList'", RecyclerView.class);
    target.blockReviews = Utils.findRequiredViewAsType(source, R.id.block_reviews, "field 'blockReviews'", RelativeLayout.class);
    // Scratch variable reused for each clickable view, since each one is both cast into a field
    // and kept for listener removal.
    View view;
    // Views with a click handler are first found untyped; the description names both the field and
    // onViewClicked, so a missing id reports both bindings.
    view = Utils.findRequiredView(source, R.id.btnCatalog, "field 'btnCatalog' and method 'onViewClicked'");
    // castView checks the found view against Button and reports the field on mismatch; the
    // listener below is attached to this same object.
    target.btnCatalog = Utils.castView(view, R.id.btnCatalog, "field 'btnCatalog'", Button.class);
    btnCatalogView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable binding calls this same method with the clicked view, so onViewClicked
        // has to tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.btnLayCatalog = Utils.findRequiredViewAsType(source, R.id.btnLayCatalog, "field 'btnLayCatalog'", LinearLayout.class);
    target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    // Plain lookups like this one only assign the field; no listener is attached, and unbind just
    // nulls it.
    target.webViewSort = Utils.findRequiredViewAsType(source, R.id.webViewSort, "field 'webViewSort'", WebView.class);
    // Same find, cast, store and listen sequence as btnCatalog; without the store step, unbind
    // would have no view to detach the listener from.
    view = Utils.findRequiredView(source, R.id.btn_inq_new, "field 'btnInqNew' and method 'onViewClicked'");
    target.btnInqNew = Utils.castView(view, R.id.btn_inq_new, "field 'btnInqNew'", ImageView.class);
    btnInqNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoWebView = Utils.findRequiredViewAsType(source, R.id.videoWebView, "field 'videoWebView'", WebView.class);
    target.cardVideoWebView = Utils.findRequiredViewAsType(source, R.id.cardVideoWebView, "field 'cardVideoWebView'", CardView.class);
    target.lblVendorName = Utils.findRequiredViewAsType(source, R.id.lbl_vendor_name, "field 'lblVendorName'", TextView.class);
    target.txtVendorName = Utils.findRequiredViewAsType(source, R.id.txt_vendor_name, "field 'txtVendorName'", TextView.class);
    target.layVendorName = Utils.findRequiredViewAsType(source, R.id.lay_vendor_name, "field 'layVendorName'", RelativeLayout.class);
    target.listExtraProducts = Utils.findRequiredViewAsType(source, R.id.listExtraProducts, "field 'listExtraProducts'", RecyclerView.class);
    target.lblRelatedProducts = Utils.findRequiredViewAsType(source, R.id.lbl_related_products, "field 'lblRelatedProducts'", TextView.class);
    target.lnr_see_all = Utils.findRequiredViewAsType(source, R.id.lnr_see_all, "field 'lnr_see_all'", LinearLayout.class);
    target.listviewproductlist = Utils.findRequiredViewAsType(source, R.id.listviewproductlist, "field 'listviewproductlist'", RecyclerView.class);
    target.lnrRelatedProducts = Utils.findRequiredViewAsType(source, R.id.lnr_related_products, "field 'lnrRelatedProducts'", LinearLayout.class);
    target.blockRelated = Utils.findRequiredViewAsType(source, R.id.block_related, "field 'blockRelated'", RelativeLayout.class);
    // shareLink and shareShare are separate views that both forward to onViewClicked; only their
    // ids tell them apart.
    view = Utils.findRequiredView(source, R.id.share_link, "field 'shareLink' and method 'onViewClicked'");
    target.shareLink = Utils.castView(view, R.id.share_link, "field 'shareLink'", ImageView.class);
    shareLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qty = Utils.findRequiredViewAsType(source, R.id.qty, "field 'qty'", TextView.class);
    target.cartPlusMinusLayout = Utils.findRequiredViewAsType(source, R.id.cart_plus_minus_layout, "field 'cartPlusMinusLayout'", LinearLayout.class);
    target.blockDetails = Utils.findRequiredViewAsType(source, R.id.block_details, "field 'blockDetails'", RelativeLayout.class);
    target.lnrReviews = Utils.findRequiredViewAsType(source, R.id.lnr_reviews, "field 'lnrReviews'", LinearLayout.class);
    target.btnlastInquity = Utils.findRequiredViewAsType(source, R.id.btnlastInquity, "field 'btnlastInquity'", LinearLayout.class);
    // The only binding typed as AppCompatImageView; the view behind this id must be that class or
    // a subclass for the cast to pass.
    view = Utils.findRequiredView(source, R.id.share_share, "field 'shareShare' and method 'onViewClicked'");
    target.shareShare = Utils.castView(view, R.id.share_share, "field 'shareShare'", AppCompatImageView.class);
    shareShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wshatsapp_order, "field 'wshatsappOrder' and method 'onViewClicked'");
    target.wshatsappOrder = Utils.castView(view, R.id.wshatsapp_order, "field 'wshatsappOrder'", ImageView.class);
    wshatsappOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stockLine = Utils.findRequiredViewAsType(source, R.id.stock_line, "field 'stockLine'", RelativeLayout.class);
    target.txtDiscountPrice = Utils.findRequiredViewAsType(source, R.id.txt_discount_price, "field 'txtDiscountPrice'", TextView.class);
    target.layDiscountPrice = Utils.findRequiredViewAsType(source, R.id.lay_discount_price, "field 'layDiscountPrice'", RelativeLayout.class);
    target.edtPincode = Utils.findRequiredViewAsType(source, R.id.edt_pincode, "field 'edtPincode'", EditText.class);
    target.inputPincode = Utils.findRequiredViewAsType(source, R.id.input_pincode, "field 'inputPincode'", TextInputLayout.class);
    // A TextView bound with a click handler, so the tap target is the text itself rather than a
    // Button.
    view = Utils.findRequiredView(source, R.id.check_availability, "field 'checkAvailability' and method 'onViewClicked'");
    target.checkAvailability = Utils.castView(view, R.id.check_availability, "field 'checkAvailability'", TextView.class);
    checkAvailabilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtStoreCheck = Utils.findRequiredViewAsType(source, R.id.txt_store_check, "field 'txtStoreCheck'", TextView.class);
    target.layStoreChecck = Utils.findRequiredViewAsType(source, R.id.lay_store_checck, "field 'layStoreChecck'", LinearLayout.class);
    // The web logo image and its text each get their own listener and stored view, and both ids
    // must be present in the layout.
    view = Utils.findRequiredView(source, R.id.img_web_logo, "field 'imgWebLogo' and method 'onViewClicked'");
    target.imgWebLogo = Utils.castView(view, R.id.img_web_logo, "field 'imgWebLogo'", ImageView.class);
    imgWebLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_web_logo, "field 'txtWebLogo' and method 'onViewClicked'");
    target.txtWebLogo = Utils.castView(view, R.id.txt_web_logo, "field 'txtWebLogo'", TextView.class);
    txtWebLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is set on this container, so from this class only taps on the image or text
    // inside it reach onViewClicked.
    target.layImgWebLogo = Utils.findRequiredViewAsType(source, R.id.lay_img_web_logo, "field 'layImgWebLogo'", LinearLayout.class);
    target.toolbarproductDetails = Utils.findRequiredViewAsType(source, R.id.toolbarproductDetails, "field 'toolbarproductDetails'", Toolbar.class);
    target.imglogobook = Utils.findRequiredViewAsType(source, R.id.imglogobook, "field 'imglogobook'", ImageView.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'mainlayout'", NestedScrollView.class);
    target.linearlayoutmainviewpager = Utils.findRequiredViewAsType(source, R.id.linearlayoutmainviewpager, "field 'linearlayoutmainviewpager'", RelativeLayout.class);
    target.add_wishlist_img = Utils.findRequiredViewAsType(source, R.id.add_wishlist_img, "field 'add_wishlist_img'", ImageView.class);
    target.viewpager_product_detail = Utils.findRequiredViewAsType(source, R.id.viewpager_product_detail, "field 'viewpager_product_detail'", ViewPager.class);
    target.tabDots = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
    target.viewPagerIndicator_product_detail = Utils.findRequiredViewAsType(source, R.id.viewPagerIndicator_product_detail, "field 'viewPagerIndicator_product_detail'", RelativeLayout.class);
    target.viewPagerCountDots_product_detail = Utils.findRequiredViewAsType(source, R.id.viewPagerCountDots_product_detail, "field 'viewPagerCountDots_product_detail'", LinearLayout.class);
    target.txtproductname = Utils.findRequiredViewAsType(source, R.id.txtproductname, "field 'txtproductname'", TextView.class);
    target.layMessage = Utils.findRequiredViewAsType(source, R.id.lay_message, "field 'layMessage'", LinearLayout.class);
    target.inputMessage = Utils.findRequiredViewAsType(source, R.id.input_message, "field 'inputMessage'", TextInputLayout.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", EditText.class);
    // The minus and plus images get no listener here, so any click handling for them has to be
    // attached by the activity.
    target.cart_minus_img = Utils.findRequiredViewAsType(source, R.id.cart_minus_img, "field 'cart_minus_img'", ImageView.class);
    target.cart_plus_img = Utils.findRequiredViewAsType(source, R.id.cart_plus_img, "field 'cart_plus_img'", ImageView.class);
    target.lnrAtrribute = Utils.findRequiredViewAsType(source, R.id.lnrAtrribute, "field 'lnrAtrribute'", LinearLayout.class);
    target.listAttribute = Utils.findRequiredViewAsType(source, R.id.listAttribute, "field 'listAttribute'", RecyclerView.class);
    target.txtShortDesColor = Utils.findRequiredViewAsType(source, R.id.txtShortDesColor, "field 'txtShortDesColor'", TextView.class);
    target.txtShortDescription = Utils.findRequiredViewAsType(source, R.id.txtShortDescription, "field 'txtShortDescription'", TextView.class);
    target.txtLongdsColor = Utils.findRequiredViewAsType(source, R.id.txtLongdsColor, "field 'txtLongdsColor'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.txtlongdesc = Utils.findRequiredViewAsType(source, R.id.txtlongdesc, "field 'txtlongdesc'", TextView.class);
    target.lastAddToCartButton = Utils.findRequiredViewAsType(source, R.id.lastAddToCartButton, "field 'lastAddToCartButton'", LinearLayout.class);
    target.btnInquiry = Utils.findRequiredViewAsType(source, R.id.btnInquiry, "field 'btnInquiry'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.lnr_shor_desc = Utils.findRequiredViewAsType(source, R.id.lnr_shor_desc, "field 'lnr_shor_desc'", LinearLayout.class);
    target.lnr_long_desc = Utils.findRequiredViewAsType(source, R.id.lnr_long_desc, "field 'lnr_long_desc'", LinearLayout.class);
    // Bound through findRequiredView without a type, so any View class is accepted for shorview
    // and longview.
    target.shorview = Utils.findRequiredView(source, R.id.shorview, "field 'shorview'");
    target.longview = Utils.findRequiredView(source, R.id.longview, "field 'longview'");
    target.cardQtySelecter = Utils.findRequiredViewAsType(source, R.id.cardQtySelecter, "field 'cardQtySelecter'", CardView.class);
    target.lnrQtySelecter = Utils.findRequiredViewAsType(source, R.id.lnr_qty_selecter, "field 'lnrQtySelecter'", LinearLayout.class);
    target.lblQtySelecter = Utils.findRequiredViewAsType(source, R.id.lbl_qty_selecter, "field 'lblQtySelecter'", TextView.class);
    // Last lookup; an exception from any earlier required lookup aborts the constructor, and the
    // target keeps the fields already assigned before it.
    target.listViewQtySelecter = Utils.findRequiredViewAsType(source, R.id.listview_qty_selecter, "field 'listViewQtySelecter'", RecyclerView.class);
  }

  /**
   * Clears the references this binding created, so the activity's fields and the clickable views
   * no longer point at each other.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    ProductDetailActivity target = this.target;
    // A second call finds null here and throws instead of silently doing nothing.
    if(target==null){
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields are cleared, so even if a later step throws, a repeat call still
    // reports the bindings as cleared.
    this.target = null;

    // Fields are nulled in the order they were bound; every field set in the constructor needs a
    // matching line here, or the activity keeps holding that view.
    target.txtRemainingTime = null;
    target.reviews = null;
    target.reviewsList = null;
    target.blockReviews = null;
    target.btnCatalog = null;
    target.btnLayCatalog = null;
    target.spinKit = null;
    target.animationView = null;
    target.webViewSort = null;
    target.btnInqNew = null;
    target.videoWebView = null;
    target.cardVideoWebView = null;
    target.lblVendorName = null;
    target.txtVendorName = null;
    target.layVendorName = null;
    target.listExtraProducts = null;
    target.lblRelatedProducts = null;
    target.lnr_see_all = null;
    target.listviewproductlist = null;
    target.lnrRelatedProducts = null;
    target.blockRelated = null;
    target.shareLink = null;
    target.qty = null;
    target.cartPlusMinusLayout = null;
    target.blockDetails = null;
    target.lnrReviews = null;
    target.btnlastInquity = null;
    target.shareShare = null;
    target.wshatsappOrder = null;
    target.stockLine = null;
    target.txtDiscountPrice = null;
    target.layDiscountPrice = null;
    target.edtPincode = null;
    target.inputPincode = null;
    target.checkAvailability = null;
    target.txtStoreCheck = null;
    target.layStoreChecck = null;
    target.imgWebLogo = null;
    target.txtWebLogo = null;
    target.layImgWebLogo = null;
    target.toolbarproductDetails = null;
    target.imglogobook = null;
    target.mainlayout = null;
    target.linearlayoutmainviewpager = null;
    target.add_wishlist_img = null;
    target.viewpager_product_detail = null;
    target.tabDots = null;
    target.viewPagerIndicator_product_detail = null;
    target.viewPagerCountDots_product_detail = null;
    target.txtproductname = null;
    target.layMessage = null;
    target.inputMessage = null;
    target.txtMessage = null;
    target.cart_minus_img = null;
    target.cart_plus_img = null;
    target.lnrAtrribute = null;
    target.listAttribute = null;
    target.txtShortDesColor = null;
    target.txtShortDescription = null;
    target.txtLongdsColor = null;
    target.webView = null;
    target.txtlongdesc = null;
    target.lastAddToCartButton = null;
    target.btnInquiry = null;
    target.progressBar = null;
    target.lnr_shor_desc = null;
    target.lnr_long_desc = null;
    target.shorview = null;
    target.longview = null;
    target.cardQtySelecter = null;
    target.lnrQtySelecter = null;
    target.lblQtySelecter = null;
    target.listViewQtySelecter = null;

    // Listener removal comes after the fields are cleared and uses the stored views, because
    // target.btnCatalog is already null here; detaching cuts the link from each view back to the
    // captured activity.
    btnCatalogView.setOnClickListener(null);
    btnCatalogView = null;
    btnInqNewView.setOnClickListener(null);
    btnInqNewView = null;
    shareLinkView.setOnClickListener(null);
    shareLinkView = null;
    shareShareView.setOnClickListener(null);
    shareShareView = null;
    wshatsappOrderView.setOnClickListener(null);
    wshatsappOrderView = null;
    checkAvailabilityView.setOnClickListener(null);
    checkAvailabilityView = null;
    imgWebLogoView.setOnClickListener(null);
    imgWebLogoView = null;
    // Last stored view; after this the binding holds neither views nor the target.
    txtWebLogoView.setOnClickListener(null);
    txtWebLogoView = null;
  }
}
