/*
 * A Swing TransferHandler for dragging file entries between file tables, lists and droppable
 * components. A drag out of a table wraps the selected entries in an ElementTransferable.
 * canImport filters targets by component type and flavor. importData either copies the entries
 * into the target table's directory through TaskDefaults or adds them as rows to a
 * DroppableComponent. Dropped operating-system files are turned into entries of the workspace's
 * current project.
 */
package com.mitetec;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.TransferHandler;

/**
 * ImageTransferHandler works as both DragGesture and DropTarget for DnD operations
 */
public final class ImageTransferHandler extends TransferHandler {
    /**
     * The flavors come from a throwaway ElementTransferable built with nulls. Index 0 is the
     * flavor read for internal transfers.
     */
    private final DataFlavor[] dataFlavors;
    private final WorkspaceController workspace;

    public ImageTransferHandler(final WorkspaceController workspace) {
        this.workspace = workspace;
        dataFlavors = new ElementTransferable(null, null).flavors;
    }

    public final boolean importData(final JComponent com, final Transferable t) {
        System.out.println("importData: " + com.getClass().getName());

        // For a table, the internal flavor is tried before the file-list flavor. If neither is
        // offered, trn stays null and the method returns false.
        if (com instanceof DataTable) {
            final DataTable ft = (DataTable) com;
            try {
                ElementTransferable trn = null;
                if (t.isDataFlavorSupported(dataFlavors[0])) {
                    trn = (ElementTransferable) t.getTransferData(dataFlavors[0]);
                } else if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                    // Each dropped File is resolved to its canonical path and looked up in the
                    // current project's file system. That project panel then acts as the source of
                    // the copy.
                    final List list = (List) t.getTransferData(DataFlavor.javaFileListFlavor);
                    final FileManagerPanel panel = workspace.currentProject;
                    final FileEntry2[] entries = new FileEntry2[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        final String filePath = ((File) list.get(i)).getCanonicalPath();
                        entries[i] = panel.fileSystem.fromPath(filePath);
                    }
                    System.out.println("files drop: " + entries.length);
                    trn = new ElementTransferable(panel, entries);
                }

                if (trn != null) {
                    // When the entries come from a different model, activate() is called on the
                    // target model first. This cast requires the target model to be a FileObject2.
                    if (!trn.source.equals(ft.dataModel)) {
                        ((FileObject2) ft.dataModel).activate();
                    }
                    FileEntry2 parent = ft.dataModel.getSelectedEntry();
                    System.out.println("COPY FROM: " + ((FileObject2) trn.source).getProtocol() + ": " + trn.source.fileSystem.getPathString(trn.files[0]) + ", files: " + trn.files.length);
                    System.out.println("       TO: " + ft.dataModel.fileSystem.getPathString(parent));

                    // Only the first file's path is compared with the destination path. Dropping
                    // an entry onto itself returns false with no copy, whatever the other files
                    // are.
                    if (trn.source.fileSystem.getPathString(trn.files[0]).equals(ft.dataModel.fileSystem.getPathString(parent))) {
                        System.out.println(" NO COPY - File The Same");
                        return false;
                    }

                    // dnd only root paste
                    if (parent.isFile() || ft.dataModel.isParentEntry(parent)) {
                        parent = ft.dataModel.fileSystem.getCurrentDirectory();
                    }

                    final TaskDefaults fileCopier = new TaskDefaults();
                    // The copy is handed to TaskDefaults.copy with the source model, target model,
                    // files, destination entry and its display path. Returning true reports the
                    // drop as accepted.
                    fileCopier.copy(workspace, trn.source, ft.dataModel, trn.files, parent, ft.dataModel.fileSystem.getDisplayPath(parent));

                    return true;
                }
                return false;
            } catch (Exception t1) {
                // After an exception is printed, control falls through to the final log line,
                // which returns true.
                t1.printStackTrace();
            }
        } else if (com instanceof JList) {
            try {
                // A JList accepts the drop without reading any transfer data.
                return true;
            } catch (Exception t1) {
                t1.printStackTrace();
            }
        } else if (com instanceof DroppableComponent) {
            System.out.println("ShortcutManager drag&drop");
            final DroppableComponent host = (DroppableComponent) com;
            try {
                // A DroppableComponent reads only the internal flavor. Each file becomes a row
                // with its path, name, display name and directory flag, and the component is then
                // rebuilt and repainted.
                final ElementTransferable trn = (ElementTransferable) t.getTransferData(dataFlavors[0]);
                for (int i = 0; i < trn.files.length; i++) {
                    host.updateRow(trn.source,
                            trn.source.fileSystem.getPathString(trn.files[i]),
                            trn.files[i].getName(),
                            trn.source.fileSystem.getDisplayName(trn.files[i]),
                            trn.files[i].isDirectory());
                }
                host.rebuild();
                host.updateUI();
                System.out.println("ShortcutManager drag&drop done");
                return true;
            } catch (Exception t1) {
                t1.printStackTrace();
            }
            return true;
        }
        System.out.println("importData.table: " + com.getClass().getName() + ": " + t.toString());
        return true;
    }

    public final void exportDone(final JComponent com, final Transferable t, final int action) {
        System.out.println("exportDone.table: " + com.getClass().getName() + ": " + t + ": " + action);
    }

    /**
     * Rejects other component types, and tables whose model is a VirtualFolderBrowser in virtual
     * mode. Otherwise it accepts when any offered flavor equals one in dataFlavors. A file-list
     * drop therefore reaches importData only if dataFlavors contains that flavor.
     */
    public final boolean canImport(final JComponent com, final DataFlavor f[]) {
        System.out.println("canImport: " + com.getClass().getName());
        if (!(com instanceof DataTable || com instanceof JList || com instanceof DroppableComponent)) {
            return false;
        }
        if (com instanceof DataTable) {
            final DataTable ft = (DataTable) com;
            if (ft.dataModel instanceof VirtualFolderBrowser) {
                if (((VirtualFolderBrowser) ft.dataModel).virtualMode) {
                    return false;
                }
            }
        }
        for (int i = 0; i < f.length; i++) {
            for (int j = 0; j < dataFlavors.length; j++) {
                if (dataFlavors[j].equals(f[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    public final Transferable createTransferable(final JComponent com) {
        System.out.println("createTransferable.table: " + com.getClass().getName());
        // Any JTable that uses this handler must be a DataTable, because it is cast to one here.
        if (com instanceof JTable) {
            final DataTable ft = (DataTable) com;
            return new ElementTransferable(ft.dataModel, ft.dataModel.getSelectedEntries());
        }
        return null;
    }

    /**
     * Only COPY is offered, so a drag never moves entries out of their source.
     */
    public final int getSourceActions(final JComponent c) {
        return COPY;
    }
}
