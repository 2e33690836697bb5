/*
 * Runs one configured backup. The constructor turns the settings map into a BackupManager. execute
 * asks for a description, lets the manager create the backup, then opens a TransferTask tool
 * window that copies the selected sources into the backup file. The task's output is wrapped in a
 * cipher when the algorithm name contains "blowfish". When the task completes, it commits the
 * backup, processes the collected batch and runs the "NewBackup" menu command.
 */
package com.mitetec;

import java.awt.event.KeyEvent;
import java.io.OutputStream;
import java.util.Date;
import java.util.Map;

import javax.swing.KeyStroke;

public final class BackupAction implements Command
{
    /**
     * Optional file filter. Null, blank or a lone "*" leave the task's own filter untouched.
     */
    private final String patternFile;
    private final String backupName;
    private final BackupManager backupJob;
    private final ItemSelection[] sources;
    private final FileManagerPanel config;
    private final MenuManager menuManager;
    
    /**
     * The map must hold backup/destination_path, backup/name, backup/files and backup/algorithm,
     * because each is read with toString or parseInt. A missing one throws NullPointerException,
     * and a non-numeric file count throws NumberFormatException. backup/password goes through
     * toStringOrEmpty instead.
     */
    public BackupAction(final WorkspaceController host, final MenuManager menuManager, final FileManagerPanel config, final Map map, final ItemSelection[] sources) {
        this.config = config;
        this.menuManager = menuManager;
        this.patternFile = (String)map.get("backup/pattern_file");
        this.backupName = (String)map.get("backup/name");
        this.sources = sources;
        final FileEntry2 createEntry = BackupConfig.resolveBackupEntry(this.config, map);
        final String s = map.get("backup/destination_path").toString();
        final String safeName = TextUtils.toSafeName(map.get("backup/name").toString());
        // The backup/files choice becomes BackupManager's count argument; for example "5" gives 5.
        final int int1 = Integer.parseInt(map.get("backup/files").toString());
        // Makes the destination end with the project file system's separator; for example
        // "/backups" becomes "/backups/" when the separator is "/".
        final String ensureEndsWithString = TextUtils.ensureEndsWithString(s, host.currentProject.fileSystem.getSeparator());
        this.backupJob = new BackupManager(this.config, createEntry, int1, safeName, ensureEndsWithString, map.get("backup/algorithm").toString(), TextUtils.toStringOrEmpty(map.get("backup/password")));
    }
    
    /**
     * Always returns 0. All backup work happens only when the dialog returns index 1.
     */
    public final int execute(final WorkspaceController workspaceController, final int n, final KeyEvent keyEvent, final KeyStroke keyStroke, final Object o) throws Exception {
        final DialogPanel dialogPanel = new DialogPanel();
        final String title = Messages2.getString("dialog.give.backup.description.title") + (TextUtils.isBlank(this.backupName) ? "" : (" (" + this.backupName + ")"));
        final Object[] array = new Object[3];
        array[0] = Messages2.getString("dialog.give.data");
        // The dialog's default value is the current time at second precision; array[2] stays null.
        array[1] = DateFormatUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        final DialogResult showDialog = workspaceController.showDialog(dialogPanel, title, array, 1, 5);
        // backupJob's backupFile, backupName, methodName and description are read only after
        // createBackup has run with the entered text.
        if (showDialog.index == 1) {
            this.backupJob.createBackup((String)showDialog.value);
            final TaskBatch taskBatch = new TaskBatch(TaskBatch.collectItems(this.config, workspaceController), new ItemSelection[] { new ItemSelection(this.config, new FileEntry2[] { this.backupJob.backupFile }) });
            final String algorithmName = this.backupJob.methodName;
            final byte[] toBytes = ByteCodec.createKey(this.backupJob.description);
            final TransferTask taskWindow = new TransferTask(workspaceController, this.createOutput(), this.config, this.backupJob.backupFile, this.sources, this.backupJob.backupName) {
                // These fields copy locals captured when the task is built, so the anonymous task
                // keeps them after execute returns.
                private final String algorithm = algorithmName;
                private final byte[] key = toBytes;
                private final TaskBatch batch = taskBatch;
                
                public final int getPriority() {
                    return 8;
                }
                
                public final OutputStream wrap(final OutputStream outputStream) throws Exception {
                    // The test is a case-insensitive substring match: a value such as
                    // "text.blowfish" wraps the stream, while any other value returns it
                    // unchanged.
                    if (this.algorithm.toLowerCase().indexOf("blowfish") > -1) {
                        return ByteCodec.wrapCipher(outputStream, this.key);
                    }
                    return outputStream;
                }
                
                // Commits the backup before processing the batch. NewBackup then runs while
                // holding the outer action's lock, and a failure there is only printed.
                public final void onComplete() {
                    BackupAction.this.backupJob.commitBackup();
                    this.batch.processItems(true);
                    synchronized (BackupAction.this) {
                        try {
                            BackupAction.this.menuManager.runCommandAlt(MenuManager.normalizePath("NewBackup"));
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            };
            // Checks the pattern after trimming, so " * " and "   " are both ignored.
            if (this.patternFile != null && !this.patternFile.trim().equals("*") && !this.patternFile.trim().equals("")) {
                taskWindow.filePattern = this.patternFile;
            }
            workspaceController.addToolWindow(taskWindow, true);
        }
        return 0;
    }
    
    private EntryWriter createOutput() {
        return new DefaultOutputSink();
    }
    
    public final void onExit() {
    }
    
    public final void dispose() {
    }
    
    public final void finalize() throws Throwable {
        super.finalize();
    }
    
    public final void setTarget(final Object o) {
    }
}
