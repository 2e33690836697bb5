package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JPanel;

public final class ComponentHost extends ContentPanel implements ItemSource, SelectionAction2 {
    private final DefaultListModel listModel = new DefaultListModel();
    private final TooltipList itemList = new TooltipList(listModel);
    private JPanel mainArea = new JPanel();
    public GridModel gridModel;
    private JPanel wrapper = new JPanel();
    private JPanel bottomPanel = new JPanel();
    private JPanel headerPanel = new JPanel();
    public ColorPickerPanel pickerPanel = null;
    
    public ComponentHost() {
        mainArea.setLayout(new FlowLayout());
        headerPanel.setLayout(new BorderLayout());
        
        headerPanel.add(mainArea, BorderLayout.CENTER);
        
        JPanel upperPanel = new JPanel();
        upperPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        upperPanel.setBorder(null);
        upperPanel.setPreferredSize(new Dimension(0, 32));
        upperPanel.add(headerPanel);
        
        bottomPanel.setLayout(new BorderLayout());
        bottomPanel.add(upperPanel, BorderLayout.SOUTH);
        
        final JPanel listHolder = new JPanel();
        listHolder.setLayout(new BorderLayout());
        listHolder.setPreferredSize(new Dimension(0, 70));
        listHolder.add(new ScrollPane(itemList));
        
        final JPanel collapsible = new JPanel();
        
        final HoverBorderButton upButton = new HoverBorderButton();
        
        upButton.setIcon(CachedImage.loadImage("up_short.png").icon);
        upButton.addActionListener(new ActionListener() {
            public final ComponentHost outer;
            
            {
                outer = ComponentHost.this;
            }
        
            public void actionPerformed(ActionEvent ev) {
                listHolder.setVisible(true);
                collapsible.setPreferredSize(new Dimension(0, 70));
                outer.updateUI();
            }
        });
        
        final HoverBorderButton downButton = new HoverBorderButton();
        downButton.setPreferredSize(upButton.getPreferredSize());
        downButton.setIcon(CachedImage.loadImage("down_short.png").icon);
        
        downButton.addActionListener(new ActionListener() {
            public final ComponentHost outer;
        
            {
                outer = ComponentHost.this;
            }
            
            public void actionPerformed(ActionEvent ev) {
                listHolder.setVisible(false);
                
                collapsible.setPreferredSize(new Dimension(listHolder.getPreferredSize().width, downButton.getPreferredSize().height * 2));
                
                outer.updateUI();
            }
        });
        
        JPanel buttonPanel = new JPanel();
        buttonPanel.setPreferredSize(new Dimension(downButton.getPreferredSize().width, downButton.getPreferredSize().height * 2));
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
        buttonPanel.add(upButton);
        buttonPanel.add(downButton);
        
        JPanel panel2 = SwingHelper.createTransparentPanel();
        panel2.setLayout(new BorderLayout());
        panel2.add(buttonPanel, BorderLayout.NORTH);

        collapsible.setLayout(new BorderLayout());
        collapsible.add(listHolder, BorderLayout.CENTER);
        collapsible.add(panel2, BorderLayout.EAST);
        
        wrapper.setLayout(new BorderLayout());
        wrapper.add(bottomPanel, BorderLayout.CENTER);

        setLayout(new BorderLayout());
        
        downButton.doClick();
    }
    
    public final void release() {
        Disposer.disposeAll(pickerPanel);
        Disposer.disposeAll(gridModel);
    }
    
    public final void onEnter() {
        WorkspaceController controller = getApp();
        
        gridModel = new GridModel(
            controller, 
            (PictureListPanel)getValue(PictureListPanel.class.getName()), 
            mainArea
        );
        
        pickerPanel = new ColorPickerPanel(getApp(), getMain(), gridModel);
          
        gridModel.setMode(0);
        gridModel.refresh();
        
        headerPanel.add(gridModel.eastPanel, BorderLayout.EAST);
        headerPanel.add(gridModel.westPanel, BorderLayout.WEST);
        
        bottomPanel.add(gridModel.table, BorderLayout.CENTER);
        pickerPanel.document = getMain();
        
        switchPanel(true, null, null);
    }
    
    public final void switchPanel(boolean restore, MaximizablePanel source, Object context) {
        if (restore && (pickerPanel.canvas.image != null) && (!gridModel.dirty) && pickerPanel.undoButton.isEnabled()) {
            if (!getMain().active)
                getMain().activate();
                
            DialogResult choice = getApp().showDialog(
                new InfoPanelComponent(), 
                "", 
                new Object[]{Messages2.getString("dialog.do.you.want.save.changes")}, 0, 5, 1, 16);
    
            if (choice.index == 1)
                pickerPanel.undoButton.doClick();
        }

        try {
            removeAll();
        } catch(Exception e) {
            // ignore it.
        }
        
        PageHost app = getMain();
            
        if (restore) {
            if (pickerPanel.canvas.image != null) {
                pickerPanel.canvas.image.hashCode();
                
                if (gridModel.dirty)
                    ImageActions.removeSelectedItem(getMain());
            }
            
            app.setTitle(null);
            pickerPanel.clear();
            
            if (source != null)
                source.reattachPanels();
              
            app.addToWorkspace(app.getComponent());
            add(wrapper, BorderLayout.CENTER);
            updateUI();
            app.getButtonPanel().requestFocus();
        } else {
            app.setTitle("picture_big");
            gridModel.setDirty(false);
    
            JPanel headerPanel = source.headerPanel;
            headerPanel.setOpaque(false);
    
            JPanel footerPanel = source.footerPanel;
            footerPanel.setOpaque(false);
           
            pickerPanel.clear();
            pickerPanel.context = (FileEntry)context;
            pickerPanel.addNorthComponent(headerPanel);
            pickerPanel.addSouthComponent(footerPanel);
            ((PageHost)getValue("main")).addToWorkspace(pickerPanel.toolBar);
            add(pickerPanel, BorderLayout.CENTER);
            
            updateUI();
            getApp().runLater(pickerPanel);
            pickerPanel.requestFocus();
        }
        
        app.refreshWorkspace();
    }
    
    public final void build() {
        getMain().setTitle(null);
    }

    public final Component createComponent() {
        return this;
    }

    public final String getName() {
        return Messages2.getString("internal.panel.picture.|.1.main.internal.panel");
    }

    public final CachedImage getIcon() {
        return CachedImage.loadImage("/panels/picture/picture.png");
    }

    public final Class[] getClasses() {
        return null;
    }

    public final void setTitle(String name) {
    }

    public final GridModel getGridModel() {
        return gridModel;
    }

    public final ColorPickerPanel getPickerPanel() {
        return pickerPanel;
    }

    public final void clearSelection() {
        itemList.clearSelection();
    }

    public final ItemSelection[] getSelectedItems() {
        return new ItemSelection[]{new ItemSelection(gridModel.table.getSelectedCell().image.project, gridModel.table.getSelectedCell().image.name)};
    }
    
    public final void onClose() {
    }
    
    public final void apply(FileManagerPanel source, FileEntry2[] entries) {
        ((PictureListPanel)getValue(PictureListPanel.class.getName())).apply(source, entries);
    }
}
