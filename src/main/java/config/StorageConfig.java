package config;

import theme.ThemeSpec;

/**
 * Render configuration of a markdown builder (markdown.ImageLoaderBuilder.build): the theme, the
 * handler of the image entries, and the image loader, settings, dialog factories and size resolver;
 * build gives each a default when it is still null.
 */
public final class StorageConfig {
    /**
     * Every field starts null; build fills in each one still missing, so setting only some is
     * enough.
     */
    public ThemeSpec theme;
    public Object actionHandler;
    public Object loader;
    public Object appConfig;
    public Object dialogFactory;
    public Object authDialogFactory;
    public Object resolver;
}
