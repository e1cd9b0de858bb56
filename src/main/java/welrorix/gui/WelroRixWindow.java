/*
 * Drives the main window: it loads a data table into one engine object, runs a fitting step, and
 * opens chart windows that compare a real data series with a band built from model series. The
 * load menu asks the engine to read a file, and the two tables display the engine's own table
 * models directly. Both buttons read the spinners, ask the engine to build bands and pass the
 * results to generateBandPlot. That method opens a new PlotData window, copies the engine's
 * per-row values into its two series and writes summary statistics under the chart. The
 * constructor also redirects standard output and error to the stream it receives.
 */
package welrorix.gui;

import gui.CommonGUI;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.PrintStream;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.DefaultTableModel;

import org.jfree.data.xy.YIntervalSeries;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import welrorix.engine.WelroRix;

public class WelroRixWindow extends javax.swing.JFrame {
    /**
     * Shared by every load, so the open dialog starts in the last directory used; it begins in the
     * working directory.
     */
    protected JFileChooser fileChooser = new JFileChooser();
    /**
     * One engine for the life of the window, holding the loaded data, both table models, the
     * computed bands and the last error message.
     */
    WelroRix pf = new WelroRix();
    /**
     * Rebound by createPlot to the series of the newest PlotData window; generateBandPlot writes
     * into whatever these point to at that moment.
     */
    private YIntervalSeries realInputSeries, avgModelSeries;
    private javax.swing.JButton btnPlotBand;
    private javax.swing.JButton btnRunProbFit;
    private javax.swing.JTable inputTable;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JMenuItem menuExit;
    private javax.swing.JMenuItem menuLoadData;
    private javax.swing.JTable pvalueTable;
    private javax.swing.JSpinner spinConfidence;
    private javax.swing.JSpinner spinNumModels;
    private javax.swing.JSpinner spinTolerance;
    
    // Creates the plot of the input data (Real and models)
    private PlotData createPlot(){
        // Each call opens a fresh window; earlier plot windows stay open with their own data,
        // since only these fields move to the new series.
        PlotData plot = new PlotData();
        this.realInputSeries = plot.getRealInputSeries();
        this.avgModelSeries = plot.getAvgModelSeries();
        plot.setVisible(true);
        return plot;
    }
    
    public WelroRixWindow(PrintStream out) {
        // Look and feel is set before any component is created so that every component uses it.
        CommonGUI.setLookAndFeel();
        initComponents();
        //Sets current directory
        this.fileChooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
        // Creates the table and sets its title
        pf.getInputDataTableModel().setColumnIdentifiers(new String[]{"First column must be real data", "Other columns are models"});
        // The table is bound to the engine's own model object, so any later change the engine
        // makes to that model shows up here.
        this.inputTable.setModel(pf.getInputDataTableModel());
        
        pf.getPvalueDataTableModel().setColumnIdentifiers(new String[]{"Model", "p-value"});
        this.pvalueTable.setModel(pf.getPvalueDataTableModel());
        // Spinner for Confidence value
        SpinnerNumberModel confModel = new SpinnerNumberModel(95.0,0.0,100.0,1.0);
        // The model is built from doubles, so getValue returns a Double, which both button
        // handlers cast directly; an int-based model here would make those casts fail.
        spinConfidence.setModel(confModel);// confidence level = 95% (default value)
        // Spinner for Side value
        SpinnerNumberModel toleranceModel = new SpinnerNumberModel(5.0,0.0,100.0,0.1);
        // Also double-based, stepping by 0.1 (5.0 goes to 5.1), so its value casts to Double as
        // well.
        spinTolerance.setModel(toleranceModel);// side = 5% (default value)
        // From here on, anything written to standard output or error goes to out instead of the
        // console.
        System.setOut(out);
        System.setErr(out);
    }
   
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        spinConfidence = new JSpinner();
        jLabel1 = new JLabel();
        btnPlotBand = new JButton();
        jScrollPane3 = new JScrollPane();
        jScrollPane1 = new JScrollPane();
        inputTable = new JTable();
        jLabel2 = new JLabel();
        spinNumModels = new JSpinner();
        btnRunProbFit = new JButton();
        jLabel3 = new JLabel();
        spinTolerance = new JSpinner();
        jScrollPane5 = new JScrollPane();
        jScrollPane2 = new JScrollPane();
        pvalueTable = new JTable();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        menuLoadData = new JMenuItem();
        menuExit = new JMenuItem();

        // Closing the window disposes it without exiting the JVM, the same effect as the Close
        // menu item.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Probabilistic Fitting - Pancreas Model Tools - ABSys Group (Complutense University of Madrid)");
        setSize(new Dimension(1020, 570));
        // Absolute positioning: the tabbed pane goes at x 10, y 20 with size 1000 by 540.
        getContentPane().setLayout(new AbsoluteLayout());

        spinConfidence.setFont(new Font("Arial", Font.PLAIN, 12));

        jLabel1.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel1.setText("Confidence (%):");

        btnPlotBand.setFont(new Font("Arial", Font.PLAIN, 14));
        btnPlotBand.setText("Plot Bands");
        btnPlotBand.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPlotBandActionPerformed(evt);
            }
        });

        // Placeholder 4 by 4 model; the constructor replaces it with the engine's model once
        // initComponents returns.
        inputTable.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
            new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        // Keeps each column at its own width, so a file with many model columns scrolls sideways
        // instead of being squeezed.
        inputTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        inputTable.setAutoscrolls(false);
        jScrollPane1.setViewportView(inputTable);

        jScrollPane3.setViewportView(jScrollPane1);

        jLabel2.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel2.setText("Number of models:");

        spinNumModels.setFont(new Font("Arial", Font.PLAIN, 12));
        // Integer model with no upper bound until data is loaded; the Plot Bands handler casts its
        // value to Integer, which holds because every model set on this spinner is built from
        // ints.
        spinNumModels.setModel(new SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), null, Integer.valueOf(1)));

        btnRunProbFit.setFont(new Font("Arial", Font.BOLD, 14));
        btnRunProbFit.setText("Run Prob. Fitting");
        btnRunProbFit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRunProbFitActionPerformed(evt);
            }
        });

        jLabel3.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel3.setText("Real data side width (%):");

        spinTolerance.setFont(new Font("Arial", Font.PLAIN, 12));

        pvalueTable.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
            new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(pvalueTable);

        jScrollPane5.setViewportView(jScrollPane2);

        jLabel4.setFont(new Font("Arial", Font.BOLD, 12));
        jLabel4.setText("Stats");

        jLabel5.setFont(new Font("Arial", Font.BOLD, 12));
        jLabel5.setText("Input Data");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Fitting tab, left to right: the input table 423 wide, the p-value table 277 wide, then a
        // column with the three labelled spinners and the two 204-wide buttons.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(17, 17, 17).addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 423, GroupLayout.PREFERRED_SIZE)).addGroup(jPanel1Layout.createSequentialGroup().addGap(20, 20, 20).addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))).addGap(18, 18, 18).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 277, GroupLayout.PREFERRED_SIZE).addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE).addGap(6, 6, 6).addComponent(spinTolerance, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE).addGap(37, 37, 37).addComponent(spinConfidence, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE).addGap(6, 6, 6).addComponent(spinNumModels, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)).addComponent(btnPlotBand, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE).addComponent(btnRunProbFit, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE)).addGap(22, 22, 22)));
        // Top to bottom: the two 20-high titles, then the tables at 430 high beside the spinner
        // rows, followed by the Plot Bands and Run buttons, each 38 high and 18 apart.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(17, 17, 17).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel4, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addComponent(jLabel5, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(6, 6, 6).addComponent(jLabel3)).addComponent(spinTolerance, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(6, 6, 6).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(6, 6, 6).addComponent(jLabel1)).addComponent(spinConfidence, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(6, 6, 6).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(6, 6, 6).addComponent(jLabel2)).addComponent(spinNumModels, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addComponent(btnPlotBand, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE).addGap(18,18,18).addComponent(btnRunProbFit, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)).addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 430, GroupLayout.PREFERRED_SIZE).addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 430, GroupLayout.PREFERRED_SIZE))));

        jTabbedPane1.addTab("Fitting", jPanel1);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 979, Short.MAX_VALUE));
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 494, Short.MAX_VALUE));

        // The Prediction tab holds only an empty panel with a preferred size of 979 by 494.
        jTabbedPane1.addTab("Prediction", jPanel2);

        getContentPane().add(jTabbedPane1, new AbsoluteConstraints(10, 20, 1000, 540));

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 100, Short.MAX_VALUE));
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 20, Short.MAX_VALUE));

        getContentPane().add(jPanel3, new AbsoluteConstraints(920, 680, -1, 20));

        jMenu1.setText("File");

        // Ctrl+L opens the load dialog and Ctrl+W below closes the window.
        menuLoadData.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK));
        menuLoadData.setText("Load Data");
        menuLoadData.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuLoadDataActionPerformed(evt);
            }
        });
        jMenu1.add(menuLoadData);

        menuExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK));
        menuExit.setText("Close");
        menuExit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuExitActionPerformed(evt);
            }
        });
        jMenu1.add(menuExit);

        jMenuBar1.add(jMenu1);

        setJMenuBar(jMenuBar1);

        pack();
    }

/**
 * Passes the chosen file's absolute path to the engine. A negative result means failure and shows
 * the engine's error message; otherwise the result is the number of rows loaded.
 */
private void menuLoadDataActionPerformed(ActionEvent evt) {
        //Handle load data menu item action
        //Opens file chooser
        int returnVal = fileChooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            int result = pf.loadData(fileChooser.getSelectedFile().getAbsolutePath());
            if (result <0)
                JOptionPane.showMessageDialog(this,
                                              pf.getErrorMessage(),
                                              "Input file error", 
                                              JOptionPane.ERROR_MESSAGE);
            else
                JOptionPane.showMessageDialog(this,
                                              result + " data rows were loaded.",
                                              "Input data loaded", 
                                              JOptionPane.INFORMATION_MESSAGE);
        }
        // Spinner for Number of Models: max value = number of models data file
        SpinnerNumberModel numModelsModel = new SpinnerNumberModel(pf.getNumberOfModels(),0,pf.getNumberOfModels(),1);
        // Runs even when the dialog is cancelled or loading fails, so the spinner always tracks
        // the engine's current model count. With 7 models it accepts 0 to 7 and starts at 7.
        spinNumModels.setModel(numModelsModel);
    }

    private void menuExitActionPerformed(ActionEvent evt) {
        // Disposes only this window, matching the close operation set in initComponents.
        this.dispose();
}

    /**
     * Asks the engine to build the bands for these settings. On success it plots them in a new
     * window with statistics; on failure it shows the engine's error message and opens nothing.
     */
    private void generateBandPlot (double tolerance, double confidence, int numModels){
        // Checks if the band can be generated
        if (pf.generateBands(tolerance, confidence, numModels)){
            PlotData plot = createPlot();
            // Counts rows whose real value lies inside the model band, used for the coverage line
            // below.
            int coveredData = 0;
            // Every engine list read here is indexed up to the size of the real list, so each must
            // have at least that many entries.
            for (int i = 0; i < pf.getReal().size(); i ++){
                // The x value is the row index; y is the real value, banded by the real data's
                // lower and upper percentiles.
                realInputSeries.add(i,
                                    pf.getReal().get(i),
                                    pf.getLowerPercentil().get(i),
                                    pf.getUpperPercentil().get(i));
                // The lower and upper model series are needed to check whether the real data points lie inside the model band.
                avgModelSeries.add(i,
                                    pf.getAvgModels().get(i),
                                    pf.getLowerModelPercentil().get(i),
                                    pf.getUpperModelPercentil().get(i));
                // Both bounds are inclusive: a real value of 4.0 with a model band of 3.5 to 4.0
                // counts as covered.
                if ((pf.getReal().get(i) <= pf.getUpperModelPercentil().get(i)) && (pf.getReal().get(i) >= pf.getLowerModelPercentil().get(i))){
                    coveredData++;
                }
                
            }
            plot.addComment("Models: " + numModels +"\n");
            // RMSE compares the real series with the average of the models.
            plot.addComment("RMSE (avg. real vs avg. models): " + pf.getRMSE(pf.getReal(),pf.getAvgModels()) + "\n");
            // Worked in int arithmetic and then widened: 18 covered rows out of 20 gives 1800 / 20
            // = 90.0.
            double coverPercent = (coveredData*100)/pf.getReal().size();
            plot.addComment("Real points inside model band: " +coverPercent + " %");
            // The p-value is taken from the array forms of the real data and the model average.
            plot.addComment("\np-value (avg. real vs ag. models): " + pf.calculatePvalue(pf.getRealDataArray(), pf.getAvgModelsArray()));
        }
        else JOptionPane.showMessageDialog(this,
                                           pf.getErrorMessage(),
                                           "Error generating band",
                                           JOptionPane.ERROR_MESSAGE);
    }
     
    /**
     * Builds the real-data band from the tolerance before running the fitting with the confidence
     * level. The engine returns -1 on error, or else the number of models to use.
     */
    private void btnRunProbFitActionPerformed(ActionEvent evt) {
        double confidence = (Double)spinConfidence.getValue();
        double tolerance = (Double)spinTolerance.getValue();
        pf.generateRealDataBand(tolerance);
        int numModels = pf.runWelroRix(confidence);
        if (numModels == -1) JOptionPane.showMessageDialog(this,
                                                           pf.getErrorMessage(),
                                                           "Error in probabilistic fitting",
                                                           JOptionPane.ERROR_MESSAGE);
        else{
            // The fitted count is used here instead of the Number of models spinner, and is shown
            // in the message that follows.
            generateBandPlot(tolerance, confidence, numModels);
            JOptionPane.showMessageDialog(this,"The best fit is obtained with the first " + numModels + " models.","Result",JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Plots with the spinner's model count and runs no fitting; it takes the tolerance and
     * confidence from the same spinners as the Run button.
     */
    private void btnPlotBandActionPerformed(ActionEvent evt) {
        double confidence = (Double)spinConfidence.getValue();
        int numModels = (Integer)spinNumModels.getValue();
        double tolerance = (Double)spinTolerance.getValue();
        generateBandPlot(tolerance, confidence, numModels);
    }

}
