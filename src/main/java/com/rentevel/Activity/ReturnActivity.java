/*
 * Collects a product return request and sends it as one multipart POST. onCreate binds the views,
 * reads the order and product ids from the intent, and prefills name, mobile and email from
 * Shared. Three picker slots store gallery bitmaps into a shared array through onActivityResult.
 * Submit checks only the reason field. AppReturn then builds the form fields and image parts and
 * queues the request with a long-timeout retry policy. The server's success flag decides between
 * finishing with a toast and showing its message in a dialog.
 */
package com.rentevel.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyLog;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.Constant;
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;
import com.rentevel.Utils.VolleyMultipartRequest;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Return request for one product ("product_id") of an order ("order_id"): contact details,
 * subject, reason, bank details and up to three pictures, posted to app_return.php.
 */
public class ReturnActivity extends AppCompatActivity {

    private Context context;
    private Shared shared;
    private String product_id, order_id;
    /**
     * The pictures sent as image_1..image_3, picked from the gallery with requests 100, 101, 102.
     */
    private Bitmap[] bitmaps = new Bitmap[3];
    /**
     * Timeout in milliseconds (100000 = 100 s) given to the retry policy for the upload.
     */
    int socketTimeout = 100000;
    /**
     * Uses Volley's default retry count and backoff multiplier with the longer timeout; it is
     * applied to the request in AppReturn.
     */
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

    @BindView(R.id.spin_kit)
    SpinKitView spinKit;
    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    @BindView(R.id.txt_heading)
    TextView txtHeading;
    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.input_name)
    TextInputLayout inputName;
    @BindView(R.id.edt_mobileno)
    EditText edtMobileno;
    @BindView(R.id.input_mobile)
    TextInputLayout inputMobile;
    @BindView(R.id.edt_emailforuser)
    EditText edtEmailforuser;
    @BindView(R.id.input_email)
    TextInputLayout inputEmail;
    @BindView(R.id.edt_subject)
    EditText edtSubject;
    @BindView(R.id.input_subject)
    TextInputLayout inputSubject;
    @BindView(R.id.edt_message)
    EditText edtMessage;
    @BindView(R.id.input_message)
    TextInputLayout inputMessage;
    @BindView(R.id.edt_bank)
    EditText edtBank;
    @BindView(R.id.input_bank)
    TextInputLayout inputBank;
    /**
     * The three picture slots use the web_logo, app_logo and image_3 ids; each slot's image, label
     * and input layout all open the same picker.
     */
    @BindView(R.id.img_web_logo)
    ImageView imgWebLogo;
    @BindView(R.id.txt_web_logo)
    TextView txtWebLogo;
    @BindView(R.id.input_web_logo)
    TextInputLayout inputWebLogo;
    @BindView(R.id.img_app_logo)
    ImageView imgAppLogo;
    @BindView(R.id.txt_app_logo)
    TextView txtAppLogo;
    @BindView(R.id.input_app_logo)
    TextInputLayout inputAppLogo;
    @BindView(R.id.img_image_3)
    ImageView imgImage3;
    @BindView(R.id.txt_image_3)
    TextView txtImage3;
    @BindView(R.id.input_image_3)
    TextInputLayout inputImage3;
    @BindView(R.id.btnSubmitRate)
    Button btnSubmitRate;
    @BindView(R.id.mainLnrValue)
    LinearLayout mainLnrValue;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return);
        // Binding must run before any @BindView field is touched, such as the prefill below.
        ButterKnife.bind(this);
        context = this;
        shared = new Shared(context);
        // Both ids are read once here and sent as oid and as order_prod_id/prod_id in AppReturn.
        product_id = getIntent().getStringExtra("product_id");
        order_id = getIntent().getStringExtra("order_id");

        // Prefill from the stored profile; the user may edit these, and the edited text is what
        // gets posted.
        edtName.setText(shared.getFname() + " " + shared.getLname());
        edtMobileno.setText(shared.getMobile());
        edtEmailforuser.setText(shared.getKeyEmail());
    }

    /**
     * One handler for all clicks; the view id selects finish, a picker slot, or submit.
     */
    @OnClick({R.id.cancel, R.id.img_web_logo, R.id.txt_web_logo, R.id.input_web_logo, R.id.img_app_logo, R.id.txt_app_logo,
            R.id.input_app_logo, R.id.img_image_3, R.id.txt_image_3, R.id.input_image_3, R.id.btnSubmitRate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.img_web_logo:
            case R.id.txt_web_logo:
            case R.id.input_web_logo:
                // Request codes 100–102 double as slot indexes: the code minus 100 gives the
                // bitmaps index 0–2.
                pickImage(100);
                break;
            case R.id.img_app_logo:
            case R.id.txt_app_logo:
            case R.id.input_app_logo:
                pickImage(101);
                break;
            case R.id.img_image_3:
            case R.id.txt_image_3:
            case R.id.input_image_3:
                pickImage(102);
                break;
            case R.id.btnSubmitRate:
                // Only the reason is required; name, contact, subject and bank fields may be blank
                // and are sent as typed.
                if (edtMessage.getText().toString().trim().isEmpty()) {
                    inputMessage.setError("Please enter comment!");
                } else {
                    inputMessage.setErrorEnabled(false);
                    AppReturn();
                }
                break;
        }
    }

    private void pickImage(int requestCode) {
        // ACTION_PICK on external image content asks a gallery app for one image; the result
        // returns to onActivityResult with the same code.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, empty results and request codes from elsewhere are ignored, so bitmaps
        // is only indexed with 0, 1 or 2.
        if (resultCode != RESULT_OK || data == null || requestCode < 100 || requestCode > 102) {
            return;
        }
        // Code 100 maps to the first slot, 101 to the second, and anything else (102 here) to the
        // third.
        ImageView image = requestCode == 100 ? imgWebLogo : requestCode == 101 ? imgAppLogo : imgImage3;
        TextView label = requestCode == 100 ? txtWebLogo : requestCode == 101 ? txtAppLogo : txtImage3;
        try {
            // Picking again for a slot replaces its earlier bitmap, and the label shows the last
            // segment of the picked URI; a failed read keeps the previous picture.
            bitmaps[requestCode - 100] = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            image.setImageBitmap(bitmaps[requestCode - 100]);
            label.setText(data.getData().getLastPathSegment());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the request with the order line's keys that ProductReturnInfo reads back (oid, uid,
     * order_prod_id, prod_id) and the form; the answer is { success, data: { msg } }.
     */
    void AppReturn() {
        // The Lottie view serves as the busy indicator and is hidden again on both the success and
        // the error path.
        animationView.setVisibility(View.VISIBLE);
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, "https://backend.example/mobilev2/app_return.php",
                response -> {
                    animationView.setVisibility(View.GONE);
                    try {
                        // data is read as a string and parsed a second time, so this works whether
                        // the server nests it as an object or as JSON text.
                        JSONObject obj = new JSONObject(new String(response.data));
                        JSONObject jObj = new JSONObject(obj.getString("data"));
                        // success 1 closes the screen with the server's message; any other value
                        // leaves the form open for another try.
                        if (obj.getInt("success") == 1) {
                            Toast.makeText(context, jObj.getString("msg"), Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            MessageBox.getmessage(context, "Return", jObj.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            animationView.setVisibility(View.GONE);
            VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
            // Network or server errors leave the form filled so the user can submit again.
            Toast.makeText(context, "Return request could not be submitted, please try again", Toast.LENGTH_LONG).show();
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Values are read from the fields when Volley builds the body, not when AppReturn
                // is called.
                Map<String, String> params = new HashMap<>();
                params.put("oid", order_id);
                params.put("uid", shared.getUserID());
                params.put("order_prod_id", product_id);
                params.put("prod_id", product_id);
                params.put("name", edtName.getText().toString());
                params.put("mobile", edtMobileno.getText().toString());
                params.put("email", edtEmailforuser.getText().toString());
                params.put("subject", edtSubject.getText().toString());
                params.put("message", edtMessage.getText().toString());
                params.put("bank_detail", edtBank.getText().toString());
                return params;
            }

            @Override
            protected Map<String, VolleyMultipartRequest.DataPart> getByteData() {
                // Only filled slots are sent, keyed by slot number; pictures in slots 0 and 2 give
                // image_1 and image_3.
                Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
                // One timestamp is shared by all parts, so the file names of one request differ
                // only in their image number, as in the time followed by image2.png.
                long imagename = System.currentTimeMillis();
                for (int i = 0; i < bitmaps.length; i++) {
                    if (bitmaps[i] != null) {
                        // Each bitmap goes through Constant.resize with a 1280 by 1280 bound
                        // before being encoded.
                        params.put("image_" + (i + 1), new VolleyMultipartRequest.DataPart(imagename + "image" + (i + 1) + ".png",
                                getFileDataFromDrawable(Constant.resize(bitmaps[i], 1280, 1280))));
                    }
                }
                return params;
            }
        };
        volleyMultipartRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Encodes the bitmap as PNG in memory; PNG is lossless, so the quality argument 100 does not
     * change the bytes.
     */
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }
}
