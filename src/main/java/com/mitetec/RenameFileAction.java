/*
 * Renames the selected entries of the active file panel from a name template typed into a dialog.
 * A single archive entry is renamed by a tool-window task that rewrites its path prefix inside the
 * archive. Any other selection is renamed entry by entry within the first entry's parent
 * directory, after filling in template placeholders. An existing target is deleted only when the
 * user confirms, and failed renames are listed at the end. The other Command methods do nothing.
 */
package com.mitetec;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.KeyStroke;

public final class RenameFileAction implements Command {

    /**
     * Returns -1 when there is no selection or only the parent entry is selected, and 0 in every
     * other case, whether the dialog was confirmed, cancelled or some renames failed.
     */
    public final int execute(WorkspaceController wk, int evt, KeyEvent e, KeyStroke k, Object user) throws Exception {
        int res = -1;
        int renamed=0;

        FileManagerPanel fm1 = (FileManagerPanel) wk.getActivePanel();
        FileManagerPanel fm2 = null;
        if (wk.getSecondaryPanel() instanceof FileManagerPanel)
            fm2 = (FileManagerPanel) wk.getSecondaryPanel();

        FileEntry2 fes[] = fm1.getSelectedEntries();
        if (fes == null || (fes != null && fes.length == 1 && fm1.isParentEntry(fes[0])))
            return -1;

        String lbl = Messages2.getString("change.files.name");
        String title = Messages2.getString("title.window.change.file.name");
        // A single file gets DialogPanel.EMPTY_OPTIONS and initial selection value 2; any other
        // selection gets null and 1. With several entries, the field starts with the "$filename"
        // placeholder.
        Object buttons[] = (fes.length == 1 && fes[0].isFile()) ? DialogPanel.EMPTY_OPTIONS : null;
        int initialSelectionValue = (fes.length == 1 && fes[0].isFile()) ? 2 : 1;
        DialogResult r = wk.showDialog(new DialogPanel(), title, new Object[]{
                lbl, (fes.length == 1) ? fes[0].getName() : "$filename", buttons}, initialSelectionValue, 5);

        // Only a dialog index of 1 renames anything.
        if (r.index == 1) {
            if ((fes.length == 1) && ArchiveCopyTask.isArchive(fm1, fes[0])) {
                // Runs asynchronously: run creates the TaskBatch, and both onStart and onStop call
                // its processItems(true) only after it exists.
                wk.addToolWindow(new Task3() {
                    private final FileManagerPanel manager;
                    private final FileEntry2[] selected;
                    private final WorkspaceController context;
                    private final DialogResult choice;
                    public TaskBatch batch;

                    {
                        this.manager = fm1;
                        this.selected = fes;
                        this.context = wk;
                        this.choice = r;
                        this.batch = null;
                    }

                    public final void onStop() {
                        if (batch != null)
                            batch.processItems(true);
                    }
                    public final void onStart() {
                        onStop();
                    }
                    public final void run() {
                        ArchivePath p0 = ArchivePath.parse(manager.fileSystem.getPathString(selected[0]));
                        FileEntry2 fe = manager.fileSystem.fromObject(p0.name);
                        batch = new TaskBatch(TaskBatch.collectItems(manager, context),
                                new ItemSelection[]{
                                        new ItemSelection(manager, new FileEntry2[]{fe, manager.fileSystem.getCurrentDirectory()})
                                });
                        try {
                            PathPrefixFilter fp = new PathPrefixFilter(context, this, manager, fe);

                            // In p0's first child name, only the first occurrence of the selected
                            // entry's name is replaced by the typed text. The filter is disposed
                            // even if execute throws, and errors are printed, not rethrown.
                            fp.setPrefix(p0.getChild(0).name,
                                    TextUtils.replaceFirst(p0.getChild(0).name, selected[0].getName(), choice.value.toString()));
                            try {
                                fp.execute(context, this);
                            } finally {
                                Disposer.disposeAll(fp);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                });

            } else {
                TaskBatch batch = new TaskBatch(new FileManagerPanel[]{fm1});

                // Every target is built from the first entry's parent directory, so all entries
                // are renamed into that one directory.
                String dir = TextUtils.ensureTrailingSlash(fm1.fileSystem.getParentPath(fes[0]));
                // Counter width is the digit count of the selection size, with a minimum of 2: 5
                // entries give width 2, and 120 entries give width 3.
                int sizeX = new Integer(fes.length).toString().length();

                if (sizeX == 1)
                    sizeX = 2;

                List<String> failed = new ArrayList<String>();
                for (int i = 0; i < fes.length; i++) {
                    FileEntry2 fe = fes[i];
                    String path1 = fm1.fileSystem.getPathString(fe);
                    String res2 = r.value.toString();
                    // Date and time come from the entry's last-modified time; the time uses dots,
                    // as in HH.mm.ss.
                    String date = DateFormatUtil.formatDate(new Date(fe.getLastModified()), "yyyy-MM-dd");
                    String time = DateFormatUtil.formatDate(new Date(fe.getLastModified()), "HH.mm.ss");
                    String padLeft = TextUtils.padLeftChar(String.valueOf((i + 1)), sizeX, '0');

                    try {
                        // Placeholders are filled in a fixed order: filename, extension, name,
                        // date, time, counter. A step that throws is skipped, which leaves that
                        // placeholder's text in the name.
                        res2 = FilePlaceholders.replaceFilename(res2, path1);
                    } catch (Exception ex) {
                    }

                    try {
                        // For a directory, $extension is replaced by an empty string and $name by
                        // the directory's own name.
                        if (fe.isFile())
                            res2 = FilePlaceholders.replaceExtension(res2, path1);
                        else
                            res2 = TextUtils.replaceAllIn(res2, res2.toLowerCase(),
                                    "$extension", "");
                    } catch (Exception ex) {
                    }

                    try {
                        if (fe.isFile())
                            res2 = FilePlaceholders.replaceName(res2, path1);
                        else
                            res2 = TextUtils.replaceAllIn(res2, res2.toLowerCase(),
                                    "$name", fe.getName());
                    } catch (Exception ex) {
                    }

                    try {
                        res2 = TextUtils.replaceAllIn(res2, res2.toLowerCase(),
                                "$date", date);
                    } catch (Exception ex) {
                    }

                    try {
                        res2 = TextUtils.replaceAllIn(res2, res2.toLowerCase(),
                                "$time", time);
                    } catch (Exception ex) {
                    }

                    try {
                        res2 = TextUtils.replaceAllIn(res2, res2.toLowerCase(),
                                "$counter",
                                padLeft);
                    } catch (Exception ex) {
                    }

                    FileEntry2 fet = fm1.fileSystem.fromPath(dir + res2);
                    // An entry is skipped when the result equals its current name, compared
                    // case-sensitively, or is empty.
                    if (!fe.getName().equals(res2) && !String.valueOf(res2).equals("")) {
                        boolean proceed = true;
                        // An existing target is deleted only if the warning dialog returns index
                        // 1; otherwise this entry keeps its name and is not counted as failed.
                        if (fet.exists()) {
                            String message = Messages2.getString("file.exists") +
                                    " " + Messages2.getString("dialog.continue.operation");
                            DialogResult r2 = wk.showDialog(new WarningPanel(), title,
                                    new Object[]{message}, -1, 5);
                            proceed = (r2.index == 1);
                            if (proceed)
                                fm1.fileSystem.deleteFile(fet);
                        }
                        // A false return from renameFile adds the entry's display name to the
                        // error list.
                        if (proceed && !fm1.fileSystem.renameFile(fe, fet)) {
                            failed.add(fm1.fileSystem.getDisplayName(fe));
                        }
                    }
                }
                // The batch is processed once, after all entries, not after each rename.
                batch.processItems(true);

                if (failed.size() > 0)
                    wk.showDialog(new MessageListPanel(), Messages2.getString("error"),
                            new Object[]{Messages2.getString("title.window.no.delete.file.and.directory"), failed}, 0, 1, 1);

            }

        }
        res = 0;

        return res;
    }

    public final void dispose() {

    }

    public final void reset() {
    }

    public final void finalize() throws Throwable {
        super.finalize();
    }

    public final void setTarget(Object evt) {

    }
}
