/*
 * A white panel that shows the centred /loading_circle_big.gif animation from the classpath with a
 * caption beneath it, and setLoadingText changes that caption.
 */
package com.galdenix.beetoolkit.ui.panel;

public class PnlLoading extends javax.swing.JPanel {

    public PnlLoading() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold default-state="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblLoading = new javax.swing.JLabel();

        setBackground(new java.awt.Color(255, 255, 255));
        setLayout(new java.awt.BorderLayout());

        lblLoading.setFont(new java.awt.Font("Arial", 2, 14)); // NOI18N
        lblLoading.setForeground(new java.awt.Color(8, 176, 205));
        lblLoading.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // getResource returns null when the GIF is not on the classpath, and the ImageIcon
        // constructor then throws NullPointerException.
        lblLoading.setIcon(new javax.swing.ImageIcon(getClass().getResource("/loading_circle_big.gif"))); // NOI18N
        lblLoading.setText("Mengunduh data modul");
        lblLoading.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        lblLoading.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        add(lblLoading, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Replaces only the caption; the icon and its position stay as set in initComponents.
     */
    public void setLoadingText(String text){
        lblLoading.setText(text);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel lblLoading;
    // End of variables declaration//GEN-END:variables
}
