/*
 * Declares prepare and reset; each body throws a NullPointerException when invoked.
 */
package app.episode;

public class EpisodeBase {
	public void prepare() {
		throw null;
	}
	public void reset() {
		throw null;
	}
}
