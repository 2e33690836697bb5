/*
 * Supplies two regional settings, interface language and date format, each held as a labeled combo
 * box in options under its detail key. setElement fills a setting from an XML element's trimmed
 * text, and getValueOf reads it back as a string. Both getName and decorate return null, so no
 * name or panel is provided.
 */
package com.mitetec;

import java.util.Locale;

import javax.swing.JPanel;

import org.dom4j.Element;

public final class LanguageSettings extends ConfigContext {

	public final String getName() {
		return null;
	}
	public final JPanel decorate(final JPanel parentPanel) {
		return null;
	}

	public final String[] getKeys() {
		return new String[] { LANGUAGE_DETAIL, DATE_FORMAT_DETAIL };
	}

	public final ListTriple getConfig() {
		return new ListTriple(getKeys(), new String[] { "regional" },
				new String[] { "detaillanguage" });
	}

	public final void setElement(final String configKey, final Element element) {
		try {
			// An unknown key yields null; the resulting exception is only printed and the settings
			// are left unchanged.
			SettingHandler configOption = (SettingHandler) options
					.get(configKey);
			configOption.setValue(element.getTextTrim());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final String getValueOf(final String configKey) {
		// Unlike setElement, an unknown key here throws to the caller.
		return ((SettingHandler) options.get(configKey)).getValue()
				.toString();
	}

	public LanguageSettings() {
		options.put(LANGUAGE_DETAIL,
				new LabeledComboBox(Messages2
						.getString("preference.language"), LANGUAGE_KEYS,
						DEFAULT_LANGUAGE_KEY, true));
		// Lists the patterns in the order 1,3,2,4,5,7,6,8,9, so each month-first pattern is
		// followed by its day-first twin; the default "dd/MM/yy" is pattern 8.
		options.put(DATE_FORMAT_DETAIL, new LabeledComboBox(
				Messages2.getString("preference.date_format"),
				new String[] { DATE_FORMAT_PATTERN_1, DATE_FORMAT_PATTERN_3,
						DATE_FORMAT_PATTERN_2, DATE_FORMAT_PATTERN_4,
						DATE_FORMAT_PATTERN_5, DATE_FORMAT_PATTERN_7,
						DATE_FORMAT_PATTERN_6, DATE_FORMAT_PATTERN_8,
						DATE_FORMAT_PATTERN_9 }, "dd/MM/yy", true));
	}

	public static final String POLISH_KEY = "preference.language.polish";
	public static final String ENGLISH_KEY = "preference.language.english";

	/**
	 * Chosen once at class load: Polish when the default locale's language is "pl", English
	 * otherwise.
	 */
	public static final String DEFAULT_LANGUAGE_KEY = Locale.getDefault()
			.getLanguage().equals("pl") ? POLISH_KEY : ENGLISH_KEY;
	public static final String[] LANGUAGE_KEYS = { POLISH_KEY, ENGLISH_KEY };
	
	public static final String LANGUAGE_DETAIL = "detail/language";
	public static final String DATE_FORMAT_DETAIL = "detail/dateformat";

	public static final String DATE_FORMAT_PATTERN_1 = "yyyy-MM-dd HH:mm";
	public static final String DATE_FORMAT_PATTERN_2 = "yyyy-MM-dd HH:mm:ss";
	public static final String DATE_FORMAT_PATTERN_3 = "yyyy-dd-MM HH:mm";
	public static final String DATE_FORMAT_PATTERN_4 = "yyyy-dd-MM HH:mm:ss";
	public static final String DATE_FORMAT_PATTERN_5 = "MM/dd/yy HH:mm aaa";
	public static final String DATE_FORMAT_PATTERN_6 = "MM/dd/yy";
	public static final String DATE_FORMAT_PATTERN_7 = "dd/MM/yy HH:mm aaa";
	public static final String DATE_FORMAT_PATTERN_8 = "dd/MM/yy";
	public static final String DATE_FORMAT_PATTERN_9 = "MMM dd HH:mm";
}
