/*
 * Exports the configuration directory to a file the user chooses. register shows a dialog with a
 * file field prefilled with a default name. On confirmation it adds a TransferTask tool window
 * that takes the configuration directory as its source, the chosen file's parent folder as
 * destination and the chosen file name as target. The task's prepare builds a TaskBatch, and
 * onComplete then processes it. Every exception along the way is swallowed, so failures reach no
 * caller.
 */
package com.mitetec;

import javax.swing.JTextField;

public final class ExportConfigurationAction
implements MenuActionHandler {
    public final boolean isAvailable() {
        return false;
    }

    public final void register(final WorkspaceController workspaceController, MenuManager menuManager, String string, String string2, Object object) {
        try {
            // The default file name joins fullTitle, the application name, "2.0" and
            // ".configuration.zip" with no separators.
            FileChooserField fileChooserField = new FileChooserField(new StringBuffer(String.valueOf(PrefKeys.fullTitle)).append(Messages2.getString("application.name")).append("2.0").append(".configuration.zip").toString(), (byte) 1);
            DialogOptions dialogOptions = new DialogOptions();
            DialogResult dialogResult = workspaceController.showDialog(dialogOptions, Messages2.getString("title.window.export_configuration"), new Object[]{Messages2.getString("button.export"), Messages2.getString("interaction.export_configuration"), fileChooserField}, 0, 5, 4, 2);
            // Index 1 is the confirming result; any other result, or a null one, returns without
            // starting a task.
            if (dialogResult != null && dialogResult.index == 1) {
                try {
                    JTextField jTextField = (JTextField)fileChooserField.getInput("o");
                    String string3 = jTextField.getText();
                    // The destination is the typed path with "/../" appended and resolved by
                    // getCanonicalFile2, so "/home/u/c.zip" names the folder "/home/u" if ".." is
                    // resolved like a canonical path; the target name comes from
                    // IoUtils.getFileName.
                    workspaceController.addToolWindow((Task3) new TransferTask(workspaceController, this.createChooser(), workspaceController.currentProject, workspaceController.currentProject.fileSystem.getCanonicalFile2(workspaceController.currentProject.fileSystem.fromPath(new StringBuffer(String.valueOf(string3)).append("/").append("..").append("/").toString())), this.buildTargets(workspaceController), IoUtils.getFileName(string3)){
                        public TaskBatch batch;
                        private final WorkspaceController controller;
                        {
                            this.controller = workspaceController;
                        }
                        public final void prepare() {
                            // batch is set only here, so prepare must run before onComplete;
                            // otherwise processItems is reached through null and that exception is
                            // dropped silently.
                            this.batch = new TaskBatch(TaskBatch.collectItems(this.controller.currentProject, this.controller), new ItemSelection[]{new ItemSelection(this.controller.currentProject, new FileEntry2[]{this.targetEntry})});
                        }
                        public final void onComplete() {
                            try {
                                this.batch.processItems(true);
                                return;
                            }
                            catch (Exception exception) {
                                return;
                            }
                        }
                    });
                    return;
                }
                catch (Exception exception) {
                    return;
                }
            }
            return;
        }
        catch (Exception exception) {
            return;
        }
    }
    public final void updateMenuText(WorkspaceController workspaceController, MenuManager menuManager, String string, Object object) {
    }
    public final void onFullscreenChanged(boolean bl) {
    }
    public final EntryWriter createChooser() {
        return new DefaultOutputSink();
    }
    public final ItemSelection[] buildTargets(WorkspaceController workspaceController) {
        // The single source selection is the configuration directory, resolved through the current
        // project's file system.
        return new ItemSelection[]{new ItemSelection(workspaceController.currentProject, workspaceController.currentProject.fileSystem.fromPath(AppPaths.configDirectory))};
    }
}
