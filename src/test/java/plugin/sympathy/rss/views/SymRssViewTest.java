/*
 * Runs as a workbench startup hook. earlyStartup runs JUnit on this class, prints the failures and
 * a count, and then ends the JVM with status 0 or 1. Before the tests, a local HTTP server starts:
 * it serves the bodies in _pages by path, records each request URI and answers 404 otherwise. Each
 * test writes settings XML into the "stringPreference" preference and reopens the view. It then
 * reads the view's viewer through reflection and compares the rows as text. All widget work goes
 * through ui, which runs on the display thread.
 */
package plugin.sympathy.rss.views;

import static org.junit.Assert.*;

import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import javax.xml.bind.JAXBException;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.TableTreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.*;
import org.junit.*;
import org.junit.rules.Timeout;
import org.junit.runner.*;

import com.sun.net.httpserver.HttpServer;

import plugin.sympathy.rss.Activator;
import plugin.sympathy.rss.xml.OperationUrls;
import plugin.sympathy.rss.xml.Urls;

/** Run in the workbench by the fragment's org.eclipse.ui.startup, with feeds served on 127.0.0.1. */
public class SymRssViewTest implements IStartup {
	/**
	 * Expected text of every item's date column. It comes from Date.toString, so it follows the
	 * JVM's default time zone.
	 */
	static final String DATE = new Date(1796637600000L).toString();
	static HttpServer _server;
	static String _base;
	/**
	 * These collections are written by the server's thread and read by the tests, hence
	 * synchronized collections.
	 */
	static Map<String, String> _pages = new Hashtable<String, String>();
	static List<String> _requests = new Vector<String>();
	/** what the platform logs */
	static List<Object> _log = new Vector<Object>();
	static SymRssView _view;
	@Rule
	public Timeout _timeout = Timeout.seconds(60);

	public void earlyStartup() {
		Result r = JUnitCore.runClasses(SymRssViewTest.class);
		r.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.out.println((r.getRunCount() - r.getFailureCount()) + " passed, " + r.getFailureCount() + " failed");
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@BeforeClass
	public static void serve() throws Exception {
		// Port 0 lets the system pick a free port, and _base is built from the port actually
		// bound.
		_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		_base = "http://127.0.0.1:" + _server.getAddress().getPort();
		_server.createContext("/", x -> {
			_requests.add(x.getRequestURI().toString());
			byte[] page = _pages.getOrDefault(x.getRequestURI().getPath(), "").getBytes();
			// An unknown or empty page gets 404, with length -1 meaning no body.
			x.sendResponseHeaders(page.length > 0 ? 200 : 404, page.length > 0 ? page.length : -1);
			x.getResponseBody().write(page);
			x.close();
		});
		_server.start();
		Platform.addLogListener((status, plugin) -> _log.add(status));
		// Waits until a workbench window exists.
		waitFor(() -> ui(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null));
	}

	/**
	 * Builds a one-item RSS 2.0 feed. The item link is _base plus "/" plus title, so the
	 * double-click test expects the request "/Page".
	 */
	static String feed(String title) {
		return "<rss version=\"2.0\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><channel><title>t</title><link>" + _base
				+ "</link><description>d</description><item><title>" + title + "</title><link>" + _base + "/" + title
				+ "</link><dc:creator>alice</dc:creator><pubDate>Mon, 07 Dec 2026 10:00:00 GMT</pubDate></item></channel></rss>";
	}

	/** sites are "name url flag" */
	static String settings(String interval, String proxy, String... sites) {
		String xml = "<urls>";
		for (String site : sites) {
			String[] s = site.split(" ");
			xml += "<site><name>" + s[0] + "</name><url>" + s[1] + "</url><flag>" + s[2] + "</flag></site>";
		}
		return xml + proxy + "<interval>" + interval + "</interval></urls>";
	}

	@SuppressWarnings("unchecked")
	static <T> T ui(Callable<T> c) {
		// Slot 0 holds the result and slot 1 holds any throwable, since the syncExec Runnable can
		// neither return nor throw checked exceptions.
		Object[] r = new Object[2];
		Display.getDefault().syncExec(() -> {
			try {
				r[0] = c.call();
			} catch (Throwable e) {
				r[1] = e;
			}
		});
		if (r[1] != null) throw new AssertionError(r[1]);
		return (T) r[0];
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 200 times at 100 ms, about 20 s, then asserts once more.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(100);
		assertTrue(condition.getAsBoolean());
	}

	/** a new SymRss view on these settings (null: the defaults) */
	static TableTreeViewer open(String settings) {
		return ui(() -> {
			if (settings == null) Activator.getDefault().getPreferenceStore().setToDefault("stringPreference");
			else Activator.getDefault().getPreferenceStore().setValue("stringPreference", settings);
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			// Closing any open instance makes showView build a fresh view that reads the new
			// settings.
			page.hideView(page.findView("plugin.sympathy.rss.views.SymRssView"));
			_view = (SymRssView) page.showView("plugin.sympathy.rss.views.SymRssView");
			java.lang.reflect.Field viewer = SymRssView.class.getDeclaredField("_tableTreeViewer");
			viewer.setAccessible(true);
			return (TableTreeViewer) viewer.get(_view);
		});
	}

	/** the rows of the tree, expanded or not, columns joined with "|" */
	static String rows(TableTreeViewer viewer, boolean expand) {
		return ui(() -> {
			if (expand) viewer.expandAll();
			String rows = "";
			// Only rows in the table are read, so children appear only when expanded. Each row
			// becomes "c0|c1|c2|c3,".
			for (TableItem i : viewer.getTableTree().getTable().getItems()) rows += i.getText(0) + "|" + i.getText(1) + "|" + i.getText(2) + "|" + i.getText(3) + ",";
			return rows;
		});
	}

	@Test
	public void viewListsFlaggedSitesWithTheirItems() {
		_pages.put("/a", feed("One"));
		_pages.put("/b", feed("Two"));
		TableTreeViewer viewer = open(settings("0", "", "A " + _base + "/a true", "B " + _base + "/b true", "C " + _base + "/b false"));
		// Site C has flag false and is absent, while each shown site row is followed by its item
		// row with a blank first column.
		assertEquals("A|||,|One|alice|" + DATE + ",B|||,|Two|alice|" + DATE + ",", rows(viewer, true));
	}

	@Test
	public void feedIsReadThroughTheProxyOfTheSettings() {
		_pages.put("/a", feed("One"));
		// nothing listens on port 1: only the proxy can answer
		String proxy = "<proxy_ip>127.0.0.1</proxy_ip><proxy_port>" + _server.getAddress().getPort() + "</proxy_port>";
		assertEquals("A|||,|One|alice|" + DATE + ",", rows(open(settings("0", proxy, "A http://127.0.0.1:1/a true")), true));
		// The absolute URL as request URI shows the request went through the proxy, not straight
		// to port 1.
		assertTrue(_requests.contains("http://127.0.0.1:1/a"));
	}

	@Test
	public void unreadableFeedBringsTheErrorDialog() throws Exception {
		TableTreeViewer viewer = open(settings("0", "", "A " + _base + "/missing true"));
		// Expanding runs asynchronously because the error dialog is modal and would block a
		// syncExec until closed.
		Display.getDefault().asyncExec(() -> viewer.expandAll());
		List<Shell> dialogs = new Vector<Shell>();
		waitFor(() -> ui(() -> {
			for (Shell s : Display.getDefault().getShells()) if (s.getText().equals("SymRss")) dialogs.add(s);
			return dialogs.size() > 0;
		}));
		ui(() -> { dialogs.get(0).close(); return null; });
	}

	@Test
	public void defaultSettingsAreTheShippedUrlsXml() throws Exception {
		Urls urls = new OperationUrls().unmarshal(Activator.getDefault().getPreferenceStore().getDefaultString("stringPreference"));
		assertEquals("Eclipse News", urls.getSite().get(0).getName());
		// Not expanded, so no feed of the default site is fetched.
		assertEquals("Eclipse News|||,", rows(open(null), false));
	}

	@Test
	public void settingsKeepTheirValuesAndRefuseExternalEntities() throws Exception {
		OperationUrls operation = new OperationUrls();
		// An unmarshal, marshal, unmarshal round trip must keep every value, including a non-ASCII
		// name.
		Urls urls = operation.unmarshal(operation.marshal(operation.unmarshal(settings("5", "<proxy_ip>p</proxy_ip><proxy_port>8</proxy_port>", "Café u true"))));
		assertEquals("Café u true p 8 5", urls.getSite().get(0).getName() + " " + urls.getSite().get(0).getUrl() + " "
				+ urls.getSite().get(0).getFlag() + " " + urls.getProxyIp() + " " + urls.getProxyPort() + " " + urls.getInterval());
		try {
			// A DOCTYPE declaring an external entity must fail with JAXBException, and "/secret"
			// must never be requested.
			operation.unmarshal("<!DOCTYPE urls [<!ENTITY x SYSTEM \"" + _base + "/secret\">]>" + settings("&x;", ""));
			fail();
		} catch (JAXBException e) {
			assertFalse(_requests.contains("/secret"));
		}
	}

	@Test
	public void refreshActionAndIntervalShowTheChangedFeed() throws Exception {
		for (String interval : new String[] {"0", "1000"}) {
			_pages.put("/r", feed("Old"));
			TableTreeViewer viewer = open(settings(interval, "", "R " + _base + "/r true"));
			assertTrue(rows(viewer, true).contains("Old"));
			_pages.put("/r", feed("New"));
			Thread.sleep(2500);
			// With interval "1000" the view is expected to show the new feed within the 2.5 s
			// sleep, while with "0" it must not.
			assertEquals(interval, rows(viewer, true).contains("New") ? "1000" : "0");
			// The first toolbar item is the refresh action; running it must show the new feed in
			// both cases.
			ui(() -> { ((ActionContributionItem) _view.getViewSite().getActionBars().getToolBarManager().getItems()[0]).getAction().run(); return null; });
			assertTrue(rows(viewer, true).contains("New"));
		}
		_log.clear();
		ui(() -> { _view.getSite().getPage().hideView(_view); return null; });
		Thread.sleep(1500);
		// After the view is closed, nothing may reach the platform log for 1.5 s, so any
		// refreshing must stop with the view.
		assertEquals("[]", _log.toString());
	}

	@Test
	public void doubleClickOpensTheItemLinkInTheBrowser() throws Exception {
		_pages.put("/a", feed("Page"));
		TableTreeViewer viewer = open(settings("0", "", "A " + _base + "/a true"));
		// Expands the tree so the item's row exists.
		rows(viewer, true);
		_log.clear();
		ui(() -> {
			// Keeps any SafeRunnable error from opening a dialog during the test.
			SafeRunnable.setIgnoreErrors(true);
			// the site's row, then its item's
			for (Widget item : new Widget[] {viewer.getTableTree().getItems()[0], viewer.getTableTree().getItems()[0].getItems()[0]}) {
				Event e = new Event();
				e.item = item;
				// DefaultSelection is the event a double-click sends.
				viewer.getTableTree().notifyListeners(SWT.DefaultSelection, e);
			}
			return null;
		});
		waitFor(() -> _requests.contains("/Page"));
		// The item's link was requested, and neither click logged anything.
		assertEquals("[]", _log.toString());
	}
}
