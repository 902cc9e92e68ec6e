/*
 * Connects a MainActivity to its layout. The constructor finds each required view in source,
 * stores it in the activity's field and attaches debouncing click listeners to three buttons that
 * call the matching handlers. unbind reverses this by clearing the activity's fields and detaching
 * those listeners. It can run only once per binding because it nulls target first. The numbered
 * view fields hold the clickable views so unbind can still reach them after the activity's own
 * fields are cleared.
 */
package de.gartenix.playstoreversion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131492994;

  private View view2131492992;

  private View view2131492995;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the whole window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id. A layout
    // missing any of these views therefore cannot be bound.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mAndroidVersionTextView = Utils.findRequiredViewAsType(source, R.id.androidversion, "field 'mAndroidVersionTextView'", TextView.class);
    target.mStoreVersionTextView = Utils.findRequiredViewAsType(source, R.id.playstoreversion, "field 'mStoreVersionTextView'", TextView.class);
    target.mVersionContainer = Utils.findRequiredView(source, R.id.versionContainer, "field 'mVersionContainer'");
    target.mAndroidVersionsListView = Utils.findRequiredViewAsType(source, R.id.android_versions_list, "field 'mAndroidVersionsListView'", ListView.class);
    target.mDownloadContainer = Utils.findRequiredView(source, R.id.downloadContainer, "field 'mDownloadContainer'");
    target.mParentLayoutAdBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mParentLayoutAdBanner'", RelativeLayout.class);
    target.mParentLayout = Utils.findRequiredView(source, R.id.parentLayout, "field 'mParentLayout'");
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackground'", ImageView.class);
    target.mDownloadPlayServicesText = Utils.findRequiredView(source, R.id.mainDownloadPlayServicesTxt, "field 'mDownloadPlayServicesText'");
    // This button is both an activity field and a click target. The other two buttons have no
    // field in the activity and are held only by this binding.
    view = Utils.findRequiredView(source, R.id.mainDownloadPlayServicesBtn, "field 'mDownloadPlayServicesButton' and method 'onClickPlayServicesDownload'");
    target.mDownloadPlayServicesButton = view;
    view2131492994 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayServicesDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.mainDownloadPlayStoreBtn, "method 'onClickPlayStoreDownload'");
    view2131492992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayStoreDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.mainHelpPlayServicesBtn, "method 'onClickPlayStoreHelp'");
    view2131492995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayStoreHelp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mAndroidVersionTextView = null;
    target.mStoreVersionTextView = null;
    target.mVersionContainer = null;
    target.mAndroidVersionsListView = null;
    target.mDownloadContainer = null;
    target.mParentLayoutAdBanner = null;
    target.mParentLayout = null;
    target.mBackground = null;
    target.mDownloadPlayServicesText = null;
    target.mDownloadPlayServicesButton = null;

    // Listeners are detached after the activity's fields are cleared. This still works because the
    // views are reached through the binding's own fields.
    view2131492994.setOnClickListener(null);
    view2131492994 = null;
    view2131492992.setOnClickListener(null);
    view2131492992 = null;
    view2131492995.setOnClickListener(null);
    view2131492995 = null;
  }
}
