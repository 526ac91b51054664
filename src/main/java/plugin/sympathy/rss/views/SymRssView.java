/*
 * Shows the enabled RSS sites from the plugin preferences in a four-column table tree and keeps
 * the table current. The settings XML stored under the preference key is parsed into _urls.
 * listFilter then copies the sites whose flag matches RESOURCE_CONST.TRUE into _filterList, and
 * that list becomes the viewer input. A refresh repeats the read and the filter. It runs from a
 * toolbar action and from an SWT display timer that reschedules itself every interval milliseconds
 * while the viewer's control is alive.
 */
package plugin.sympathy.rss.views;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TableTreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

import plugin.sympathy.rss.Activator;
import plugin.sympathy.rss.util.ExceptionHandler;
import plugin.sympathy.rss.util.RESOURCE_CONST;
import plugin.sympathy.rss.util.StringUtil;
import plugin.sympathy.rss.views.tree.DoubleClickListener;
import plugin.sympathy.rss.views.tree.TableLabelProvider;
import plugin.sympathy.rss.views.tree.TreeContentProvider;
import plugin.sympathy.rss.xml.OperationUrls;
import plugin.sympathy.rss.xml.Site;
import plugin.sympathy.rss.xml.Urls;

/**
 * RSS reader
 * <p>
 */
public class SymRssView extends ViewPart {

	/** RSS settings */
	private Urls _urls;
	/** RSS Site List */
	private List<Site> _filterList = new ArrayList<Site>();
	private Composite _parent;
	private Action _refleshAction;
	/** RSS TableTree */
	private TableTreeViewer _tableTreeViewer;

	public SymRssView() {
		// get RSS settings
		getUrls();

		// timer that reschedules itself at the configured interval while the view is open
		Runnable runnable = new Runnable() {
			public void run() {
				// Once the view's control is disposed the runnable returns without scheduling
				// itself again, which ends the timer chain.
				if(_tableTreeViewer.getControl().isDisposed())
					return;
				reflesh();
				Display display = Display.getCurrent();
				// An empty or "0" interval ends the chain. A value such as "60000" refreshes again
				// after 60000 ms, and a non-numeric value makes parseInt throw.
				if(!display.isDisposed() && !StringUtil.isNull(_urls.getInterval()) && !"0".equals(_urls.getInterval())){
					display.timerExec(Integer.parseInt(_urls.getInterval()), this);
				}
			}
		};
		Display display = Display.getCurrent();
		// The same test as inside the runnable, used once here to start the chain.
		if(!display.isDisposed() && !StringUtil.isNull(_urls.getInterval()) && !"0".equals(_urls.getInterval())){
			display.timerExec(Integer.parseInt(_urls.getInterval()), runnable);
		}
	}

	public void createPartControl(Composite parent) {
		_parent = parent;
		// get RSS settings
		getUrls();

		// Build TableTree
		_tableTreeViewer = new TableTreeViewer(parent);
		// Column
		createColumn();

		// ContentProvider
		_tableTreeViewer.setContentProvider(new TreeContentProvider(_urls, parent));
		// LabelProvider
		_tableTreeViewer.setLabelProvider(new TableLabelProvider());
		// regist doubleClick
		_tableTreeViewer.addDoubleClickListener(new DoubleClickListener(parent));
		// list choised site
		listFilter();
		// _filterList stays the same list object for the life of the view; reflesh clears it,
		// refills it and sets it as input again.
		_tableTreeViewer.setInput(_filterList);

		// setting force refresh
		makeAction();
	}

	public void setFocus() {
	}

	/**
	 * set header
	 */
	private void createColumn(){
		final Table table = _tableTreeViewer.getTableTree().getTable();

		// There are four headers, with the subject text used for the first two columns; each
		// column is 300 pixels wide.
		String[] cols = {
				RESOURCE_CONST.VIEW_TABLE_COLUMN_SUBJECT,
				RESOURCE_CONST.VIEW_TABLE_COLUMN_SUBJECT,
				RESOURCE_CONST.VIEW_TABLE_COLUMN_CREATOR,
				RESOURCE_CONST.VIEW_TABLE_COLUMN_DATE,
		};

		for ( int i = 0; i < cols.length; i++ ) {

			TableColumn col = new TableColumn(table, SWT.LEFT );
			col.setText(cols[i]);
			col.setWidth(300);
		}
		table.setHeaderVisible(true);
	}

	/**
	 * reflesh RSS data
	 */
	private void reflesh(){
		// listFilter only appends, so the list must be emptied first or each refresh would add
		// every enabled site again.
		_filterList.clear();
		// get RSS settings
		getUrls();
		// list choised site
		listFilter();
		_tableTreeViewer.setInput(_filterList);
	}

	/**
	 * obtein RSS settings
	 */
	private void getUrls(){
		try {
			// If reading fails, _urls keeps its previous value and the exception goes to the
			// handler with the parent's shell.
			_urls= new OperationUrls().unmarshal(
					Activator.getDefault().getPreferenceStore().getString(
							"stringPreference"));
		} catch (Exception e) {
			new ExceptionHandler().exceptionHandlar(e, _parent.getShell());
		}
	}

	/**
	 * list sites whose flag is true
	 */
	public void listFilter(){
		List<Site> siteList = _urls.getSite();
		for (Site site : siteList) {
			// Sites keep their configured order, and a null flag is simply skipped because equals
			// is called on the constant.
			if(RESOURCE_CONST.TRUE.equals(site.getFlag()))
				_filterList.add(site);
		}
	}

	/**
	 * force refresh
	 */
	private void makeAction() {
		_refleshAction = new Action() {
			public void run() {
				reflesh();
			}
		};
		_refleshAction.setText("reflesh");
		_refleshAction.setToolTipText("reflesh tooltip");
		_refleshAction.setImageDescriptor(
				PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
						ISharedImages.IMG_OBJS_INFO_TSK));

		final IActionBars bars = getViewSite().getActionBars();
		final IToolBarManager manager = bars.getToolBarManager();
		// Puts the refresh button on the view's toolbar, followed by a separator.
		manager.add(_refleshAction);
		manager.add(new Separator());
	}
}
