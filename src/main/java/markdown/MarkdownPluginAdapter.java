/*
 * Gives every MarkdownPlugin hook an empty body, so a subclass overrides only the hooks it needs;
 * being abstract, it must be extended. Any hook it leaves alone, including those build calls, does
 * nothing.
 */
package markdown;

import android.widget.TextView;

import app.callback4.CallbackDispatcher;
import app.callback4.CarrierLogin;
import openapi.dialog.JsBridgeHost;

import org.commonmark.parser.Parser;

public abstract class MarkdownPluginAdapter implements MarkdownPlugin {
    public MarkdownPluginAdapter() {
    }

    @Override
    public void beforeRender() {
    }

    @Override
    public void beforeSetText(TextView textView) {
    }

    @Override
    public void afterBuild() {
    }

    @Override
    public void afterSetText(TextView textView, SpannedText text) {
    }

    /**
     * Left empty, the shared parser builder keeps whatever earlier plugins configured.
     */
    @Override
    public void configureParser(Parser.Builder builder) {
    }

    @Override
    public void configureConfiguration(CallbackDispatcher dispatcher) {
    }

    @Override
    public void configureVisitors(VisitorRegistry registry) {
    }

    @Override
    public void configureImages(JsBridgeHost host) {
    }

    @Override
    public void processMarkdown(CarrierLogin login) {
    }
}
