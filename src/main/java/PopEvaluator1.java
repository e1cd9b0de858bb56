/*
 * Scores up to 200 fixed conditions, each chosen by an integer index, against values read through
 * the inherited getVariable(index, k), with the caller's k passed unchanged to every read.
 * evaluate is the entry point. It sends indices 0 to 99 to evaluate1 and 100 to 199 to evaluate2.
 * Each of those is one switch in which every case builds double expressions from the variables,
 * hands them to inherited comparison helpers such as lessThan, biggerEqualThan and Equal, and
 * turns the boolean answers into 0.0 or 1.0. An index with no case gives infinity, and a NaN
 * result is replaced by positive infinity.
 */
import algorithm.AbstractPopEvaluator;

/**
 * Declares no fields, so all state lives in the superclass; getVariable and the comparison helpers
 * are called unqualified and so come from AbstractPopEvaluator or its ancestors.
 */
public class PopEvaluator1  extends AbstractPopEvaluator {
	/**
	 * Overrides the superclass entry point; the result is 0.0 or 1.0 from a case, infinity for an
	 * unmatched index inside a helper, or the initial 0.0.
	 */
	@Override
	public double evaluate(int idxExpr, int k) {
		double result = 0.0;
		double t = 0.0;

		// The two ranges do not overlap, so at most one helper runs. An index outside 0 to 199
		// matches neither test, and the initial 0.0 is returned unchanged.
		if(idxExpr >= 0 && idxExpr < 100)
			result = evaluate1(idxExpr, k);
		if(idxExpr >= 100 && idxExpr < 200)
			result = evaluate2(idxExpr, k);

		// Any NaN coming back is replaced by positive infinity, the same guard each helper applies
		// before returning.
		if (Double.isNaN(result))
			result = Double.POSITIVE_INFINITY;

		return result;
	}

	/**
	 * Handles the global indices 0 to 99; being public, it can also be called directly, and then
	 * an index outside that range reaches the default branch.
	 */
	public double evaluate1(int idxExpr, int k) {
		double result = 0.0;
		double t = 0.0;

		// Each case passes a left and a right double expression to the helpers. In the plain form,
		// 0.0 goes with the whole condition being true. In the negated form (!A && !B ...), 1.0
		// needs every listed call to return false, so by De Morgan it is 0.0 as soon as any one
		// returns true. && and || evaluate left to right and short-circuit, so later getVariable
		// reads are skipped once the outcome is settled.
		switch (idxExpr) {
		case 0:
			// The two getVariable(11, k) terms cancel apart from rounding, so the left side is
			// 622.31336 minus variable 92; with variable 92 at 600 it is 22.31336. An infinite
			// variable 11 makes the sum NaN instead.
			if (biggerThan(622.31336 - getVariable(92, k) + getVariable(11, k) - getVariable(11, k), 9.95) )
				result = 0.0;
			else result = 1.0;
			break;
		case 1:
			// Negated form: 0.0 as soon as lessThan or Equal returns true. The right side of Equal
			// is zero whenever variable 71 is zero and the bracketed factor is finite.
			if (!lessThan(getVariable(75, k) - 0.17, 733.972) && !Equal(53.476 - (993.664 + getVariable(38, k)), 93.1 * getVariable(71, k) * (getVariable(1, k) - 1005.9080149999999 - 9.03 * getVariable(84, k) - 1.988)) )
				result = 1.0;
			else result = 0.0;
			break;
		case 2:
			// The product on the left is zero when variable 51 is 376.001 or variable 80 is
			// 97.007, which leaves 0 compared against variable 67 minus 17.901.
			if (biggerEqualThan((376.001 - getVariable(51, k)) * (97.007 - getVariable(80, k)), getVariable(67, k) - 17.901))
				result = 0.0;
			else result = 1.0;
			break;
		case 3:
			// With variable 84 at 2, the right side is 9.654, compared against 9.8 plus variable
			// 59.
			if (lessThan(9.8 + getVariable(59, k), 4.827 * getVariable(84, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 4:
			if (biggerEqualThan(482.501 * getVariable(59, k) + getVariable(55, k) * 1.12, 92.063 * (getVariable(6, k) - getVariable(51, k)) * getVariable(75, k) * getVariable(67, k)))
				result = 0.0;
			else result = 1.0;
			break;
		case 5:
			// The right side's constants add to 63.724, so variables 38 plus 59 are compared with
			// 63.724 minus variable 84.
			if (lessThan(getVariable(38, k) + getVariable(59, k), 9.775 + (53.949 - getVariable(84, k))) )
				result = 0.0;
			else result = 1.0;
			break;
		case 6:
			// Both calls must return true for 0.0. When the first returns false, the second
			// expression is never computed. The left side of lessThan folds to 1000.806 minus
			// variable 80.
			if (biggerThan(getVariable(25, k) - getVariable(6, k), 7.608) && lessThan(992.057 - getVariable(80, k) + 8.749, 2.39 * getVariable(26, k) - 8.368))
				result = 0.0;
			else result = 1.0;
			break;
		case 7:
			// All three calls must hold for 0.0. The first compares a square, never negative
			// unless NaN, against 236.932. The left side of the third folds to 986.3 plus variable
			// 76.
			if (lessThan(getVariable(44, k) * getVariable(44, k), 236.932) && Equal(29.974 - getVariable(67, k), 4.182) && lessEqualThan(8.895 + getVariable(76, k) + 973.161 + 4.244, 95.588 * (getVariable(63, k) - 68.486) + 524.04 * (getVariable(75, k) - getVariable(55, k) - getVariable(26, k) - 3.951)))
				result = 0.0;
			else result = 1.0;
			break;
		case 8:
			if (lessEqualThan(3.167 - getVariable(59, k), 6.197 * getVariable(84, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 9:
			if (biggerEqualThan(getVariable(59, k) + getVariable(38, k), (9.107 * getVariable(55, k) * 13.07 - 47.696) * (26.371 * getVariable(11, k)) - (getVariable(67, k) + getVariable(80, k) - 46.868)))
				result = 0.0;
			else result = 1.0;
			break;
		case 10:
			// The constants fold to 25.77, so the left side is variable 11 plus 25.77; with
			// variable 11 at -20, the value 5.77 is compared against 9.243.
			if (biggerThan(54.671 + (27.506 + (getVariable(11, k) - 56.407)), 9.243) )
				result = 0.0;
			else result = 1.0;
			break;
		case 11:
			// The square of variable 88 reaches 63.291 when variable 88 is about -7.955 or 7.955.
			if (lessEqualThan(getVariable(88, k) * getVariable(88, k), 63.291) )
				result = 0.0;
			else result = 1.0;
			break;
		case 12:
			// Negated form over two calls. The right side of biggerEqualThan folds to 730.946478
			// minus variable 11, and the left side of Equal is 0.182 times variable 63 minus
			// 53.204.
			if (!biggerEqualThan(getVariable(16, k) * getVariable(6, k) * (getVariable(44, k) + 77.129), 782.147 + (56.642478000000004 - getVariable(11, k)) - 107.843) && !Equal(getVariable(63, k) * 0.182 - 8.735 - 44.469, 38.008) )
				result = 1.0;
			else result = 0.0;
			break;
		case 13:
			// The left side is linear in variable 11 and equals 3.738 when variable 11 is about
			// -4.237.
			if (lessThan(40.115 * getVariable(11, k) + 173.703, 3.738) )
				result = 0.0;
			else result = 1.0;
			break;
		case 14:
			if (lessThan(4.885 * getVariable(71, k) - getVariable(92, k) * 1.113, (9.206 + (getVariable(6, k) + getVariable(96, k))) * getVariable(59, k) + getVariable(92, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 15:
			if (biggerThan(getVariable(38, k) * 65.797 + getVariable(59, k) * 71.991 * 405.025, 783.723 + getVariable(84, k) * 1.214) && lessEqualThan(getVariable(25, k) + 8.138, 389.009) )
				result = 0.0;
			else result = 1.0;
			break;
		case 16:
			// The constants fold to 842.009, so the left side is 842.009 minus variable 25 plus
			// variables 63 and 80, compared against 2.083.
			if (biggerThan(76.079 + (91.007 - getVariable(25, k) + (getVariable(63, k) + getVariable(80, k)) + 674.923), 2.083) )
				result = 0.0;
			else result = 1.0;
			break;
		case 17:
			// Negated form: 1.0 only when all three calls return false. In the last call the sides
			// are equal when variable 11 is -785.352.
			if (!Equal(9.997 * getVariable(26, k) * 717.826 + getVariable(1, k), 72.812) && !biggerEqualThan(getVariable(59, k) - getVariable(96, k), 1.121) && !biggerThan(getVariable(11, k) + 847.693, 62.341) )
				result = 1.0;
			else result = 0.0;
			break;
		case 18:
			if (biggerEqualThan(getVariable(44, k) + getVariable(55, k), (83.221 + getVariable(44, k)) * 182.858 - getVariable(38, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 19:
			// The right side's constants add to 87.009, so variable 59 minus 9.107 is compared
			// against 87.009 plus 67.696 times variable 51 plus variable 55.
			if (biggerEqualThan(getVariable(59, k) - 9.107, 13.77 + 67.696 * getVariable(51, k) + 26.371 + (46.868 + getVariable(55, k))))
				result = 0.0;
			else result = 1.0;
			break;
		case 20:
			// The left side reaches 218.175 when variable 51 is 214.341.
			if (biggerThan(getVariable(51, k) + 3.834, 218.175) )
				result = 0.0;
			else result = 1.0;
			break;
		case 21:
			if (lessEqualThan(845.61 - (getVariable(51, k) - 34.886) * (getVariable(1, k) + getVariable(55, k) + getVariable(88, k) * 270.256 + getVariable(75, k) - getVariable(84, k) - 82.528), getVariable(50, k) - 55.593) )
				result = 0.0;
			else result = 1.0;
			break;
		case 22:
			// With variable 84 at zero, the right side is 20.34 times 2.538, which is 51.62292, so
			// the sides are equal at variable 92 equal to 198.53392.
			if (lessEqualThan(getVariable(92, k) - 146.911, 20.34 * (2.538 + getVariable(84, k))))
				result = 0.0;
			else result = 1.0;
			break;
		case 23:
			if (lessThan((getVariable(51, k) + 706.145) * (35.922 * (388.905 - getVariable(6, k))) + 492.734, 969.934) )
				result = 0.0;
			else result = 1.0;
			break;
		case 24:
			// The two constant factors on the left multiply to 1.083105 per unit of variable 59.
			if (lessThan(40.115 * getVariable(59, k) * 0.027, getVariable(76, k) - 9.37) )
				result = 0.0;
			else result = 1.0;
			break;
		case 25:
			// An || inside &&: 0.0 needs the first biggerEqualThan plus at least one inner call.
			// The Equal call runs only when the inner biggerEqualThan returns false.
			if (biggerEqualThan(44.591 * (getVariable(25, k) + getVariable(63, k) - (getVariable(92, k) - 542.531) * 6.586), getVariable(6, k) + getVariable(50, k) - 31.643 - getVariable(96, k)) && (biggerEqualThan(4.138 + getVariable(25, k), 12.182) || Equal(91.124 + getVariable(67, k), 5.173)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 26:
			// On the right, minus and plus variable 44 cancel apart from rounding, and the
			// constants fold to -107.556, leaving -107.556 minus variables 88 and 26.
			if (Equal(getVariable(92, k) - 3585.98597 + getVariable(84, k) * getVariable(16, k), 2.535 - getVariable(88, k) - 2.843 - getVariable(26, k) - getVariable(44, k) + (getVariable(44, k) - 916.327 + 809.079)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 27:
			// The left side reaches 559.963 when variable 1 is 550.402.
			if (biggerThan(getVariable(1, k) + 9.561, 559.963) )
				result = 0.0;
			else result = 1.0;
			break;
		case 28:
			// Negated form over two calls. The right side of the first call folds to 44.917181
			// minus variable 11.
			if (!biggerThan((getVariable(76, k) * getVariable(50, k) - 479.468) * getVariable(96, k) + getVariable(80, k) - 44.071, 1.762181 + (43.155 - getVariable(11, k))) && !biggerEqualThan(getVariable(59, k) - getVariable(88, k), 8.342) )
				result = 1.0;
			else result = 0.0;
			break;
		case 29:
			if (!lessEqualThan(getVariable(88, k) + getVariable(26, k), 661.664) && !biggerEqualThan(36.253 * getVariable(67, k), getVariable(38, k) - getVariable(80, k) * 800.264) )
				result = 1.0;
			else result = 0.0;
			break;
		case 30:
			if (lessEqualThan(getVariable(25, k) * getVariable(50, k), 207.3 - getVariable(6, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 31:
			if (!lessEqualThan(getVariable(76, k) + getVariable(50, k) * (279.468 - getVariable(96, k) * 34.031) - 0.411, 3.671) && !biggerEqualThan(2.503 + getVariable(88, k) - 43.156, 96.821 + (61.902 - getVariable(11, k)) + 7.492) )
				result = 1.0;
			else result = 0.0;
			break;
		case 32:
			// Negated form with three calls: 0.0 if any of biggerThan, lessEqualThan or Equal
			// returns true.
			if (!biggerThan(65.305 * (482.709 * getVariable(67, k)) * 338.786, getVariable(1, k) - getVariable(96, k)) && !lessEqualThan(getVariable(88, k) * getVariable(55, k), getVariable(26, k) * getVariable(84, k)) && !Equal(getVariable(6, k) + getVariable(16, k), getVariable(76, k) + 334.286) )
				result = 1.0;
			else result = 0.0;
			break;
		case 33:
			if (biggerThan((4.241 + (getVariable(26, k) + getVariable(51, k) - 31.917 * getVariable(92, k))) * 891.929, 404.311) )
				result = 0.0;
			else result = 1.0;
			break;
		case 34:
			if (Equal(getVariable(55, k) * getVariable(59, k), 83.902) && lessEqualThan(getVariable(44, k) + 51.903, 5.774) && biggerEqualThan(367.894 + (getVariable(92, k) - 289.266) + 29.735 - getVariable(38, k) * 29.195 * 90.975, 4.133 * getVariable(38, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 35:
			// With variable 96 at zero, the left side is zero and the sides match exactly when
			// variable 88 is 493.754.
			if (Equal(getVariable(96, k) * 87.527, getVariable(88, k) - 493.754) )
				result = 0.0;
			else result = 1.0;
			break;
		case 36:
			// Negated form. The Equal sides coincide when variable 59 is 69.599.
			if (!Equal(getVariable(59, k) - 5.924, 63.675) && !biggerThan(2.212 * (2.203 * getVariable(88, k)) * 8.612 - (getVariable(76, k) + getVariable(6, k)) * 360.26, 949.213) )
				result = 1.0;
			else result = 0.0;
			break;
		case 37:
			// The left side of the first call is at most -416.527 for any non-negative variable
			// 71, since 88.901 times 891.167, about 79225.6, multiplies it with a minus sign.
			if (biggerEqualThan(-416.527 - getVariable(71, k) * 88.901 * 891.167, 10.68) && biggerEqualThan(96.563 * getVariable(76, k), 76.629) )
				result = 0.0;
			else result = 1.0;
			break;
		case 38:
			// The right side folds to variable 67 plus variable 55 minus 790.894, and the left
			// side is variable 11 minus 802.986.
			if (lessThan(getVariable(11, k) - 802.986, getVariable(67, k) - 3.462 - (2.351 - getVariable(55, k) + 785.081)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 39:
			// The left side is 3.543 times variable 92 minus 71.28 times variable 38 plus 553.645.
			// With both variables at zero it is 553.645, below 691.485.
			if (biggerEqualThan(getVariable(92, k) * 3.543 + (553.645 - 71.28 * getVariable(38, k)), 691.485) )
				result = 0.0;
			else result = 1.0;
			break;
		case 40:
			if (lessEqualThan(6.19 + getVariable(26, k) * getVariable(71, k) + 650.824, getVariable(51, k) - getVariable(25, k) * getVariable(80, k) + 84.979) )
				result = 0.0;
			else result = 1.0;
			break;
		case 41:
			// 0.0 needs the first call plus either inner lessEqualThan. The second inner call runs
			// only when the first inner one returns false.
			if (biggerEqualThan(getVariable(1, k) - getVariable(44, k), 2.313) && (lessEqualThan(867.85 * (getVariable(6, k) + getVariable(50, k)) - getVariable(76, k) - getVariable(75, k), 72.536) || lessEqualThan(77.627 + (getVariable(16, k) - 71.007), 293.912 * getVariable(63, k))) )
				result = 0.0;
			else result = 1.0;
			break;
		case 42:
			if (biggerEqualThan(getVariable(96, k) - getVariable(6, k), 8.277 + (getVariable(96, k) + getVariable(63, k)) - 55.099) && lessThan(getVariable(50, k) * getVariable(76, k), 949.803) && biggerThan(getVariable(88, k) - 260.72, 96.753) )
				result = 0.0;
			else result = 1.0;
			break;
		case 43:
			if (biggerEqualThan(67.095 + getVariable(96, k), getVariable(75, k) * getVariable(96, k)) && lessEqualThan(getVariable(67, k) * 773.38 * (669.053 - 651.248 * (8.249 * getVariable(1, k))), 87.492 - getVariable(75, k) + 2.397 - 35.264) )
				result = 0.0;
			else result = 1.0;
			break;
		case 44:
			// With variable 76 at zero, the left side is about 20393.38, far above 746.983. The
			// sides are equal only when variable 76 is about -62.142.
			if (biggerThan(316.152 * (64.505 + getVariable(76, k)), 746.983) )
				result = 0.0;
			else result = 1.0;
			break;
		case 45:
			// The second call's sides are equal when variable 84 is about 5.046.
			if (biggerEqualThan(getVariable(75, k) * 524.026, 9.605) && lessEqualThan(95.079 * (getVariable(84, k) - 4.481), 53.717) )
				result = 0.0;
			else result = 1.0;
			break;
		case 46:
			// The sides are equal when variable 96 is -102.729144.
			if (Equal(150.408144 + getVariable(96, k), 47.679) )
				result = 0.0;
			else result = 1.0;
			break;
		case 47:
			// Form !A && (!B || !C): 1.0 when the first call returns false and the two inner calls
			// do not both return true. So 0.0 when variable 50 squared passes lessEqualThan
			// against 7.477, or when Equal and biggerThan both return true.
			if (!lessEqualThan(getVariable(50, k) * getVariable(50, k), 7.477) && (!Equal((getVariable(71, k) - 18.57) * (4.076 - (getVariable(75, k) + 540.407) * getVariable(1, k) * 670.742), 813.427 - 321.955 * getVariable(75, k)) || !biggerThan(20.782 - getVariable(75, k), (getVariable(11, k) + getVariable(25, k)) * (getVariable(80, k) + 13.444 + getVariable(96, k) * 5.869) * 971.99 - getVariable(80, k))) )
				result = 1.0;
			else result = 0.0;
			break;
		case 48:
			if (biggerEqualThan(507.398 + getVariable(71, k), getVariable(55, k) * getVariable(1, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 49:
			if (!biggerThan(9.82 * (86.227 + getVariable(16, k)), 5.768) && !lessThan(9.699 - getVariable(80, k) * 94.964, getVariable(51, k) - getVariable(84, k)) )
				result = 1.0;
			else result = 0.0;
			break;
		case 50:
			if (Equal((getVariable(76, k) + getVariable(59, k) - (getVariable(71, k) + 4.485)) * 74.86 + getVariable(38, k) * 2.872, getVariable(80, k) + getVariable(63, k) - 34.358 + 3.046 - (getVariable(6, k) - 877.964)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 51:
			if (lessEqualThan(getVariable(1, k) * getVariable(26, k), 858.755) && lessEqualThan((getVariable(16, k) - 88.565 - 3.372) * 13.61 - 81.001 * getVariable(44, k) + getVariable(92, k) + 131.768 - 45.301, 5.697 - getVariable(63, k)) && lessEqualThan(12.863 - getVariable(67, k) + 161.928 + 21.787, getVariable(84, k) * getVariable(16, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 52:
			if (!biggerEqualThan(getVariable(71, k) - 2.671, 4.141) && !lessEqualThan(98.829 * getVariable(76, k) * 718.911 * 63.316 - (809.656 + getVariable(84, k) + 37.602 + 9.885), 799.079) )
				result = 1.0;
			else result = 0.0;
			break;
		case 53:
			// Negated form. In the second call the sides are equal when variable 71 is about
			// 0.010471.
			if (!biggerThan(47.563 - getVariable(11, k) * getVariable(88, k), 937.509 + getVariable(96, k)) && !biggerEqualThan(getVariable(71, k) * 472.73, 4.95) )
				result = 1.0;
			else result = 0.0;
			break;
		case 54:
			if (lessEqualThan(0.398 - (getVariable(26, k) - getVariable(11, k)) - 67.007 * (getVariable(96, k) - 70.161), 56.038 - getVariable(59, k) + 2.954) && biggerThan(getVariable(38, k) - getVariable(26, k), 11.98) )
				result = 0.0;
			else result = 1.0;
			break;
		case 55:
			if (biggerEqualThan(70.522 * getVariable(88, k) * getVariable(63, k) + 304.152 + getVariable(75, k) + 13.395 - 5.424, 500.906 + getVariable(71, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 56:
			// The left side of Equal folds to variable 44 minus variable 96 minus 965.529. The ||
			// alternatives run only if Equal returns true.
			if (Equal(getVariable(44, k) - 960.64 - getVariable(96, k) - 4.889, 2.448) && (lessThan(getVariable(59, k) * getVariable(50, k), 891.208) || lessThan(getVariable(59, k) * 80.928, 284.207 + getVariable(38, k) * getVariable(55, k))) )
				result = 0.0;
			else result = 1.0;
			break;
		case 57:
			// The Equal sides match when the product of variables 75 and 76 is -39.532.
			if (Equal(35.967 - getVariable(75, k) * getVariable(76, k), 75.499) && biggerEqualThan(getVariable(44, k) * 4.766, 52.327) )
				result = 0.0;
			else result = 1.0;
			break;
		case 58:
			// The left side folds to variable 75 minus 755.373. The right side doubles variable 88
			// and scales it by variable 71 minus 59.554, so it is zero when variable 71 is 59.554.
			if (Equal(-844.399 + getVariable(75, k) + 89.026, (getVariable(88, k) + getVariable(88, k)) * (getVariable(71, k) - 59.554)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 59:
			if (Equal(getVariable(92, k) - getVariable(26, k), 93.375 + getVariable(11, k) - 4.667) && lessThan(98.676 * getVariable(44, k), 631.004004 * getVariable(88, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 60:
			// The left side of the first call folds to 15.419 minus variable 51.
			if (biggerThan(5.864 - getVariable(51, k) + 9.555, 51.306 - getVariable(50, k)) && biggerEqualThan(47.162 - getVariable(88, k), 47.385555000000004 + getVariable(25, k) + getVariable(1, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 61:
			if (Equal((getVariable(44, k) - getVariable(88, k)) * getVariable(59, k) - 850.04, 4.583) && (lessThan(getVariable(50, k) * getVariable(59, k), getVariable(63, k) - 2.148) || biggerThan(861.208 + getVariable(26, k) * getVariable(25, k), getVariable(92, k) * 80.928)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 62:
			// The constant factors multiply to about 3934.86, so the left side is roughly that
			// times the product of variables 16 and 44.
			if (biggerEqualThan(getVariable(16, k) * getVariable(44, k) * 9.404 * 418.424, 893.001) )
				result = 0.0;
			else result = 1.0;
			break;
		case 63:
			// Negated form with three calls. In the last call the sides are equal when variable 75
			// is -1.117.
			if (!biggerThan(893.479 * getVariable(6, k) * 184.318, 38.974) && !lessEqualThan(getVariable(26, k) - getVariable(96, k), 27.302) && !biggerThan(3.815 + getVariable(75, k), 2.698) )
				result = 1.0;
			else result = 0.0;
			break;
		case 64:
			if (!biggerEqualThan(getVariable(51, k) * 87.163 - (39.336 - getVariable(16, k)), 807.279) && !biggerEqualThan(getVariable(63, k) - getVariable(55, k), 1.508 * (getVariable(71, k) * getVariable(84, k) - 11.111 + 793.485)) )
				result = 1.0;
			else result = 0.0;
			break;
		case 65:
			// With variable 26 at zero, the left side is 191.257 minus variable 6 plus variable
			// 92.
			if (biggerEqualThan(191.257 - getVariable(6, k) + 659.861 * getVariable(26, k) + getVariable(92, k), 94.122) )
				result = 0.0;
			else result = 1.0;
			break;
		case 66:
			if (Equal(getVariable(6, k) * getVariable(63, k) * 7.293 + getVariable(71, k) - 8.121, 305.98 - (651.575 - getVariable(92, k) - 73.196)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 67:
			// The left side's constants fold to 617.189 plus variable 38, compared with 142.184
			// times the sum of variables 75 and 26.
			if (lessThan(467.634 + (7.272 + getVariable(38, k) + 142.283), 142.184 * (getVariable(75, k) + getVariable(26, k))) )
				result = 0.0;
			else result = 1.0;
			break;
		case 68:
			// Form !A && (!B || !C), as in case 47: 0.0 when lessThan returns true, or when both
			// inner calls return true.
			if (!lessThan(getVariable(38, k) + getVariable(84, k), 370.531) && (!lessEqualThan(95.263 - getVariable(38, k) + 6.414, 639.845 - getVariable(1, k)) || !biggerEqualThan((75.733 + getVariable(96, k) + 7.96) * 54.478, 451.492)) )
				result = 1.0;
			else result = 0.0;
			break;
		case 69:
			if (lessEqualThan((getVariable(59, k) * getVariable(38, k) + (2.732 - getVariable(71, k))) * 2.651 * getVariable(25, k), 295.042) )
				result = 0.0;
			else result = 1.0;
			break;
		case 70:
			// The first product on the left is zero when variable 16 is zero, leaving the last two
			// terms against variables 71 plus 96.
			if (lessThan((89320.56372 - getVariable(92, k)) * (getVariable(16, k) * 448.564) + getVariable(80, k) * getVariable(44, k) + (getVariable(1, k) + getVariable(51, k)), getVariable(71, k) + getVariable(96, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 71:
			// The left side folds to 36.657 minus variable 25.
			if (biggerThan(3.395 - getVariable(25, k) + 33.262, getVariable(51, k) + 2.213) )
				result = 0.0;
			else result = 1.0;
			break;
		case 72:
			if (!biggerEqualThan(16.155 * (180.144 * (6.038 + getVariable(16, k))) + 9.381, 197.846 * getVariable(6, k)) && !Equal(getVariable(44, k) - 4.586, 8.735 + getVariable(11, k)) && !biggerEqualThan(54.449 - getVariable(63, k), getVariable(88, k) + 38.203 * (70.084 * getVariable(75, k))) )
				result = 1.0;
			else result = 0.0;
			break;
		case 73:
			// Both sides are zero when variables 67 and 96 are zero.
			if (biggerThan(getVariable(67, k) * getVariable(1, k) * 42.41, 312.248 * getVariable(96, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 74:
			if (lessThan(10.339 - getVariable(25, k) - 33.322 * (2.221 + getVariable(51, k)) + 34.49, getVariable(67, k) + 644.155) )
				result = 0.0;
			else result = 1.0;
			break;
		case 75:
			if (biggerEqualThan(getVariable(59, k) * 99.69, getVariable(50, k) + 212.62) )
				result = 0.0;
			else result = 1.0;
			break;
		case 76:
			if (!Equal(getVariable(75, k) - 8.337 + 546.479, 86.76 + getVariable(80, k) - 41.228 * getVariable(11, k)) && (!lessEqualThan(53.044 - getVariable(51, k), 4.297 + getVariable(88, k)) || !Equal(5.37 + getVariable(75, k), 64.551)) )
				result = 1.0;
			else result = 0.0;
			break;
		case 77:
			// The first inner call's sides are equal when variable 84 is 795.314.
			if (biggerEqualThan(getVariable(1, k) + getVariable(96, k), 2.313) && (lessEqualThan(867.85 - getVariable(84, k), 72.536) || lessEqualThan(77.648 + getVariable(96, k) + (getVariable(76, k) - getVariable(75, k)), 716.072 * getVariable(16, k))) )
				result = 0.0;
			else result = 1.0;
			break;
		case 78:
			// 0.0 needs the lessEqualThan call plus either Equal or biggerEqualThan. The right
			// side of Equal adds variable 50 three times. The last alternative's sides are equal
			// when variable 11 is about 1.3365.
			if (lessEqualThan(982.682 + (7.936 - getVariable(44, k) - 90.662 * getVariable(88, k)) * (getVariable(25, k) + 9.651) - getVariable(63, k) + getVariable(6, k) + 2.279, getVariable(26, k) + 131.016) && (Equal(getVariable(71, k) - 672.001, 5.653 + getVariable(50, k) + getVariable(50, k) + getVariable(50, k) + 4.567 * getVariable(55, k) * getVariable(76, k) + (getVariable(16, k) - 457.424)) || biggerEqualThan(54.846 * getVariable(11, k), 73.302)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 79:
			if (biggerThan((getVariable(44, k) - getVariable(16, k) - 979.671 - getVariable(80, k)) * 7.248, 4.111) )
				result = 0.0;
			else result = 1.0;
			break;
		case 80:
			if (!Equal(45.098 - getVariable(51, k) * 8.984 - 84.332 + getVariable(88, k) * 58.231, 682.554) && !lessEqualThan(9.681 + getVariable(96, k) - getVariable(88, k) + (3.006 - getVariable(59, k) + getVariable(25, k) + getVariable(84, k)), getVariable(71, k) - 37.577) && !biggerEqualThan((111.052 + getVariable(67, k)) * (getVariable(1, k) * getVariable(75, k) * (getVariable(38, k) - getVariable(67, k))) - 0.561, 81.574) )
				result = 1.0;
			else result = 0.0;
			break;
		case 81:
			// Form !A && (!B || !C). In the first inner call the sides are equal when variable 88
			// is -826.651.
			if (!Equal(getVariable(6, k) - getVariable(44, k), 9.781) && (!lessEqualThan(835.706 + getVariable(88, k), 9.055) || !biggerEqualThan(getVariable(75, k) * getVariable(80, k), getVariable(88, k) + getVariable(84, k))) )
				result = 1.0;
			else result = 0.0;
			break;
		case 82:
			// The leading factors give about 24096.23 per unit of variable 6, and the other
			// constants fold to -83.639, so the left side is that multiple minus variable 50 minus
			// 83.639.
			if (Equal(4687.982843 * (5.14 * getVariable(6, k)) - 152.666 - (getVariable(50, k) - 69.027), 263.834) )
				result = 0.0;
			else result = 1.0;
			break;
		case 83:
			if (biggerThan(getVariable(67, k) - 39.222 + 7.75 - (getVariable(44, k) - getVariable(50, k) + 491.546 - 9.031), 20.342) && biggerEqualThan(getVariable(75, k) - 76.521, 7.469 - (9.954 - getVariable(80, k))) )
				result = 0.0;
			else result = 1.0;
			break;
		case 84:
			if (lessEqualThan(getVariable(59, k) * getVariable(55, k), 674.389) )
				result = 0.0;
			else result = 1.0;
			break;
		case 85:
			// The right side folds to 753.903 minus variable 1, so the sides are equal when
			// variables 88 and 1 sum to -227.682.
			if (biggerEqualThan(getVariable(88, k) + 981.585, 744.379 + (9.524 - getVariable(1, k))) )
				result = 0.0;
			else result = 1.0;
			break;
		case 86:
			if (biggerThan(952.692 - getVariable(92, k) * 518.644, getVariable(11, k) - 55.455) )
				result = 0.0;
			else result = 1.0;
			break;
		case 87:
			// The right side folds to variable 51 plus 1960.239176.
			if (biggerThan(384.105 - getVariable(71, k), -54.367 + (getVariable(51, k) + 2014.606176)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 88:
			// The first call's sides are equal when variable 92 is 38.3, and the second call's
			// when variable 25 is -814.617.
			if (biggerEqualThan(0.468 + getVariable(92, k), 38.768) && biggerThan(getVariable(25, k) + 819.582, 4.965) )
				result = 0.0;
			else result = 1.0;
			break;
		case 89:
			if (!lessEqualThan(getVariable(84, k) - getVariable(26, k) + 13.389, 5.855) && !biggerEqualThan(getVariable(1, k) - getVariable(6, k), 80.886 * getVariable(38, k)) )
				result = 1.0;
			else result = 0.0;
			break;
		case 90:
			// Negated form. The sides are equal when variable 51 is 39.231 and when variable 76 is
			// about 11.567.
			if (!biggerEqualThan(getVariable(51, k) + 35.967, 75.198) && !biggerThan(getVariable(76, k) * 47.66, 551.279) )
				result = 1.0;
			else result = 0.0;
			break;
		case 91:
			if (lessEqualThan(getVariable(76, k) * 294.183 - 1.778 - getVariable(71, k) - 66.647 + 5.725, 96.133 - getVariable(55, k) + (getVariable(50, k) - getVariable(76, k) + 81.389 - 600.275)) && biggerEqualThan(6.764 - (getVariable(80, k) - getVariable(63, k)) * 695.587 - 8.414 * getVariable(26, k), getVariable(75, k) * getVariable(55, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 92:
			if (Equal(getVariable(44, k) - getVariable(96, k), 1.781 - (216.423 - getVariable(16, k)) + 243.427 - 7.572 - (503.575 - getVariable(25, k) - 8.991)) && biggerThan((getVariable(16, k) * getVariable(1, k) - 55.606) * 410.38 - 2.562, getVariable(38, k) + getVariable(59, k)) && lessEqualThan(getVariable(67, k) - 0.139, 1.154) )
				result = 0.0;
			else result = 1.0;
			break;
		case 93:
			if (lessThan(515.177 * (getVariable(76, k) * getVariable(59, k)) * 8.598 * (1.503 + getVariable(71, k)) * (getVariable(38, k) + getVariable(84, k)) + 9.203, 3.586) )
				result = 0.0;
			else result = 1.0;
			break;
		case 94:
			// Negated form. The first left side folds to 279.221 plus variable 38 minus variable
			// 84. The second folds to 336.181515 plus variable 38, against 4.914 plus variable 1.
			if (!lessThan(370.53 + getVariable(38, k) - (95.723 + getVariable(84, k) - 4.414), 633.845) && !lessEqualThan(65.733 + getVariable(38, k) + 270.448515, 4.914 + getVariable(1, k)) )
				result = 1.0;
			else result = 0.0;
			break;
		case 95:
			if (lessThan(581.141 - getVariable(6, k), 4.39 * (1.646 * getVariable(1, k) - 139.106)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 96:
			// The constants fold to 3236.752384, so the left side is that minus variable 96,
			// compared with the product of variables 67 and 59.
			if (biggerThan(2912.016384 + (324.736 - getVariable(96, k)), getVariable(67, k) * getVariable(59, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 97:
			if (lessEqualThan(5.073 * (getVariable(71, k) + 913.424), 5.346 - 1.44 * (46.91 - getVariable(55, k)) * 872.461) )
				result = 0.0;
			else result = 1.0;
			break;
		case 98:
			// The left side folds to 676.077 minus variable 26.
			if (lessEqualThan(6.193 - getVariable(26, k) + 669.884, 84.976 - getVariable(71, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 99:
			// The second call's left side folds to variable 92 minus 22.197 times variable 50 plus
			// 436.338, against 1168.436 minus variable 11.
			if (Equal((5.844 + getVariable(51, k) + 9.655 + getVariable(50, k) - 51.206) * 461.626, 1.957 + getVariable(88, k) * 6.498 * 557.282 * getVariable(25, k) + getVariable(63, k)) && biggerEqualThan(getVariable(92, k) - 22.197 * getVariable(50, k) + 2.561 + 433.777, 1168.436 - getVariable(11, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		default:
			// Float.POSITIVE_INFINITY widens to the double positive infinity. This branch is
			// reached only by a direct call with an index outside 0 to 99.
			result = Float.POSITIVE_INFINITY;
		}
		if (Double.isNaN(result))
			result = Double.POSITIVE_INFINITY;

		return result;
	}

	/**
	 * Handles the global indices 100 to 199 in the same style as evaluate1. The case labels keep
	 * the global number, so callers pass 100 to 199, not an offset from 100.
	 */
	public double evaluate2(int idxExpr, int k) {
		double result = 0.0;
		double t = 0.0;

		switch (idxExpr) {
		case 100:
			// The first left side folds to variable 76 minus 7.1 times variable 50 minus 333.516.
			// The second call compares 6.242 times variable 96 plus 844.796 with variable 96 plus
			// variable 16.
			if (lessEqualThan(getVariable(76, k) - 279.468 - 44.931 - (4.113 + 7.1 * getVariable(50, k)) - 5.004, 31.55) && lessThan(6.242 * getVariable(96, k) + 844.796, getVariable(96, k) + getVariable(16, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 101:
			if (Equal((getVariable(88, k) + 829.574) * (92.737 - getVariable(76, k) * 4.661) - 4.495 + getVariable(67, k), 77.644) )
				result = 0.0;
			else result = 1.0;
			break;
		case 102:
			if (lessThan(getVariable(38, k) - getVariable(59, k), getVariable(84, k) + getVariable(67, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 103:
			if (Equal(48.85 - getVariable(75, k) + getVariable(88, k) * 1.133, getVariable(88, k) * 59.206 - getVariable(71, k) * getVariable(11, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 104:
			// The right side folds to 976.187 minus variable 6.
			if (biggerEqualThan(getVariable(59, k) + getVariable(55, k), 989.139 - getVariable(6, k) - 12.952) )
				result = 0.0;
			else result = 1.0;
			break;
		case 105:
			// Variable 88 is added and then subtracted, so, apart from rounding or an infinite or
			// NaN value, the left side is the constant 69.184 and the answer does not depend on
			// any variable.
			if (biggerThan(3.228 + (65.956 + getVariable(88, k) - getVariable(88, k)), 432.997) )
				result = 0.0;
			else result = 1.0;
			break;
		case 106:
			// The right side folds to variable 59 plus 857.772.
			if (biggerEqualThan(getVariable(92, k) * 3.735, getVariable(59, k) + 999.593 - 141.821) )
				result = 0.0;
			else result = 1.0;
			break;
		case 107:
			// Form !A && (!B || !C): 0.0 when lessEqualThan returns true, or when biggerEqualThan
			// and Equal both return true.
			if (!lessEqualThan(507.39 * (342.993 - getVariable(71, k)), 46.138 * (14.691 * (887.246 + getVariable(55, k)) - (840.733 + getVariable(1, k)))) && (!biggerEqualThan(getVariable(80, k) + getVariable(51, k), 6.949) || !Equal(getVariable(50, k) * getVariable(11, k), 9.999)) )
				result = 1.0;
			else result = 0.0;
			break;
		case 108:
			// The first call's sides are equal when variables 1 and 6 sum to about -0.08095. The
			// second call's sides are equal when variables 6 and 75 sum to 149.234.
			if (biggerEqualThan(2.311 - 867.85 * (getVariable(1, k) + getVariable(6, k)), 72.566) && lessEqualThan(getVariable(6, k) + getVariable(75, k) - 77.627, 71.607) )
				result = 0.0;
			else result = 1.0;
			break;
		case 109:
			// The second call's sides are equal when variable 80 is 984.288.
			if (biggerThan(getVariable(25, k) + getVariable(6, k), 7.608) && lessThan(991.037 - getVariable(80, k), 6.749) )
				result = 0.0;
			else result = 1.0;
			break;
		case 110:
			// Variable 44 appears on both sides, so the first call's difference is twice variable
			// 44 plus variable 67 minus 647.717.
			if (lessEqualThan(getVariable(44, k) + getVariable(67, k), 647.717 - getVariable(44, k)) && biggerThan(getVariable(38, k) * 8.368, 29.341) )
				result = 0.0;
			else result = 1.0;
			break;
		case 111:
			if (!lessEqualThan(getVariable(38, k) - getVariable(51, k) - (getVariable(92, k) + getVariable(11, k)), 531.093) && !lessEqualThan(52.95313 - getVariable(55, k) * 4.18, 6.678 - getVariable(6, k)) && !lessThan(getVariable(38, k) + 552.518, getVariable(67, k) + 210.604 - 995.432) )
				result = 1.0;
			else result = 0.0;
			break;
		case 112:
			// In the second call variable 67 is subtracted from itself, leaving variable 51 minus
			// variable 84 apart from rounding.
			if (Equal(getVariable(80, k) * 99.064 - 6.696, getVariable(71, k) * 91.683 - (getVariable(71, k) + getVariable(96, k)) + 921.113) && biggerEqualThan(24.216 + getVariable(11, k), getVariable(67, k) - getVariable(67, k) + (getVariable(51, k) - getVariable(84, k))) && biggerThan(getVariable(38, k) * 92.526, getVariable(16, k) - getVariable(44, k) + 1.816) )
				result = 0.0;
			else result = 1.0;
			break;
		case 113:
			if (!lessThan(getVariable(38, k) + getVariable(16, k), getVariable(16, k) * getVariable(11, k)) && !biggerThan(getVariable(11, k) - getVariable(50, k) - (7.31 + getVariable(76, k)), 56.232) )
				result = 1.0;
			else result = 0.0;
			break;
		case 114:
			if (biggerThan(getVariable(44, k) * getVariable(96, k), 702.01) )
				result = 0.0;
			else result = 1.0;
			break;
		case 115:
			// Negated form with three calls. The Equal sides match when variable 71 is 864.914.
			if (!lessEqualThan(getVariable(50, k) * getVariable(6, k), 74.771) && !Equal(getVariable(71, k) - 857.24, 7.674) && !biggerThan(40.767 * (getVariable(71, k) - 74.262), 342.732 + getVariable(1, k)) )
				result = 1.0;
			else result = 0.0;
			break;
		case 116:
			if (!lessEqualThan(getVariable(6, k) + 1.338 + getVariable(16, k) - 95.255, 808.84) && (!biggerEqualThan(328.682 * (9.992 + 26.759 * getVariable(71, k)), getVariable(92, k) * 707.502) || !lessThan(getVariable(76, k) - 614.866, 886.971 - getVariable(59, k))) )
				result = 1.0;
			else result = 0.0;
			break;
		case 117:
			// Form !A && (!B || !C). The Equal sides match when variable 84 is about 64.232.
			if (!Equal(7.493 * getVariable(84, k), 481.293) && (!lessThan(getVariable(26, k) * 59.106, 5.15 + getVariable(59, k)) || !biggerThan(263.696 * getVariable(6, k), getVariable(38, k) - 5.519)) )
				result = 1.0;
			else result = 0.0;
			break;
		case 118:
			// The first call's sides are equal when variable 6 is about 0.16465. The ||
			// alternatives run only after it returns true.
			if (biggerThan(getVariable(6, k) * 60.031, 9.884) && (biggerThan(getVariable(50, k) * 7.023, 98.641 * getVariable(80, k)) || lessThan(9.589 * getVariable(16, k), 3.814)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 119:
			// The first left side folds to variables 67 plus 96 plus the square of variable 71
			// minus 2937.532608, against 869.721 minus variable 6.
			if (lessEqualThan(getVariable(67, k) - 2932.630608 + getVariable(96, k) - 10.719 + getVariable(71, k) * getVariable(71, k) + 5.817, 953.107 - (0.447 + (82.939 + getVariable(6, k)))) && Equal(8.17 - 1.348 * getVariable(6, k) + 73.872 + getVariable(44, k) * 922.215, 884.458) )
				result = 0.0;
			else result = 1.0;
			break;
		case 120:
			if (lessEqualThan(71.491 + 97.818 * getVariable(26, k) * 2.768, 218.757) && biggerThan(2.029 - getVariable(50, k), 55.856) && lessEqualThan(327.873 * getVariable(55, k) * 31.651, 0.626 * getVariable(84, k) - (getVariable(26, k) - 2.132)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 121:
			if (Equal(871.965 * (getVariable(80, k) * 4.974 - 72.063 - getVariable(11, k)) + 6.997, getVariable(80, k) - 2.166) && (biggerThan(107.752 - (4.344 + getVariable(67, k)), 3.359 - getVariable(88, k) - 487.165) || biggerThan(55.152 * (83.08 - getVariable(11, k)) - 97.098 - 933.829, (-132.066 - getVariable(16, k) * getVariable(26, k)) * 93.501)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 122:
			if (biggerEqualThan((53.031 - getVariable(6, k) - (getVariable(11, k) - 12.785 - (7.693 + getVariable(84, k)))) * 1.083, 794.59) && (biggerThan((getVariable(59, k) * getVariable(75, k) + getVariable(67, k) * 0.136 * 5.943 - getVariable(16, k)) * 107.43, 262.012) || biggerEqualThan(getVariable(76, k) + getVariable(84, k), 4.944)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 123:
			// The constants fold to 86.732, so the left side reaches 56.422 when variable 1 is
			// -30.31.
			if (biggerEqualThan(32.114 + getVariable(1, k) + 54.618, 56.422) )
				result = 0.0;
			else result = 1.0;
			break;
		case 124:
			if (lessEqualThan(getVariable(55, k) - 4.016, 7.478 - getVariable(96, k)) && (biggerEqualThan(71.082 * getVariable(76, k), getVariable(50, k) + getVariable(55, k)) || biggerThan((9.693 - getVariable(75, k) * getVariable(75, k) - getVariable(80, k)) * 409.69 - 423.349, 9.72)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 125:
			// The right side folds to 1733.034776 plus 831.616 times variable 44 plus 24.091 times
			// variable 63. The left side multiplies two linear factors, so its sign flips when
			// either factor crosses zero.
			if (lessEqualThan((getVariable(26, k) - 17.517 + getVariable(59, k) + 2.019) * (10.001 * getVariable(11, k) - 2.143 - getVariable(84, k) + 6.554), 396.209 + 831.616 * getVariable(44, k) + 1336.8257760000001 + 24.091 * getVariable(63, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 126:
			if (!lessThan(5.224 * getVariable(92, k) - (getVariable(38, k) - getVariable(84, k)) + 2.911 * getVariable(51, k) * 24.385, 6.547) && !lessEqualThan((8.746 + getVariable(26, k) - getVariable(11, k) * 23.895) * 82.243, getVariable(80, k) * getVariable(88, k) * (getVariable(6, k) * getVariable(76, k) - 8.183)) )
				result = 1.0;
			else result = 0.0;
			break;
		case 127:
			if (lessEqualThan(getVariable(71, k) * 6.685 * (69.861 * getVariable(1, k)) - 199.646, 796.814) )
				result = 0.0;
			else result = 1.0;
			break;
		case 128:
			// The sides are equal when variable 92 is about 0.09046.
			if (biggerThan(64.469 * getVariable(92, k), 5.832) )
				result = 0.0;
			else result = 1.0;
			break;
		case 129:
			// Variable 55 appears on both sides, so the difference is twice variable 55 minus
			// variable 1 minus 3.841.
			if (biggerThan(getVariable(55, k) - getVariable(1, k), 3.841 - getVariable(55, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 130:
			if (!Equal(22.823448 * getVariable(67, k), 184.352 - (796.59 + getVariable(51, k)) * (getVariable(76, k) + 422.822)) && !lessThan(getVariable(50, k) + getVariable(26, k), 473.909) && !lessEqualThan(getVariable(67, k) + 3.59, getVariable(26, k) + 35.319) )
				result = 1.0;
			else result = 0.0;
			break;
		case 131:
			if (biggerEqualThan(getVariable(71, k) * 0.073 - 13.424, getVariable(55, k) - 12.910969 - 4.591 * getVariable(1, k) * 487.246) )
				result = 0.0;
			else result = 1.0;
			break;
		case 132:
			// 27.335 times 320.19 is 8752.39365, so the right side folds to variable 96 plus
			// 27.335 times variable 50 minus 7990.47165.
			if (biggerEqualThan(getVariable(84, k) + getVariable(55, k), 761.922 + getVariable(96, k) - 27.335 * (320.19 - getVariable(50, k))) )
				result = 0.0;
			else result = 1.0;
			break;
		case 133:
			if (lessThan(getVariable(96, k) - getVariable(38, k), getVariable(6, k) - 8.345) && (biggerThan(28.052 * getVariable(6, k) + getVariable(63, k) - 90.122 * (getVariable(88, k) - 719.041), 12.004) || biggerThan(getVariable(26, k) - 96.61, 542.457 - getVariable(44, k))) )
				result = 0.0;
			else result = 1.0;
			break;
		case 134:
			if (!lessThan(getVariable(38, k) * getVariable(44, k) * 76.159, 182.177) && !Equal(getVariable(1, k) + getVariable(71, k), 6.038 + getVariable(96, k) * 9.381) && !biggerThan(getVariable(44, k) + getVariable(51, k), 107.843) )
				result = 1.0;
			else result = 0.0;
			break;
		case 135:
			if (biggerEqualThan(getVariable(16, k) - 60.493 + 0.959 - getVariable(6, k) * getVariable(44, k) - 29.404, 73.263) )
				result = 0.0;
			else result = 1.0;
			break;
		case 136:
			if (!biggerEqualThan(0.476 * (getVariable(71, k) + 639.475 - getVariable(55, k) * getVariable(1, k) - 0.909), 2.74) && !biggerEqualThan(5.94 * (143.268 * getVariable(63, k) * 946.619), 717.399) )
				result = 1.0;
			else result = 0.0;
			break;
		case 137:
			if (biggerThan(getVariable(11, k) - 507.396, getVariable(51, k) * getVariable(96, k) + getVariable(71, k) * getVariable(38, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 138:
			if (biggerEqualThan((9.496 + (65.499 + getVariable(1, k))) * 11.965, 69.829) && (biggerThan(1.138 - (getVariable(11, k) - 12.938 - 62.81) + 479.552, 258.057 - (0.313 + getVariable(1, k))) || biggerEqualThan(87.355 - getVariable(44, k) - 853.656 + 3.467 * getVariable(1, k) - 4.078, 931.395)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 139:
			if (lessEqualThan(getVariable(6, k) * getVariable(11, k), 53.337) && lessThan(15.189 * getVariable(84, k) * 869.59, 837.965) )
				result = 0.0;
			else result = 1.0;
			break;
		case 140:
			// With variable 88 at zero, the left side is zero and the right side is variable 71.
			if (Equal(getVariable(75, k) * getVariable(88, k), getVariable(88, k) + getVariable(71, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 141:
			if (lessEqualThan(getVariable(26, k) * getVariable(51, k), 26.838) )
				result = 0.0;
			else result = 1.0;
			break;
		case 142:
			if (biggerThan((getVariable(75, k) - getVariable(76, k)) * 9.561, 259.963 * getVariable(51, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 143:
			// The sides are equal when variable 51 is 43.482 and when variable 1 is 1380.836.
			if (lessEqualThan(getVariable(51, k) - 35.967, 7.515) && biggerEqualThan(getVariable(1, k) - 847.66, 533.176) )
				result = 0.0;
			else result = 1.0;
			break;
		case 144:
			// Same shape as case 125, with different constants and variable 63 in place of
			// variable 11 in the second factor. The right side folds to 1568.586184 plus 9.316
			// times variable 44 plus 8.26 times variable 63.
			if (lessEqualThan((getVariable(26, k) - 17.017 + getVariable(59, k) + 2.045) * (10.401 * getVariable(63, k) - 6.12 - getVariable(84, k) + 6.554), 376.29 + 9.316 * getVariable(44, k) + 1192.296184 + 8.26 * getVariable(63, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 145:
			if (lessEqualThan(getVariable(67, k) * getVariable(38, k), 458.261) )
				result = 0.0;
			else result = 1.0;
			break;
		case 146:
			// The sides are equal when variable 76 is 553.014.
			if (biggerEqualThan(getVariable(76, k) - 3.201, 549.813) )
				result = 0.0;
			else result = 1.0;
			break;
		case 147:
			if (!biggerEqualThan(getVariable(26, k) + getVariable(51, k) + 6.53, 549.273) && !biggerThan(getVariable(55, k) - getVariable(26, k), 9.933) && !biggerEqualThan(getVariable(50, k) * getVariable(63, k), getVariable(16, k) * 786.396 * 22.088) )
				result = 1.0;
			else result = 0.0;
			break;
		case 148:
			if (lessThan((1.911 - getVariable(55, k) - 97.137 + getVariable(44, k)) * 7.498 + (getVariable(92, k) - getVariable(38, k)), 20.078) )
				result = 0.0;
			else result = 1.0;
			break;
		case 149:
			if (biggerThan(700.935 - getVariable(38, k) + (getVariable(16, k) - getVariable(1, k) * 5.597) - 94.047, getVariable(71, k) * getVariable(96, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 150:
			if (lessThan(getVariable(6, k) - getVariable(44, k), 1.054 + getVariable(76, k)) && lessEqualThan(814.858 * getVariable(75, k) + getVariable(51, k), 7.172) && biggerEqualThan(getVariable(88, k) * getVariable(84, k), 9.869) )
				result = 0.0;
			else result = 1.0;
			break;
		case 151:
			// Form !A && (!B || !C). The biggerThan left side folds to variable 59 plus 8.585,
			// which equals 19.753 at variable 59 equal to 11.168.
			if (!Equal(8.011 * getVariable(76, k), 705.706) && (!biggerThan(15.193999999999999 + getVariable(59, k) - 6.609, 19.753) || !Equal(43.889 + getVariable(6, k) * 274.335, getVariable(80, k) + getVariable(51, k))) )
				result = 1.0;
			else result = 0.0;
			break;
		case 152:
			if (lessEqualThan(4.295 + getVariable(88, k) + 74.977 - 44.166 + 44.957 * getVariable(76, k), 7.644) && Equal(getVariable(67, k) * 64.46, 3.196 - getVariable(1, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 153:
			if (lessThan(getVariable(38, k) - getVariable(16, k), getVariable(55, k) - 1.31) )
				result = 0.0;
			else result = 1.0;
			break;
		case 154:
			// The sides are equal when variable 51 is 550.394.
			if (lessEqualThan(getVariable(51, k) + 9.569, 559.963) )
				result = 0.0;
			else result = 1.0;
			break;
		case 155:
			// The sides are equal when variable 1 is 14.341.
			if (lessEqualThan(getVariable(1, k) + 3.834, 18.175) )
				result = 0.0;
			else result = 1.0;
			break;
		case 156:
			if (lessThan(2.899 - getVariable(75, k), getVariable(51, k) - getVariable(59, k)) && lessThan(9.71 * (getVariable(38, k) - getVariable(80, k)), 300.242) && biggerEqualThan(getVariable(80, k) * getVariable(84, k), 0.112) )
				result = 0.0;
			else result = 1.0;
			break;
		case 157:
			if (!lessEqualThan(getVariable(38, k) - getVariable(75, k), 531.793) && !lessEqualThan(56.395 - getVariable(92, k) * getVariable(11, k), getVariable(55, k) * 0.937) && !lessThan(541.666 - getVariable(6, k), 878.452 - (getVariable(38, k) - 518.83) + (getVariable(92, k) + 60.599) - (getVariable(1, k) + getVariable(51, k))) )
				result = 1.0;
			else result = 0.0;
			break;
		case 158:
			if (!biggerEqualThan((4.296 * getVariable(16, k) - 71.365 + getVariable(44, k) * 258.251 + 148.335) * 82.182, 871.96) && !Equal(getVariable(96, k) + 312.079 - 82.954, 150.314 * (getVariable(71, k) + getVariable(55, k)) + 858.738 + 72.219) && !lessThan(getVariable(96, k) - 387.589 + 960.713 - getVariable(88, k), 516.694) )
				result = 1.0;
			else result = 0.0;
			break;
		case 159:
			// The constants multiply to 46.98085, so the left side is that times the product of
			// variables 71 and 1.
			if (lessEqualThan(getVariable(71, k) * 6.725 * (6.986 * getVariable(1, k)), 119.928) )
				result = 0.0;
			else result = 1.0;
			break;
		case 160:
			if (!lessThan(6.422 * getVariable(6, k) - getVariable(26, k) + getVariable(6, k) - getVariable(51, k), 5.263) && !Equal(97.719 - getVariable(63, k) * 410.238, 4.039 * (3.447 - (699.771 + getVariable(6, k)) * 970.86 - getVariable(6, k))) )
				result = 1.0;
			else result = 0.0;
			break;
		case 161:
			if (Equal((471.936 + getVariable(76, k) - getVariable(55, k)) * getVariable(76, k) + 33.15, getVariable(92, k) * 20.171) )
				result = 0.0;
			else result = 1.0;
			break;
		case 162:
			if (!lessThan(2.792 + getVariable(84, k), 624.403 * (1.041 - getVariable(6, k))) && (!biggerEqualThan(getVariable(50, k) - getVariable(16, k), 130.71) || !biggerEqualThan(0.58 - getVariable(76, k), 43.155 + getVariable(26, k))) )
				result = 1.0;
			else result = 0.0;
			break;
		case 163:
			if (!lessEqualThan(89.931 + getVariable(76, k) * getVariable(50, k) * 35.148 - (3.818 - getVariable(96, k)) - 4.266, 29.536) && !lessThan(getVariable(80, k) + getVariable(11, k), getVariable(76, k) * getVariable(88, k)) )
				result = 1.0;
			else result = 0.0;
			break;
		case 164:
			// The right side folds to 730625.66809 minus variable 6.
			if (biggerEqualThan(getVariable(59, k) + getVariable(55, k), 730720.91309 - getVariable(6, k) - 95.245) )
				result = 0.0;
			else result = 1.0;
			break;
		case 165:
			// The difference of the sides is variable 80 minus variable 67 plus 81.023.
			if (biggerEqualThan(87.954 + getVariable(80, k), getVariable(67, k) + 6.931) )
				result = 0.0;
			else result = 1.0;
			break;
		case 166:
			if (lessThan(973.253 * getVariable(76, k), 9.453) && (biggerThan(getVariable(44, k) + getVariable(51, k), getVariable(16, k) - getVariable(84, k) + 72.277) || biggerEqualThan((getVariable(67, k) + 112.03955199999999 + getVariable(1, k)) * 5.184, 349.205 * getVariable(55, k))) )
				result = 0.0;
			else result = 1.0;
			break;
		case 167:
			if (!biggerEqualThan((6.53 + (getVariable(92, k) + getVariable(51, k) - getVariable(55, k) * 547.27)) * 9.333, 787.394) && !biggerThan(getVariable(26, k) * getVariable(26, k), getVariable(63, k) + getVariable(16, k)) && !biggerEqualThan(getVariable(67, k) + getVariable(76, k), getVariable(11, k) - getVariable(96, k)) )
				result = 1.0;
			else result = 0.0;
			break;
		case 168:
			// The first left side folds to variable 16 minus variable 6 minus 590.592. The second
			// call's sides are equal when variable 11 is 15.429.
			if (lessThan(getVariable(16, k) - getVariable(6, k) + 72.633 - 663.225, 1.401 - getVariable(44, k)) && biggerThan(getVariable(11, k) + 5.261, 20.69) )
				result = 0.0;
			else result = 1.0;
			break;
		case 169:
			if (biggerEqualThan(76.189 * (getVariable(67, k) * 5.824), 476.028) && Equal(93.411 + (7.843 + 46.868 * getVariable(44, k)) - 7.555, 4.419 + (getVariable(84, k) + 38.003) - (7.008 - getVariable(50, k) + 487.868) * 1.149) )
				result = 0.0;
			else result = 1.0;
			break;
		case 170:
			if (lessThan(getVariable(96, k) - getVariable(67, k), 2.313) && (lessEqualThan(8.678 - getVariable(6, k), 50.727) || biggerThan(136.631 - getVariable(38, k), 628.896 + getVariable(51, k))) )
				result = 0.0;
			else result = 1.0;
			break;
		case 171:
			// The second factor folds to variable 6 minus 505.681, so with variable 6 at 505.681
			// the left side is 706.127.
			if (lessEqualThan(706.127 + (getVariable(1, k) + getVariable(96, k)) * (38.295 + getVariable(6, k) - 543.976), 160.637) )
				result = 0.0;
			else result = 1.0;
			break;
		case 172:
			if (Equal(3.986 - (getVariable(88, k) * 58.777 + (getVariable(63, k) + getVariable(26, k))) + (76.155 - (getVariable(71, k) + getVariable(75, k))), 3.82 + getVariable(92, k) + (getVariable(25, k) - getVariable(96, k)) + 541.198) )
				result = 0.0;
			else result = 1.0;
			break;
		case 173:
			if (lessEqualThan(7.758 - getVariable(50, k), 477.547) && lessThan(0.413 + getVariable(51, k) + (getVariable(16, k) + getVariable(67, k)) - getVariable(71, k) * 18.787, getVariable(50, k) + 24.307) )
				result = 0.0;
			else result = 1.0;
			break;
		case 174:
			// The sides are equal when variable 51 is -414.701.
			if (biggerThan(3.434 - getVariable(51, k), 418.135) )
				result = 0.0;
			else result = 1.0;
			break;
		case 175:
			if (lessEqualThan(getVariable(96, k) + 36.064, 8.148) && biggerThan(getVariable(80, k) * getVariable(1, k) * 361.078, 967.83 - (7.678 + getVariable(26, k)) * getVariable(92, k) * getVariable(11, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 176:
			// The difference of the sides is variable 67 minus variable 26 plus 80.152.
			if (biggerThan(188.807 + getVariable(67, k), 38.29 + getVariable(26, k) + 70.365) )
				result = 0.0;
			else result = 1.0;
			break;
		case 177:
			if (lessEqualThan(getVariable(92, k) - getVariable(16, k), getVariable(88, k) - getVariable(44, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 178:
			if (lessEqualThan(989.086 - getVariable(16, k), 24.749) && lessThan(getVariable(80, k) + 6.846, 59.94 + getVariable(51, k) - (getVariable(84, k) - 940.152) - getVariable(63, k) * getVariable(59, k) + 74.495 * getVariable(96, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 179:
			// The first call has the same shape as in case 166 (973.263 and 9.454 here, 973.253
			// and 9.453 there). Here, though, all three calls are joined by && and the last is an
			// Equal.
			if (lessThan(973.263 * getVariable(76, k), 9.454) && biggerThan(getVariable(44, k) + getVariable(51, k), getVariable(16, k) - getVariable(84, k) + 572.227) && Equal((getVariable(1, k) + 18.774 * getVariable(76, k) + 0.966) * 2.184, 349.245 * getVariable(55, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 180:
			// The left side folds to 806.895 minus variables 88, 67 and 1.
			if (biggerEqualThan(3.216 - getVariable(88, k) - getVariable(67, k) - (getVariable(1, k) - 45.251) + 758.428, 7.394) )
				result = 0.0;
			else result = 1.0;
			break;
		case 181:
			// The left side expands to 880.59 minus variable 44 plus variable 25 plus
			// 51026.59152000001 times variable 76.
			if (lessEqualThan(885.692 - (getVariable(44, k) - 51026.59152000001 * getVariable(76, k) + (5.102 - getVariable(25, k))), getVariable(63, k) * 7.933) )
				result = 0.0;
			else result = 1.0;
			break;
		case 182:
			// The constants fold to 1018.462, so the left side equals 3.239 when variable 59 is
			// about 4.4937.
			if (lessEqualThan(946.977 + (66.779 - 225.92 * getVariable(59, k)) + 4.706, 3.239) )
				result = 0.0;
			else result = 1.0;
			break;
		case 183:
			if (biggerEqualThan(46.509 * (getVariable(26, k) * getVariable(76, k)), getVariable(59, k) - getVariable(71, k) + 9.425 * getVariable(80, k)) && Equal(39.658 + getVariable(44, k), 6.514 - getVariable(50, k)) && Equal(getVariable(76, k) * getVariable(44, k), getVariable(76, k) - 4.841 - 3.312) )
				result = 0.0;
			else result = 1.0;
			break;
		case 184:
			// The first call's sides are equal when variable 25 is -7527.440256.
			if (biggerEqualThan(7529.832256 + getVariable(25, k), 2.392) && lessThan(getVariable(6, k) + getVariable(59, k) + 286.662576 - 96.532, (getVariable(75, k) * 0.571 * 95.287 - getVariable(76, k)) * 861.513 - 609.881) )
				result = 0.0;
			else result = 1.0;
			break;
		case 185:
			if (lessThan(374.026 * getVariable(59, k) + 3.519 - 1.657 + (982.658 + getVariable(51, k) * 36.104), 0.544 - getVariable(16, k)) && biggerEqualThan(getVariable(51, k) + getVariable(59, k) - 18.853 + getVariable(59, k) * getVariable(88, k), getVariable(6, k) * 77.994 * 2.452) && lessThan(getVariable(71, k) + 0.543 + (getVariable(75, k) - getVariable(67, k)) + 7.075 - 62.282, 3.994 * getVariable(63, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 186:
			if (biggerThan(getVariable(11, k) - 47.563, getVariable(38, k) * getVariable(96, k) + getVariable(71, k) * getVariable(38, k)) && biggerEqualThan(937.701 + getVariable(55, k), 72.73) )
				result = 0.0;
			else result = 1.0;
			break;
		case 187:
			if (Equal(getVariable(6, k) - getVariable(80, k), getVariable(76, k) - getVariable(50, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 188:
			if (lessThan(getVariable(50, k) - getVariable(63, k), 99.69) )
				result = 0.0;
			else result = 1.0;
			break;
		case 189:
			// The first call's sides are equal when variable 59 is 90.42. The last alternative's
			// left side folds to variable 51 minus 45688.75752.
			if (lessEqualThan(getVariable(59, k) + 129.009, 219.429) && (biggerThan(getVariable(50, k) + 349.061, getVariable(55, k) + getVariable(50, k)) || lessThan(1.266 - (45690.02352 - getVariable(51, k)), 56.543 - getVariable(26, k))) )
				result = 0.0;
			else result = 1.0;
			break;
		case 190:
			// In the third call the sides are equal when variable 59 is about -2079.944.
			if (lessThan(getVariable(16, k) + 7.38 + 92.487 - 35.35 - getVariable(75, k) - getVariable(50, k) + getVariable(88, k), 5.044) && lessEqualThan(getVariable(6, k) - 938.990155, 87.447) && lessEqualThan((getVariable(59, k) + 2080.12113) * 167.641, 29.709) )
				result = 0.0;
			else result = 1.0;
			break;
		case 191:
			// Negated form with three calls. The second and third calls' sides are equal when
			// variable 11 is about 1.5952 and variable 63 about 0.23942.
			if (!biggerEqualThan(getVariable(16, k) * getVariable(6, k) * 7.615, 912.314 + getVariable(76, k)) && !lessEqualThan(getVariable(11, k) * 5.603, 8.938) && !biggerEqualThan(getVariable(63, k) * 142.784, 34.186) )
				result = 1.0;
			else result = 0.0;
			break;
		case 192:
			// The first Equal's sides match when variable 1 is about 201.0799.
			if (lessEqualThan(970.103 * getVariable(75, k), (9.69 - getVariable(80, k)) * 9.899) && Equal(6.481 * (202.035 - getVariable(1, k)), 6.19) && Equal(23.21 + getVariable(84, k), 84.597 * getVariable(76, k)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 193:
			// The sides are equal when variable 88 is about 1.7765.
			if (lessEqualThan(getVariable(88, k) * 41.923, 74.476) )
				result = 0.0;
			else result = 1.0;
			break;
		case 194:
			if (lessEqualThan(getVariable(11, k) * getVariable(25, k) + 113.114 * (getVariable(59, k) - getVariable(92, k)) * 1.604, getVariable(84, k) + getVariable(6, k) - (getVariable(38, k) - 8.026) - 814.88 + 321.454) )
				result = 0.0;
			else result = 1.0;
			break;
		case 195:
			// In the third call's right side, variable 26 is added twice and subtracted once,
			// leaving a single variable 26.
			if (lessEqualThan(getVariable(76, k) + getVariable(96, k), 4.84) && lessEqualThan(getVariable(88, k) - getVariable(44, k), 8.088 * getVariable(55, k)) && biggerThan(91.479 + getVariable(1, k), getVariable(11, k) - 54.15 - 397.718 + getVariable(26, k) + (1.339 + getVariable(26, k)) + (119.429 + getVariable(88, k) - getVariable(26, k) + getVariable(71, k) * 492.116)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 196:
			if (Equal(714.219 + (78.182 * getVariable(80, k) - 76.841), 1.757 - getVariable(11, k)) && biggerThan(2.029 + getVariable(96, k), getVariable(67, k) * getVariable(88, k)) && biggerThan(getVariable(11, k) * 59.856 + 9.278, 7.33 + getVariable(16, k) + (getVariable(26, k) + 2.53)) )
				result = 0.0;
			else result = 1.0;
			break;
		case 197:
			if (lessThan(227.867 * getVariable(26, k) - getVariable(59, k), (5.776 + 4.392 * getVariable(44, k) + getVariable(50, k) + getVariable(84, k)) * ((getVariable(11, k) - 6.138 * getVariable(71, k) + 4.618) * getVariable(63, k) * 649.429 + (113.805 - getVariable(80, k)))) )
				result = 0.0;
			else result = 1.0;
			break;
		case 198:
			// The sides are equal when variable 76 is 25.932.
			if (Equal(28.076 - getVariable(76, k), 2.144) )
				result = 0.0;
			else result = 1.0;
			break;
		case 199:
			if (lessThan(getVariable(38, k) * getVariable(44, k), getVariable(1, k) + getVariable(71, k)) )
				result = 0.0;
			else result = 1.0;
			break;
			// Unknown expression index
		default:
			// Reached only by a direct call to evaluate2 with an index outside 100 to 199. The
			// float infinity widens to the double positive infinity.
			result = Float.POSITIVE_INFINITY;
		}
		if (Double.isNaN(result))
			result = Double.POSITIVE_INFINITY;

		return result;
	}

}
