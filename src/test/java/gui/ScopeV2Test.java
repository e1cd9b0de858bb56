/*
 * Checks ScopeV2, opened by CommonBehaviour.createDataPlot from a table of evaluated rows. The
 * test sets the private static realDataCopied to 0 through reflection so that every row counts. It
 * then feeds ten rows whose predictions miss by exactly 2 and checks the plotted series, the chart
 * title and the stats text.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.swing.JTextArea;

import org.jfree.chart.ChartPanel;
import org.junit.jupiter.api.Test;

import algorithm.CommonBehaviour;

class ScopeV2Test extends GuiTestBase {

    @Test
    void theProgramsPlotShowsRealAndPredictedPointsAndTheStats() throws ReflectiveOperationException {
        // Static, set by the last CommonBehaviour built: here every row is scored.
        Field copied = CommonBehaviour.class.getDeclaredField("realDataCopied");
        copied.setAccessible(true);
        // The field is static, so setInt takes null as its target.
        copied.setInt(null, 0);
        // Rows as evaluated: real value, one input, prediction 2 away from the real value.
        ArrayList<double[]> tt = new ArrayList<>();
        for (int k = 0; k < 10; k++) {
            // Each row is real value, input and prediction. Even rows predict 2 above the real
            // value and odd rows 2 below.
            tt.add(new double[]{100 + k, 1, 100 + k + (k % 2 == 0 ? 2 : -2)});
        }
        edt(() -> CommonBehaviour.createDataPlot(tt, "Evaluation", "Sol. 0", "getVariable(1,k)"));

        ScopeV2 scope = window(ScopeV2.class, w -> "Evaluation".equals(w.getTitle()));
        assertNotNull(scope);
        assertEquals(10, scope.getRealInputSeries().getItemCount());
        assertEquals(10, scope.getAvgModelSeries().getItemCount());
        assertEquals(103.0, scope.getRealInputSeries().getYValue(3));
        // Row 3 is odd, so its prediction is 103 - 2 = 101.
        assertEquals(101.0, scope.getAvgModelSeries().getYValue(3));
        assertEquals("Sol. 0", find(scope, ChartPanel.class, c -> true).getChart().getTitle().getText());
        String stats = find(scope, JTextArea.class, t -> true).getText();
        // Every error is 2 in magnitude, so the RMSE is exactly 2.0.
        assertTrue(stats.contains("RMSE: 2.0\n"), stats);
        assertTrue(stats.contains("Total predictions: 10\n"), stats);
        assertTrue(stats.contains("Expression: getVariable(1,k)"), stats);
    }
}
