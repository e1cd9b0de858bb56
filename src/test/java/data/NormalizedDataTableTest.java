/*
 * Tests NormalizedDataTable's reading, width cut and normalization. It also tests the score its
 * evaluate method returns for several OBJECTIVE values. A small fixed-prediction evaluator is
 * bound to the table's validation rows for scoring. OBJECTIVE and the CEG penalties are static, so
 * every test restores them afterwards.
 */
package data;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import algorithm.AbstractPopEvaluator;
import jeco.core.problem.Variable;
import util.UtilStats;

class NormalizedDataTableTest {

	@TempDir
	Path dir;

	/** Stands for a generated evaluator: expression i predicts column i of preds at row k. */
	static class Fixed extends AbstractPopEvaluator {
		/**
		 * preds[i][k] is the prediction of expression i at row k, one row per varargs array.
		 */
		final double[][] preds;
		Fixed(double[]... preds) { this.preds = preds; }
		@Override
		public double evaluate(int i, int k) { return preds[i][k]; }
	}

	/**
	 * OBJECTIVE and the penalties set through UtilStats are static, so without this reset one
	 * test's settings would leak into the next.
	 */
	@AfterEach
	void restore() {
		NormalizedDataTable.OBJECTIVE = 0;
		UtilStats.setCEGPenalties(new Properties());
	}

	/**
	 * A null valid argument passes no validation path. The tests below then read validation rows
	 * that come from the training file.
	 */
	private NormalizedDataTable<Variable<Integer>> table(String train, String valid, boolean norm, int width)
			throws Exception {
		Path t = Files.writeString(dir.resolve("t.csv"), train);
		String v = valid == null ? null : Files.writeString(dir.resolve("v.csv"), valid).toString();
		return new NormalizedDataTable<>(null, t.toString(), v, 1.0, false, norm, width);
	}

	/**
	 * The data file has a single real column and a width of 10, so every row is loaded.
	 * RealDataCopied=1 leaves row 0 unscored, which is why each case lists a first prediction that
	 * does not count.
	 */
	private double score(int objective, String data, double... pred) throws Exception {
		NormalizedDataTable<Variable<Integer>> nt = table(data, null, false, 10);
		Fixed ev = new Fixed(pred);
		ev.setTimeTable(nt.getValidationTable());
		ev.setRealDataCopied(1);
		NormalizedDataTable.OBJECTIVE = objective;
		return nt.evaluate(ev, "e", 0);
	}

	@Test
	void scoresEachObjectiveFromRealDataCopied() throws Exception {
		// Rows 1-4 scored: errors 0.5 (<= threshold 1, counts 0), 0, 3, 4 -> sqrt(25/4).
		String reg = "10\n20\n30\n40\n50\n";
		assertEquals(2.5, score(0, reg, 99, 20.5, 30, 43, 46), 1e-12);

		// Zones A (100,100), B (100,130), E (300,50); penalties A=0, B=1 (default), E=7.
		Properties pen = new Properties();
		pen.setProperty("CEGPenaltyE", "7");
		UtilStats.setCEGPenalties(pen);
		assertEquals(8.0, score(1, "100\n100\n100\n300\n", 0, 100, 130, 50), 1e-12);

		// Rows 1-4: TP 1, FN 2, FP 1 -> recall 1/3, precision 1/2 (row 0 would add a TP).
		String cls = "1\n1\n1\n1\n0\n";
		double[] pred = { 0, 1, 0, 0.4, 0.6 };
		// A prediction of 0.4 counts as class 0 and 0.6 as class 1. Rows 1-4 therefore give TP,
		// FN, FN, FP, and this objective returns 1 - 1/3.
		assertEquals(2.0 / 3, score(8, cls, pred), 1e-12);
		assertEquals(0.5, score(11, cls, pred), 1e-12);
		assertEquals(0.0, score(5, reg, 0, 0, 0, 0, 0));
	}

	@Test
	void readsWidthRowsAndNormalizesWithTrainingRange() throws Exception {
		// The "#" comment line and the blank line are skipped, and width 2 keeps only the rows
		// "1;2" and "3;4". Each row gains a trailing 0 slot.
		NormalizedDataTable<Variable<Integer>> cut = table("# c\n1;2\n\n3;4\n5;6\n", null, false, 2);
		assertEquals(2, cut.getTrainingTable().size());
		assertArrayEquals(new double[] { 3, 4, 0 }, cut.getValidationTable().get(1));

		// Ranges come from training only. Column 0 spans 0..10 and column 1 spans 10..30, so
		// "5;20" becomes 0.5, 0.5. The validation row "5;40" becomes 0.5 and (40-10)/20 = 1.5,
		// which falls outside 0..1.
		NormalizedDataTable<Variable<Integer>> nt = table("0;10\n5;20\n10;30\n", "5;40\n", true, 10);
		assertArrayEquals(new double[] { 0.5, 0.5, 0 }, nt.getTrainingTable().get(1));
		assertArrayEquals(new double[] { 0.5, 1.5, 0 }, nt.getValidationTable().get(0));
	}
}
