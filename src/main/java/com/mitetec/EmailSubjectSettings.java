package com.mitetec;

import javax.swing.JPanel;

public final class EmailSubjectSettings extends ConfigContext {
   public String emailSubject;

   public EmailSubjectSettings() {
      TextOption emailSubjectOption = new TextOption(Messages2.getString("text.email.subject"), "");
      this.entries.put("email/subject", emailSubjectOption);
   }

   public final ListTriple createEditor() {
      return new ListTriple(this.getKeys(), new String[]{"email.subject"}, new String[]{"subject"});
   }

   public final String getKey() {
      return "email/subject";
   }

   public final JPanel buildPanel(JPanel panel) {
      return null;
   }

   public final String[] getKeys() {
      return new String[]{"email/subject"};
   }
}
