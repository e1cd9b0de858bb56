/*
 * Runs the papers' entry points on small generated datasets in temp folders. The MedGEC test first
 * trains five models on one file and validates them on another. It then feeds the written
 * all_models.csv back as ModelsFile to a validation-only run, which must reproduce the same
 * evaluation file. The StatsMAEB2018 test builds a GramEvalTemporalModel from properties and
 * checks the stats line that evaluateSolutions gives for each model.
 */
package papers;

import static org.junit.jupiter.api.Assertions.*;

import algorithm.GramEvalTemporalModel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The papers' programs: MedGEC 2016 training and validation, and the call StatsMAEB2018 makes. */
class PapersTest {

    /**
     * A smaller grammar than the launcher tests use: no brackets, and digits only up to 5.
     */
    static final String GRAMMAR = "<expr> ::= <expr><op><expr> | <var> | <cte>\n<op> ::= + | - | *\n"
            + "<var> ::= getVariable(<idx>,k)\n<idx> ::= 1 | 2\n<cte> ::= <dig>.<dig>\n<dig> ::= 0 | 1 | 2 | 3 | 4 | 5\n";

    /** 20 rows "y;x1;x2" with y = x1 + x2. */
    static Path data(Path dir, String name, int shift) throws Exception {
        // x1 = 2k + shift and x2 = k % 2, so getVariable(1,k)+getVariable(2,k) is exact. For
        // example, k = 3 with shift 0 gives "7;6;1".
        StringBuilder b = new StringBuilder("# y;x1;x2\n");
        for (int k = 0; k < 20; k++)
            b.append(2 * k + shift + k % 2).append(';').append(2 * k + shift).append(';').append(k % 2).append('\n');
        return Files.writeString(dir.resolve(name), b);
    }

    /**
     * Drops blank lines and "#" headers.
     */
    static List<String> lines(Path f) throws Exception {
        return Files.readAllLines(f).stream().filter(l -> !l.isBlank() && !l.startsWith("#")).collect(Collectors.toList());
    }

    @Test
    void medGecTrainsFiveModelsThenValidatesThemAndAModelsFileAlone(@TempDir Path tmp) throws Exception {
        Path files = Files.createDirectory(tmp.resolve("files")), out = Files.createDirectory(tmp.resolve("out"));
        data(files, "p1.csv", 0);
        data(files, "p2.csv", 3);
        Path grammar = Files.writeString(tmp.resolve("g.bnf"), GRAMMAR);
        // Keys used by both runs, one per line. Each run adds its own output folder and mode keys
        // after them.
        String common = "FilesDir=" + files + "\nValidationFiles=p2.csv\nValidationModelWidth=20\nValidationRealDataCopied=0\n"
                + "BnfPathFile=" + grammar + "\nWorkDir=" + tmp.resolve("work") + "\nChromosomeLength=20\nMaxWraps=3\nErrorThreshold=0.0\n";
        Path train = Files.writeString(tmp.resolve("train.properties"), common + "LoggerBasePath=" + out
                + "\nTrainingFiles=p1.csv\nNumModels=5\nTrainingModelWidth=20\nTrainingRealDataCopied=0\nAlgorithmType=1\n"
                + "Objectives=0\nNumIndividuals=6\nNumGenerations=2\nLogPopulation=0\n");
        // TrainingFiles plus NumModels=5 makes this a training run, followed by validation on
        // p2.csv.
        papers.medgec2016.ExperimentsMedGec2016.main(new String[]{train.toString()});

        // This output name has no underscore before "models".
        List<String> runs = lines(out.resolve("p1.csvmodels.csv"));
        assertEquals(5, runs.size(), String.join("\n", runs));
        List<String> models = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Each run line is its index, fitness, model and time. The model field is collected
            // for the checks that follow.
            assertTrue(runs.get(i).matches(i + ";[-0-9.E]+;[^;]+;[0-9.]+"), runs.get(i));
            models.add(runs.get(i).split(";")[2]);
        }
        List<String> all = lines(out.resolve("all_models.csv"));
        assertEquals(5, all.size());
        for (int i = 0; i < 5; i++)
            assertEquals(i + ";0.0;" + models.get(i), all.get(i));
        List<String> evaluation = Files.readAllLines(out.resolve("p2.csv_evaluation.csv"));
        // One header line plus the 20 data rows of p2.csv.
        assertEquals(21, evaluation.size());
        // The header lists the real column and then each model in order, each followed by ";".
        assertEquals("# yr;" + String.join(";", models) + ";", evaluation.get(0));
        assertFalse(lines(out.resolve("p2.csv_final.csv")).isEmpty());

        // validation of the models file written above, without training
        Path out2 = Files.createDirectory(tmp.resolve("out2"));
        Path validate = Files.writeString(tmp.resolve("val.properties"), common + "LoggerBasePath=" + out2
                + "\nModelsFile=" + out.resolve("all_models.csv") + "\n");
        // ModelsFile without training keys runs validation only.
        papers.medgec2016.ExperimentsMedGec2016.main(new String[]{validate.toString()});
        // The same models on the same data must give an identical evaluation file.
        assertEquals(evaluation, Files.readAllLines(out2.resolve("p2.csv_evaluation.csv")));
        assertFalse(lines(out2.resolve("p2.csv_final.csv")).isEmpty());
        // Without training, no combined models file is written.
        assertFalse(Files.exists(out2.resolve("all_models.csv")));
    }

    @Test
    void statsMaeb2018EvaluatesEachSolution(@TempDir Path tmp) throws Exception {
        Path file = data(tmp, "spatial.csv", 1);
        Properties props = new Properties();
        // the properties StatsMAEB2018 sets, on temporary files
        props.setProperty("TrainingPath", file.toString());
        props.setProperty("ValidationPath", file.toString());
        // The width exceeds the file's 20 rows, and evaluation still yields the values asserted
        // below.
        props.setProperty("ModelWidth", "1676");
        props.setProperty("BnfPathFile", Files.writeString(tmp.resolve("g.bnf"), GRAMMAR).toString());
        props.setProperty("ErrorThreshold", "0.0");
        props.setProperty("WorkDir", tmp.resolve("work").toString());
        props.setProperty("RealDataCopied", "0");
        props.setProperty("Objectives", "0");
        props.setProperty("ClassPathSeparator", ":");
        props.setProperty("NormalizeData", "false");
        props.setProperty("ChromosomeLength", "256");
        props.setProperty("MaxWraps", "5");
        ArrayList<String> models = new ArrayList<>(List.of("getVariable(1,k)+getVariable(2,k)", "getVariable(1,k)"));

        List<String> vals = new GramEvalTemporalModel(props, 10, 1).getCommon().evaluateSolutions(models);

        // A header line plus one line per model.
        assertEquals(3, vals.size(), String.join("\n", vals));
        assertEquals("RMSE;R2;Avg. Err;Cosine Similarity;Accuracy", vals.get(0));
        String[] perfect = vals.get(1).split(";"), other = vals.get(2).split(";");
        assertEquals(vals.get(0).split(";").length, perfect.length, "one value per header column");
        assertEquals(0.0, Double.parseDouble(perfect[0]));
        assertEquals(1.0, Double.parseDouble(perfect[1]), 1e-9);
        assertEquals(0.0, Double.parseDouble(perfect[2]));
        // getVariable(1,k) misses y by x2, which is 1 on ten of the twenty rows. The RMSE is
        // therefore sqrt(10/20) and the average error is 0.5.
        assertEquals(Math.sqrt(0.5), Double.parseDouble(other[0]), 1e-9);
        assertEquals(0.5, Double.parseDouble(other[2]), 1e-9);
    }
}
