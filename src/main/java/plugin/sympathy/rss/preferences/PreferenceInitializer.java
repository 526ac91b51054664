/*
 * Sets the default of the "stringPreference" key to the RSS settings XML that
 * OperationUrls.defaultString builds from the resource "/urls.xml". The view falls back to these
 * settings when the user has stored none.
 */
package plugin.sympathy.rss.preferences;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

import plugin.sympathy.rss.Activator;
import plugin.sympathy.rss.xml.OperationUrls;

/**
 * <dl><dt>title</dt><dt>PreferenceInitializer</dt></dl>
 * <dl><dt>description</dt><dt>デフォルト設定ファイル(urls.xml)をRSS設定の初期値にする</dt></dl>
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer {
    public void initializeDefaultPreferences() {
        try {
            Activator.getDefault().getPreferenceStore().setDefault(
                    "stringPreference", new OperationUrls().defaultString("/urls.xml"));
        } catch (Exception e) {
            // Any failure is only printed, so the key gets no default from here.
            e.printStackTrace();
        }
    }
}
