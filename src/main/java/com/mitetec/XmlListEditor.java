/*
 * Setting editor that shows a list of values and stores them as XML text. setValue parses a root
 * element with one child per item and replaces the list model's contents with readItem of each
 * child. getValue writes the model back as a "list" element with one "element" child per item
 * through writeItem. readItem and writeItem default to element text, and subclasses can override
 * them to store other item types. createPanel places the title label above the scrollable list.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.StringReader;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class XmlListEditor extends SettingHandler {

    public XmlListEditor(String s) {
        label = new FieldLabel();
        list = new TooltipList(new DefaultListModel<>());
        title = s;
    }

    public Object readItem(Element element) {
        return element.getText();
    }

    public final void setValue(Object obj) {
        SAXReader saxreader = new SAXReader();
        try {
            DefaultListModel defaultlistmodel;
            (defaultlistmodel = (DefaultListModel) list.getModel()).clear();
            // Input containing a DOCTYPE declaration is refused and fails to parse.
            saxreader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document document;
            // Only direct children of the root are read, and the root's name is ignored.
            // "<list><element>a</element><element>b</element></list>" gives the items "a" and "b".
            List elements = (document = saxreader.read(new StringReader(obj.toString()))).getRootElement().elements();
            for (int i = 0; i < elements.size(); i++) {
                defaultlistmodel.addElement(readItem((Element) elements.get(i)));
            }

        } catch (Exception exception) {
        }
        // The list is redrawn even when parsing failed.
        list.updateUI();
    }

    public void writeItem(Element element, Object obj) {
        element.setText(obj.toString());
    }

    public final Object getValue() {
        Document document;
        Element element = (document = DocumentHelper.createDocument()).addElement("list");
        DefaultListModel defaultlistmodel = (DefaultListModel) list.getModel();
        for (int i = 0; i < defaultlistmodel.getSize(); i++) {
            writeItem(element.addElement("element"), defaultlistmodel.get(i));
        }

        // Serialises only the element, so the text has no XML declaration. Two items "a" and "b"
        // give "<list><element>a</element><element>b</element></list>".
        return element.asXML();
    }

    public final Component createPanel() {
        label.setText(title);
        // The tooltip repeats the title text.
        label.setToolTipText(label.getText());
        JPanel jpanel;
        (jpanel = (JPanel) SwingHelper.applyHorizontalPadding(new JPanel())).setLayout(new BorderLayout());
        jpanel.add(label, "North");
        jpanel.add(new ScrollPane(list), "Center");
        return jpanel;
    }

    public final Component getEditor() {
        return list;
    }

    public final DefaultListModel getListModel() {
        return (DefaultListModel) list.getModel();
    }

    public final void refresh() {
        list.updateUI();
    }

    public final FieldLabel getLabel() {
        return label;
    }

    public final TooltipList getList() {
        return list;
    }

    private final String title;
    public FieldLabel label;
    public final TooltipList list;

}
