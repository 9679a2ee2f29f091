package create

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.melvovan.reccloud.bean.AIFunName

/**
 * One banner page of the Create tab. [layoutRes] is the page layout (and the view type),
 * [firstClickButton] the tracking name of the entry. [titleResId] and [imageResId] override the
 * title text and the picture of the layout when they are not 0.
 */
data class CreateBannerItem(
    @LayoutRes val layoutRes: Int,
    val aiFunName: AIFunName,
    val firstClickButton: String,
    @StringRes val titleResId: Int = 0,
    @DrawableRes val imageResId: Int = 0
)
