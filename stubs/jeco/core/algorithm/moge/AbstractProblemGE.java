/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.algorithm.moge;

import jeco.core.algorithm.sge.AbstractGECommon;
import jeco.core.problem.Solution;
import jeco.core.problem.Solutions;
import jeco.core.problem.Variable;

/**
 * Standard GE: a chromosome of integer codons in [0, CODON_UPPER_BOUND). Each choice between
 * productions takes the next codon modulo their number; the chromosome is read again up to
 * maxWraps times, then the shortest way is taken.
 */
public abstract class AbstractProblemGE extends AbstractGECommon<Variable<Integer>> {

    protected int chromosomeLength;
    protected int maxWraps;

    public AbstractProblemGE(String pathToBnf, int numberOfObjectives, int chromosomeLength, int maxWraps) {
        super(pathToBnf, numberOfObjectives);
        this.chromosomeLength = chromosomeLength;
        this.maxWraps = maxWraps;
    }

    @Override
    public Solutions<Variable<Integer>> newRandomSetOfSolutions(int size) {
        Solutions<Variable<Integer>> solutions = new Solutions<Variable<Integer>>();
        for (int i = 0; i < size; i++) {
            Solution<Variable<Integer>> solution = new Solution<Variable<Integer>>(numberOfObjectives);
            for (int c = 0; c < chromosomeLength; c++) {
                solution.getVariables().add(new Variable<Integer>(random(CODON_UPPER_BOUND)));
            }
            solutions.add(solution);
        }
        return solutions;
    }

    @Override
    public Phenotype generatePhenotype(Solution<Variable<Integer>> solution) {
        int length = solution.getVariables().size();
        int[] next = {0};
        Phenotype phenotype = new Phenotype();
        return derive(phenotype, (rule, depth) -> {
            if (next[0] >= length * (maxWraps + 1)) {
                return -1;
            }
            phenotype.useGene();
            return solution.getVariable(next[0]++ % length).getValue() % rule.size();
        });
    }
}
