/*
 * Contract for a named, described, keyed item list with column types that accepts a MenuManager.
 */
package com.mitetec;

import java.util.List;

public interface PanelSettingsSource {

	public String getName();

	public String getDescription();

	public List getItems();

	public Class[] getTypes();

	public String getKey();

	public void accept(final MenuManager ctx);

}
