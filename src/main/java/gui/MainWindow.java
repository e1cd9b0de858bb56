/*
 * Runs the training tools of the application from one Swing window whose event handlers share a
 * few pieces of state. The properties field is filled by Load properties, read by Run and
 * Validate, and changed in memory by setGrammarFile. Run starts the chosen GE type on a background
 * thread. The monitor observer carries the generation number back to the event thread, and Stop
 * only asks CommonBehaviour to halt. Load data fills the two data tables, which Plot data then
 * reads. The constructor sends all standard and error output of the process to the console area.
 */
package gui;

import algorithm.CommonBehaviour;
import algorithm.DynamicSGE;
import algorithm.GramEvalTemporalModel;
import algorithm.StaticSGE;
import algorithm.TreeGE;
import algorithm.Tree_CFG_GP;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Observer;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import pancreas.data.DataElement;
import pancreas.data.ProcessedDataTableModel;
import pancreas.data.gui.PlotDataElementsGUI;
import welrorix.gui.WelroRixWindow;

/**
 * Main window. It loads a properties file, runs the training of the chosen GE type with the live
 * solutions table, validates the selected solutions, shows a data file and opens the grammar
 * editor and the probabilistic fitting. The console output is shown at the bottom.
 */
public class MainWindow extends javax.swing.JFrame {
    /**
     * Shared by both load menus, so each dialog opens in the folder where the last one was left.
     * The constructor points it at the working directory first.
     */
    protected JFileChooser fileChooser = new JFileChooser();
    /** Null until a properties file is loaded. */
    private Properties properties;
    /** Stream on the console area; it also replaces System.out and System.err. */
    private PrintStream printStream;

    private JLabel lblPropertiesFile;
    private JLabel lblGrammarFile;
    private JLabel lblGeneration;
    private JComboBox<String> comboGEType;
    private JButton btnRun;
    private JButton btnStop;
    private JButton btnValidate;
    private JButton btnPlotData;
    private JTable tableSolutions;
    private JTable tableData;
    private JTable tableProcessed;
    private JTextArea txtConsole;
    private JTabbedPane tabs;
    private JPanel dataPanel;
    private JDesktopPane desktop;

    /** Gets the generation number from the running algorithm, on the training thread. */
    private final Observer monitor = (o, arg) ->
            SwingUtilities.invokeLater(() -> lblGeneration.setText("Generation: " + arg));

    public MainWindow() {
        // Set before initComponents, because Swing components take the look and feel that is
        // current when they are created.
        CommonGUI.setLookAndFeel();
        initComponents();
        fileChooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
        // The solutions table is handed to CommonBehaviour before any run can start.
        CommonBehaviour.setViewTable(tableSolutions);
        // Created after initComponents because it wraps txtConsole, which must already exist.
        // Autoflush makes each println reach the stream at once.
        printStream = new PrintStream(new LogOutputStream(txtConsole), true);
        // From here on, prints from any thread, including the training thread, go to this stream
        // and no longer to the launching terminal.
        System.setOut(printStream);
        System.setErr(printStream);
    }

    private void initComponents() {
        // Closing the frame ends the whole JVM, and with it any training thread still running.
        setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
        setTitle("GE Optimizer - Pancreas Model Tools - ABSys Group (Complutense University of Madrid)");

        // File and Tools menus
        JMenuBar menuBar = new JMenuBar();
        JMenu menuFile = new JMenu("File");
        menuFile.add(menuItem("Load properties", "menuLoadProperties", this::menuLoadPropertiesActionPerformed));
        menuFile.add(menuItem("Load data", "menuLoadData", this::menuLoadDataActionPerformed));
        menuFile.addSeparator();
        menuFile.add(menuItem("Exit", "menuExit", this::menuExitActionPerformed));
        menuBar.add(menuFile);
        JMenu menuTools = new JMenu("Tools");
        menuTools.add(menuItem("Grammar editor", "menuGrammarEditor", this::menuGrammarEditorActionPerformed));
        menuTools.add(menuItem("Probabilistic fitting", "menuProbFitting", this::menuProbFittingActionPerformed));
        menuBar.add(menuTools);
        setJMenuBar(menuBar);

        // Current files
        lblPropertiesFile = new JLabel("Properties: none");
        lblPropertiesFile.setName("lblPropertiesFile");
        lblGrammarFile = new JLabel("Grammar: none");
        lblGrammarFile.setName("lblGrammarFile");
        JPanel filesPanel = new JPanel(new GridLayout(2, 1));
        filesPanel.add(lblPropertiesFile);
        filesPanel.add(lblGrammarFile);

        // Training: GE type, run, stop, progress, solutions and validation
        comboGEType = new JComboBox<>(new String[]{GramEvalTemporalModel.name, StaticSGE.name,
            DynamicSGE.name, TreeGE.name, Tree_CFG_GP.name});
        comboGEType.setName("comboGEType");
        btnRun = button("Run", "btnRun", this::runActionPerformed);
        btnStop = button("Stop", "btnStop", this::stopActionPerformed);
        // Stop starts disabled and is enabled only while a training thread runs.
        btnStop.setEnabled(false);
        lblGeneration = new JLabel("Generation: -");
        lblGeneration.setName("lblGeneration");
        JPanel runPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        runPanel.add(new JLabel("GE type:"));
        runPanel.add(comboGEType);
        runPanel.add(btnRun);
        runPanel.add(btnStop);
        runPanel.add(lblGeneration);
        tableSolutions = new JTable();
        tableSolutions.setName("tableSolutions");
        btnValidate = button("Validate selected solutions", "btnValidate", this::validateActionPerformed);
        JPanel validatePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        validatePanel.add(btnValidate);
        JPanel trainingPanel = new JPanel(new BorderLayout());
        trainingPanel.add(runPanel, BorderLayout.NORTH);
        trainingPanel.add(new JScrollPane(tableSolutions), BorderLayout.CENTER);
        trainingPanel.add(validatePanel, BorderLayout.SOUTH);

        // Data: the rows as read and the processed rows
        tableData = new JTable();
        tableData.setName("tableData");
        tableProcessed = new JTable();
        tableProcessed.setName("tableProcessed");
        btnPlotData = button("Plot data", "btnPlotData", this::plotDataActionPerformed);
        JPanel tablesPanel = new JPanel(new GridLayout(1, 2));
        tablesPanel.add(titled("Data", tableData));
        tablesPanel.add(titled("Processed data", tableProcessed));
        JPanel plotPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        plotPanel.add(btnPlotData);
        dataPanel = new JPanel(new BorderLayout());
        dataPanel.add(tablesPanel, BorderLayout.CENTER);
        dataPanel.add(plotPanel, BorderLayout.SOUTH);

        // Grammar editors
        desktop = new JDesktopPane();
        desktop.setName("desktop");

        tabs = new JTabbedPane();
        tabs.addTab("Training", trainingPanel);
        tabs.addTab("Data", dataPanel);
        tabs.addTab("Grammars", desktop);

        // Console
        txtConsole = new JTextArea(8, 80);
        txtConsole.setName("txtConsole");
        txtConsole.setEditable(false);

        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tabs, new JScrollPane(txtConsole));
        // Gives 70% of any extra height to the tabs and 30% to the console.
        split.setResizeWeight(0.7);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(filesPanel, BorderLayout.NORTH);
        getContentPane().add(split, BorderLayout.CENTER);
        setSize(1000, 700);
    }

    /**
     * Creates a menu item with a component name and its listener attached. button below does the
     * same for buttons.
     */
    private static JMenuItem menuItem(String text, String name, java.awt.event.ActionListener listener) {
        JMenuItem item = new JMenuItem(text);
        item.setName(name);
        item.addActionListener(listener);
        return item;
    }

    private static JButton button(String text, String name, java.awt.event.ActionListener listener) {
        JButton b = new JButton(text);
        b.setName(name);
        b.addActionListener(listener);
        return b;
    }

    /**
     * Puts a table in a scroll pane, so its header shows, under a plain label.
     */
    private static JPanel titled(String title, JTable table) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JLabel(title), BorderLayout.NORTH);
        panel.add(new JScrollPane(table), BorderLayout.CENTER);
        return panel;
    }

    private void menuLoadPropertiesActionPerformed(ActionEvent evt) {
        if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            // Replaces any previously loaded properties. Cancelling the dialog leaves the current
            // ones and both labels unchanged.
            properties = CommonBehaviour.loadProperties(file.getAbsolutePath());
            lblPropertiesFile.setText("Properties: " + file.getName());
            // Shows the BnfPathFile value exactly as written in the file, or "none" when the key
            // is absent.
            lblGrammarFile.setText("Grammar: " + properties.getProperty("BnfPathFile", "none"));
        }
    }

    /** Shows the rows of the chosen file and, next to them, the processed rows. */
    private void menuLoadDataActionPerformed(ActionEvent evt) {
        if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            try {
                // DataElement.load also resets the shared column names and the rows held by
                // ProcessedData. The processed model below must therefore be built only after this
                // call.
                tableData.setModel(DataElement.load(fileChooser.getSelectedFile().getAbsolutePath()));
                // Built after load, which sets the column names and the processed rows.
                ProcessedDataTableModel processed = new ProcessedDataTableModel();
                processed.loadProcessedData();
                tableProcessed.setModel(processed);
                // Reached only on success. After an IOException both tables keep their previous
                // models.
                tabs.setSelectedComponent(dataPanel);
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(this, ex.getLocalizedMessage(), "IO Exception", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private void menuExitActionPerformed(ActionEvent evt) {
        // Ends the JVM at once, even while a training thread is running.
        System.exit(0);
    }

    private void menuGrammarEditorActionPerformed(ActionEvent evt) {
        // Each use opens a new editor. It receives this window so it can call setGrammarFile.
        GrammarEditor editor = new GrammarEditor(this);
        desktop.add(editor);
        editor.setVisible(true);
        tabs.setSelectedComponent(desktop);
    }

    private void menuProbFittingActionPerformed(ActionEvent evt) {
        // The fitting window receives the same console stream.
        new WelroRixWindow(printStream).setVisible(true);
    }

    /**
     * Runs the chosen GE type on its own thread with the loaded properties; their TrainingPath is
     * the training data. Stop is enabled while it runs.
     */
    private void runActionPerformed(ActionEvent evt) {
        if (properties == null) {
            JOptionPane.showMessageDialog(this, "Load a properties file first.", "No properties", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The index is read on the event thread before the thread starts. Changing the combo box
        // during a run therefore does not affect that run.
        int type = comboGEType.getSelectedIndex();
        // Disabling Run keeps this window from starting a second training thread while one is
        // active.
        btnRun.setEnabled(false);
        btnStop.setEnabled(true);
        // Training runs off the event thread so the window stays responsive. Progress arrives only
        // through monitor.
        new Thread(() -> {
            try {
                switch (type) {
                    case 0: GramEvalTemporalModel.runGE(properties, 1, monitor); break;
                    case 1: StaticSGE.runGE(properties, 1, monitor); break;
                    case 2: DynamicSGE.runGE(properties, 1, monitor); break;
                    case 3: TreeGE.runGE(properties, 1, monitor); break;
                    case 4: Tree_CFG_GP.runGE(properties, 1, monitor); break;
                }
            } finally {
                // Runs even if runGE throws, so the buttons always return to their idle state.
                // invokeLater is needed because Swing components may only be changed on the event
                // thread.
                SwingUtilities.invokeLater(() -> {
                    btnRun.setEnabled(true);
                    btnStop.setEnabled(false);
                });
            }
        }).start();
    }

    private void stopActionPerformed(ActionEvent evt) {
        // Only asks the running algorithm to stop. The buttons are reset later, by the finally
        // block of the training thread, once runGE returns.
        CommonBehaviour.stopExecution();
    }

    /** Opens one plot, on ValidationPath, for each selected solution. */
    private void validateActionPerformed(ActionEvent evt) {
        // Holds the indexes of the selected rows. For example, selecting rows 0 and 2 gives {0,
        // 2}, and one solution is read from each.
        int[] rows = tableSolutions.getSelectedRows();
        if (rows.length == 0) {
            JOptionPane.showMessageDialog(this, "Select one or more solutions first.", "No solution selected", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The last column of the solutions table holds the solution text.
        TableModel model = tableSolutions.getModel();
        ArrayList<String> solutions = new ArrayList<>();
        for (int row : rows) {
            // With a four-column model this reads column index 3 of each selected row.
            solutions.add(model.getValueAt(row, model.getColumnCount() - 1).toString());
        }
        // Each validation builds a new CommonBehaviour with the properties loaded at that moment.
        new CommonBehaviour<>(null, properties, 1, 1).validateAndDisplaySolutions(solutions);
    }

    /** Plots each column of the data table as one series. */
    private void plotDataActionPerformed(ActionEvent evt) {
        TableModel model = tableData.getModel();
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<ArrayList<Double>> values = new ArrayList<>();
        // One label and one list per column. For example, columns yr and v0 with 3 rows give
        // labels [yr, v0] and two lists of 3 values. With no data loaded, the default model has no
        // columns, so both lists are empty.
        for (int j = 0; j < model.getColumnCount(); j++) {
            labels.add(model.getColumnName(j));
            ArrayList<Double> column = new ArrayList<>();
            for (int i = 0; i < model.getRowCount(); i++) {
                // The cast expects each cell to be a Double, which is what DataElement.toColumn
                // produces by autoboxing the row's double values.
                column.add((Double) model.getValueAt(i, j));
            }
            values.add(column);
        }
        PlotDataElementsGUI.plot(labels, values);
    }

    /**
     * Called by the grammar editor: the grammar becomes the BnfPathFile of the loaded properties.
     */
    public void setGrammarFile(String path) {
        // Without loaded properties only a warning is shown, and the grammar path is dropped.
        if (properties == null) {
            JOptionPane.showMessageDialog(this, "Load a properties file first.", "No properties", JOptionPane.WARNING_MESSAGE);
        } else {
            // Changes only the Properties object in memory, not the file it was read from. The
            // next Run uses the new grammar.
            properties.setProperty("BnfPathFile", path);
            lblGrammarFile.setText("Grammar: " + path);
        }
    }

    public static void main(String[] args) {
        // The window is built and shown on the event thread, as Swing requires.
        SwingUtilities.invokeLater(() -> new MainWindow().setVisible(true));
    }
}
