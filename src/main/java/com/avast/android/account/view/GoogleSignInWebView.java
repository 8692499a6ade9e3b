/*
 * Runs Google's OAuth authorization-code flow in an embedded WebView with JavaScript enabled and
 * reports the outcome through GoogleSignInCallback. loadOAuthUrl first clears all cookies so that
 * no earlier Google session is reused. loadAuthPage then installs a client that checks the start
 * of each navigation for a local redirect carrying a code, or for an access_denied error.
 */
package com.avast.android.account.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class GoogleSignInWebView extends LinearLayout {

    private WebView webView;

    public GoogleSignInWebView(Context context) {
        this(context, null);
    }

    public GoogleSignInWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoogleSignInWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView();
    }

    private void initWebView() {
        // Built on the application context rather than the view's own context, so the WebView does
        // not hold a reference to the hosting activity.
        webView = new WebView(getContext().getApplicationContext());
        addView(webView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Password saving is switched off only up to API 18, where the setting is deprecated.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webSettings.setSavePassword(false);
        }
    }

    public void loadOAuthUrl(final String loginHint, final GoogleSignInCallback callback) {
        // clear all sessions and cookies from webview
        final CookieManager cookieManager = CookieManager.getInstance();

        // From Lollipop on, cookie removal is asynchronous, so the page loads only in its
        // completion callback. Earlier releases clear cookies synchronously and load right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    loadAuthPage(loginHint, callback);
                }
            });
        } else {
            //noinspection deprecation
            cookieManager.removeAllCookie();
            loadAuthPage(loginHint, callback);
        }
    }

    private void loadAuthPage(final String loginHint, final GoogleSignInCallback callback) {
        webView.setWebViewClient(new WebViewClient() {

            // This flag belongs to each new client, so each load reports at most one outcome, even
            // when later navigations follow, such as the about:blank load below.
            private boolean pageHandled;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (callback != null) {
                    callback.onPageLoaded();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // The code must be the first query parameter of a local redirect. For example, a
                // redirect whose query is code=abc passes abc to the callback.
                boolean containsCode = (url.startsWith("http://localhost") && url.contains("?code="));
                if (!pageHandled) {
                    if (containsCode) {
                        pageHandled = true;
                        Uri uri = Uri.parse(url);
                        view.loadUrl("about:blank");
                        if (callback != null) {
                            callback.onAuthorizationSuccessful(uri.getQueryParameter("code"));
                        }
                    } else if (url.contains("error=access_denied")) {
                        // authorization was denied
                        pageHandled = true;
                        view.loadUrl("about:blank");
                        if (callback != null) {
                            callback.onAuthorizationFailed();
                        }
                    }
                }
            }
        });

        // The login hint is URL-encoded so that an email containing + or @ stays a single
        // parameter.
        webView.loadUrl("https://accounts.google.com/o/oauth2/auth?redirect_uri=http://localhost&response_type=code&client_id=YOUR_CLIENT_ID.apps.googleusercontent.com&scope=email&prompt=select_account&login_hint=" + Uri.encode(loginHint));
    }

    public interface GoogleSignInCallback {
        void onPageLoaded();
        /**
         * Receives the value of the code query parameter, which is an authorization code rather
         * than a token.
         */
        void onAuthorizationSuccessful(String authToken);
        void onAuthorizationFailed();
    }
}
