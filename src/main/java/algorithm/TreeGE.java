/*
 * Runs a grammar-guided genetic search over RecListT<Integer> genomes, configured entirely from a
 * Properties object. runGE reads the settings, builds a TreeGE problem whose CommonBehaviour holds
 * the properties, compiler, data table and evaluator, and assembles crossover, mutation,
 * tournament selection and one search algorithm before handing control to CommonBehaviour.runGE.
 * During the run, the batch evaluate turns every solution into a phenotype string, compiles the
 * whole batch into one evaluator class, loads it and fills each objective by setting the static
 * NormalizedDataTable.OBJECTIVE before each data-table call. The static fields algorithm, problem,
 * logPopulation and gen are shared by every instance, so runGE must have set them before evaluate
 * reads the population for logging.
 */
package algorithm;

import data.NormalizedDataTable;

import java.util.ArrayList;
import java.util.Observer;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import jeco.core.algorithm.Algorithm;
import jeco.core.algorithm.ga.SimpleGeneticAlgorithmWithElitism;
import jeco.core.algorithm.ga.StaticSimpleGeneticAlgorithm;
import jeco.core.algorithm.ga.StaticSimpleGeneticAlgorithmBestWithPopRenovation;
import jeco.core.algorithm.moge.Phenotype;
import jeco.core.algorithm.sge.AbstractProblemTreeGE;
import jeco.core.algorithm.sge.RecListT;
import jeco.core.operator.comparator.SimpleDominance;
import jeco.core.operator.crossover.CrossoverOperator;
import jeco.core.operator.crossover.RecListTCrossover;
import jeco.core.operator.initialization.PTC2;
import jeco.core.operator.mutation.MutationOperator;
import jeco.core.operator.mutation.OneGeneRecListT;
import jeco.core.operator.selection.SelectionOperator;
import jeco.core.operator.selection.TournamentSelect;
import jeco.core.problem.Problem;
import jeco.core.problem.Solution;
import jeco.core.problem.Solutions;

import util.MyLoader;
import util.UtilStats;

public class TreeGE extends AbstractProblemTreeGE{

	/** Logger for this class */
	private static final Logger logger = Logger.getLogger(TreeGE.class.getName());

	public static String name =  "Non-codifying Tree GE";
	/**
	 * Set by runGE and read by evaluate to reach the current population for logging; static, so
	 * every instance in the JVM sees the same one.
	 */
	private static Algorithm<RecListT<Integer>> algorithm;
	/**
	 * Last problem built by runGE; evaluate regenerates logged phenotypes through this instance,
	 * not through the instance being evaluated.
	 */
	private static TreeGE problem = null;
	/**
	 * Set only by the Properties constructor; evaluate and clone read it, so they need an instance
	 * built that way.
	 */
	private CommonBehaviour<RecListT<Integer>> common;
	/**
	 * Bitmask from LogPopulation; zero turns population logging off, and each LOG_*_MASK whose
	 * bits are all set adds one field per logged individual.
	 */
	private static int logPopulation = 0;
	/**
	 * Generation number written in log headers; reset to 0 by runGE when logging is on and raised
	 * once per logged evaluate.
	 */
	private static int gen;
	
	/**
	 * Passes maxDepth for both depth-related superclass arguments and leaves common unset.
	 */
	public TreeGE(String pathToBnf, int numberOfObjectives, int maxDepth, boolean bloatingControl, boolean treeDepth) {
		super(pathToBnf, numberOfObjectives, maxDepth, bloatingControl, treeDepth, maxDepth);
	}
	
	public TreeGE(Properties properties, int threadId, int numObjectives, 
			boolean treeDepth){
		// Bloating control is fixed to true here; MaxTreeDepth must be present and numeric or
		// Integer.valueOf throws.
		super(properties.getProperty("BnfPathFile"), numObjectives, Integer
				.valueOf(properties.getProperty("MaxTreeDepth")), true, treeDepth, 
				Integer.valueOf(properties.getProperty("MaxTreeDepth")));

		System.out.println("Tree: " + treeDepth);
		System.out.println("Depth: " + Integer
				.valueOf(properties.getProperty("MaxTreeDepth")));
		
		// Built after the superclass is ready and passed this, so it can act on this problem with
		// the thread's properties.
		common = new CommonBehaviour<RecListT<Integer>>(this, properties, threadId, numObjectives);

	}
	
	public CommonBehaviour<RecListT<Integer>> getCommon(){
		return common;
	}
	
	@Override
	public void evaluate(Solutions<RecListT<Integer>> solutions){
		// Strings are gathered first because the whole batch becomes one generated evaluator;
		// index i links a string, its solution and the row index passed to evaluate below.
		String[] solStrings = new String[solutions.size()];
		for (int i = 0; i < solutions.size(); i++){
			Solution<RecListT<Integer>> solution = solutions.get(i);
			Phenotype phenotype = generatePhenotype(solution);
			solStrings[i] = phenotype.toString();
		}
		
		// If generation, compilation or loading fails, no objective in this batch is written.
		if (common.generateAndCompileEvaluationFile(solStrings)) {
			// Cleared first so that, when loading throws, no evaluator from an earlier batch
			// remains in common.
			common.evaluator = null;
			try {
				// The class name carries the thread id, so parallel threads load their own
				// generated class from the compiler's work directory.
				common.evaluator = (AbstractPopEvaluator) new MyLoader(common.compiler.getWorkDir())
				.loadClass("PopEvaluator" + common.threadId)
				.newInstance();
				common.evaluator.setTimeTable(common.dataTable.getTrainingTable());
				
				// Both settings are optional and applied only when present.
				if (common.properties.getProperty("RealDataCopied") != null) {
					common.evaluator.setRealDataCopied(Integer.valueOf(common.properties.getProperty("RealDataCopied")));
				}
				if (common.properties.getProperty("ModelWidth") != null) {
					common.evaluator.setModelWidth(Integer.valueOf(common.properties.getProperty("ModelWidth")));
				}

			} catch (Exception ex) {
				// Any load failure ends the call here, leaving every objective of this batch
				// unchanged.
				logger.severe(ex.getLocalizedMessage());
				return;
			}
			
			StringBuilder buffer = null;
			// The header and gen increment happen only when hasToLog accepts this batch against
			// the population and logging is enabled.
			Boolean hasToLogThisEvaluate = CommonBehaviour.hasToLog(solutions, algorithm.getPopulation());
			if (logPopulation > 0 && hasToLogThisEvaluate) {
				buffer = new StringBuilder();
				buffer.append("\nGeneration ").append(gen).append("\n");
				gen++;
				CommonBehaviour.addToLogFile(buffer.toString());	
			}
			
			for (int i = 0; i < solutions.size(); i++) {						
				Solution<RecListT<Integer>> solution = solutions.get(i);
				// The Objectives property picks the code pair: 2 evaluates codes 0 then 1, 7
				// evaluates codes 11 then 8; any other value leaves both objectives unset.
				if (numberOfObjectives == 2) {
					if (Integer.valueOf(common.properties.getProperty("Objectives")) == 2) {
						// OBJECTIVE is static, so each assignment must directly precede the
						// evaluate call that reads it.
						NormalizedDataTable.OBJECTIVE = 0;
						solution.getObjectives().set(0, common.dataTable.evaluate(common.evaluator, solStrings[i], i));
						NormalizedDataTable.OBJECTIVE = 1;
						solution.getObjectives().set(1, common.dataTable.evaluate(common.evaluator, solStrings[i], i));

					} else 	if (Integer.valueOf(common.properties.getProperty("Objectives")) == 7) {
						NormalizedDataTable.OBJECTIVE = 11;
						solution.getObjectives().set(0, common.dataTable.evaluate(common.evaluator, solStrings[i], i));
						NormalizedDataTable.OBJECTIVE = 8;
						solution.getObjectives().set(1, common.dataTable.evaluate(common.evaluator, solStrings[i], i));

					}
				} else {
					// The Objectives value is used directly as the code, for example Objectives=3
					// sets OBJECTIVE to 3; a NaN fitness becomes Double.MAX_VALUE, the largest
					// finite double.
					NormalizedDataTable.OBJECTIVE = Integer.valueOf(common.properties.getProperty("Objectives"));
					double fitness = common.dataTable.evaluate(common.evaluator, solStrings[i], i);				
					if (Double.isNaN(fitness)) {
						fitness = Double.MAX_VALUE;
					}
					solution.getObjectives().set(0, fitness);
				}
			}
						
			if (logPopulation > 0 && hasToLogThisEvaluate) {
				// Logs the whole population; the phenotype column takes the batch string
				// solStrings[i] at the same index.
				Solutions<RecListT<Integer>> population = algorithm.getPopulation();
				for (int i = 0; i < population.size(); i++){
					Solution<RecListT<Integer>> s = population.get(i);
					buffer = new StringBuilder();
	
					// Fields are separated by ";;"; fitness writes each objective followed by ";"
					// and then one more ";".
					if ((logPopulation & CommonBehaviour.LOG_USED_GENES_MASK) == CommonBehaviour.LOG_USED_GENES_MASK) {
						buffer.append(TreeGE.problem.generatePhenotype(s).getUsedGenes()).append(";;");
					}
					if ((logPopulation & CommonBehaviour.LOG_ALL_GENES_MASK) == CommonBehaviour.LOG_ALL_GENES_MASK) {
						buffer.append(s.getNumberGenes()).append(";;");
					}
					if ((logPopulation & CommonBehaviour.LOG_FITNESS_MASK) == CommonBehaviour.LOG_FITNESS_MASK) {
						for (int j = 0; j < s.getObjectives().size(); j++) {
							buffer.append(s.getObjective(j)); 
							buffer.append(";");								
						}
						buffer.append(";");	
					}
					if ((logPopulation & CommonBehaviour.LOG_PHENOTYPE_MASK) == CommonBehaviour.LOG_PHENOTYPE_MASK) {
						buffer.append(solStrings[i]);
						buffer.append(";;");	
					}
					if ((logPopulation & CommonBehaviour.LOG_EVALUATION_MASK) == CommonBehaviour.LOG_EVALUATION_MASK) {
						// Appends the last column of every row in the evaluator's time table.
						ArrayList<double[]> timeTable = common.evaluator.getTimeTable();
						for (int k = 0; k < timeTable.size(); k++) {
							double[] row = timeTable.get(k);
							buffer.append(row[row.length-1])
							.append(";");
						}
					}
					
					buffer.append("\n");
					CommonBehaviour.addToLogFile(buffer.toString());
				}
			}
						
		} 
	}
	
	public static void runGE(Properties properties, int threadId, Observer obs) {
		logger.setLevel(Level.ALL);
		
		// LogPopulation must be present and numeric.
		logPopulation = Integer.valueOf(properties.getProperty("LogPopulation"));
		if (logPopulation > 0) {
			gen = 0;
			CommonBehaviour.logPopulation(logPopulation, properties);		
		}
				
		// Two objectives only when Objectives is 2 or 7; a missing or other value gives one.
		int numObjectives = 1;
		if (properties.getProperty("Objectives")!= null && 
				(Integer.valueOf(properties.getProperty("Objectives")) == 2 || 
				Integer.valueOf(properties.getProperty("Objectives")) == 7)) {

			numObjectives = 2;
		}
		
		problem = null;

		boolean treeDepth = true;
		problem = new TreeGE(properties, threadId, numObjectives, treeDepth);
		
		/* CROSSOVER AND MUTATION */
		double crossOverProb = 0.9;
		if (properties.getProperty("CrossoverProb") != null) {
			crossOverProb = Double.valueOf(properties.getProperty("CrossoverProb"));
		}
		// Defaults to one over the number of grammar rules, for example 20 rules gives 0.05.
		double mutationProb = 1.0 / problem.getReader().getRules().size();
		if (properties.getProperty("MutationProb") != null) {
			mutationProb = Double.valueOf(properties.getProperty("MutationProb"));
		}
		int tournamentSize = 2;
		if (properties.getProperty("TournamentSize") != null ) {
			tournamentSize = Integer.valueOf(properties.getProperty("TournamentSize"));
		}
		/* PENALTIES FOR CONTEXT-ENCODING GRAMMARS */
		UtilStats.setCEGPenalties(properties);
		
		MutationOperator<RecListT<Integer>> mutationOperator = null;
		CrossoverOperator<RecListT<Integer>> crossoverOperator = null;
		
		boolean crossAll = true;
		boolean duplicate = false;
		boolean chooseCod = true;
		
		// These keys must be present, or equals is called on null; an unmatched value keeps the
		// default set above.
		if (properties.get("CrossAllListForTreeGE").equals("Cross All Genes")){
			System.out.println("Cross All Genes: true");
			crossAll = true;
		} else if (properties.get("CrossAllListForTreeGE").equals("Cross Codifying")){
			System.out.println("Cross All Genes: false");
			crossAll = false;
		}
		
		if (properties.get("DupListForTreeGE").equals("Duplicate")){
			System.out.println("Dup: true");
			duplicate = true;
		} else if (properties.get("DupListForTreeGE").equals("Don't dup")){
			System.out.println("Dup: false");
			duplicate = false;
		}
		
		if(properties.get("CrossOnlyUsedGenesForTreeGE").equals("Choose Codifying")){
			System.out.println("Cross only used genes: true");
			chooseCod = true;
		}else if(properties.get("CrossOnlyUsedGenesForTreeGE").equals("Choose All Genes")){
			System.out.println("Cross only used genes: false");
			chooseCod = false;
		}
		
		// The three flags go to the crossover in the order crossAll, chooseCod, duplicate.
		crossoverOperator = new RecListTCrossover<>(crossOverProb, problem, crossAll, chooseCod, duplicate);
		
		boolean mutAll = false;
		boolean keepMut = false;
		
		if (properties.get("MutAllForTreeGE").equals("Mutate All")){
			System.out.println("Mutate all genes: true");
			mutAll = true;
		} else if (properties.get("MutAllForTreeGE").equals("Mutate Cod")){
			System.out.println("Mutate all genes: false");
			mutAll = false;
		}
		
		if (properties.get("KeepMutForTreeGE").equals("Keet Mut")){
			System.out.println("Keep mutating: true");
			keepMut = true;
		} else if (properties.get("KeepMutForTreeGE").equals("Don't")){
			System.out.println("Keep mutating: false");
			keepMut = false;
		}
				
		// Only mutAll reaches the mutation operator.
		mutationOperator = new OneGeneRecListT<>(mutationProb, problem, mutAll);

		SimpleDominance<RecListT<Integer>> comparator = new SimpleDominance<RecListT<Integer>>();
		SelectionOperator<RecListT<Integer>> selectionOp = 
				new TournamentSelect<RecListT<Integer>>(tournamentSize, comparator);
				
		// PTC2 replaces the initializator only on an exact match, and then needs ChromosomeLength
		// and MaxTreeDepth.
		if (properties.getProperty("PopulationInitialization") != null &&
				properties.getProperty("PopulationInitialization").equals("PTC2")) {
			System.out.println("PTC2");

			problem.setInitializator(new PTC2(Integer.valueOf(properties.getProperty("ChromosomeLength")),
					Integer.valueOf(properties.getProperty("MaxTreeDepth")), problem.reader));
		}
				
		// With one objective, AlgorithmType 1, 2 or 3 assigns algorithm; any other value keeps the
		// static field's earlier value. Two objectives use ModifiedNSGAII, as in StaticSGE.
		if (numObjectives != 2) {
			if (Integer.parseInt(properties.getProperty("AlgorithmType")) == 1) {
				algorithm = 
					new StaticSimpleGeneticAlgorithm<RecListT<Integer>>(
					problem, 
					Integer.valueOf(properties.getProperty("NumIndividuals")), 
					Integer.valueOf(properties.getProperty("NumGenerations")),
					true, mutationOperator, crossoverOperator, selectionOp);		
			} else if (Integer.parseInt(properties.getProperty("AlgorithmType")) == 2) {
				algorithm = 
					new SimpleGeneticAlgorithmWithElitism<RecListT<Integer>>(problem, 
					Integer.valueOf(properties.getProperty("NumIndividuals")),
					Integer.valueOf(properties.getProperty("NumGenerations")),
					false, mutationOperator, crossoverOperator, selectionOp, 0.02);
			} else if (Integer.parseInt(properties.getProperty("AlgorithmType")) == 3) {
				algorithm = 
					new StaticSimpleGeneticAlgorithmBestWithPopRenovation<RecListT<Integer>>(problem, 
					Integer.valueOf(properties.getProperty("NumIndividuals")), 
					Integer.valueOf(properties.getProperty("NumGenerations")),
					true, mutationOperator, crossoverOperator, selectionOp, 0.1);
			}
		} else {
			algorithm = new ModifiedNSGAII<RecListT<Integer>>(problem,
					Integer.valueOf(properties.getProperty("NumIndividuals")),
					Integer.valueOf(properties.getProperty("NumGenerations")), mutationOperator, crossoverOperator,
					selectionOp);
		}
		
		// The run continues in CommonBehaviour with this problem and its common, which evaluate
		// uses for every batch.
		CommonBehaviour.runGE(properties, threadId, obs, numObjectives, algorithm, problem, problem.common);
	}
	
	@Override
	public void evaluate(Solution<RecListT<Integer>> solution, Phenotype phenotype) {
		// All fitness is written by the batch evaluate, so this single-solution overload only
		// logs.
		logger.severe("The solutions should be already evaluated. You should not see this message.");
	}
	
	@Override
	public void evaluate(Solution<RecListT<Integer>> solution) {
		// Same as the overload above: logs and writes no objective.
		logger.severe("The solutions should be already evaluated. You should not see this message.");
	}

	@Override
	public Problem<RecListT<Integer>> clone() {
		TreeGE clone = null;
		boolean treeDepth = false;
		
		// TypeOfDepthForDynamicSGE 0 gives true; 1 or any other value leaves false.
		if (Integer.valueOf(common.properties.getProperty("TypeOfDepthForDynamicSGE")) == 0) {
			treeDepth = true;
		} else if (Integer.valueOf(common.properties.getProperty("TypeOfDepthForDynamicSGE")) == 1) {
			treeDepth = false;			
		}
		
		// Thread id plus one gives the clone its own evaluator class name, for example thread 3
		// loads PopEvaluator4, and a fresh CommonBehaviour.
		clone = new TreeGE(common.properties, common.threadId+1, numberOfObjectives, treeDepth);
				
		return clone;
	}
}
