/*
 * Runs Launcher.main in batch mode from generated properties files and checks the files it writes.
 * One test trains on two small datasets for each listed grammatical evolution variant. It checks
 * per-dataset and combined model files, plus the population log when enabled. The other test
 * evaluates prepared model files on datasets for regression and classification, and checks the
 * stats and confusion-matrix output. It also checks that an unreadable dataset is skipped.
 */
package gui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Batch jobs of gui.Launcher: training with each GE type, and the test of models. */
class LauncherBatchTest {

    /**
     * Expressions over getVariable(1,k), getVariable(2,k) and one-digit decimal constants with +,
     * -, *. Both input columns are reachable.
     */
    static final String GRAMMAR = "<expr> ::= <expr><op><expr> | (<expr>) | <var> | <cte>\n"
            + "<op> ::= + | - | *\n<var> ::= getVariable(<idx>,k)\n<idx> ::= 1 | 2\n"
            + "<cte> ::= <dig>.<dig>\n<dig> ::= 0 | 1 | 2 | 3 | 4 | 5 | 6 | 7 | 8 | 9\n";
    /**
     * Matches one model field: text without ";" that contains at least one variable or constant
     * from the grammar.
     */
    static final String MODEL = "[^;]*(getVariable\\([12],k\\)|\\d\\.\\d)[^;]*";

    /** 20 rows "y;x1;x2" with x1 = k + shift, x2 = k % 2 and y = x1 + x2 (or x2 alone). */
    static Path data(Path dir, String name, int shift, boolean classes) throws IOException {
        // The header starts with "#", so the readers skip it just as lines() does.
        StringBuilder b = new StringBuilder("# y;x1;x2\n");
        for (int k = 0; k < 20; k++)
            b.append(classes ? k % 2 : k + shift + k % 2).append(';').append(k + shift).append(';').append(k % 2).append('\n');
        return Files.writeString(dir.resolve(name), b);
    }

    /**
     * Keeps only data lines, dropping blank lines and "#" headers.
     */
    static List<String> lines(Path f) throws IOException {
        return Files.readAllLines(f).stream().filter(l -> !l.isBlank() && !l.startsWith("#")).collect(Collectors.toList());
    }

    static Path props(Path dir, String text) throws IOException {
        // Every comma becomes a line break. Property values in these strings therefore cannot
        // contain commas, and a variant such as "1,Objectives=2" yields the type value followed by
        // extra keys.
        return Files.writeString(dir.resolve("run.properties"), text.replace(",", "\n"));
    }

    /**
     * The first token of each variant completes GrammaticalEvolutionType=. The rest are extra
     * keys.
     */
    @ParameterizedTest
    @ValueSource(strings = {"0,LogPopulation=63,AlgorithmType=3", "1,Objectives=2", "1,AlgorithmType=2", "2", "3",
            "3,PopulationInitialization=PTC2", "3,Objectives=2", "4", "4,PopulationInitialization=PTC2,AlgorithmType=3",
            "4,Objectives=2"})
    void trainingWritesModelFilesForEachType(String variant, @TempDir Path tmp) throws IOException {
        Path train = Files.createDirectory(tmp.resolve("train")), out = Files.createDirectory(tmp.resolve("out"));
        data(train, "p1.csv", 0, false);
        Path p2 = data(train, "p2.csv", 5, false);
        Path grammar = Files.writeString(tmp.resolve("g.bnf"), GRAMMAR);
        // The base ends with "GrammaticalEvolutionType=", so appending a variant supplies its
        // value directly.
        String base = "Training=true,TrainingFilesDirectory=" + train + ",BnfPathFile=" + grammar + ",WorkDir=" + tmp.resolve("work")
                + ",LoggerBasePath=" + out + ",ValidationPath=" + p2 + ",Executions=1,AlgorithmType=1,Objectives=0,NumIndividuals=6"
                + ",NumGenerations=2,ModelWidth=20,RealDataCopied=0,LogPopulation=0,ChromosomeLength=20,MaxWraps=3,MaxRecusionDepth=4"
                + ",MaxTreeDepth=5,TypeOfDepthForDynamicSGE=0,CrossoverTypeStatic=Single point,MutationTypeStatic=One gene"
                + ",ChangeProbabilityStatic=0.5,CrossAllListForTreeGE=Cross All Genes,DupListForTreeGE=Don't dup"
                + ",CrossOnlyUsedGenesForTreeGE=Choose Codifying,MutAllForTreeGE=Mutate Cod,KeepMutForTreeGE=Don't"
                + ",ErrorThreshold=0.0,ViewResults=false,NormalizeData=false,GrammaticalEvolutionType=";
        // later keys override the base ones
        Launcher.main(new String[]{props(tmp, base + variant).toString()});

        // With two objectives, the objective field holds two space-separated numbers.
        String objective = variant.contains("Objectives=2") ? "[-0-9.E]+ [-0-9.E]+" : "[-0-9.E]+";
        for (String f : new String[]{"p1.csv", "p2.csv"}) {
            List<String> models = lines(out.resolve(f + "_models.csv"));
            assertFalse(models.isEmpty(), f);
            for (String m : models)
                assertTrue(m.matches("0;(" + objective + ");" + MODEL + ";[0-9.]+"), m);
            // Only single-objective runs are held to exactly one line per dataset.
            if (!variant.contains("Objectives=2"))
                assertEquals(1, models.size());
        }
        List<Path> all;
        try (Stream<Path> s = Files.list(out)) {
            // The combined file carries a number in its name, so it is matched by pattern, and
            // exactly one must exist.
            all = s.filter(p -> p.getFileName().toString().matches("All_models_\\d+_\\.csv")).collect(Collectors.toList());
        }
        assertEquals(1, all.size());
        List<String> allModels = lines(all.get(0));
        assertFalse(allModels.isEmpty());
        allModels.forEach(m -> assertTrue(m.matches(MODEL), m));
        if (variant.contains("LogPopulation")) {
            try (Stream<Path> s = Files.list(out)) {
                Path log = s.filter(p -> p.getFileName().toString().startsWith("Log_Population_")).findFirst().orElseThrow();
                String text = Files.readString(log);
                assertTrue(text.startsWith("Reported stats;;Genotype;Used genes;Number genes;Fitness;Phenotype;Evaluation;"));
                // NumGenerations=2 must log both generation 0 and generation 2.
                assertTrue(text.contains("\nGeneration 0\n") && text.contains("\nGeneration 2\n"), text);
            }
        }
    }

    @Test
    void testPatientsWritesRegressionStatsAndConfusionMatrices(@TempDir Path tmp) throws IOException {
        // The same layout runs once for regression and once for classification, each in its own
        // directory.
        for (boolean classification : new boolean[]{false, true}) {
            Path dir = Files.createDirectory(tmp.resolve("c" + classification)), models = Files.createDirectory(dir.resolve("models"));
            Path dataDir = Files.createDirectory(dir.resolve("data"));
            data(dataDir, "p1.csv", 0, classification);
            // a dataset that cannot be read is skipped, the others are still tested
            Files.createDirectory(dataDir.resolve("p0.csv"));
            Files.writeString(models.resolve("p0.csv_models.csv"), "0;1.0;getVariable(1,k);0.1\n");
            // Regression data has y = x1 + x2 and class data has y = x2, so this model is exact
            // for each case.
            String perfect = classification ? "getVariable(2,k)" : "getVariable(1,k)+getVariable(2,k)";
            // The "#" header is skipped. The fitness values 0.0, 2.5 and 4.0 feed the average line
            // checked below.
            Files.writeString(models.resolve("p1.csv_models.csv"), "#Model;Obj.;Model;Time\n0;0.0;" + perfect
                    + ";0.1\n1;2.5;getVariable(1,k);0.2\n2;4.0;(1.0-getVariable(2,k));0.3\n");
            Launcher.main(new String[]{props(dir, "TestPatients=true,DataDir=" + dataDir + ",ModelsDir=" + models
                    + ",WorkDir=" + Files.createDirectory(dir.resolve("work")) + ",ModelWidth=20,RealDataCopied=0,Classification="
                    + classification).toString()});

            List<String> stats = Files.readAllLines(models.resolve("p1.csv_test_stats.csv"));
            // Five lines: header, three models and the summary.
            assertEquals(5, stats.size(), String.join("\n", stats));
            assertTrue(stats.get(1).contains(";0.0;" + perfect + ";"), stats.get(1));
            if (classification) {
                assertEquals("File;Fitness;Model;0.0;1.0", stats.get(0));
                // The exact model gives an identity confusion matrix. "1.0 - x2" swaps the
                // classes, so the third line shows the mirrored matrix.
                assertTrue(stats.get(1).endsWith("; [ 1.0 ,0.0  ]; [ 0.0 ,1.0  ]"), stats.get(1));
                assertTrue(stats.get(3).endsWith("; [ 0.0 ,1.0  ]; [ 1.0 ,0.0  ]"), stats.get(3));
            } else {
                assertEquals("File;Fitness;Model;RMSE;R^2;Avg. Error;Chi^2 p-value;CEG Points: A;B;C;D;E", stats.get(0));
                assertEquals("0.0", stats.get(1).split(";")[3]);
                // getVariable(1,k) misses by x2, which is 1 on odd rows, so its RMSE is above
                // zero.
                assertTrue(Double.parseDouble(stats.get(2).split(";")[3]) > 0);
            }
            // (0.0 + 2.5 + 4.0) / 3 = 2.1667, and the smallest fitness is 0.0.
            assertTrue(stats.get(4).startsWith("Average: 2.1667;Min val: 0.0;"), stats.get(4));
            assertTrue(Files.readString(models.resolve("All_test_variables_Stats.csv")).contains("getVariable(1,k)"));
            // No stats file is written for the unreadable dataset.
            assertFalse(Files.exists(models.resolve("p0.csv_test_stats.csv")));
        }
    }
}
