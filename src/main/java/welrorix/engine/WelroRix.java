/*
 * Fits a set of simulated model series to one series of real data. loadData reads a
 * semicolon-separated file whose first column is the real data and whose other columns are models,
 * then scores each model with a chi-square p-value and sorts the models from best to worst.
 * generateBands builds a percentage band around the real data and percentile bands across the top
 * models. runWelroRix reads the real band arrays, so generateBands must run first; it searches for
 * the number of top models whose percentile band best fits that real band. writeSortedModelsToFile
 * exports those top models with an optional average column.
 */
package welrorix.engine;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.DefaultTableModel;

import org.apache.commons.math3.distribution.ChiSquaredDistribution;
import org.apache.commons.math3.stat.StatUtils;
import org.apache.commons.math3.stat.descriptive.rank.Percentile;

public class WelroRix {
    private DefaultTableModel inputDataTableModel;
    private DefaultTableModel pvalueDataTableModel;
    private ArrayList<Model> models;

    /**
     * Scale factor for eliminateDecimals, which keeps eight decimal places by multiplying and then
     * rounding up.
     */
    final long PRECISION = 100000000;

    private ArrayList<Double> real;
    private double[] realDataArray;

    private ArrayList<Double> lowerReal;
    private double[] lowerRealArray;

    private ArrayList<Double> upperReal;
    private double[] upperRealArray;
    
    private ArrayList<Double> avgModels;
    private double[] avgModelsArray;

    private ArrayList<Double> lowerModels;
    private ArrayList<Double> upperModels;


    private String errorMsg;
    private String realHeader;

    /**
     * One shared estimator with the R_7 estimation type; getPercentile replaces its data on every
     * call, so each result depends only on the array just passed.
     */
    Percentile perc;

    public WelroRix()
    {
        errorMsg = "";
        inputDataTableModel = new DefaultTableModel();
        models = new ArrayList<Model>();
        real = new ArrayList<Double>();
        pvalueDataTableModel = new DefaultTableModel();
        perc = new Percentile().withEstimationType(Percentile.EstimationType.R_7);
    }
    
    /**
     * Returns the last error and clears it, so each message is read only once.
     */
    public String getErrorMessage()
    {
        String s = errorMsg;
        errorMsg = "";
        return s;
    }

    public DefaultTableModel getInputDataTableModel() {
        return inputDataTableModel;
    }

    public void setInputDataTableModel(DefaultTableModel inputDataTableModel) {
        this.inputDataTableModel = inputDataTableModel;
    }

    /**
     * Lines starting with # set the headers, with the last such line winning. Every other
     * non-empty line becomes one row: field 0 is the real value and the rest are model values. A
     * row that fails to parse is reported on stderr and skipped whole, because real.add runs only
     * after every model value has parsed. Returns the number of rows kept, or -1 on a file error.
     */
    public int loadData(String inputFile)
    {
        int cont = 0;
        BufferedReader br = null;
        String s;
        String[] objs;
        String[] headers = null;
        double[] data = null;
        
        ArrayList<double[]> rawModels = new ArrayList<double[]>();

        real.clear();
        try {
            br = new BufferedReader(new FileReader(new File(inputFile)));
            while ((s = br.readLine()) != null) {
                if(!s.isEmpty())
                {
                    if(s.trim().startsWith("#"))
                    {
                        // For example "#Real;M1;M2" gives ["Real","M1","M2"]; entry 0 labels the
                        // real column and the rest label the models.
                        headers = s.trim().substring(1).split(";");
                    }
                    else
                    {
                        try{
                            objs = s.split(";");

                            // The row "1.0;2.0;3.0" gives real value 1.0 and model values [2.0,
                            // 3.0].
                            data = new double[objs.length-1];
                            for(int i=0; i<data.length; i++)
                            {
                                data[i] = Double.valueOf(objs[i+1]);
                            }
                            real.add(Double.valueOf(objs[0]));
                            rawModels.add(data);
                            cont++;
                        }catch(Exception e){
                            System.err.println("Exception processing file: "+e.getLocalizedMessage());
                            System.err.println("--> Line contents: \""+s+"\"");
                        }
                    }
                }
            }
        } catch (FileNotFoundException ex) {
            errorMsg = "File not found: "+ex.getLocalizedMessage();
            cont = -1;
        } catch (IOException ex) {
            errorMsg = "IO Exception";
            cont = -1;
        }finally{
            try{
                if(br != null)
                    br.close();
            }catch(IOException ex){
                errorMsg = "IO Exception: "+ex.getLocalizedMessage();
                cont = -1;
            }
        }

        if(headers != null)
        {
            realHeader = headers[0];
        }
        else
        {
            realHeader = "Real Data";
        }

        // Must be filled before generateModels, which scores each model against this array.
        realDataArray = new double[real.size()];
        for(int i=0; i<real.size(); i++)
        {
            realDataArray[i] = real.get(i);
        }

        // Drops the real column's header so that header i lines up with model column i.
        generateModels(rawModels, headers!=null?Arrays.copyOfRange(headers,1,headers.length):null);
        fillInTableModels();
        return cont;
    }

    /**
     * Calcula la banda inferior y superior de los datos experimentales utilizando
     * el error porcentual recibido. Las bandas son almacenadas en lowerReal y upperReal.
     * @param maxError error porcentual de la banda
     */
    public void generateRealDataBand(double maxError)
    {
        lowerReal = new ArrayList<Double>();
        upperReal = new ArrayList<Double>();

        lowerRealArray = new double[real.size()];
        upperRealArray = new double[real.size()];

        // For example, maxError 10 with d = 50 gives e = 0.1 and a band from 45 to 55.
        double e = maxError/100;
        int i=0;

        for(double d : real)
        {
            double dl = d*(1-e);
            lowerReal.add(dl);
            lowerRealArray[i] = dl;

            double du = d*(1+e);
            upperReal.add(du);
            upperRealArray[i] = du;
            
            i++;
        }

    }

    /**
     * For each row j, gathers the values of the first selModels models, which are the best ones
     * after sorting, and records their lower percentile, upper percentile and mean. On an invalid
     * count it sets errorMsg, returns false and leaves the lists empty.
     */
    private boolean generateModelsBand(double conf, int selModels)
    {   
        double lwr_per;
        double upt_per;
        
        avgModels = new ArrayList<Double>();
        lowerModels = new ArrayList<Double>();
        upperModels = new ArrayList<Double>();

        // conf 95 gives the 2.5th and 97.5th percentiles.
        lwr_per = (100-conf)/2;
        upt_per = 100 - lwr_per;
        
        double[] darr;

        if(selModels > 0 && selModels <= models.size())
        {
            for(int j=0; j<models.get(0).size(); j++)
            {
                darr = new double[selModels];
                for(int i=0; i<selModels; i++)
                {
                    darr[i] = models.get(i).get(j);
                }
                lowerModels.add(getPercentile(lwr_per, darr));
                upperModels.add(getPercentile(upt_per, darr));
                avgModels.add(getAverage(darr));               
            }

            avgModelsArray = new double[avgModels.size()];
            for(int i=0; i<avgModelsArray.length; i++)
                avgModelsArray[i] = avgModels.get(i);
            
            return true;
        }else{
            if(selModels == 0)
                errorMsg = "More than 0 models must be selected.";
            else
                errorMsg = "There are only "+getNumberOfModels()+" available models.";
        }
        return false;
    }

    /**
     * The real band is rebuilt even when the model band is rejected.
     */
    public boolean generateBands(double error, double confLevel, int selModels)
    {
        generateRealDataBand(error);
        return generateModelsBand(confLevel, selModels);
    }   

    private double getPercentile(double p, double[] darr)
    {
        perc.setData(darr);
        return perc.evaluate(p);
    }

    public ArrayList<Double> getReal()
    {
        return real;
    }


    public ArrayList<Double> getLowerPercentil()
    {
        return lowerReal;
    }

    public ArrayList<Double> getUpperPercentil()
    {
        return upperReal;
    }

    public ArrayList<Double> getAvgModels()
    {
        return avgModels;
    }

    public ArrayList<Double> getLowerModelPercentil()
    {
        return lowerModels;
    }

    public ArrayList<Double> getUpperModelPercentil()
    {
        return upperModels;
    }

    /**
     * Scales by PRECISION and rounds up, e.g. 0.123456789 becomes 12345678.9 and then 12345679.
     */
    private double[] eliminateDecimals(double[] arrD)
    {
        double[] res = new double[arrD.length];
        for(int i=0; i<arrD.length; i++)
        {
            res[i] = Math.ceil(arrD[i]*PRECISION);
        }
        return(res);
    }

    private long[] turnIntoLong(double[] arrD)
    {
        arrD = eliminateDecimals(arrD);
        long[] arrL = new long[arrD.length];

        for(int i=0; i<arrD.length; i++)
            arrL[i] = (long)arrD[i];

        return arrL;
    }

    /**
     * Pearson chi-square statistic, the sum of (E-O)^2/E, tested with n-1 degrees of freedom. For
     * example, expected [10,10] and observed [12,8] give 0.4+0.4 = 0.8 with 1 degree of freedom.
     * If the CDF throws, the error is printed and 0 is returned.
     */
    public double calculatePvalue(double[] expectedIn, double[] observedIn)
    {

        double pValue = 0;
        double acu = 0;
        for(int i=0; i<expectedIn.length; i++)
        {
            acu = acu + ((Math.pow((expectedIn[i]-observedIn[i]),2))/expectedIn[i]);
        }
        ChiSquaredDistribution chiDist = new ChiSquaredDistribution(expectedIn.length-1);
        try{
            pValue = 1-chiDist.cumulativeProbability(acu);
        }catch(Exception e)
        {
            System.err.println("Error calculating p-value: "+e.getLocalizedMessage());
            System.err.println("--> Accumulated value was: "+acu);
        }
        return pValue;
    }

    /**
     * Transposes the rows into columns, so model i takes value i from every row. Each model is
     * named by its header, or "#i" when there is none, and is scored against realDataArray. The
     * list is then sorted best first.
     */
    private void generateModels(ArrayList<double[]> rawModels, String[] headers)
    {
        models.clear();

        // Sin filas de datos no hay modelos que generar
        if(rawModels.isEmpty())
            return;

        Model m;
        //Generar los modelos
        for(int i=0; i<rawModels.get(0).length; i++)
        {
            m = new Model(rawModels.size());
            if(headers != null)
            {
                m.setExpression(headers[i]);
            }else{
                m.setExpression("#"+i);
            }

            for(int j=0 ;j<rawModels.size(); j++)
            {
                m.add(rawModels.get(j)[i]);
            }

            m.setpValue(calculatePvalue(realDataArray, m.getData()));

            models.add(m);
        }

        Collections.sort(models);
    }

    /**
     * Rebuilds the input table with the real column first and then the models in sorted order, and
     * writes one name/p-value row per model.
     */
    private void fillInTableModels()
    {
        inputDataTableModel.setColumnCount(0);
        inputDataTableModel.setRowCount(0);
        pvalueDataTableModel.setRowCount(0);

        inputDataTableModel.addColumn(realHeader, real.toArray());
        for(Model m : models)
        {
            inputDataTableModel.addColumn(m.getExpression(), m.getDataD());
            pvalueDataTableModel.addRow(new String[] {m.getExpression(), String.valueOf(m.getpValue())});
        }
    }

    public DefaultTableModel getPvalueDataTableModel()
    {
        return pvalueDataTableModel;
    }

    public int getNumberOfModels()
    {
        return models.size();
    }

    /**
     * Iterates over l1's length, so l2 must be at least as long. For example, [1,2] against [2,4]
     * gives sqrt((1+4)/2) ≈ 1.581.
     */
    public double getRMSE(ArrayList<Double> l1, ArrayList<Double> l2)
    {
        double acu = 0;

        for(int i=0; i<l1.size(); i++)
        {
            acu = acu + Math.pow((l1.get(i)-l2.get(i)),2);
        }

        return Math.sqrt(acu/l1.size());
    }

    private double getAverage(double[] darr)
    {
        return StatUtils.mean(darr);
    }

    /**
     * Tries the top i+1 models for i+1 from 2 to the model count. For each size it takes per-row
     * lower and upper percentiles across those models and tests them against lowerRealArray and
     * upperRealArray, which are set by generateBands and must exist. The size with the highest
     * worse-of-two p-value wins; ties keep the smaller size, and 2 is returned when no p-value
     * exceeds 0.
     */
    public int runWelroRix(double alpha)
    {
        System.out.println("\n\n== Prob. Fitting started =========================\n");
        System.out.println("Num. Models; p-value");
        double pvalueL, pvalueU, pvMin;
        double[] dataL, dataU;
        double percentilPart;
        int numSelModels = 2;
        int arrLen;
        double bestPvalue = 0;

        double[] darr;
        
        // alpha 90 gives the 5th percentile here and the 95th through alpha+percentilPart.
        percentilPart = (100-alpha)/2;
        
        arrLen = models.get(0).size();
        for(int i=1; i<models.size(); i++)
        {
            dataL = new double[arrLen];
            dataU = new double[arrLen];
            for(int j=0; j<models.get(0).size(); j++)
            {
                darr = new double[i+1];
                for(int k=0; k<=i; k++)
                    darr[k] = models.get(k).get(j);


                dataL[j] = getPercentile(percentilPart, darr);
                dataU[j] = getPercentile(alpha+percentilPart, darr);
                
            }
            //Con dataL y dataU se obtienen los percentiles, y se obtiene el p-value con esos datos...
            pvalueL = calculatePvalue(lowerRealArray, dataL);
            pvalueU = calculatePvalue(upperRealArray, dataU);

            // Taking the minimum means a size scores well only if both bounds fit their real band.
            pvMin = Math.min(pvalueL, pvalueU);

            if(pvMin > bestPvalue)
            {
                bestPvalue = pvMin;
                numSelModels = i+1;
            }

            System.out.println((i+1)+";"+pvMin);
        }
        System.out.println("\n\n== Prob. Fitting finised =========================");
        System.out.println("\n  Best result: "+numSelModels+" models, p-value: "+bestPvalue);
        return numSelModels;
    }

    public double[] getAvgModelsArray()
    {
        return avgModelsArray;
    }

    public double[] getRealDataArray()
    {
        return realDataArray;
    }

    /**
     * Writes a header line of "# " followed by optional "gl;" and "Avg;" and the names of the
     * first selModels models. Each following row holds the real value, then the average, then each
     * model value, each included only if selected. Returns the average model first, if written,
     * followed by the top selModels models. IO errors are logged and the list is still returned.
     */
    public ArrayList<Model> writeSortedModelsToFile(String fileName, int selModels, boolean writeReal, boolean writeAvg)
    {
        ArrayList<Model> selected = new ArrayList<Model>();
        double avg;
        
        Model avgModel = new Model(models.get(0).getData().length);
        avgModel.setExpression("Average");
        
        String line;

        File file;
        BufferedWriter bw = null;

        try {
                file = new File(fileName);
                bw = new BufferedWriter(new FileWriter(file));

                line = "# ";
                if(writeReal)
                    line += "gl;";

                if(writeAvg)
                    line += "Avg;";
                
                for(int j=0; j<selModels; j++)
                {
                    line += models.get(j).getExpression()+";";
                }
                bw.write(line+"\n");
                
                for(int k=0; k<models.get(0).getData().length; k++)
                {
                    avg = 0.0;

                    line = "";
                    for(int j=0; j<selModels; j++)
                    {
                        avg = avg + models.get(j).getData()[k];
                        
                        line += models.get(j).getData()[k]+";";
                    }
                    avg = avg/selModels;
                    if(writeAvg)
                    {
                        // The average is prepended before the real value, so the real value ends
                        // up first, matching the header order.
                        line = avg+";"+line;
                        avgModel.add(avg);
                    }
                    if(writeReal)
                    {
                        line = realDataArray[k]+";"+line;
                    }
                    bw.write(line+"\n");
                }
                bw.flush();
                bw.close();

        } catch (IOException ex) {
            Logger.getLogger(WelroRix.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            try {
                if(bw != null)
                    bw.close();
            } catch (IOException ex) {
                Logger.getLogger(WelroRix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        if(writeAvg)
        {
            // Only rows written to the file reach avgModel, so if writing fails partway its data
            // is shorter than the real series.
            avgModel.setpValue(calculatePvalue(realDataArray, avgModel.getData()));
            selected.add(avgModel);
        }

        for(int i=0; i<selModels; i++)
        {
            selected.add(models.get(i));
        }

        return selected;
    }
}
