package data;

import algorithm.AbstractPopEvaluator;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Logger;

import jeco.core.algorithm.sge.AbstractGECommon;
import jeco.core.problem.Variable;

import util.UtilStats;

/**
 * Training and validation tables, optionally normalised, and the scoring of evaluated
 * expressions.
 */
public class NormalizedDataTable<T extends Variable<?>> {

	private static final Logger logger = Logger.getLogger(NormalizedDataTable.class.getName());

	/**
	 * Scoring mode of evaluate: 0 RMSE, 1 Clarke error grid penalty, 8 one less recall, 11 one
	 * less precision.
	 */
	public static int OBJECTIVE = 0;

	protected AbstractGECommon<T> problem;
	protected ArrayList<double[]> trainingTable = new ArrayList<>();
	protected ArrayList<double[]> validationTable = new ArrayList<>();
	protected double errorThreshold;
	protected boolean viewResults;
	protected double bestScore = Double.POSITIVE_INFINITY;

	/**
	 * Reads the first width rows of each file; a null validationPath means the training data.
	 */
	public NormalizedDataTable(AbstractGECommon<T> problem, String trainingPath, String validationPath,
			double errorThreshold, boolean viewResults, boolean normalizeData, int width) {
		this.problem = problem;
		this.errorThreshold = errorThreshold;
		this.viewResults = viewResults;
		if (validationPath == null)
			validationPath = trainingPath;
		try {
			trainingTable = readRows(trainingPath, width, 1);
		} catch (IOException | NumberFormatException ex) {
			logger.severe("Error reading training data " + trainingPath + ": " + ex.getLocalizedMessage());
		}
		try {
			validationTable = readRows(validationPath, width, 1);
		} catch (IOException | NumberFormatException ex) {
			logger.severe("Error reading validation data " + validationPath + ": " + ex.getLocalizedMessage());
		}
		if (normalizeData && !trainingTable.isEmpty()) {
			int numColumns = trainingTable.get(0).length - 1;
			// The validation table first, while the training values are still unscaled.
			normalize(trainingTable, validationTable, numColumns);
			normalize(trainingTable, trainingTable, numColumns);
		}
	}

	public ArrayList<double[]> getTrainingTable() {
		return trainingTable;
	}

	public ArrayList<double[]> getValidationTable() {
		return validationTable;
	}

	/**
	 * Clears the best score of the run.
	 */
	public void resetBest() {
		bestScore = Double.POSITIVE_INFINITY;
	}

	/**
	 * Evaluates expression idx and scores its rows from realDataCopied on by OBJECTIVE.
	 */
	public double evaluate(AbstractPopEvaluator evaluator, String expression, int idx) {
		evaluator.evaluateExpression(idx);
		ArrayList<double[]> tt = evaluator.getTimeTable();
		int first = evaluator.getRealDataCopied();
		double[] real = new double[tt.size() - first];
		double[] pred = new double[tt.size() - first];
		for (int k = first; k < tt.size(); k++) {
			double[] row = tt.get(k);
			real[k - first] = row[0];
			pred[k - first] = row[row.length - 1];
		}

		double score;
		switch (OBJECTIVE) {
		case 0:
			double sum = 0.0;
			for (int i = 0; i < real.length; i++) {
				double err = Math.abs(real[i] - pred[i]);
				if (err > errorThreshold)
					sum += err * err;
			}
			score = Math.sqrt(sum / real.length);
			break;
		case 1:
			score = UtilStats.computeCEGPenalty(real, pred);
			break;
		case 8:
			score = 1 - UtilStats.computeRecall(real, pred);
			break;
		case 11:
			score = 1 - UtilStats.computePrecision(real, pred);
			break;
		default:
			score = 0.0;
		}

		if (score < bestScore) {
			bestScore = score;
			if (viewResults)
				System.out.println("Best: " + score + " " + expression);
		}
		return score;
	}

	/**
	 * Reads up to maxRows rows of ';'-separated numbers, each with extraColumns zero slots
	 * appended. Blank lines and lines starting with '#' are skipped.
	 */
	public static ArrayList<double[]> readRows(String path, int maxRows, int extraColumns) throws IOException {
		ArrayList<double[]> rows = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
			String line;
			while (rows.size() < maxRows && (line = reader.readLine()) != null) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				String[] parts = line.split(";");
				double[] row = new double[parts.length + extraColumns];
				for (int j = 0; j < parts.length; j++)
					row[j] = Double.parseDouble(parts[j].trim());
				rows.add(row);
			}
		}
		return rows;
	}

	/**
	 * Scales columns 0 to numColumns-1 of table in place to [0,1] with the minimum and maximum of
	 * reference; a constant column becomes 0.
	 */
	public static void normalize(ArrayList<double[]> reference, ArrayList<double[]> table, int numColumns) {
		double[] min = new double[numColumns];
		double[] max = new double[numColumns];
		for (int j = 0; j < numColumns; j++) {
			min[j] = Double.POSITIVE_INFINITY;
			max[j] = Double.NEGATIVE_INFINITY;
			for (double[] row : reference) {
				min[j] = Math.min(min[j], row[j]);
				max[j] = Math.max(max[j], row[j]);
			}
		}
		for (double[] row : table) {
			for (int j = 0; j < numColumns; j++) {
				if (max[j] == min[j])
					row[j] = 0.0;
				else
					row[j] = (row[j] - min[j]) / (max[j] - min[j]);
			}
		}
	}
}
