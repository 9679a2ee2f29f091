/*
 * Bottom sheet with two layouts chosen by dialogType: 0 shows a background-music choice of two
 * options, and any other value shows an export-type choice of up to three. selectedIndex is the
 * shared state; the refresh methods turn it into highlighted gradient text and selected icons and
 * rows. Taps go to click listeners built from this dialog and a code. initBinding fixes which
 * binding class exists, so every later cast to a binding type is only valid for the matching
 * dialogType.
 */
package app.subtitle

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.databinding.HomeDialogBgMusicBinding
import com.melvovan.reccloud.databinding.HomeDialogImportTypeBinding
import app.dialog4.ButtonClickListener

/**
 * A null context throws at construction because of the non-null assertion.
 */
class HomeOptionDialog(context: Context?, val dialogType: Int) : BaseBottomDialog<ViewBinding>(context!!) {

    @JvmField
    var onSelectedCallback: ((Int) -> Unit)? = null

    /**
     * Index of the highlighted option: 0 to 1 for the background-music layout and 0 to 2 for the
     * export layout. A value outside those ranges highlights nothing, and in the export layout it
     * also leaves the confirm label unchanged.
     */
    @JvmField
    var selectedIndex = 0


    override fun initBinding(): ViewBinding {
        return when (dialogType) {
            0 ->  HomeDialogBgMusicBinding.inflate(layoutInflater)
            else ->  HomeDialogImportTypeBinding.inflate(layoutInflater)
        }

    }

    override fun initView() {
        when (dialogType) {
            0 -> refreshBgMusicView()
            else ->  refreshImportTypeView()
        }
    }

    /**
     * Exactly one of the three options is drawn as selected, matching selectedIndex, and the
     * confirm label is set to that option's export format. For example, index 1 gives the MP3
     * audio label. Must only be called when dialogType is not 0, or the cast fails.
     */
    fun refreshImportTypeView() {
        (binding as HomeDialogImportTypeBinding).tvChooseHave.setGradientEnabled(selectedIndex == 0)
        (binding as HomeDialogImportTypeBinding).tvChooseMusic.setGradientEnabled(selectedIndex == 1)
        (binding as HomeDialogImportTypeBinding).tvChooseText.setGradientEnabled(selectedIndex == 2)

        (binding as HomeDialogImportTypeBinding).ivChooseTran.setSelected(selectedIndex == 0)
        (binding as HomeDialogImportTypeBinding).ivChooseMusic.setSelected(selectedIndex == 1)
        (binding as HomeDialogImportTypeBinding).ivChooseText.setSelected(selectedIndex == 2)

        (binding as HomeDialogImportTypeBinding).llChooseTranContent.setSelected(selectedIndex == 0)
        (binding as HomeDialogImportTypeBinding).llChooseTranContentMusic.setSelected(selectedIndex == 1)
        (binding as HomeDialogImportTypeBinding).llChooseTranContentText.setSelected(selectedIndex == 2)
        when (selectedIndex) {
            0 -> (binding as HomeDialogImportTypeBinding).tvSure.setText("导出视频(MP4)")
            1 -> (binding as HomeDialogImportTypeBinding).tvSure.setText("导出音频（MP3）")
            2 -> (binding as HomeDialogImportTypeBinding).tvSure.setText("导出字幕（SRT）")
        }
    }

    /**
     * Same scheme for the Empty and Have options, with index 0 for Empty and 1 for Have, and no
     * label change. Valid only when dialogType is 0.
     */
    fun refreshBgMusicView() {
        (binding as HomeDialogBgMusicBinding).tvChooseEmpty.setGradientEnabled(selectedIndex == 0)
        (binding as HomeDialogBgMusicBinding).tvChooseHave.setGradientEnabled(selectedIndex == 1)
        (binding as HomeDialogBgMusicBinding).ivChooseEmpty.setSelected(selectedIndex == 0)
        (binding as HomeDialogBgMusicBinding).ivChooseHave.setSelected(selectedIndex == 1)
        (binding as HomeDialogBgMusicBinding).llChooseEmpty.setSelected(selectedIndex == 0)
        (binding as HomeDialogBgMusicBinding).llChooseHave.setSelected(selectedIndex == 1)
    }


    /**
     * The code given to each listener identifies the tapped view, numbered separately per layout:
     * 0 to 3 for background music and 0 to 4 for export. The export branch also renames two option
     * labels and hides the first option row and the import tip.
     */
    override fun initViewObservable() {
        when (dialogType) {
            0 -> {
                (binding as HomeDialogBgMusicBinding).close.setOnClickListener(DialogChoiceClickListener(this,0))
                (binding as HomeDialogBgMusicBinding).llChooseEmpty.setOnClickListener(DialogChoiceClickListener(this,1))
                (binding as HomeDialogBgMusicBinding).llChooseHave.setOnClickListener(DialogChoiceClickListener(this,2))
                (binding as HomeDialogBgMusicBinding).tvSure.setOnClickListener(DialogChoiceClickListener(this,3))
            }
            else -> {
                (binding as HomeDialogImportTypeBinding).tvChooseMusic.setText("仅音频")
                (binding as HomeDialogImportTypeBinding).tvChooseText.setText("仅字幕")
                (binding as HomeDialogImportTypeBinding).llChooseTranContent.setVisibility(View.GONE)
                (binding as HomeDialogImportTypeBinding).tvImportTips.setVisibility(View.GONE)
                (binding as HomeDialogImportTypeBinding).close.setOnClickListener(ButtonClickListener(this,0))
                (binding as HomeDialogImportTypeBinding).llChooseTranContent.setOnClickListener(ButtonClickListener(this,1))
                (binding as HomeDialogImportTypeBinding).llChooseTranContentMusic.setOnClickListener(ButtonClickListener(this,2))
                (binding as HomeDialogImportTypeBinding).llChooseTranContentText.setOnClickListener(ButtonClickListener(this,3))
                (binding as HomeDialogImportTypeBinding).tvSure.setOnClickListener(ButtonClickListener(this,4))
            }
        }

    }

    /**
     * For background music the views are refreshed after super.show, so a selectedIndex changed
     * while the dialog was hidden is drawn. The export layout is not refreshed here, so a change
     * there needs an explicit refreshImportTypeView call.
     */
    override fun show() {
        when (dialogType) {
            0 -> {
                super@HomeOptionDialog.show()
                refreshBgMusicView()
            }
            else ->   super@HomeOptionDialog.show()
        }
    }
}
