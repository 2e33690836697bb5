package com.mitetec;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import org.dom4j.Element;

/**
 * Base of a preference page: the options of the page by key, the keys that
 * are stored, the panel that shows the options and the transfer of the values
 * to and from the configuration elements.
 */
public abstract class ConfigContext implements ConfigurableComponent {

	/** The options of the page: key -> SettingHandler. */
	public final Map options = new HashMap();

	public boolean modified = false;

	/**
	 * Returns the keys of the options that are stored.
	 */
	public abstract String[] getKeys();

	/**
	 * Adds the page's own components to the panel of the options, or returns
	 * null to keep the panel as it is.
	 */
	public abstract JPanel decorate(JPanel panel);

	/**
	 * Returns the keys of the options that are shown, in their order.
	 */
	public String[] getDisplayKeys() {
		return getKeys();
	}

	public Component getComponent(final String name) {
		final JPanel panel = new ConfigXmlHelper().buildPanel(options, getDisplayKeys());
		final JPanel decorated = decorate(panel);
		return decorated != null ? decorated : panel;
	}

	public final SettingHandler findPage(final String name) {
		return (SettingHandler) options.get(name);
	}

	public void setElement(final String path, final Element element) {
		((SettingHandler) options.get(path)).setValue(element.getTextTrim());
	}

	/**
	 * Returns a new configuration element holding the current values.
	 */
	public final Element getElement() {
		final Element root = AppPaths.createEmptyDocument().getRootElement();
		ConfigXmlHelper.writeFields(this, root);
		return root;
	}

	public void setValue(final String name, final String value) {
		((SettingHandler) options.get(name)).setValue(value);
	}

	public String getValueOf(final String name) {
		return ((SettingHandler) options.get(name)).getValue().toString();
	}

	public final void setModified(final boolean flag) {
		this.modified = flag;
	}

	public void dispose() {
		options.clear();
	}
}
