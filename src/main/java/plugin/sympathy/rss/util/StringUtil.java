/*
 * Tests whether a string is null or empty; a string of blanks counts as present.
 */
package plugin.sympathy.rss.util;

/**
 * <dl><dt>title</dt><dt>StringUtil</dt></dl>
 * <dl><dt>description</dt><dt>文字列ユーティリティ</dt></dl>
 */
public class StringUtil {
    /**
     * nullまたは空文字列か.
     */
    public static boolean isNull(String value) {
        return value == null || "".equals(value);
    }
}
