package ralmevex;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides a preview page's loading animation once its image has loaded or failed. A holder that has
 * since been bound to another URL (or recycled) is left alone. Glide still sets the image or the
 * error itself.
 */
public final class ImagePreviewRequestListener implements RequestListener<Drawable> {
    public final ImagePreviewViewHolder holder;
    public final String url;

    public ImagePreviewRequestListener(ImagePreviewViewHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    private void hideLoading() {
        // A late callback from an earlier request leaves the new page's loading shown. url must be
        // non-null, or equals throws.
        if (url.equals(holder.url)) {
            holder.binding.progressLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        hideLoading();
        // Returning false lets Glide still set the error or the image on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        hideLoading();
        return false;
    }
}
