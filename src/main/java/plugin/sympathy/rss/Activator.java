package plugin.sympathy.rss;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * <dl>
 * <dt>title</dt>
 * <dt>Activator</dt>
 * </dl>
 * <p>
 * <dl>
 * <dt>description</dt>
 * <dt>プラグインのライフサイクルを管理するアクティベーター</dt>
 * </dl>
 */
public class Activator extends AbstractUIPlugin {
    /** 共有インスタンス */
    private static Activator _plugin;

    /**
     * コンストラクタ.
     */
    public Activator() {
        _plugin = this;
    }

    /**
     * 共有インスタンスを返す.
     * @return Activator
     */
    public static Activator getDefault() {
        return _plugin;
    }
}
