/*
 * Shows one image full-screen in a dialog, with a cancel icon that closes it. The image address
 * comes from the "banner_image" argument in onCreate, and onCreateView loads it into the zoomable
 * view once ButterKnife has bound the layout fields. onDestroyView releases those bindings, so the
 * bound views are only valid between view creation and destruction.
 */
package com.rentevel.Fragment;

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

public class ImageViewerDialogFragment extends DialogFragment {

    Unbinder unbinder;
    @BindView(R.id.banner_image)
    TouchImageView bannerImage;
    @BindView(R.id.txtMessage)
    TextView txtMessage;
    @BindView(R.id.imgCancel)
    ImageView imgCancel;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;

    /**
     * Starts empty and keeps that value when the fragment has no arguments; Glide is then asked to
     * load the empty string.
     */
    private String str_banner_iamge = "";

    private String device_ID;
    private Shared shared;

    /**
     * 1000 * 100 = 100000 ms, so each attempt may take 100 seconds, with Volley's default retry
     * count and backoff multiplier.
     */
    int socketTimeout = 1000 * 100;
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pick up the data from the Bundle
        Bundle args = getArguments();
        if (args != null) {
            // get() accepts any stored type, and toString() turns it into the address that Glide
            // loads.
            str_banner_iamge = args.get("banner_image").toString();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view =
                inflater.inflate(R.layout.image_viewer_dialog,
                        container,
                        false);

        // Must run before bannerImage is used below; the returned Unbinder is kept so
        // onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);

        shared = new Shared(getContext());
        device_ID = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The placeholder drawable is shown as a thumbnail until the full image arrives.
        Glide.with(getContext())
                .load(str_banner_iamge)
                .thumbnail(Glide.with(getContext()).load(R.drawable.placeholder_01))
                .into(bannerImage);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the bound views so the fragment does not keep references to the destroyed
        // layout.
        unbinder.unbind();
    }

    @SuppressWarnings("Unused")
    @OnClick(R.id.imgCancel)
    public void onViewClicked() {
        // Closes the dialog when imgCancel is tapped.
        dismiss();
    }
}
