/*
 * Opens the link of a double-clicked feed item in a workbench browser and reports failures against
 * the parent composite's shell.
 */
package plugin.sympathy.rss.views.tree;

import de.nava.informa.core.ItemIF;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;

import plugin.sympathy.rss.util.ExceptionHandler;

/**
 * <dl>
 * <dt>title</dt>
 * <dt>DoubleClickListener</dt>
 * </dl>
 * <p>
 * <dl>
 * <dt>description</dt>
 * <dt>SymRssビュー上で行がダブルクリックされた場合に発生するイベントリスナー</dt>
 * </dl>
 */
public class DoubleClickListener implements IDoubleClickListener {
    /** 親オブジェクト */
    private Composite _parent;
    /**
     * コンストラクタ.
     * @param parent 親オブジェクト
     */
    public DoubleClickListener(Composite parent) {
        this._parent = parent;
    }

    /**
     * ダブルクリック時の処理.
     * @param event DoubleClickEvent
     */
    public void doubleClick(DoubleClickEvent event) {
        // Only the first selected element is used, and the cast assumes the viewer delivers a
        // StructuredSelection.
        final Object element = ((StructuredSelection)event.getSelection()).getFirstElement();
        // Rows that are not feed items are ignored.
        if (!(element instanceof ItemIF)) {
            return;
        }
        final ItemIF item = (ItemIF) element;
        try {
            // The browser is created with the id "SymRSS", and the item's link is passed unchanged
            // to openURL.
            final IWebBrowser browser = PlatformUI.getWorkbench().getBrowserSupport().createBrowser("SymRSS");
            browser.openURL(item.getLink());
        } catch (PartInitException e) {
            // A failure to open the browser goes to the handler with the parent's shell and is
            // also printed to standard error.
            new ExceptionHandler().exceptionHandlar(e, _parent.getShell() );
            e.printStackTrace();
        }
    }
}
