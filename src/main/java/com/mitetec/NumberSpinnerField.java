/*
 * Setting handler backed by a NumberSpinner, which holds the value and serves as both its panel
 * and its editor.
 */
package com.mitetec;

import java.awt.Component;

import javax.swing.SpinnerNumberModel;

public final class NumberSpinnerField extends SettingHandler {
   public final NumberSpinner spinner;
   public NumberSpinnerField() {
      spinner = new NumberSpinner();
   }
   public NumberSpinnerField(int min, int max) {
      // The model starts at 0 with step 1; SpinnerNumberModel throws IllegalArgumentException when
      // 0 lies outside min..max, for example with min 5.
      SpinnerNumberModel model = new SpinnerNumberModel(0, min, max, 1);
      spinner = new NumberSpinner(model);
   }
   public final void setValue(Object value) {
      spinner.setValue(value);
   }
   public final Object getValue() {
      return spinner.getValue();
   }
   public final Component createPanel() {
      return spinner;
   }
   public final Component getEditor() {
      return spinner;
   }

}
