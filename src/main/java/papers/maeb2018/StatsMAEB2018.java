/*
 * Evaluates a list of previously found model expressions on one spatial data set and prints the
 * results. The main method configures a GramEvalTemporalModel from hard-coded paths and settings,
 * then reads the solutions file. It splits each line into a prefix and the model after its last
 * ';', evaluates all models in one call, and prints each result followed by its line's prefix and
 * model.
 */
package papers.maeb2018;

import algorithm.GramEvalTemporalModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StatsMAEB2018 {

    static GramEvalTemporalModel ge = null;

    public static void main(String[] args) {

        String basePath = "/Users/jdoe/Documents/Repositorios/github_ABSys/";
        String workDir = "/Users/jdoe/Documents/Code/Proyectos_Netbeans_con_codigo_en_repositorio/PancreasModelTools/work2";

        String solsPath = basePath + "maeb-2017/2018_R2vsRMSE/resultados/spatial-sols.csv";
        String filePath = basePath + "maeb-2017/2018_R2vsRMSE/resultados/Datos/spatial_coevolution.csv";

        int modelSize = 1676;

        Properties props = new Properties();
        props.setProperty("TrainingPath", filePath);
        props.setProperty("ValidationPath", filePath);
        props.setProperty("ModelWidth", String.valueOf(modelSize));
        props.setProperty("BnfPathFile", basePath + "/maeb-2017/2018_R2vsRMSE/resultados/GrammarsHL/spatial_HL.bnf");
        props.setProperty("ErrorThreshold", "0.0");
        props.setProperty("WorkDir", workDir);
        props.setProperty("RealDataCopied", "0");
        props.setProperty("Objectives", "0");
        props.setProperty("ClassPathSeparator", ":");
        props.setProperty("NormalizeData", "false");
        props.setProperty("ChromosomeLength", "256");
        props.setProperty("MaxWraps", "5");

        try {
            // If construction fails, the error is printed and nothing is evaluated.
            ge = new GramEvalTemporalModel(props, 10, 1);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        ArrayList<String> sols = readSolsFromFile(solsPath);

        ArrayList<String> prefix = new ArrayList<>(sols.size());
        ArrayList<String> models = new ArrayList<>(sols.size());

        for (String s : sols) {
            String[] parts = s.split(";");
            String m = parts[parts.length - 1];
            models.add(m);
            // A line with no ';' adds a model with an empty prefix.
            if (parts.length > 1) {
                // For "r1;0.5;expr" the model is "expr" and the prefix keeps the 11 - 4 - 1 = 6
                // characters before the last ';', giving "r1;0.5".
                String p = s.substring(0, s.length() - m.length() - 1);
                prefix.add(p);
            } else {
                prefix.add("");
            }
        }

        ArrayList<String> vals = ge.getCommon().evaluateSolutions(models);
        // The results must hold one more entry than sols: entry 0 is printed on its own, and entry
        // i is printed with the prefix and model of solution i-1.
        System.out.println(vals.get(0));
        for (int i = 1; i < sols.size() + 1; i++) {
            System.out.println(vals.get(i) + prefix.get(i - 1) + ";" + models.get(i - 1));
        }

    }

    /**
     * Collects the non-empty lines of the file in order. If opening or reading fails, the error is
     * logged and the lines read so far are returned, which may be an empty list.
     */
    private static ArrayList<String> readSolsFromFile(String filePath) {

        ArrayList<String> sols = new ArrayList<>();

        try {
            BufferedReader reader = new BufferedReader(new FileReader(new File(filePath)));
            String line;
            do {
                line = reader.readLine();

                if (line != null && !line.isEmpty()) {
                    sols.add(line);
                }

            } while (line != null);

            reader.close();
        } catch (Exception ex) {
            Logger.getLogger(StatsMAEB2018.class.getName()).log(Level.SEVERE, null, ex);
        }

        return sols;
    }

}
