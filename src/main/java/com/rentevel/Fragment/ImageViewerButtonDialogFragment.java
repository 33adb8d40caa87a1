/*
 * Shows a popup dialog with a zoomable banner image, a close icon and an optional button that
 * opens a link stored in Shared. onCreate reads the image URL from the "banner_image" argument
 * before onCreateView loads it with Glide, and onResume stretches the dialog to full screen width.
 */
package com.rentevel.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.bumptech.glide.Glide;
import com.rentevel.R;
import com.rentevel.Utils.Shared;
import com.ortiz.touchview.TouchImageView;

public class ImageViewerButtonDialogFragment extends DialogFragment {

    RetryPolicy policy;

    Unbinder unbinder;

    private String device_ID;
    private Shared shared;
    private String str_banner_iamge = "";

    @BindView(R.id.txtMessage)
    TextView txtMessage;
    @BindView(R.id.btn_view)
    TextView btnView;
    @BindView(R.id.imgCancel)
    ImageView imgCancel;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.banner_image)
    TouchImageView bannerImage;


    /**
     * In milliseconds, as DefaultRetryPolicy expects, so 100000 is 100 seconds.
     */
    int socketTimeout = 100000;

    public ImageViewerButtonDialogFragment() {
        policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // When arguments exist, "banner_image" must be present: a missing key gives null, and
            // toString on it throws.
            str_banner_iamge = bundle.get("banner_image").toString();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume, when the dialog's window exists: full width, with height wrapped to
        // the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_viewer_button_dialog, container, false);

        unbinder = ButterKnife.bind(this, view);
        shared = new Shared(getContext());

        device_ID = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // The placeholder drawable is shown as a thumbnail until the banner image has loaded.
        Glide.with(getContext())
                .load(str_banner_iamge)
                .thumbnail(Glide.with(getContext()).load(R.drawable.placeholder_01))
                .into(bannerImage);



        // An empty stored link hides the button. Otherwise the click reads the link again and
        // opens it with ACTION_VIEW, so it uses the value stored at that moment.
        if (shared.getHOME_POPUP_LINK().equalsIgnoreCase("")) {
            btnView.setVisibility(View.GONE);
        } else {
            btnView.setVisibility(View.VISIBLE);
            btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(shared.getHOME_POPUP_LINK())));
                }
            });
        }


        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

    /**
     * ButterKnife connects the close icon's click to this method at bind time.
     */
    @OnClick(R.id.imgCancel)
    public void onViewClicked() {
        dismiss();
    }

}
