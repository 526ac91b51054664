package plugin.sympathy.rss.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}name"/>
 *         &lt;element ref="{}url"/>
 *         &lt;element ref="{}flag"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"name",
		"url",
		"flag"
})
@XmlRootElement(name = "site")
public class Site {

		// All three elements are required, and propOrder fixes them to name, url, flag on output.
		@XmlElement(required = true)
		protected String name;
		@XmlElement(required = true)
		protected String url;
		@XmlElement(required = true)
		protected String flag;

		/**
		 * サイト名を取得します。
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getName() {
				// Also the text of the site's row in the tree.
				return name;
		}

		/**
		 * RSSのURLを取得します。
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getUrl() {
				// Passed to new URL as is, so it must be absolute with a protocol.
				return url;
		}

		/**
		 * 表示フラグを取得します。
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getFlag() {
				// A string, not a boolean; the view leaves out sites whose flag is false.
				return flag;
		}

	}
