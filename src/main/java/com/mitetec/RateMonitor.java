package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class RateMonitor extends PropertyPanel {
    private FieldLabel speedLabel = null;
    private CompactSlider speedSlider = new CompactSlider(0, 5 * 1000, 0);

    public RateMonitor() {
        super.setLayout(new BorderLayout());
        super.setBorder(BorderFactory.createMatteBorder(0, 10, 0, 5, (Icon)null));
        super.setPreferredSize(new Dimension(150, 60));
        
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setPreferredSize(new Dimension(180, 30));
        
        final FieldLabel limitLabel = new FieldLabel(Messages2.getString("text.unlimited.none"), 16);
        limitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        limitLabel.setToolTipText(Messages2.getString("text.unlimited.speed"));
        
        speedLabel = new FieldLabel(" ", 16);
        speedLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        
        speedSlider.addChangeListener(new ChangeListener() {
            public RateMonitor outer;
        
            public void stateChanged(ChangeEvent event) {
                JSlider source = (JSlider)event.getSource();
                
                if (!source.getValueIsAdjusting()) {
                    int value = source.getValue();
                    
                    if (value == 0) {
                        limitLabel.setText(Messages2.getString("text.unlimited.none"));
                        limitLabel.setToolTipText(Messages2.getString("text.unlimited.speed"));
                    } else {
                        limitLabel.setText(value + " KB");
                        limitLabel.setToolTipText(Messages2.getString("text.limited") + " " + limitLabel.getText());
                    }
                } 
            }
        });
        
        JPanel container = new JPanel();
        container.setLayout(new GridLayout(2, 1));
        container.add(createIndicator(speedLabel, "green.ball.png"));
        container.add(createIndicator(limitLabel, "red.ball.png"));
        panel.add(container, BorderLayout.CENTER);
        
        panel.add(speedSlider, BorderLayout.EAST);
        
        speedSlider.setOpaque(false);
        container.setOpaque(false);
        super.setOpaque(false);
        panel.setOpaque(false);
        
        super.add(panel, BorderLayout.EAST);
        super.updateUI();
    }

    public final int getLimit() {
        return speedSlider.getValue();
    }
    
    public final void update(long initialOffset, long finalOffset, long elapsed) {
        if (finalOffset > 0) {
            double seconds = elapsed / 1000.0;
            long elapsedSeconds = (long)(((seconds * initialOffset) / finalOffset) - seconds);
            long rate = (long)(finalOffset / seconds);
            long minutes = elapsedSeconds / 60;
            long remaining = elapsedSeconds % 60;
            setSpeedText((rate / 1024) + " KB / " + minutes + ":" + remaining);
        }
    }
    
    private void setSpeedText(String caption) {
        synchronized(speedLabel) {
            speedLabel.setText(caption);
            speedLabel.setToolTipText(Messages2.getString("text.current.speed") + " " + speedLabel.getText());
        }
    }

    private JPanel createIndicator(FieldLabel label, String resPath) {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setOpaque(false);

        panel.add(label, BorderLayout.CENTER);
        
        try {
            panel.add(new ImageComponent(resPath), BorderLayout.EAST);
        } catch(Exception e) {
            // ignore it
        }
        
        return panel;
    }
    
    public final void initialize() {
    }
}
