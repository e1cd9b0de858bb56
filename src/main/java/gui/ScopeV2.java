package gui;

import java.awt.Component;
import java.awt.Container;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;

import welrorix.gui.PlotData;

/**
 * Plot window of a solution: the real series and the predicted series, with the statistics as
 * comments. It shows itself when built.
 */
public class ScopeV2 extends PlotData {

    public ScopeV2(String windowTitle, String plotTitle, String xLabel, String yLabel) {
        super();
        setTitle(windowTitle);
        setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
        JFreeChart chart = findChartPanel(getContentPane()).getChart();
        chart.setTitle(plotTitle);
        // The x values are row indexes, so a number axis replaces the date axis of PlotData.
        chart.getXYPlot().setDomainAxis(new NumberAxis(xLabel));
        chart.getXYPlot().getRangeAxis().setLabel(yLabel);
        getRealInputSeries().setKey("Real");
        getAvgModelSeries().setKey("Predicted");
        setVisible(true);
    }

    /** PlotData keeps its chart private; its panel is found among the window's components. */
    private static ChartPanel findChartPanel(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof ChartPanel) {
                return (ChartPanel) c;
            }
            if (c instanceof Container) {
                ChartPanel panel = findChartPanel((Container) c);
                if (panel != null) {
                    return panel;
                }
            }
        }
        return null;
    }

    /** Adds a point to the real series. */
    public void addPointAct(double x, double y) {
        getRealInputSeries().add(x, y, y, y);
    }

    /** Adds a point to the predicted series. */
    public void addPointPrd(double x, double y) {
        getAvgModelSeries().add(x, y, y, y);
    }
}
