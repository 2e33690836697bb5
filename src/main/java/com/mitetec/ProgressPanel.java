/*
 * A one-row progress strip, 350 wide, for a task held in a Task3 clock. It shows an icon, the
 * start time, optional extra content, a status line with a percent suffix, a small progress bar
 * and pause and stop buttons. Callers report a byte total through setPosition and progress through
 * setLength. setLength works out a percent, which updateStatus appends to the status text. For
 * about 600 ms after the clock's position time, updateStatus shows a launch label instead of the
 * status. Most changes are queued onto the Swing event thread with invokeLater, while paused,
 * textLocked and statusText are also written directly on the caller's thread.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public final class ProgressPanel
extends JPanel
implements Callbacks, Lifecycle {
   private static final byte ellipsisLimit = 41;
   public static final short PANEL_WIDTH = 350;
   /**
    * The localised "text.launch" string with "..." appended, built once when the class loads.
    * updateStatus shows it during the launch window.
    */
   private static final String launchLabel = new StringBuffer(String.valueOf(Messages2.getString("text.launch"))).append("...").toString();
   private JPanel barPanel = new JPanel();
   private SmallProgressBar progressBar = new SmallProgressBar();
   /**
    * The last status message without the percent suffix. setLength re-renders it when progress
    * changes.
    */
   public String statusText = null;
   private final FieldLabel statusLabel = new FieldLabel();
   /**
    * A value of -1 means no known total. While it is negative, setLength never updates the percent
    * suffix.
    */
   private long totalBytes = -1L;
   /**
    * Either empty or " (NN%)". It is appended to every status message.
    */
   private String suffix = "";
   /**
    * A value of -1 means no percent shown yet. setLength compares against it so the suffix is
    * rebuilt only when the percent changes.
    */
   private byte percent = -1;
   private final PropertyPanel extraComponent;
   private final HoverBorderButton stopButton = new HoverBorderButton();
   private final HoverBorderButton pauseButton = new HoverBorderButton();
   private final Task3 clock;
   /**
    * Once true, updateStatus stops showing the launch label and always shows the ellipsised real
    * text. It is cleared only by resetState or setPaused.
    */
   private boolean textLocked = false;
   private boolean paused = false;

   /**
    * The icon is a clone of Task3's icon for leader, with that entry's tooltip. If that fails, the
    * stack trace is printed and the shared icon 3 is used uncloned. A failure in the fallback too
    * is swallowed by the outer catch. The starter argument is not read here.
    */
   public ProgressPanel(Task3 task2, int starter, int leader, PropertyPanel component) {
      this.clock = task2;
      this.extraComponent = component;
      ImageComponent core = null;
      try {
         try {
            core = (ImageComponent)Task3.getIcon(leader).clone();
            core.setToolTipText(Task3.tooltips.get(String.valueOf(leader)).toString());
         }
         catch (Exception exception) {
            exception.printStackTrace();
            // fall back to the default icon
            core = Task3.getIcon(3);
            core.setToolTipText(Task3.tooltips.get(String.valueOf(3)).toString());
         }
      }
      catch (Exception exception) {
         // empty catch block
      }
      FieldLabel label = new FieldLabel();
      // The start time is captured once at construction, in HH:mm:ss form, and right-aligned (4 is
      // SwingConstants.RIGHT).
      label.setText(DateFormatUtil.formatDate(new Date(System.currentTimeMillis()), "HH:mm:ss"));
      label.setHorizontalAlignment(4);
      label.setPreferredSize(new Dimension(60, 30));
      label.setToolTipText(Messages2.getString("text.tooltip.time.start"));
      this.setupButton(this.pauseButton, Messages2.getString("button.tooltip.pause"), CachedImage.loadImage("pause.png").icon, new ActionListener(){
         public final ProgressPanel progressPanel;
         {
            progressPanel = ProgressPanel.this;
         }

         // The action depends on the clock's isOpen state. A press pauses the clock when isOpen is
         // false and resumes it otherwise. The icon swap is done separately by showPause and
         // showResume.
         public final void actionPerformed(ActionEvent event) {
            if (!ProgressPanel.getClock(this.progressPanel).isOpen()) {
               ProgressPanel.getClock(this.progressPanel).pause();
               return;
            }
            ProgressPanel.getClock(this.progressPanel).resume();
         }
      });
      this.setupButton(this.stopButton, Messages2.getString("button.tooltip.stop"), CachedImage.loadImage("cancel.png").icon, new ActionListener(){
         public final ProgressPanel progressPanel;
         {
            progressPanel = ProgressPanel.this;
         }

         public final void actionPerformed(ActionEvent event) {
            ProgressPanel.getClock(this.progressPanel).notifyStopped();
         }
      });
      this.progressBar.setStringPainted(true);
      this.progressBar.setPreferredSize(new Dimension(55, this.progressBar.getPreferredSize().height));
      JPanel panel = new JPanel();
      // FlowLayout(2) right-aligns the bar, a spacer label and the two buttons.
      panel.setLayout(new FlowLayout(2));
      panel.setPreferredSize(new Dimension(150, 30));
      JPanel controlsWrapper = new JPanel();
      GridBagLayout controlsLayout = new GridBagLayout();
      GridBagConstraints controlsConstraints = new GridBagConstraints();
      controlsWrapper.setLayout(controlsLayout);
      controlsConstraints.gridx = 0;
      controlsConstraints.gridy = 0;
      controlsWrapper.add(panel, controlsConstraints);
      FieldLabel label2 = new FieldLabel(" ", 2);
      panel.add(this.progressBar);
      panel.add(label2);
      panel.add(this.pauseButton);
      panel.add(this.stopButton);
      JPanel panel2 = new JPanel();
      panel2.setLayout(new FlowLayout(1));
      panel2.setBorder(SwingHelper.emptyMatteBorder);
      panel2.add(core);
      JPanel panel3 = new JPanel();
      // Width is 24 for the icon plus the time label's preferred width. At 60 wide that gives 84
      // by 24.
      panel3.setPreferredSize(new Dimension(24 + label.getPreferredSize().width, 24));
      panel3.setLayout(new BorderLayout());
      panel3.add(panel2, "West");
      panel3.add(label, "East");
      JPanel infoPanel = new JPanel();
      infoPanel.setLayout(new BorderLayout());
      infoPanel.add(panel3, "West");
      if (component != null) {
         infoPanel.add(component, "Center");
      }
      JPanel infoWrapper = new JPanel();
      GridBagLayout infoLayout = new GridBagLayout();
      GridBagConstraints infoConstraints = new GridBagConstraints();
      controlsWrapper.setLayout(infoLayout);
      infoConstraints.gridx = 0;
      infoConstraints.gridy = 0;
      infoWrapper.add(infoPanel, infoConstraints);
      this.statusLabel.setHorizontalAlignment(4);
      this.barPanel.setLayout(new BorderLayout());
      this.barPanel.add(this.statusLabel, "Center");
      this.barPanel.add(controlsWrapper, "East");
      this.barPanel.add(infoWrapper, "West");
      JPanel outerPanel = new JPanel();
      outerPanel.setPreferredSize(new Dimension(350, 25));
      outerPanel.setLayout(new BorderLayout());
      outerPanel.add(this.barPanel, "Center");
      // Every container and control is made non-opaque so the background behind the strip shows
      // through.
      infoWrapper.setOpaque(false);
      controlsWrapper.setOpaque(false);
      panel2.setOpaque(false);
      panel3.setOpaque(false);
      infoPanel.setOpaque(false);
      this.stopButton.setOpaque(false);
      this.pauseButton.setOpaque(false);
      this.statusLabel.setOpaque(false);
      this.barPanel.setOpaque(false);
      label2.setOpaque(false);
      panel.setOpaque(false);
      label.setOpaque(false);
      outerPanel.setOpaque(false);
      this.setOpaque(false);
      super.setLayout(new BorderLayout());
      super.add(outerPanel, "Center");
      // The panel starts with the bar hidden and string painting off. The actual reset is queued,
      // so it runs on the event thread after construction returns.
      this.resetState();
   }

   /**
    * Only the optional extra component is shown or hidden. When none was given, the queued
    * runnable does nothing.
    */
   public final void setPanelVisible(boolean v) {
      SwingUtilities.invokeLater(new Runnable(){
         public final ProgressPanel progressPanel;
         private final boolean shown;
         {
            progressPanel = ProgressPanel.this;
            this.shown = v;
         }

         public final void run() {
            if (ProgressPanel.getExtraComponent(this.progressPanel) != null) {
               ProgressPanel.getExtraComponent(this.progressPanel).setVisible(this.shown);
            }
         }
      });
   }

   public final Task3 getClock() {
      return this.clock;
   }

   public final void showEnding() {
      SwingUtilities.invokeLater(new Runnable(){
         public final ProgressPanel progressPanel;
         {
            progressPanel = ProgressPanel.this;
         }

         // Both buttons are disabled first. flush only queues its reset, so it lands after this
         // runnable finishes. updateStatus then shows the localised "text.ending.task" message.
         public final void run() {
            ProgressPanel.getStopButton(this.progressPanel).setEnabled(false);
            ProgressPanel.getPauseButton(this.progressPanel).setEnabled(false);
            this.progressPanel.flush();
            this.progressPanel.updateStatus(Messages2.getString("text.ending.task"));
         }
      });
   }

   public final void showResume() {
      SwingUtilities.invokeLater(new Runnable(){
         public final ProgressPanel progressPanel;
         {
            progressPanel = ProgressPanel.this;
         }

         public final void run() {
            ProgressPanel.getPauseButton(this.progressPanel).setIcon(CachedImage.loadImage("play2.png").icon);
            ProgressPanel.getPauseButton(this.progressPanel).setToolTipText(Messages2.getString("button.tooltip.resume"));
         }
      });
   }

   public final void showPause() {
      SwingUtilities.invokeLater(new Runnable(){
         public final ProgressPanel progressPanel;
         {
            progressPanel = ProgressPanel.this;
         }

         public final void run() {
            ProgressPanel.getPauseButton(this.progressPanel).setIcon(CachedImage.loadImage("pause.png").icon);
            ProgressPanel.getPauseButton(this.progressPanel).setToolTipText(Messages2.getString("button.tooltip.pause"));
         }
      });
   }

   private void setupButton(AbstractButton button, String string, ImageIcon imageIcon, ActionListener listener) {
      try {
         button.setIcon(imageIcon);
      }
      catch (Exception exception) {
         exception.printStackTrace();
      }
      button.setToolTipText(string);
      button.addActionListener(listener);
   }


   /**
    * This only stores the text and does not repaint. Unlike the static setter, it is called on the
    * caller's thread.
    */
   public final void setStatusText(String string) {
      this.statusText = string;
   }

   /**
    * The full text is built right away from the current suffix. If the panel is not paused and not
    * locked, and at most 600 ms have passed since getPosition(), the label shows the launch label
    * plus suffix. The full text goes in the tooltip, and each is written only when it differs.
    * Otherwise textLocked is set for good, and the event thread shows the full text cut in the
    * middle to 41 characters with "..". The raw message is saved as statusText.
    */
   public final void updateStatus(String excuse) {
      String fullText = new StringBuffer(String.valueOf(excuse)).append(this.suffix).toString();
      // shortly after start (until locked) show the launch label, keeping the full text as tooltip
      if (!this.paused && !this.textLocked && System.currentTimeMillis() - this.getPosition() <= 600L) {
         // In the launch branch, statusText is stored at once on the calling thread. The locked
         // branch stores it later from the event thread.
         this.statusText = excuse;
         SwingUtilities.invokeLater(new Runnable(){
            public final ProgressPanel progressPanel;
            private final String message;
            {
               progressPanel = ProgressPanel.this;
               this.message = fullText;
            }

            public final void run() {
               String string = new StringBuffer(String.valueOf(ProgressPanel.getLaunchLabel())).append(ProgressPanel.getSuffix(this.progressPanel)).toString();
               if (!string.equals(ProgressPanel.getStatusLabel(this.progressPanel).getText())) {
                  ProgressPanel.getStatusLabel(this.progressPanel).setText(string);
               }
               if (!this.message.equals(ProgressPanel.getStatusLabel(this.progressPanel).getToolTipText())) {
                  ProgressPanel.getStatusLabel(this.progressPanel).setToolTipText(this.message);
               }
            }
         });
         return;
      }
      this.textLocked = true;
      SwingUtilities.invokeLater(new Runnable(){
         public final ProgressPanel progressPanel;
         private final String message;
         private final String statusText;
         {
            progressPanel = ProgressPanel.this;
            this.message = fullText;
            this.statusText = excuse;
         }

         public final void run() {
            ProgressPanel.getStatusLabel(this.progressPanel).setText(TextEllipsis.ellipsizeMiddle(this.message, 41, ".."));
            ProgressPanel.setStatusText(this.progressPanel, this.statusText);
         }
      });
   }

   /**
    * The bar is set to a 0..100 scale at 0 and made visible. Each step goes through its own queued
    * runnable, so the value lands after this one returns.
    */
   public final void startProgress() {
      SwingUtilities.invokeLater(new Runnable(){
         public final ProgressPanel progressPanel;
         {
            progressPanel = ProgressPanel.this;
         }

         public final void run() {
            this.progressPanel.setMaximum2(100);
            this.progressPanel.setProgressValue(0);
            ProgressPanel.getProgressBar(this.progressPanel).setStringPainted(true);
            ProgressPanel.getBarPanel(this.progressPanel).setVisible(true);
         }
      });
   }

   /**
    * Progress is pushed to the current maximum and the percent is cleared to -1. The bar is hidden
    * with string painting off. textLocked is copied from paused, so an unpaused panel gets a fresh
    * launch window in updateStatus.
    */
   public final void resetState() {
      SwingUtilities.invokeLater(new Runnable(){
         public final ProgressPanel progressPanel;
         {
            progressPanel = ProgressPanel.this;
         }

         public final void run() {
            this.progressPanel.setProgressValue(this.progressPanel.getMaximum());
            ProgressPanel.setPercent(this.progressPanel, (byte)-1);
            ProgressPanel.getBarPanel(this.progressPanel).setVisible(false);
            ProgressPanel.getProgressBar(this.progressPanel).setStringPainted(false);
            ProgressPanel.setTextLocked(this.progressPanel, ProgressPanel.isPaused(this.progressPanel));
         }
      });
   }

   /**
    * This is queued, so an immediate getMaximum() call still returns the old maximum until the
    * event thread runs.
    */
   public final void setMaximum2(int v) {
      SwingUtilities.invokeLater(new Runnable(){
         public final ProgressPanel progressPanel;
         private final int newMaximum;
         {
            progressPanel = ProgressPanel.this;
            this.newMaximum = v;
         }

         public final void run() {
            ProgressPanel.getProgressBar(this.progressPanel).setMaximum(this.newMaximum);
         }
      });
   }

   public final void setProgressValue(int v) {
      SwingUtilities.invokeLater(new Runnable(){
         public final ProgressPanel progressPanel;
         private final int newValue;
         {
            progressPanel = ProgressPanel.this;
            this.newValue = v;
         }

         public final void run() {
            ProgressPanel.getProgressBar(this.progressPanel).setValue(this.newValue);
            // The tooltip mirrors the bar's painted string. It is read after setValue so it
            // reflects the new value.
            ProgressPanel.getProgressBar(this.progressPanel).setToolTipText(ProgressPanel.getProgressBar(this.progressPanel).getString());
         }
      });
   }

   public final int getMaximum() {
      return this.progressBar.getMaximum();
   }

   public final PropertyPanel getExtraComponent() {
      return this.extraComponent;
   }

   public final void release() {
   }

   public final void dispose() {
   }

   public final void finalize() throws Throwable {
      super.finalize();
   }

   /**
    * The value is stored as the byte total. Any negative input is normalised to -1, which marks
    * the total as unknown.
    */
   public final void setPosition(long v) {
      SwingUtilities.invokeLater(new Runnable(){
         public final ProgressPanel progressPanel;
         private final long newPosition;
         {
            progressPanel = ProgressPanel.this;
            this.newPosition = v;
         }

         public final void run() {
            if (this.newPosition < 0L) {
               ProgressPanel.setTotalBytes(this.progressPanel, -1L);
               return;
            }
            ProgressPanel.setTotalBytes(this.progressPanel, this.newPosition);
         }
      });
   }

   /**
    * Before queuing, an unlocked paused panel whose launch window (600 ms past getPosition()) has
    * passed re-renders its saved status. This check runs on the caller's thread.
    */
   public final void setLength(long v) {
      if (this.paused && !this.textLocked && this.statusText != null && System.currentTimeMillis() - this.getPosition() > 600L) {
         this.updateStatus(this.statusText);
      }
      SwingUtilities.invokeLater(new Runnable(){
         public final ProgressPanel progressPanel;
         private final long newLength;
         {
            progressPanel = ProgressPanel.this;
            this.newLength = v;
         }

         public final void run() {
            // Progress is clamped to the total and then scaled. With a total of 2000, a length of
            // 500 gives 500*100/2000 = 50 and the suffix " (50%)". A length of 3000 is clamped to
            // 2000 and gives 100.
            long bytes = this.newLength;
            if (bytes > ProgressPanel.getTotalBytes(this.progressPanel)) {
               bytes = ProgressPanel.getTotalBytes(this.progressPanel);
            }
            byte b = 0;
            try {
               // A total of 0 makes this division throw ArithmeticException, which is swallowed,
               // so the percent stays 0. The result is cast to byte, which holds 0..100.
               b = (byte) (bytes * 100L / ProgressPanel.getTotalBytes(this.progressPanel));
            }
            catch (Exception value) {
               // empty catch block
            }
            // The suffix is rebuilt only when the percent has changed and the total is known. The
            // status line is re-rendered on every call, even when the percent is unchanged.
            if (b != ProgressPanel.getPercent(this.progressPanel) && ProgressPanel.getTotalBytes(this.progressPanel) >= 0L) {
               ProgressPanel.setPercent(this.progressPanel, b);
               ProgressPanel.setSuffix(this.progressPanel, new StringBuffer(" (").append(ProgressPanel.getPercent(this.progressPanel)).append("%)").toString());
            }
            this.progressPanel.updateStatus(ProgressPanel.getStatusText(this.progressPanel));
         }
      });
   }

   /**
    * The total is cleared to unknown and the suffix dropped, so later status text carries no
    * percent until setPosition supplies a new total.
    */
   public final void flush() {
      SwingUtilities.invokeLater(new Runnable(){
         public final ProgressPanel progressPanel;
         {
            progressPanel = ProgressPanel.this;
         }

         public final void run() {
            ProgressPanel.setTotalBytes(this.progressPanel, -1L);
            ProgressPanel.setSuffix(this.progressPanel, "");
         }
      });
   }

   public final void handleEvent(VisibilityThread thread) {
   }

   /**
    * updateStatus and setLength compare this against System.currentTimeMillis() to bound the 600
    * ms launch window.
    */
   public final long getPosition() {
      return this.clock.getPosition();
   }

   public final long getLength() {
      return this.clock.getLength();
   }

   public final boolean isOpen() {
      return this.clock.isOpen();
   }

   /**
    * Pausing also locks the text, so a paused panel never shows the launch label. Unpausing
    * unlocks it again.
    */
   public final void setPaused(boolean paused) {
      this.paused = paused;
      this.textLocked = this.paused;
   }

   /**
    * These static accessors are how the anonymous listeners and runnables above read and write the
    * panel's private state. Calls made from those runnables happen on the event thread.
    */
   public static final Task3 getClock(ProgressPanel v) {
      return v.clock;
   }

   public static final PropertyPanel getExtraComponent(ProgressPanel v) {
      return v.extraComponent;
   }

   public static final HoverBorderButton getStopButton(ProgressPanel v) {
      return v.stopButton;
   }

   public static final HoverBorderButton getPauseButton(ProgressPanel v) {
      return v.pauseButton;
   }

   public static final FieldLabel getStatusLabel(ProgressPanel v) {
      return v.statusLabel;
   }

   public static final void setStatusText(ProgressPanel v, String string) {
      v.statusText = string;
   }

   public static final String getLaunchLabel() {
      return launchLabel;
   }

   public static final String getSuffix(ProgressPanel v) {
      return v.suffix;
   }

   public static final SmallProgressBar getProgressBar(ProgressPanel v) {
      return v.progressBar;
   }

   public static final JPanel getBarPanel(ProgressPanel v) {
      return v.barPanel;
   }

   public static final void setPercent(ProgressPanel v, byte by) {
      v.percent = by;
   }

   public static final boolean isPaused(ProgressPanel v) {
      return v.paused;
   }

   public static final void setTextLocked(ProgressPanel v, boolean bl) {
      v.textLocked = bl;
   }

   public static final void setTotalBytes(ProgressPanel v, long l) {
      v.totalBytes = l;
   }

   public static final long getTotalBytes(ProgressPanel v) {
      return v.totalBytes;
   }

   public static final byte getPercent(ProgressPanel v) {
      return v.percent;
   }

   public static final void setSuffix(ProgressPanel v, String string) {
      v.suffix = string;
   }

   public static final String getStatusText(ProgressPanel v) {
      return v.statusText;
   }
}
