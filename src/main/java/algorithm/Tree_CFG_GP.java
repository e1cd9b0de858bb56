/*
 * Evaluates candidate trees in batches: evaluate(Solutions) turns each tree into phenotype text,
 * has the shared CommonBehaviour generate and compile one evaluator for the batch, loads it by
 * class name and writes one or two objectives per solution from the training data. runGE reads the
 * properties, builds the problem, crossover, mutation and tournament selection, picks a single- or
 * two-objective algorithm, and passes everything to CommonBehaviour.runGE. The algorithm, problem,
 * log mask and generation counter are static, so every instance in the JVM shares them. evaluate
 * calls algorithm.getPopulation() on every batch that compiles and loads, so runGE must have
 * assigned algorithm first. The single-solution evaluate overloads only log an error.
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
import jeco.core.algorithm.moge.CFG_GP;
import jeco.core.algorithm.moge.Phenotype;
import jeco.core.algorithm.sge.NodeTree;
import jeco.core.operator.comparator.SimpleDominance;
import jeco.core.operator.crossover.CrossoverOperator;
import jeco.core.operator.crossover.NodeSubTreeCrossover;
import jeco.core.operator.initialization.PTC2;
import jeco.core.operator.mutation.MutationOperator;
import jeco.core.operator.mutation.NodeTreeRegenMutation;
import jeco.core.operator.selection.SelectionOperator;
import jeco.core.operator.selection.TournamentSelect;
import jeco.core.problem.Problem;
import jeco.core.problem.Solution;
import jeco.core.problem.Solutions;

import util.MyLoader;
import util.UtilStats;

public class Tree_CFG_GP extends CFG_GP {

	private static final Logger logger = Logger.getLogger(Tree_CFG_GP.class.getName());
	public static String name = "CFG-GP";

	/**
	 * Shared by all instances; evaluate reads its population to decide on logging and to write the
	 * log.
	 */
	private static  Algorithm <NodeTree> algorithm;
	/**
	 * Set by runGE; the logging code in evaluate regenerates used-gene phenotypes through this
	 * static instance rather than through this.
	 */
	private static Tree_CFG_GP problem = null;
	
	/**
	 * Holds properties, thread id, data table, compiler and evaluator; only the Properties
	 * constructor assigns it, so evaluate and clone work only on instances built that way.
	 */
	private CommonBehaviour<NodeTree> common;
		
	//0 nothing
	//1 List geno
	//2 gram use
	//4 objectives
	//8 phenotype
	//16 evaluation
	//32 length geno
	private static int logPopulation = 0;
	/**
	 * Counts logged batches; runGE resets it to 0 only when logging is enabled.
	 */
	private static int gen;
	/**
	 * Construct for GUI or not evolutionary exe.
	 * @param pathToBnf Path to raw Bnf file.
	 * @param numberOfObjectives Number of objectives.
	 */
	
	
	public Tree_CFG_GP(String pathToBnf, int numberOfObjectives, int maxDepth, boolean bloatingControl, boolean treeDepth) {
		// Leaves common unset, so this instance cannot run evaluate or clone.
		super (pathToBnf, numberOfObjectives, maxDepth, bloatingControl, treeDepth);
	}
	
	/** 
	 * Construct for evolutionary execution.
	 * @param properties Properties for the execution.
	 * @param threadId Thread in which is working the algorithm.
	 * @param numObjectives Number of objectives.
	 */
	public Tree_CFG_GP(Properties properties, int threadId, int numObjectives, boolean treeDepth){
		// BnfPathFile and MaxTreeDepth are required and bloating control is always on; a missing
		// MaxTreeDepth makes Integer.valueOf throw.
		super(properties.getProperty("BnfPathFile"
				), numObjectives, Integer.valueOf(properties.getProperty("MaxTreeDepth"
						)).intValue(), true, treeDepth);
		System.out.println("Tree: " + treeDepth);
		System.out.println("Depth: " + Integer.valueOf(properties.getProperty("MaxTreeDepth"
))); 
				common = new CommonBehaviour<NodeTree>(this, properties, threadId, numObjectives);
	}

	public CommonBehaviour<NodeTree> getCommon() {
		return common;
	}
	
	
	

	
	@Override
	public void evaluate(Solutions<NodeTree> solutions) {

			// The index i of each phenotype string is passed along with the string to
			// dataTable.evaluate, so a string's slot must match its solution's position in the
			// batch.
			String [] solStrings = new String[solutions.size()];
	
				
			for (int i=0; i<solutions.size(); i++) {
				
				Solution<NodeTree> solution = solutions.get(i);
				Phenotype phenotype = generatePhenotype(solution);
				solStrings [i] = phenotype.toString();
				
			}
			
			
			// If generation, compilation or loading fails, no objective of this batch is written.
			if (common.generateAndCompileEvaluationFile(solStrings)) {
			
						
				// Cleared so that a failed load leaves no evaluator from the previous batch.
				common.evaluator = null;
				try {
					
					// The class name carries the thread id, so it must match the class generated
					// for this thread's common; a new MyLoader over the work directory is created
					// for every batch.
					common.evaluator =  (AbstractPopEvaluator) new MyLoader(common.compiler.getWorkDir()).
							loadClass("PopEvaluator" + common.threadId).
							newInstance();
					
					common.evaluator.setTimeTable(common.dataTable.getTrainingTable());
					
					
					// RealDataCopied and ModelWidth are optional and are applied only when
					// present, parsed as integers.
					if(common.properties.getProperty("RealDataCopied")!=null){
						common.evaluator.setRealDataCopied(Integer.valueOf(common.properties.getProperty("RealDataCopied")));
					}
					
					
					if(common.properties.getProperty("ModelWidth")!=null){
						common.evaluator.setModelWidth(Integer.valueOf(common.properties.getProperty("ModelWidth")));
					}
					
				
										
				} catch (Exception ex) {			
					// Any failure ends the call, so no solution in the batch gets new objective
					// values.
					logger.severe(ex.getLocalizedMessage());
					return;
				}	
				
				StringBuilder buffer = null;
				
				
				// Decided before objectives are written, from both the batch and the current
				// population.
				Boolean hasToLogThisEvaluate = CommonBehaviour.hasToLog(solutions, algorithm.getPopulation());
				
		
				if(logPopulation>0 && hasToLogThisEvaluate){
					
					 buffer = new StringBuilder();
					//write on file generation
					 buffer.append("\nGeneration ").append(gen).append("\n");
					 // Incremented once per logged batch, right after its header is written.
					 gen++;
					 CommonBehaviour.addToLogFile(buffer.toString());
					 
				}
			
				
				
				for (int i=0; i<solutions.size(); i++) {
					
					Solution<NodeTree> solution = solutions.get(i);
						
					
					// With two objectives the Objectives property picks the pair of static
					// NormalizedDataTable.OBJECTIVE codes, which is set just before each evaluate
					// call: 2 gives codes 0 then 1, 7 gives codes 11 then 8; any other value
					// writes neither objective.
					if (numberOfObjectives==2) {
						if(Integer.valueOf(common.properties.getProperty("Objectives"))==2){
							NormalizedDataTable.OBJECTIVE=0;
							solution.getObjectives().set( 0, common.dataTable.evaluate( common.evaluator,solStrings[i],i));
							
							NormalizedDataTable.OBJECTIVE=1;
							solution.getObjectives().set( 1, common.dataTable.evaluate( common.evaluator,solStrings[i],i));
						}else if(Integer.valueOf(common.properties.getProperty("Objectives"))==7){
							NormalizedDataTable.OBJECTIVE=11;
							solution.getObjectives().set( 0, common.dataTable.evaluate( common.evaluator,solStrings[i],i));
							
							NormalizedDataTable.OBJECTIVE=8;
							solution.getObjectives().set( 1, common.dataTable.evaluate( common.evaluator,solStrings[i],i));
						}
				
					} else {
						
						// The property value is the objective code itself, e.g. Objectives=3 sets
						// OBJECTIVE to 3.
						NormalizedDataTable.OBJECTIVE=Integer.valueOf(common.properties.getProperty("Objectives"));
						double fitness= common.dataTable.evaluate( common.evaluator,solStrings[i],i);
						

	    				// NaN is replaced by Double.MAX_VALUE so the stored objective is always
	    				// comparable; the two-objective branch does not do this.
	    				if(Double.isNaN(fitness))
	    					fitness = Double.MAX_VALUE;
	    				
	    				
						solution.getObjectives().set ( 0, fitness);
						
					}
					
				}
				
			
				
				if(logPopulation>0 && hasToLogThisEvaluate){
				
		
					
					// Logs the whole current population, one line per individual.
					Solutions<NodeTree> population = algorithm.getPopulation();
						
					for(int i= 0; i<population.size(); i++){
						
						 Solution<NodeTree> s = population.get(i);
							buffer = new StringBuilder();
							
							// Each set bit of logPopulation appends one field, always in this
							// order: genotype (1), used genes (2), gene count (32), objectives
							// (4), phenotype (8), evaluation (16); for example a mask of 12 writes
							// the objectives followed by the phenotype.
							if ((logPopulation & CommonBehaviour.LOG_GENOTYPE_MASK) == CommonBehaviour.LOG_GENOTYPE_MASK) {
								//1 List
								buffer.append("List");
								StringBuilder geno= new StringBuilder();
								generateTreeGenotype(s.getVariable(0), geno, 0);
								String genotype = geno.toString();
								buffer.append(genotype);
								buffer.append(";");
							}
	
					
						
							if((logPopulation & CommonBehaviour.LOG_USED_GENES_MASK) == CommonBehaviour.LOG_USED_GENES_MASK){
								//2 gram use
								buffer.append(problem.generatePhenotype(s).getUsedGenes()).append(";;");
							}
							
							if((logPopulation & CommonBehaviour.LOG_ALL_GENES_MASK) == CommonBehaviour.LOG_ALL_GENES_MASK){
								//32 length geno
								buffer.append(s.getNumberGenes()).append(";;");
							}
							
							if((logPopulation & CommonBehaviour.LOG_FITNESS_MASK) == CommonBehaviour.LOG_FITNESS_MASK){
								//4 objectives
								for(int j=0; j<s.getObjectives().size();j++){
									buffer.append(s.getObjective(j));
									buffer.append(";");
								}
								buffer.append(";");
				
								
							}	
							
							if((logPopulation & CommonBehaviour.LOG_PHENOTYPE_MASK) == CommonBehaviour.LOG_PHENOTYPE_MASK){
								//8 phenotype
								buffer.append(solStrings[i]);
								buffer.append(";;");
							}
							
							if((logPopulation & CommonBehaviour.LOG_EVALUATION_MASK) == CommonBehaviour.LOG_EVALUATION_MASK){
								
								// Appends the last element of every row of the evaluator's time
								// table, one value per row.
								ArrayList<double[]> timeTable = common.evaluator.getTimeTable();
								for(int k=0; k<timeTable.size(); k++){
									double[] row = timeTable.get(k);
									buffer.append(row[row.length-1]).append(";");
								}
								
							}
						
							buffer.append("\n");
							CommonBehaviour.addToLogFile(buffer.toString());
					}
				}
			}
			
		
	}
	
	


	/**
	 * Walks the tree in preorder, writing " , depth value" per node; a root A with children B and
	 * C gives " , 0 A , 1 B , 1 C". Recursion depth equals tree depth.
	 */
	public static void  	generateTreeGenotype(NodeTree solution, StringBuilder genotype, int depth){
		
		genotype.append(" , ");
		genotype.append(depth);
		genotype.append(" ");
		genotype.append(solution.getValue());
		for(NodeTree n : solution.getChildren())
			generateTreeGenotype(n, genotype, depth+1);
		
		
	}
	
	/** Run a Grammatical Evolution algorithm.
	 * @param properties Properties for the execution.
	 * @param threadId Thread in which is working the algorithm.
	 * @param observer Observer of the execution.
	 */
	public static void runGE(Properties properties, int threadId, Observer observer){
		
		
		logger.setLevel(Level.ALL);
		// LogPopulation is required; a missing value makes Integer.valueOf throw.
		logPopulation = Integer.valueOf(properties.getProperty("LogPopulation"));

		if(logPopulation>0){
			gen=0;
			CommonBehaviour.logPopulation(logPopulation, properties);
		}
		// Only Objectives equal to 2 or 7 selects two objectives; a missing or other value keeps
		// one.
		int numObjectives =1;
		
		if(properties.getProperty("Objectives")!=null)
			if(Integer.valueOf(properties.getProperty("Objectives"))==2 || Integer.valueOf(properties.getProperty("Objectives"))==7 )
				numObjectives =2 ;
			else
				numObjectives =1 ;
		
		problem = null;
		
		
	
		// Always true here, unlike clone, which derives it from TypeOfDepthForDynamicSGE.
		boolean treeDepth = true;
		
		
			problem = new Tree_CFG_GP(properties, threadId, numObjectives, treeDepth);

		
		
		//PARAMETERS
		double crossOverProb = 0.9;		
		if(properties.getProperty("CrossoverProb")!=null)
			crossOverProb = Double.valueOf(properties.getProperty("CrossoverProb"));
		
		//default mutation probability: one over the number of grammar rules
		double mutationProb =1.0/problem.getReader().getRules().size();
		// For example, a grammar with 50 rules gives a default of 0.02 unless MutationProb
		// overrides it.
		if(properties.getProperty("MutationProb")!=null)
			mutationProb = Double.valueOf(properties.getProperty("MutationProb"));
				
		
		int tournamentSize = 2;
		if(properties.getProperty("TournamentSize")!=null)
			tournamentSize = Integer.valueOf(properties.getProperty("TournamentSize"));
		
		
		// Penalties are configured from the properties before any evaluation runs.
		UtilStats.setCEGPenalties(properties);
		
		
		MutationOperator <NodeTree> mutationOperator = null;
		CrossoverOperator <NodeTree> crossoverOperator = null;
		
		crossoverOperator = new NodeSubTreeCrossover<NodeTree>(crossOverProb, problem);
		mutationOperator = new NodeTreeRegenMutation<NodeTree>(mutationProb, problem, false);
		

	      
	    SimpleDominance<NodeTree> comparator = new SimpleDominance<NodeTree>();
	    SelectionOperator<NodeTree> selectionOp = new TournamentSelect<NodeTree>(tournamentSize, comparator);
	    
	   
	    // setInitializator is called only when PopulationInitialization is exactly PTC2, which
	    // then also requires ChromosomeLength and MaxTreeDepth.
	    if (properties.getProperty("PopulationInitialization")!=null) {
	    	if (properties.getProperty("PopulationInitialization").equals("PTC2")){
	    	System.out.println("PTC2");
	    		problem.setInitializator(new PTC2 (
	    				Integer.valueOf(properties.getProperty("ChromosomeLength")),
	    				Integer.valueOf(properties.getProperty("MaxTreeDepth")),
	    				problem.reader));
	    	}
	    }
	    
	    // With one objective, only AlgorithmType 1, 2 or 3 assigns algorithm; any other value
	    // leaves the static field as it was. Two objectives use ModifiedNSGAII, as in StaticSGE.
	    if(numObjectives!=2){
	    	
	    		if(Integer.parseInt(properties.getProperty("AlgorithmType"))==1){

	    			
	    			algorithm = new StaticSimpleGeneticAlgorithm<NodeTree> (
		    				problem, 
		    				Integer.valueOf(properties.getProperty("NumIndividuals")),
		    				Integer.valueOf(properties.getProperty("NumGenerations")), 
		    				true,	
		    				mutationOperator,
		    				crossoverOperator,
		    				selectionOp
	    				);
	    		}else if(Integer.parseInt(properties.getProperty("AlgorithmType"))==2){
	    			
	    			algorithm = new SimpleGeneticAlgorithmWithElitism <NodeTree> (
	    				problem, 
	    				Integer.valueOf(properties.getProperty("NumIndividuals")),
	    				Integer.valueOf(properties.getProperty("NumGenerations")), 
	    				false, 	
	    				mutationOperator,
	    				crossoverOperator,
	    				selectionOp,
	    				0.02
	    				);
	    		
	    		}else if(Integer.parseInt(properties.getProperty("AlgorithmType"))==3){
	    		
	        	algorithm = new StaticSimpleGeneticAlgorithmBestWithPopRenovation<NodeTree> (
						problem, 	
						Integer.valueOf(properties.getProperty("NumIndividuals")),
						Integer.valueOf(properties.getProperty("NumGenerations")), 
						true, 	
						mutationOperator,
						crossoverOperator,
						selectionOp,
						0.1
						);
	    		
	    		}
	    	
			
	    }else{
	    	algorithm = new ModifiedNSGAII<NodeTree>(problem,
	    			Integer.valueOf(properties.getProperty("NumIndividuals")),
	    			Integer.valueOf(properties.getProperty("NumGenerations")), mutationOperator, crossoverOperator,
	    			selectionOp);
	    }
		
		// problem.common is the same object that evaluate later uses to compile and load
		// evaluators.
		CommonBehaviour.runGE(properties, threadId, observer,numObjectives, algorithm,problem, problem.common);

	}
	
	@Override
	public void evaluate(Solution<NodeTree> solution, Phenotype phenotype) {
		// Objectives are only written by the batch evaluate; this overload changes nothing.
		logger.severe("The solutions should be already evaluated. You should not see this message.");
	}
	
	@Override
	public void evaluate (Solution<NodeTree> solution) {
		// Like the overload above, this only logs and leaves the solution's objectives unchanged.
		logger.severe("The solutions should be already evaluated. You should not see this message.");
	}
	
	@Override
	public Problem<NodeTree> clone() {
		
		Tree_CFG_GP clone = null;

		boolean treeDepth;
		
		// TypeOfDepthForDynamicSGE is required; 0 gives tree depth true and every other value
		// gives false.
		if(Integer.valueOf(common.properties.getProperty("TypeOfDepthForDynamicSGE"))==0)
			treeDepth = true;
		else if(Integer.valueOf(common.properties.getProperty("TypeOfDepthForDynamicSGE"))==1)
			treeDepth = false;
		else 
			treeDepth=false;
		
		// The clone gets threadId+1, so its evaluator class name differs from this instance's, and
		// it builds a new CommonBehaviour from the same properties.
		clone =  new Tree_CFG_GP(common.properties, common.threadId+1, numberOfObjectives, treeDepth);
	
		return clone;
	}
}
