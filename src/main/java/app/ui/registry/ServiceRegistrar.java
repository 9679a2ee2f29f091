/*
 * During configuration, looks up the TablePlugin through the dispatcher and adds a new
 * TableBlockPlugin to that plugin's list.
 */
package app.ui.registry;

import app.callback4.CallbackDispatcher;
import markdown.MarkdownPluginAdapter;
import markdown.core.TablePlugin;

public final class ServiceRegistrar extends MarkdownPluginAdapter {
    @Override
    public final void configureConfiguration(CallbackDispatcher callbackDispatcher) {
        TablePlugin tablePlugin = (TablePlugin) callbackDispatcher.findPlugin(TablePlugin.class);
        TableBlockPlugin tableBlockPlugin = new TableBlockPlugin();
        tablePlugin.plugins.add(tableBlockPlugin);
    }
}
