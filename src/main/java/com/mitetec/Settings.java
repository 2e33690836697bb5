package com.mitetec;

import java.awt.Color;
import java.awt.Font;
import java.util.Locale;

/**
 * The user preferences in force: read from the preferences file by
 * {@link ConfigLoader} and by the look and feel chosen at start, then read
 * by the panels and widgets.
 */
public final class Settings {

	/** Name of the GUI message bundle: "gui" (Polish) or "gui_en" (English). */
	public static String lookAndFeel = Locale.getDefault().getLanguage().equals("pl") ? "gui" : "gui_en";
	/** Date format of the file panels. */
	public static String dateFormat = "dd/MM/yy";
	/** Suffix of the default settings shipped with the program. */
	public static String fileSuffix = ".xml";

	/** Font of the file tables. */
	public static Font tableFont = new Font("Dialog", Font.PLAIN, 13);
	/** Font size of the file tables (row height preference). */
	public static int defaultFontSize = 13;
	/** Row height of the file tables (row height preference). */
	public static int iconSize = 18;

	/** Tab placement of the left tabbed pane (detail/position). */
	public static int viewMode = 3;
	/** Tab placement of the right tabbed pane (detail/position). */
	public static int sortMode = 3;
	/** Tab layout policy (detail/layout). */
	public static int sortOrder = 0;

	/** Tool tips enabled (detail/tooltip_enable). */
	public static boolean animate = true;
	/** Tool bar visible (detail/toolbar_visible). */
	public static boolean antialias = true;
	/** Antialiased painting (detail/antialiasing). */
	public static boolean confirmDelete = true;
	/** Marker column in the file panels (detail/marker_filepanel). */
	public static boolean showThumbnails = true;
	/** Even and odd rows in different colours (color_scheme/differend_color). */
	public static boolean showToolbar = true;
	/** The whole selected row coloured (color_scheme/selection_full_color). */
	public static boolean showHidden = false;
	/** File names shown without the extension (detail/type_filepanel_view). */
	public static boolean readOnly = false;
	/** Short paths in the title bar (detail/short_titlebar). */
	public static boolean singleInstance = false;
	/** Do not reselect the tab when the focus moves into a panel. */
	public static boolean skipTabReselect = false;

	/** The look and feel is Windows. */
	public static boolean tallHeader = false;
	/** The look and feel is JGoodies Plastic XP. */
	public static boolean compact = false;
	/** The look and feel is Metal. */
	public static boolean debugMode = false;
	/** The look and feel is Metal or Metouia. */
	public static boolean useProxy = false;
	/** The program holds a valid licence. */
	public static boolean useTrash = false;

	/** File panel foreground (color_scheme/foreground). */
	public static Color linkColor = Color.black;
	/** File panel background (color_scheme/background). */
	public static Color panelColor = Color.white;
	/** Cursor background (color_scheme/cursor_background). */
	public static Color textColor = new Color(49, 106, 197);
	/** Cursor foreground (color_scheme/cursor_foreground). */
	public static Color textBackground = Color.white;
	/** Selection background (color_scheme/selection_background). */
	public static Color selectionColor = Color.red;
	/** Selection foreground (color_scheme/selection_foreground). */
	public static Color backgroundColor = Color.black;

	/**
	 * Sets the font family of the file tables.
	 *
	 * @param family the font family name
	 */
	public static final void setFontFamily(String family) {
		// This uses defaultFontSize as it is now, so set the size first; later size changes take
		// effect only when this runs again. An unknown family falls back to the default "Dialog"
		// font.
		tableFont = new Font(family, Font.PLAIN, defaultFontSize);
	}
}
