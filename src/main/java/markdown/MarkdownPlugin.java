/*
 * Hook contract for a Markdown rendering plugin. ImageLoaderBuilder.build calls configureParser,
 * afterBuild, configureVisitors and configureImages on each plugin in that order; the other hooks
 * are not called there.
 */
package markdown;

import android.widget.TextView;

import app.callback4.CallbackDispatcher;
import app.callback4.CarrierLogin;
import openapi.dialog.JsBridgeHost;

import org.commonmark.parser.Parser;

public interface MarkdownPlugin {
    void beforeRender();

    void beforeSetText(TextView textView);

    void afterBuild();

    void afterSetText(TextView textView, SpannedText text);

    void configureConfiguration(CallbackDispatcher dispatcher);

    void configureImages(JsBridgeHost host);

    void configureParser(Parser.Builder builder);

    void configureVisitors(VisitorRegistry registry);

    void processMarkdown(CarrierLogin login);
}
