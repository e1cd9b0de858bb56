import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class PopEvaluator1Test {

	/** Case 3: 0.0 when 9.8 + v59 < 4.827*v84, else 1.0. Case 1: 1.0 when v75 - 0.17 >= 733.972
	 * and 53.476 - (993.664 + v38) != 93.1*v71*(...), else 0.0. Row 0 copies column 0. */
	@Test
	void scoresExpressionsAndCopiesRealRows() {
		ArrayList<double[]> table = new ArrayList<>();
		for (int k = 0; k < 3; k++)
			table.add(new double[98]);
		table.get(0)[0] = 7;
		table.get(2)[84] = 10; // 9.8 < 48.27
		table.get(2)[75] = 1000; // not < 733.972; v71 = 0 so the right side is 0 != -940.188
		PopEvaluator1 ev = new PopEvaluator1();
		ev.setTimeTable(table);
		ev.setRealDataCopied(1);

		ev.evaluateExpression(3);
		assertArrayEquals(new double[] { 7, 1, 0 }, lastSlots(table));
		ev.evaluateExpression(1);
		assertArrayEquals(new double[] { 7, 0, 1 }, lastSlots(table));
	}

	private static double[] lastSlots(ArrayList<double[]> t) {
		return t.stream().mapToDouble(r -> r[r.length - 1]).toArray();
	}
}
