/*
 * Collects MarkdownPlugin instances and assembles them into an ActionDispatcher that renders with
 * a commonmark Parser. build hands the plugins to a CallbackDispatcher, then walks the list that
 * dispatcher exposes in slot, letting each plugin configure a shared parser builder,
 * VisitorRegistry and JsBridgeHost. Density-scaled theme sizes and default collaborators go into a
 * StorageConfig, which is wrapped with the visitor registry. That wrapper is returned with the
 * parser, the ordered plugins and the SPANNABLE buffer type. usePlugins must add at least one
 * plugin before build is called.
 */
package markdown;

import android.content.Context;
import android.widget.TextView;

import app.aidialog.ActionHandler;
import app.auth2.AppConfig2;
import callbacks.ActionDispatcher;
import app.callback4.CallbackDispatcher;
import app.callback5.MultiCallback;
import app.model2.TaskDispatcher;
import config.StorageConfig;
import dialogs.DialogFactory;
import handlers.DefaultLoader;
import handlers.DefaultResolver;
import openapi.dialog.JsBridgeHost;
import theme.ThemeSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.commonmark.parser.Parser;

public final class ImageLoaderBuilder {
    public final Context context;
    /**
     * Plugins in the order they were added; build throws IllegalStateException while this is
     * empty.
     */
    public final ArrayList plugins;
    public final TextView.BufferType bufferType;

    public ImageLoaderBuilder(Context context) {
        super();
        this.context = context;
        this.plugins = new ArrayList(3);
        // Fixed at construction and passed to each dispatcher this builder creates.
        this.bufferType = TextView.BufferType.SPANNABLE;
    }

    public final ActionDispatcher build() {
        ArrayList pluginList = this.plugins;
        if (pluginList.isEmpty()) {
            throw new IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them");
        } else {
            // The dispatcher gets the whole list and then each plugin again through addPlugin;
            // every later step iterates dispatcher.slot, not pluginList.
            CallbackDispatcher dispatcher = new CallbackDispatcher(pluginList);
            Iterator iterator = pluginList.iterator();

            MarkdownPlugin plugin;
            while(iterator.hasNext()) {
                plugin = (MarkdownPlugin)iterator.next();
                dispatcher.addPlugin(plugin);
            }

            ArrayList orderedPlugins = (ArrayList)dispatcher.slot;
            iterator = orderedPlugins.iterator();
            Parser.Builder parserBuilder = new Parser.Builder();
            float density = this.context.getResources().getDisplayMetrics().density;
            // Converts dp to pixels by adding 0.5 and truncating: at density 2.0, 1dp gives
            // (int)2.5 = 2 and 4dp gives (int)8.5 = 8.
            int onePx = (int)(1.0F * density + 0.5F);
            int fourPx = (int)(4.0F * density + 0.5F);
            ThemeSpec theme = new ThemeSpec();
            // These -1 values are overwritten below; at density 1.0 the final sizes are code 8,
            // block 24, quote 4, stroke 1, break 1, rule 4.
            theme.breakHeight = -1;
            theme.ruleHeight = -1;
            theme.codeMargin = (int)(8.0F * density + 0.5F);
            theme.blockMargin = (int)(24.0F * density + 0.5F);
            theme.quoteWidth = (int)(4.0F * density + 0.5F);
            theme.strokeWidth = onePx;
            theme.breakHeight = onePx;
            theme.ruleHeight = fourPx;
            StorageConfig config = new StorageConfig();
            VisitorRegistry registry = new VisitorRegistry();
            registry.visitors = new HashMap();
            JsBridgeHost host = new JsBridgeHost(2);

            // Each plugin runs configureParser, afterBuild, configureVisitors and configureImages
            // before the next plugin starts, so later plugins see what earlier ones did to the
            // shared builder, registry and host.
            while(iterator.hasNext()) {
                plugin = (MarkdownPlugin)iterator.next();
                plugin.configureParser(parserBuilder);
                plugin.afterBuild();
                plugin.configureVisitors(registry);
                plugin.configureImages(host);
            }

            // Copying field by field gives the config its own ThemeSpec, separate from the local
            // theme.
            ThemeSpec themeCopy = new ThemeSpec();
            themeCopy.blockMargin = theme.blockMargin;
            themeCopy.quoteWidth = theme.quoteWidth;
            themeCopy.strokeWidth = theme.strokeWidth;
            themeCopy.codeMargin = theme.codeMargin;
            themeCopy.breakHeight = theme.breakHeight;
            themeCopy.ruleHeight = theme.ruleHeight;
            // The image entries collected from plugins are exposed read-only through this view.
            Map entries = Collections.unmodifiableMap(host.entries);
            ActionHandler actionHandler = new ActionHandler(entries, 1);
            config.theme = themeCopy;
            config.actionHandler = actionHandler;
            // StorageConfig was just created, so each check installs a default only when its
            // constructor left that field null.
            if ((DefaultLoader)config.loader == null) {
                config.loader = new DefaultLoader();
            }

            if ((AppConfig2)config.appConfig == null) {
                config.appConfig = new AppConfig2(21);
            }

            if ((DialogFactory)config.dialogFactory == null) {
                config.dialogFactory = new DialogFactory(27);
            }

            if ((app.auth2.DialogFactory)config.authDialogFactory == null) {
                config.authDialogFactory = new app.auth2.DialogFactory(19);
            }

            if ((DefaultResolver)config.resolver == null) {
                config.resolver = new DefaultResolver(0);
            }

            // The render configuration (kind -1: never run as a callback) holds config in arg1.
            TaskDispatcher taskDispatcher = new TaskDispatcher(config, null, null, null, null, -1);
            MultiCallback multiCallback = new MultiCallback(7, registry, taskDispatcher);
            // Built only after every plugin has configured parserBuilder.
            Parser parser = parserBuilder.build();
            // The dispatcher gets a read-only view of the slot list, not this.plugins.
            List pluginsView = Collections.unmodifiableList(orderedPlugins);
            TextView.BufferType type = this.bufferType;
            return new ActionDispatcher(type, parser, multiCallback, pluginsView, 14);
        }
    }

    /**
     * Adds plugins in iteration order and returns this for chaining; getClass() throws
     * NullPointerException on a null element, after earlier elements were already added.
     */
    public final ImageLoaderBuilder usePlugins(ArrayList plugins) {
        Iterator iterator = plugins.iterator();

        while(iterator.hasNext()) {
            MarkdownPlugin plugin = (MarkdownPlugin)iterator.next();
            plugin.getClass();
            this.plugins.add(plugin);
        }

        return this;
    }
}
