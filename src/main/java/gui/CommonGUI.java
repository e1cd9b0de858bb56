package gui;

import javax.swing.UIManager;

/**
 * Settings shared by the windows of the application.
 */
public class CommonGUI {

    /**
     * Uses the look and feel of the system. A failure is only printed and the current one stays.
     */
    public static void setLookAndFeel() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
