/*
 * Re-evaluates saved models against every CSV dataset in a data directory and writes per-dataset
 * statistics files plus one combined variable-usage file. testModels drives the flow: readTestData
 * pairs each dataset with the models in "<dataset>_models.csv", a one-rule grammar and zeroed
 * chromosome settings go into the shared Properties, and each dataset is copied into a single
 * temporary file that CommonBehaviour uses to evaluate the model phenotypes. The two static fields
 * carry state across datasets and into computeVariablesPercentajes, which reads what testModels
 * has accumulated. Output is either regression metrics or confusion matrices, depending on the
 * Classification property.
 */
package algorithm;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import jeco.core.util.Pair;

import util.UtilStats;

public class TestModels {

    /**
     * Every model pair from every dataset processed in the current testModels run, in processing
     * order; read by computeVariablesPercentajes.
     */
    private static List<Pair<String, Double>> AllModels;
    /**
     * Largest getNumVariables() seen across the processed datasets; it is the highest variable
     * index that totalAmountVariables searches phenotypes for.
     */
    private static int max_Variables;

    public static void testModels(String dataDir, String modelsDir, Properties props) {

        // Both statics are reset here so a second call does not mix in models or variable counts
        // from an earlier run.
        AllModels = new ArrayList<>();
        max_Variables = 0;

        // Keyed by dataset file name; datasets with no models file are absent, and HashMap
        // iteration makes the processing order unspecified.
        HashMap<String, ArrayList<Pair<String, Double>>> testData = readTestData(dataDir, modelsDir);
        Iterator<String> iterData = testData.keySet().iterator();

        //Prepare common behaviour
        String tmpFileDir = props.getProperty("WorkDir");
        String noGrammar = tmpFileDir + File.separator + "noGrammar.bnf";
        createNoGrammar(noGrammar);

        // The same grammar file and zeroed settings are reused for every dataset, so they are set
        // once before the loop.
        props.setProperty("BnfPathFile", noGrammar);

        props.setProperty("ChromosomeLength", String.valueOf(0));
        props.setProperty("MaxWraps", String.valueOf(0));

        String emptyHeader = "";
        String individualResults = "";
        while (iterData.hasNext()) {
            String data = iterData.next();
            System.out.println("\n\nEvaluate models for " + data);
            //Generate temporal file for training
            int dataToSkip = 0;
            try {//If filter is using a number of examples to cover to filter data 
                // For a name such as "d[10;x].csv", splitting on "[" gives "10;x].csv", and the
                // part before ";" gives 10. A name without "[" throws
                // ArrayIndexOutOfBoundsException, which leaves the skip count at 0.
                dataToSkip = Integer.valueOf(data.split("\\[")[1].split(";")[0]);
            } catch (ArrayIndexOutOfBoundsException err) {

            }
            String dataPath = dataDir + File.separator + data;
            // The same temporary file is overwritten for each dataset. It is null if the data file
            // could not be read, and that dataset is skipped.
            String tmpFile = generateTemporalFile(dataPath, dataToSkip, tmpFileDir);
            if (tmpFile == null) {
                continue;
            }

            //Set common behaviour and files
            props.setProperty("ValidationPath", tmpFile);
            props.setProperty("TrainingPath", tmpFile);
            CommonBehaviour<?> problem = new CommonBehaviour<>(null, props, 8, 1);

            //Validate models
            ArrayList<Pair<String, Double>> models = testData.get(data);
            ArrayList<String> phenotypes = new ArrayList<>();
            for (Pair<String, Double> model : models) {
                phenotypes.add(model.a);
            }

            // Entry 0 holds the expected values and entry i+1 holds model i's outputs, as the loop
            // below relies on; an empty list means validation failed.
            ArrayList<double[]> evaluations = problem.validateAndReturnEvaluations(phenotypes);
            if (evaluations.size() == 0) {
                System.err.println("\nCould not validate models file " + data + ". Skipped.");
                continue;
            }
            //get expected results
            double[] expected = evaluations.get(0);
            if (max_Variables < problem.getNumVariables()) {
                max_Variables = problem.getNumVariables();
            }
            //Compute statistical tests on validation data
            ArrayList<String> results = new ArrayList<>();
            String header = "File;Fitness;Model";
            // Boolean.valueOf only yields true for the text "true", ignoring case, so any other
            // value selects the regression metrics.
            if (props.get("Classification") != null && Boolean.valueOf(String.valueOf(props.get("Classification")))) {
                // One header column per distinct class value found in the expected data.
                List<Double> classes = UtilStats.getNumberClasses(expected);
                for (Double d : classes) {
                    header += ";" + d;
                }
            } else {
                // The five CEG columns A to E are filled from ceg[0] to ceg[4] in the same order.
                header += ";RMSE;R^2;Avg. Error;Chi^2 p-value;CEG Points: A;B;C;D;E";
            }
            results.add(header);
            for (int i = 0; i < models.size(); i++) {
                //skip expected
                double[] observed = evaluations.get(i + 1);
                // Every row starts with the dataset path, the stored fitness and the phenotype,
                // matching the first three header columns.
                String line = dataPath + ";" + models.get(i).b + ";" + models.get(i).a;
                if (props.get("Classification") != null && Boolean.valueOf(String.valueOf(props.get("Classification")))) {
                    double[][] confusionMatrix = UtilStats.computeConfusionMatrix(expected, observed, true);
                    //Write confusion matrix
                    for (int j = 0; j < confusionMatrix.length; j++) {
                        // Each matrix row becomes one field; for a row {1.0, 2.0} the text built
                        // is "; [ 1.0 ,2.0  ]", because the substring drops only the trailing
                        // comma.
                        line += "; [ ";
                        for (int k = 0; k < confusionMatrix[j].length; k++) {
                            line += confusionMatrix[j][k] + " ,";
                        }
                        line = line.substring(0, line.length() - 1);
                        line += " ]";
                    }

                } else {
                    double rmse = UtilStats.computeRMSE(expected, observed);
                    double r2 = UtilStats.computeRSquare(expected, observed);
                    double avg = UtilStats.computeAvgError(expected, observed);
                    double chi2 = UtilStats.calculatePvalueChiSquare(expected, observed);
                    int[] ceg = UtilStats.calculateCEG(expected, observed);
                    line += ";" + rmse + ";" + r2 + ";" + avg + ";" + chi2 + ";" + ceg[0] + ";" + ceg[1] + ";" + ceg[2] + ";" + ceg[3] + ";" + ceg[4];
                }
                results.add(line);
            }
            // header is true, so emptyHeader is never compared. The appended text is the
            // variable-name line, then the fraction line with the dataset path at its end.
            individualResults += totalAmountVariables(models, new ArrayList<>(), true, emptyHeader) + dataPath + "\n";

            for (Pair<String, Double> m : models) {
                AllModels.add(m);
            }

            // The last row holds the fitness summary followed by per-variable counts and the
            // variables used by the best model.
            results.add(computeFitnessStatistics(models) + ";" + percentajes_Variables(models, problem));
            String resultsPath = modelsDir + File.separator + data + "_test_stats.csv";
            writeResultsToFile(resultsPath, results);
        }
        // Runs once after all datasets, using the AllModels and max_Variables built up in the
        // loop.
        computeVariablesPercentajes(modelsDir, individualResults);
    }

    /**
     * The discarded return value of totalAmountVariables is not used here; only the per-variable
     * lines it adds to results are, followed by the per-dataset blocks.
     */
    public static void computeVariablesPercentajes(String modelsDir, String individualV) {

        ArrayList<String> results = new ArrayList<>();
        totalAmountVariables(AllModels, results, true, "");
        results.add(individualV);
        String resultsPath = modelsDir + File.separator + "All_test_variables_Stats.csv";
        writeResultsToFile(resultsPath, results);
    }

    /**
     * Counts, for each index j from max_Variables down to 1, how many phenotypes contain
     * "getVariable(j,k)", counting each model at most once per variable. Because the text ends at
     * ",k)", index 1 does not match "getVariable(11,k)". The count is divided by the number of
     * models: 3 of 4 models gives 0.75. Variables never found get no column, and HashMap order
     * makes column order unspecified. With header false, the name line must equal headerS or a
     * RuntimeException is thrown. An empty list returns "\n".
     */
    public static String totalAmountVariables(List<Pair<String, Double>> allModels, ArrayList<String> results, boolean header, String headerS) {

        Map<String, Integer> variables = new HashMap<>();
        String variab = "";
        String values = "";

        for (Pair<String, Double> p : allModels) {

            for (int j = max_Variables; j > 0; j--) {
                if (p.a.contains("getVariable(" + j + ",k)")) {

                    if (variables.containsKey("getVariable(" + j + ",k)")) {
                        variables.put("getVariable(" + j + ",k)", variables.get("getVariable(" + j + ",k)") + 1);
                    } else {
                        variables.put("getVariable(" + j + ",k)", 1);
                    }
                }
            }
        }
        for (Map.Entry<String, Integer> v : variables.entrySet()) {
            variab += v.getKey() + ";";
            values += (v.getValue() / (allModels.size() * 1.0)) + ";";
            // Rounded to four decimals: 2 of 3 models gives 0.666..., then round(6666.6...) =
            // 6667, which becomes 0.6667.
            results.add(v.getKey() + ";" + Math.round((v.getValue() / (allModels.size() * 1.0)) * 10000.0) / 10000.0 + ";");

        }

        String result = "";
        if (header) {
            result = variab + "\n" + values;
        } else {
            result = "\n" + values;
        }
        if (header == false && variab.equals(headerS) == false) {
            throw new RuntimeException("The variables are different between examples, can't use header = false");
        }

        return result;

    }

    /**
     * Returns "name=count" pairs, then ";Best=" and the variables in the phenotype with the lowest
     * fitness. Indices run from getNumVariables()-1 down to 1, a range one lower than the one
     * totalAmountVariables searches. Example: "getVariable(3,k)=2 getVariable(1,k)=5
     * ;Best=getVariable(3,k) ".
     */
    public static String percentajes_Variables(ArrayList<Pair<String, Double>> models, CommonBehaviour<?> problem) {

        String percentajes = "";
        int total_num = 0;
        Map<String, Integer> variables = new HashMap<>();
        String best = "";
        Double min = Double.MAX_VALUE;

        for (Pair<String, Double> p : models) {

            // A strict less-than keeps the first model when fitness values tie.
            if (p.b < min) {
                min = p.b;
                best = p.a;
            }

            for (int j = problem.getNumVariables() - 1; j > 0; j--) {
                if (p.a.contains("getVariable(" + j + ",k)")) {

                    if (variables.containsKey("getVariable(" + j + ",k)")) {
                        variables.put("getVariable(" + j + ",k)", variables.get("getVariable(" + j + ",k)") + 1);
                    } else {
                        variables.put("getVariable(" + j + ",k)", 1);
                    }
                    total_num++;
                }
            }
        }
        for (Map.Entry<String, Integer> v : variables.entrySet()) {
            percentajes += v.getKey() + "=" + v.getValue() + " ";
        }
        percentajes += ";Best=";
        for (int j = problem.getNumVariables() - 1; j > 0; j--) {
            if (best.contains("getVariable(" + j + ",k)")) {
                percentajes += "getVariable(" + j + ",k) ";
            }
        }

        return percentajes;
    }

    /**
     * Builds "Average: a;Min val: m;StdDev: s;Median: d". The list must be non-empty, because
     * get(0) on an empty list throws. For 3,1,2 the sorted list is 1,2,3: average 2.0, min 1.0,
     * population deviation sqrt(2/3) = 0.8165, and median 2.0. For 1,2,3,4 the median is (2+3)/2 =
     * 2.5.
     */
    public static String computeFitnessStatistics(ArrayList<Pair<String, Double>> models) {
        String line = "Average: ";
        ArrayList<Double> fitness = new ArrayList<>();

        for (Pair<String, Double> p : models) {
            fitness.add(p.b);
        }
        Double average = fitness.stream().mapToDouble(val -> val).average().orElse(0.0);
        // The standard deviation below uses this rounded average, not the exact mean.
        average = Math.round(average * 10000.0) / 10000.0;
        line += average + ";";
        line += "Min val: ";
        // Sorts ascending in natural order, which both the minimum and the median lookups depend
        // on.
        fitness.sort(null);
        Double min = fitness.get(0);
        line += min + ";";
        line += "StdDev: ";

        Double std = calculateStandardDeviation(fitness, average);
        std = Math.round(std * 10000.0) / 10000.0;
        line += std + ";";
        line += "Median: ";
        Double median = 0.0;
        if (fitness.size() % 2 == 1) {
            median = fitness.get(fitness.size() / 2);
        } else {
            median = (fitness.get(fitness.size() / 2 - 1) + fitness.get(fitness.size() / 2)) / 2.0;
        }
        line += median;
        return line;
    }

    private static double calculateStandardDeviation(List<Double> fitness, Double mean) {
        double standardDeviation = 0;

        for (int i = 0; i < fitness.size(); i++) {
            standardDeviation += Math.pow(fitness.get(i) - mean, 2);
        }

        // Divides by n, not n-1, so this is the population standard deviation.
        return Math.sqrt(standardDeviation / (fitness.size()));
    }

    /**
     * Only visible ".csv" entries of dataDir are taken, and a dataset is kept only if its models
     * file could be opened.
     */
    public static HashMap<String, ArrayList<Pair<String, Double>>> readTestData(String dataDir, String modelsDir) {

        //Read all dataset files
        File dir = new File(dataDir);
        List<String> dataFiles = new ArrayList<>();
        for (String s : Arrays.asList(dir.list())) {
            if (!s.startsWith(".") && s.endsWith(".csv")) {
                dataFiles.add(s);
            }
        }

        //Read the models for each dataset file
        HashMap<String, ArrayList<Pair<String, Double>>> testData = new HashMap<>();
        for (String df : dataFiles) {
            ArrayList<Pair<String, Double>> models = readModelsFromFile(modelsDir, df);
            if (models != null) {
                testData.put(df, models);
            }
        }
        return testData;
    }

    /**
     * Each non-empty line not starting with "#" is read as "x;fitness;phenotype"; the first field
     * is ignored. A line with fewer than three fields throws. A missing file returns null, while
     * any other I/O error returns the models read so far.
     */
    private static ArrayList<Pair<String, Double>> readModelsFromFile(String modelsDir, String df) {

        BufferedReader reader = null;
        ArrayList<Pair<String, Double>> models = new ArrayList<>();
        String mf = null;
        try {
            mf = modelsDir + File.separator + df + "_models.csv";
            reader = new BufferedReader(new FileReader(new File(mf)));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    String[] parts = line.split(";");
                    models.add(new Pair(parts[2], Double.valueOf(parts[1])));
                }
            }
            reader.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(TestModels.class.getName()).log(Level.SEVERE, "\n\nModels file not found: " + mf);
            models = null;
        } catch (IOException ex) {
            Logger.getLogger(TestModels.class.getName()).log(Level.SEVERE, null, ex);
        }
        return models;
    }

    /**
     * Same file and line rules as readModelsFromFile, but only the fitness column is kept.
     */
    private static ArrayList<Double> readFitnessFromFile(String modelsDir, String df) {

        BufferedReader reader = null;
        ArrayList<Double> fitness = new ArrayList<>();
        String mf = null;
        try {
            mf = modelsDir + File.separator + df + "_models.csv";
            reader = new BufferedReader(new FileReader(new File(mf)));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    String[] parts = line.split(";");

                    fitness.add(Double.valueOf(parts[1]));
                }
            }
            reader.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(TestModels.class.getName()).log(Level.SEVERE, "\n\nModels file not found: " + mf);
            fitness = null;
        } catch (IOException ex) {
            Logger.getLogger(TestModels.class.getName()).log(Level.SEVERE, null, ex);
        }
        return fitness;
    }

    /**
     * Copies the non-empty lines that don't start with "#" into tmpTest.csv under tmpFileDir,
     * replacing the previous copy. Counting those lines from 1, a line is written once its count
     * reaches dataToSkip, so with 10 the first nine are dropped, and 0 or 1 keeps all. Returns
     * null if either file fails.
     */
    private static String generateTemporalFile(String dataPath, int dataToSkip, String tmpFileDir) {
        String dest = tmpFileDir + File.separator + "tmpTest.csv";
        BufferedReader reader = null;
        BufferedWriter writer = null;
        int n = 0;
        try {
            reader = new BufferedReader(new FileReader(new File(dataPath)));
            writer = new BufferedWriter(new FileWriter(new File(dest)));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    if (++n >= dataToSkip) {
                        writer.write(line + "\n");
                    }
                }
            }
            reader.close();
            writer.close();
        } catch (FileNotFoundException ex) {
            System.err.println("Error loading data test file " + dataPath + "\n" + ex.getLocalizedMessage());
            dest = null;
        } catch (IOException ex) {
            System.err.println("I/O Exception in test file " + dataPath + " or " + dest + "\n" + ex.getLocalizedMessage());
            dest = null;
        }
        return dest;
    }

    /**
     * The file holds one placeholder rule. A write failure is only printed, so testModels still
     * points BnfPathFile at this path.
     */
    private static void createNoGrammar(String noGrammar) {

        try {
            BufferedWriter writer = new BufferedWriter(new FileWriter(new File(noGrammar)));
            writer.write("<empty> ::= DELETE-THIS-FILE\n");
            writer.close();
        } catch (IOException ex) {
            System.err.println("I/O Exception in fake grammar file " + noGrammar + "\n" + ex.getLocalizedMessage());
        }
    }

    /**
     * Replaces any existing file and writes each entry followed by a newline. Errors are printed
     * and not rethrown.
     */
    private static void writeResultsToFile(String resultsPath, ArrayList<String> results) {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(new File(resultsPath)));
            for (String s : results) {
                writer.write(s + "\n");
            }
            writer.close();
        } catch (IOException ex) {
            System.err.println("I/O Exception writting to file " + resultsPath + "\n" + ex.getLocalizedMessage());
        }
    }
}
