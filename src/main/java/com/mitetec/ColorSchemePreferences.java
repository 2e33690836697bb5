/*
 * Holds the file-panel color-scheme settings as options keyed by paths under color_scheme: two
 * true/false choices seeded from Settings flags and six colors seeded from Settings colors.
 * Loading feeds each stored element's trimmed text to the option for its key. Reading returns an
 * option's current value as text, and getKeys fixes the key order that getConfig hands out. The
 * name and panel hooks return null.
 */
package com.mitetec;

import javax.swing.JPanel;

import org.dom4j.Element;

public final class ColorSchemePreferences extends ConfigContext {
   /**
    * The constants hold the same strings that the constructor and getKeys write out literally, so
    * renaming one means changing those literals too.
    */
   public static final String differentColorKey = "color_scheme/differend_color";
   public static final String selectionFullColorKey = "color_scheme/selection_full_color";
   public static final String foregroundKey = "color_scheme/foreground";
   public static final String backgroundKey = "color_scheme/background";
   public static final String cursorBackgroundKey = "color_scheme/cursor_background";
   public static final String cursorForegroundKey = "color_scheme/cursor_foreground";
   public static final String selectionBackgroundKey = "color_scheme/selection_background";
   public static final String selectionForegroundKey = "color_scheme/selection_foreground";

   public ColorSchemePreferences() {
      // The default choice is built from a flag. For example, Settings.showToolbar true gives
      // preference.true, which is the first of the two listed choices.
      this.options.put("color_scheme/differend_color", new LabeledComboBox(Messages2.getString("preference.different_color"), new String[]{"preference.true", "preference.false"}, "preference." + String.valueOf(Settings.showToolbar).toLowerCase(), true));
      this.options.put("color_scheme/selection_full_color", new LabeledComboBox(Messages2.getString("preference.selection.full.color"), new String[]{"preference.true", "preference.false"}, "preference." + String.valueOf(Settings.showHidden).toLowerCase(), true));
      this.options.put("color_scheme/background", new ColorOption(Messages2.getString("preference.filepanel_background"), Settings.panelColor));
      this.options.put("color_scheme/cursor_background", new ColorOption(Messages2.getString("preference.filepanel_cursor_background"), Settings.textColor));
      this.options.put("color_scheme/cursor_foreground", new ColorOption(Messages2.getString("preference.filepanel_cursor_foreground"), Settings.textBackground));
      this.options.put("color_scheme/foreground", new ColorOption(Messages2.getString("preference.filepanel_foreground"), Settings.linkColor));
      this.options.put("color_scheme/selection_background", new ColorOption(Messages2.getString("preference.filepanel_selection_background"), Settings.selectionColor));
      this.options.put("color_scheme/selection_foreground", new ColorOption(Messages2.getString("preference.filepanel_selection_foreground"), Settings.backgroundColor));
   }

   public final ListTriple getConfig() {
      return new ListTriple(this.getKeys(), new String[]{"color_scheme"}, new String[]{"detailcolor"});
   }

   /**
    * Any exception from the lookup, the cast or setValue is printed and dropped, so one bad
    * element does not stop the caller from loading the rest.
    */
   public final void setElement(String key, Element element) {
      try {
         ((SettingHandler)this.options.get(key)).setValue(element.getTextTrim());
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Unlike setElement, this has no catch, so a failing lookup or a null value throws to the
    * caller.
    */
   public final String getValueOf(String key) {
      return ((SettingHandler)this.options.get(key)).getValue().toString();
   }

   public final String getName() {
      return null;
   }

   public final JPanel decorate(JPanel panel) {
      return null;
   }

   /**
    * The order here differs from the constructor's insertion order (foreground before background
    * for the plain, cursor and selection colors), and it is this order that getConfig returns.
    */
   public final String[] getKeys() {
      return new String[]{"color_scheme/differend_color", "color_scheme/selection_full_color", "color_scheme/foreground", "color_scheme/background", "color_scheme/cursor_foreground", "color_scheme/cursor_background", "color_scheme/selection_foreground", "color_scheme/selection_background"};
   }
}
