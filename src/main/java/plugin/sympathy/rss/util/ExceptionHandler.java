/*
 * Shows an exception as an error dialog over the given shell, with the title "SymRss" and the
 * exception's toString as its text.
 */
package plugin.sympathy.rss.util;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * <dl><dt>title</dt><dt>ExceptionHandler</dt></dl>
 * <dl><dt>description</dt><dt>例外をエラーダイアログでユーザーに知らせる</dt></dl>
 */
public class ExceptionHandler {
    /**
     * エラーダイアログを表示する.
     */
    public void exceptionHandlar(Exception e, Shell shell) {
        MessageDialog.openError(shell, "SymRss", e.toString());
    }
}
