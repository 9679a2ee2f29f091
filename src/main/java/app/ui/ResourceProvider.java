/*
 * Builds one value from a Context, chosen by the type given at construction; each invoke call
 * looks the value up again instead of caching it. Type 0 gives a new Scroller; types 1 to 4, 6 and
 * 10 to 13 give dimensions in pixels boxed as Float; type 5 gives a string; and types 7 to 9 give
 * drawables. Several types share a resource, for example 1 and 2 both yield dp_30.
 */
package app.ui;

import android.content.Context;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.pelnemex.common.storage.SerializeUtil;
import com.pelnemex.payment.bean.ProductBean;
import com.melvovan.reccloud.R;

public final class ResourceProvider implements kotlin.jvm.functions.Function0<Object> {
    public final int type;
    public final Context context;

    @Override
    public Object invoke() {
        Context ctx = context;
        switch (type) {
            case 0:
                return new Scroller(ctx);
            case 1:
                return ctx.getResources().getDimension(R.dimen.dp_30);
            case 2:
                return ctx.getResources().getDimension(R.dimen.dp_30);
            case 3:
                return ctx.getResources().getDimension(R.dimen.dp_8);
            case 4:
                return ctx.getResources().getDimension(R.dimen.dp_20);
            case 5:
                return ctx.getString(R.string.key_subtitle_remove_area_limit);
            case 6:
                return ctx.getResources().getDimension(R.dimen.dp_20);
            case 7:
                return ContextCompat.getDrawable(ctx, R.mipmap.ic_box_copy);
            case 8:
                return ContextCompat.getDrawable(ctx, R.mipmap.ic_box_close);
            case 9:
                return ContextCompat.getDrawable(ctx, R.mipmap.ic_box_scale);
            case 10:
                return ctx.getResources().getDimension(R.dimen.dp_8);
            case 11:
                return ctx.getResources().getDimension(R.dimen.dp_4);
            case 12:
                return ctx.getResources().getDimension(R.dimen.dp_10);
            case 13:
                return ctx.getResources().getDimension(R.dimen.dp_4);

            default:
                // Any other type reads through SerializeUtil under "product.cache". Whatever is
                // stored there must be a ProductBean or null, or the cast throws.
                return (ProductBean) SerializeUtil.readObject(ctx, "product.cache");
        }
    }


    public ResourceProvider(Context context, int n) {
        this.type = n;
        this.context = context;
    }
}
