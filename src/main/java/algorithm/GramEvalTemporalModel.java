/*
 * Evolves integer-codon models of a time series and scores a whole population through one compiled
 * evaluator. runGE reads the properties, builds the problem and its operators, picks the
 * algorithm, stores both in static fields and hands control to CommonBehaviour.runGE, after which
 * the algorithm calls evaluate(Solutions) with each batch. That method maps every solution to a
 * phenotype string, compiles the batch into the class PopEvaluator followed by the thread id, and
 * scores solution i as expression i. Before each scoring call it sets the static
 * NormalizedDataTable.OBJECTIVE. The static algorithm, problem, logPopulation and gen are shared
 * by every instance, clones included.
 */
package algorithm;

import data.NormalizedDataTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Observer;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import jeco.core.algorithm.Algorithm;
import jeco.core.algorithm.ga.SimpleGeneticAlgorithm;
import jeco.core.algorithm.ga.SimpleGeneticAlgorithmWithElitism;
import jeco.core.algorithm.ga.StaticSimpleGeneticAlgorithmBestWithPopRenovation;
import jeco.core.algorithm.moge.AbstractProblemGE;
import jeco.core.algorithm.moge.Phenotype;
import jeco.core.operator.comparator.SimpleDominance;
import jeco.core.operator.crossover.CrossoverOperator;
import jeco.core.operator.crossover.SinglePointCrossover;
import jeco.core.operator.mutation.IntegerFlipMutation;
import jeco.core.operator.mutation.MutationOperator;
import jeco.core.operator.selection.SelectionOperator;
import jeco.core.operator.selection.TournamentSelect;
import jeco.core.problem.Problem;
import jeco.core.problem.Solution;
import jeco.core.problem.Solutions;
import jeco.core.problem.Variable;

import util.MyLoader;
import util.UtilStats;

/**
 * Standard grammatical evolution of temporal models: integer codons (ChromosomeLength), read
 * again up to MaxWraps times, scored in batches like StaticSGE.
 */
public class GramEvalTemporalModel extends AbstractProblemGE {

	final private static Logger logger = Logger.getLogger(GramEvalTemporalModel.class.getName());

	public static String name = "Standard GE";
	/**
	 * Set by runGE and read by evaluate through getPopulation(), so it must be assigned before any
	 * batch is scored.
	 */
	private static Algorithm<Variable<Integer>> algorithm;
	/**
	 * Last instance built by runGE; the used-genes log maps solutions through this one, whichever
	 * instance is evaluating.
	 */
	private static GramEvalTemporalModel problem = null;
	/**
	 * Per-instance properties, thread id, data table, compiler and current evaluator, all reached
	 * from evaluate.
	 */
	private CommonBehaviour<Variable<Integer>> common;

	/**
	 * LogPopulation bit mask, set in runGE; 0 disables population logging.
	 */
	private static int logPopulation = 0;
	/**
	 * Generation number written in log headers; runGE resets it to 0 and each logged batch adds
	 * one.
	 */
	private static int gen;

	public GramEvalTemporalModel(Properties properties, int threadId, int numObjectives) throws IOException {
		// ChromosomeLength and MaxWraps must be set, since Integer.valueOf throws
		// NumberFormatException on a missing value. The declared IOException reaches runGE and
		// clone, which both log it.
		super(properties.getProperty("BnfPathFile"), numObjectives,
				Integer.valueOf(properties.getProperty("ChromosomeLength")),
				Integer.valueOf(properties.getProperty("MaxWraps")));
		common = new CommonBehaviour<Variable<Integer>>(this, properties, threadId, numObjectives);
	}

	public CommonBehaviour<Variable<Integer>> getCommon() {
		return common;
	}

	/**
	 * Delegates to CommonBehaviour, so properties load the same way for every problem type.
	 */
	public static Properties loadProperties(String propertiesFilePath) {
		return CommonBehaviour.loadProperties(propertiesFilePath);
	}

	@Override
	public void evaluate(Solutions<Variable<Integer>> solutions) {
		// Position i here is expression i of the generated class and the idx given to
		// dataTable.evaluate, so this order must follow solutions.
		String[] solStrings = new String[solutions.size()];
		for (int i = 0; i < solutions.size(); i++) {
			solStrings[i] = generatePhenotype(solutions.get(i)).toString();
		}
		// The whole batch is one evaluator class; objectives stay as they were if it fails to
		// compile or load.
		if (common.generateAndCompileEvaluationFile(solStrings)) {
			// Cleared first so that a failed load leaves no evaluator from the previous batch
			// behind.
			common.evaluator = null;
			try {
				// The class name carries the thread id, so each instance loads the class generated
				// for its own thread from the compiler's work directory.
				common.evaluator = (AbstractPopEvaluator) (new MyLoader(common.compiler.getWorkDir()))
						.loadClass("PopEvaluator" + common.threadId).newInstance();
				// Every batch gets the same training table, and the evaluator writes its
				// predictions into the last slot of those rows.
				common.evaluator.setTimeTable(common.dataTable.getTrainingTable());
				// Without RealDataCopied the field keeps its initial value, 0 unless the generated
				// class sets it, and every row is then predicted and scored.
				if (common.properties.getProperty("RealDataCopied") != null)
					common.evaluator.setRealDataCopied(Integer.valueOf(common.properties.getProperty("RealDataCopied")));
				if (common.properties.getProperty("ModelWidth") != null)
					common.evaluator.setModelWidth(Integer.valueOf(common.properties.getProperty("ModelWidth")));
			} catch (Exception ex) {
				// Returning here leaves every objective of the batch unchanged.
				logger.severe(ex.getLocalizedMessage());
				return;
			}

			StringBuilder buffer = null;
			// Computed once so that the header and the population dump below agree for this batch.
			Boolean hasToLogThisEvaluate = CommonBehaviour.hasToLog(solutions, algorithm.getPopulation());
			if (logPopulation > 0 && hasToLogThisEvaluate) {
				buffer = new StringBuilder();
				buffer.append("\nGeneration ").append(gen).append("\n");
				gen++;
				CommonBehaviour.addToLogFile(buffer.toString());
			}
			for (int i = 0; i < solutions.size(); i++) {
				Solution<Variable<Integer>> solution = solutions.get(i);
				// With two objectives, Objectives 2 scores RMSE then the Clarke error grid
				// penalty, and Objectives 7 scores one less precision then one less recall, by the
				// modes NormalizedDataTable.evaluate reads.
				if (numberOfObjectives == 2) {
					if (Integer.valueOf(common.properties.getProperty("Objectives")) == 2) {
						// OBJECTIVE is static and read inside dataTable.evaluate, so it must be
						// set right before each call, and each call runs the expression over the
						// table again.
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
					// Here the Objectives value is itself the scoring mode, for example 0 for RMSE
					// or 1 for the Clarke penalty.
					NormalizedDataTable.OBJECTIVE = Integer.valueOf(common.properties.getProperty("Objectives"));
					double fitness = common.dataTable.evaluate(common.evaluator, solStrings[i], i);
					// A NaN score becomes Double.MAX_VALUE, the largest finite double, instead of
					// a NaN that compares false with every number.
					if (Double.isNaN(fitness))
						fitness = Double.MAX_VALUE;
					solution.getObjectives().set(0, fitness);
				}
			}

			if (logPopulation > 0 && hasToLogThisEvaluate) {
				// The dump covers the algorithm's whole population, not only this batch.
				Solutions<Variable<Integer>> population = algorithm.getPopulation();
				for (int i = 0; i < population.size(); i++) {
					Solution<Variable<Integer>> s = population.get(i);
					buffer = new StringBuilder();
					// LogPopulation bit mask as in Tree_CFG_GP: 1 chromosome, 2 used genes, 32 number
					// of genes, 4 objectives, 8 phenotype, 16 last column of each time-table row.
					if ((logPopulation & CommonBehaviour.LOG_GENOTYPE_MASK) == CommonBehaviour.LOG_GENOTYPE_MASK) {
						// Each variable holds a single codon, so the whole chromosome goes inside
						// one pair of brackets, for example [12;7;40;]; for three codons.
						buffer.append("[");
						for (int j = 0; j < s.getVariables().size(); j++) {
							buffer.append(s.getVariable(j).getValue()).append(";");
						}
						buffer.append("];");
					}
					if ((logPopulation & CommonBehaviour.LOG_USED_GENES_MASK) == CommonBehaviour.LOG_USED_GENES_MASK) {
						// Used genes come from mapping s again through the static problem.
						buffer.append(GramEvalTemporalModel.problem.generatePhenotype(s).getUsedGenes()).append(";;");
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
						// Prints the prediction slot of each row as the evaluator's table holds it
						// after the scoring loop above.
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

	/**
	 * Configures and launches one run. LogPopulation must be set, since Integer.valueOf throws
	 * NumberFormatException on a missing value.
	 */
	public static void runGE(Properties properties, int threadId, Observer obs) {
		logger.setLevel(Level.ALL);
		logPopulation = Integer.valueOf(properties.getProperty("LogPopulation"));
		if (logPopulation > 0) {
			gen = 0;
			CommonBehaviour.logPopulation(logPopulation, properties);
		}
		// Objectives 2 and 7 are the two-objective set-ups; any other value, or none, gives one
		// objective.
		int numObjectives = 1;
		if (properties.getProperty("Objectives") != null
				&& (Integer.valueOf(properties.getProperty("Objectives")) == 2 || Integer.valueOf(properties
						.getProperty("Objectives")) == 7))
			numObjectives = 2;

		problem = null;
		// If construction fails, the run stops here and nothing is launched.
		try {
			problem = new GramEvalTemporalModel(properties, threadId, numObjectives);
		} catch (IOException ex) {
			logger.severe(ex.getLocalizedMessage());
			return;
		}

		double crossOverProb = 0.9;
		if (properties.getProperty("CrossoverProb") != null)
			crossOverProb = Double.valueOf(properties.getProperty("CrossoverProb"));

		// The default is one mutation per chromosome: one over ChromosomeLength.
		double mutationProb = 1.0 / problem.chromosomeLength;
		// For example, ChromosomeLength 100 gives a default of 0.01.
		if (properties.getProperty("MutationProb") != null)
			mutationProb = Double.valueOf(properties.getProperty("MutationProb"));

		int tournamentSize = 2;
		if (properties.getProperty("TournamentSize") != null)
			tournamentSize = Integer.valueOf(properties.getProperty("TournamentSize"));

		// Hands the properties to UtilStats before the algorithm starts, so this happens ahead of
		// any computeCEGPenalty scoring.
		UtilStats.setCEGPenalties(properties);

		CrossoverOperator<Variable<Integer>> crossoverOperator = new SinglePointCrossover<Variable<Integer>>(problem,
				true, crossOverProb, 2);
		MutationOperator<Variable<Integer>> mutationOperator = new IntegerFlipMutation<Variable<Integer>>(problem,
				mutationProb);
		SimpleDominance<Variable<Integer>> comparator = new SimpleDominance<Variable<Integer>>();
		SelectionOperator<Variable<Integer>> selectionOp = new TournamentSelect<Variable<Integer>>(tournamentSize,
				comparator);
		// As StaticSGE: two objectives use ModifiedNSGAII; with one, AlgorithmType 1, 2 and 3 select
		// the elitist, simple and population-renovation variants.
		if (numObjectives == 2) {
			algorithm = new ModifiedNSGAII<Variable<Integer>>(problem,
					Integer.valueOf(properties.getProperty("NumIndividuals")),
					Integer.valueOf(properties.getProperty("NumGenerations")), mutationOperator, crossoverOperator,
					selectionOp);
		} else if (Integer.parseInt(properties.getProperty("AlgorithmType")) == 1) {
			algorithm = new SimpleGeneticAlgorithmWithElitism<Variable<Integer>>(problem,
					Integer.valueOf(properties.getProperty("NumIndividuals")),
					Integer.valueOf(properties.getProperty("NumGenerations")), false, mutationOperator,
					crossoverOperator, selectionOp, 0.02);
		} else if (Integer.parseInt(properties.getProperty("AlgorithmType")) == 2) {
			algorithm = new SimpleGeneticAlgorithm<Variable<Integer>>(problem,
					Integer.valueOf(properties.getProperty("NumIndividuals")),
					Integer.valueOf(properties.getProperty("NumGenerations")), true, mutationOperator,
					crossoverOperator, selectionOp);
		} else if (Integer.parseInt(properties.getProperty("AlgorithmType")) == 3) {
			algorithm = new StaticSimpleGeneticAlgorithmBestWithPopRenovation<Variable<Integer>>(problem,
					Integer.valueOf(properties.getProperty("NumIndividuals")),
					Integer.valueOf(properties.getProperty("NumGenerations")), true, mutationOperator,
					crossoverOperator, selectionOp, 0.1);
		}
		// Passes the algorithm, the static problem and that problem's common, not this method's
		// locals, to the shared run loop.
		CommonBehaviour.runGE(properties, threadId, obs, numObjectives, algorithm, problem, problem.common);
	}

	@Override
	public void evaluate(Solution<Variable<Integer>> solution, Phenotype phenotype) {
		// Scores come only from the batch evaluate above, so this only logs an error and leaves
		// the objectives unchanged.
		logger.severe("The solutions should be already evaluated. You should not see this message.");
	}

	@Override
	public void evaluate(Solution<Variable<Integer>> solution) {
		logger.severe("The solutions should be already evaluated. You should not see this message.");
	}

	@Override
	public Problem<Variable<Integer>> clone() {
		// Returns null when construction throws; the IOException is logged and not passed on to
		// the caller.
		GramEvalTemporalModel clone = null;
		try {
			// The clone reads the same properties but gets the thread id plus one, so the name of
			// its generated evaluator class differs from this instance's.
			clone = new GramEvalTemporalModel(common.properties, common.threadId + 1, numberOfObjectives);
		} catch (IOException ex) {
			logger.severe(ex.getLocalizedMessage());
		}
		return clone;
	}
}
