/*
 * Exercises ProductDetailActivity the way a user does: it finds views by the text they show or by
 * resource id name, and clicks either the view or its nearest clickable ancestor. detail starts
 * the app and opens a product from its card on the dashboard. page instead builds the activity
 * straight from a prod_id extra, so that its lifecycle can be driven by hand. The tests check
 * prices, stock, variants, quantity limits and tier prices, the cart as the server holds it,
 * delivery checks, the inquiry form, sharing, the catalogue, and which activity each tap starts.
 */
package com.rentevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.rentevel.Activity.CheckoutActivity;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.PdfViewPageActivity;
import com.rentevel.Activity.ProductDetailActivity;
import com.rentevel.Activity.ProductListActivity;
import com.rentevel.Activity.ShoppingCartActivity;
import com.rentevel.Utils.Shared;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The product page, reached from a card on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends AppTest {

    /** The first shown view with this text (or, for "#name", this id) under root; null if none. */
    static View view(View root, String text) {
        // A leading # means an id name, which is resolved in the com.rentevel package; a view that
        // is found but not shown counts as no match, so "#price" finds R.id.price only while it is
        // visible.
        if (text.startsWith("#")) {
            View v = root.findViewById(root.getResources().getIdentifier(text.substring(1), "id", "com.rentevel"));
            return v != null && v.isShown() ? v : null;
        }
        // Otherwise the search is depth-first. A TextView matches only if it is shown and its
        // whole text equals the string, so "Add to Cart" would not match "Add to Cart now".
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return root;
        // Children are searched in order and the first hit is returned, so when a text appears
        // twice the one earlier in the view tree wins.
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = view(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** Taps what the user taps to reach this text: the view itself or the row holding it. */
    static void tap(View root, String text) throws InterruptedException {
        View v = view(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        // Waits 300 ms after the click so the work it posts can run before the test reads the
        // screen.
        idle(300);
    }

    static String text(View root, String id) {
        // Casting null is allowed, so an id that is not shown fails at getText with a
        // NullPointerException.
        return ((TextView) view(root, "#" + id)).getText().toString();
    }

    /** The app's start (logged in when a mobile and password are given), then the product's card on the home screen. */
    static ProductDetailActivity detail(String name, String... login) throws Exception {
        // start(login) gives the app's first Intent, with the optional mobile and password passed
        // along, and open runs it as the dashboard.
        DashboardActivity d = open(DashboardActivity.class, start(login));
        tap(d.getWindow().getDecorView(), name);
        ProductDetailActivity p = open(ProductDetailActivity.class, waitForStarted(d, 5_000));
        // Once the product's name shows on the new page, its data has loaded.
        idleUntil(() -> view(p.getWindow().getDecorView(), name) != null, 5_000);
        return p;
    }

    static JSONArray cart() throws Exception {
        // Asks the server for the cart of user_id 0 with the token the app stored in Shared, so
        // the result reflects what the app sent and not only what it shows.
        return post("app_my_cart", "user_id", "0", "token", new Shared(RuntimeEnvironment.getApplication()).getToken()).getJSONArray("data");
    }

    @Test
    public void theCardOpensThePageWhichAddsToTheCart() throws Exception {
        ProductDetailActivity p = detail("Summer Dress");
        View root = p.getWindow().getDecorView();
        assertEquals("₹ 699.00", text(root, "selling_price"));
        assertEquals("₹ 899.00", text(root, "price"));
        // Worked numbers: 899 − 699 = 200, and 200 out of 899 is about 22.2%; the page shows
        // 22.00%.
        assertEquals("22.00%", text(root, "discount"));
        assertEquals("12 In Stock", text(root, "stock_number"));
        assertEquals("Vikram Traders", text(root, "txt_vendor_name"));
        assertEquals("Reviews (1)", text(root, "reviews"));
        assertTrue(view(root, "Lovely fabric.") != null);
        // Tapping the image opens the fragment tagged imageViewer; the pager and its row of dots
        // each hold the product's 2 images.
        tap(root, "#imgshowaddtocart");
        assertTrue(p.getSupportFragmentManager().findFragmentByTag("imageViewer") != null);
        assertEquals(2, ((ViewPager) view(root, "#viewpager_product_detail")).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) view(root, "#viewPagerCountDots_product_detail")).getChildCount());

        tap(root, "Add to Cart");
        // Adding is asynchronous, so the test waits for the toast before it reads the cart.
        idleUntil(() -> "Product added to cart".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5_000);
        assertEquals("Product added to cart", ShadowToast.getTextOfLatestToast());
        JSONArray cart = cart();
        assertEquals(1, cart.length());
        assertEquals("3", cart.getJSONObject(0).getString("prod_id"));
        assertEquals("1", cart.getJSONObject(0).getString("qty"));

        // A second add of the same product is refused with a dialog, and the server still holds
        // one cart line.
        tap(root, "Add to Cart");
        idleUntil(() -> dialogText().contains("Product already in cart"), 5_000);
        assertTrue(dialogText(), dialogText().contains("Product already in cart"));
        assertEquals(1, cart().length());

        tap(root, "Buy Now");
        assertEquals(ShoppingCartActivity.class.getName(), waitForStarted(p, 5_000).getComponent().getClassName());
        // With DIRECT_CHECKOUT set to 1, a click on the cart badge's parent starts
        // CheckoutActivity instead of the cart; the parent is clicked because it, not the badge,
        // takes the click.
        new Shared(p).setDIRECT_CHECKOUT("1");
        ((View) p.findViewById(R.id.cart_badge).getParent()).performClick();
        assertEquals(CheckoutActivity.class.getName(), waitForStarted(p, 5_000).getComponent().getClassName());
        // No further start is left pending after the checkout one.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The vendor name starts ProductListActivity with vendor_id 2; that list shows the
        // vendor's speaker but not the apples.
        tap(root, "Vikram Traders");
        Intent vendor = waitForStarted(p, 5_000);
        assertEquals(ProductListActivity.class.getName(), vendor.getComponent().getClassName());
        assertEquals("2", vendor.getStringExtra("vendor_id"));
        View list = open(ProductListActivity.class, vendor).getWindow().getDecorView();
        assertTrue(idleUntil(() -> view(list, "Bluetooth Speaker") != null, 5_000));
        assertTrue(view(list, "Fresh Apples 1 kg") == null);

        tap(root, "#share_link");
        // share_link starts a chooser, so the shared text is read from the Intent wrapped in its
        // EXTRA_INTENT; the text is the product's web link.
        Intent share = waitForStarted(p, 5_000).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://backend.example/product/summer-dress", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aVariantMustBeChosenAndInStock() throws Exception {
        ProductDetailActivity p = detail("Cotton T-Shirt");
        View root = p.getWindow().getDecorView();
        // Cotton T-Shirt has options, so adding before choosing one is refused.
        tap(root, "Add to Cart");
        assertTrue(dialogText(), dialogText().contains("Please choose option!"));

        // Size L is out of stock: choosing it shows the warning and changes the stock line, and
        // adding is still refused.
        tap(root, "L");
        assertTrue(dialogText(), dialogText().contains("Sorry, Product out of stock, so choose different options."));
        assertEquals("Out Of Stock", text(root, "stock_number"));
        tap(root, "Add to Cart");
        assertTrue(dialogText(), dialogText().contains("Sorry, Product out of stock, so choose different options"));

        // Choosing size M switches stock, price and images to that option: a single image, the M
        // picture, which also becomes the first entry of the static Imagelist.
        tap(root, "M");
        assertEquals("8 In Stock", text(root, "stock_number"));
        assertEquals("₹ 399.00", text(root, "selling_price"));
        assertEquals(1, ((ViewPager) view(root, "#viewpager_product_detail")).getAdapter().getCount());
        assertTrue(ProductDetailActivity.Imagelist.get(0).endsWith("/images/tshirt_m.png"));
        tap(root, "Add to Cart");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5_000);
        assertEquals("Product added to cart", ShadowToast.getTextOfLatestToast());
        JSONArray cart = cart();
        assertEquals(1, cart.length());
        // The chosen option is stored with the cart line as JSON pairs of option name (main) and
        // value (sub).
        assertEquals("[{\"main\":\"Size\",\"sub\":\"M\"}]", cart.getJSONObject(0).getString("extra"));
    }

    @Test
    public void quantityKeepsToItsLimitsAndTiersLowerThePrice() throws Exception {
        ProductDetailActivity p = detail("Fresh Apples 1 kg");
        View root = p.getWindow().getDecorView();
        // The quantity starts at the minimum of 2; minus at 2 leaves it at 2, plus makes 3, and
        // plus after typing 20 leaves it at the maximum of 20.
        assertEquals("Min Qty:2 Max Qty:20", text(root, "txt_min_max"));
        assertEquals("2", text(root, "cart_product_quantity_txt"));
        tap(root, "#cart_minus_img");
        assertEquals("2", text(root, "cart_product_quantity_txt"));
        tap(root, "#cart_plus_img");
        assertEquals("3", text(root, "cart_product_quantity_txt"));
        ((TextView) view(root, "#cart_product_quantity_txt")).setText("20");
        tap(root, "#cart_plus_img");
        assertEquals("20", text(root, "cart_product_quantity_txt"));

        // Tapping the 5 - 9 row sets the quantity to that tier's lower bound, 5, and shows its
        // unit price: 10% off 150.00 is 135.00, so the cart line totals 5 × 135.00 = 675.00.
        tap(root, "5 - 9 10%  ₹135.00");
        assertEquals("5", text(root, "cart_product_quantity_txt"));
        idleUntil(() -> view(root, "#txt_discount_price") != null, 5_000);
        assertEquals("Your discounted price is ₹135.00", text(root, "txt_discount_price"));
        tap(root, "Add to Cart");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5_000);
        JSONArray cart = cart();
        assertEquals("5", cart.getJSONObject(0).getString("qty"));
        assertEquals("675.00", cart.getJSONObject(0).getString("total_price"));
    }

    @Test
    public void availabilityAndInquiryAnswerFromTheServer() throws Exception {
        ProductDetailActivity p = detail("Bluetooth Speaker");
        View root = p.getWindow().getDecorView();
        ((TextView) view(root, "#edt_pincode")).setText("400001");
        tap(root, "Check");
        idleUntil(() -> view(root, "#txt_store_check") != null, 5_000);
        assertEquals("Delivery available at 400001", text(root, "txt_store_check"));
        assertEquals(Color.BLACK, ((TextView) view(root, "#txt_store_check")).getCurrentTextColor());
        ((TextView) view(root, "#edt_pincode")).setText("560001");
        tap(root, "Check");
        // The message view already exists from the first check, so the wait is on the new pin code
        // appearing in its text; 560001 is refused and shown in red.
        idleUntil(() -> text(root, "txt_store_check").contains("560001"), 5_000);
        assertEquals("Not deliverable to 560001", text(root, "txt_store_check"));
        assertEquals(Color.RED, ((TextView) view(root, "#txt_store_check")).getCurrentTextColor());

        // The inquiry form opens in a dialog, and Submit is tried three times: with no name, with
        // a five-digit mobile number, and with valid input, which the server acknowledges.
        tap(root, "#btn_inq_new");
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(form, "Submit");
        assertTrue(dialogText(), dialogText().contains("Enter Name!"));
        ((TextView) view(form, "#edt_name")).setText("Ravi");
        ((TextView) view(form, "#edt_mobileno")).setText("98765");
        tap(form, "Submit");
        assertTrue(dialogText(), dialogText().contains("Enter valid Mobile No!"));
        ((TextView) view(form, "#edt_mobileno")).setText("9812345678");
        ((TextView) view(form, "#edt_message")).setText("Is it waterproof?");
        tap(form, "Submit");
        idleUntil(() -> dialogText().contains("Thank you"), 5_000);
        assertTrue(dialogText(), dialogText().contains("Thank you, we will contact you soon."));
    }

    @Test
    public void theDescriptionIsSharedWithItsPriceAndTheCatalogueOpens() throws Exception {
        // Registers an activity in the com.whatsapp package for plain-text sends, so the package
        // manager resolves one and the chooser carries an initial intent addressed to that
        // package.
        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "com.whatsapp.ContactPicker";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), whatsapp);
        ProductDetailActivity p = detail("Speaker Stand");
        View root = p.getWindow().getDecorView();
        tap(root, "#share_share");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Share Description");
        Intent chooser = waitForStarted(p, 5_000);
        Intent toWhatsapp = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals("com.whatsapp", toWhatsapp.getPackage());
        // The shared text is the description, a blank line, then the price after an asterisked
        // label.
        assertEquals("Speaker stand.\n\n*Price* : ₹ 249.00", toWhatsapp.getStringExtra(Intent.EXTRA_TEXT));

        // The catalogue button starts PdfViewPageActivity with the PDF's URL in the pdf extra; the
        // viewer's title is "Catalog of" followed by the product's name.
        tap(root, "#btnCatalog");
        Intent pdf = waitForStarted(p, 5_000);
        PdfViewPageActivity viewer = open(PdfViewPageActivity.class, pdf);
        assertEquals("Catalog of Speaker Stand", text(viewer.getWindow().getDecorView(), "txtTitle"));
        assertEquals("https://backend.example/catalogues/speaker-stand.pdf", pdf.getStringExtra("pdf"));
    }

    /** The product's page as the app opens it from a card or a search result, once it shows the name. */
    static ActivityController<ProductDetailActivity> page(String id, String name) throws Exception {
        // setup() runs create, start and resume in one step; the caller then drives the rest of
        // the lifecycle through the returned controller.
        ActivityController<ProductDetailActivity> c = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("prod_id", id)).setup();
        idleUntil(() -> view(c.get().getWindow().getDecorView(), name) != null, 5_000);
        return c;
    }

    @Test
    public void backOnAnEarlierProductsPageItsOwnProductGoesToTheCart() throws Exception {
        start();
        // The first page is paused and stopped but kept; a second product's page is opened over it
        // and destroyed, and then the first comes back.
        ActivityController<ProductDetailActivity> first = page("3", "Summer Dress").pause().stop();
        page("4", "Fresh Apples 1 kg").pause().stop().destroy();
        first.restart().resume();
        idle(300);
        // Once back, the first page must still show its own product and add product 3 to the cart,
        // not product 4 from the page opened after it.
        assertTrue(idleUntil(() -> view(first.get().getWindow().getDecorView(), "Summer Dress") != null, 5_000));
        tap(first.get().getWindow().getDecorView(), "Add to Cart");
        assertTrue(idleUntil(() -> "Product added to cart".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5_000));
        assertEquals("3", cart().getJSONObject(0).getString("prod_id"));
    }

    @Test
    public void relatedProductsOpenAndTakeAVariant() throws Exception {
        ProductDetailActivity p = detail("Cotton T-Shirt");
        // Tapping a related product starts the page for product 2 and finishes the current page.
        tap(p.getWindow().getDecorView(), "Denim Jacket");
        Intent next = waitForStarted(p, 5_000);
        assertEquals("2", next.getStringExtra("prod_id"));
        assertTrue(p.isFinishing());

        ProductDetailActivity jacket = open(ProductDetailActivity.class, next);
        View related = view(jacket.getWindow().getDecorView(), "#listviewproductlist");
        // In the related list, tapping size S opens a dialog of choices; picking L there changes
        // the row's size and its price to ₹ 449.00.
        tap(related, "S");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "L");
        assertTrue(view(related, "L") != null);
        assertTrue(view(related, "₹ 449.00") != null);

        // See all starts the product list and stores category 11 in Shared.
        tap(jacket.getWindow().getDecorView(), "#lnr_see_all");
        assertEquals(ProductListActivity.class.getName(), waitForStarted(jacket, 5_000).getComponent().getClassName());
        assertEquals("11", new Shared(jacket).getCatID());
    }
}
