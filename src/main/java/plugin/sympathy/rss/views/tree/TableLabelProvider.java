/*
 * Supplies the text of each column for the table tree, with no images. A Site fills only column 0
 * with its name. An item leaves column 0 blank and puts its title, creator and date in columns 1
 * to 3, so it lines up under its site.
 */
package plugin.sympathy.rss.views.tree;

import de.nava.informa.core.ItemIF;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import plugin.sympathy.rss.xml.Site;

/**
 * <dl><dt>title</dt><dt>TableLabelProvider</dt></dl>
 * <dl><dt>description</dt><dt>サイト行はサイト名、記事行は件名・作成者・日付を列に表示する</dt></dl>
 */
public class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

    public String getColumnText(Object element, int columnIndex) {
        final Object[] texts;
        if (element instanceof Site) {
            texts = new Object[] {((Site) element).getName()};
        } else {
            // Every element that is not a Site is treated as an ItemIF.
            final ItemIF item = (ItemIF) element;
            texts = new Object[] {"", item.getTitle(), item.getCreator(), item.getDate()};
        }
        // Returns "" for an index past the array or a null value. For example, a Site asked for
        // column 2 gets "", and an item's date is shown through its toString.
        return columnIndex < texts.length && texts[columnIndex] != null ? texts[columnIndex].toString() : "";
    }
}
