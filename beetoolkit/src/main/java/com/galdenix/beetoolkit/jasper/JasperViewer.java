package com.galdenix.beetoolkit.jasper;

import java.awt.BorderLayout;

import javax.swing.JFrame;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRViewer;

public class JasperViewer extends JFrame {
    
    /**
     * Opens a new frame on each call, sized by pack and then centred; closing it disposes it.
     */
    public static void viewReport(JasperPrint jasperPrint) {
        JRViewer viewer = new JRViewer(jasperPrint);
        JasperViewer frame = new JasperViewer();
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(viewer, BorderLayout.CENTER);        
        frame.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    
}
