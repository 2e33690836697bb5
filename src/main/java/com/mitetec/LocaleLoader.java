package com.mitetec;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

/**
 * Loads the locale data of the program in the background once the main
 * window is shown, so that the first date and number formatting does not
 * wait for it: the message bundle, the date/number formats and the fonts.
 */
public final class LocaleLoader extends Thread {

	public LocaleLoader() {
		super.setDaemon(true);
		super.setPriority(Thread.MIN_PRIORITY);
	}

	public final void run() {
		try {
			Messages2.getString("application.name");
			DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date());
			NumberFormat.getInstance().format(0L);
			FontUtils.listFontFamilies();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
