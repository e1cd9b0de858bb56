/*
 * Starts the program either as a command-line batch run or as the graphical application, depending
 * on whether exactly one argument is given. In batch mode the argument names a properties file.
 * After three settings are forced, a true Training property runs the search once for each
 * non-hidden file of the training directory, with the variant picked by GrammaticalEvolutionType.
 * A true TestPatients property instead passes the model and data directories to TestModels.
 * Training writes the report lines left in CommonBehaviour.executionReport to a CSV for each
 * training file and to one combined CSV under LoggerBasePath, and Training wins when both flags
 * are true.
 */
package gui;

import algorithm.CommonBehaviour;
import algorithm.DynamicSGE;
import algorithm.GramEvalTemporalModel;
import algorithm.StaticSGE;
import algorithm.TestModels;
import algorithm.TreeGE;
import algorithm.Tree_CFG_GP;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Launcher {
    
    /**
     * Property keys that select the batch mode and its directories.
     */
    private static final String TRAINING_PHASE_PROP = "Training";
    private static final String TRAINING_FILES_DIR_PROP = "TrainingFilesDirectory";
    private static final String TEST_PATIENTS_PROP = "TestPatients";
    private static final String MODELS_DIR_PROP = "ModelsDir";
    private static final String DATA_DIR_PROP = "DataDir";

	/*
     * MAIN
     */
    public static void main(String[] args) {

        // Exactly one argument selects batch mode; zero arguments, or two or more, start the GUI
        // with the same arguments.
        if (args.length == 1) {
            System.out.println("*********************************************");
            System.out.println("**   Pancreas Model Tools - GE Optimizer   **");
            System.out.println("*********************************************");
            
            Properties props = GramEvalTemporalModel.loadProperties(args[0]);
            
            System.out.println("\nProperties of the execution:\n");
            System.out.println(props + "\n");
            
            // These three values are overwritten whatever the file says, before any run is started
            // with props.
            props.setProperty("ViewResults","false");
            props.setProperty("ErrorThreshold","0.0");
            props.setProperty("NormalizeData","false");

            // Collects the model field from every training file for the combined file written at
            // the end.
            ArrayList<String> models = new ArrayList<>();
            
            // Boolean.valueOf is true only for "true" in any letter case, so a missing value or
            // another value such as "yes" skips training and falls through to the test check.
            if (props.getProperty(TRAINING_PHASE_PROP)!=null && Boolean.valueOf(props.getProperty(TRAINING_PHASE_PROP))){
                
                int numExecutions = 1;
                if (props.getProperty("Executions")!=null){
                    numExecutions =Integer.valueOf(props.getProperty("Executions"));
                }
                
                // Iterate for each training file of the directory
                String trainingFilesDir= "";
                // Without this directory there is nothing to iterate over, so the program exits
                // with status 0.
                if (props.getProperty(TRAINING_FILES_DIR_PROP)==null){
                    System.out.println("\nERROR: no directory for training files. Check "+TRAINING_FILES_DIR_PROP+" property.");
                    System.exit(0);
                } else {
                    trainingFilesDir = props.getProperty(TRAINING_FILES_DIR_PROP);
                }

                // Returns names only, without the directory; they are joined with File.separator
                // below, so directory "train" and file "p1.csv" give "train/p1.csv" where the
                // separator is "/".
                String[] trainingFiles = obtainTrainingFiles(props.getProperty(TRAINING_FILES_DIR_PROP));
                for (String trainFile : trainingFiles){

                    String tf = trainingFilesDir+File.separator+trainFile;
                    
                    System.out.println("\n\n*******************************************************");
                    System.out.println("\n\nTraining for "+tf);
                    // Replaced for each file, on the same props object, before that file's run
                    // starts.
                    props.setProperty("TrainingPath", tf);
                    
                    ArrayList<String> log = new ArrayList<>();
                    // GrammaticalEvolutionType must be set, since equals is called on its value.
                    // Codes 0 to 4 pick the variant, and any other code runs nothing for this
                    // file.
                    if (props.getProperty("GrammaticalEvolutionType").equals("0")){
                        // Run standard GE
                        GramEvalTemporalModel.runGE(props, 1, null);
                       
                    } else if (props.getProperty("GrammaticalEvolutionType").equals("1")){
                        // Run static SGE
                        StaticSGE.runGE(props, 1, null);
                        
                    } else if (props.getProperty("GrammaticalEvolutionType").equals("2")){
                        // Run dynamic SGE
                        DynamicSGE.runGE(props, 1, null);                        
                    
                    } else if (props.getProperty("GrammaticalEvolutionType").equals("3")){
                        // Run Tree-based GE
                        TreeGE.runGE(props, 1, null);
                        
                    } else if (props.getProperty("GrammaticalEvolutionType").equals("4")){
                        // Run CFG-based GP
                        Tree_CFG_GP.runGE(props, 1, null);
                    }
                    
                    // Collect the reports of the executions
                    for(int i=0; i<CommonBehaviour.executionReport.size(); i++){
                        // Reads every line held in the shared static report list after the run.
                        String s=CommonBehaviour.executionReport.get(i);
                        log.add(s);
                        // Reports are separated by ';' and field index 2 is kept as the model,
                        // matching the header written below. For example, "1;0.42;x+2;10" adds
                        // "x+2". A report with fewer than three fields throws an index exception
                        // here.
                        models.add(s.split(";")[2]);
                    }
                    
                    //Write log file
                    String logFile = props.getProperty("LoggerBasePath") +
                                        File.separator + trainFile + "_models.csv";
                    
                    // Named after the training file under LoggerBasePath, so "p1.csv" gives
                    // "p1.csv_models.csv". FileWriter opened without append replaces any existing
                    // file of that name.
                    File file = new File(logFile);  
                    try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) { 
                        writer.write("# Date: " + new Date() + "\n");
                        writer.write("# Training file: " + tf + "\n\n"); 
                        writer.write("#Model;Obj.;Model;Time\n");    

                        for (String line : log) {
                            writer.write(line + "\n");
                        }
                    
                        writer.flush();
                    } catch (IOException ex) {
                        // A write failure is logged and the loop continues with the next training
                        // file.
                        Logger.getLogger(Launcher.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // Flushed after each file, so the console output of one run is written out
                    // before the next run starts.
                    System.out.flush();
                    System.err.flush();
                }
                System.out.println("\n\n*******************************************************");
                System.out.println("\n\nEnd of training.");
                System.out.println("\n\n*******************************************************");
                System.out.println("\n\nResulting models:\n");
                for (String m : models)
                    System.out.println(m);
                
                //Write models file
                String modelsFile = props.getProperty("LoggerBasePath") +
                                    File.separator +"All_models_"+System.currentTimeMillis()+"_.csv";

                // The millisecond timestamp in the name gives each batch run its own combined
                // file, in the form All_models_<millis>_.csv.
                File mfile = new File(modelsFile);  
                try (BufferedWriter fWriter = new BufferedWriter(new FileWriter(mfile))) { 
                    fWriter.write("# Date: " + new Date() + "\n\n"); 
                    fWriter.write("#Model;\n");    

                    for (String m : models) {
                        fWriter.write(m+ "\n");
                    }

                    fWriter.flush();
                } catch (IOException ex) {
                    Logger.getLogger(Launcher.class.getName()).log(Level.SEVERE, null, ex);
                }
                
            } else if (props.getProperty(TEST_PATIENTS_PROP)!=null && Boolean.valueOf(props.getProperty(TEST_PATIENTS_PROP))) {
            
                // Either value may be null; both are passed unchanged to TestModels.
                String modelsDir = props.getProperty(MODELS_DIR_PROP);
                String dataDir = props.getProperty(DATA_DIR_PROP);
                
                System.out.println("\n\n*******************************************************");
                System.out.println("\n\nEvaluation for models in:\n\t" + modelsDir
                                    + "\n\nWith data in:\n\t" + dataDir);
                
                TestModels.testModels(dataDir, modelsDir, props);
                
                System.out.println("\n\n*******************************************************");
                System.out.println("\n\nEnd of test.");
                System.out.println("\n\n*******************************************************");
            }
        } else {
            // Set before MainWindow.main, so the application name is in place when the windowing
            // code starts.
            System.setProperty("apple.awt.application.name", "Pancreas Model Tools");
            MainWindow.main(args);
        }
    }
    
    /**
     * Lists the directory's entries, subdirectories included, and drops names that begin with '.'.
     * The argument must name a readable directory, because File.list returns null otherwise and
     * Arrays.asList then throws. The order is whatever File.list returns, which is not guaranteed
     * to be sorted.
     */
    private static String[] obtainTrainingFiles(String dir){
        
        File f = new File(dir);
        List<String> parsedList = new ArrayList<>();
        
        // Skip hidden files
        for(String s : Arrays.asList(f.list())){
            if (!s.startsWith("."))
                parsedList.add(s);
        }
        
        String[] list = new String[parsedList.size()];        
        // toArray fills the presized array and returns it.
        list=parsedList.toArray(list);
        
        return list;
    }
}
