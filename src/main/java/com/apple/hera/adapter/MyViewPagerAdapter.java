/*
 * Pages through a list of image sources in a ViewPager, giving each page a zoomable PhotoView
 * loaded through GlideApp. The page view itself is the key that instantiateItem returns, which is
 * why isViewFromObject compares identity and destroyItem removes that object. Tapping a photo
 * calls back into the hosting PhotoViewActivity.
 */
package com.apple.hera.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.apple.hera.activity.PhotoViewActivity;
import com.apple.hera.shared.GlideApp;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> imgList;

    public MyViewPagerAdapter(Context context, List<String> imgList) {
        this.imgList = imgList;
        this.context = context;
    }


    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return imgList == null ? 0 : imgList.size();

    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A new view is built for every page the pager asks for, and it fits the whole image
        // inside the page.
        PhotoView photoView = new PhotoView(context);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideApp.with(context)
                .load(imgList.get(position))
                .into(photoView);

        // The view must be added to the container before it is returned as the page key.
        container.addView(photoView);
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
               finishFlash();
            }
        });
        return photoView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Casts the context to PhotoViewActivity, so the adapter must be built with that activity as
     * its context, or a tap throws ClassCastException.
     */
    public void finishFlash(){
        ((PhotoViewActivity) context).isFinish();
    }
}
