/*
 * Gives the table tree its rows. The input list becomes the top-level elements, and each Site's
 * children are the items of its feed. The feed is fetched over HTTP and parsed with informa. If
 * the settings hold a proxy IP, the fetch goes through that HTTP proxy.
 */
package plugin.sympathy.rss.views.tree;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.List;

import de.nava.informa.impl.basic.ChannelBuilder;
import de.nava.informa.parsers.FeedParser;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;

import plugin.sympathy.rss.util.ExceptionHandler;
import plugin.sympathy.rss.util.StringUtil;
import plugin.sympathy.rss.xml.Site;
import plugin.sympathy.rss.xml.Urls;

/**
 * <dl><dt>title</dt><dt>TreeContentProvider</dt></dl>
 * <dl><dt>description</dt><dt>サイトの一覧と、各サイトのRSSの記事(ItemIF)をツリーに渡す</dt></dl>
 */
public class TreeContentProvider implements ITreeContentProvider {
    /** RSS設定 */
    private Urls _urls;
    /** 親オブジェクト */
    private Composite _parent;

    public TreeContentProvider(Urls urls, Composite parent) {
        this._urls = urls;
        this._parent = parent;
    }

    public Object[] getElements(Object inputElement) {
        // The viewer's input must be a List, here of Site objects.
        return ((List<?>) inputElement).toArray();
    }

    /**
     * サイトのRSSの記事. プロキシが設定されていれば経由する.
     */
    public Object[] getChildren(Object parentElement) {
        try {
            final URL url = new URL(((Site) parentElement).getUrl());
            // The proxy is used only when the IP is non-empty. The port text is parsed as an int,
            // so a bad port throws and is handled below.
            final Proxy proxy = StringUtil.isNull(_urls.getProxyIp()) ? Proxy.NO_PROXY
                    : new Proxy(Proxy.Type.HTTP, new InetSocketAddress(_urls.getProxyIp(), Integer.parseInt(_urls.getProxyPort())));
            // Each call opens a new connection and parses the feed again, with no cache here, so
            // each expansion fetches the feed anew.
            return FeedParser.parse(new ChannelBuilder(), url.openConnection(proxy).getInputStream()).getItems().toArray();
        } catch (Exception e) {
            // On any failure, the user sees an error dialog over the parent's shell. The site then
            // shows with no items instead of breaking the tree.
            new ExceptionHandler().exceptionHandlar(e, _parent.getShell());
            return new Object[0];
        }
    }

    public Object getParent(Object element) {
        return null;
    }

    public boolean hasChildren(Object element) {
        // True for every Site without fetching anything, so the expand control appears before the
        // feed is read.
        return element instanceof Site;
    }

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
}
