/*
 * Holds string constants shared by the plugin: the table column headings, the flag value that
 * marks a site as shown, and the JAXB context package.
 */
package plugin.sympathy.rss.util;

/**
 * <dl><dt>title</dt><dt>RESOURCE_CONST</dt></dl>
 * <dl><dt>description</dt><dt>定数</dt></dl>
 */
public class RESOURCE_CONST {
    public static final String VIEW_TABLE_COLUMN_SUBJECT = "Subject";
    public static final String VIEW_TABLE_COLUMN_CREATOR = "Creator";
    public static final String VIEW_TABLE_COLUMN_DATE = "Date";
    /** 表示するサイトのflag */
    public static final String TRUE = "true";
    /** JAXBのコンテキストパス */
    public static final String JAXB_CREATE_PACKAGE_RSS_PATH = "plugin.sympathy.rss.xml";
}
