/*
 * A settings group holding one text option for an email subject, registered under the key
 * email/subject with an empty default.
 */
package com.mitetec;

import javax.swing.JPanel;

public final class EmailSubjectSettings extends ConfigContext {
   public String emailSubject;

   public EmailSubjectSettings() {
      TextOption emailSubjectOption = new TextOption(Messages2.getString("text.email.subject"), "");
      this.options.put("email/subject", emailSubjectOption);
   }

   public final ListTriple getConfig() {
      // The arrays are positional: each key is paired with the names at the same index.
      return new ListTriple(this.getKeys(), new String[]{"email.subject"}, new String[]{"subject"});
   }

   public final String getName() {
      return "email/subject";
   }

   public final JPanel decorate(JPanel panel) {
      // Returns null, adding no panel of its own.
      return null;
   }

   public final String[] getKeys() {
      return new String[]{"email/subject"};
   }
}
