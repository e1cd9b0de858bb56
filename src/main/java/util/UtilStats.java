package util;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

import welrorix.engine.WelroRix;

/**
 * Error, Clarke error grid and classification statistics. y (or expected) is the real series, fx
 * (or observed) the predicted one.
 */
public class UtilStats {

	/**
	 * Penalty of each Clarke error grid zone, A to E.
	 */
	private static double[] cegPenalties = { 0, 1, 2, 3, 4 };

	public static double computeRMSE(double[] y, double[] fx) {
		double sum = 0.0;
		for (int i = 0; i < y.length; i++)
			sum += (y[i] - fx[i]) * (y[i] - fx[i]);
		return Math.sqrt(sum / y.length);
	}

	/**
	 * 1 - SSres/SStot.
	 */
	public static double computeRSquare(double[] y, double[] fx) {
		double mean = 0.0;
		for (int i = 0; i < y.length; i++)
			mean += y[i];
		mean /= y.length;
		double ssRes = 0.0;
		double ssTot = 0.0;
		for (int i = 0; i < y.length; i++) {
			ssRes += (y[i] - fx[i]) * (y[i] - fx[i]);
			ssTot += (y[i] - mean) * (y[i] - mean);
		}
		return 1 - ssRes / ssTot;
	}

	/**
	 * Mean absolute error.
	 */
	public static double computeAvgError(double[] y, double[] fx) {
		double sum = 0.0;
		for (int i = 0; i < y.length; i++)
			sum += Math.abs(y[i] - fx[i]);
		return sum / y.length;
	}

	public static double computeCosineSimilarity(double[] y, double[] fx) {
		double dot = 0.0;
		double normY = 0.0;
		double normFx = 0.0;
		for (int i = 0; i < y.length; i++) {
			dot += y[i] * fx[i];
			normY += y[i] * y[i];
			normFx += fx[i] * fx[i];
		}
		return dot / (Math.sqrt(normY) * Math.sqrt(normFx));
	}

	public static double calculatePvalueChiSquare(double[] expected, double[] observed) {
		return new WelroRix().calculatePvalue(expected, observed);
	}

	/**
	 * Clarke error grid zone (0 to 4 for A to E) of reference y and prediction fx, in mg/dL.
	 */
	private static int cegZone(double y, double fx) {
		if ((y <= 70 && fx <= 70) || (fx >= 0.8 * y && fx <= 1.2 * y))
			return 0;
		if ((y >= 180 && fx <= 70) || (y <= 70 && fx >= 180))
			return 4;
		if ((y >= 70 && y <= 290 && fx >= y + 110) || (y >= 130 && y <= 180 && fx <= 7.0 / 5.0 * y - 182))
			return 2;
		if ((y >= 240 && fx >= 70 && fx <= 180) || (y <= 175.0 / 3.0 && fx >= 70 && fx <= 180)
				|| (y >= 175.0 / 3.0 && y <= 70 && fx >= 6.0 / 5.0 * y))
			return 3;
		return 1;
	}

	/**
	 * Number of points in each Clarke error grid zone {A,B,C,D,E}.
	 */
	public static int[] calculateCEG(double[] y, double[] fx) {
		int[] zones = new int[5];
		for (int i = 0; i < y.length; i++)
			zones[cegZone(y[i], fx[i])]++;
		return zones;
	}

	/**
	 * Zone counts as text, e.g. "A: 10 B: 2 C: 0 D: 1 E: 0".
	 */
	public static String calculateCEGasString(double[] y, double[] fx) {
		int[] zones = calculateCEG(y, fx);
		return "A: " + zones[0] + " B: " + zones[1] + " C: " + zones[2] + " D: " + zones[3] + " E: " + zones[4];
	}

	/**
	 * Reads CEGPenaltyA to CEGPenaltyE (defaults 0, 1, 2, 3, 4).
	 */
	public static void setCEGPenalties(Properties properties) {
		String[] zones = { "A", "B", "C", "D", "E" };
		for (int i = 0; i < zones.length; i++)
			cegPenalties[i] = Double.valueOf(properties.getProperty("CEGPenalty" + zones[i], String.valueOf(i)));
	}

	/**
	 * Sum over the points of the penalty of each point's zone.
	 */
	public static double computeCEGPenalty(double[] y, double[] fx) {
		double penalty = 0.0;
		for (int i = 0; i < y.length; i++)
			penalty += cegPenalties[cegZone(y[i], fx[i])];
		return penalty;
	}

	/**
	 * Class of a value: the nearest integer.
	 */
	private static double toClass(double v) {
		return Math.round(v);
	}

	/**
	 * Share of points whose classes are equal.
	 */
	public static double computeAccuracy(double[] expected, double[] observed) {
		int hits = 0;
		for (int i = 0; i < expected.length; i++)
			if (toClass(expected[i]) == toClass(observed[i]))
				hits++;
		return (double) hits / expected.length;
	}

	/**
	 * Mean over the expected classes of each class's recall.
	 */
	public static double computeWeightedAccuracy(double[] expected, double[] observed) {
		List<Double> classes = getNumberClasses(expected);
		double sum = 0.0;
		for (Double c : classes) {
			int total = 0;
			int hits = 0;
			for (int i = 0; i < expected.length; i++) {
				if (toClass(expected[i]) == c) {
					total++;
					if (toClass(observed[i]) == c)
						hits++;
				}
			}
			sum += (double) hits / total;
		}
		return sum / classes.size();
	}

	/**
	 * TP/(TP+FN) of class 1; 0 when there are no positives.
	 */
	public static double computeRecall(double[] expected, double[] observed) {
		int tp = 0;
		int fn = 0;
		for (int i = 0; i < expected.length; i++) {
			if (toClass(expected[i]) == 1) {
				if (toClass(observed[i]) == 1)
					tp++;
				else
					fn++;
			}
		}
		return (tp + fn) == 0 ? 0.0 : (double) tp / (tp + fn);
	}

	/**
	 * TP/(TP+FP) of class 1; 0 when nothing is predicted positive.
	 */
	public static double computePrecision(double[] expected, double[] observed) {
		int tp = 0;
		int fp = 0;
		for (int i = 0; i < expected.length; i++) {
			if (toClass(observed[i]) == 1) {
				if (toClass(expected[i]) == 1)
					tp++;
				else
					fp++;
			}
		}
		return (tp + fp) == 0 ? 0.0 : (double) tp / (tp + fp);
	}

	/**
	 * 2PR/(P+R); 0 when both are 0.
	 */
	public static double computeF1score(double[] expected, double[] observed) {
		double p = computePrecision(expected, observed);
		double r = computeRecall(expected, observed);
		return (p + r) == 0 ? 0.0 : 2 * p * r / (p + r);
	}

	/**
	 * Sorted distinct classes of the expected values.
	 */
	public static List<Double> getNumberClasses(double[] expected) {
		TreeSet<Double> classes = new TreeSet<>();
		for (double v : expected)
			classes.add(toClass(v));
		return new ArrayList<>(classes);
	}

	/**
	 * Cell [i][j] counts the points of expected class i and observed class j, classes as in
	 * getNumberClasses(expected); with relative each row is divided by its class's points.
	 */
	public static double[][] computeConfusionMatrix(double[] expected, double[] observed, boolean relative) {
		List<Double> classes = getNumberClasses(expected);
		double[][] matrix = new double[classes.size()][classes.size()];
		int[] totals = new int[classes.size()];
		for (int i = 0; i < expected.length; i++) {
			int row = classes.indexOf(toClass(expected[i]));
			int col = classes.indexOf(toClass(observed[i]));
			totals[row]++;
			if (col >= 0)
				matrix[row][col]++;
		}
		if (relative) {
			for (int i = 0; i < matrix.length; i++)
				for (int j = 0; j < matrix[i].length; j++)
					matrix[i][j] /= totals[i];
		}
		return matrix;
	}
}
