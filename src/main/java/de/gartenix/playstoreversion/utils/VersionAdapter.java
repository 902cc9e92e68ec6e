/*
 * Shows the static Android version list from VersionUtils as one two-line row per release. Rows
 * are recycled. A new row gets a ViewHolder, bound through ButterKnife and stored as the view's
 * tag, and a reused row reads its holder back from that tag. The row whose API level matches the
 * running device gets a green background, and every other row is set to transparent.
 */
package de.gartenix.playstoreversion.utils;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.gartenix.playstoreversion.R;

import java.text.DateFormat;
import java.util.Locale;

public class VersionAdapter extends ArrayAdapter<Version> {

    private final DateFormat mDateFormat;
    private final int mSDKInt;
    /**
     * Filled by String.format. For example, API 23 gives "SDK: 23, Release date: " followed by the
     * release date in the device's medium date style.
     */
    private final String INFO_STRING = "SDK: %d, Release date: %s";

    public VersionAdapter(Context context) {
        super(context, R.layout.version_list_item, VersionUtils.getAndroidVersions());

        // Uses the device locale, so the date text on the second line changes with the language
        // setting.
        mDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());

        // Read once per adapter and compared against each row's API level in getView.
        mSDKInt = Build.VERSION.SDK_INT;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.version_list_item, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Version version = getItem(position);
        holder.mFirstLine.setText(version.getVersionName());
        holder.mSecondLine.setText(String.format(INFO_STRING, version.getSDK(), mDateFormat.format(version.getReleaseDate())));

        // The transparent branch is needed because a recycled row may still be green from the
        // position it showed before.
        if (version.getSDK() == mSDKInt) {
            holder.mContainerLayout.setBackgroundColor(getContext().getResources().getColor(R.color.green));
        } else {
            holder.mContainerLayout.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        }

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.list_item_first_line)
        public TextView mFirstLine;
        @BindView(R.id.list_item_second_line)
        public TextView mSecondLine;
        @BindView(R.id.list_item_parent)
        public View mContainerLayout;


        public ViewHolder(View group) {
            ButterKnife.bind(this, group);
        }
    }
}
