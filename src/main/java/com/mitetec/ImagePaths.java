/*
 * Holds resource path strings for icons and images. Most are bare file names or paths under
 * subfolders such as window, panels and textfield. SPLASH_IMAGE is the only one that begins with a
 * slash.
 */
package com.mitetec;

public final class ImagePaths {
	public static final String ICON = "icon.png";

	public static final String DOWN_SHORT = "down_short.png";

	public static final String UP_SHORT = "up_short.png";

	public static final String ARROW_LEFT = "arrow.left.png";

	public static final String ARROW_RIGHT = "arrow.right.png";

	public static final String INFO = "info.png";

	public static final String CLEAR = "clear.png";

	public static final String WINDOW_CLOSE = "window/close.png";

	public static final String EMPTY_LEFT = "empty.left.png";

	public static final String EMPTY_RIGHT = "empty.right.png";

	public static final String EMPTY_DOWN2 = "empty.down2.png";

	public static final String EMPTY_UP2 = "empty.up2.png";

	public static final String EMAIL_SENDER_PANEL = "panels/emailsender.png";

	public static final String TEXT_CUT = "textfield/cut.png";

	public static final String TEXT_COPY = "textfield/copy.png";

	public static final String TEXT_PASTE = "textfield/paste.png";

	public static final String TEXT_DELETE = "textfield/delete.png";

	public static final String SPLASH_IMAGE = "/images/splash.png";
}
