/*
 * Shows a separate window with one time-series chart of two interval series, an input series and a
 * model series. Each is drawn as a line with a filled band between its lower and upper values,
 * above a text area of statistics and a button that saves the chart as a JPEG. The constructor
 * builds the Swing components first and the chart second. The chart draws the same series objects
 * the getters hand out, so a caller fills the chart by adding points to them after construction.
 * Text accumulates in the stats area through addComment, and the save button writes the chart at
 * the chart panel's current size.
 */
package welrorix.gui;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.DeviationRenderer;
import org.jfree.data.xy.YIntervalSeries;
import org.jfree.data.xy.YIntervalSeriesCollection;

public class PlotData extends javax.swing.JFrame{
    /**
     * Built once in createInputDataChart and reused by the save handler, which renders it to a
     * file.
     */
    private JFreeChart chart;
    /**
     * Kept across saves so the dialog reopens where the user last saved; it starts in the working
     * directory.
     */
    protected JFileChooser fileChooser = new JFileChooser();
    /**
     * Added to the dataset first, so it is series 0 for every renderer setting below; each point
     * holds a y value with a lower and an upper bound.
     */
    private YIntervalSeries realInputSeries = new YIntervalSeries("Input");
    /**
     * Added second, so it is series 1 for the renderer.
     */
    private YIntervalSeries avgModelSeries = new YIntervalSeries("Models");
    private javax.swing.JButton btnSaveChart;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel panelPlotInput;
    private javax.swing.JTextArea txtStats;
    

    /**
     * Returns the field itself, so points the caller adds land in the dataset the chart draws.
     */
    public YIntervalSeries getRealInputSeries() {
        return realInputSeries;
    }

    public YIntervalSeries getAvgModelSeries() {
        return avgModelSeries;
    }
    
    
    /**
     * Creates new form PlotData
     */
    public PlotData() {
        super();
        // initComponents must run first: it creates panelPlotInput and calls pack(), which gives
        // the panel the size that createInputDataChart reads.
        initComponents();
        //Sets current directory
        fileChooser.setCurrentDirectory(new File(System.getProperty("user.dir")));

        createInputDataChart();
    }

     
     private void createInputDataChart()
     {
        // Replaces the GroupLayout set in initComponents so the chart panel can fill the whole
        // bordered panel.
        panelPlotInput.setLayout(new BorderLayout());
        YIntervalSeriesCollection dataset = new YIntervalSeriesCollection();

        dataset.addSeries(realInputSeries);
        dataset.addSeries(avgModelSeries);

        // Empty title and axis labels; the three flags turn on a legend and tooltips but no URLs.
        chart = ChartFactory.createTimeSeriesChart(
                "",
                "",
                "",
                dataset,
                true,
                true,
                false
        );
        // Draws lines without point shapes; the fill paints below shade each series between its
        // lower and upper y values.
        DeviationRenderer renderer = new DeviationRenderer(true, false);
        //Band fills: green for the input data, red for the models.
        renderer.setSeriesStroke(0, new BasicStroke(3f));
        renderer.setSeriesStroke(1, new BasicStroke(3f));
        renderer.setSeriesFillPaint(0, Color.green);
        renderer.setSeriesFillPaint(1, Color.red);
        
        XYPlot plot = chart.getXYPlot();
        // The plot's default renderer is replaced so the intervals appear as shaded bands; indices
        // 0 and 1 follow the addSeries order above.
        plot.setRenderer(renderer);
        //Input data: blue colored lines.
        //Fitted range for models: red band and black average line.
        renderer.setSeriesPaint(0, Color.blue);
        renderer.setSeriesPaint(1, Color.black);

        ChartPanel chartPanel=new ChartPanel(chart);
        // Uses the size the panel got from pack(), which starts from the 457 by 348 gaps set in
        // initComponents plus the one-pixel border.
        chartPanel.setPreferredSize(new java.awt.Dimension(panelPlotInput.getWidth(),panelPlotInput.getHeight()));
        panelPlotInput.add(chartPanel,BorderLayout.CENTER);
        // Lays out the newly added chart panel inside a frame that was already packed.
        panelPlotInput.validate();
        
     }

   
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        panelPlotInput = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtStats = new javax.swing.JTextArea();
        btnSaveChart = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();

        panelPlotInput.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        javax.swing.GroupLayout panelPlotInputLayout = new javax.swing.GroupLayout(panelPlotInput);
        panelPlotInput.setLayout(panelPlotInputLayout);
        // The gaps give the empty panel a preferred size of 457 by 348 and let it grow without
        // limit, and pack() sizes the frame from that.
        panelPlotInputLayout.setHorizontalGroup(
            panelPlotInputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 457, Short.MAX_VALUE)
        );
        panelPlotInputLayout.setVerticalGroup(
            panelPlotInputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 348, Short.MAX_VALUE)
        );

        txtStats.setColumns(20);
        txtStats.setRows(5);
        jScrollPane1.setViewportView(txtStats);

        btnSaveChart.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 14)); // NOI18N
        btnSaveChart.setText("Save Chart");
        btnSaveChart.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveChartActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Chart panel on top, stretching with the window; below it the stats area and a save
        // button fixed at 140 wide and 40 high.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(panelPlotInput, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(2, 2, 2))
            .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(jScrollPane1)
                .addGap(18, 18, 18)
                .addComponent(btnSaveChart, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(panelPlotInput, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addComponent(btnSaveChart, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(11, 11, 11))
        );

        pack();
    }

    /**
     * Repeats the save dialog until a file is written or the user cancels. Example: an existing
     * file is chosen and the confirm dialog is answered No, so escribe and cancel are both false
     * and the chooser opens again. Cancel in the confirm sets cancel and ends the loop with
     * nothing written, and Yes writes the file and ends it.
     */
    private void btnSaveChartActionPerformed(java.awt.event.ActionEvent evt) {
        // Starts true so that a chooser result that is neither approve nor cancel still ends the
        // loop.
        boolean escribe = true;
        boolean cancel;
        do {
            int returnVal = fileChooser.showSaveDialog(this);
            cancel = (returnVal == JFileChooser.CANCEL_OPTION);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                escribe = true;
                File chartFile = fileChooser.getSelectedFile();
                // A new file keeps escribe true and is written with no prompt.
                if (chartFile.exists()) {
                    int confirmResult = JOptionPane.showConfirmDialog(this, "File exists and will be overwritten. Continue?");
                    cancel = (confirmResult == JOptionPane.CANCEL_OPTION);
                    escribe = (confirmResult == JOptionPane.YES_OPTION);
                }

                if (escribe) {
                    // The image uses the panel's current size, so resizing the window changes the
                    // saved pixel dimensions.
                    int width = panelPlotInput.getWidth();
                    int height = panelPlotInput.getHeight();
                    try {
                        ChartUtilities.saveChartAsJPEG(chartFile, chart, width, height);
                        JOptionPane.showMessageDialog(this,
                                                      "Chart saved as " + chartFile.getPath());
                    } catch (IOException ex) {
                        // A write failure is only reported; escribe is still true, so the loop
                        // ends rather than asking again.
                        JOptionPane.showMessageDialog(this, ex.getLocalizedMessage(), "IO Exception", JOptionPane.ERROR_MESSAGE);                
                    }
                }
            }
        } while (!escribe && !cancel);
    }

    
    /**
     * Appends with no separator, so callers supply their own line breaks.
     */
    public void addComment (String comment){
        txtStats.setText(txtStats.getText().concat(comment));
    }
}
