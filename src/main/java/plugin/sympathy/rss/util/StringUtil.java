package plugin.sympathy.rss.util;

/**
 * <dl>
 * <dt>title</dt>
 * <dt>StringUtil</dt>
 * </dl>
 * <p>
 * <dl>
 * <dt>description</dt>
 * <dt>文字列ユーティリティ</dt>
 * </dl>
 */
public class StringUtil {
    /**
     * nullまたは空文字列か判定する.
     * @param value String
     * @return boolean
     */
    public static boolean isNull(String value) {
        return value == null || "".equals(value);
    }
}
