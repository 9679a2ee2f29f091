/*
 * Deferred styling for a TextView, with the id choosing the effect when run: ids 5 and 6 paint the
 * text with a left-to-right two-colour gradient, and every other id makes the text selectable. The
 * gradient uses the view's width at the moment the task runs.
 */
package app.observers;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.widget.TextView;

public final class TextStyleTask implements Runnable {

    public final int id;
    public final TextView textView;

    public TextStyleTask(TextView textView, int id) {
        this.id = id;
        this.textView = textView;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                // Every id other than 5 and 6 has this same effect.
                this.textView.setTextIsSelectable(true);
                return;
            case 1:
                this.textView.setTextIsSelectable(true);
                return;
            case 2:
                this.textView.setTextIsSelectable(true);
                return;
            case 3:
                this.textView.setTextIsSelectable(true);
                return;
            case 4:
                this.textView.setTextIsSelectable(true);
                return;
            case 5:
                TextView textView5 = this.textView;
                TextPaint paint = textView5.getPaint();
                float width = textView5.getWidth();
                // The gradient spans x from 0 to the view width; a width under 1, such as the 0 a
                // view reports before layout, is raised to 1, and with CLAMP every pixel past x=1
                // then takes the end colour.
                Shader linearGradient = new LinearGradient(0.0f, 0.0f, width < 1.0f ? 1.0f : width, 0.0f, Color.parseColor("#D6FB72"), Color.parseColor("#76F9B1"), Shader.TileMode.CLAMP);
                paint.setShader(linearGradient);
                // invalidate makes the view redraw so the new shader takes effect.
                textView5.invalidate();
                return;
            case 6:
                TextView textView6 = this.textView;
                TextPaint paint2 = textView6.getPaint();
                float width2 = textView6.getWidth();
                Shader linearGradient2 = new LinearGradient(0.0f, 0.0f, width2 < 1.0f ? 1.0f : width2, 0.0f, Color.parseColor("#D6FB72"), Color.parseColor("#76F9B1"), Shader.TileMode.CLAMP);
                paint2.setShader(linearGradient2);
                textView6.invalidate();
                return;
            case 7:
                this.textView.setTextIsSelectable(true);
                return;
            default:
                this.textView.setTextIsSelectable(true);
                return;
        }
    }
}
