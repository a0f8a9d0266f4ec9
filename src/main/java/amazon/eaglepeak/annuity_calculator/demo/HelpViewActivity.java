/*
 * Shows help content in a WebView: the help extra from the starting Intent is loaded as a URL when
 * it contains http, otherwise as a file under the app's assets folder. Zoom controls are enabled
 * and followed links stay inside the view.
 */
package amazon.eaglepeak.annuity_calculator.demo;

import amazon.eaglepeak.annuity_calculator.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/*
 * Help for the service
 */
public class HelpViewActivity extends Activity {

	private String strHelp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpview);

		new AdvertView();

		LinearLayout linearAdvert = (LinearLayout) findViewById(R.id.linear10);
		// Empties the advert container so it shows nothing.
		linearAdvert.removeAllViews();

		Intent intent = getIntent(); 
		// Callers must put a help string extra, since the contains check below dereferences it.
		strHelp = intent.getStringExtra("help");

		WebView browser = (WebView)findViewById(R.id.webview1);

		browser.getSettings().setBuiltInZoomControls(true);
		browser.setWebViewClient(new Callback());

		if (strHelp.contains("http")){

			browser.loadUrl(strHelp);
		} else{
			browser.loadUrl("file:///android_asset/"+strHelp);
		}
	}

	@Override 
	public void onStop() {
		super.onStop();
	}

	// Keeps navigation inside the WebView
	private class Callback extends WebViewClient{

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return (false);
		}

	}
}
