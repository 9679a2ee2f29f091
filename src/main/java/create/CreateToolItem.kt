package create

import androidx.annotation.DrawableRes
import com.melvovan.reccloud.bean.AIFunName

/**
 * One cell of the "Your AI tools" grid: tracking name, the feature it opens, its icon and title.
 */
data class CreateToolItem(
    val firstClickButton: String,
    val aiFunName: AIFunName,
    @DrawableRes val iconResId: Int,
    val title: String
)
