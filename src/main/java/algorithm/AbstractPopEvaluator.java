package algorithm;

import java.util.ArrayList;

/**
 * Base of the generated evaluators: each row of the time table gets its prediction in the last
 * slot.
 */
public abstract class AbstractPopEvaluator {

	protected ArrayList<double[]> timeTable;
	protected int realDataCopied;
	protected int modelWidth;

	/**
	 * Value of expression idxExpr at row k.
	 */
	public abstract double evaluate(int idxExpr, int k);

	/**
	 * Writes the prediction slot of every row in place: rows below realDataCopied copy the real
	 * value (column 0), the rest take evaluate(idxExpr, k).
	 */
	public void evaluateExpression(int idxExpr) {
		for (int k = 0; k < timeTable.size(); k++) {
			double[] row = timeTable.get(k);
			if (k < realDataCopied)
				row[row.length - 1] = row[0];
			else
				row[row.length - 1] = evaluate(idxExpr, k);
		}
	}

	public ArrayList<double[]> getTimeTable() {
		return timeTable;
	}

	public void setTimeTable(ArrayList<double[]> timeTable) {
		this.timeTable = timeTable;
	}

	public void setRealDataCopied(int realDataCopied) {
		this.realDataCopied = realDataCopied;
	}

	public int getRealDataCopied() {
		return realDataCopied;
	}

	public void setModelWidth(int modelWidth) {
		this.modelWidth = modelWidth;
	}

	/**
	 * Row length less the prediction slot (column 0 included).
	 */
	public int getNumVariables() {
		return timeTable.get(0).length - 1;
	}

	/**
	 * Column j of row k.
	 */
	public double getVariable(int j, int k) {
		return timeTable.get(k)[j];
	}

	public boolean biggerThan(double a, double b) {
		return a > b;
	}

	public boolean lessThan(double a, double b) {
		return a < b;
	}

	public boolean biggerEqualThan(double a, double b) {
		return a >= b;
	}

	public boolean lessEqualThan(double a, double b) {
		return a <= b;
	}

	public boolean Equal(double a, double b) {
		return a == b;
	}
}
