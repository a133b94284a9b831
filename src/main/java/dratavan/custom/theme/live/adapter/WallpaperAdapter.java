/*
 * Binds wallpaper cards from a caller-supplied list of Wallpaper objects and loads each thumbnail
 * through the shared ImageLoader with WallpaperThumbnailListener. Tapping a card goes to the
 * optional CardClickListener. The apply button instead downloads the full image and shows a
 * cancellable loading dialog while it runs. On success it stores the bitmap in the adapter and
 * starts ApplyWallpaperTask with the adapter. A failed download dismisses the dialog and shows a
 * Snackbar on the card.
 */
package dratavan.custom.theme.live.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import dratavan.custom.theme.live.R;
import dratavan.custom.theme.live.core.wallpaper.Wallpaper;
import dratavan.custom.theme.live.util.ThemeManager;

public final class WallpaperAdapter extends RecyclerView.Adapter<WallpaperViewHolder> {

    /**
     * Last full-size bitmap downloaded through an apply button; it is overwritten on each
     * successful download, just before ApplyWallpaperTask starts.
     */
    Bitmap bitmap;
    private final String tag;
    /**
     * Kept as the given reference; getItemCount and onBindViewHolder read it directly, so the
     * caller's changes show only once the adapter is notified.
     */
    private final List wallpapers;
    Context context;
    public CardClickListener listener;
    /**
     * Created in onLoadingStarted and dismissed in the failure and completion callbacks, so those
     * rely on the start callback having run first.
     */
    MaterialDialog loadingDialog;
    MaterialDialog dialog;

    /**
     * Static like ApplyActivity's, so the apply task can pick the dialog theme: LIGHT when the
     * theme flag is 0, otherwise DARK.
     */
    static Theme getDialogTheme(WallpaperAdapter adapter) {
        return ThemeManager.applyThemeFlag(adapter.context) == 0 ? Theme.LIGHT : Theme.DARK;
    }

    @Override
    public final void onBindViewHolder(final WallpaperViewHolder viewHolder, final int position) {

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (listener != null) listener.onCardClick(position);
            }
        });

        final Wallpaper wallpaper = (Wallpaper)
                wallpapers.get(position);

        // Uses the library's shared singleton, which must already be initialized with a
        // configuration.
        final ImageLoader imageLoader = ImageLoader.getInstance();

        viewHolder.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                String downloadUrl = wallpaper.url;
                // The full image is loaded into a NonViewAware target at the screen size, the
                // loader's default maximum, so it is decoded without being shown in any view.
                final NonViewAware target = new NonViewAware(downloadUrl, new ImageSize(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels), ViewScaleType.CROP);
                imageLoader.displayImage(downloadUrl, target, new SimpleImageLoadingListener() {

                    @Override
                    public final void onLoadingStarted(String imageUri, View view) {
                        loadingDialog = new MaterialDialog.Builder(context).title(context.getString(R.string.wallpaper_dialog_downloading))
                                .negativeText(context.getString(R.string.cancel)).customView(R.layout.dialog_loading, false)
                                .callback(new MaterialDialog.ButtonCallback() {
                                    // Dismisses the dialog and cancels the download, so nothing
                                    // is applied.
                                    @Override
                                    public final void onNegative(MaterialDialog dialog) {
                                        super.onNegative(dialog);
                                        dialog.dismiss();
                                        imageLoader.cancelDisplayTask(target);
                                    }
                                }).theme(ThemeManager.applyThemeFlag(context) == 0 ? Theme.LIGHT : Theme.DARK).build();
                        loadingDialog.show();
                    }

                    @Override
                    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Anchors the error on this card's view; nothing is applied after a failed
                        // download.
                        loadingDialog.dismiss();
                        Snackbar.make(viewHolder.itemView, context.getString(R.string.wallpaper_download_error), Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        // Stored on the adapter before the task starts; the task gets the adapter,
                        // the context, the wallpaper and this callback's view.
                        WallpaperAdapter.this.bitmap = bitmap;
                        loadingDialog.dismiss();
                        new ApplyWallpaperTask(WallpaperAdapter.this, context, wallpaper, view).execute(new Void[0]);
                    }
                });
            }
        });

        // Thumbnails load with null display options, so the loader's defaults apply;
        // WallpaperThumbnailListener drives this holder's progress indicator, title, palette and
        // fade-in.
        imageLoader.displayImage(wallpaper.thumbnailUrl, new ImageViewAware(viewHolder.image), null,
                new WallpaperThumbnailListener(this, viewHolder, wallpaper), null);
    }

    @Override
    public final WallpaperViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new WallpaperViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_wall_list_item, null));
    }

    public WallpaperAdapter(Context context, List wallpapers) {
        this.tag = "WallListAdapter";
        this.context = context;
        this.wallpapers = wallpapers;
    }

    @Override
    public final int getItemCount() {
        return this.wallpapers.size();
    }
}
