package com.mitetec;

import java.awt.FlowLayout;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;

/**
 * The "advanced" page of the file search form: how deep to search into
 * subfolders, and the filters on the date of the last change (between two
 * days, or not older than some days, weeks, months or years) and on the size.
 */
public final class SearchOptionsPanel extends JPanel {
	private static final String DATE_FORMAT = "yyyy-MM-dd";

	private final JComboBox levelBox = new JComboBox();

	private final JCheckBox dateBox = new JCheckBox(Messages2.getString("text.search.changed.between"));
	private final JSpinner fromField = new JSpinner(new SpinnerDateModel());
	private final JSpinner toField = new JSpinner(new SpinnerDateModel());

	private final JCheckBox ageBox = new JCheckBox(Messages2.getString("text.search.not.older.than"));
	private final JSpinner ageField = new JSpinner(new SpinnerNumberModel(1, 1, 9999, 1));
	private final JComboBox ageUnitBox = new JComboBox(new NamedCalendarOffset[] {
			createAgeUnit("text.search.days", Calendar.DAY_OF_MONTH),
			createAgeUnit("text.search.weeks", Calendar.WEEK_OF_YEAR),
			createAgeUnit("text.search.months", Calendar.MONTH),
			createAgeUnit("text.search.years", Calendar.YEAR) });

	private final JCheckBox sizeBox = new JCheckBox(Messages2.getString("text.search.size"));
	private final JComboBox sizeCheckBox = new JComboBox(new RangeChecker[] {
			new RangeChecker() {
				public final boolean overlaps(long limit, long size) {
					return size >= limit;
				}

				public final String toString() {
					return Messages2.getString("text.search.at.least");
				}
			}, new RangeChecker() {
				public final boolean overlaps(long limit, long size) {
					return size <= limit;
				}

				public final String toString() {
					return Messages2.getString("text.search.at.most");
				}
			} });
	private final JSpinner sizeField = new JSpinner(new SpinnerNumberModel(1L, 0L, Long.MAX_VALUE, 1L));
	private final JComboBox sizeUnitBox = new JComboBox(new SizeRange[] {
			new SizeRange(Messages2.getString("text.search.bytes"), 1L),
			new SizeRange("KB", 1024L),
			new SizeRange("MB", 1024L * 1024L),
			new SizeRange("GB", 1024L * 1024L * 1024L) });

	public SearchOptionsPanel() {
		levelBox.addItem(Messages2.getString("text.search.all.levels"));
		for (int i = 1; i <= 10; i++) {
			levelBox.addItem(String.valueOf(i));
		}
		fromField.setEditor(new JSpinner.DateEditor(fromField, DATE_FORMAT));
		toField.setEditor(new JSpinner.DateEditor(toField, DATE_FORMAT));

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(createRow(new java.awt.Component[] {
				new FieldLabel(Messages2.getString("text.search.level") + ":"), levelBox }));
		add(createRow(new java.awt.Component[] {
				dateBox, fromField, new FieldLabel(Messages2.getString("text.search.and")), toField }));
		add(createRow(new java.awt.Component[] { ageBox, ageField, ageUnitBox }));
		add(createRow(new java.awt.Component[] { sizeBox, sizeCheckBox, sizeField, sizeUnitBox }));
		reset();
	}

	private static JPanel createRow(java.awt.Component[] components) {
		JPanel row = new JPanel();
		row.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 2));
		for (int i = 0; i < components.length; i++) {
			row.add(components[i]);
		}
		return row;
	}

	/** A unit of the age filter: moves a calendar back by the chosen number of days, weeks, ... */
	private static NamedCalendarOffset createAgeUnit(String key, final int calendarField) {
		return new NamedCalendarOffset(Messages2.getString(key), new CalendarAdjuster() {
			private int amount = 0;

			public final void setField(int value) {
				amount = value;
			}

			public final Calendar adjustCalendar(Calendar calendar) {
				calendar.add(calendarField, -amount);
				return calendar;
			}
		});
	}

	/**
	 * The depth down to which subfolders are searched: -1 for all of them.
	 */
	public final int getSearchLevel() {
		return levelBox.getSelectedIndex() == 0 ? -1 : levelBox.getSelectedIndex();
	}

	/**
	 * The filter "changed between the first and the end of the second day", or
	 * null when it is off.
	 */
	public final Filter createDateFilter() {
		if (!dateBox.isSelected()) {
			return null;
		}
		final Calendar from = Calendar.getInstance();
		from.setTime((Date) fromField.getValue());
		from.set(Calendar.HOUR_OF_DAY, 0);
		from.set(Calendar.MINUTE, 0);
		from.set(Calendar.SECOND, 0);
		from.set(Calendar.MILLISECOND, 0);
		final Calendar to = Calendar.getInstance();
		to.setTime((Date) toField.getValue());
		to.set(Calendar.HOUR_OF_DAY, 0);
		to.set(Calendar.MINUTE, 0);
		to.set(Calendar.SECOND, 0);
		to.set(Calendar.MILLISECOND, 0);
		to.add(Calendar.DAY_OF_MONTH, 1);
		return new Filter() {
			public final boolean accept(long lastModified, long size) {
				return lastModified >= from.getTimeInMillis() && lastModified < to.getTimeInMillis();
			}

			public final String toString() {
				return new StringBuffer("changed between ").append(from.getTime()).append(" and ")
						.append(to.getTime()).toString();
			}
		};
	}

	/**
	 * The filter "not older than the chosen number of days, weeks, ...", or null
	 * when it is off.
	 */
	public final Filter createAgeFilter() {
		if (!ageBox.isSelected()) {
			return null;
		}
		NamedCalendarOffset unit = (NamedCalendarOffset) ageUnitBox.getSelectedItem();
		unit.setOffset(((Number) ageField.getValue()).intValue());
		return new DateOlderThanPredicate(unit);
	}

	/**
	 * The filter "at least / at most the chosen size", or null when it is off.
	 */
	public final Filter createSizeFilter() {
		if (!sizeBox.isSelected()) {
			return null;
		}
		SizeRange unit = (SizeRange) sizeUnitBox.getSelectedItem();
		unit.setMultiplier(((Number) sizeField.getValue()).longValue());
		unit.setEvaluator((RangeChecker) sizeCheckBox.getSelectedItem());
		return new FileSizeWrapper(unit);
	}

	/**
	 * Sets all options back: all levels, no filters.
	 */
	public final void reset() {
		levelBox.setSelectedIndex(0);
		dateBox.setSelected(false);
		fromField.setValue(new Date());
		toField.setValue(new Date());
		ageBox.setSelected(false);
		ageField.setValue(new Integer(1));
		ageUnitBox.setSelectedIndex(0);
		sizeBox.setSelected(false);
		sizeCheckBox.setSelectedIndex(0);
		sizeField.setValue(new Long(1L));
		sizeUnitBox.setSelectedIndex(1);
	}
}
