package com.galdenix.beetoolkit.jasper;

import java.awt.BorderLayout;

import javax.swing.JFrame;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRViewer;

public class JasperViewer extends JFrame {
    
    /**
     * Opens a new frame on each call; pack runs after setVisible and centering, so the final size
     * and position follow the viewer's preferred size.
     */
    public static void viewReport(JasperPrint jasperPrint) {
        JRViewer viewer = new JRViewer(jasperPrint);
        JasperViewer frame = new JasperViewer();
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(viewer, BorderLayout.CENTER);        
        frame.setVisible(true);
        frame.setLocationRelativeTo(null);
        frame.pack();
    }

    
}
