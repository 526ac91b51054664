/*
 * Keeps the plugin instance the platform constructs in a static field, so other classes reach its
 * preference store through getDefault.
 */
package plugin.sympathy.rss;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * <dl><dt>title</dt><dt>Activator</dt></dl>
 * <dl><dt>description</dt><dt>プラグインの共有インスタンス</dt></dl>
 */
public class Activator extends AbstractUIPlugin {
    /** 共有インスタンス */
    private static Activator _plugin;

    public Activator() {
        _plugin = this;
    }

    public static Activator getDefault() {
        return _plugin;
    }
}
