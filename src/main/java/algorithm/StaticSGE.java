/*
 * Evaluates whole populations of integer-array genotypes for structured grammatical evolution.
 * Each batch is mapped to phenotype strings, which are compiled into one evaluator class. That
 * class is loaded and scored against the training table of the shared data table. runGE reads the
 * properties, builds the problem, operators and an algorithm, then passes control to
 * CommonBehaviour.runGE. The static algorithm and problem fields it sets are read back by evaluate
 * when logging, so runGE must run before any evaluation.
 */
package algorithm;

import data.NormalizedDataTable;

import java.util.ArrayList;
import java.util.Observer;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import jeco.core.algorithm.Algorithm;
import jeco.core.algorithm.ga.SimpleGeneticAlgorithm;
import jeco.core.algorithm.ga.SimpleGeneticAlgorithmWithElitism;
import jeco.core.algorithm.ga.StaticSimpleGeneticAlgorithmBestWithPopRenovation;
import jeco.core.algorithm.moge.Phenotype;
import jeco.core.algorithm.sge.AbstractProblemSSGE;
import jeco.core.algorithm.sge.VariableArray;
import jeco.core.operator.comparator.SimpleDominance;
import jeco.core.operator.crossover.CrossoverOperator;
import jeco.core.operator.crossover.SinglePointCrossover;
import jeco.core.operator.crossover.SubTreeCrossover;
import jeco.core.operator.crossover.UniformCrossover;
import jeco.core.operator.mutation.IntegerFlipMutationList;
import jeco.core.operator.mutation.IntegerFlipMutationListAll;
import jeco.core.operator.mutation.MutationOperator;
import jeco.core.operator.selection.SelectionOperator;
import jeco.core.operator.selection.TournamentSelect;
import jeco.core.problem.Problem;
import jeco.core.problem.Solution;
import jeco.core.problem.Solutions;

import util.MyLoader;
import util.UtilStats;

public class StaticSGE extends AbstractProblemSSGE {

	final private static Logger logger = Logger.getLogger(StaticSGE.class.getName());

	public static String name = "Static Structured GE";
	/**
	 * Set by runGE; evaluate reads its population to decide whether to log and which individuals
	 * to write.
	 */
	private static Algorithm<VariableArray<Integer>> algorithm;
	/**
	 * Set by runGE; used during logging to regenerate phenotypes and count used genes.
	 */
	private static StaticSGE problem = null;
	/**
	 * Per-instance helper holding the properties, thread id, compiler, data table and the
	 * evaluator loaded for the current batch.
	 */
	private CommonBehaviour<VariableArray<Integer>> common;

	/**
	 * Bit mask tested against the CommonBehaviour LOG_* masks; 0 turns population logging off.
	 */
	private static int logPopulation = 0;
	/**
	 * Counts logged generations only: reset to 0 in runGE and incremented once per logged batch.
	 */
	private static int gen;

	/**
	 * Requires BnfPathFile and MaxRecusionDepth; a missing or non-numeric depth makes
	 * Integer.valueOf throw.
	 */
	public StaticSGE(Properties properties, int threadId, int numObjectives) {
		super(properties.getProperty("BnfPathFile"), numObjectives, Integer.valueOf(properties
				.getProperty("MaxRecusionDepth")));
		System.out.println("Rec Depth: " + Integer.valueOf(properties.getProperty("MaxRecusionDepth")));
		common = new CommonBehaviour<VariableArray<Integer>>(this, properties, threadId, numObjectives);
	}

	public CommonBehaviour<VariableArray<Integer>> getCommon() {
		return common;
	}

	@Override
	public void evaluate(Solutions<VariableArray<Integer>> solutions) {
		// All phenotypes are built before compiling so the batch becomes a single evaluator class;
		// index i here is also the index handed to the data table's evaluate.
		String[] solStrings = new String[solutions.size()];
		for (int i = 0; i < solutions.size(); i++) {
			Solution<VariableArray<Integer>> solution = solutions.get(i);
			Phenotype phenotype = generatePhenotype(solution);
			solStrings[i] = phenotype.toString();
		}
		// If generation or compilation fails, the batch is skipped and every objective keeps its
		// previous value.
		if (common.generateAndCompileEvaluationFile(solStrings)) {
			// Cleared first so a failed load cannot leave the previous batch's evaluator in place.
			common.evaluator = null;
			try {
				// One class per batch, named "PopEvaluator" plus the thread id, so runs on
				// different threads load different classes. If loading fails, the error is logged
				// and, as when compiling fails, no objective of this batch is written.
				common.evaluator = (AbstractPopEvaluator) (new MyLoader(common.compiler.getWorkDir()))
						.loadClass("PopEvaluator" + common.threadId).newInstance();
				common.evaluator.setTimeTable(common.dataTable.getTrainingTable());
				if (common.properties.getProperty("RealDataCopied") != null)
					common.evaluator.setRealDataCopied(Integer.valueOf(common.properties.getProperty("RealDataCopied")));
				if (common.properties.getProperty("ModelWidth") != null)
					common.evaluator.setModelWidth(Integer.valueOf(common.properties.getProperty("ModelWidth")));
			} catch (Exception ex) {
				logger.severe(ex.getLocalizedMessage());
				return;
			}

			StringBuilder buffer = null;
			// The generation header is written once, before any objective is computed, and only
			// for batches that CommonBehaviour.hasToLog selects.
			Boolean hasToLogThisEvaluate = CommonBehaviour.hasToLog(solutions, algorithm.getPopulation());
			if (logPopulation > 0 && hasToLogThisEvaluate) {
				buffer = new StringBuilder();
				buffer.append("\nGeneration ").append(gen).append("\n");
				gen++;
				CommonBehaviour.addToLogFile(buffer.toString());
			}
			for (int i = 0; i < solutions.size(); i++) { // for every individual
				Solution<VariableArray<Integer>> solution = solutions.get(i);
				// NormalizedDataTable.OBJECTIVE is static and is read by the data table's
				// evaluate, so it must be set immediately before each call. With Objectives=2,
				// codes 0 and 1 fill objectives 0 and 1; with Objectives=7, codes 11 and 8 do.
				if (numberOfObjectives == 2) {
					if (Integer.valueOf(common.properties.getProperty("Objectives")) == 2) {
						NormalizedDataTable.OBJECTIVE = 0;
						solution.getObjectives().set(0, common.dataTable.evaluate(common.evaluator, solStrings[i], i));
						NormalizedDataTable.OBJECTIVE = 1;
						solution.getObjectives().set(1, common.dataTable.evaluate(common.evaluator, solStrings[i], i));
					} else if (Integer.valueOf(common.properties.getProperty("Objectives")) == 7) {
						NormalizedDataTable.OBJECTIVE = 11;
						solution.getObjectives().set(0, common.dataTable.evaluate(common.evaluator, solStrings[i], i));
						NormalizedDataTable.OBJECTIVE = 8;
						solution.getObjectives().set(1, common.dataTable.evaluate(common.evaluator, solStrings[i], i));
					}
				} else {
					// With a single objective, the Objectives property is used directly as the
					// measure code.
					NormalizedDataTable.OBJECTIVE = Integer.valueOf(common.properties.getProperty("Objectives"));
					double fitness = common.dataTable.evaluate(common.evaluator, solStrings[i], i);
					// NaN compares false with everything in Java, so it is replaced by the largest
					// finite double and the individual still has a comparable fitness.
					if (Double.isNaN(fitness))
						fitness = Double.MAX_VALUE;
					solution.getObjectives().set(0, fitness);
				}

			}

			if (logPopulation > 0 && hasToLogThisEvaluate) {

				// One line per individual of the whole population; the phenotype column reads
				// solStrings[i] with the population index.
				Solutions<VariableArray<Integer>> population = algorithm.getPopulation();
				for (int i = 0; i < population.size(); i++) {
					Solution<VariableArray<Integer>> s = population.get(i);
					buffer = new StringBuilder();
					// Field groups are appended in a fixed order, each ending with an extra
					// separator. For example, genotype [[3,1],[0]], 5 used genes and fitness 0.42
					// give "[3;1;][0;];5;;0.42;;".
					if ((logPopulation & CommonBehaviour.LOG_GENOTYPE_MASK) == CommonBehaviour.LOG_GENOTYPE_MASK) { // chromosome
						for (int j = 0; j < s.getVariables().size(); j++) {
							buffer.append("[");
							for (int k = 0; k < s.getVariable(j).getValue().length; k++) {
								buffer.append(s.getVariable(j).getValue()[k]).append(";");
							}
							buffer.append("]");
						}
						buffer.append(";");
					}
					if ((logPopulation & CommonBehaviour.LOG_USED_GENES_MASK) == CommonBehaviour.LOG_USED_GENES_MASK) { // Generate phenotype. Getting
													// number of used genes
						buffer.append(StaticSGE.problem.generatePhenotype(s).getUsedGenes()).append(";;");
					}
					if ((logPopulation & CommonBehaviour.LOG_FITNESS_MASK) == CommonBehaviour.LOG_FITNESS_MASK) { // Objectives
						for (int j = 0; j < s.getObjectives().size(); j++) {
							buffer.append(s.getObjective(j));
							buffer.append(";");
						}
						buffer.append(";");
					}
					if ((logPopulation & CommonBehaviour.LOG_PHENOTYPE_MASK) == CommonBehaviour.LOG_PHENOTYPE_MASK) { // Notation
						buffer.append(solStrings[i]);
						buffer.append(";;");
					}
					if ((logPopulation & CommonBehaviour.LOG_EVALUATION_MASK) == CommonBehaviour.LOG_EVALUATION_MASK) { // save time table
						// Only the last column of each row of the evaluator's time table is
						// written.
						ArrayList<double[]> timeTable = common.evaluator.getTimeTable();
						for (int k = 0; k < timeTable.size(); k++) {
							double[] row = timeTable.get(k);
							buffer.append(row[row.length - 1]).append(";");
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
		// LogPopulation is required; Integer.valueOf throws if it is missing.
		logPopulation = Integer.valueOf(properties.getProperty("LogPopulation"));
		if (logPopulation > 0) {
			gen = 0;
			CommonBehaviour.logPopulation(logPopulation, properties);
		}
		// Objectives of 2 or 7 mean two objectives. Any other value, or no value, gives one.
		int numObjectives = 1;
		if (properties.getProperty("Objectives") != null
				&& (Integer.valueOf(properties.getProperty("Objectives")) == 2 || Integer.valueOf(properties
						.getProperty("Objectives")) == 7))
			numObjectives = 2;

		// The static field is replaced, so evaluate and logging refer to the problem built by the
		// latest call.
		problem = null;
		problem = new StaticSGE(properties, threadId, numObjectives);

		double crossOverProb = 0.9;
		if (properties.getProperty("CrossoverProb") != null) {
			System.out.println("Crossover prob " + properties.getProperty("CrossoverProb"));
			crossOverProb = Double.valueOf(properties.getProperty("CrossoverProb"));
		}

		// Defaults to one mutation per grammar rule on average; for example, 20 rules give 0.05.
		// This needs the problem, and so its grammar reader, to be built first.
		double mutationProb = 1.0 / problem.reader.getRules().size();
		if (properties.getProperty("MutationProb") != null) {
			System.out.println("Mutation prob " + properties.getProperty("MutationProb"));
			mutationProb = Double.valueOf(properties.getProperty("MutationProb"));
		}

		int tournamentSize = 2;
		if (properties.getProperty("TournamentSize") != null)
			tournamentSize = Integer.valueOf(properties.getProperty("TournamentSize"));

		UtilStats.setCEGPenalties(properties);

		MutationOperator<VariableArray<Integer>> mutationOperator = null;
		CrossoverOperator<VariableArray<Integer>> crossoverOperator = null;

		// CrossoverTypeStatic must be present, since equals is called on the looked-up value. Any
		// value other than Uniform or Tree selects single-point crossover.
		if (properties.get("CrossoverTypeStatic").equals("Uniform")) {
			crossoverOperator = new UniformCrossover<VariableArray<Integer>>(crossOverProb,
					Double.valueOf(properties.getProperty("ChangeProbabilityStatic")));
		} else if (properties.get("CrossoverTypeStatic").equals("Tree")) {
			System.out.println("Tree");
			crossoverOperator = new SubTreeCrossover<VariableArray<Integer>>(problem, crossOverProb,
					Double.valueOf(properties.getProperty("ChangeProbabilityStatic")));
		} else {
			crossoverOperator = new SinglePointCrossover<VariableArray<Integer>>(problem, true, crossOverProb, 2);
		}
		// MutationTypeStatic must also be present; any value other than "All genes" selects
		// IntegerFlipMutationList.
		if (properties.get("MutationTypeStatic").equals("All genes")) {
			System.out.println("All Genes");
			mutationOperator = new IntegerFlipMutationListAll<VariableArray<Integer>>(problem, mutationProb);
		} else {
			mutationOperator = new IntegerFlipMutationList<VariableArray<Integer>>(problem, mutationProb);
		}

		SimpleDominance<VariableArray<Integer>> comparator = new SimpleDominance<VariableArray<Integer>>();
		SelectionOperator<VariableArray<Integer>> selectionOp = new TournamentSelect<VariableArray<Integer>>(
				tournamentSize, comparator);
		// With two objectives, ModifiedNSGAII is always used and AlgorithmType is not read.
		// Otherwise AlgorithmType 1, 2 or 3 chooses among the three genetic algorithms.
		if (numObjectives == 2) {
			algorithm = new ModifiedNSGAII<VariableArray<Integer>>(problem,
					Integer.valueOf(properties.getProperty("NumIndividuals")),
					Integer.valueOf(properties.getProperty("NumGenerations")), mutationOperator, crossoverOperator,
					selectionOp);
		} else if (Integer.parseInt(properties.getProperty("AlgorithmType")) == 1) {
			algorithm = new SimpleGeneticAlgorithmWithElitism<VariableArray<Integer>>(
					problem,
					Integer.valueOf(properties.getProperty("NumIndividuals")),
					Integer.valueOf(properties.getProperty("NumGenerations")),
					false,
					mutationOperator,
					crossoverOperator,
					selectionOp, 0.02);
		} else if (Integer.parseInt(properties.getProperty("AlgorithmType")) == 2) {
			algorithm = new SimpleGeneticAlgorithm<VariableArray<Integer>>(problem,
					Integer.valueOf(properties.getProperty("NumIndividuals")),
					Integer.valueOf(properties.getProperty("NumGenerations")), true, mutationOperator, crossoverOperator,
					selectionOp);
		} else if (Integer.parseInt(properties.getProperty("AlgorithmType")) == 3) {
			algorithm = new StaticSimpleGeneticAlgorithmBestWithPopRenovation<VariableArray<Integer>>(problem,
					Integer.valueOf(properties.getProperty("NumIndividuals")),
					Integer.valueOf(properties.getProperty("NumGenerations")), true, mutationOperator, crossoverOperator,
					selectionOp, 0.1);
		}
		// The shared run loop receives this problem's own CommonBehaviour, so evaluation uses the
		// compiler and data table built in the constructor.
		CommonBehaviour.runGE(properties, threadId, obs, numObjectives, algorithm, problem, problem.common);

	}

	@Override
	public void evaluate(Solution<VariableArray<Integer>> solution, Phenotype phenotype) {
		// Objectives are only set by the batch evaluate; this per-solution entry point just logs
		// and leaves the solution unchanged.
		logger.severe("The solutions should be already evaluated. You should not see this message.");
	}

	@Override
	public Problem<VariableArray<Integer>> clone() {
		StaticSGE clone = null;
		// The clone is built from the same properties but with thread id plus one, so its
		// evaluator class name "PopEvaluator" plus id differs from the original's. It gets its own
		// CommonBehaviour and rereads the grammar file.
		clone = new StaticSGE(common.properties, common.threadId + 1, numberOfObjectives);
		return clone;
	}

	@Override
	public void evaluate(Solution<VariableArray<Integer>> solution) {
		// Same as the phenotype overload: it only logs and sets no objective.
		logger.severe("The solutions should be already evaluated. You should not see this message.");
	}

}
