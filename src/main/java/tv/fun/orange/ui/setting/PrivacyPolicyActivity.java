/*
 * Shows a local HTML page in a WebView that fills the screen.
 */
package tv.fun.orange.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** The privacy policy screen that the policy dialog opens: the bundled privacy policy page. */
public class PrivacyPolicyActivity extends Activity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is built in code and used as the whole content view, so no layout resource
        // is involved.
        webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("file:///android_asset/PrivacyPolicy.htm");
    }
}
