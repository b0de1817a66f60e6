/*
 * Declares an empty type with no state and no methods.
 */
package tvos.tv.mds.recommendation;

public class MdsRecommendGroupInfo {
}
