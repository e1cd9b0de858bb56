/*
 * Builds a normalized data table from run properties and evaluates candidate expressions by
 * generating Java source for a class named PopEvaluator plus the thread id, compiling it in the
 * compiler's work directory and loading it as an AbstractPopEvaluator bound to the validation
 * table. The evaluation methods call evaluateExpression(i), then read column 0 of each time-table
 * row as the real value and the last column as the prediction, to plot, return or score them.
 * runGE drives repeated algorithm executions, filling a shared Swing table model and a
 * run-prefixed report, while stopExecution sets a static flag that is checked before each new run.
 * Much of the state is static (algorithm, realDataCopied, the log file path, the table model), so
 * it is shared by all instances and the latest assignment wins. logPopulation must run before
 * addToLogFile, because it sets the file path that addToLogFile appends to.
 */
package algorithm;

import data.Common;
import data.NormalizedDataTable;

import gui.ScopeV2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Observer;
import java.util.Properties;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import jeco.core.algorithm.Algorithm;
import jeco.core.algorithm.ga.StaticSimpleGeneticAlgorithmBestWithPopRenovation;
import jeco.core.algorithm.sge.AbstractGECommon;
import jeco.core.problem.Solution;
import jeco.core.problem.Solutions;
import jeco.core.problem.Variable;

import util.MyCompiler;
import util.MyLoader;
import util.UtilStats;

public class CommonBehaviour<T extends Variable<?>>{

	private static final Logger logger = Logger.getLogger(CommonBehaviour.class.getName());
	 //Attributes
		protected int threadId;
		/**
		 * Writes nothing itself, but its work directory is where generated evaluator sources are
		 * written, compiled and then loaded from.
		 */
		protected MyCompiler compiler;
		protected NormalizedDataTable<T> dataTable;
		protected Properties properties;
		/**
		 * Assigned only in validateSolutions, and replaced by each successful call;
		 * evaluateExpression and getTimeTable are always called on it after validation succeeds.
		 */
		protected AbstractPopEvaluator evaluator;
		public static final String REPORT_HEADER="Obj.;Model;Time";
		/**
		 * Holds only the current run's lines while runGE is running; printFinalReport replaces
		 * them with every run's lines, each prefixed by its run index.
		 */
		public static ArrayList<String> executionReport = new ArrayList<String>();
		/**
		 * Static, so every constructor overwrites it for all instances; it is the number of
		 * leading time-table rows dropped before statistics are computed, and it widens the data
		 * table's model width.
		 */
		protected static int realDataCopied=0;

		/**
		 * Set by logPopulation with a date-time-stamped name under LoggerBasePath; addToLogFile
		 * appends to whatever file it names.
		 */
		protected static String logPopulationOutputFile;
		/**
		 * Bit flags OR-ed into the logPopulation argument; for example 0x05 selects genotype and
		 * fitness columns.
		 */
		public static final int LOG_GENOTYPE_MASK=0x01;
		public static final int LOG_USED_GENES_MASK=0x02;
		public static final int LOG_FITNESS_MASK=0x04;
		public static final int LOG_PHENOTYPE_MASK=0x08;
		public static final int LOG_EVALUATION_MASK=0x10;
		public static final int LOG_ALL_GENES_MASK=0x20;
		/**
		 * Reset to false at the start of runGE and checked before each run, so a stop takes effect
		 * only after the current execution returns.
		 */
		public static boolean stop;
		/**
		 * The algorithm passed to the most recent runGE call; stopExecution and hasToLog both act
		 * on it.
		 */
		private static Algorithm<?> algorithm;

	    private static AbstractGECommon<?> problem = null;

		/**
		 * NormalizeData defaults to false and RealDataCopied to 0 when absent; ErrorThreshold and
		 * ModelWidth must be present and numeric, or the Double/Integer parsing below throws.
		 */
		public CommonBehaviour(AbstractGECommon<T> geProblem,Properties properties,int threadId,int nObjectives){

			this.properties=properties;
			this.threadId=threadId;
			this.compiler = new MyCompiler(properties, logger);

			boolean normalizeData=false;
			if(properties.getProperty("NormalizeData")!=null){
				normalizeData=Boolean.valueOf(properties.getProperty("NormalizeData"));
			}
			
			if(this.properties.getProperty("RealDataCopied") != null)
				realDataCopied = Integer.valueOf(this.properties.getProperty("RealDataCopied"));
			else
				realDataCopied = 0;

			CommonBehaviour.problem = geProblem;			



			// The table width is ModelWidth plus the copied real rows; for example ModelWidth 10
			// and RealDataCopied 3 give 13.
			dataTable=new NormalizedDataTable<T>(geProblem, properties.getProperty("TrainingPath"), properties.getProperty("ValidationPath"), 
					Double.valueOf(properties.getProperty("ErrorThreshold")), Boolean.valueOf(properties.getProperty("ViewResults")),normalizeData,
					Integer.valueOf(properties.getProperty("ModelWidth"))+realDataCopied);


		}

		/**
		 * Shared by every instance and by the static runGE; setViewTable attaches it to a JTable
		 * once, and runGE later replaces its columns and rows.
		 */
		static DefaultTableModel solutionsTableModel = new DefaultTableModel();
		public static void setViewTable(JTable tableSolutions){
			solutionsTableModel.setColumnIdentifiers(new String[]{"Solutions"});
			tableSolutions.setModel(solutionsTableModel);
		}

		/**
		 * Compiles all expressions together, then plots the validation time table once per
		 * expression, titled by its index; if compiling or loading fails, nothing is plotted and
		 * false is returned.
		 */
		public boolean validateAndDisplaySolutions(ArrayList<String> strSols){
			if(validateSolutions(strSols)){
				for(int i=0;i<strSols.size();i++){
					evaluator.evaluateExpression(i);
					createDataPlot(evaluator.getTimeTable(),"Evaluation","Sol. "+i ,strSols.get(i));
				}
				return true;
			}else{
				return false;
			}
		}

		/**
		 * Columns are written in a fixed order that differs from the bit values: the all-genes
		 * flag (0x20) comes third. For example 0x0C writes "Reported stats;;Fitness;Phenotype;"
		 * plus a newline. Each call starts a new file, since the name carries the current date and
		 * time.
		 */
		public static void logPopulation(int logPopulation,Properties properties){
			String fileName = "Log_Population_"+Common.currentDateTimeAsFormattedString()+".csv";
			CommonBehaviour.logPopulationOutputFile=properties.getProperty("LoggerBasePath")+File.separator+fileName;
			StringBuilder buffer = new StringBuilder();
			buffer.append("Reported stats;;");
			if((logPopulation&LOG_GENOTYPE_MASK)==LOG_GENOTYPE_MASK){
				buffer.append("Genotype;");
			}
			if((logPopulation&LOG_USED_GENES_MASK)==LOG_USED_GENES_MASK){
				buffer.append("Used genes;");
			}
			if((logPopulation&LOG_ALL_GENES_MASK)==LOG_ALL_GENES_MASK){
				buffer.append("Number genes;");
			}
			if((logPopulation&LOG_FITNESS_MASK)==LOG_FITNESS_MASK){
				buffer.append("Fitness;");
			}
			if((logPopulation&LOG_PHENOTYPE_MASK)==LOG_PHENOTYPE_MASK){
				buffer.append("Phenotype;");
			}
			if((logPopulation&LOG_EVALUATION_MASK)==LOG_EVALUATION_MASK){
				buffer.append("Evaluation;");
			}
			buffer.append("\n");
			addToLogFile(buffer.toString());
		}

		public int getNumVariables() {
			return this.evaluator.getNumVariables();
		}

		/**
		 * Returns the real series first, then one prediction series per expression; for 2
		 * expressions over 5 rows that is three arrays of length 5. It returns an empty list if
		 * validation fails.
		 */
		public ArrayList<double[]> validateAndReturnEvaluations(ArrayList<String> strSols){
			ArrayList<double[]> data = new ArrayList<>();
			if(validateSolutions(strSols)){
				int i=0;
				evaluator.evaluateExpression(i);
				ArrayList<double[]> tt = evaluator.getTimeTable();
				// The column count comes from the first row, so an empty time table fails here.
				int nCols = tt.get(0).length;
				double real[] = new double[tt.size()];
				double[] exp = new double[tt.size()];
				for(int k=0;k < tt.size();k++){
					real[k] = tt.get(k)[0];
					exp[k] = tt.get(k)[nCols-1];
				}
				data.add(real);
				data.add(exp);
				// tt is not fetched again, so each later evaluation is read from the same list
				// object the first call returned.
				for(i=1;i<strSols.size();i++){
					evaluator.evaluateExpression(i);
					// A new array is allocated per expression so the arrays already added to data
					// are not overwritten.
					exp = new double[tt.size()];
					for(int k=0;k < tt.size();k++){
						exp[k] = tt.get(k)[nCols-1];
					}
					data.add(exp);
				}
				return data;
			}else{
				return data;
			}
		}

		/**
		 * Pending output on both streams is flushed before the report is printed. executionReport
		 * is then refilled from log, so after runGE it holds every run's lines.
		 */
		public static void printFinalReport(ArrayList<String> log) {
			System.out.flush();
			System.err.flush();

			System.out.println("\n\n Execution report");
			System.out.println("==================\n");
			System.out.println("#Run;Obj.;Model;Time");
			CommonBehaviour.executionReport.clear();

			for (String s : log) {
				System.out.println(s);
				CommonBehaviour.executionReport.add(s);
			}
		}
		/**
		 * Runs the algorithm up to Executions times (default 1), timing each run and recording the
		 * resulting solutions in the table model and the log, then prints the combined report.
		 */
		public static <T extends Variable<?>> void runGE(Properties properties, int threadId, Observer experimentMonitor,
				int nObjectives, Algorithm<T> algorithm, AbstractGECommon<T> problem,CommonBehaviour<T> common) {
			if(experimentMonitor!=null)
				algorithm.addObserver(experimentMonitor);
			CommonBehaviour.algorithm=algorithm;
			System.out.println(CommonBehaviour.algorithm);
			System.out.println(problem);

			int nExecutions = 1;
			if(properties.getProperty("Executions")!=null)
				nExecutions = Integer.valueOf(properties.getProperty("Executions"));

			ArrayList<String> log = new ArrayList<String>();
			int i=0;

			// Reset here so a stop requested during an earlier call does not block this one.
			CommonBehaviour.stop=false;
			for(i=0;!CommonBehaviour.stop&&i<nExecutions;i++){

				System.out.println("\nRun #"+i);
				System.out.println("========");

				common.dataTable.resetBest();

				double initialTime=System.currentTimeMillis();

				algorithm.initialize();
				jeco.core.problem.Solutions<T> solutions = algorithm.execute();

				double executionTime=(System.currentTimeMillis()-initialTime)/1000.0;

				System.out.println("\nExecution time: "+executionTime+" seconds.\n");

				// executionReport holds only the current run's lines. They are copied with a run
				// prefix into log below.
				CommonBehaviour.executionReport.clear();

				// With two objectives, the header depends on the Objectives property: 2 gives
				// RMSE/CEG and 7 gives Precision/Recall, while any other value keeps the current
				// columns. Every returned solution is added as a row.
				if(nObjectives==2){

					if(Integer.valueOf(properties.getProperty("Objectives"))==2){
						// The header and rows are reset only on the first run, so rows from later
						// runs accumulate under it.
						if(i==0){
							solutionsTableModel.setColumnIdentifiers(new String[]{"Run","RMSE","CEG","Solution"});
							solutionsTableModel.setRowCount(0);
						}
					} else if(Integer.valueOf(properties.getProperty("Objectives"))==7 && i==0){
						solutionsTableModel.setColumnIdentifiers(new String[]{"Run","Precision","Recall","Solution"});
						solutionsTableModel.setRowCount(0);
					}

					for(Solution s : solutions){
						String[] solsForTable= {String.valueOf(i),String.valueOf(s.getObjective(0)),String.valueOf(s.getObjective(1)),problem.phenotypeToString(s).toString()};
						solutionsTableModel.addRow(solsForTable);
						// Report line format: both objectives separated by a space, then the
						// phenotype and the time in seconds, separated by semicolons.
						CommonBehaviour.executionReport.add(String.valueOf(s.getObjective(0))+" "+String.valueOf(s.getObjective(1))+";"+problem.phenotypeToString(s).toString()+";"+String.valueOf(executionTime));
					}

				}else{

					// With any other objective count, only the first returned solution is
					// recorded, and this table has no run column.
					if(i==0){
						solutionsTableModel.setColumnIdentifiers(new String[]{"Obj.","Solution"});
						solutionsTableModel.setRowCount(0);
					}
					String[] solsForTable= {String.valueOf(solutions.get(0).getObjective(0)),problem.phenotypeToString(solutions.get(0)).toString()};

					solutionsTableModel.addRow(solsForTable);
					CommonBehaviour.executionReport.add(String.valueOf(solutions.get(0).getObjective(0))+";"+problem.phenotypeToString(solutions.get(0)).toString()+";"+String.valueOf(executionTime));


					System.out.println("\n\n@@;"+problem.phenotypeToString(solutions.get(0)).toString()+"\n\n");


				}

				// For example, the line "0.5;expr;1.2" from run 2 becomes "2;0.5;expr;1.2",
				// matching the "#Run;Obj.;Model;Time" header printed by printFinalReport.
				for(String s :executionReport){
					log.add(i+";"+s);
				}

			}//end for execution

			printFinalReport(log);

		}

		/**
		 * Asks the current algorithm to stop, then sets the flag so runGE starts no further runs.
		 */
		public static void stopExecution(){

			algorithm.stopExection();
			CommonBehaviour.stop=true;
			logger.info("Execution stopped by user");

		}

		/**
		 * Builds semicolon-separated text: a header, then per row the real value, optionally the
		 * input columns, and one prediction per expression. For example, with 4 columns, inputs
		 * included and 2 expressions, the header is "# yr;v0;v1;e0;e1;" and each row is
		 * "y;x1;x2;p0;p1;".
		 */
		public ArrayList<String> validateAndReturnEvaluationsAsString(ArrayList<String> strSols,boolean includeInputs){
			ArrayList<String> data = new ArrayList<String>();
			if(validateSolutions(strSols)){
				int i=0;
				evaluator.evaluateExpression(i);
				ArrayList<double[]> tt = evaluator.getTimeTable();
				int nCols = tt.get(0).length;
				String header = "# yr;";
				if(includeInputs){
					// Columns 1 to nCols-2 are treated as inputs and labelled from v0 upward.
					for(i=1;i<nCols-1;i++)
						header+="v"+(i-1)+";";
				}
				for(int k=0;k < tt.size();k++){
					String line = "";
					double[] row = tt.get(k);
					line+=row[0]+";";
					if(includeInputs){
						for(i=1;i<nCols-1;i++)
							line+=row[i]+";";
					}
					data.add(line);
				}
				// Expression 0 is evaluated again here; the first call only provided the table
				// shape and the row prefixes.
				for(i=0;i<strSols.size();i++){
					header+=strSols.get(i)+";";
					evaluator.evaluateExpression(i);
					for(int k=0;k < tt.size();k++){
						double[] row = tt.get(k);
						// Appends this expression's prediction to the row string built so far; the
						// header is inserted at index 0 only after all rows are complete.
						data.set(k,data.get(k)+row[nCols-1]+";");
					}
				}
				data.add(0, header);
				return data;
			}else{
				return data;
			}
		}
		
		
		/**
		 * Converts the individuals as Strings to a Java Evaluation Class, compiles it and loads it
		 * @param strSols Individuals
		 * @return True if the evaluation file was compiled and loaded
		 */
		public boolean validateSolutions(ArrayList<String> strSols){
			String[] sols = new String[strSols.size()];
			for(int i=0;i<strSols.size();i++)
				sols[i] = strSols.get(i);
			if(generateAndCompileEvaluationFile(sols)){
				//Now the resulting class must be loaded
				this.evaluator=null;
				try {
					// The class is loaded by the name PopEvaluator plus threadId, which must
					// match the name generated in generateAndCompileEvaluationFile.
					evaluator=(AbstractPopEvaluator) new MyLoader(this.compiler.getWorkDir()).loadClass("PopEvaluator"+threadId).newInstance();
					// All evaluations run on the validation table, not the training table.
					evaluator.setTimeTable(this.dataTable.getValidationTable());
					// These values are passed only when set. ModelWidth is passed without the
					// RealDataCopied addition that the data table width includes.
					if(properties.getProperty("RealDataCopied")!=null){
						evaluator.setRealDataCopied(Integer.valueOf(properties.getProperty("RealDataCopied")));
					}
					if(properties.getProperty("ModelWidth")!=null){
						evaluator.setModelWidth(Integer.valueOf(properties.getProperty("ModelWidth")));
					}
				} catch (Exception ex) {
					logger.severe(ex.getLocalizedMessage());
					return false;
				}				

				return true;

			}else{
				logger.severe("Could not compile evaluation file");
				return false;
			}
		}//end method

		/**
		 * Generates and compiles the Java file that will allow to evaluate individual solutions
		 * @param exprList Individuals to be evaluated
		 * @return True if the compilation succeeded
		 */
		public boolean generateAndCompileEvaluationFile(String[] exprList){
			// Expressions are grouped into methods evaluate1..evaluateN of at most 50 switch cases
			// each, and evaluate dispatches to them by index range. For example, 120 expressions
			// give ceil(2.4)=3 methods covering 0-49, 50-99 and 100-119, which keeps each
			// generated method small under the JVM's per-method bytecode size limit.
			StringBuilder currentJavaFile= new StringBuilder();
			double div=50.0;

			currentJavaFile.append("public class PopEvaluator"+threadId+" extends algorithm.AbstractPopEvaluator {\n\n");
			currentJavaFile.append("\tpublic double evaluate(int idxExpr, int k) {\n");
			currentJavaFile.append("\t\tdouble result = 0.0;\n\n");
			currentJavaFile.append("\t\tdouble t = 0.0;\n\n");
			// div is a double, so the division is not truncated. With no expressions, no helper
			// methods are emitted and evaluate returns 0.0.
			for(int j=1;j<=Math.ceil(exprList.length/div);j++){
				// For j=2 this emits "if(idxExpr<100&& idxExpr>=50)".
				currentJavaFile.append("\t\tif(idxExpr<"+(j*(int)div)+"&& idxExpr>="+((j-1)*(int)div)+"){\n");
				currentJavaFile.append("\t\t\tresult=evaluate"+j+"(idxExpr, k);\n");
				currentJavaFile.append("\t\t}\n");
			}
			// A NaN result is reported as positive infinity, both here and in each helper method.
			currentJavaFile.append("\t\tif(Double.isNaN(result)) {\n");
			currentJavaFile.append("\t\t\tresult = Double.POSITIVE_INFINITY;\n");
			currentJavaFile.append("\t\t}\n");

			currentJavaFile.append("\t\treturn result;\n");
			currentJavaFile.append("\t}\n\n");

			for(int j=1;j<=Math.ceil(exprList.length/div);j++){
				
				currentJavaFile.append("\tpublic double evaluate"+j+"(int idxExpr, int k) {");
				currentJavaFile.append("\t\tdouble result = 0.0;\n\n");
				currentJavaFile.append("\t\tdouble t = 0.0;\n\n");
				currentJavaFile.append("\t\t\tswitch(idxExpr) {\n");
				
				// Clamps the last block; with 120 expressions, j=3 gives max 120 instead of 150.
				int max=(int)(j*div);
				if(exprList.length<j*div)
					max=exprList.length;
					
				for(int i=(int)((j-1)*div);i<max;i++){
					
					currentJavaFile.append("\t\t\t\tcase "+i+":\n");

					//The resulting var is tested against 2 possible sintaxes in order to permit "loose grammars"
					if(exprList[i].matches(".*result.*=.*;.*")||exprList[i].matches(".*result.*=.*:.*")){
						String exp = exprList[i].replaceAll(":", ";");//Just in case the semicolon is not added...
						currentJavaFile.append("\t\t\t\t\t"+exp+"\n");
					}else{
						currentJavaFile.append("\t\t\t\t\tresult = "+exprList[i]+";\n");
					}
					currentJavaFile.append("\t\t\t\t\tbreak;\n");

				}
				// Indices outside this method's block produce positive infinity.
				currentJavaFile.append("\t\t\t\tdefault:\n");
				currentJavaFile.append("\t\t\t\t\tresult = Double.POSITIVE_INFINITY;\n");
				currentJavaFile.append("\t\t\t}\n");
				currentJavaFile.append("\t\tif(Double.isNaN(result)) {\n");
				currentJavaFile.append("\t\t\tresult = Double.POSITIVE_INFINITY;\n");
				currentJavaFile.append("\t\t}\n");

				currentJavaFile.append("\t\treturn result;\n");
				currentJavaFile.append("\t}\n\n");
				
			}

			currentJavaFile.append("}\n");

			//now we write the file to disk...
			boolean compilationOK=false;
			File file=null;
			try {
				// The file name must match the generated public class name for compilation. The
				// thread id keeps concurrent instances from overwriting each other's source.
				file=new File(compiler.getWorkDir()+File.separator+"PopEvaluator"+this.threadId+".java");
				//We write and compile
				BufferedWriter writer=new BufferedWriter(new FileWriter(file));
				writer.write(currentJavaFile.toString());
				writer.flush();
				writer.close();


				LinkedList<String> filePaths=new LinkedList<String>();
				filePaths.add(file.getAbsolutePath());
				// On failure the compiler's output is logged and false is returned. An IOException
				// while writing also leaves the result false.
				compilationOK=compiler.compile(filePaths);
				if(!compilationOK){
					logger.severe("Unable to compile, with errors:");
					logger.severe(compiler.getOutput());
				}
			} catch (IOException ex) {
				logger.severe("Problem with compilation of "+file.getAbsolutePath()+": "+ex.getLocalizedMessage());
			}
			return compilationOK;

		}//end method

		/**
		 * Loads the properties file and adds its WorkDir to the system class loader
		 * @param propertiesFilePath Path to the properties file
		 * @return The loaded properties
		 */
		public static Properties loadProperties(String propertiesFilePath){
			// Any exception is logged, not thrown, and the properties loaded so far are still
			// returned.
			Properties properties=new Properties();

			try (BufferedReader reader = new BufferedReader(new FileReader(new File(propertiesFilePath)))) {
				

				properties.load(reader);

				File clsDir = new File(properties.getProperty("WorkDir"));
				// The cast works only when the system class loader is a URLClassLoader; otherwise
				// the exception is caught after the properties have already been loaded.
				URLClassLoader sysloader = (URLClassLoader)ClassLoader.getSystemClassLoader();
				Class<URLClassLoader> sysclass = URLClassLoader.class;
				Method method = sysclass.getDeclaredMethod("addURL", URL.class);
				// addURL is protected in URLClassLoader, so it is reached through reflection with
				// access enabled.
				method.setAccessible(true);
				method.invoke(sysloader, clsDir.toURI().toURL());

				

			} catch (Exception ex) {
				logger.severe(ex.getLocalizedMessage());
			} 

			return properties;
		}
		
		/**
		 * Creates a plot with real and predicted series.
		 * @param tt Time table; first column is the real series, last column the predicted one
		 * @param windowTitle Window's title (Training or Validation)
		 * @param plotTitle Plot's title
		 * @param expr Expression (as String)
		 */
		public static void createDataPlot(ArrayList<double[]> tt,String windowTitle,String plotTitle,String expr){
			// Every row is plotted, but the statistics skip the first realDataCopied rows; with
			// 100 rows and 3 copied, they are computed on 97 points.
			ScopeV2 scope = new ScopeV2(windowTitle,plotTitle,"time","gl");
			
			double[] y = new double[tt.size()];
			double[] fx = new double[tt.size()];
			for(int k=0;k < tt.size();k++){
				double[] row = tt.get(k);
				scope.addPointAct(k, row[0]);
				y[k] = row[0];
				scope.addPointPrd(k, row[row.length-1]);
				fx[k] = row[row.length-1];
			}			
			
			// Uses the static value set by the most recently constructed instance.
			y=Arrays.copyOfRange(y, realDataCopied, y.length);
			fx=Arrays.copyOfRange(fx, realDataCopied, fx.length);
			
			scope.addComment("Avg. error: "+UtilStats.computeAvgError(y, fx)+"\n");
			scope.addComment("RMSE: "+UtilStats.computeRMSE(y, fx)+"\n");
			scope.addComment("R^2: "+UtilStats.computeRSquare(y, fx)+"\n");
			scope.addComment("Chi^2 p-value: "+UtilStats.calculatePvalueChiSquare(y, fx)+"\n");
			scope.addComment("CEG points: "+UtilStats.calculateCEGasString(y, fx)+"\n");
			scope.addComment("Accuracy: "+UtilStats.computeAccuracy(y, fx)+"\n");
			scope.addComment("WeightedAccuracy: "+UtilStats.computeWeightedAccuracy(y, fx)+"\n");
			
			scope.addComment("Recall: "+UtilStats.computeRecall(y, fx)+"\n");
			scope.addComment("F1_score: "+UtilStats.computeF1score(y, fx)+"\n");
			scope.addComment("Precision: "+UtilStats.computePrecision(y, fx)+"\n");
			
			scope.addComment("Total predictions: "+y.length+"\n");
			scope.addComment("\nExpression: "+expr+"\n");
			
		}
		
		/**
		 * Opens the file in append mode on each call and closes it afterwards. Any failure,
		 * including an unset path, is printed to standard error and not thrown.
		 */
		static void addToLogFile(String text){
			try{
				File file=new File(CommonBehaviour.logPopulationOutputFile);
				BufferedWriter writer=new BufferedWriter(new FileWriter(file,true));
				writer.write(text);
				writer.flush();
				writer.close();
			}catch(Exception ex){
				System.err.println("Error in log population file: "+ex.getLocalizedMessage());
			}
		}
		

		/**
		 * Returns a header row plus one row of five statistics per expression, each row ending
		 * with ";". If validation fails, only the header is returned.
		 */
		public ArrayList<String> evaluateSolutions(ArrayList<String> strSols) {

			ArrayList<String> result = new ArrayList<>(strSols.size()+1);
			result.add("RMSE;R2;Avg. Err;Cosine Similarity;Accuracy");

			if(validateSolutions(strSols)){
				for(int i=0;i<strSols.size();i++){
					evaluator.evaluateExpression(i);

					ArrayList<double[]> tt = evaluator.getTimeTable();

					double[] y = new double[tt.size()];
					double[] fx = new double[tt.size()];
					for(int k=0;k < tt.size();k++){
						double[] row = tt.get(k);
						y[k] = row[0];
						fx[k] = row[row.length-1];
					}			

					// The first realDataCopied rows are dropped before the statistics, as in
					// createDataPlot.
					y=Arrays.copyOfRange(y, realDataCopied, y.length);
					fx=Arrays.copyOfRange(fx, realDataCopied, fx.length);

					String stats = ""+UtilStats.computeRMSE(y, fx)+";";
					stats+=""+UtilStats.computeRSquare(y, fx)+";";
					stats+=""+UtilStats.computeAvgError(y, fx)+";";
					stats+=""+UtilStats.computeCosineSimilarity(y, fx)+";";
					stats+=""+UtilStats.computeAccuracy(y, fx)+";";
					
					result.add(stats);

				}
			}

			return result;

		}
		/**
		 * Returns false only when the two populations differ in size and the last algorithm is the
		 * population-renovation GA; in every other case it returns true.
		 */
		public static boolean hasToLog(Solutions<?> solutions, Solutions<?> current_Pop) {
			if(solutions.size() != current_Pop.size() && (algorithm instanceof StaticSimpleGeneticAlgorithmBestWithPopRenovation)){				
					return false;
				}

			return true;
		}
		
}
