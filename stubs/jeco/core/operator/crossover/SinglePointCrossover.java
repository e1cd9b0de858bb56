/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.operator.crossover;

import java.util.ArrayList;

import jeco.core.problem.Problem;
import jeco.core.problem.Solution;
import jeco.core.problem.Solutions;
import jeco.core.problem.Variable;

/**
 * Cuts the variable lists of both children and swaps their tails: at the same point, or at a
 * point of its own in each child. With one child asked for, the second is dropped.
 */
public class SinglePointCrossover<V extends Variable<?>> extends CrossoverOperator<V> {

    protected boolean sameCutPoint;
    protected int numberOfChildren;

    public SinglePointCrossover(Problem<V> problem, boolean sameCutPoint, double probability, int numberOfChildren) {
        super(probability);
        this.sameCutPoint = sameCutPoint;
        this.numberOfChildren = numberOfChildren;
    }

    @Override
    public Solutions<V> execute(Solution<V> parent1, Solution<V> parent2) {
        Solutions<V> children = super.execute(parent1, parent2);
        while (children.size() > numberOfChildren) {
            children.remove(children.size() - 1);
        }
        return children;
    }

    @Override
    protected void cross(Solution<V> child1, Solution<V> child2) {
        ArrayList<V> genes1 = child1.getVariables();
        ArrayList<V> genes2 = child2.getVariables();
        if (genes1.isEmpty() || genes2.isEmpty()) {
            return;
        }
        int cut1 = random().nextInt(sameCutPoint ? Math.min(genes1.size(), genes2.size()) : genes1.size());
        int cut2 = sameCutPoint ? cut1 : random().nextInt(genes2.size());
        ArrayList<V> tail1 = new ArrayList<V>(genes1.subList(cut1, genes1.size()));
        genes1.subList(cut1, genes1.size()).clear();
        genes1.addAll(genes2.subList(cut2, genes2.size()));
        genes2.subList(cut2, genes2.size()).clear();
        genes2.addAll(tail1);
    }
}
