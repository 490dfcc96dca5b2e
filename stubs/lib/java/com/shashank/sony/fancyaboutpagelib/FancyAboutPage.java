// Stand-in for FancyAboutPage (not served by any registry here): a plain scrolling column that shows
// what is set on it, with a tappable line for each link.
package com.shashank.sony.fancyaboutpagelib;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class FancyAboutPage extends ScrollView {
    private final LinearLayout column;
    private final ImageView cover;
    private final TextView name;
    private final TextView description;
    private final ImageView appIcon;
    private final TextView appName;
    private final TextView appSubTitle;
    private final TextView appDescription;

    public FancyAboutPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        cover = add(new ImageView(context));
        cover.setScaleType(ImageView.ScaleType.FIT_XY);
        name = add(new TextView(context));
        description = add(new TextView(context));
        appIcon = add(new ImageView(context));
        appName = add(new TextView(context));
        appSubTitle = add(new TextView(context));
        appDescription = add(new TextView(context));
    }

    private <V extends android.view.View> V add(V view) {
        column.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setCover(int drawableRes) {
        cover.setImageResource(drawableRes);
    }

    public void setCoverTintColor(int colorRes) {
        cover.setColorFilter(getContext().getColor(colorRes), PorterDuff.Mode.MULTIPLY);
    }

    public void setName(String text) {
        name.setText(text);
    }

    public void setDescription(String text) {
        description.setText(text);
    }

    public void setAppIcon(int drawableRes) {
        appIcon.setImageResource(drawableRes);
    }

    public void setAppName(String text) {
        appName.setText(text);
    }

    public void setVersionNameAsAppSubTitle(String versionName) {
        appSubTitle.setText("Version " + versionName);
    }

    public void setAppDescription(String text) {
        appDescription.setText(text);
    }

    public void addEmailLink(String address) {
        addLink("Email: " + address, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
    }

    public void addFacebookLink(String url) {
        addLink("Facebook", new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void addTwitterLink(String url) {
        addLink("Twitter", new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void addLinkedinLink(String url) {
        addLink("LinkedIn", new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void addGitHubLink(String url) {
        addLink("GitHub", new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void addLink(String label, Intent intent) {
        TextView link = add(new TextView(getContext()));
        link.setText(label);
        link.setTextColor(0xFF1565C0);
        link.setPadding(0, 16, 0, 16);
        link.setOnClickListener(view -> getContext().startActivity(intent));
    }
}
