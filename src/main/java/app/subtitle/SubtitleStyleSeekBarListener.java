/*
 * Applies subtitle style slider changes to a ChooseSubtitleStyleDialog, and the action code picks
 * the property a SeekBar controls: stroke width, stroke colour alpha, font size, letter spacing or
 * vertical position. On each user-driven change, the new value is written into the dialog's shared
 * style data. The dialog's style change listener then receives that data, and the matching label
 * shows the new number. Changes not made by the user are ignored, and touch start and stop do
 * nothing.
 */
package app.subtitle;

import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran;

import app.agent.util.ColorUtils2;

public final class SubtitleStyleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * 0 is stroke width, 1 stroke colour alpha, 2 font size, 3 letter spacing, and any other value
     * vertical position; the same code selects the branch in all three callbacks.
     */
    public final int action;
    public final ChooseSubtitleStyleDialog dialog;

    public SubtitleStyleSeekBarListener(ChooseSubtitleStyleDialog chooseSubtitleStyleDialog, int action) {
        this.action = action;
        this.dialog = chooseSubtitleStyleDialog;
    }

    private final void strokeWidthTrackingStart(SeekBar seekBar) {}

    private final void strokeWidthTrackingStop(SeekBar seekBar) {}

    private final void frameAlphaTrackingStart(SeekBar seekBar) {}

    private final void frameAlphaTrackingStop(SeekBar seekBar) {}

    private final void fontSizeTrackingStart(SeekBar seekBar) {}

    private final void fontSizeTrackingStop(SeekBar seekBar) {}

    private final void letterSpacingTrackingStart(SeekBar seekBar) {}

    private final void letterSpacingTrackingStop(SeekBar seekBar) {}

    private final void verticalPositionTrackingStart(SeekBar seekBar) {}

    private final void verticalPositionTrackingStop(SeekBar seekBar) {}

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.action) {
            case 0:
                // The fromUser check means programmatic setProgress calls neither write into the
                // style data nor fire the listener.
                if (fromUser) {
                    ChooseSubtitleStyleDialog dialog = this.dialog;
                    Log.d(dialog.getTAG(), "progress:" + progress);
                    // Progress is stored as the stroke width without any offset or scaling, so the
                    // seek bar's range is the width range.
                    dialog.getStyleData().setStroke_width(progress);
                    // The listener always receives FALSE as its second argument and the current
                    // selected state of ivOpenSub as its third, and every branch makes the same
                    // call.
                    kotlin.jvm.functions.Function3 onStyleChange = dialog.getStyleChangeListener();
                    if (onStyleChange != null) {
                        onStyleChange.invoke(dialog.getStyleData(), Boolean.FALSE,
                                dialog.getBinding().ivOpenSub.isSelected());
                    }
                    dialog.getBinding().llFrame.tvCoarse.setText(String.valueOf(progress));
                }
                return;
            case 1:
                if (fromUser) {
                    // Alpha is progress divided by 100, e.g. progress 40 gives 0.4F and 100 gives
                    // 1.0F.
                    float alpha = progress / 100.0F;
                    ChooseSubtitleStyleDialog dialog = this.dialog;
                    Log.d(dialog.getTAG(), "alpha:" + alpha + ",progress:" + progress);
                    ResponseStyleDataVTran reqInfo = dialog.getStyleData();
                    String strokeColor;
                    // A missing style object or stroke colour falls back to the fixed default
                    // string, so parseRgba always gets input; otherwise the assignment inside the
                    // condition keeps the existing colour.
                    if (reqInfo == null || (strokeColor = reqInfo.getStroke_color()) == null) {
                        strokeColor = "0,0,0,0";
                    }
                    // The parsed colour and the new alpha go through ColorUtils2.applyAlpha, whose
                    // string result replaces stroke_color.
                    String newColor = ColorUtils2.applyAlpha(alpha, ColorUtils2.parseRgba(strokeColor));
                    ResponseStyleDataVTran current = dialog.getStyleData();
                    // Style data is fetched again, and with no style object the new colour is
                    // dropped while the listener and label still update.
                    if (current != null) {
                        current.setStroke_color(newColor);
                    }
                    kotlin.jvm.functions.Function3 onStyleChange = dialog.getStyleChangeListener();
                    if (onStyleChange != null) {
                        onStyleChange.invoke(dialog.getStyleData(), Boolean.FALSE,
                                dialog.getBinding().ivOpenSub.isSelected());
                    }
                    dialog.getBinding().llFrame.tvBgText.setText(String.valueOf(progress));
                }
                return;
            case 2:
                if (fromUser) {
                    ChooseSubtitleStyleDialog dialog = this.dialog;
                    // The bar is offset by the dialog's minimum, so progress 0 maps to the
                    // smallest size; e.g. a minimum of 12 and progress 8 give font size 20.
                    int fontSize = progress + dialog.getMinFontSize();
                    ResponseStyleDataVTran reqInfo = dialog.getStyleData();
                    if (reqInfo != null) {
                        reqInfo.setFont_size(fontSize);
                    }
                    TextView tvTextSize = dialog.getBinding().llText.tvTextSize;
                    ResponseStyleDataVTran current = dialog.getStyleData();
                    // The label is read back from the style data, so with no style object
                    // String.valueOf receives null and shows the text "null".
                    tvTextSize.setText(String.valueOf(current != null ? Integer.valueOf(current.getFont_size()) : null));
                    kotlin.jvm.functions.Function3 onStyleChange = dialog.getStyleChangeListener();
                    if (onStyleChange != null) {
                        onStyleChange.invoke(dialog.getStyleData(), Boolean.FALSE,
                                dialog.getBinding().ivOpenSub.isSelected());
                    }
                    // These logs come after the listener call and compare the stored font size
                    // with the bar's progress.
                    Log.d(dialog.getTAG(), "reqInfo.font_size.toString():" + dialog.getStyleData().getFont_size());
                    Log.d(dialog.getTAG(),
                            "binding.llText.seekBarSize.progress.toString()"
                            + dialog.getBinding().llText.seekBarSize.getProgress());
                }
                return;
            case 3:
                if (fromUser) {
                    ChooseSubtitleStyleDialog dialog = this.dialog;
                    ResponseStyleDataVTran reqInfo = dialog.getStyleData();
                    if (reqInfo != null) {
                        // Letter spacing takes the raw progress value, with no offset or scaling.
                        reqInfo.setLetter_spacing(progress);
                    }
                    kotlin.jvm.functions.Function3 onStyleChange = dialog.getStyleChangeListener();
                    if (onStyleChange != null) {
                        onStyleChange.invoke(dialog.getStyleData(), Boolean.FALSE,
                                dialog.getBinding().ivOpenSub.isSelected());
                    }
                    dialog.getBinding().llText.tvTextCharacterSpacing
                            .setText(String.valueOf(progress));
                }
                return;
            default:
                if (fromUser) {
                    ChooseSubtitleStyleDialog dialog = this.dialog;
                    ResponseStyleDataVTran reqInfo = dialog.getStyleData();
                    if (reqInfo != null) {
                        // The default branch stores raw progress as the vertical position and
                        // shows it in tvTextHign.
                        reqInfo.setVertical_position(progress);
                    }
                    kotlin.jvm.functions.Function3 onStyleChange = dialog.getStyleChangeListener();
                    if (onStyleChange != null) {
                        onStyleChange.invoke(dialog.getStyleData(), Boolean.FALSE,
                                dialog.getBinding().ivOpenSub.isSelected());
                    }
                    dialog.getBinding().llText.tvTextHign.setText(String.valueOf(progress));
                }
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Start and stop tracking do nothing for any action, so every update happens in
        // onProgressChanged as the thumb moves.
        switch (this.action) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.action) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                return;
        }
    }
}
