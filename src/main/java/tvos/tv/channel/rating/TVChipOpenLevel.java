/*
 * Adds nothing of its own; all behavior comes from TVChipOpenLevelInner.
 */
package tvos.tv.channel.rating;

import tvos.tv.impl.TVChipOpenLevelInner;

public class TVChipOpenLevel extends TVChipOpenLevelInner {
}
