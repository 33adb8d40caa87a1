package com.rentevel.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.rentevel.Adapter.ShopByCategorySubAdapter;
import com.rentevel.Adapter.ShopbannerAdapter;
import com.rentevel.Pojo.ShopBannerClass;
import com.rentevel.Pojo.ShopByCategorySubClass;
import com.rentevel.R;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;

/**
 * The sub-categories of a category ("SUB_CATE_ARRAYLIST") in a grid, with its banners
 * ("SUB_CATE_BANNERS") above, on the product list's layout. A tap goes one level deeper or opens
 * the product list (ShopByCategorySubAdapter).
 */
public class CategoryListActivity extends AppCompatActivity {

    private Context mContext;

    @BindView(R.id.txtRemainingTime)
    TextView txtRemainingTime;
    @BindView(R.id.spin_kit)
    SpinKitView spinKit;
    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    @BindView(R.id.lbl_del_banners)
    TextView lblDelBanners;
    @BindView(R.id.deal_banners)
    RecyclerView dealBanners;
    @BindView(R.id.lay_deal_banners)
    LinearLayout layDealBanners;
    @BindView(R.id.imglogobook)
    ImageView imglogobook;
    @BindView(R.id.btnOrderBy)
    LinearLayout btnOrderBy;
    @BindView(R.id.btnFilter)
    LinearLayout btnFilter;
    @BindView(R.id.no_record_found)
    RelativeLayout no_record_found;
    @BindView(R.id.toolbarproductlist)
    Toolbar toolbarproductlist;
    @BindView(R.id.list_product)
    ImageView list_product;
    @BindView(R.id.grid_product)
    ImageView grid_product;
    @BindView(R.id.listviewproductlist)
    RecyclerView listviewproductlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        mContext = this;
        ButterKnife.bind(this);

        imglogobook.setOnClickListener(v -> onBackPressed());
        // Sorting, filtering and the list/grid switch belong to product lists.
        btnOrderBy.setVisibility(View.GONE);
        btnFilter.setVisibility(View.GONE);
        list_product.setVisibility(View.GONE);
        grid_product.setVisibility(View.GONE);

        ArrayList<ShopBannerClass> shopBannerClasses = (ArrayList<ShopBannerClass>) getIntent().getExtras().getSerializable("SUB_CATE_BANNERS");
        if (shopBannerClasses != null && shopBannerClasses.size() > 0) {
            dealBanners.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            dealBanners.setAdapter(new ShopbannerAdapter(mContext, shopBannerClasses));
        } else {
            layDealBanners.setVisibility(View.GONE);
        }

        ArrayList<ShopByCategorySubClass> subList = (ArrayList<ShopByCategorySubClass>) getIntent().getExtras().getSerializable("SUB_CATE_ARRAYLIST");
        if (subList != null && subList.size() > 0) {
            listviewproductlist.setLayoutManager(new GridLayoutManager(mContext, 2));
            listviewproductlist.setAdapter(new ShopByCategorySubAdapter(mContext, subList));
        } else {
            no_record_found.setVisibility(View.VISIBLE);
        }
    }
}
