/*
 * Adds NSGA-II survivor selection to SimpleGeneticAlgorithm. Only execute and replace are
 * overridden, so parent selection, crossover, mutation and the batch evaluation stay in the
 * superclass. replace ranks the merged parents and children with fronts, and crowdingDistance
 * orders the one front that overflows.
 */
package algorithm;

import java.util.ArrayList;
import java.util.IdentityHashMap;

import jeco.core.algorithm.ga.SimpleGeneticAlgorithm;
import jeco.core.operator.comparator.SimpleDominance;
import jeco.core.operator.crossover.CrossoverOperator;
import jeco.core.operator.mutation.MutationOperator;
import jeco.core.operator.selection.SelectionOperator;
import jeco.core.problem.Problem;
import jeco.core.problem.Solution;
import jeco.core.problem.Solutions;
import jeco.core.problem.Variable;

/**
 * NSGA-II whose children are set as the population and evaluated as one batch, as the problems
 * that compile a whole population require. Parents and children are then sorted into
 * non-dominated fronts, and the last front that fits is cut by crowding distance. execute()
 * returns the first front.
 */
public class ModifiedNSGAII<V extends Variable<?>> extends SimpleGeneticAlgorithm<V> {

	private final SimpleDominance<V> dominance = new SimpleDominance<V>();

	public ModifiedNSGAII(Problem<V> problem, int maxPopulationSize, int maxGenerations, MutationOperator<V> mutation,
			CrossoverOperator<V> crossover, SelectionOperator<V> selection) {
		super(problem, maxPopulationSize, maxGenerations, false, mutation, crossover, selection);
	}

	@Override
	public Solutions<V> execute() {
		super.execute();
		// Sorts the final population again and returns its first front.
		return fronts(population).get(0);
	}

	@Override
	protected Solutions<V> replace(Solutions<V> previous, Solutions<V> children) {
		// Merging both sets lets parents survive when their children are worse.
		Solutions<V> all = new Solutions<V>();
		all.addAll(previous);
		all.addAll(children);
		Solutions<V> next = new Solutions<V>();
		for (Solutions<V> front : fronts(all)) {
			// The first front that overflows is cut to fill exactly maxPopulationSize, and any
			// fronts after it are dropped. For example, with 4 slots and fronts of 3 and 3, only
			// the most spread-out member of the second front is kept.
			if (next.size() + front.size() > maxPopulationSize) {
				IdentityHashMap<Solution<V>, Double> distance = crowdingDistance(front);
				// Descending order, so the extremes with infinite distance are taken first.
				front.sort((s1, s2) -> Double.compare(distance.get(s2), distance.get(s1)));
				next.addAll(front.subList(0, maxPopulationSize - next.size()));
				break;
			}
			next.addAll(front);
		}
		return next;
	}

	/** Non-dominated sorting: each front holds the solutions that no one left dominates. */
	private ArrayList<Solutions<V>> fronts(Solutions<V> solutions) {
		ArrayList<Solutions<V>> fronts = new ArrayList<Solutions<V>>();
		Solutions<V> left = new Solutions<V>();
		left.addAll(solutions);
		while (!left.isEmpty()) {
			Solutions<V> front = new Solutions<V>();
			for (Solution<V> s : left) {
				// s joins the front when compare(o, s) is below zero for no solution still left,
				// that is, when none of them dominates it.
				if (left.stream().noneMatch(o -> dominance.compare(o, s) < 0)) {
					front.add(s);
				}
			}
			left.removeAll(front);
			fronts.add(front);
		}
		return fronts;
	}

	private IdentityHashMap<Solution<V>, Double> crowdingDistance(Solutions<V> front) {
		// Identity keys keep two solutions with equal objectives apart.
		IdentityHashMap<Solution<V>, Double> distance = new IdentityHashMap<Solution<V>, Double>();
		for (Solution<V> s : front) {
			distance.put(s, 0.0);
		}
		for (int m = 0; m < front.get(0).getObjectives().size(); m++) {
			final int objective = m;
			// Reorders front in place; replace sorts it again afterwards.
			front.sort((s1, s2) -> Double.compare(s1.getObjective(objective), s2.getObjective(objective)));
			double range = front.get(front.size() - 1).getObjective(m) - front.get(0).getObjective(m);
			// The extremes get infinity, and each inner solution adds the gap between its
			// neighbours over the range. For example, values 0, 1 and 4 give the middle one (4 -
			// 0) / 4 = 1.0.
			distance.put(front.get(0), Double.POSITIVE_INFINITY);
			distance.put(front.get(front.size() - 1), Double.POSITIVE_INFINITY);
			for (int i = 1; i < front.size() - 1; i++) {
				// A zero or infinite range adds nothing for this objective.
				if (range > 0 && !Double.isInfinite(range)) {
					distance.put(front.get(i), distance.get(front.get(i))
							+ (front.get(i + 1).getObjective(m) - front.get(i - 1).getObjective(m)) / range);
				}
			}
		}
		return distance;
	}
}
