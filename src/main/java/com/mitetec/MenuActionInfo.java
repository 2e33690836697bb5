/*
 * Holds the description of one menu entry: name, description, command string, action class, key
 * stroke, mnemonic text and an enabled flag. The fields are public and also reachable through
 * getters and setters, so callers may use either. Nothing is validated.
 */
package com.mitetec;

import javax.swing.KeyStroke;

/**
 * Data class that describes a menu.
 */
public final class MenuActionInfo {

  /**
   * The sole constructor assigns every field, so these initial values are always overwritten.
   */
  public String name = "";
  public String description = "";
  public Class classAction = null;
  public String command = null;
  public KeyStroke keyStroke = null;
  public String mnemonicText = "";
  public boolean enabled = false;

  public final void setClassAction(Class classAction) {
    this.classAction = classAction;
  }

  public final Class getClassAction() {
    return this.classAction;
  }

  public final void setMnemonicText(String mnemonicChar) {
    this.mnemonicText = mnemonicChar;
  }

  public final String getMnemonicText() {
    return this.mnemonicText;
  }

  public final void setKeyStroke(KeyStroke keyStroke) {
    this.keyStroke = keyStroke;
  }

  public final KeyStroke getKeyStroke() {
    return this.keyStroke;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final String getName() {
    return this.name;
  }

  public MenuActionInfo(String name, String description, String actionString, Class classAction, KeyStroke keyStroke, String mnemonicText, boolean enabled) {
    this.name = name;
    this.description = description;
    // The actionString argument is stored as command.
    this.command = actionString;
    this.classAction = classAction;
    this.keyStroke = keyStroke;
    this.mnemonicText = mnemonicText;
    this.enabled = enabled;
  }

  public final String toString() {
    // The key stroke is labeled "mnemonic" and the mnemonic text "mnemString"; description,
    // command and enabled are left out.
    return "Name: " + name + ", mnemonic: " + keyStroke + ", mnemString: " + mnemonicText + ", classAction: " + classAction;
  }

  public final boolean isEnabled() {
    return enabled;
  }

  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public final String getDescription() {
    return description;
  }

  public final void setDescription(String description) {
    this.description = description;
  }

  public final String getCommand() {
    return command;
  }

  public final void setCommand(String command) {
    this.command = command;
  }
}
