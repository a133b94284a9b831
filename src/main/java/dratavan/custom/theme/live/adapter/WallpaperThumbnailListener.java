/*
 * Tracks one card's thumbnail load: it shows the card's progress indicator while loading and hides
 * it on failure or success. Only a successful load sets the title from the wallpaper's name,
 * starts an asynchronous Palette extraction handed to PaletteColorListener, and fades the image in
 * over half a second.
 */
package dratavan.custom.theme.live.adapter;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import dratavan.custom.theme.live.core.wallpaper.Wallpaper;

final class WallpaperThumbnailListener extends SimpleImageLoadingListener {
    final WallpaperAdapter adapter;
    final WallpaperViewHolder viewHolder;
    final Wallpaper wallpaper;

    WallpaperThumbnailListener(WallpaperAdapter adapter, WallpaperViewHolder viewHolder, Wallpaper wallpaper) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        viewHolder.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        viewHolder.progress.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        viewHolder.progress.setVisibility(View.GONE);
        viewHolder.title.setText(wallpaper.name);
        // generateAsync computes the palette off the main thread and calls PaletteColorListener
        // back when done, so its result arrives after the title and fade-in are set.
        Palette.generateAsync(bitmap, new PaletteColorListener(this));
        YoYo.AnimationComposer animator = YoYo.with(Techniques.FadeInUp);
        animator.duration(500);
        animator.playOn(viewHolder.image);
    }
}
