/*
 * Exports saved connection settings into one encrypted XML file. register asks for a target file,
 * then for a password, and gathers the stored connection documents of three connection sources. It
 * nests each source's prefixed element under numbered children of a fresh document and writes that
 * document through a cipher stream keyed from the password. Errors in the export step appear in an
 * error dialog, and the file chooser is disposed on every exit.
 */
package com.mitetec;

import java.io.FileOutputStream;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.dom4j.Document;
import org.dom4j.Element;

public final class ConfigExporter implements MenuActionHandler {
    public final void register(final WorkspaceController wc, final MenuManager mm, final String menuName, String filter, Object value) {
        try {
            // The chooser field is created before the dialog so the finally block can dispose it
            // whichever way register leaves.
            final FileChooserField fcf = new FileChooserField(null, (byte) 1);
            try {
                final DialogResult or = wc.showDialog(new DialogOptions(), Messages2.getString("title.window.export_configuration"), new Object[] {Messages2.getString("button.export"), Messages2.getString("interaction.export_configuration"), fcf}, 0, 5, 4, 2);
                // Continues only when the dialog result index is 1; any other result ends register
                // with nothing written.
                if (or.index == 1) {
                    try {
                        JTextField fileField = (JTextField)fcf.getInput("o");
                        // A blank file path ends the export without a message, before any password
                        // is asked.
                        if (!TextUtils.isBlank(fileField.getText())) {
                            final TextComponentProvider tcp = new TextComponentProvider();
                            final DialogResult pwd = wc.showDialog(tcp, Messages2.getString("text.get.password"), new Object[] {Messages2.getString("dialog.give.data"), "", null}, 1, 5);
                            if (pwd.index == 1) {
                                int index = 0;
                                // Each source supplies its stored items and the element name that
                                // holds a connection inside each item's document.
                                ConnectionMenuBuilder[] connectionSources = new ConnectionMenuBuilder[] {new FtpConnectionPlugin(), new SftpConnectionType(), new NewSmbConnectionAction()};
                                Document consolidated = AppPaths.createEmptyDocument();
                                Element rootElement = consolidated.getRootElement();
                                
                                ConfigXmlHelper smb = new ConfigXmlHelper();
                                for (int i = 0; i < connectionSources.length; i++) {
                                    // parseAllPaths turns the source's items into a list of dom4j
                                    // Documents, one per stored connection.
                                    List l = smb.parseAllPaths(connectionSources[i].getItems());
                                    for (int j = 0; j < l.size(); j++) {
                                        Document d = (Document)l.get(j);
                                        Element xe = d.getRootElement().element(connectionSources[i].getConnectionPrefix());
                                        // Clearing the parent first lets dom4j accept the element
                                        // under a new parent, since an element still attached
                                        // elsewhere cannot be added again.
                                        xe.setParent(null);
                                        xe.setDocument(consolidated);
                                        // The counter runs across all sources, so two items from
                                        // the first source and one from the second become N_1, N_2
                                        // and N_3.
                                        rootElement.addElement("N_" + (++index)).add(xe);
                                    }
                                }
                                // The password string from the second dialog derives the cipher
                                // key for the output file.
                                XmlUtils.writeDocument(consolidated, ByteCodec.wrapCipher(new FileOutputStream(fileField.getText()), ByteCodec.createKey((String)pwd.value)));
                                new StringBuffer("export all network configuration to file: ").append(fileField.getText()).toString();
                            }
                        }
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(null, String.valueOf(e), Messages2.getString("title.window.export_configuration"), JOptionPane.ERROR_MESSAGE);
                    }
                }
            } finally {
                Disposer.disposeAll(fcf);
            }
        } catch (Exception e) {
        }
    }

    public final EntryWriter createComponent() {return new DefaultOutputSink();}
    public final boolean isAvailable() {return false;}
    public final void updateMenuText(final WorkspaceController wc, final MenuManager mm, String menuName, Object key) {}
    public final void onFullscreenChanged(boolean enter) {}
    /**
     * Offers one selection: the current project paired with its file-system entry for the
     * application's configuration path.
     */
    public final ItemSelection[] createActions(WorkspaceController wc) {return new ItemSelection[] {new ItemSelection(wc.currentProject, wc.currentProject.fileSystem.fromPath(AppPaths.configPath))};}
}
