/*
 * Swing transfer handler for text components: it exports the selected text as a StringSelection,
 * accepts only string data into a JTextComponent, puts the dropped or pasted text in place of the
 * current selection, and logs each call to standard output.
 */
package com.mitetec;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.text.JTextComponent;

public final class TextTransferHandler extends TransferHandler {

    public int getSourceActions(JComponent c) {
        // 1 is TransferHandler.COPY, so components using this handler offer copying but not
        // moving.
        return 1;
    }

    public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
        if (!(comp instanceof JTextComponent)) {
            return false;
        }
        for (DataFlavor flavor : transferFlavors) {
            if (DataFlavor.stringFlavor.equals(flavor)) {
                return true;
            }
        }
        return false;
    }

    public boolean importData(JComponent comp, Transferable t) {
        System.out.println(new StringBuffer().append("importData: ").append(comp.getClass().getName()).append(": ").append(t.toString()).toString());
        if (comp instanceof JTextComponent) {
            JTextComponent jm = (JTextComponent) comp;
            try {
                String val = (String) t.getTransferData(DataFlavor.stringFlavor);
                // The start is read before removal so the text goes where the selection began: a
                // selection from 3 to 7 loses four characters and the text is inserted at 3, while
                // with no selection the length is 0 and it lands at the caret.
                int start = jm.getSelectionStart();
                try {
                    jm.getDocument().remove(jm.getSelectionStart(), jm.getSelectionEnd() - jm.getSelectionStart());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                jm.getDocument().insertString(start, val, null);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public void exportDone(JComponent comp, Transferable t, int action) {
        System.out.println(new StringBuffer().append("exportDone: ").append(comp.getClass().getName()).append(": ").append(t).append(": ").append(action).toString());
    }

    public Transferable createTransferable(JComponent comp) {
        System.out.println(new StringBuffer().append("createTransferable: ").append(comp.getClass().getName()).append(": ").append(comp instanceof JTextComponent).append(": ").toString());
        // Non-text components get null, so no transfer starts from them.
        return comp instanceof JTextComponent ? new StringSelection(((JTextComponent) comp).getSelectedText()) : null;
    }
}
