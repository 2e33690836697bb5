/*
 * Dialog page with a path text field and a browse button that opens a modal native FileDialog in
 * load or save mode. Choosing a file writes its directory plus file name into the field. In open
 * mode every key release and every chosen file runs checkFileExists, which tells the callback set
 * through setCallback whether the path exists. clear drops the callback and the field, so the page
 * can't be used afterwards.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public final class FileChooserField extends InputPanel implements DialogPage {
  /**
   * Mode values; any mode other than 0 opens the dialog in save mode and skips the existence
   * check.
   */
  public static final byte MODE_OPEN = 0;
  public static final byte MODE_SAVE = 1;
  private ContextMenuTextField pathField = new ContextMenuTextField();
  private DialogOptions callback = null;
  private final byte mode;

  public static final String layoutKey = "o";

  public FileChooserField(String title, byte fileChooserMode) {
    super();
    this.mode = fileChooserMode;

    super.registerComponent(layoutKey, this.pathField);

    setSize(new Dimension(500, 300));

    ToolBarButton browseBtn = new ToolBarButton(Messages2.getString("button.browse"), null);
    browseBtn.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent e) {
        FileDialog fd = new FileDialog(WorkspaceController.getInstance().frame, Messages2.getString("button.browse"), mode == 0 ? FileDialog.LOAD : FileDialog.SAVE);
        // An empty field starts the dialog in PrefKeys.fullTitle; a directory path opens that
        // directory, and any other text is preselected as the file name.
        if (TextUtils.isBlank(getPathField(FileChooserField.this).getText())) {
          fd.setDirectory(PrefKeys.fullTitle);
        } else {
          if (new File(getPathField(FileChooserField.this).getText()).isDirectory()) {
            fd.setDirectory(getPathField(FileChooserField.this).getText());
          } else {
            fd.setFile(getPathField(FileChooserField.this).getText());
          }
        }
        fd.setModal(true);
        fd.setVisible(true);
        // getFile is null when the dialog is cancelled, which leaves the field unchanged.
        boolean selected = (fd.getFile() != null);
        if (selected) {
          try {
            getPathField(FileChooserField.this).setText(fd.getDirectory() + fd.getFile());
            triggerCheck(FileChooserField.this);
          } catch (Exception ex) {
          }
        }
      }
    });

    final JPanel pathPanel = new JPanel();
    pathPanel.setLayout(new BorderLayout());
    pathPanel.add(new FieldLabel(Messages2.getString("choice.file") + ":", 1), BorderLayout.WEST);
    pathPanel.add(this.pathField, BorderLayout.CENTER);
    pathPanel.add(browseBtn, BorderLayout.EAST);

    final JPanel pathPanelWrapper = new JPanel();
    pathPanelWrapper.setLayout(new BoxLayout(pathPanelWrapper, BoxLayout.Y_AXIS));
    pathPanelWrapper.setPreferredSize(SwingHelper.buttonSize);
    pathPanelWrapper.add(pathPanel);

    setLayout(new BorderLayout());
    add(pathPanelWrapper, BorderLayout.NORTH);

    // The title argument becomes the initial text of the path field.
    this.pathField.setText(title);

    if (this.mode == MODE_OPEN) {
      this.pathField.addKeyListener(new KeyAdapter() {
        public final void keyReleased(KeyEvent e) {
          triggerCheck(FileChooserField.this);
        }
      });
    }
  }

  /**
   * Does nothing until a callback is set. In open mode it logs null at level 0 when the file
   * exists, otherwise the not-exists message at level 1.
   */
  private void checkFileExists() {
    if (this.callback == null) {
      return;
    }

    if (this.mode == MODE_OPEN) {
      File f = new File(this.pathField.getText());
      if (f.exists()) {
        this.callback.log(null, 0);
      } else {
        this.callback.log(Messages2.getString("error.file.not.exists"), 1);
      }
    }
  }

  public final void clear() {
    this.callback = null;
    this.pathField = null;
  }

  /**
   * Checks at once in open mode, so the callback reflects the initial path.
   */
  public final void setCallback(DialogOptions callback) {
    this.callback = callback;
    if (this.mode == MODE_OPEN) {
      checkFileExists();
    }
  }

  public static final ContextMenuTextField getPathField(FileChooserField inst) {
    return inst.pathField;
  }

  public static final void triggerCheck(FileChooserField inst) {
    inst.checkFileExists();
  }
}
