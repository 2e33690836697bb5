/*
 * Builds a menu of the backups found for a folder and, when an entry is chosen, starts restoring
 * that backup into a file panel. buildBackupMenu clears the menu and asks BackupQuery for backup
 * elements. It adds one IconMenuItem per element, and all items share one listener. The listener
 * takes a BackupArgs from the event source, lets the subclass pick the target through
 * resolveTarget, and asks for confirmation. Backups whose method contains "blowfish" are decrypted
 * with a password and restored by an ExtractTask. All others are restored by a SourceSyncTask.
 */
package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.util.List;

import javax.swing.JComponent;

import org.dom4j.Element;

/**
 * Fills a menu with the backups listed for a folder; choosing an entry
 * restores that backup into the target panel.
 */
public abstract class BackupMenuBuilder {

  public abstract FileObject2 resolveTarget(WorkspaceController controller, BackupArgs mi);

  public final void buildBackupMenu(final WorkspaceController controller, JComponent menu, final FileManagerPanel file, FileEntry2 backupRoot) {
    // Clearing is wrapped so that a failure here does not stop the menu from being rebuilt.
    try {menu.removeAll();} catch (Exception ex) { }

    ActionListener l = new ActionListener() {
      public final void actionPerformed(ActionEvent e) {
        ValueHolder source = (ValueHolder)e.getSource();
        Object name = source.get();
        BackupArgs mi = (BackupArgs)name;
        FileObject2 target = resolveTarget(controller, mi);

        try {

        // Any target that is not a FileManagerPanel, null included, ends the action without a
        // message.
        if (!(target instanceof FileManagerPanel)) return;
        FileManagerPanel tf = (FileManagerPanel)target;

        // The prompt is the localized question followed by the panel's current directory.
        DialogResult sa = controller.showDialog(new InfoPanelComponent(), "", new Object[] {Messages2.getString("dialog.do.you.want.restore.backup") + tf.currentDir}, 0, 6, 2);
        // The restore goes ahead only when the dialog returns index 2; any other answer does
        // nothing.
        if (sa.index == 2) {

          // The source is the path of the first file in the backup location, marked as a folder by
          // ArchivePath.markFolder and turned back into a file entry.
          final FileEntry2 src = tf.fileSystem.fromObject(ArchivePath.markFolder(tf, tf.fileSystem.getPathString(mi.location.files[0])));

          // The batch pairs the items gathered from the controller with a selection of the panel's
          // current directory; the tasks below run it from isCancellable.
          TaskBatch batch = new TaskBatch(TaskBatch.collectItems(null, controller), new ItemSelection[] {new ItemSelection(tf, new FileEntry2[] {tf.fileSystem.fromPath(tf.currentDir)})});

          // encrypted backups need a password before extraction
          if (mi.method.toLowerCase().indexOf("blowfish") > -1) {
          TextComponentProvider pwdField = new TextComponentProvider();
          // Only index 1 from the password dialog continues; any other answer ends the restore.
          DialogResult passwordResult = controller.showDialog(pwdField, Messages2.getString("text.get.password"), new Object[] {Messages2.getString("dialog.give.data"), "", null}, 1, 5);
          if (passwordResult.index != 1)
              return;

          // The backup file is opened directly and decrypted with a key made from the typed
          // password.
          final ExtractTask task = new ExtractTask(controller, mi.location.tab, src, tf.currentDir,
              ByteCodec.decrypt(new FileInputStream(tf.fileSystem.getPathString(mi.location.files[0])), ByteCodec.createKey((String)passwordResult.value))) {
              // Runs the batch's processItems(true), ignores any exception from it, and always
              // reports the task as cancellable.
              public boolean isCancellable() {
                try {batch.processItems(true);} catch (Exception ex) {}
                return true;
              }
            };
          controller.addToolWindow(task);
          }
          else {
            final SourceSyncTask task = new SourceSyncTask(controller, mi.location.tab, src, tf.currentDir) {
              public boolean isCancellable() {
                try {batch.processItems(true);} catch (Exception ex) {}
                return true;
              }
            };
            controller.addToolWindow(task);
          }
        }

        }
        catch (Exception ex) {
        ex.printStackTrace();
      }
      }};

    BackupConfig bcl = new BackupConfig();
    BackupQuery lister = new BackupQuery();
    String desc = null;
    List l2 = null;
    Element item = null;
    try {
      l2 = lister.selectBackups(file, backupRoot);
      // The loop walks from the last element to the first, so the menu shows the backups in
      // reverse of the list order.
      for (int i = l2.size() - 1; i >= 0; i--) {
        desc = "";
        item = (Element)l2.get(i);
        try {
          // The trimmed element text becomes a suffix to the label. A text that starts with the
          // date attribute, in any case, is dropped because formatVersion already receives that
          // date. For example, the text "Nightly" with a different date becomes " Nightly". If an
          // exception is thrown, desc keeps whatever it held at that moment.
          if (!TextUtils.isBlank(desc = item.getTextTrim())) {
            if (desc.toLowerCase().startsWith(item.attributeValue("date").toLowerCase())) {
              desc = "";
            }
            else {
              desc = " " + desc;
            }
          }
        }
        catch (Exception ex) {
        }

        IconMenuItem mi = new IconMenuItem(bcl.formatVersion(item.attributeValue("version"), item.attributeValue("date")) + desc);
        // Each item carries its own backup entry, which the shared listener reads back when the
        // item is chosen.
        mi.userData = lister.newBackupEntry(file, backupRoot, item.attributeValue("file"), item.attributeValue("method"));
        mi.addActionListener(l);
        menu.add(mi);
      }
    }
    catch (Exception ex) {
      // An exception while listing stops the loop; the items already added stay in the menu.
      StringBuffer sb = new StringBuffer();
      sb.append("read backup config: ").append(backupRoot);
    }
  }

}
