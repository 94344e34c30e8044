/*
 * Pager adapter that builds one ImageView per URL when the pager asks for a page, and loads the
 * image into it with Picasso. The ImageView itself is the page key: instantiateItem returns it,
 * isViewFromObject compares by identity, and destroyItem removes it from the pager.
 */
package com.cytato.mercedes.poznan.gui.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A page per gallery URL, showing that image.
 */
public class GalleryAdapter extends PagerAdapter {

    private final List<String> urls;

    public GalleryAdapter(List<String> urls) {
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        // CENTER_CROP fills the page and crops the overflow instead of letterboxing.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.with(container.getContext()).load(urls.get(position)).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
