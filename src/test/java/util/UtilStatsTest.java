package util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class UtilStatsTest {

	@Test
	void countsClarkeZones() {
		double[] ref = { 100, 50, 100, 100, 150, 300, 50, 300 };
		double[] pred = { 100, 60, 130, 250, 20, 150, 100, 50 };
		// A: identical; both <= 70. B: 30% high, below the C line ref+110.
		// C: 250 >= 100+110 (overcorrection); ref 150, pred 20 <= 1.4*150-182 = 28.
		// D: ref >= 240 with pred in 70..180; ref <= 58.3 with pred in 70..180. E: ref >= 180, pred <= 70.
		assertArrayEquals(new int[] { 2, 1, 2, 2, 1 }, UtilStats.calculateCEG(ref, pred));
	}

	@Test
	void buildsConfusionMatrixOverRoundedClasses() {
		double[] exp = { 0, 0, 1, 1, 2, 2.2 };
		double[] obs = { 0, 1, 1, 0.9, 2, 0.4 };
		assertEquals(List.of(0.0, 1.0, 2.0), UtilStats.getNumberClasses(exp));
		assertArrayEquals(new double[][] { { 1, 1, 0 }, { 0, 2, 0 }, { 1, 0, 1 } },
				UtilStats.computeConfusionMatrix(exp, obs, false));
		assertArrayEquals(new double[][] { { .5, .5, 0 }, { 0, 1, 0 }, { .5, 0, .5 } },
				UtilStats.computeConfusionMatrix(exp, obs, true));
	}
}
