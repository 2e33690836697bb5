/*
 * Shows a connecting message above a progress bar that a background Runnable sweeps back and
 * forth. The constructor builds the panels once. createComponent sets the message from the first
 * element of the data array and schedules a new Animator through the workspace controller, and
 * destroy stops it. The animator and the widgets share the progressBar field, which the animator's
 * run loop writes.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * Connecting message with an animated progress bar.
 */
public final class ConnectingDialog extends BaseEditor {


  /**
   * Fixed 400 by 85 size returned by getPreferredSize.
   */
  private Dimension preferredSize = new Dimension(250 + 150, 40 + 45);
  private FieldLabel messageLabel = new FieldLabel(" ", 13);
  private JPanel contentPanel = new JPanel();
  private SmallProgressBar progressBar = new SmallProgressBar(0, 40);
  private Animator animator = null;

  public ConnectingDialog() {
    messageLabel.setIcon(CachedImage.loadImage("info.png").icon);
    final JPanel p_2 = new JPanel();
    p_2.setLayout(new BoxLayout(p_2, BoxLayout.Y_AXIS));
    final JPanel p_3 = new JPanel();
    // Indents the progress bar 50 pixels on the left and 10 on the right.
    p_3.setBorder(BorderFactory.createMatteBorder(0, 50, 0, 10, (Icon) null));
    p_3.setLayout(new BorderLayout());

    progressBar.setPreferredSize(new Dimension(10, 20));
    p_3.add(progressBar, BorderLayout.CENTER);
    p_2.add(p_3);

    // This local panel shadows the field of the same name; it is nested inside the field's panel,
    // which is what createComponent hands out.
    final JPanel contentPanel = new JPanel();
    contentPanel.setLayout(new BorderLayout());

    contentPanel.add(messageLabel, BorderLayout.NORTH);
    contentPanel.add(p_2, BorderLayout.SOUTH);
    this.contentPanel.setLayout(new BorderLayout());
    this.contentPanel.add(contentPanel, BorderLayout.NORTH);

  }

  public final void onIndexChanged(int maximum) {
  }

  public final void onActivated() {
  }

  public final ComponentHolder createComponent(final WorkspaceController workspaceController, final String id, final Object data) {
    String address = " ";
    try {
      // Some failures leave address as the single space, which counts as blank and shows "..."
      // instead: data not being an Object array, being empty, or having a non-String first
      // element.
      address = address + (String) ((Object[]) data)[0];
    } catch (Exception e) {
    }
    messageLabel.setText(Messages2.getString("text.connect.to") + ((TextUtils.isBlank(address)) ? "..." : address));
    try {
      return new ComponentHolder(contentPanel);
    } finally {
      animator = new Animator();
      workspaceController.runLater(animator);
    }
  }

  public final void setMessage(String message) {
    messageLabel.setText(message);
  }

  public final void attachPanel(JPanel panel) {
  }

  public final Dimension getPreferredSize() {
    return preferredSize;
  }

  public final Object getValue() {
    return null;
  }

  public final void destroy() {
    if (animator != null) {
      try {
        // stop only sets a flag, so the loop exits after finishing its current sleep of up to 80
        // ms.
        animator.stop();
        animator = null;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Moves the progress bar back and forth until stopped.
   */
  private final class Animator implements Runnable {


    private boolean stopped = false;
    private int position = 0;
    private boolean reversed = false;

    public final void step() {
      if (!reversed) {
        position++;
      } else {
        position--;
      }
    }

    public final void run() {
      while (!stopped) {
        ThreadUtils.sleep(80);
        {
          step();
          // Bounces at the ends. With maximum 40, going forward from 40 steps to 41, flips
          // direction and steps back to 40. Going backward, 0 steps to -1 and returns to 0. So
          // position stays between 0 and the maximum, and each end value is shown twice in a row.
          if (((!reversed && (position > progressBar.getMaximum())) || (reversed && (position < 0)))) {
            reversed = !reversed;
            step();
          }
          progressBar.setValue(position);
        }
      }
    }

    public final void stop() {
      stopped = true;
    }
  }
}
