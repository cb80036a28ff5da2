/*
 * Holds the last issued value and the step of a sequence, and round-trips them through a
 * repository-namespace XML element with lastValue and step children written as decimal text.
 */
package com.ixretia.platform.extensions;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLReader;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.utils.XMLWriter;
import com.ixretia.platform.utils.XmlSerializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Hold the state of the sequence of unique ids.
 */
public class Sequence implements XmlSerializable {
	public static final String ELEMENT_NAME = "sequence";
	/**
	 * Both fields start at 0 until set or read from XML, and this class only stores them without
	 * advancing lastValue by step.
	 */
	private long lastValue;
	private int step;

	public long getLastValue() {
		return lastValue;
	}

	public void setLastValue(long lastValue) {
		this.lastValue = lastValue;
	}

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public Element toXml(Document doc) {
		Validator.notNull(doc, "doc");
		XMLWriter xw = XMLUtils.getXMLWriter("http://ixretia.com/2005/05/repository", doc);

		Element root = doc.createElementNS("http://ixretia.com/2005/05/repository", "r:" + ELEMENT_NAME);
		root.appendChild(xw.stringToElement("lastValue", Long.toString(lastValue)));
		root.appendChild(xw.stringToElement("step", Integer.toString(step)));

		return root;
	}

	public void fromXml(Element elem) throws RepositoryException {
		Validator.notNull(elem, "elem");
		XMLReader xr = XMLUtils.getXMLReader("http://ixretia.com/2005/05/repository");

		// The element's own namespace and name are not checked here, and lastValue is assigned
		// before step is read, so a failure reading step leaves lastValue already replaced.
		lastValue = xr.longFromElementNotEmpty("lastValue", elem);
		step = xr.intFromElementNotEmpty("step", elem);
	}

	public String toString() {
		return RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.extensions.Sequence.ToString", new Object[] { new Long(lastValue), new Integer(step) });
	}
}
