package plugin.sympathy.rss.xml;

import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element ref="{}site" maxOccurs="unbounded"/>
 *         &lt;element ref="{}proxy_ip" minOccurs="0"/>
 *         &lt;element ref="{}proxy_port" minOccurs="0"/>
 *         &lt;element ref="{}interval"/>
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
		"site",
		"proxyIp",
		"proxyPort",
		"interval"
})
@XmlRootElement(name = "urls")
public class Urls {

		// There is no @XmlElement here, so the element name comes from the field name, "site".
		protected List<Site> site;
		// This element is optional in the schema, so the field is null when it is absent. The same
		// holds for proxy_port.
		@XmlElement(name = "proxy_ip")
		protected String proxyIp;
		@XmlElement(name = "proxy_port")
		protected String proxyPort;
		// The interval is kept as text. The view reads it as milliseconds, and null or "0" means
		// no automatic refresh. No schema is set on the unmarshaller, so the value can be null
		// even though the schema requires it.
		protected String interval;

		/**
		 * Gets the value of the site property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getSite().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link Site }
		 * 
		 * 
		 */
		public List<Site> getSite() {
				// Never returns null, so callers can iterate the result without a check.
				if (site == null) {
						site = new ArrayList<Site>();
				}
				return this.site;
		}
		public void setSite(List<Site> value) {
				// Keeps the given list itself. A null value becomes an empty list on the next
				// getSite.
				this.site = value;
		}

		/**
		 * プロキシサーバーIPアドレスを取得します。
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getProxyIp() {
				return proxyIp;
		}

		/**
		 * プロキシサーバーIPアドレスを設定します。
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setProxyIp(String value) {
				this.proxyIp = value;
		}

		/**
		 * プロキシサーバーポート番号を取得します。
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getProxyPort() {
				return proxyPort;
		}

		/**
		 * プロキシサーバーポート番号を設定します。
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setProxyPort(String value) {
				this.proxyPort = value;
		}

		/**
		 * RSS取得間隔を取得します。
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getInterval() {
				return interval;
		}

		/**
		 * RSS取得間隔を設定します。
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setInterval(String value) {
				this.interval = value;
		}

	}
