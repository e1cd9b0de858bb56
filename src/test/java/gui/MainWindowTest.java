/*
 * Drives MainWindow through its menus and buttons. The run test checks the guard message before
 * any properties are loaded. It then starts a long run from the example properties, stops it after
 * a generation, reads the solutions table and validates a selected solution into a plot window.
 * The data test loads a CSV, checks the raw and normalized tables, and plots the data.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.jfree.chart.ChartFrame;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

class MainWindowTest extends GuiTestBase {
    @TempDir
    Path tmp;

    /** The example training properties with its outputs in tmp and a short CFG-GP run. */
    static File exampleProperties(Path tmp) throws IOException {
        // The example file stays untouched. A copy with changed keys is written to tmp and loaded
        // through the window.
        Properties p = new Properties();
        try (FileReader r = new FileReader("example/training.properties")) {
            p.load(r);
        }
        p.setProperty("WorkDir", tmp.resolve("work").toString());
        p.setProperty("LoggerBasePath", tmp.toString());
        // Relative paths in the example resolve against the test's working directory, so they are
        // made absolute before the copy moves to tmp.
        for (String key : new String[]{"BnfPathFile", "TrainingPath", "ValidationPath"}) {
            p.setProperty(key, new File(p.getProperty(key)).getAbsolutePath());
        }
        p.setProperty("NumIndividuals", "6");
        // The generation count is far too high to finish in time, so only Stop ends the run. With
        // Executions=2, stopping must also prevent the second execution.
        p.setProperty("NumGenerations", "100000");
        p.setProperty("Executions", "2");
        File file = tmp.resolve("gui.properties").toFile();
        try (FileWriter w = new FileWriter(file)) {
            p.store(w, null);
        }
        return file;
    }

    @Test
    @Timeout(120)
    void runsCfgGpAfterTheGuardAndFillsTheSolutions() throws IOException {
        MainWindow mw = call(() -> new MainWindow());
        JButton run = named(mw, JButton.class, "btnRun");
        JTable solutions = named(mw, JTable.class, "tableSolutions");
        JLabel generation = named(mw, JLabel.class, "lblGeneration");

        // Run before a properties file is loaded only shows a message.
        clickLater(run);
        assertEquals("Load a properties file first.", closeDialog());

        mw.fileChooser = new FixedChooser(exampleProperties(tmp));
        click(named(mw, JMenuItem.class, "menuLoadProperties"));
        // The label shows only the file name, not the full path.
        assertEquals("Properties: gui.properties", named(mw, JLabel.class, "lblPropertiesFile").getText());

        edt(() -> named(mw, JComboBox.class, "comboGEType").setSelectedIndex(4));
        click(run);
        // Waits up to 100 seconds until the label reports a generation number, which shows the run
        // is under way.
        waitFor("a generation", 100, () -> generation.getText().matches("Generation: \\d+"));
        // Stop ends the long run after its generation and prevents the second execution.
        click(named(mw, JButton.class, "btnStop"));
        // The Run button is enabled again once the run has ended.
        waitFor("the end of the run", 100, () -> run.isEnabled());
        assertEquals(1, solutions.getRowCount());
        TableModel model = solutions.getModel();
        // parseDouble throws unless column 0 holds a number, so this line acts as an assertion.
        Double.parseDouble(model.getValueAt(0, 0).toString());
        assertTrue(!model.getValueAt(0, model.getColumnCount() - 1).toString().isBlank());

        // Validating needs a selected row; the selected solution gets its own plot.
        clickLater(named(mw, JButton.class, "btnValidate"));
        assertEquals("Select one or more solutions first.", closeDialog());
        edt(() -> solutions.setRowSelectionInterval(0, 0));
        // With a row selected the same button validates instead of showing the message.
        click(named(mw, JButton.class, "btnValidate"));
        assertNotNull(waitFor("the plot", 30, () -> window(ScopeV2.class, w -> "Evaluation".equals(w.getTitle()))));
    }

    @Test
    void showsTheDataAndTheProcessedDataAndPlotsThem() throws IOException {
        File data = tmp.resolve("data.csv").toFile();
        // The "#" header and the blank line are not data rows, so three rows remain.
        Files.writeString(data.toPath(), "# y;a;b\n10;1;5\n\n20;3;5\n30;2;5\n");
        MainWindow mw = call(() -> new MainWindow());
        mw.fileChooser = new FixedChooser(data);
        click(named(mw, JMenuItem.class, "menuLoadData"));

        TableModel raw = named(mw, JTable.class, "tableData").getModel();
        TableModel processed = named(mw, JTable.class, "tableProcessed").getModel();
        assertEquals(3, raw.getRowCount());
        // Column 2 is named "v1" rather than "b", so the names in the "#" line are not used.
        assertEquals("v1", raw.getColumnName(2));
        assertEquals(20.0, raw.getValueAt(1, 0));
        assertEquals(3, processed.getRowCount());
        assertEquals(3, processed.getColumnCount());
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                double v = (Double) processed.getValueAt(i, j);
                assertTrue(v >= 0 && v <= 1, "processed value " + v);
            }
        }
        // Column y spans 10..30, so 20 maps to 0.5. Column a spans 1..3, so 3 maps to 1.0.
        assertEquals(0.5, processed.getValueAt(1, 0));
        assertEquals(1.0, processed.getValueAt(1, 1));
        // Every value in column b is 5, so it has zero range, and the test expects 0.0 rather than
        // a division result.
        assertEquals(0.0, processed.getValueAt(2, 2)); // a constant column

        click(named(mw, JButton.class, "btnPlotData"));
        ChartFrame plot = window(ChartFrame.class, f -> "Data Plot".equals(f.getTitle()));
        assertNotNull(plot);
        // One series for each of the three columns.
        assertEquals(3, plot.getChartPanel().getChart().getXYPlot().getDataset().getSeriesCount());
    }
}
