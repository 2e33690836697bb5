package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class EditorFrame extends JFrame {
    public ActionSource editor = null;
    public JScrollPane scrollPane = null;
    public JLabel label;
    public JLabel positionLabel = null;
    
    public EditorFrame() {
        Container container = getContentPane();
        container.setLayout(new BorderLayout());
        
        editor = new ActionSource();
        scrollPane = new JScrollPane();
        scrollPane.setViewportView(editor);
        editor.setName("text-editor");

        container.add(scrollPane, BorderLayout.CENTER);
        
        JPanel statusPanel = new JPanel();
        statusPanel.add(new JLabel());
        statusPanel.add(positionLabel = new JLabel());  // cursor position
       
        JButton saveButton = new JButton("SAVE");
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                System.out.println("SDS: " + editor.getText());
            }
        });
        
        JPanel containerPanel = new JPanel();
        containerPanel.add(saveButton);
        
        container.add(statusPanel, BorderLayout.SOUTH); 
        container.add(containerPanel, BorderLayout.NORTH); 
        
        editor.addSelectionListener(new ValueListener() {
            public void handle(SelectionEvent event) {
                positionLabel.setText("(" + (event.start + 1) + "x" + (event.end + 1) + "),(" + editor.getColumnAt(event.start) + "x" + editor.getRowAt(event.start) + ")");
            }
        });
        
        setBounds(400, 100, 500, 300);
        
        addWindowListener(new WindowAdapter() {
            public EditorFrame outer;
            
            public void windowClosing(WindowEvent ev) {
                System.exit(0);
            }
        });
    }
    
    private void loadFile(String path) throws IOException {
        StringBuffer buffer = new StringBuffer();
        BufferedReader reader = new BufferedReader(new FileReader(path));
        String line = null;
        
        while((line = reader.readLine()) != null) {
            buffer.append(line);
            buffer.append("\n");
        }
         
        editor.setText(buffer.toString());
    }
    
    public static final void main(String[] arguments) {
        EditorFrame frame = new EditorFrame();
        
        try {
            if (arguments.length > 0)
                frame.loadFile(arguments[0]);
        } catch(IOException ex) {
            ex.printStackTrace();
            System.exit(1);
        }
        
        frame.setVisible(true);
        frame.editor.requestFocus();
    }
}
