/*
 * Caches one area row's label and icon views for reuse by CountryAreaAdapter.
 */
package account;

import android.widget.ImageView;
import android.widget.TextView;

public final class AreaItemViewHolder {
    public TextView label;
    public ImageView icon;
}
