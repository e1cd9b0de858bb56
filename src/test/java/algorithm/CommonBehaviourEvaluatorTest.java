/*
 * Checks that CommonBehaviour, built with thread id 1, evaluates expressions from a
 * properties-driven setup on a four-row table "y;x1". validateAndReturnEvaluations returns the
 * real column first, then one array per expression.
 */
package algorithm;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommonBehaviourEvaluatorTest {

	/** Thread id 1 generates PopEvaluator1 like the checked-in class; the generated one must be
	 * loaded (the checked-in one reads column 92 and would fail on this 2-column table). */
	@Test
	void validatesWithTheGeneratedEvaluator(@TempDir Path dir) throws Exception {
		Path data = Files.writeString(dir.resolve("d.csv"), "5;1\n6;2\n7;3\n8;4\n");
		Properties p = new Properties();
		p.setProperty("TrainingPath", data.toString());
		p.setProperty("ValidationPath", data.toString());
		p.setProperty("ErrorThreshold", "0");
		p.setProperty("ViewResults", "false");
		p.setProperty("ModelWidth", "3");
		p.setProperty("RealDataCopied", "1");
		p.setProperty("WorkDir", dir.resolve("work").toString());

		// The list must be mutable, so it is wrapped in an ArrayList rather than passed as
		// List.of.
		ArrayList<double[]> out = new CommonBehaviour<>(null, p, 1, 1).validateAndReturnEvaluations(
				new ArrayList<>(List.of("getVariable(1,k)*2", "getVariable(1,k)+100")));

		assertEquals(3, out.size());
		assertArrayEquals(new double[] { 5, 6, 7, 8 }, out.get(0));
		// With RealDataCopied=1 the first row keeps the real value 5, and later rows hold
		// predictions. For "getVariable(1,k)*2", the column values 2, 3, 4 give 4, 6, 8. The third
		// array follows the same rule with +100.
		assertArrayEquals(new double[] { 5, 4, 6, 8 }, out.get(1));
		assertArrayEquals(new double[] { 5, 102, 103, 104 }, out.get(2));
	}
}
