/*
 * Shows the university's undergraduate admissions mobile site inside a WebView, with a progress
 * dialog covering each page load. The page client shows the dialog when a load starts and
 * dismisses it when the load finishes. The key listener lets the back key step back through the
 * browsing history before the key event is passed on to the host.
 */
package com.example.fhy.hfuthelper;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdmissionsFragment extends Fragment {
    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment2,container,false);
        // The same dialog is reused for every page, so each navigation shows it again. Being
        // cancelable, it can also be closed with the back key before the page finishes loading.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("正在加载网页");
        progressDialog.setMessage("正在加载合肥工业大学本科招生网");
        progressDialog.setCancelable(true);
        webView = (WebView) view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        // Setting a WebViewClient makes links open inside this WebView rather than in an external
        // browser. The two overrides tie the dialog to each page's load.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressDialog.dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressDialog.show();
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only while there is history to go back to. Returning false
                // otherwise lets the host handle the key normally. The WebView receives key events
                // only while it has focus.
                if (keyCode== KeyEvent.KEYCODE_BACK&&webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });
        // Starting the load triggers onPageStarted, which shows the dialog.
        webView.loadUrl("http://bkzs.hfut.edu.cn/mobile");
        return view;
    }
}
