package com.mitetec;

import org.dom4j.Element;

/**
 * The list of external applications of an "open with" profile: each element
 * holds the description ("name") and the command ("path") of one application.
 */
public final class OpenListEditor extends XmlListEditor {

	public OpenListEditor(final String title) {
		super(title);
	}

	public final Object readItem(final Element element) {
		return new ListEntry(element.elementText("name"), element.elementText("path"));
	}

	public final void writeItem(final Element element, final Object item) {
		element.addElement("name").setText(((ListEntry) item).description);
		element.addElement("path").setText(((ListEntry) item).command);
	}
}
