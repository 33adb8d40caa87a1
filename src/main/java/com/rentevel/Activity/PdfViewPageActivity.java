package com.rentevel.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rentevel.R;

/**
 * Shows the "title" extra and the PDF at the "pdf" extra; a WebView can't render a PDF itself, so
 * it loads a document viewer page for that URL.
 */
public class PdfViewPageActivity extends AppCompatActivity {

    private TextView txtTitle;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view_page);
        txtTitle = findViewById(R.id.txtTitle);
        webView = findViewById(R.id.webView);
        txtTitle.setText(getIntent().getStringExtra("title"));
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://docs.google.com/viewer?embedded=true&url=" + Uri.encode(getIntent().getStringExtra("pdf")));
    }
}
