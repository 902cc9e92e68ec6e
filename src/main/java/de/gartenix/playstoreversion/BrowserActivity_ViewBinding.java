/*
 * Finds the browser screen's web view, toolbar and banner container in a view tree and stores them
 * in the activity's fields, and clears those fields again in unbind. The one-argument constructor
 * searches the window's decor view, so it works only once the activity's content view is set.
 */
package de.gartenix.playstoreversion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view has another type, so the layout
    // must hold all three ids with these types.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.webViewBanner, "field 'adBanner'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserActivity target = this.target;
    // target is nulled on the first call, so any second unbind ends here with the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar = null;
    target.adBanner = null;
  }
}
