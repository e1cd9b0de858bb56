/*
 * Plots each labelled series of values as one line of an XY chart and shows it in a new window.
 */
package pancreas.data.gui;

import java.util.ArrayList;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartFrame;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 *
 * Displays the given series of values as a line chart.
 */
public class PlotDataElementsGUI {

    public static void plot(ArrayList<String> labels, ArrayList<ArrayList<Double>> values) {
        
        XYSeriesCollection dataset = new XYSeriesCollection();

        // Labels and value lists are matched by index, so values needs at least as many lists as
        // labels. Each value's x coordinate is its position in its list, so [2.0, 5.0] gives the
        // points (0, 2.0) and (1, 5.0).
        for (int j = 0; j < labels.size(); j++) {
            XYSeries xy = new XYSeries(labels.get(j));
            for (int i = 0; i < values.get(j).size(); i++) {
                xy.add(i, values.get(j).get(i));
            }
            dataset.addSeries(xy);
        }

        JFreeChart chart = ChartFactory.createXYLineChart(null, null, null, dataset, PlotOrientation.VERTICAL,
                true, true, false);

        ChartFrame frame = new ChartFrame("Data Plot", chart);
        frame.pack();
        frame.setVisible(true);
    }
}
