/*
 * Provides an internal window for editing a grammar as plain text, with File menu actions to
 * create, load, save, check the grammar and hand it to the main window. The text area, the stored
 * file path and the modified flag are the shared state: typing sets the flag, a successful load or
 * write clears it, and a null path means the text is not tied to any file. Actions that use the
 * grammar outside the editor first call requireGrammarSaved and then re-check the path and the
 * flag, so they go on only with a saved, unchanged file. Closing from the frame button or from the
 * menu goes through a confirmation dialog.
 */
package gui;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import util.GrammarChecker;

public class GrammarEditor extends javax.swing.JInternalFrame {
    // <editor-fold defaultstate="collapsed" desc="Variable declaration">
    private javax.swing.JTextArea code;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPopupMenu.Separator jSeparator1;
    private javax.swing.JPopupMenu.Separator jSeparator2;
    private javax.swing.JPopupMenu.Separator jSeparator3;
    private javax.swing.JLabel lblFileName;
    private javax.swing.JLabel lblModified;
    private javax.swing.JMenu menuHelp;
    private javax.swing.JMenuItem menuItemCloseWindow;
    private javax.swing.JMenuItem menuItemGrammarTemplate;
    private javax.swing.JMenuItem menuItemLoadGrammar;
    private javax.swing.JMenuItem menuItemNewGrammar;
    private javax.swing.JMenuItem menuItemSaveAs;
    private javax.swing.JMenuItem menuItemSaveGrammar;
    private javax.swing.JMenuItem menuItemSetAsCurrGrammar;
    private javax.swing.JMenuItem menuItemTestGrammar;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>
    private boolean modified; // indicates whether the code was modified
    /**
     * Shared by Load and Save as, so the directory the user last moved to is offered again the
     * next time either dialog opens.
     */
    protected JFileChooser fileChooser = new JFileChooser();
    /**
     * Absolute path of the file the text is tied to. It is null until a load or a Save as picks
     * one, and New grammar sets it back to null. While it is null, Save falls back to Save as.
     */
    protected String grammarFilePath = null;
    /**
     * Label text for a grammar with no file, shown again after New grammar.
     */
    private static final String NEW_FILE = "New file";
    /**
     * Receives the path chosen with Set as current grammar.
     */
    private MainWindow mainWindow;

    /** Creates new form GrammarEditor */
    public GrammarEditor(MainWindow mw) {
        // Called before initComponents, so the components are built after the look and feel call.
        CommonGUI.setLookAndFeel();
        mainWindow = mw;
        initComponents();
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        // Routes the frame's close button to the confirmation dialog. Together with
        // DO_NOTHING_ON_CLOSE in initComponents, the frame stays open unless the user confirms.
        // The other callbacks do nothing.
        addInternalFrameListener(new InternalFrameListener() {

            @Override
            public void internalFrameClosing(InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }

            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
            }

            @Override
            public void internalFrameClosed(InternalFrameEvent e) {
            }

            @Override
            public void internalFrameIconified(InternalFrameEvent e) {
            }

            @Override
            public void internalFrameDeiconified(InternalFrameEvent e) {
            }

            @Override
            public void internalFrameActivated(InternalFrameEvent e) {
            }

            @Override
            public void internalFrameDeactivated(InternalFrameEvent e) {
            }
        });

        // The chooser starts in the process working directory, taken from the user.dir system
        // property.
        fileChooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
        // Also replaces the placeholder text that initComponents puts in the modified label.
        resetModified();
    }

    /**
     * Ignores the event and uses the same confirmation as the Close menu item.
     */
    private void formInternalFrameClosing(InternalFrameEvent evt) {
        closeWindowWithConfirmation();
    }

    /**
     * Builds the text area inside a scroll pane, puts two right-aligned labels above it and adds a
     * menu bar with File and Help menus, wiring each item to its handler method.
     */
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        code = new javax.swing.JTextArea();
        lblFileName = new javax.swing.JLabel();
        lblModified = new javax.swing.JLabel();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        menuItemNewGrammar = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JPopupMenu.Separator();
        menuItemLoadGrammar = new javax.swing.JMenuItem();
        menuItemSaveGrammar = new javax.swing.JMenuItem();
        menuItemSaveAs = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JPopupMenu.Separator();
        menuItemSetAsCurrGrammar = new javax.swing.JMenuItem();
        menuItemTestGrammar = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JPopupMenu.Separator();
        menuItemCloseWindow = new javax.swing.JMenuItem();
        menuHelp = new javax.swing.JMenu();
        menuItemGrammarTemplate = new javax.swing.JMenuItem();

        // The close button alone does not dispose the frame; the listener added in the constructor
        // decides after asking the user.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Grammar Editor - Pancreas Model Tools - ABSys Group (Complutense University of Madrid)");
        setMinimumSize(new java.awt.Dimension(800, 500));

        code.setColumns(20);
        // A fixed-width font keeps the columns of the grammar text aligned.
        code.setFont(new java.awt.Font("Courier New", Font.PLAIN, 14)); // NOI18N
        code.setRows(5);
        code.setToolTipText("Edit grammar file");
        code.setCursor(new java.awt.Cursor(java.awt.Cursor.TEXT_CURSOR));
        // Typing is the only thing that sets the modified flag. The setText calls in load and new
        // fire no key events, so those paths set or clear the flag themselves.
        code.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                codeKeyTyped(evt);
            }
        });
        jScrollPane1.setViewportView(code);

        lblFileName.setFont(new java.awt.Font("Arial", Font.ITALIC, 16));
        lblFileName.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblFileName.setText("New file");

        lblModified.setFont(new java.awt.Font("Arial", Font.ITALIC, 14));
        lblModified.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // Placeholder only; the constructor's resetModified call clears it.
        lblModified.setText("jLabel3");

        jMenu1.setText("File");

        menuItemNewGrammar.setText("New grammar");
        menuItemNewGrammar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemNewGrammarActionPerformed(evt);
            }
        });
        jMenu1.add(menuItemNewGrammar);
        jMenu1.add(jSeparator1);

        // Load uses Ctrl+L. Save, Test grammar and Close below use Ctrl+S, Ctrl+T and Ctrl+W. New
        // grammar, Save as and Set as current grammar have no shortcut.
        menuItemLoadGrammar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_L, java.awt.event.InputEvent.CTRL_MASK));
        menuItemLoadGrammar.setText("Load");
        menuItemLoadGrammar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemLoadGrammarActionPerformed(evt);
            }
        });
        jMenu1.add(menuItemLoadGrammar);

        menuItemSaveGrammar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, java.awt.event.InputEvent.CTRL_MASK));
        menuItemSaveGrammar.setText("Save");
        menuItemSaveGrammar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemSaveGrammarActionPerformed(evt);
            }
        });
        jMenu1.add(menuItemSaveGrammar);

        menuItemSaveAs.setText("Save as ...");
        menuItemSaveAs.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemSaveAsActionPerformed(evt);
            }
        });
        jMenu1.add(menuItemSaveAs);
        jMenu1.add(jSeparator2);

        menuItemSetAsCurrGrammar.setText("Set as current grammar");
        menuItemSetAsCurrGrammar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemSetAsCurrGrammarActionPerformed(evt);
            }
        });
        jMenu1.add(menuItemSetAsCurrGrammar);

        menuItemTestGrammar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_T, java.awt.event.InputEvent.CTRL_MASK));
        menuItemTestGrammar.setText("Test grammar");
        menuItemTestGrammar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemTestGrammarActionPerformed(evt);
            }
        });
        jMenu1.add(menuItemTestGrammar);
        jMenu1.add(jSeparator3);

        menuItemCloseWindow.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_W, java.awt.event.InputEvent.CTRL_MASK));
        menuItemCloseWindow.setText("Close");
        menuItemCloseWindow.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemCloseWindowActionPerformed(evt);
            }
        });
        jMenu1.add(menuItemCloseWindow);

        jMenuBar1.add(jMenu1);

        menuHelp.setText("Help");

        menuItemGrammarTemplate.setText("Grammar Template");
        menuItemGrammarTemplate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemGrammarTemplateActionPerformed(evt);
            }
        });
        menuHelp.add(menuItemGrammarTemplate);

        jMenuBar1.add(menuHelp);

        setJMenuBar(jMenuBar1);

        // DISENIO DE VENTANA
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the content has a 36-pixel left margin and a 34-pixel right margin. The
        // text pane prefers 728 pixels and stretches without limit, which makes about 798 pixels
        // against the 800-pixel minimum. The label row is indented 110 pixels; the file name label
        // takes the spare width and sits 18 pixels before the modified label.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(36, 36, 36).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 728, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addGap(110, 110, 110).addComponent(lblFileName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGap(18, 18, 18).addComponent(lblModified))).addGap(34, 34, 34)));
        // Vertically, there is a 15-pixel top margin, then both labels on one baseline, a related
        // gap, the text pane preferring 419 pixels and taking any extra height, and a 15-pixel
        // bottom margin.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(15, 15, 15).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblFileName).addComponent(lblModified)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE).addGap(15, 15, 15)));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Shows an information message only; nothing is inserted into the text.
     */
    private void menuItemGrammarTemplateActionPerformed(ActionEvent evt) {
        JOptionPane.showMessageDialog(this, "Not yet available", "Grammar template", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Reads each line followed by "\n". A loaded file therefore always ends with a newline, and
     * line endings come back as "\n" when it is saved. The text, path, name label and modified
     * flag change only after the whole file was read. On a read error the message goes to stderr
     * and the area keeps the grammar it had.
     */
    public void loadGrammarFile(String filePath) {
        File file = new File(filePath);
        StringBuilder text = new StringBuilder();
        try (BufferedReader datReader = new BufferedReader(new FileReader(file))) {
            String line;

            while ((line = datReader.readLine()) != null) {
                // readLine strips each terminator, so "\n" is added back; for example, a file
                // holding "a\r\nb" loads as "a\nb\n".
                text.append(line + "\n");
            }
            code.setText(text.toString());
            // Only the name is shown, with two spaces of padding before the modified marker; the
            // full path is kept in grammarFilePath.
            lblFileName.setText(file.getName() + "  ");
            grammarFilePath = file.getAbsolutePath();
            resetModified();
        } catch (FileNotFoundException e) {
            System.err.println(e.getLocalizedMessage());
        } catch (IOException e) {
            System.err.println(e.getLocalizedMessage());
        }
        // Runs whether or not the read succeeded. The default caret clamps the negative dot to 0,
        // which puts the caret at the start of the text.
        code.getCaret().setDot(-1);
    }

    private void menuItemLoadGrammarActionPerformed(ActionEvent evt) {

        // Any result other than approval (cancel, a closed dialog or an error) leaves the editor
        // unchanged.
        int returnVal = fileChooser.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            loadGrammarFile(fileChooser.getSelectedFile().getAbsolutePath());
        }
    }

    private void menuItemSaveGrammarActionPerformed(ActionEvent evt) {

        // A grammar with no file has no target yet, so Save becomes Save as, which asks for one.
        if (grammarFilePath != null) {
            writeCodeToFile(grammarFilePath);
        } else {
            menuItemSaveAsActionPerformed(null);
        }
    }

    /**
     * Truncates the target file and writes the area's text exactly as shown. Nothing is added or
     * converted. Returns false, with the text marked as modified, when it could not be written.
     */
    private boolean writeCodeToFile(String dataFilePath) {
        //creamos el objeto del archivo en el disco
        //ahora si escribimos al archivo usando el BufferedWriter
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(new File(dataFilePath), false))) {
            writer.write(code.getText());
        } catch (IOException ex) {
            System.err.println("Error writting file: " + ex.getLocalizedMessage());
            // The flag is set even if the text had not changed, so callers that re-check it will
            // not go on after a failed write.
            setModified();
            return false;
        }
        // Reached only after the try block has closed the writer without error, so a failure while
        // flushing on close also keeps the marker.
        resetModified();
        return true;
    }

    /**
     * Loops on the save dialog until the text is written or the user cancels. Approving a new name
     * writes at once. For an existing file the overwrite prompt decides: Yes writes, Cancel stops,
     * and No or closing the prompt reopens the chooser. Cancelling the chooser ends the loop.
     */
    private void menuItemSaveAsActionPerformed(ActionEvent evt) {
        int returnVal;
        // Starts true, so a first pass that ends without approval does not repeat the loop; only a
        // declined overwrite sets it to false.
        boolean escribe = true;
        boolean cancel = false;

        do {
            returnVal = fileChooser.showSaveDialog(this);
            cancel = (returnVal == JFileChooser.CANCEL_OPTION);

            if (returnVal == JFileChooser.APPROVE_OPTION) {
                escribe = true;
                File saveFile = fileChooser.getSelectedFile();

                if (saveFile.exists()) {
                    int response = JOptionPane.showConfirmDialog(this, "File exists and will be overwritten. Continue?");
                    cancel = (response == JOptionPane.CANCEL_OPTION);
                    escribe = (response == JOptionPane.YES_OPTION);
                }
                if (escribe) {
                    // The path is switched before writing and the label after it, so both point at
                    // the chosen file even when the write fails. The message then reports the
                    // failure, and a later Save tries the same file again.
                    grammarFilePath = saveFile.getAbsolutePath();
                    boolean written = writeCodeToFile(grammarFilePath);
                    lblFileName.setText(saveFile.getName() + "  ");
                    JOptionPane.showMessageDialog(this, (written ? "Grammar saved to " : "Grammar could not be saved to ")
                            + saveFile.getPath());
                }
            }
        } while (!(escribe || cancel));
    }

    private void codeKeyTyped(java.awt.event.KeyEvent evt) {

        setModified();
    }

    /**
     * Offers Save or Save as when the text has no file or has unsaved edits. The option index
     * picks the action: 0 (Cancel) does nothing, 1 saves and 2 opens Save as. Closing the dialog
     * returns -1, which matches no case. The outcome is not returned, so callers re-check
     * grammarFilePath and modified afterwards.
     */
    private void requireGrammarSaved() {

        // Ask the user to save the grammar if it is new or has been modified
        if (grammarFilePath == null || modified) {
            int resp = JOptionPane.showOptionDialog(this, "Grammar needs to be saved.",
                    "Grammar was modified", JOptionPane.DEFAULT_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, new String[]{"Cancel", "Save", "Save as..."}, null);
            switch (resp) {
                case 1:
                    menuItemSaveGrammarActionPerformed(null);
                    break;
                case 2:
                    menuItemSaveAsActionPerformed(null);
                    break;
            }
        }
    }

    private void menuItemSetAsCurrGrammarActionPerformed(ActionEvent evt) {

        requireGrammarSaved();

        // True only if the prompt led to a successful save or nothing was pending. After a cancel,
        // a closed dialog or a failed write, mainWindow is not called.
        if (grammarFilePath != null && !modified) {
            mainWindow.setGrammarFile(grammarFilePath);
        }
    }

    /**
     * Clears the editor for a new grammar, first asking what to do with unsaved edits.
     */
    private void menuItemNewGrammarActionPerformed(ActionEvent evt) {

        if (modified) {
            int resp = JOptionPane.showOptionDialog(this, "Current grammar is not saved.",
                    "Grammar was modified", JOptionPane.DEFAULT_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, new String[]{"Cancel", "Save", "Save as...", "Discard"}, null);
            // 0 returns at once. 1 and 2 try to save and leave modified true if the save fails or
            // is cancelled. 3 (Discard) clears the flag directly. A closed dialog (-1) matches no
            // case and leaves the flag set, so the check below keeps the current text.
            switch (resp) {
                case 0:
                    return;
                case 1:
                    menuItemSaveGrammarActionPerformed(null);
                    break;
                case 2:
                    menuItemSaveAsActionPerformed(null);
                    break;
                case 3:
                    modified = false;
                    break;
            }
        }

        // The flag is false here only if nothing was pending, a save succeeded or the user chose
        // Discard; in those cases the editor returns to the untitled state.
        if (!modified) {
            code.setText("");
            grammarFilePath = null;
            resetModified();
            lblFileName.setText(NEW_FILE);
        }
    }

    private void menuItemCloseWindowActionPerformed(ActionEvent evt) {
        closeWindowWithConfirmation();
    }

    private void menuItemTestGrammarActionPerformed(ActionEvent evt) {

        // The checker below is built from grammarFilePath and not from the text area, so the file
        // must match the text before the test runs.
        requireGrammarSaved();

        if (grammarFilePath != null && !modified) {
            // Show a message indicating whether the grammar is correct or not
            GrammarChecker checker = new GrammarChecker(grammarFilePath);
            if (!checker.checkGrammar()) {
                // Show errors
                String msgError = "";
                // Puts the messages one per line, each followed by "\n"; for example, messages "A"
                // and "B" give "A\nB\n".
                for (String s : checker.getErrorMsgs()) {
                    msgError += s + "\n";
                }
                JOptionPane.showMessageDialog(this, msgError, "Invalid Grammar",
                        JOptionPane.ERROR_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(this, "Grammar seems to be OK.", "Check grammar",
                        JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    /**
     * Clears the label and the flag together, so the two always match.
     */
    private void resetModified() {
        lblModified.setText("");
        modified = false;
    }

    /**
     * Sets the label and the flag together; called on each typed key and after a failed write.
     */
    private void setModified() {
        lblModified.setText("(Modified)");
        modified = true;
    }

    /**
     * Both the frame's close button and the Close item end here. Only OK disposes the frame;
     * Cancel or closing the dialog leaves it open.
     */
    private void closeWindowWithConfirmation() {
        // Before closing the window check that the user wants to close it
        if (JOptionPane.showConfirmDialog(this, "You are leaving the editor. Are you sure?",
                "Close editor", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            dispose();
        }
    }
}
