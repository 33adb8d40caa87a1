/*
 * Displays a web page in an in-app WebView under a heading, with both the heading and the page
 * address taken from the launching intent's extras.
 */
package com.rentevel.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rentevel.R;

/**
 * Shows the "title" extra and loads the "link" extra (e.g. an order's tracking page) in a WebView.
 */
public class ViewPageActivity extends AppCompatActivity {

    private TextView txtTitle;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_page);
        txtTitle = findViewById(R.id.txtTitle);
        webView = findViewById(R.id.webView);
        txtTitle.setText(getIntent().getStringExtra("title"));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("link"));
    }
}
