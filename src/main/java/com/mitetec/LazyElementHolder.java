package com.mitetec;

import org.dom4j.Element;

/** This class is used to hold lazy initialized elements. */
public final class LazyElementHolder {

	/** Element, created on first access when missing. */
	private Element element = null;
	
	/** Source used to create the element on demand. */
	public final ElementSource source;

	/**
	 * Wraps an existing element. getSource returns null for holders built this way.
	 */
	public LazyElementHolder(final Element element) {
		this.source = null;
		this.element = element;
	}

	public LazyElementHolder(final ElementSource source) {
		this.source = source;
	}

	/**
	 * Builds the element from the source on the first call, then keeps returning it.
	 */
	public final Element getElement() {
		if (element == null) {
			element = source.toElement();
		}
		return element;
	}

	public final ElementSource getSource() {
		return source;
	}

}
