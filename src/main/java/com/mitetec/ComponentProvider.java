/*
 * Finds a component by search key and exposes a label, identifier, description and settings, with
 * setters for key and description.
 */
package com.mitetec;

import java.awt.Component;

public interface ComponentProvider {

	public Component findComponent(String searchKey);

	public String getLabel();

	public String getIdentifier();

	public String toString();

	public ConfigurableComponent getSettings();

	public void setKey(String key);

	public String getDescription();

	public void setDescription(String description);
}
