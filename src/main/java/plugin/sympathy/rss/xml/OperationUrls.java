/*
 * Converts the settings between Urls objects and XML text with JAXB, building a context for the
 * configured package on every call. unmarshal parses the stored preference text, and marshal
 * writes a Urls object back out as UTF-8 text. defaultString loads a bundled default file and
 * re-marshals it, so it can be stored like any other setting.
 */
package plugin.sympathy.rss.xml;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import plugin.sympathy.rss.util.RESOURCE_CONST;

/**
 * <dl>
 * <dt>title</dt>
 * <dt>OperationUrls</dt>
 * </dl>
 * <p>
 * <dl>
 * <dt>description</dt>
 * <dt>urls.xmlの作成・編集処理</dt>
 * </dl>
 */
public class OperationUrls {
    /**
     * デフォルト設定ファイルを読み込み、XML文字列として返す.
     * @param file String
     * @return String
     * @throws FileNotFoundException
     * @throws JAXBException
     */
    public String defaultString(String file) throws FileNotFoundException, JAXBException {
        // Reads the resource and then writes it back, so the result is marshalled XML rather than
        // the file's raw text.
        return marshal(defaultUnmarsahl(file));
    }
    /**
     * デフォルト設定ファイルを読み込む.
     * @param file String
     * @return Urls
     * @throws FileNotFoundException
     * @throws JAXBException
     */
    private Urls defaultUnmarsahl(String file) throws FileNotFoundException, JAXBException {
        if(file != null && !"".equals(file)) {
            final JAXBContext jc = JAXBContext.newInstance(RESOURCE_CONST.JAXB_CREATE_PACKAGE_RSS_PATH);
            final Unmarshaller u = jc.createUnmarshaller();
            // getResourceAsStream resolves a name without a leading slash relative to this class's
            // package.
            return (Urls)u.unmarshal(getClass().getResourceAsStream(file));
        }
        return null;
    }
    /**
     * XML文字列から設定を読み込む.
     * @param contents String
     * @return Urls
     * @throws FileNotFoundException
     * @throws JAXBException
     */
    public Urls unmarshal(String contents) throws FileNotFoundException, JAXBException {
        // Null or empty text yields null instead of an exception.
        if(contents != null && !"".equals(contents)) {
            final JAXBContext jc = JAXBContext.newInstance(RESOURCE_CONST.JAXB_CREATE_PACKAGE_RSS_PATH);
            final Unmarshaller u = jc.createUnmarshaller();

            // DTDと外部エンティティを無効にして読み込む
            final XMLInputFactory xif = XMLInputFactory.newInstance();
            // With DTD support and external entities switched off, DOCTYPE declarations and
            // references to outside entities are not processed.
            xif.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            try {
                return (Urls)u.unmarshal(xif.createXMLStreamReader(new StringReader(contents)));
            } catch (XMLStreamException e) {
                // Wrapping the stream error keeps the declared exceptions the same, so callers
                // only need to catch JAXBException.
                throw new JAXBException(e);
            }
        }
        return null;
    }
    /**
     * 設定をXML文字列に変換する.
     * @param urls Urls
     * @return String
     * @throws JAXBException
     */
    public String marshal(Urls urls) throws JAXBException {
        final JAXBContext jc = JAXBContext.newInstance(RESOURCE_CONST.JAXB_CREATE_PACKAGE_RSS_PATH);
        final Marshaller m = jc.createMarshaller();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        m.marshal(urls, out);
        // The marshaller's default encoding is UTF-8, so the bytes are decoded with the same
        // charset.
        return out.toString(StandardCharsets.UTF_8);
    }
}
