/*
 * Fills the three view fields of a VersionAdapter.ViewHolder by finding their ids in an inflated
 * list item, and sets them back to null on unbind. Each lookup names its field, so a missing view,
 * or one of the wrong type, can be traced to its field. unbind works only once: it clears target,
 * so a second call finds null and throws IllegalStateException.
 */
package de.gartenix.playstoreversion.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.gartenix.playstoreversion.R;

public class VersionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VersionAdapter.ViewHolder target;

  @UiThread
  public VersionAdapter$ViewHolder_ViewBinding(VersionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mContainerLayout = Utils.findRequiredView(source, R.id.list_item_parent, "field 'mContainerLayout'");
    target.mFirstLine = Utils.findRequiredViewAsType(source, R.id.list_item_first_line, "field 'mFirstLine'", TextView.class);
    target.mSecondLine = Utils.findRequiredViewAsType(source, R.id.list_item_second_line, "field 'mSecondLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerLayout = null;
    target.mFirstLine = null;
    target.mSecondLine = null;
  }
}
