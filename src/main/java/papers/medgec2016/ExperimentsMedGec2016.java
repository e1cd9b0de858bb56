/*
 * Runs a two-phase batch driven by one properties file named on the command line. Training runs
 * only when TrainingFiles is set; it runs the optimiser once per listed data file and takes the
 * third ';' field of each line in the static CommonBehaviour.executionReport as a model.
 * Validation runs only when ValidationFiles is set; it evaluates those models, or ones read from
 * ModelsFile, on each listed file, ranks them with WelroRix and prints p-value, R² and RMSE. Both
 * phases rewrite the same shared Properties keys, so each phase sets them before building or
 * running an optimiser.
 */
package papers.medgec2016;

import algorithm.CommonBehaviour;
import algorithm.GramEvalTemporalModel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import welrorix.engine.Model;
import welrorix.engine.WelroRix;

import util.UtilStats;

/**
 * Training and validation experiments for MedGEC 2016.
 */
public class ExperimentsMedGec2016 {

    public static void main(String[] args) throws FileNotFoundException, IOException {
        // Any count other than exactly one argument prints usage and exits with status 0.
        if (args.length != 1) {
            System.err.println("\nERROR: No properties file was provided.\n");
            System.out.println("--> java -jar ExperimentsMedGec2016.jar exp.properties\n");
            System.exit(0);
        }

        System.out.println("***********************************************************");
        System.out.println("**   MedGec 2016 - Pancreas Model Tools - GE Optimizer   **");
        System.out.println("***********************************************************");

        // *********************
        // ******  TRAIN *******
        Properties props = GramEvalTemporalModel.loadProperties(args[0]);

        // Overrides whatever the file says, so result viewing is off for the whole batch.
        props.setProperty("ViewResults", "false");

        ArrayList<String> models = new ArrayList<>();

        if (props.getProperty("TrainingFiles") != null) {
            // Copies the phase-specific keys onto the generic ones. Properties rejects null
            // values, so TrainingRealDataCopied, TrainingModelWidth and NumModels must be present
            // whenever TrainingFiles is.
            props.setProperty("RealDataCopied", props.getProperty("TrainingRealDataCopied"));
            props.setProperty("ModelWidth", props.getProperty("TrainingModelWidth"));
            props.setProperty("Executions", props.getProperty("NumModels"));

            System.out.println("\nProperties of the TRAINING:\n");
            System.out.println(props + "\n");

            // Real data file to drive the retrieval of evolved models
            for (String trainFile : props.getProperty("TrainingFiles").split(";")) {

                // Each file name is resolved against FilesDir, and the same path is then set as
                // both the training and the validation data.
                String tf = props.getProperty("FilesDir") + File.separator + trainFile;

                System.out.println("\n\n*******************************************************");
                System.out.println("\n\nTraining for " + tf);

                props.setProperty("TrainingPath", tf);
                props.setProperty("ValidationPath", tf);

                ArrayList<String> log = new ArrayList<>();

                // Execute the algorithm: runGE runs all Executions (NumModels) itself
                GramEvalTemporalModel.runGE(props, 1, null);

                // Each report line already has the form "Run;Obj;Model;Time", matching the
                // "#Run;Obj.;Model;Time" header.
                for (String s : CommonBehaviour.executionReport) {
                    // executionReport is static state filled by runGE, so it must be read after
                    // that call. A report line "3;0.12;expr;40" yields the model "expr"; a line
                    // with fewer than three fields would throw and end the program.
                    log.add(s);

                    // Collect the full list of generated models
                    models.add(s.split(";")[2]);
                }

                System.out.println("\n\n Execution report");
                System.out.println("==================\n");
                System.out.println("#Run;Obj.;Model;Time");
                for (String s : log) {
                    System.out.println(s);
                }

                // Write the log file for this file
                String logFile = props.getProperty("LoggerBasePath") + File.separator + trainFile + "models.csv";
                // The name is the training file name followed directly by "models.csv", so "a.csv"
                // gives "a.csvmodels.csv". The file is overwritten on each run, and a write
                // failure is only logged.
                File file = new File(logFile);
                try {
                    BufferedWriter writer = new BufferedWriter(new FileWriter(file));
                    writer.write("#Model;Obj.;Model;Time\n");
                    for (String line : log) {
                        writer.write(line + "\n");
                    }
                    writer.flush();
                    writer.close();
                } catch (IOException ex) {
                    Logger.getLogger(ExperimentsMedGec2016.class.getName()).log(Level.SEVERE, null, ex);
                }

                // Both console streams are flushed after each file so its output is written out
                // before the next file's training starts.
                System.out.flush();
                System.err.flush();
            }

            System.out.println("\n\n*******************************************************");
            System.out.println("\n\nEnd of training.");

            System.out.println("\n\n*******************************************************");
            System.out.println("\n\nResulting models:\n");

            for (String m : models) {
                System.out.println(m);
            }

            // all_models.csv lists every collected model, numbered from 0, with 0.0 in the
            // objective column in place of the reported value.
            String modelsFile = props.getProperty("LoggerBasePath") + File.separator + "all_models.csv";
            File mfile = new File(modelsFile);
            try {
                BufferedWriter fWriter = new BufferedWriter(new FileWriter(mfile));
                fWriter.write("#Model;Obj.;Model;Time\n");
                int i = 0;
                for (String m : models) {
                    fWriter.write(i + ";0.0;" + m + "\n");
                    i++;
                }

                fWriter.flush();
                fWriter.close();
            } catch (IOException ex) {
                Logger.getLogger(ExperimentsMedGec2016.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        // ***********************
        // ****  VALIDATION ****
        if ((props.getProperty("ValidationFiles") != null)) {

            // We perform the validation either with the models
            // generated in the previous step or with the models in
            // the property file "ModelsFile".
            if (models.isEmpty()) {
                // Reached when training was skipped or collected no models. ModelsFile is then the
                // only model source, and without it the program exits with status 0 before any
                // validation.
                if (props.getProperty("ModelsFile") != null) {
                    // Read the models in the file
                    BufferedReader reader = new BufferedReader(new FileReader(new File(props.getProperty("ModelsFile"))));
                    String line;
                    // Lines that are empty or start with '#' after trimming are skipped. For
                    // "1;0.0;expr" the third field "expr" becomes a model, while a line with fewer
                    // than three fields is reported on standard error and skipped rather than
                    // stopping the read.
                    while ((line = reader.readLine()) != null) {
                        // Process only not empty, non-comment lines
                        if ((!line.isEmpty()) && (!line.trim().startsWith("#"))) {
                            try {
                                // The model expression is the third column.
                                String[] values = line.split(";");
                                models.add(values[2]);
                            } catch (Exception e) {
                                // It will ignore malformed lines
                                System.err.println("Exception processing file: " + e.getLocalizedMessage());
                                System.err.println("--> Line contents: \"" + line + "\"");
                            }
                        }
                    }
                    reader.close();
                } else {
                    System.out.println("\n\nNo training and no models file (property ModelsFile). No validation was performed.\n");
                    System.exit(0);
                }
            }

            // The validation-specific keys replace the training ones. As in training, both must be
            // present because Properties rejects null values.
            props.setProperty("RealDataCopied", props.getProperty("ValidationRealDataCopied"));
            props.setProperty("ModelWidth", props.getProperty("ValidationModelWidth"));

            System.out.println("\nProperties of the VALIDATION:\n");
            System.out.println(props + "\n");

            // Files to use
            for (String valFile : props.getProperty("ValidationFiles").split(";")) {

                String vf = props.getProperty("FilesDir") + File.separator + valFile;
                System.out.println("\n\n*******************************************************");
                System.out.println("\n\nValidation for " + vf);

                props.setProperty("TrainingPath", vf);
                props.setProperty("ValidationPath", vf);

                // A new optimiser is built for each validation file, after that file's paths are
                // set. An IOException from it propagates out of main.
                GramEvalTemporalModel problem = new GramEvalTemporalModel(props, 8, 1);

                // Evaluate the models on this dataset
                ArrayList<String> evaluatedData = problem.getCommon().validateAndReturnEvaluationsAsString(models, false);

                // Write the results to a temporary file            
                String tmpFile = props.getProperty("LoggerBasePath") + File.separator + valFile + "_evaluation.csv";

                File file = new File(tmpFile);
                // Unlike the training logs, a failure writing this file is not caught and ends the
                // program.
                BufferedWriter writer = new BufferedWriter(new FileWriter(file));
                for (String line : evaluatedData) {
                    writer.write(line + "\n");
                }

                writer.flush();
                writer.close();

                // *****************
                // ** Run ProbFit
                WelroRix pf = new WelroRix();

                // WelroRix reloads the evaluations just written, so the writer must be closed
                // first for the file to be complete.
                pf.loadData(tmpFile);

                String resFile = props.getProperty("LoggerBasePath") + File.separator + valFile + "_final.csv";
                // The ranked models are written to the valFile name followed by "_final.csv" and
                // are also returned for printing below.
                ArrayList<Model> evaluatedModels = pf.writeSortedModelsToFile(resFile, 5, true, true);

                System.out.println("\n\nEvaluated models:\n");
                System.out.println("p-value;R^2;RMSE;Model");
                for (Model m : evaluatedModels) {
                    // R^2 and RMSE are computed against the real data loaded by WelroRix, in
                    // the column order of the header above.
                    double r2 = UtilStats.computeRSquare(pf.getRealDataArray(), m.getData());
                    double rmse = UtilStats.computeRMSE(pf.getRealDataArray(), m.getData());

                    System.out.println(m.getpValue() + ";" + r2 + ";" + rmse + ";" + m.getExpression());
                }

                System.out.println("\n");
            }
        }

    }

}
