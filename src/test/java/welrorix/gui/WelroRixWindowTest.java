/*
 * Drives WelroRixWindow through a full fit: writes one real and four model series to a
 * semicolon-separated file, loads it from the menu, runs probabilistic fitting, then checks the
 * dialogs, the band plot's two series and its text area.
 */
package welrorix.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import javax.swing.JTextArea;

import org.jfree.data.xy.YIntervalSeries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import gui.GuiTestBase;

class WelroRixWindowTest extends GuiTestBase {
    @TempDir
    Path tmp;

    @Test
    void fitsTheModelsAndPlotsTheBands() throws IOException {
        // Real data first, then four models near it; a line with a bad model value is skipped whole.
        StringBuilder sb = new StringBuilder("# real;m1;m2;m3;m4\n100;x;1;1;1\n");
        for (int i = 0; i < 20; i++) {
            // r swings between 90 and 110; at i = 0 the models read 102, 97, 105 and 99.
            // Locale.ROOT keeps a dot as the decimal point whatever the default locale.
            double r = 100 + 10 * Math.sin(i / 3.0);
            sb.append(String.format(Locale.ROOT, "%.3f;%.3f;%.3f;%.3f;%.3f%n", r, r * 1.02, r * 0.97, r * 1.05, r * 0.99));
        }
        File data = tmp.resolve("fit.csv").toFile();
        Files.writeString(data.toPath(), sb);

        WelroRixWindow w = call(() -> new WelroRixWindow(new PrintStream(OutputStream.nullOutputStream())));
        edt(() -> w.setVisible(true));
        w.fileChooser = new FixedChooser(data);
        clickLater(button(w.getJMenuBar(), "Load Data"));
        // Twenty counts only the loop's rows; the header and the row with x add none.
        assertEquals("20 data rows were loaded.", closeDialog());

        clickLater(button(w, "Run Prob. Fitting"));
        assertTrue(closeDialog().startsWith("The best fit is obtained with the first "));

        // Exact class match, so a subclass of PlotData does not satisfy the lookup.
        PlotData plot = window(PlotData.class, p -> p.getClass() == PlotData.class);
        assertNotNull(plot, "the band plot is open");
        YIntervalSeries real = plot.getRealInputSeries(), models = plot.getAvgModelSeries();
        assertEquals(20, real.getItemCount());
        assertEquals(20, models.getItemCount());
        for (int i = 0; i < 20; i++) {
            // Real bands must reach strictly beyond the value on both sides, while the model band
            // may collapse onto its value.
            assertTrue(real.getYLowValue(i) < real.getYValue(i) && real.getYValue(i) < real.getYHighValue(i));
            assertTrue(models.getYLowValue(i) <= models.getYValue(i) && models.getYValue(i) <= models.getYHighValue(i));
        }
        assertTrue(find(plot, JTextArea.class, t -> true).getText().startsWith("Models: "));
    }
}
