package plugin.sympathy.rss.util;

/**
 * <dl>
 * <dt>title</dt>
 * <dt>RESOURCE_CONST</dt>
 * </dl>
 * <p>
 * <dl>
 * <dt>description</dt>
 * <dt>定数</dt>
 * </dl>
 */
public class RESOURCE_CONST {
    /** 列見出し: 件名 */
    public static final String VIEW_TABLE_COLUMN_SUBJECT = "Subject";
    /** 列見出し: 作成者 */
    public static final String VIEW_TABLE_COLUMN_CREATOR = "Creator";
    /** 列見出し: 日付 */
    public static final String VIEW_TABLE_COLUMN_DATE = "Date";
    /** 表示するサイトのflag */
    public static final String TRUE = "true";
    /** JAXBのコンテキストパス */
    public static final String JAXB_CREATE_PACKAGE_RSS_PATH = "plugin.sympathy.rss.xml";
}
