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
    private final DataFlavor[] dataFlavors;
    private final WorkspaceController workspace;

    public ImageTransferHandler(final WorkspaceController workspace) {
        this.workspace = workspace;
        dataFlavors = new ElementTransferable(null, null).flavors;
    }

    public final boolean importData(final JComponent com, final Transferable t) {
        System.out.println("importData: " + com.getClass().getName());

        if (com instanceof EditableTable) {
            final EditableTable ft = (EditableTable) com;
            try {
                ElementTransferable trn = null;
                if (t.isDataFlavorSupported(dataFlavors[0])) {
                    trn = (ElementTransferable) t.getTransferData(dataFlavors[0]);
                } else if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                    final List list = (List) t.getTransferData(DataFlavor.javaFileListFlavor);
                    final FileManagerPanel panel = workspace.currentProject;
                    final FileEntry2[] entries = new FileEntry2[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        final String filePath = ((File) list.get(i)).getCanonicalPath();
                        entries[i] = panel.fileSystem.resolveEntry(filePath);
                    }
                    System.out.println("files drop: " + entries.length);
                    trn = new ElementTransferable(panel, entries);
                }

                if (trn != null) {
                    if (!trn.source.equals(ft.model)) {
                        ((FileObject2) ft.model).activate();
                    }
                    FileEntry2 parent = ft.model.getSelectedEntry();
                    System.out.println("COPY FROM: " + ((FileObject2) trn.source).getFileSystemType() + ": " + trn.source.fileSystem.pathOf(trn.files[0]) + ", files: " + trn.files.length);
                    System.out.println("       TO: " + ft.model.fileSystem.pathOf(parent));

                    if (trn.source.fileSystem.pathOf(trn.files[0]).equals(ft.model.fileSystem.pathOf(parent))) {
                        System.out.println(" NO COPY - File The Same");
                        return false;
                    }

                    // dnd only root paste
                    if (parent.isWritable() || ft.model.isParentEntry(parent)) {
                        parent = ft.model.fileSystem.getRootEntry();
                    }

                    final FileCopier fileCopier = new FileCopier();
                    fileCopier.copy(workspace, trn.source, ft.model, trn.files, parent, ft.model.fileSystem.nameOf(parent));

                    return true;
                }
                return false;
            } catch (Exception t1) {
                t1.printStackTrace();
            }
        } else if (com instanceof JList) {
            try {
                return true;
            } catch (Exception t1) {
                t1.printStackTrace();
            }
        } else if (com instanceof ShortcutManager) {
            System.out.println("ShortcutManager drag&drop");
            final ShortcutManager host = (ShortcutManager) com;
            try {
                final ElementTransferable trn = (ElementTransferable) t.getTransferData(dataFlavors[0]);
                for (int i = 0; i < trn.files.length; i++) {
                    host.addShortcut(trn.source,
                            trn.source.fileSystem.pathOf(trn.files[i]),
                            trn.files[i].getName(),
                            trn.source.fileSystem.nameOf(trn.files[i]),
                            trn.files[i].isReadable());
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

    public final boolean canImport(final JComponent com, final DataFlavor f[]) {
        System.out.println("canImport: " + com.getClass().getName());
        if (!(com instanceof EditableTable || com instanceof JList || com instanceof ShortcutManager)) {
            return false;
        }
        if (com instanceof EditableTable) {
            final EditableTable ft = (EditableTable) com;
            if (ft.model instanceof LockableModel) {
                if (((LockableModel) ft.model).virtualMode) {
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
        if (com instanceof JTable) {
            final EditableTable ft = (EditableTable) com;
            return new ElementTransferable(ft.model, ft.model.getSelectedEntries());
        }
        return null;
    }

    public final int getSourceActions(final JComponent c) {
        return COPY;
    }
}
