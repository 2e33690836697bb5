/*
 * Registers five detail-view options as labeled combo boxes in the inherited options map, keyed by
 * slash-separated setting paths. getKeys lists those keys in a fixed order, and getConfig pairs
 * that list with the section names for the detail view. getValueOf and setElement read and write
 * an option's value through its SettingHandler by key. Any key passed to them must be one the
 * constructor registered.
 */
package com.mitetec;

import javax.swing.JPanel;

import org.dom4j.Element;

/**
 * Preferences for the detail gui.
 */
public final class DetailPreferences extends ConfigContext {

  /**
   * The preference option for the gui position.
   */
  public static final String POSITION_SETTING_KEY = "detail/position";
  public static final String TAB_POSITION_TOP_KEY = "preference.tab.position.top";
  public static final String TAB_POSITION_BOTTOM_KEY = "preference.tab.position.bottom";
  /**
   * Both choices are message keys rather than display labels; bottom is the default.
   */
  public static final String[] TAB_POSITION_OPTIONS = {TAB_POSITION_TOP_KEY, TAB_POSITION_BOTTOM_KEY};
  public static final String DEFAULT_TAB_POSITION = TAB_POSITION_BOTTOM_KEY;
  /**
   * The preference option for the gui tab layout.
   */
  public static final String LAYOUT_SETTING_KEY = "detail/layout";
  public static final String TAB_LAYOUT_KEY = "preference.tab.layout";
  public static final String TAB_LAYOUT_SCROLL = "preference.tab.layout.scroll";
  public static final String TAB_LAYOUT_WRAP = "preference.tab.layout.wrap";
  /**
   * The preference option for switching the gui rendering of antialiasing
   * on/off.
   */
  public static final String ANTIALIASING_KEY = "detail/antialiasing";
  /**
   * The preference option for switching the gui tooltips on/off.
   */
  public static final String TOOLTIP_ENABLE_KEY = "detail/tooltip_enable";
  /**
   * The preference option for hiding the details toolbar.
   */
  public static final String TOOLBAR_VISIBLE_KEY = "detail/toolbar_visible";


  public DetailPreferences() {
    options.put(POSITION_SETTING_KEY, new LabeledComboBox(Messages2.getString("preference.tab.position"), TAB_POSITION_OPTIONS, DEFAULT_TAB_POSITION, true));
    options.put(LAYOUT_SETTING_KEY, new LabeledComboBox(Messages2.getString("preference.tab.layout"), new String[]{TAB_LAYOUT_SCROLL, TAB_LAYOUT_WRAP}, TAB_LAYOUT_WRAP, true));
    // The default is built from a Settings boolean: true gives "preference.true" and false gives
    // "preference.false", matching the two choices offered. The next two options build their
    // defaults the same way.
    options.put(ANTIALIASING_KEY, new LabeledComboBox(Messages2.getString("preference.antialiasing"), new String[]{"preference.true", "preference.false"}, "preference." + String.valueOf(Settings.confirmDelete).toLowerCase(), true));
    options.put(TOOLTIP_ENABLE_KEY, new LabeledComboBox(Messages2.getString("preference.tooltip_enable"), new String[]{"preference.true", "preference.false"}, "preference." + String.valueOf(Settings.animate).toLowerCase(), true));
    options.put(TOOLBAR_VISIBLE_KEY, new LabeledComboBox(Messages2.getString("preference.toolbar_visible"), new String[]{"preference.true", "preference.false"}, "preference." + String.valueOf(Settings.antialias).toLowerCase(), true));
  }

  public final ListTriple getConfig() {
    // getKeys supplies the option keys; the two single-element arrays name the section.
    return new ListTriple(getKeys(), new String[]{"detail.gui"}, new String[]{"detailgui"});
  }

  public final String[] getKeys() {
    return new String[]{POSITION_SETTING_KEY, LAYOUT_SETTING_KEY, ANTIALIASING_KEY, TOOLTIP_ENABLE_KEY, TOOLBAR_VISIBLE_KEY};
  }

  public final String getName() {
    return null;
  }

  public final String getValueOf(String key) {
    // A key the constructor did not register yields no handler, so the call fails here.
    return ((SettingHandler) options.get(key)).getValue().toString();
  }

  public final JPanel decorate(JPanel dialog) {
    return null;
  }

  public final void setElement(String key, Element value) {
    try {
      ((SettingHandler) options.get(key)).setValue(value.getTextTrim());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
