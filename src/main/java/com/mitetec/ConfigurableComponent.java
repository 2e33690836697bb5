/*
 * Declares a Lifecycle component that exposes its configuration, named child components, a dom4j
 * Element, string values by name, a modified flag and page lookup.
 */
package com.mitetec;

import java.awt.Component;

import org.dom4j.Element;

public interface ConfigurableComponent extends Lifecycle {

	public ListTriple getConfig();

	public String getName();

	public Component getComponent(String name);

	public void setElement(String path, Element element);

	public void setValue(String name, String value);

	public Element getElement();

	public String getValueOf(String name);

	public void setModified(boolean flag);

	public SettingHandler findPage(String name);
}
