package com.mitetec;

import org.dom4j.Element;

/**
 * An object that writes its state as a dom4j element (window state, panel
 * configuration), read on demand by {@link LazyElementHolder}.
 */
public interface ElementSource {

	/**
	 * Creates the element holding the state.
	 *
	 * @return the element
	 */
	Element toElement();
}
