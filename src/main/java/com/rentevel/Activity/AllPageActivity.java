/*
 * Shows one content page chosen by the "id" intent extra. onCreate sets up a title view, a WebView
 * for the body and a back icon, then POSTs the id to the page-detail endpoint. On a success
 * response, the page name goes into the title and the description is rendered as HTML in the
 * WebView.
 */
package com.rentevel.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.Shared;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AllPageActivity extends AppCompatActivity {

    private Context context;
    private Shared shared;
    private TextView txtTitle;
    private ImageView imglogobook;
    private WebView txtDescription;
    private String id = "";

    /**
     * Template for the page body: String.format puts the description between two spaces, and
     * because the description is an argument, any % signs in it are copied as text rather than
     * read as format codes.
     */
    String htmlText= " %s ";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_page);
        context = AllPageActivity.this;
        shared = new Shared(context);
        // Read once per creation; getParams sends this value as the id field of the request.
        id = getIntent().getStringExtra("id");
        txtDescription = (WebView) findViewById(R.id.txtDescription);
        txtDescription.setWebChromeClient(new WebChromeClient());
        // Lets scripts embedded in the server's HTML run; the WebChromeClient set above handles
        // the page's browser-side callbacks.
        txtDescription.getSettings().setJavaScriptEnabled(true);
        txtDescription.setHorizontalScrollBarEnabled(false);
        txtDescription.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        imglogobook = (ImageView) findViewById(R.id.imglogobook);
        imglogobook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ALlPAGESAPI();
    }

    void ALlPAGESAPI() {
        StringRequest Old_req = new StringRequest(Request.Method.POST, "https://appserver.example/mobilev2/app_page_detail.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            int success = jObj.getInt("success");
                            if (success == 1) {
                                // Name and description come from the nested data object; if
                                // description is missing, the title has already been set and only
                                // the WebView stays empty.
                                JSONObject jsonObject = jObj.getJSONObject("data");
                                String name = jsonObject.getString("name");
                                txtTitle.setText(name);
                                String description = jsonObject.getString("description");
                                // With a null base URL, relative links in the HTML have no origin
                                // to resolve against; the content is declared as UTF-8 HTML.
                                txtDescription.loadDataWithBaseURL(null, String.format(htmlText, description), "text/html", "utf-8", null);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged, and the title and WebView keep their initial layout
                // state.
                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(Old_req);
    }


}
